/*
 * Sends JSON-encoded method calls to the flutter/localization channel through the router of a
 * newly built FlutterEngine and checks each reply. A string is resolved by its resource key,
 * optionally in a given locale. An unknown key gives a null value, a missing key gives an error
 * code, and other methods are not implemented. A channel built without a context never answers.
 */
package cn.garnovel.rootkey;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import org.json.JSONException;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import unnamed.DartReply;
import unnamed.FlutterEngine;
import unnamed.JsonMethodCodec;
import unnamed.LocalizationChannel;
import unnamed.MessageRouter;
import unnamed.MethodCall;
import unnamed.PlatformChannelHandler;

/** Flutter's localization channel, asked from the Dart side of the engine stand-in: app strings by key and locale. */
public class LocalizationChannelTest extends AppTestBase {
    private Context context;
    private MessageRouter router;

    /**
     * Runs before every test, so each test gets the router of a new engine; the last test then
     * replaces that router with its own.
     */
    @Before
    public void startEngine() {
        context = RuntimeEnvironment.getApplication();
        router = new FlutterEngine(context).router;
    }

    /**
     * Builds the call as Dart would: it encodes the call with the JSON codec and passes the bytes
     * to the router with a reply that uses the same codec. The reply may still be unanswered when
     * it is returned, so tests check replied before reading a value.
     */
    private DartReply ask(String method, JSONObject args) {
        DartReply reply = new DartReply(JsonMethodCodec.INSTANCE);
        router.handleMessageFromDart("flutter/localization",
                JsonMethodCodec.INSTANCE.encodeMethodCall(new MethodCall(method, args)), reply);
        return reply;
    }

    private DartReply askString(JSONObject args) {
        return ask("Localization.getStringResource", args);
    }

    @Test
    public void returnsAppStringByKey() throws JSONException {
        DartReply reply = askString(new JSONObject().put("key", "app_name"));

        assertTrue(reply.replied);
        assertNull(reply.errorCode);
        assertEquals(context.getString(R.string.app_name), reply.value);
    }

    @Test
    public void returnsAppStringForTheGivenLocale() throws JSONException {
        // The locale argument selects the German resources, so the same key that would give the
        // default string yields Abbrechen here.
        assertEquals("Abbrechen", askString(new JSONObject().put("key", "cancel_button").put("locale", "de_DE")).value);
    }

    @Test
    public void unknownKeyMissingKeyAndOtherMethods() throws JSONException {
        DartReply unknown = askString(new JSONObject().put("key", "no_such_string"));
        assertTrue(unknown.replied);
        assertNull(unknown.errorCode);
        // An unknown key is a success with a null value, not an error.
        assertNull(unknown.value);

        DartReply missingKey = askString(new JSONObject().put("locale", "de"));
        assertEquals("error", missingKey.errorCode);

        DartReply other = ask("Localization.setLocale", new JSONObject());
        assertTrue(other.notImplemented);
    }

    @Test
    public void withoutSourceTheCallIsNotAnswered() throws JSONException {
        // A bare router and a handler built without a Context replace the engine, so the request
        // reaches the channel and no reply is ever sent.
        router = new MessageRouter();
        new LocalizationChannel(new PlatformChannelHandler(2, router));

        assertFalse(askString(new JSONObject().put("key", "app_name")).replied);
    }
}
