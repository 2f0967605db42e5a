// Stand-in for AndroidX's FragmentActivity/ComponentActivity: the app's activities use only android.app.Activity members.
package unnamed;

import android.app.Activity;

public class BaseActivity extends Activity {
}
