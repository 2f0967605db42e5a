/*
 * Bundles many unrelated callbacks into one class whose behavior is set by the kind code and by
 * the object held in target. Each method casts target to the type it needs, so a target of another
 * type makes the cast fail. Constructors pick the target, which ranges from protobuf registries,
 * options, state flows and Flutter platform channels to a plain value; a few methods also branch
 * on kind. The larger paths reconcile camera lists with rollback, shut down a camera provider on
 * the main thread, log through a level-gated sink, encrypt with AES-GCM behind a 12-byte IV prefix
 * using an Android keystore key, and merge a scan state with a compare-and-set loop.
 */
package unnamed;

import android.media.Image;
import android.os.Handler;
import android.os.Looper;
import android.security.keystore.KeyGenParameterSpec;
import android.security.keystore.KeyProperties;
import android.security.keystore.UserNotAuthenticatedException;

import com.google.common.util.concurrent.ListenableFuture;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.charset.Charset;
import java.security.GeneralSecurityException;
import java.security.InvalidAlgorithmParameterException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;
import java.security.UnrecoverableKeyException;
import java.security.cert.CertificateException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.KeyGenerator;
import javax.crypto.SecretKey;
import javax.crypto.ShortBufferException;

import org.json.JSONException;
import org.json.JSONObject;
import kotlin.collections.ArraysKt;
import kotlin.collections.CollectionsKt;
import kotlin.collections.SetsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.Charsets;
import kotlin.collections.EmptyList;

public class MultiTypeAdapter implements CameraPresenceObserver, PlaneAccess, CryptoLogger, AsyncTransform,
        CompletionCallback, ConfigHolder, ValueProvider, ChangeResultListener, ResultHandler, ChannelCallHandler,
        DisposalCallback {

    /**
     * Fallback registry for the default constructor branch, used when the descriptor-based factory
     * cannot be loaded.
     */
    public static final FactorySelector firstDefault = new FactorySelector(1);
    /**
     * Second message-info provider, paired with the shared default inside the kind 1 target.
     */
    public static final IndexedInfoProvider secondDefault = new IndexedInfoProvider(9);

    /**
     * Chooses the constructor branch, and in onSuccess and onTerminated it chooses which behavior
     * runs.
     */
    public final int kind;
    /**
     * The delegate that each interface method casts to its own type. It stays null after the (int,
     * boolean) constructor and after the cursor branch of the messenger constructor, which is the
     * state setDelegate requires.
     */
    public Object target;

    public MultiTypeAdapter(int kind) {
        this.kind = kind;

        // Kinds with no case of their own, 0 included, fall to default and get the composite
        // protobuf registry.
        switch (kind) {
            case 1: {
                LiteProtoRuntime runtime = LiteProtoRuntime.INSTANCE;
                target = new TaggedValue(8, new MessageInfoProvider[]{
                        SharedInstances.DEFAULT_MESSAGE_INFO, secondDefault});
                Charset utf8 = LiteCharsets.UTF_8;
                break;
            }
            case 4: {
                target = new AtomicInteger(0);
                break;
            }
            case 6: {
                target = MutableOptions.create();
                break;
            }
            case 7: {
                target = Chunk.INSTANCE;
                break;
            }
            case 12: {
                target = new SharedState();
                break;
            }
            case 15: {
                target = StateFlows.create(ScanStates.INITIAL);
                break;
            }
            default: {
                ProtoRuntime runtime = ProtoRuntime.INSTANCE;
                // Prefer the descriptor-based factory when it is on the classpath.
                ClassRegistry standard;
                // Any failure falls back to firstDefault: the class or method is absent, the call
                // throws, or the result is not a ClassRegistry.
                try {
                    standard = (ClassRegistry) Class.forName(
                            "androidx.datastore.preferences.protobuf.DescriptorMessageInfoFactory")
                            .getDeclaredMethod("getInstance").invoke(null);
                } catch (Exception e) {
                    standard = firstDefault;
                }
                CompositeRegistry bundle = new CompositeRegistry();
                // GENERATED sits ahead of the chosen registry in the array.
                bundle.registries = new ClassRegistry[]{FactorySelector.GENERATED, standard};
                Charset utf8 = ProtoCharsets.UTF_8;
                target = bundle;
                break;
            }
        }
    }

    /**
     * Expects data laid out as encryptAesGcm writes it: a 12-byte IV, then ciphertext with its
     * tag. The cipher must already be initialized to decrypt with that IV. A mismatched prefix
     * logs an error and returns null.
     */
    public static String decryptAesGcm(byte[] data, Cipher cipher) {
        try {
            CipherTrace.INSTANCE.log(new CiphertextLogMessage(data, 1));

            // The ciphertext starts with the 12-byte IV.
            IntRange2 ivRange = new IntRange2(0, 11, 1);
            // The range 0..11 with step 1 is never empty, so last + 1 = 12 bytes are copied.
            byte[] iv = ivRange.isEmpty()
                    ? new byte[0]
                    : ArraysKt.copyOfRange(data, 0, ivRange.last + 1);
            if (!Arrays.equals(iv, cipher.getIV())) {
                Log2.error("expected first bytes of ciphertext to equal cipher iv.");
                return null;
            }

            int IV_LENGTH = 12; // bytes
            // Only the bytes after the IV are decrypted. For 40 bytes of data, 28 go in, and with
            // the 16-byte tag that encryptAesGcm reserves this leaves 12 bytes of text.
            byte[] cipherText = cipher.doFinal(data, IV_LENGTH, data.length - IV_LENGTH);
            return new String(cipherText, Charset.forName("UTF-8"));
        } catch (Throwable thrown) {
            // Any failure, such as a checked GeneralSecurityException from doFinal, is rethrown
            // unchanged, though the method declares none.
            throw sneakyThrow(thrown);
        }
    }

    /**
     * The cipher must be initialized for encryption with a 12-byte IV. The result holds that IV,
     * followed by the ciphertext and tag.
     */
    public static EncryptedData encryptAesGcm(String text, Cipher cipher) throws BadPaddingException, IllegalBlockSizeException, ShortBufferException {
        final byte[] data = text.getBytes(Charsets.UTF_8);
        final int IV_LENGTH = 12; // bytes
        // Leaves room for the IV, the text and a 16-byte tag. For example, 5 bytes of text give a
        // 33-byte buffer, with the IV at 0..11 and the cipher output from 12 on.
        final byte[] cipherText = new byte[data.length + IV_LENGTH + 16];
        cipher.doFinal(data, 0, data.length, cipherText, IV_LENGTH);
        byte[] iv = cipher.getIV();
        // The IV is copied in after doFinal, into the first 12 bytes that doFinal left unwritten.
        ArraysKt.copyInto(iv, cipherText, 0, 0, IV_LENGTH);

        int ivLength = cipher.getIV().length;
        // Logs the plaintext bytes together with the finished buffer.
        CipherTrace.INSTANCE.log(new PairLogMessage(6, data, cipherText));
        return new EncryptedData(cipherText);
    }

    /**
     * Installs the delegate at most once. Any non-null target makes the call fail.
     */
    public static void setDelegate(MultiTypeAdapter ai, ValueProvider delegate) {
        if ((ValueProvider) ai.target != null) throw new IllegalStateException();
        ai.target = delegate;
    }

    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }


    /**
     * Each logging override wraps the lazy message in a formatter with a variant number and passes
     * it to log, which formats it only if the sink enables that level.
     */
    @Override
    public void trace(MessageSupplier messageLambda) {
        log(LogLevel.TRACE, new MessageLogFormatter(messageLambda, 2));
    }

    @Override
    public void warn(LazyMessage runnable) {
        log(LogLevel.WARN, new SupplierLogFormatter(1, runnable));
    }

    /**
     * Reconciles the camera list cached in the Binding target with newly reported cameras. Updates
     * are ignored while the binding is not running or lacks a factory, repository or state
     * registry. Otherwise it may veto removals first, then updates the factory, compares the
     * factory's ids with the cache, and applies changes to the repository and dependent listeners,
     * rolling those back if any step fails.
     */
    @Override
    public void onNewData(Object value) {

        final List<? extends CameraKey> newCameras =
                (List<? extends CameraKey>) value;
        Binding binding = ((Binding) target);
        if (!binding.running.get()) {
            return;
        }

        final CameraSupplier cameraFactory = binding.cameraFactory;
        final CameraStore availableCamerasLimiter = binding.cameraRepository;
        final CameraStateTracker cameraStateRegistryLimiter = binding.stateRegistry;
        if (cameraFactory == null || availableCamerasLimiter == null ||
                cameraStateRegistryLimiter == null) {
            return;
        }

        final List<String> newCameraSourceIds;
        // A null report counts as no cameras.
        if (newCameras != null) {
            ArrayList<String> rs = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(newCameras, 10));
            newCameraSourceIds = rs;
            for (CameraKey camera : newCameras) {
                rs.add(camera.getId());
            }
        } else {
            newCameraSourceIds = EmptyList.INSTANCE;
        }

        // Pre-check that works out which cached cameras would disappear and lets the state
        // registry veto the update before the factory changes. An exception here is only logged,
        // and the update goes ahead.
        try {
            final List<CameraKey> cachedCamerasList = binding.cachedCameras;
            final Iterable<String> availableCameraIds;
            // A closed factory reports no ids, so every cached camera counts as removed: cached
            // [A, B] gives removed {A, B}.
            if (cameraFactory.closed.get()) {
                availableCameraIds = EmptyList.INSTANCE;
            } else {
                availableCameraIds = CollectionsKt.toList(cameraFactory.filterCameraIds(newCameraSourceIds));
            }
            ArrayList<CameraKey> cs = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(availableCameraIds, 10));
            for (Object rs : availableCameraIds) {
                cs.add(CameraKeys.of((String) rs, null, null));
            }
            final Set<CameraKey> cachedCameras = CollectionsKt.toSet(cachedCamerasList);
            final Set<CameraKey> futureCameras = CollectionsKt.toSet(cs);
            final Set<CameraKey> removedCameras = SetsKt.minus(cachedCameras, futureCameras);
            if (!removedCameras.isEmpty()) {
                // A veto returns before the factory or any listener is touched.
                if (cameraStateRegistryLimiter.rejectsRemoval(availableCamerasLimiter.getCameras(),
                        removedCameras)) {
                    CameraLog.warn("CameraPresencePrvdr", "Camera removal update invalid. Aborting.");
                    return;
                }
            }
        } catch (Exception e) {
            CameraLog.warnWithCause("CameraPresencePrvdr",
                    "Failed to interrogate camera factory. Falling back to full update.", e);
        }

        try {
            // If the factory cannot take the new ids, nothing else changes.
            cameraFactory.updateCameraIds(newCameraSourceIds);
        } catch (Exception e) {
            CameraLog.warnWithCause("CameraPresencePrvdr",
                    "CameraFactory failed to update. The camera list may be stale until the" +
                            " next update.", e);
            return;
        }

        // The factory's own id list, not the reported one, becomes the new camera list.
        Iterable<String> availableCameraIds = cameraFactory.getCameraIds();
        ArrayList<CameraKey> cs = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(availableCameraIds, 10));
        for (Object os : availableCameraIds) {
            cs.add(CameraKeys.of((String) os, null, null));
        }
        final List<CameraKey> availableCamerasList = cs;
        Binding binding2 = ((Binding) target);

        // List equality is order-sensitive, so the same cameras in a different order still go
        // through the update.
        if (availableCamerasList.equals(binding2.cachedCameras)) {
            return;
        }
        binding = ((Binding) target);
        List<CameraKey> cachedCamerasList = binding.cachedCameras;
        Iterable cameras = CollectionsKt.toList(cachedCamerasList);
        if (availableCamerasList.equals(cameras)) {
            return;
        }

        // A new list makes any scheduled retry obsolete, so it is cancelled without interrupting
        // it.
        synchronized (binding.retryLock) {
            if (binding.retryFuture != null) {
                CameraLog.debug("CameraPresencePrvdr",
                        "Camera list updated. Cancelling any pending retries.");
                binding.retryFuture.cancel(false);
                binding.retryFuture = null;
            }
        }

        final Set<CameraKey> cachedCameras = CollectionsKt.toSet(cameras);
        final Set<CameraKey> currentCameras = CollectionsKt.toSet(availableCamerasList);
        // Example: cached [A, B] and current [B, C] give added {C} and removed {A}.
        final Set<CameraKey> camerasAdded = SetsKt.minus(currentCameras, cachedCameras);
        final Set<CameraKey> camerasRemoved = SetsKt.minus(cachedCameras, currentCameras);
        // Records each listener that accepted the new list, so only those are rolled back.
        List<CameraListListener> appliedListeners = new ArrayList<>();

        final List<String> availableCameraSourceIds =
                new ArrayList<>(CollectionsKt.collectionSizeOrDefault(availableCamerasList, 10));
        for (CameraKey camera : availableCamerasList) {
            availableCameraSourceIds.add(camera.getId());
        }

        try {
            // Removed cameras stop being observed before any listener hears of the new list. Added
            // cameras start only after the cache is updated.
            for (final CameraKey camera : camerasRemoved) {
                binding.stopObserving(camera.getId());
            }
            CameraStore repo = binding.cameraRepository;
            if (repo != null) {
                CameraLog.debug("CameraPresencePrvdr", "Updating CameraRepository...");
                repo.onCamerasUpdated(availableCameraSourceIds);
                appliedListeners.add(repo);
                CameraLog.debug("CameraPresencePrvdr", "CameraRepository updated successfully.");
            }

            if (!binding.dependentListeners.isEmpty()) {
                CameraLog.debug("CameraPresencePrvdr",
                        "Updating " + binding.dependentListeners.size() + " dependent listeners...");
                CopyOnWriteArrayList<CameraListListener> dependentListeners = binding.dependentListeners;
                for (CameraListListener listener : dependentListeners) {
                    listener.onCamerasUpdated(availableCameraSourceIds);
                    appliedListeners.add(listener);
                }
            }

            binding.cachedCameras = availableCamerasList;

            // Start observing the added cameras.
            for (final CameraKey camera : camerasAdded) {
                binding.startObserving(camera.getId());
            }
            // Publish change to underlying module implementations.
            binding.publishChanges(camerasAdded, camerasRemoved);
        } catch (Exception e) {
            CameraLog.error("CameraPresencePrvdr",
                    "A core module failed to update. Rolling back changes.", e);
            // The earlier snapshot in cameras supplies the ids to restore.
            final List<String> oldCameraList = new ArrayList<>(
                    CollectionsKt.collectionSizeOrDefault(cameras, 10));
            for (final CameraKey camera : (Iterable<CameraKey>) cameras) {
                oldCameraList.add(camera.getId());
            }

            // Rollback cameras in repository and dependent listeners, newest first.
            Iterator iterator = new ReversedList(appliedListeners).iterator();
            while (true) {
                ReversedIterator reversed = (ReversedIterator) iterator;
                if (!reversed.delegate.hasPrevious()) {
                    break;
                }
                CameraListListener listener = (CameraListListener) reversed.delegate.previous();
                try {
                    listener.onCamerasUpdated(oldCameraList);
                } catch (Exception e2) {
                    CameraLog.error("CameraPresencePrvdr", "Failed to rollback listener: " + listener, e2);
                }
            }

            // Resume observing the cameras we intended to remove.
            for (final CameraKey camera : camerasRemoved) {
                binding.startObserving(camera.getId());
            }

            // Stop observing the cameras we intended to add.
            for (final CameraKey camera : camerasAdded) {
                binding.stopObserving(camera.getId());
            }
            return;
        }
    }

    @Override
    public void warnWithCause(GeneralSecurityException e, MessageSupplier messageLambda) {
        log(LogLevel.WARN, new CauseLogFormatter(2, messageLambda, e));

    }

    /**
     * Each level first asks the sink whether it is enabled, so the formatter runs and a LogEntry
     * is built only when the message will be written. OFF writes nothing.
     */
    public void log(LogLevel level, LogFormatter overhead) {
        switch (level) {
            case TRACE:
                if (((LogSink) target).isTraceEnabled(null)) {
                    LogEntry builder = new LogEntry();
                    overhead.format(builder);
                    ((LogSink) target).trace(null, builder.message, builder.cause);
                }
                return;
            case DEBUG:
                if (((LogSink) target).isDebugEnabled(null)) {
                    LogEntry builder = new LogEntry();
                    overhead.format(builder);
                    ((LogSink) target).debug(null, builder.message, builder.cause);
                }
                return;
            case INFO:
                if (((LogSink) target).isInfoEnabled(null)) {
                    LogEntry builder = new LogEntry();
                    overhead.format(builder);
                    ((LogSink) target).info(null, builder.message, builder.cause);
                }
                return;
            case WARN:
                if (((LogSink) target).isWarnEnabled(null)) {
                    LogEntry builder = new LogEntry();
                    overhead.format(builder);
                    ((LogSink) target).warn(null, builder.message, builder.cause);
                }
                return;
            case ERROR:
                if (((LogSink) target).isErrorEnabled(null)) {
                    LogEntry builder = new LogEntry();
                    overhead.format(builder);
                    ((LogSink) target).error(null, builder.message, builder.cause);
                }
                return;
            case OFF:
                return;
            default:
                Branches.unreachable();
        }
    }

    /**
     * Needs a MutableOptions target, as the kind 6 constructor sets.
     */
    public ConfigWrapper createWrapper() {
        return new ConfigWrapper(10, Options.copyOf((MutableOptions) target));
    }

    /**
     * Reads the flow built for kind 15, which starts at ScanStates.INITIAL.
     */
    public ScanState getState() {
        return (ScanState) ((AtomicStateFlow) target).getValue();
    }

    /**
     * If a key is already stored under the prefixed alias, it is returned and neither the builder
     * nor the target configurer is used. Otherwise a 256-bit AES key for GCM without padding is
     * generated inside AndroidKeyStore.
     */
    public SecretKey getOrCreateSecretKey(String keyAlias) throws IOException, InvalidAlgorithmParameterException, KeyStoreException, NoSuchAlgorithmException, NoSuchProviderException, UnrecoverableKeyException, CertificateException {
        keyAlias = StringConcat.join("_CM_", keyAlias);
        KeyStore keyStore = KeyStore.getInstance("AndroidKeyStore");
        // The keystore must be loaded before getKey, and AndroidKeyStore takes a null parameter
        // here.
        keyStore.load(null);

        SecretKey existingKey = (SecretKey) keyStore.getKey(keyAlias, null);
        if (existingKey != null) {
            return existingKey;
        }

        KeyGenParameterSpec.Builder builder = new KeyGenParameterSpec.Builder(
                keyAlias,
                KeyProperties.PURPOSE_ENCRYPT | KeyProperties.PURPOSE_DECRYPT
        ).setBlockModes(KeyProperties.BLOCK_MODE_GCM)
                .setEncryptionPaddings(KeyProperties.ENCRYPTION_PADDING_NONE)
                .setKeySize(256);

        // The KeySpecConfigurer in target runs after this line and receives the builder with every
        // setting made so far.
        builder.setUserAuthenticationRequired(true);
        ((KeySpecConfigurer) target).configure(builder);

        KeyGenParameterSpec keyGenParameterSpec = builder.build();
        KeyGenerator keyGenerator = KeyGenerator.getInstance(KeyProperties.KEY_ALGORITHM_AES, "AndroidKeyStore");
        keyGenerator.init(keyGenParameterSpec);
        return keyGenerator.generateKey();
    }

    /**
     * Copies each option from headers, with its priority, into the MutableOptions target.
     */
    public void applyHeaders(ConfigSource headers) {
        for (ConfigOption key : (Set<ConfigOption>) headers.listOptions()) {
            ((MutableOptions) target).insertOption(key, headers.getPriority(key), headers.retrieveOption(key));
        }
    }

    /**
     * Answers a pending permission call on the MethodResult target. Null means granted and sends
     * true, the denied code sends false, the pending code reports its own error, and any other
     * string reports a generic error.
     */
    public void onPermissionResult(String result) {
        if (result == null) {
            ((MethodResult) target).success(Boolean.TRUE);
        } else if (result.equals("MOBILE_SCANNER_CAMERA_PERMISSION_DENIED")) {
            ((MethodResult) target).success(Boolean.FALSE);
        } else if (result.equals("MOBILE_SCANNER_CAMERA_PERMISSION_REQUEST_PENDING")) {
            ((MethodResult) target).error(
                    "MOBILE_SCANNER_CAMERA_PERMISSION_REQUEST_PENDING",
                    "Another request is ongoing and multiple requests cannot be handled at once."
                    , null);
        } else {
            ((MethodResult) target).error(
                    "MOBILE_SCANNER_GENERIC_ERROR",
                    "An unknown error occurred.",
                    null
            );
        }
    }

    /**
     * Merges newState into the scan state flow without a lock, retrying until compareAndSet
     * succeeds.
     */
    public void updateState(ScanState newState) {
        while (true) {
            Object value = ((AtomicStateFlow) target).getValue();
            ScanState newValue = (ScanState) value;
            // An idle or INITIAL state is replaced. A RankedState is replaced only by a state of
            // strictly higher priority: current priority 2 gives way to 5 but is kept against 2. A
            // TerminalState is kept.
            if ((newValue instanceof IdleState ? false :
                    !Intrinsics.areEqual(newValue, ScanStates.INITIAL))) {
                if (!(newValue instanceof RankedState)) {
                    if (!(newValue instanceof TerminalState)) {
                        Branches.unreachable();
                        return;
                    }
                } else if (newState.priority > ((ScanState) value).priority) {
                    newValue = newState;
                }
            } else {
                newValue = newState;
            }
            // Retry if the value has concurrently changed
            if (((AtomicStateFlow) target).compareAndSet(value != null ? value : Symbols.NULL,
                    newValue != null ? newValue : Symbols.NULL)) {
                return;
            }
        }
    }

    public void writeField(int fieldNumber, ByteSeq value) throws IOException {
        ((CodedWriter) target).writeBytes(fieldNumber, value);
    }

    /**
     * Writes a group: a start-group tag (wire type 3), then the body, then an end-group tag (wire
     * type 4) with the same field number.
     */
    public void writeGroup(int fieldNumber, Object value, Schema schema) throws IOException {
        CodedWriter writer = (CodedWriter) target;

        writer.writeTag(fieldNumber, 3);
        // The body goes through writer.wrapper, which the CodedWriter constructor of this class
        // sets to the new adapter.
        schema.writeTo((MessageBase) value, writer.wrapper);
        writer.writeTag(fieldNumber, 4);
    }

    /**
     * Adapts the async result of the CaptureFunction target into a ListenableFuture.
     */
    @Override
    public ListenableFuture apply(Object captureRequest) {
        return FutureSupport.wrap(((CaptureFunction) target).applyAsync(captureRequest));
    }

    @Override
    public void onSuccess(Object res) {
        switch (kind) {
            case 21: {
                Void result = (Void) res;
                return;
            }
            default: {
                Void result = (Void) res;
                return;
            }
        }
    }

    /**
     * Fails with IllegalStateException until setDelegate has installed a delegate.
     */
    @Override
    public Object get() {
        if ((ValueProvider) target == null) throw new IllegalStateException();
        return ((ValueProvider) target).get();
    }

    /**
     * These plane accessors read straight from an Image.Plane target.
     */
    @Override
    public int getRowStride() {
        int rowStride = ((Image.Plane) target).getRowStride();
        return rowStride;
    }

    /**
     * While running, an error from the source triggers a refresh if a refresher is present, and
     * the cached list is left as is.
     */
    @Override
    public void onError(Throwable t) {
        Binding binding = (Binding) target;
        if (!binding.running.get()) {
            return;
        }

        CameraLog.error("CameraPresencePrvdr",
                "Error from source camera presence observable. Triggering refresh.", t);

        SourceRefresher sourceRefresher = binding.sourceRefresher;
        if (sourceRefresher != null) {
            sourceRefresher.refresh();
        }
    }

    @Override
    public void onMethodCall(MethodCall call, MethodResult r) {
        // Returns without answering when the channel has no source.
        if ((LocalizationSource) ((LocalizationChannel) target).source == null) return;

        final MethodResult result = (MethodResult) r;
        // Only Localization.getStringResource is served; every other method gets notImplemented.
        if (!call.method.equals("Localization.getStringResource")) {
            result.notImplemented();
            return;
        }

        final JSONObject args = (JSONObject) call.arguments;
        // key is required, and a missing one ends in an error reply carrying the JSON message.
        // locale is optional and is passed as null when absent.
        try {
            final String key = args.getString("key");
            final String localeString;
            if (args.has("locale")) {
                localeString = args.getString("locale");
            } else {
                localeString = null;
            }
            final String value = ((LocalizationSource) ((LocalizationChannel) target).source)
                    .getLocalizedString(key, localeString);
            result.success(value);
        } catch (JSONException exception) {
            result.error("error", exception.getMessage(), null);
        }

    }

    @Override
    public void debug(MessageSupplier messageLambda) {
        log(LogLevel.DEBUG, new MessageLogFormatter(messageLambda, 0));
    }

    @Override
    public int getPixelStride() {
        int pixelStride = ((Image.Plane) target).getPixelStride();
        return pixelStride;
    }

    @Override
    public ConfigSource getConfig() {
        return (ConfigSource) target;
    }

    @Override
    public void onChangeResult(ChangeResult result) {
        // Status 0 is success and dispatches the notifier's current change. Any other status goes
        // to the pending receiver, or is dropped when none is pending.
        boolean succeeded = result.status == 0;
        ChangeNotifier impl = (ChangeNotifier) target;
        if (succeeded) {
            impl.dispatch(null, impl.currentChange);
        } else {
            TaggedValue appIterator = impl.pending;
            if (appIterator != null) {
                ((ChangeReceiver) appIterator.value).receive(result);
            }
        }
    }

    @Override
    public ByteBuffer getBuffer() {
        ByteBuffer byteBuffer = ((Image.Plane) target).getBuffer();
        return byteBuffer;
    }

    @Override
    public void onTerminated(Throwable th) {
        // Kind 21 only closes its resource. Every other kind shuts down the camera provider held
        // in target.
        switch (kind) {
            case 21: {
                ((CloseableResource) target).close();
                return;
            }
            default: {
                CameraProviderState provider = (CameraProviderState) target;
                ProviderTask task = new ProviderTask(20, provider);
                // Run the task on the main thread and wait for it to finish.
                if (Threads.isMainThread()) {
                    task.run();
                } else {
                    // Off the main thread, the task is posted together with a latch. A failed post
                    // fails checkState, waiting more than 30 seconds throws IllegalStateException,
                    // and an interrupt is wrapped in WrappedException.
                    CountDownLatch latch = new CountDownLatch(1);
                    Checks.checkState("Unable to post to main thread",
                            new Handler(Looper.getMainLooper()).post(new LatchedTask(8, task, latch)));
                    try {
                        if (!latch.await(30000L, TimeUnit.MILLISECONDS)) {
                            throw new IllegalStateException("Timeout to wait main thread execution");
                        }
                    } catch (InterruptedException e) {
                        throw new WrappedException(e);
                    }
                }
                CameraRuntime runtime = (CameraRuntime) provider.cameraRuntime;
                ListenableFuture shutdownFuture;
                if (runtime != null) {
                    Binding presence = runtime.presenceProvider;
                    CopyOnWriteArrayList entries = presence.ownerEntries;
                    // Drop every entry owned by this provider, compacting in place.
                    int last = entries.size() - 1;
                    int index = 0;
                    if (last >= 0) {
                        // kept counts the surviving entries, and each survivor is copied down to
                        // that slot. Example: [P, X, P, Y], with P owned by this provider, becomes
                        // [X, Y, P, Y] with kept = 2, and index then takes that 2.
                        int kept = 0;
                        while (true) {
                            Object entry = entries.get(index);
                            if (!((OwnerEntry) entry).owner.equals(provider)) {
                                if (kept != index) {
                                    entries.set(kept, entry);
                                }
                                kept++;
                            }
                            if (index == last) {
                                index = kept;
                                break;
                            }
                            index++;
                        }
                    }
                    // Trims the leftover tail from the end down to index; in the example, indices
                    // 3 then 2 go, leaving [X, Y]. An empty list leaves index at 0 and removes
                    // nothing.
                    if (index < entries.size()) {
                        int end = entries.size() - 1;
                        if (index <= end) {
                            while (true) {
                                entries.remove(end);
                                if (end == index) {
                                    break;
                                }
                                end--;
                            }
                        }
                    }
                    CameraRuntime runtimeToStop = (CameraRuntime) provider.cameraRuntime;
                    // Under the runtime lock, pending callbacks tagged retry_token are removed
                    // first, then the state ordinal decides. 0 moves straight to SHUTDOWN with a
                    // completed null future, 1 throws, 2 and 3 shut the executor and build a new
                    // shutdown future, and any other ordinal reuses the stored one.
                    synchronized (runtimeToStop.lock) {
                        runtimeToStop.handler.removeCallbacksAndMessages("retry_token");
                        int ordinal = runtimeToStop.state.ordinal();
                        if (ordinal != 0) {
                            if (ordinal == 1) {
                                throw new IllegalStateException("CameraX could not be shutdown when it is initializing.");
                            }
                            if (ordinal == 2 || ordinal == 3) {
                                runtimeToStop.state = RuntimeState.SHUTDOWN;
                                CameraRuntime.shutdownExecutor(runtimeToStop.executor);
                                runtimeToStop.shutdownFuture = FutureAdapter.create(new ShutdownTask(3, runtimeToStop));
                            }
                            shutdownFuture = runtimeToStop.shutdownFuture;
                        } else {
                            runtimeToStop.state = RuntimeState.SHUTDOWN;
                            shutdownFuture = ImmediateFuture.NULL_FUTURE;
                        }
                    }
                } else {
                    shutdownFuture = ImmediateFuture.NULL_FUTURE;
                }
                // After the runtime step, and under the provider's own lock, the init future is
                // cleared and the camera and use-case collections are emptied.
                synchronized (provider.lock) {
                    provider.initFuture = null;
                    provider.shutdownFuture = shutdownFuture;
                    ((HashMap) provider.cameraMap).clear();
                    ((HashSet) provider.useCases).clear();
                }
                provider.configure(null, null);
                return;
            }
        }
    }

    @Override
    public void error(MessageSupplier messageLambda) {
        log(LogLevel.ERROR, new MessageLogFormatter(messageLambda, 1));
    }

    @Override
    public void debugWithCause(UserNotAuthenticatedException t, AuthMessage messageLambda) {
        log(LogLevel.DEBUG, new CauseLogFormatter(0, messageLambda, t));
    }

    @Override
    public void errorWithCause(Throwable t, MessageSupplier messageLambda) {
        log(LogLevel.ERROR, new CauseLogFormatter(1, messageLambda, t));
    }

    /**
     * Leaves target null, as setDelegate requires.
     */
    public MultiTypeAdapter(int kind, boolean unused) {
        this.kind = kind;
    }

    public MultiTypeAdapter(MessageTransport messenger, int kind) {
        this.kind = kind;
        // Kind 29 keeps the navigation channel in target. Any other kind registers a mouse-cursor
        // channel whose handler refers back to this adapter, and leaves target null.
        switch (kind) {
            case 29: {
                NavigationHandler handler = new NavigationHandler();
                PlatformChannel channel = new PlatformChannel(messenger, "flutter/navigation",
                        SharedInstances.NAVIGATION_CODEC, null);
                target = channel;
                channel.setMethodCallHandler(handler);
                break;
            }
            default: {
                CursorHandler handler = new CursorHandler(1, this);
                new PlatformChannel(messenger, "flutter/mousecursor", DefaultMethodCodec.INSTANCE, null)
                        .setMethodCallHandler(handler);
                break;
            }
        }
    }

    /**
     * Links both ways: target is the writer, and the writer's wrapper is this adapter, which
     * writeGroup passes to the schema.
     */
    public MultiTypeAdapter(CodedWriter writer) {
        this.kind = 11;
        Charset utf8 = ProtoCharsets.UTF_8;
        this.target = writer;
        writer.wrapper = this;
    }

    public MultiTypeAdapter(MessageTransport messenger) {
        this.kind = 23;
        // The key-event channel becomes the target for kind 23.
        this.target = new BasicChannel(messenger, "flutter/keyevent", KeyEventCodec.INSTANCE, null);
    }

    /**
     * Accepts any prebuilt target; each method then called must match its type.
     */
    public MultiTypeAdapter(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public MutableOptions getMutableOptions() {
        throw null;
    }
}
