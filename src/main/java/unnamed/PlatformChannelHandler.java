/*
 * Serves many unrelated roles from one class. Each constructor fixes kind and either stores a
 * delegate or builds one, and each interface method casts delegate to the one type it needs. A
 * method therefore works only on an instance built for the matching role. Roles seen here include
 * logging to a java.util.logging Logger, passing binary messages to a MessageRouter, handling
 * accessibility channel messages, picking and reading files, resolving camera feature groups,
 * looking up localized strings and completing futures. Static helpers map log levels, test dial
 * characters, set MIME filters and find missing camera use cases. A lazily created singleton and a
 * static cache are the only shared state.
 */
package unnamed;

import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.security.keystore.UserNotAuthenticatedException;
import android.util.Log;
import android.view.accessibility.AccessibilityEvent;
import android.webkit.MimeTypeMap;
import android.widget.EditText;

import androidx.camera.camera2.compat.quirk.CloseCameraDeviceOnCameraGraphCloseQuirk;
import androidx.camera.camera2.compat.quirk.SmallDisplaySizeQuirk;

import com.alipay.sdk.app.AuthTask;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.nio.charset.Charset;
import java.security.GeneralSecurityException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Set;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.logging.Level;
import java.util.logging.Logger;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.collections.SetsKt;
import kotlin.coroutines.intrinsics.IntrinsicsKt;

/**
 * Multi-purpose handler; what {@link #delegate} holds and which of the implemented
 * interfaces is in use depends on {@link #kind}.
 */
public final class PlatformChannelHandler implements MessageReceiver, InstanceProvider, PendingAction, MessageTransport, Channel, FileSelectorHost, CompleterResolver, OutcomeCallback, LevelLogger, LocalizationSource {
  /**
   * Created on the first getInstance call with kind 0, which leaves delegate null.
   */
  public static PlatformChannelHandler instance;
  public static final OptionSet defaultConfig = new OptionSet(0, false, false, 0, 0);

  /**
   * Holds ten entries. The kind-1 constructor places it after QueueHandle.SHARED in the group it
   * builds.
   */
  public static final SizedPart cache = new SizedPart(10);
  /**
   * Not final, and starts null for any kind the constructors do not fill. A method called on an
   * instance of the wrong kind fails with ClassCastException when it casts this field.
   */
  public Object delegate;
  public final int kind;

  /**
   * Kind 16 wraps the EditText in a SuspendBody with tag 24 rather than storing the view itself.
   */
  public PlatformChannelHandler(EditText delegate) {
    this.kind = 16;
    this.delegate = new SuspendBody(delegate, 24);
  }


  /**
   * Kind 25 leaves delegate null. The instance is only the owner passed to the FlowDispatcher,
   * which handles method calls on the "flutter/keyboard" channel decoded with CallCodec.
   */
  public PlatformChannelHandler(MessageTransport binaryMessenger) {
    this.kind = 25;
    FlowDispatcher handler = new FlowDispatcher(this);

    PlatformChannel methodChannel = new PlatformChannel(
            binaryMessenger, "flutter/keyboard", CallCodec.INSTANCE, null);
    methodChannel.setMethodCallHandler(handler);
  }

  public PlatformChannelHandler(boolean initialValue) {
    this.kind = 3;
    this.delegate = new AtomicBoolean(initialValue);
  }

  /**
   * The caller picks both values, so the delegate must match the casts in the methods later called
   * on this kind.
   */
  public PlatformChannelHandler(int tmp, Object delegate) {
    this.kind = tmp;
    this.delegate = delegate;
  }

  /**
   * Builds the delegate for kinds 27, 1, 29, 7, 14 and 8. Any other kind, including the 0 used by
   * getInstance, leaves delegate null.
   */
  public PlatformChannelHandler(int tmp) {
    this.kind = tmp;

    switch (tmp) {
      case 27:
        this.delegate = new CameraUpdateState();
        new HashMap<>();
        break;
      case 1:
        ModuleContext moduleContext = ModuleContext.INSTANCE;
        ModulePart[] parts = {QueueHandle.SHARED, cache};
        ModuleGroup combiner = new ModuleGroup(9, parts);
        Charset encoding = TextEncodings.DEFAULT;
        this.delegate = combiner;
        break;
      case 29:
        // The third argument true orders iteration from least to most recently accessed, so get
        // moves an entry to the end.
        this.delegate = new LinkedHashMap<>(0, 0.75f, true);
        break;
      case 7:
        QuirkLoader sources = QuirkRegistry.LOADED;
        // The delegate is the quirk that the current registry returns for this class.
        this.delegate = (CloseCameraDeviceOnCameraGraphCloseQuirk) QuirkRegistry.current().find(CloseCameraDeviceOnCameraGraphCloseQuirk.class);
        break;
      case 14:
        QuirkLoader quirks = QuirkRegistry.LOADED;
        this.delegate = (SmallDisplaySizeQuirk) QuirkRegistry.current().find(SmallDisplaySizeQuirk.class);
        break;
      case 8:
        TimeUnit baseUnit = TimeUnit.MINUTES;
        baseUnit.getClass();
        TickSource u = TickSource.SYSTEM;
        // The minute unit is fetched only for its null check. The store reads time from the system
        // tick source.
        this.delegate = new TimedStore(u);
        break;
      default:
        break;
    }
  }

  /**
   * Maps ERROR to SEVERE, WARN to WARNING, DEBUG to FINE and TRACE to FINEST. A constant not
   * listed reaches Exhaustive.unreachable, and null is returned if that call returns. A null level
   * throws NullPointerException at the switch.
   */
  public static Level toJavaLevel(LogLevel level) {
    switch (level) {
      case OFF: return Level.OFF;
      case ERROR: return Level.SEVERE;
      case WARN: return Level.WARNING;
      case INFO: return Level.INFO;
      case DEBUG: return Level.FINE;
      case TRACE: return Level.FINEST;
      default:
    }
    Exhaustive.unreachable();
    return null;
  }

  /**
   * Synchronized on the class, so two first callers cannot each create and store a different
   * instance.
   */
  public static synchronized PlatformChannelHandler getInstance() {
    PlatformChannelHandler tmp = instance;
    if (tmp == null) {
      tmp = new PlatformChannelHandler(0);
      instance = tmp;
    }

    return tmp;
  }

  /** Returns the missing use case requirement for the feature, or null when it is met. */
  public static FeatureRequirement buildFeatureConfig(CameraFeature feature, List captures) {
    // Four scans over the bound use cases set the flags. hasSoftLimit means a StillCaptureCase is
    // bound. hasLimit means a preview or video case is bound. hasParams also counts analysis
    // cases. hasMinimumZoom counts only video. An empty list leaves all four false, so every
    // feature below yields a requirement.
    boolean hasSoftLimit = false;
    if (captures == null || !captures.isEmpty()) {
      Iterator captureIterator = captures.iterator();

      while(captureIterator.hasNext()) {
        BoundUseCase capture = (BoundUseCase)captureIterator.next();
        if (capture instanceof StillCaptureCase) {
          hasSoftLimit = true;
          break;
        }
      }
    }

    boolean hasLimit = false;
    if (captures == null || !captures.isEmpty()) {
      Iterator captureIterator = captures.iterator();

      while(captureIterator.hasNext()) {
        BoundUseCase capture = (BoundUseCase)captureIterator.next();
        if (capture instanceof PreviewCase || UseCaseTypes.isVideo(capture)) {
          hasLimit = true;
          break;
        }
      }
    }

    boolean hasParams = false;
    if (captures == null || !captures.isEmpty()) {
      Iterator captureIterator = captures.iterator();

      while(captureIterator.hasNext()) {
        BoundUseCase capture = (BoundUseCase)captureIterator.next();
        if (capture instanceof PreviewCase || capture instanceof AnalysisCase || UseCaseTypes.isVideo(capture)) {
          hasParams = true;
          break;
        }
      }
    }

    boolean hasMinimumZoom = false;
    if (captures == null || !captures.isEmpty()) {
      Iterator captureIterator = captures.iterator();

      while(captureIterator.hasNext()) {
        BoundUseCase capture = (BoundUseCase)captureIterator.next();
        if (UseCaseTypes.isVideo(capture)) {
          hasMinimumZoom = true;
          break;
        }
      }
    }

    // captureType names the use cases that would satisfy the feature and is cleared once one of
    // them is bound. For example, an FPS_RANGE feature with only a StillCaptureCase bound keeps
    // hasParams false, so it returns the preview, video and analysis kinds joined together.
    String captureType = null;
    switch (feature.dimension()) {
      case IMAGE_FORMAT:
        captureType = UseCaseKind.IMAGE_CAPTURE.toString();
        if (!hasSoftLimit) {
          break;
        }

        captureType = null;
        break;
      case DYNAMIC_RANGE:
        captureType = UseCaseKind.PREVIEW + "" + UseCaseKind.VIDEO_CAPTURE;
        if (!hasLimit) {
          break;
        }

        captureType = null;
        break;
      case FPS_RANGE:
        captureType = UseCaseKind.PREVIEW + "" + UseCaseKind.VIDEO_CAPTURE + "" + UseCaseKind.IMAGE_ANALYSIS;
        if (!hasParams) {
          break;
        }
        captureType = null;
        break;
      case VIDEO_STABILIZATION:
        // Only here is the feature cast to StabilizationFeature. Mode ON needs a video case, mode
        // PREVIEW needs a preview, analysis or video case, and any other mode never yields a
        // requirement.
        switch (((StabilizationFeature)feature).mode) {
          case ON:
            captureType = UseCaseKind.VIDEO_CAPTURE.toString();
            if (!hasMinimumZoom) {
              break;
            }

            captureType = null;
            break;
          case PREVIEW:
            captureType = UseCaseKind.PREVIEW + "" + UseCaseKind.VIDEO_CAPTURE + "" + UseCaseKind.IMAGE_ANALYSIS;
            if (!hasParams) {
              break;
            }

            captureType = null;
            break;
          default:
            captureType = null;
        }
        break;
      case RECORDING_QUALITY:
        captureType = UseCaseKind.VIDEO_CAPTURE.toString();
        if (!hasMinimumZoom) {
          break;
        }

        captureType = null;
        break;
      default:
        Exhaustive.unreachable();
        return null;
    }

    // A null result means a suitable use case is already bound.
    return captureType != null ? new FeatureRequirement(captureType, feature) : null;
  }

  /**
   * Accepts the ASCII digits 0 to 9 (48 to 57), '#' (35) and '*' (42), and nothing else.
   */
  public static boolean isDtmfChar(int c) {
    if (c >= 48 && c <= 57) return true;
    switch (c) {
      case 35:
        return true;
      case 42:
        return true;
      default:
        return false;
    }
  }

  /**
   * Joins the explicit MIME types with the types MimeTypeMap gives for each extension. Extensions
   * it cannot map are logged and dropped, and the HashSet removes duplicates.
   */
  public static void setMimeTypes(Intent intent, FileTypeFilter mimeTypeSet) {
    HashSet mimeTypesToFilter = new HashSet();
    mimeTypesToFilter.addAll(mimeTypeSet.mimeTypes);
    List extensionsToFilter = mimeTypeSet.extensions;
    List mimeTypesFromExtensions;
    if (extensionsToFilter.isEmpty()) {
      mimeTypesFromExtensions = Collections.emptyList();
    } else {
      MimeTypeMap mimeTypeMap = MimeTypeMap.getSingleton();
      HashSet mimeTypeSetFromExtensions = new HashSet();
      Iterator extensionIterator = extensionsToFilter.iterator();

      while(extensionIterator.hasNext()) {
        String extension = (String)extensionIterator.next();
        String mimeType = mimeTypeMap.getMimeTypeFromExtension(extension);
        if (mimeType != null) {
          mimeTypeSetFromExtensions.add(mimeType);
        } else {
          Log.w("FileSelectorApiImpl", "Extension not supported: " + extension);
        }
      }

      mimeTypesFromExtensions = new ArrayList(mimeTypeSetFromExtensions);
    }

    mimeTypesToFilter.addAll(mimeTypesFromExtensions);
    if (mimeTypesToFilter.isEmpty()) {
      intent.setType("*/*");
    } else if (mimeTypesToFilter.size() == 1) {
      intent.setType((String)mimeTypesToFilter.iterator().next());
    } else {
      intent.setType("*/*");
      intent.putExtra("android.intent.extra.MIME_TYPES", (String[])mimeTypesToFilter.toArray(new String[0]));
    }

  }

  /**
   * Shared by every log method below. Each converts its level and checks isLoggable first, so a
   * message is rendered only when that level is enabled. Variants without a cause log with a null
   * throwable.
   */
  @Override
  public void trace(LogMessage msg) {
    LogLevel orig = LogLevel.TRACE;
    orig.getClass();
    Logger logger = (Logger)delegate;
    if (logger.isLoggable(toJavaLevel(orig))) {
      LogEntry impl = new LogEntry();
      impl.message = LogMessages.render(msg);
      logger.log(toJavaLevel(orig), impl.message, impl.cause);
    }
  }

  @Override
  public void warn(WarningMessage msg) {
    LogLevel orig = LogLevel.WARN;
    orig.getClass();
    Logger logger = (Logger)delegate;
    if (logger.isLoggable(toJavaLevel(orig))) {
      LogEntry entry = new LogEntry();
      entry.message = LogMessages.render(msg);
      logger.log(toJavaLevel(orig), entry.message, entry.cause);
    }
  }

  /**
   * Same as warn, but the security exception is attached to the record as its throwable.
   */
  @Override
  public void warnWithCause(GeneralSecurityException cause, LogMessage msg) {
    LogLevel level = LogLevel.WARN;
    level.getClass();
    Logger logger = (Logger)delegate;
    if (logger.isLoggable(toJavaLevel(level))) {
      LogEntry entry = new LogEntry();
      entry.message = LogMessages.render(msg);
      entry.cause = cause;
      logger.log(toJavaLevel(level), entry.message, entry.cause);
    }
  }

  /**
   * Kinds whose delegate is a MessageRouter use this and the transport methods below unchanged.
   */
  @Override
  public QueueHandle createTaskQueue(QueueOptions properties) {
    return ((MessageRouter)delegate).createTaskQueue(properties);
  }

  /**
   * Wraps the sink in a ForwardingSink with tag 0. If the dispatcher suspends, the suspension
   * marker is returned so the coroutine machinery resumes later; otherwise the dispatcher's value
   * is replaced by Unit.
   */
  @Override
  public Object collect(ValueSink sink, ContinuationHandle continuation) {
    Object result = (((FlowDispatcher)delegate)).collect(new ForwardingSink(sink, 0), continuation);
    return result == IntrinsicsKt.getCOROUTINE_SUSPENDED() ? result : Unit.INSTANCE;
  }


  /**
   * A null task queue is passed, so no task queue is named for the handler.
   */
  @Override
  public void setMessageHandler(String channel, IncomingHandler handler) {
    ((MessageRouter)delegate).setMessageHandlerOnQueue(channel, handler, (QueueHandle)null);
  }

  /**
   * Handles an accessibility message map. "type" selects the action; the tooltip and announcement
   * text come from the nested "data" map, while node ids come from the outer map. If no bridge
   * host is attached, it replies null at once and does nothing. A null type throws at the getClass
   * check.
   */
  @Override
  public void onMessage(Object message, SuspendBody reply) {
    EngineState state = (EngineState)delegate;
    if ((MultiTypeAdapter)state.bridgeHost == null) {
      reply.reply((Object)null);
      return;
    }
    HashMap messageMap = (HashMap)message;
    String type = (String)messageMap.get("type");
    HashMap data = (HashMap)messageMap.get("data");
    type.getClass();
    switch (type) {
      case "tooltip": {
        String text = (String)data.get("message");
        if (text != null) {
          io.flutter.view.AccessibilityBridge bridge = (io.flutter.view.AccessibilityBridge)((MultiTypeAdapter)state.bridgeHost).target;
          // On API 28 and above the tooltip is dropped; below that it goes out as an event of type
          // 32 carrying the text.
          if (Build.VERSION.SDK_INT >= 28) {
            break;
          }
          AccessibilityEvent event = bridge.obtainAccessibilityEvent(0, 32);
          event.getText().add(text);
          bridge.sendAccessibilityEvent(event);
        }
        break;
      }
      case "announce": {
        String text = (String)data.get("message");
        if (text != null) {
          MultiTypeAdapter adapter = (MultiTypeAdapter)state.bridgeHost;
          // On API 36 and above a deprecation warning is logged, and the announcement is still
          // made.
          if (Build.VERSION.SDK_INT >= 36) {
            adapter.getClass();
            Log.w(
                    "AccessibilityBridge",
                    "Using AnnounceSemanticsEvent for accessibility is deprecated on Android. Migrate to"
                            + " using semantic properties for a more robust and accessible user experience.\nFlutter:"
                            + " If you are unsure why you are seeing this bug, it might be because you are using a"
                            + " widget that calls this method. See https://github.com/flutter/flutter/issues/165510"
                            + " for more details.\nAndroid documentation: https://developer.android.com/reference/android/view/View#announceForAccessibility(java.lang.CharSequence)");
          }
          ((io.flutter.view.AccessibilityBridge)adapter.target).rootAccessibilityView.announceForAccessibility(text);
        }
        break;
      }
      case "tap": {
        Integer tapId = (Integer)messageMap.get("nodeId");
        if (tapId != null) {
          ((io.flutter.view.AccessibilityBridge)((MultiTypeAdapter)state.bridgeHost).target).sendAccessibilityEvent(tapId, 1);
        }
        break;
      }
      case "focus": {
        Integer focusId = (Integer)messageMap.get("nodeId");
        if (focusId != null) {
          ((io.flutter.view.AccessibilityBridge)((MultiTypeAdapter)state.bridgeHost).target).sendAccessibilityEvent(focusId, 8);
        }
        break;
      }
      case "longPress": {
        Integer longPressId = (Integer)messageMap.get("nodeId");
        if (longPressId != null) {
          ((io.flutter.view.AccessibilityBridge)((MultiTypeAdapter)state.bridgeHost).target).sendAccessibilityEvent(longPressId, 2);
        }
        break;
      }
      default:
        break;
    }

    // Reached by every handled type and by unknown types, so the sender gets a null reply unless
    // an exception was thrown earlier.
    reply.reply((Object)null);
  }

  /**
   * Kind 21 completes the ResultCompleter with the value. If set itself throws, that error
   * completes it exceptionally instead. Other kinds only cast the value to Void, so a non-null
   * value fails.
   */
  @Override
  public void onSuccess(Object paramObject) {
    switch (kind) {
      case 21:
        ResultCompleter future = (ResultCompleter)delegate;

        try {
          future.set(paramObject);
        } catch (Throwable error) {
          future.setException(error);
        }
        return;

      default:
        Void ignored = (Void)paramObject;
        break;
    }
  }

  /**
   * A null callback is passed, so any reply is not delivered.
   */
  @Override
  public void send(String channel, ByteBuffer message) {
    ((MessageRouter)delegate).sendWithReply(channel, message, (ReplyCallback)null);
  }

  @Override
  public void sendWithReply(String channel, ByteBuffer message, ReplyCallback callback) {
    ((MessageRouter)delegate).sendWithReply(channel, message, callback);
  }

  /**
   * Builds a new EngineState on each call from the Context held in the ContextHolder, with both
   * strategies using 3 and the flag off; nothing is cached.
   */
  @Override
  public Object get() {
    return new EngineState(
            (Context)((ContextHolder)delegate).value,
            new SelectorStrategy(3),
            new ScoringStrategy(3),
            false);
  }

  @Override
  public void setMessageHandlerOnQueue(String channel, IncomingHandler handler, QueueHandle taskQueue) {
    ((MessageRouter)delegate).setMessageHandlerOnQueue(channel, handler, taskQueue);
  }

  /**
   * Searches subsets of pendingCaptures depth-first. At each index it first tries including the
   * item and falls back to leaving it out, so the first working subset favors earlier items. With
   * pending [A, B] it tests {A, B}, then {A}, then {B}, then {}. Each full subset is checked in
   * the base case, so n items cost up to 2^n checks.
   */
  public GroupResolution resolveFeatureGroup(
          FeatureQuery constraints, ArrayList pendingCaptures, int index, List resolvedCaptures) {
    if (index >= pendingCaptures.size()) {
      List finalResolvedCaptures = resolvedCaptures;
      // Adds the chosen features to the required ones. As a set, a feature listed in both counts
      // once.
      Set finalSupportedFeatures =
              SetsKt.plus((Set)(constraints.features), finalResolvedCaptures);
      CameraLog.debug(
              "DefaultFeatureGroupResolver",
              "getFeatureListResolvedByPriority: features = "
                      + finalSupportedFeatures
                      + ", useCases = "
                      + (List)constraints.useCases);
      ArrayList featuresPerDimension = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(finalSupportedFeatures, 10));
      Iterator featureIterator = finalSupportedFeatures.iterator();

      while(featureIterator.hasNext()) {
        CameraFeature feature = (CameraFeature)featureIterator.next();
        featuresPerDimension.add(feature.dimension());
      }

      // Goes through each distinct dimension once, in sorted order.
      Iterator iter = CollectionsKt.sorted(CollectionsKt.toSet(featuresPerDimension)).iterator();

      // Each dimension may be requested by at most one feature.
      while(iter.hasNext()) {
        FeatureDimension dimension = (FeatureDimension)iter.next();
        ArrayList sameDimension = new ArrayList();
        Iterator elementIterator = finalSupportedFeatures.iterator();

        while(elementIterator.hasNext()) {
          Object element = elementIterator.next();
          if (((CameraFeature)element).dimension() == dimension) {
            sameDimension.add(element);
          }
        }

        if (sameDimension.size() > 1) {
          return UnresolvedGroup.INSTANCE;
        }
      }

      CameraInfoSource cameraInfoInternal = (CameraInfoSource)delegate;
      // This selection is only passed to the group check below; the result is built from a new
      // selection.
      FeatureSelection featureSettingsBuilder = new FeatureSelection(finalSupportedFeatures);
      Iterator supportIterator = finalSupportedFeatures.iterator();

      while(supportIterator.hasNext()) {
        CameraFeature feature = (CameraFeature)supportIterator.next();
        // A single unsupported feature rejects the whole combination before the group check is
        // run.
        if (!feature.isSupported(constraints, cameraInfoInternal)) {
          CameraLog.debug("CameraInfoInternal", feature + " is not supported.");
          return UnresolvedGroup.INSTANCE;
        }
      }

      // The group check reports rejection by throwing. Either exception is logged at debug level
      // when enabled, and the combination is rejected rather than the error being propagated.
      try {
        FeatureGroupChecker.verify(cameraInfoInternal, constraints, featureSettingsBuilder);
      } catch (IllegalArgumentException | CameraStateException error) {
        if (CameraLog.isEnabled(3, "CameraInfoInternal")) {
          Log.d("CameraInfoInternal", "CameraInfoInternal.isResolvedFeatureGroupSupported failed", error);
        }

        return UnresolvedGroup.INSTANCE;
      }

      return new ResolvedGroup(new FeatureSelection(finalSupportedFeatures));
    } else {
      List finalResolvedCaptures = resolvedCaptures;
      GroupResolution featureGroupOrError = this.resolveFeatureGroup(constraints, pendingCaptures, index + 1, CollectionsKt.plus(finalResolvedCaptures, pendingCaptures.get(index)));
      // If including the item fails, the same index is retried without it, using the captures
      // chosen before this index.
      return (GroupResolution)(!(featureGroupOrError instanceof ResolvedGroup) ? this.resolveFeatureGroup(constraints, pendingCaptures, index + 1, resolvedCaptures) : featureGroupOrError);
    }
  }

  /**
   * For a non-null locale, resources come from a context whose configuration copy carries that
   * locale, so lookups use that language; otherwise the app's current resources are used. The key
   * is a string resource name in the app package, and id 0 means it does not exist, giving null.
   */
  public String getLocalizedString(String key, String locale) {
    Context context = ((LocaleHelper)delegate).context;
    Resources resources;
    if (locale != null) {
      Locale localeObj = LocaleHelper.toLocale(locale);
      Configuration configuration = new Configuration(context.getResources().getConfiguration());
      configuration.setLocale(localeObj);
      resources = context.createConfigurationContext(configuration).getResources();
    } else {
      resources = context.getResources();
    }

    String packageName = context.getPackageName();
    int resId = resources.getIdentifier(key, "string", packageName);
    return resId != 0 ? resources.getString(resId) : null;
  }

  /**
   * Kind 20 attaches to a ChainedFuture and every other kind to an AggregateFuture. checkState
   * refuses a second attach once a completer is set. The returned text is only a label; the list
   * form prints this handler rather than the future.
   */
  @Override
  public Object attachCompleter(ResultCompleter callback) {
    switch (kind) {
      case 20:
        ChainedFuture chain = (ChainedFuture)delegate;
        Checks.checkState("The result can only set once!", chain.completer == null);
        chain.completer = callback;
        return "FutureChain[" + chain + "]";

      default:
        AggregateFuture listFuture = (AggregateFuture) delegate;
        Checks.checkState("The result can only set once!", listFuture.completer == null);
        listFuture.completer = callback;
        return "ListFuture[" + this + "]";
    }
  }

  @Override
  public void debug(LogMessage msg) {
    LogLevel level = LogLevel.DEBUG;
    level.getClass();
    Logger delegate = (Logger) this.delegate;
    if (delegate.isLoggable(toJavaLevel(level))) {
      LogEntry entry = new LogEntry();
      entry.message = LogMessages.render(msg);
      delegate.log(toJavaLevel(level), entry.message, entry.cause);
    }
  }

  /**
   * The delegate must be a ResourceLoader; its session is shut down.
   */
  public void release() {
    ResourceLoader loader = (ResourceLoader) delegate;
    loader.session.shutdown();
  }

  /**
   * Pinned listeners are never removed. Removal locks the listener list, so other code that
   * touches the list needs the same lock.
   */
  public void removeListener(ListenerEntry listener) {
    if (!listener.pinned) {
      ListenerRegistry registry = (ListenerRegistry)delegate;

      synchronized((ArrayList)registry.listeners) {
        ((ArrayList)registry.listeners).remove(listener);
      }
    }
  }

  /**
   * Fails with a checked Exception when no activity is bound. The result listener is added before
   * the activity starts, so a result for requestCode is not missed.
   */
  public void launchActivityForResult(
          Intent intent, int requestCode, PickCallback callback) throws Exception {
    ActivityRef delegate = (ActivityRef)this.delegate;
    if (delegate == null) {
      throw new Exception("No activity is available.");
    } else {
      PendingResultListener listener = new PendingResultListener(this, requestCode, callback);
      ((BoundActivity)delegate).addResultListener(listener);
      ((BoundActivity) (ActivityRef) this.delegate).activity.startActivityForResult(intent, requestCode);
    }
  }

  /**
   * Kind 21 completes the future exceptionally. Other kinds ignore the throwable and close the
   * ClosableResource; an exception from close propagates.
   */
  @Override
  public void onFailure(Throwable paramThrowable) throws Exception {
    switch (kind) {
      case 21:
        ResultCompleter future = (ResultCompleter)delegate;
        future.setException(paramThrowable);
        break;
      default:
        ((ClosableResource)delegate).close();
    }
  }

  @Override
  public void error(LogMessage paramString) {
    LogLevel level = LogLevel.ERROR;
    level.getClass();
    Logger logger = (Logger)delegate;
    if (logger.isLoggable(toJavaLevel(level))) {
      LogEntry entry = new LogEntry();
      entry.message = LogMessages.render(paramString);
      logger.log(toJavaLevel(level), entry.message, entry.cause);
    }
  }

  /**
   * Returns null when no activity is bound, when the provider reports no size, or when reading
   * fails. The display name is optional. The size column sets the buffer length, and readFully
   * throws EOFException, handled as an IOException, if the stream ends early.
   */
  public SelectedFile queryFileInfo(Uri uri) {
    ActivityRef activity = (ActivityRef) this.delegate;
    if (activity == null) {
      Log.d("FileSelectorApiImpl", "Activity is not available.");
      return null;
    } else {
      ContentResolver contentResolver = ((BoundActivity)activity).activity.getContentResolver();
      Integer fileSize = null;
      String fileName = null;

      try (Cursor returnCursor = contentResolver.query(uri, null, null, null, null, null)) {
        if (returnCursor != null && returnCursor.moveToFirst()) {
          int displayNameIndex = returnCursor.getColumnIndex("_display_name");
          if (displayNameIndex >= 0) {
            fileName = returnCursor.getString(displayNameIndex);
          }

          int sizeIndex = returnCursor.getColumnIndex("_size");
          if (sizeIndex >= 0 && !returnCursor.isNull(sizeIndex)) {
            fileSize = returnCursor.getInt(sizeIndex);
          }
        }
      }

      if (fileSize == null) {
        return null;
      } else {
        byte[] fileData = new byte[fileSize];

        try (InputStream inputStream = contentResolver.openInputStream(uri)) {
          DataInputStream dis = new DataInputStream(inputStream);
          dis.readFully(fileData);
        } catch (IOException exception) {
          Log.w("FileSelectorApiImpl", exception.getMessage());
          return null;
        }

        String absolutePath = null;
        FileSelectorError errorObj = null;
        try {
          // The path is optional. A path failure on an illegal argument still returns the file,
          // with the error attached and "FILE_SELECTOR_EXCEPTION" in place of the path.
          absolutePath = UriPathResolver.resolve(((BoundActivity)(ActivityRef) this.delegate).activity, uri);
        } catch (IOException | SecurityException ignored) {
          // The path is optional; it stays unset.
        } catch (IllegalArgumentException exception) {
          errorObj = new FileSelectorError(FileSelectorErrorCode.ILLEGAL_ARGUMENT_EXCEPTION, exception.getMessage() == null ? "" : exception.getMessage());
          absolutePath = "FILE_SELECTOR_EXCEPTION";
        }

        return new SelectedFile(absolutePath, contentResolver.getType(uri), fileName, fileSize.intValue(), fileData, errorObj);
      }
    }
  }

  /**
   * Logs at DEBUG with the authentication exception attached as the throwable.
   */
  @Override
  public void debugWithCause(UserNotAuthenticatedException cause, KeyAccessMessage msg) {
    LogLevel level = LogLevel.DEBUG;
    level.getClass();
    Logger logger = (Logger)delegate;
    if (logger.isLoggable(toJavaLevel(level))) {
      LogEntry entry = new LogEntry();
      entry.message = LogMessages.render(msg);
      entry.cause = cause;
      logger.log(toJavaLevel(level), entry.message, entry.cause);
    }
  }

  @Override
  public void errorWithCause(Throwable cause, LogMessage msg) {
    LogLevel level = LogLevel.ERROR;
    level.getClass();
    Logger logger = (Logger)delegate;
    if (logger.isLoggable(toJavaLevel(level))) {
      LogEntry entry = new LogEntry();
      entry.message = LogMessages.render(msg);
      entry.cause = cause;
      logger.log(toJavaLevel(level), entry.message, entry.cause);
    }
  }

  /**
   * The delegate must be an AuthTask, which is passed to AuthTask.a.
   */
  @Override
  public void perform() {
    AuthTask.a((AuthTask)delegate);
  }
}
