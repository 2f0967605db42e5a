// Stand-in for Flutter's FlutterFragment: only the delegate's "engine came from the host" flag is read.
package unnamed;

import android.app.Fragment;

public class FlutterHostFragment extends Fragment {
    public static final class Delegate {
        public boolean engineFromHost;
    }

    public final Delegate delegate = new Delegate();
}
