/*
 * Drives RootKeyAutofillService under Robolectric with screens built by reflection, because
 * AssistStructure and its nodes give no public way to set their fields. view and html build single
 * nodes, screen hangs them under one root inside a WindowNode, and fill and save pass the result
 * to the service and capture what its callbacks receive through dynamic proxies. Vault contents
 * come from AutofillStore.saveSnapshot; the first test seeds nothing and expects the locked
 * answer. The last three tests call parseStructure directly to pin down the field detection that
 * both fill and save depend on.
 */
package cn.garnovel.rootkey;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.assist.AssistStructure;
import android.content.ComponentName;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.CancellationSignal;
import android.os.Looper;
import android.service.autofill.Dataset;
import android.service.autofill.FillCallback;
import android.service.autofill.FillContext;
import android.service.autofill.FillRequest;
import android.service.autofill.FillResponse;
import android.service.autofill.IFillCallback;
import android.service.autofill.ISaveCallback;
import android.service.autofill.SaveCallback;
import android.service.autofill.SaveRequest;
import android.text.InputType;
import android.util.Pair;
import android.view.ViewStructure;
import android.view.autofill.AutofillId;
import android.view.autofill.AutofillValue;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Proxy;
import java.security.Security;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import unnamed.AutofillSite;
import unnamed.AutofillStore;
import unnamed.Credential;
import unnamed.FillPlanner;
import unnamed.ScanResult;

public class AutofillTest extends AppTestBase {
    /**
     * Package that every screen below claims unless a test passes another one.
     */
    static final String APP = "com.example.shop";

    // --- a screen as the system hands it to the service ---

    static void set(Object target, String name, Object value) throws Exception {
        // getDeclaredField sees only fields declared on the exact class, so the loop climbs the
        // superclass chain until one of them declares the name.
        for (Class<?> c = target.getClass(); c != null; c = c.getSuperclass()) {
            try {
                Field field = c.getDeclaredField(name);
                field.setAccessible(true);
                field.set(target, value);
                return;
            } catch (NoSuchFieldException ignored) {
            }
        }
        // Reached only when no class in the chain declares the field, so a renamed framework field
        // fails the test loudly instead of being skipped.
        throw new NoSuchFieldException(name);
    }

    /**
     * The hint is stored inside a ViewNodeText placed in mText, and text becomes the node's
     * autofill value, which the scanner reads as the field's current content (see usernameValue in
     * the hint test).
     */
    static AssistStructure.ViewNode view(int id, String className, String[] hints, int inputType, String hint, String text)
            throws Exception {
        AssistStructure.ViewNode node = new AssistStructure.ViewNode();
        set(node, "mAutofillId", new AutofillId(id));
        set(node, "mClassName", className);
        set(node, "mAutofillHints", hints);
        set(node, "mInputType", inputType);
        if (hint != null) {
            // ViewNodeText cannot be reached from test code, so it is loaded by name and its
            // no-argument constructor is opened.
            Constructor<?> textCtor = Class.forName("android.app.assist.AssistStructure$ViewNodeText").getDeclaredConstructor();
            textCtor.setAccessible(true);
            Object nodeText = textCtor.newInstance();
            set(nodeText, "mHint", hint);
            set(node, "mText", nodeText);
        }
        // A null text leaves mAutofillValue unset, which stands for an empty field.
        if (text != null) {
            set(node, "mAutofillValue", AutofillValue.forText(text));
        }
        return node;
    }

    /**
     * attributes is a flat list of name/value pairs, such as ("name", "q", "id", "search"); an odd
     * count throws at attributes[i + 1]. The node has the class android.view.View, no hints and
     * input type 0, so only its HtmlInfo can classify it.
     */
    static AssistStructure.ViewNode html(int id, String... attributes) throws Exception {
        AssistStructure.ViewNode node = view(id, "android.view.View", null, 0, null, null);
        List<Pair<String, String>> pairs = new ArrayList<>();
        for (int i = 0; i < attributes.length; i += 2) {
            pairs.add(new Pair<>(attributes[i], attributes[i + 1]));
        }
        set(node, "mHtmlInfo", new ViewStructure.HtmlInfo() {
            @Override
            public String getTag() {
                return "INPUT";
            }

            @Override
            public List<Pair<String, String>> getAttributes() {
                return pairs;
            }
        });
        return node;
    }

    static AssistStructure screen(String pkg, String webDomain, AssistStructure.ViewNode... fields) throws Exception {
        AssistStructure.ViewNode root = new AssistStructure.ViewNode();
        set(root, "mChildren", fields);
        set(root, "mWebDomain", webDomain);
        // WindowNode is created with Unsafe.allocateInstance, which runs no constructor, so every
        // field stays at its default until mRoot is set below.
        Field unsafeField = Class.forName("sun.misc.Unsafe").getDeclaredField("theUnsafe");
        unsafeField.setAccessible(true);
        Object unsafe = unsafeField.get(null);
        Object window = unsafe.getClass().getMethod("allocateInstance", Class.class)
                .invoke(unsafe, AssistStructure.WindowNode.class);
        set(window, "mRoot", root);
        AssistStructure structure = new AssistStructure();
        set(structure, "mHaveData", true);
        set(structure, "mActivityComponent", new ComponentName(pkg, pkg + ".LoginActivity"));
        ((List) readField(structure, "mWindowNodes")).add(window);
        return structure;
    }

    static Object readField(Object target, String name) throws Exception {
        Field field = target.getClass().getDeclaredField(name);
        field.setAccessible(true);
        return field.get(target);
    }

    /**
     * Username sits at id 1 and password at id 2; the locked test checks these ids as the save
     * info's optional and required ids.
     */
    static AssistStructure loginScreen(String pkg, String username, String password) throws Exception {
        return screen(pkg, null,
                view(1, "android.widget.EditText", new String[]{"username"}, 0, null, username),
                view(2, "android.widget.EditText", new String[]{"password"}, 0, null, password));
    }

    /** Stores the vault as the Dart side's syncVaultSnapshot does; this also creates the session key. */
    static void saveVault(boolean biometric, Map... logins) throws Exception {
        AutofillStore.INSTANCE.saveSnapshot(RuntimeEnvironment.getApplication(), Arrays.asList(logins), biometric);
    }

    static Map<String, Object> login(String id, String username, String password, String url) {
        Map<String, Object> map = new LinkedHashMap<>();
        map.put("id", id);
        map.put("title", "Login " + username);
        map.put("username", username);
        map.put("password", password);
        // Each login has exactly one URL; the title is never read by the fill tests.
        map.put("urls", Collections.singletonList(url));
        return map;
    }

    static FillResponse fill(AssistStructure structure) {
        // A one-element array holds the answer, because the lambda can only capture effectively
        // final variables.
        Object[] answer = new Object[1];
        IFillCallback callback = (IFillCallback) Proxy.newProxyInstance(IFillCallback.class.getClassLoader(),
                new Class<?>[]{IFillCallback.class}, (proxy, method, args) -> {
                    if (method.getName().equals("onSuccess")) {
                        // A null response is stored as the string "null", so the assertion below
                        // can tell "answered with nothing" apart from "never answered".
                        answer[0] = args[0] == null ? "null" : args[0];
                    }
                    return null;
                });
        RootKeyAutofillService service = Robolectric.setupService(RootKeyAutofillService.class);
        FillContext context = new FillContext(1, structure, new AutofillId(1));
        service.onFillRequest(new FillRequest(1, new ArrayList<>(Collections.singletonList(context)), new ArrayList<>(), null, 0, null, null),
                new CancellationSignal(), new FillCallback(callback, 1));
        // Checked right after onFillRequest returns, without idling any looper, so the service
        // must answer before that call returns.
        assertNotNull("the fill request was answered", answer[0]);
        // Returns null both for a null response and for the "null" marker, which is how the
        // refusal test reads a refused fill.
        return answer[0] instanceof FillResponse ? (FillResponse) answer[0] : null;
    }

    /**
     * Returns "ok" on success, the failure message on failure, and null if neither callback ran.
     */
    static String save(AssistStructure structure, String datasetId) throws Exception {
        String[] answer = new String[1];
        ISaveCallback callback = (ISaveCallback) Proxy.newProxyInstance(ISaveCallback.class.getClassLoader(),
                new Class<?>[]{ISaveCallback.class}, (proxy, method, args) -> {
                    if (method.getName().equals("onSuccess")) {
                        answer[0] = "ok";
                    } else if (method.getName().equals("onFailure")) {
                        answer[0] = String.valueOf(args[0]);
                    }
                    return null;
                });
        // SaveCallback's constructor cannot be reached from test code, so it is opened through
        // reflection to wrap the proxy.
        Constructor<SaveCallback> ctor = SaveCallback.class.getDeclaredConstructor(ISaveCallback.class);
        ctor.setAccessible(true);
        RootKeyAutofillService service = Robolectric.setupService(RootKeyAutofillService.class);
        ArrayList<FillContext> contexts = new ArrayList<>(Collections.singletonList(new FillContext(1, structure, new AutofillId(1))));
        // The single dataset id passed here comes back as the queued entry's itemId ("a1" in the
        // queue test).
        service.onSaveRequest(new SaveRequest(contexts, null, new ArrayList<>(Collections.singletonList(datasetId))),
                ctor.newInstance(callback));
        return answer[0];
    }

    /** Dart's drainPendingSaves call on the autofill channel. */
    static Object drain(MainActivity activity) {
        // Calls the channel method on the same router Dart uses and returns the reply value, which
        // is a list of maps, one for each queued login.
        return activity.flutterEngine.router.invokeFromDart("cn.garnovel.rootkey.autofill", "drainPendingSaves", null).value;
    }

    // --- the jobs ---

    @Test
    public void lockedStoreOffersOneUnlockDatasetAndAsksToSave() throws Exception {
        // Nothing has been saved, so the store is locked: one dataset opens the authentication
        // screen and fills both fields with null values.
        FillResponse response = fill(loginScreen(APP, null, null));

        List<Dataset> datasets = response.getDatasets();
        assertEquals(1, datasets.size());
        assertNotNull("unlock opens the auth screen", datasets.get(0).getAuthentication());
        assertEquals(Arrays.asList(null, null), datasets.get(0).getFieldValues());
        // The password field (id 2) is required for saving, and the username field (id 1) is
        // optional.
        assertEquals(Collections.singletonList(new AutofillId(2)), Arrays.asList(response.getSaveInfo().getRequiredIds()));
        assertEquals(Collections.singletonList(new AutofillId(1)), Arrays.asList(response.getSaveInfo().getOptionalIds()));
    }

    @Test
    public void unlockedStoreOffersTheAppsAccountsAndAPickDataset() throws Exception {
        // Seven logins name APP and b1 is a web URL. c1 is dropped for its empty password, which
        // leaves six; the first five in order (a1, d1 to d4) become datasets, d5 is cut, and the
        // pick dataset follows.
        saveVault(false,
                login("a1", "alice", "pw-alice", "androidapp://" + APP),
                login("b1", "bob", "pw-bob", "https://example.org"),
                login("c1", "carol", "", "androidapp://" + APP),
                login("d1", "dan", "pw-dan", "androidapp://" + APP),
                login("d2", "dave", "pw-dave", "androidapp://" + APP),
                login("d3", "dora", "pw-dora", "androidapp://" + APP),
                login("d4", "dirk", "pw-dirk", "androidapp://" + APP),
                login("d5", "dina", "pw-dina", "androidapp://" + APP));

        List<Dataset> datasets = fill(loginScreen(APP, null, null)).getDatasets();

        // The sixth dataset (index 5) is the pick dataset; it alone carries an authentication
        // intent, while account datasets fill directly.
        assertEquals("five of the app's six accounts, then the pick dataset", 6, datasets.size());
        assertEquals("a1", datasets.get(0).getId());
        assertEquals("carol has no password", "d1", datasets.get(1).getId());
        assertEquals(Arrays.asList(AutofillValue.forText("alice"), AutofillValue.forText("pw-alice")),
                datasets.get(0).getFieldValues());
        assertNull(datasets.get(0).getAuthentication());
        assertNotNull(datasets.get(5).getAuthentication());
    }

    @Test
    public void trustedBrowserFillMatchesTheSiteAndItsParentDomains() throws Exception {
        PackageInfo browser = new PackageInfo();
        browser.packageName = "com.android.chrome";
        browser.applicationInfo = new ApplicationInfo();
        browser.applicationInfo.packageName = browser.packageName;
        // Installs the browser as a system app so the service accepts the webDomain it reports.
        browser.applicationInfo.flags = ApplicationInfo.FLAG_SYSTEM;
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(browser);
        saveVault(false,
                login("a1", "alice", "pw-alice", "https://example.com/login"),
                login("b1", "bob", "pw-bob", "androidapp://com.android.chrome"),
                login("c1", "carol", "pw-carol", "https://notexample.com"));

        // login.example.com matches a1's example.com as a parent domain. b1's app URL for the
        // browser package does not count, and notexample.com only shares a suffix without the dot
        // boundary, so both are left out.
        List<Dataset> datasets = fill(screen("com.android.chrome", "login.example.com",
                view(1, "android.widget.EditText", new String[]{"username"}, 0, null, null),
                view(2, "android.widget.EditText", new String[]{"password"}, 0, null, null))).getDatasets();

        // a1 plus the pick dataset.
        assertEquals(2, datasets.size());
        assertEquals("a1", datasets.get(0).getId());
    }

    @Test
    public void appLoginsNeedTheStoredSignatureButRememberedUsernamesStillMatch() {
        List<Credential> logins = Arrays.asList(
                new Credential("a1", "", "alice", "pw", Collections.singletonList("androidapp://" + APP), new ArrayList<>(Collections.singletonList(null))),
                new Credential("b1", "", "bob", "pw", Collections.singletonList("https://example.org"), new ArrayList<>(Collections.singletonList("example.org"))));
        // impostor passes "bb" where the buildCredentials call passes "aa".
        AutofillSite impostor = new AutofillSite(null, APP, "bb", null);

        // With "bb" against "aa", a1 is refused even though its URL names APP, and b1's web URL
        // does not match the app either, so the list is empty.
        assertEquals(Collections.emptyList(), FillPlanner.buildCredentials(logins, impostor, Collections.emptySet(), "aa"));
        // b1 comes back for impostor only because the set passed in holds its username "bob".
        assertEquals(Collections.singletonList(logins.get(1)),
                FillPlanner.buildCredentials(logins, impostor, Collections.singleton("bob"), "aa"));
        // A site built with "aa", matching the last argument, gets a1.
        assertEquals(Collections.singletonList(logins.get(0)),
                FillPlanner.buildCredentials(logins, new AutofillSite(null, APP, "aa", null), Collections.emptySet(), "aa"));
    }

    @Test
    public void fillIsRefusedWithoutFieldsAndForOwnOrBlocklistedApps() throws Exception {
        // A TextView hinted "Name" gives neither a username nor a password field, so the fill is
        // answered with null; the service's own package and the settings app are refused the same
        // way.
        assertNull(fill(screen(APP, null, view(1, "android.widget.TextView", null, 0, "Name", null))));
        assertNull(fill(loginScreen("cn.garnovel.rootkey", null, null)));
        assertNull(fill(loginScreen("com.android.settings", null, null)));
    }

    @Test
    public void savedLoginIsQueuedThenDrainedByTheApp() throws Exception {
        // The activity is set up so its flutterEngine router exists for drain.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();

        assertEquals("ok", save(loginScreen(APP, "alice", "s3cret"), "a1"));
        // Runs whatever the save posted to the main looper before the queue is read.
        shadowOf(Looper.getMainLooper()).idle();

        List<?> drained = (List<?>) drain(activity);
        assertEquals(1, drained.size());
        Map<?, ?> entry = (Map<?, ?>) drained.get(0);
        assertEquals("alice", entry.get("username"));
        assertEquals("s3cret", entry.get("password"));
        // The service is built from the screen's package, and the title is the bare package name.
        assertEquals("androidapp://" + APP, entry.get("service"));
        assertEquals(APP, entry.get("title"));
        assertEquals("a1", entry.get("itemId"));
        // Draining empties the queue, so a second drain returns an empty list.
        assertEquals("the queue is empty once drained", 0, ((List<?>) drain(activity)).size());
    }

    @Test
    public void saveReportsTheFailureWhenTheQueueCannotBeSealed() throws Exception {
        // With the AndroidKeyStore provider removed, sealing the queue fails and the service
        // answers onFailure with the autofill_save_failed text.
        Security.removeProvider("AndroidKeyStore");

        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.autofill_save_failed),
                save(loginScreen(APP, "alice", "s3cret"), "a1"));
        // An empty password stores nothing, so the save still succeeds even without the keystore.
        assertEquals("without a password nothing is stored", "ok", save(loginScreen(APP, "alice", ""), "a1"));
    }

    // --- the field detection the jobs rest on ---

    static ScanResult scan(AssistStructure.ViewNode... fields) throws Exception {
        // Calls the scanner directly on a one-window screen under APP, without running the
        // service.
        return RootKeyAutofillService.parseStructure(screen(APP, null, fields));
    }

    @Test
    public void autofillHintsComeFirstAndTheFirstFieldOfEachKindWins() throws Exception {
        // Node 1 is taken as the username through its "emailAddress" hint even though its hint
        // text says "password", because hints are read first. Node 3's username hint loses because
        // node 1 already filled that slot.
        ScanResult result = scan(
                view(1, "android.widget.EditText", new String[]{"custom", "emailAddress"}, 0, "password", "a@b.c"),
                view(2, "android.widget.EditText", new String[]{"current-password"}, 0, null, "pw"),
                view(3, "android.widget.EditText", new String[]{"username"}, 0, null, "other"));
        assertEquals(new AutofillId(1), result.usernameId);
        assertEquals("a@b.c", result.usernameValue);
        assertEquals(new AutofillId(2), result.passwordId);
        assertEquals("pw", result.passwordValue);
        assertEquals(APP, result.packageName);
    }

    @Test
    public void htmlInputsAreReadByTypeThenAutocompleteThenNameAndId() throws Exception {
        // Attribute names and values are matched regardless of case ("TYPE", "Email").
        ScanResult byType = scan(html(1, "TYPE", "Email"), html(2, "type", "password"));
        assertEquals(new AutofillId(1), byType.usernameId);
        assertEquals(new AutofillId(2), byType.passwordId);

        ScanResult byAutocomplete = scan(html(1, "autocomplete", "new-password"), html(2, "autocomplete", "username"));
        assertEquals(new AutofillId(1), byAutocomplete.passwordId);
        assertEquals(new AutofillId(2), byAutocomplete.usernameId);

        // name "q" with id "search" classifies nothing; "login_field" makes a username, and no
        // password is found.
        ScanResult byName = scan(html(1, "name", "q", "id", "search"), html(2, "name", "login_field"));
        assertEquals(new AutofillId(2), byName.usernameId);
        assertNull(byName.passwordId);
    }

    @Test
    public void editTextInputTypesAndWordsDecideWhenNoHintDoes() throws Exception {
        int text = InputType.TYPE_CLASS_TEXT;
        // With no hints, the input type variation decides: web email gives a username and visible
        // password gives a password.
        ScanResult byType = scan(
                view(1, "android.widget.EditText", null, text | InputType.TYPE_TEXT_VARIATION_WEB_EMAIL_ADDRESS, null, null),
                view(2, "android.widget.EditText", null, text | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD, null, null));
        assertEquals(new AutofillId(1), byType.usernameId);
        assertEquals(new AutofillId(2), byType.passwordId);

        // The TextView hinted "Password" is ignored (the password goes to node 3, not node 1). The
        // numeric password-type field is classified by its hint words, and the custom MyEditText
        // class still counts as an input.
        ScanResult byWords = scan(
                view(1, "android.widget.TextView", null, text, "Password", null),
                view(2, "android.widget.EditText", null, InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD, "手机号", null),
                view(3, "com.example.MyEditText", null, text, "Your user or password", null));
        assertEquals("a numeric field falls through to its words", new AutofillId(2), byWords.usernameId);
        assertEquals("password words beat username words", new AutofillId(3), byWords.passwordId);
    }
}
