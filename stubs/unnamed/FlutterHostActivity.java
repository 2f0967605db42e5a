// Stand-in for Flutter's FlutterActivity: builds the stand-in engine in onCreate and attaches it, detaches in onDestroy.
package unnamed;

import android.app.Activity;
import android.app.FragmentManager;
import android.os.Bundle;

public abstract class FlutterHostActivity extends Activity {
    public FlutterHostFragment flutterFragment;
    public FlutterEngine flutterEngine;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        flutterEngine = new FlutterEngine(this);
        onAttachedToEngine(flutterEngine);
    }

    @Override
    protected void onDestroy() {
        if (flutterEngine != null) {
            onDetachedFromEngine(flutterEngine);
        }
        super.onDestroy();
    }

    public void onAttachedToEngine(FlutterEngine flutterEngine) {
    }

    public void onDetachedFromEngine(FlutterEngine flutterEngine) {
    }

    @SuppressWarnings("deprecation")
    public FragmentManager getHostFragmentManager() {
        return getFragmentManager();
    }
}
