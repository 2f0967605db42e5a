// Stand-in for Flutter's ActivityPluginBinding: the activity and its result listeners.
package unnamed;

import android.app.Activity;

public class BoundActivity extends ListenerRegistry implements ActivityRef {
    public Activity activity;

    public void addResultListener(PendingResultListener listener) {
        synchronized (listeners) {
            listeners.add(listener);
        }
    }
}
