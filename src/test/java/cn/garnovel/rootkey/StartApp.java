/*
 * Boots MainActivity under Robolectric, sends it one getState call on the autofill channel, then
 * creates both services. It passes only if the reply map marks the platform as supported and the
 * credential service reports the activity's own package name.
 */
package cn.garnovel.rootkey;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.util.Map;

import org.junit.Test;
import org.robolectric.Robolectric;

import unnamed.DartReply;

/**
 * Starts the app under Robolectric, the Android host here: MainActivity with its Flutter host stand-in, one method call
 * sent as the Dart side would, then both services. README: mvn -q test -Dtest=StartApp
 */
public class StartApp extends AppTestBase {
    @Test
    public void startsTheAppAndItsServices() {
        // setup() runs create, start, resume and visible, so onCreate has already built the engine
        // that the next line uses.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        DartReply reply = activity.flutterEngine.router.invokeFromDart("cn.garnovel.rootkey.autofill", "getState", null);
        System.out.println("cn.garnovel.rootkey.autofill getState -> " + reply);
        // A reply value that is not a Map fails here with ClassCastException, and a null value
        // fails with NullPointerException, not with an assertion message.
        assertEquals(Boolean.TRUE, ((Map<?, ?>) reply.value).get("platformSupported"));

        RootKeyAutofillService autofill = Robolectric.setupService(RootKeyAutofillService.class);
        RootKeyCredentialService credentials = Robolectric.setupService(RootKeyCredentialService.class);
        System.out.println("services created: " + autofill.getClass().getSimpleName() + ", "
                + credentials.getClass().getSimpleName());
        assertNotNull(autofill.getPackageName());
        assertTrue(credentials.getPackageName().equals(activity.getPackageName()));
    }
}
