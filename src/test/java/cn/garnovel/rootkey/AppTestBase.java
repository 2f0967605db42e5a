/*
 * Before every Robolectric test, resets the static fields of AutofillStore, LanNetwork and the
 * auth activity. Otherwise one test's session key, listener, browser list, network handles or auth
 * result would carry into the next.
 */
package cn.garnovel.rootkey;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Common setup of the app's tests: the keystore stand-in, and the statics that outlive a test. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
    @Before
    public void resetAppState() {
        unnamed.AndroidKeyStoreProvider.install();
        unnamed.AutofillStore.sessionKey = null;
        unnamed.AutofillStore.listener = null;
        unnamed.AutofillStore.privilegedBrowsers = null;
        LanNetwork.wifiCallback = null;
        LanNetwork.wifiHandles.clear();
        com.dropbox.core.android.AuthActivity.result = null;
    }
}
