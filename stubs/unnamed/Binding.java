// Stand-in for CameraX's CameraPresenceProvider state (an R8-merged class; other roles add their members here).
package unnamed;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.Future;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.function.BiConsumer;

public class Binding extends FieldTag {
    // firebase-encoders role: the AtProtobuf value (tag, int encoding) of an ML Kit telemetry field.
    public Binding(int tag, ApiConfig encoding) {
        super(tag, encoding);
    }

    public Binding() {
    }

    // Camera presence role.
    public final AtomicBoolean running = new AtomicBoolean();
    public CameraSupplier cameraFactory;
    public CameraStore cameraRepository;
    public CameraStateTracker stateRegistry;
    public List<CameraKey> cachedCameras = new ArrayList<>();
    public final Object retryLock = new Object();
    public Future<?> retryFuture;
    public final CopyOnWriteArrayList<CameraListListener> dependentListeners = new CopyOnWriteArrayList<>();
    public final CopyOnWriteArrayList<Object> ownerEntries = new CopyOnWriteArrayList<>();
    public SourceRefresher sourceRefresher;
    public final Set<String> observedIds = new LinkedHashSet<>();
    public final CopyOnWriteArrayList<BiConsumer<Set, Set>> changeObservers = new CopyOnWriteArrayList<>();

    public void startObserving(String cameraId) {
        synchronized (observedIds) {
            observedIds.add(cameraId);
        }
    }

    public void stopObserving(String cameraId) {
        synchronized (observedIds) {
            observedIds.remove(cameraId);
        }
    }

    public void publishChanges(Set added, Set removed) {
        for (BiConsumer<Set, Set> observer : changeObservers) {
            observer.accept(added, removed);
        }
    }
}
