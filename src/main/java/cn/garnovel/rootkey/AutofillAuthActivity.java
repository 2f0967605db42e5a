/*
 * Activity launched for an autofill request that unlocks the saved accounts and hands one back to
 * the autofill framework as a dataset. onCreate reads the target field ids, the requesting site
 * and the mode from intent extras, and cancels if there are no fields to fill. It then uses a
 * snapshot decrypted with the cached session key, or shows a strong-biometric prompt with a
 * decrypt cipher, or falls back to action buttons. showCandidates builds the match list with
 * search (filterList and resizeListView keep it current), and returnResult optionally records the
 * chosen username for the app before finishing with the dataset. autofillIds and target are set in
 * onCreate and must be set before showCandidates or returnResult run.
 */
package cn.garnovel.rootkey;

import android.content.Intent;
import android.content.SharedPreferences;
import android.hardware.biometrics.BiometricManager;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.autofill.AutofillId;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;

import javax.crypto.Cipher;

import unnamed.AutofillDatasets;
import unnamed.AutofillFields;
import unnamed.AutofillSite;
import unnamed.AutofillStore;
import unnamed.AuthCallback;
import unnamed.BaseActivity;
import unnamed.BiometricHelper;
import unnamed.BiometricManagerCompat;
import unnamed.ButtonListener;
import unnamed.CandidateAdapter;
import unnamed.FillPlanner;
import unnamed.CipherCryptoObject;
import unnamed.Credential;
import unnamed.EditorActionListener;
import unnamed.InsetsCompat;
import unnamed.InsetsListener;
import unnamed.ItemClickListener;
import unnamed.ListController;
import unnamed.ListOps;
import unnamed.CredentialUtils;
import unnamed.PromptInfoBuilder;
import unnamed.ScrollListener;
import unnamed.SearchWatcher;
import unnamed.WindowUtils;
import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;
import kotlin.text.StringsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.collections.EmptySet;

public final class AutofillAuthActivity extends BaseActivity {

    /**
     * Username and password field ids taken from the intent. Readers throw an
     * uninitialized-property exception if onCreate has not assigned it yet.
     */
    public AutofillFields autofillIds;

    /**
     * Identity of the requesting site: web domain, package, signature and untrusted web value. It
     * decides which credentials count as matches and whether a mapping is persisted.
     */
    public AutofillSite target;

    /**
     * Optional name of the requesting site. It is used in the prompt subtitle and the list heading
     * and may be null.
     */
    public String label;

    /**
     * When the mode is "unlock", showCandidates returns a single match without showing the list.
     * Any other mode always shows the list.
     */
    public String mode = "unlock";

    /**
     * Keyboard height in pixels, read by resizeListView. A value of zero or less means no keyboard
     * is taken into account.
     */
    public int imeHeight;

    public ListController listController;

    @Override
    public final void onCreate(Bundle state) {
        super.onCreate(state);
        setContentView(R.layout.activity_autofill_auth);
        WindowUtils.applyWindowFlags(getWindow(), false);
        InsetsCompat.setOnApplyInsetsListener(findViewById(R.id.account_list_root), new InsetsListener(0, this));
        // API 33 and later use the typed getParcelableExtra, while older versions use the untyped
        // call with a cast. Either id may come back null.
        autofillIds = new AutofillFields(Build.VERSION.SDK_INT >= 33 ? getIntent().getParcelableExtra("rk_username_id", AutofillId.class) : (AutofillId) getIntent().getParcelableExtra("rk_username_id"),
                Build.VERSION.SDK_INT >= 33 ? getIntent().getParcelableExtra("rk_password_id", AutofillId.class) : (AutofillId) getIntent().getParcelableExtra("rk_password_id"));
        target = new AutofillSite(getIntent().getStringExtra("rk_web"), getIntent().getStringExtra("rk_pkg"), getIntent().getStringExtra("rk_sig"), getIntent().getStringExtra("rk_untrusted_web"));
        label = getIntent().getStringExtra("rk_label");
        String stringExtra = getIntent().getStringExtra("rk_mode");
        // A missing mode extra falls back to "unlock", so single-match auto-return is the default.
        if (stringExtra == null) {
            stringExtra = "unlock";
        }
        mode = stringExtra;
        findViewById(R.id.account_list_root).setOnClickListener(new ButtonListener(this, 0));
        AutofillFields autofillFields = autofillIds;
        if (autofillFields == null) {
            Intrinsics.throwUninitializedPropertyAccessException("ids");
            throw null;
        }
        // With neither field present there is nothing to fill, so the request is cancelled instead
        // of returning an empty dataset.
        if (autofillFields.usernameId == null && autofillFields.passwordId == null) {
            setResult(RESULT_CANCELED);
            finish();
            return;
        }
        // If a session key is cached and its snapshot loads, the list is shown directly and no
        // authentication prompt appears.
        byte[] sessionKey = AutofillStore.sessionKey;
        List accounts;
        if (sessionKey == null) {
            accounts = null;
        } else {
            accounts = AutofillStore.loadSnapshot(this, sessionKey);
        }
        if (accounts != null) {
            showCandidates(accounts);
            return;
        }
        Cipher cipher = null;
        // A cipher is only requested when the store allows biometrics. The prompt is then shown
        // only if strong biometrics are also currently available.
        if (AutofillStore.canUseBiometric(this)) {
            cipher = AutofillStore.getBioDecryptCipher(this);
        }
        boolean canAuthenticate = BiometricManagerCompat.getInstance(this).canAuthenticate(BiometricManager.Authenticators.BIOMETRIC_STRONG) == BiometricManager.BIOMETRIC_SUCCESS;
        if (cipher != null && canAuthenticate) {
            BiometricHelper prompt = new BiometricHelper(this, CredentialUtils.getMainExecutor(this), new AuthCallback(this));
            PromptInfoBuilder builder = new PromptInfoBuilder();
            builder.title = getString(R.string.autofill_auth_title);
            // The subtitle uses the named variant when a label was passed, otherwise the generic
            // text.
            String subtitle = label != null ? getString(R.string.autofill_auth_subtitle_named, label) : null;
            if (subtitle == null) {
                subtitle = getString(R.string.autofill_auth_subtitle);
            }
            builder.subtitle = subtitle;
            builder.negativeButtonText = getString(R.string.autofill_auth_negative);
            builder.allowedAuthenticators = BiometricManager.Authenticators.BIOMETRIC_STRONG;
            // The decrypt cipher is wrapped so the prompt authenticates it together with the user.
            CipherCryptoObject cipherCryptoObject = new CipherCryptoObject(cipher);
            prompt.authenticate(builder.build(), cipherCryptoObject);
            return;
        }
        // Reached when the cipher or strong biometrics is missing, so the user gets buttons
        // instead of a prompt.
        showPromptButtons();
    }

    public final void showCandidates(List list) {
        AutofillSite autofillSite = target;
        if (autofillSite == null) {
            Intrinsics.throwUninitializedPropertyAccessException("target");
            throw null;
        }
        String packageName = autofillSite.pkg;
        // Usernames already recorded for this package, signature and untrusted web. With no
        // package the set is empty and no stored signature is looked up.
        Set set = packageName != null ? AutofillStore.getStoredSet(this, packageName, autofillSite.sig, autofillSite.untrustedWeb) : EmptySet.INSTANCE;
        String storedSignature = packageName != null ? AutofillStore.getStoredSignature(this, packageName) : null;
        List filter = FillPlanner.buildCredentials(list, autofillSite, set, storedSignature);
        // For example, in unlock mode a single matching credential is returned at once with
        // persistMapping false. Two matches, or zero, show the list.
        if (Intrinsics.areEqual(mode, "unlock") && filter.size() == 1) {
            returnResult((Credential) filter.get(0), false);
            return;
        }
        findViewById(R.id.no_account_text).setVisibility(View.GONE);
        findViewById(R.id.account_list_panel).setVisibility(View.VISIBLE);
        TextView scanPrompt = (TextView) findViewById(R.id.scan_prompt);
        if (label == null) {
            scanPrompt.setVisibility(View.GONE);
        } else {
            scanPrompt.setText(getString(R.string.autofill_auth_title_named, label));
        }
        // Matches come first, then every other credential whose username is not among the matches.
        // For example, with list [A(user x), B(user y), C(user x)] and matches [A], extras is [B].
        // C is dropped because it shares a username with a match.
        ArrayList allUsernames = new ArrayList(CollectionsKt.collectionSizeOrDefault(filter, 10));
        for (Object item : filter) {
            allUsernames.add(((Credential) item).username);
        }
        Set allUsernamesSet = CollectionsKt.toSet(allUsernames);
        ArrayList extras = new ArrayList();
        for (Object next : list) {
            if (!allUsernamesSet.contains(((Credential) next).username)) {
                extras.add(next);
            }
        }
        ArrayList items = ListOps.plus(filter, extras);
        ListView listView = (ListView) findViewById(R.id.list_view);
        TextView count = (TextView) findViewById(R.id.count);
        // The adapter is also given the matched usernames, alongside the full ordered item list.
        CandidateAdapter adapter = new CandidateAdapter(items, allUsernamesSet);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new ItemClickListener(this, adapter));
        listController = new ListController(this, listView, adapter);
        EditText searchBox = (EditText) findViewById(R.id.search);
        searchBox.addTextChangedListener(new SearchWatcher(adapter, items, count, list, this, listView));
        searchBox.setOnEditorActionListener(new EditorActionListener(this));
        listView.setOnScrollListener(new ScrollListener(this));
        // An initial pass with an empty query shows every item and sizes the list before any
        // typing.
        filterList(adapter, items, count, list, this, listView, "");
    }

    public static final void filterList(CandidateAdapter adapter, ArrayList all, TextView count, List list2, AutofillAuthActivity activity, ListView listView, String query) {
        List filteredItems;
        // The query is trimmed and lowercased with Locale.ROOT, and titles, subtitles and hints
        // are lowercased the same way, so matching ignores case. An empty query reuses the full
        // list unchanged.
        String queryNormalized = StringsKt.trim(query).toString().toLowerCase(Locale.ROOT);
        if (queryNormalized.length() == 0) {
            filteredItems = all;
        } else {
            filteredItems = new ArrayList();
            Iterator it = all.iterator();
            while (it.hasNext()) {
                Credential credential = (Credential) it.next();
                Locale locale = Locale.ROOT;
                String titleLower = credential.title.toLowerCase(locale);
                // A credential matches on its title or subtitle first. Only if both miss are its
                // hints scanned, stopping at the first hint that contains the query.
                if (StringsKt.contains(titleLower, queryNormalized, false) || StringsKt.contains(credential.subtitle.toLowerCase(locale), queryNormalized, false)) {
                    filteredItems.add(credential);
                } else if (!credential.hints.isEmpty()) {
                    Iterator hints = credential.hints.iterator();
                    boolean hit;
                    while (true) {
                        if (!hints.hasNext()) {
                            hit = false;
                            break;
                        }
                        if (StringsKt.contains(((String) hints.next()).toLowerCase(Locale.ROOT), queryNormalized, false)) {
                            hit = true;
                            break;
                        }
                    }
                    if (hit) {
                        filteredItems.add(credential);
                    }
                }
            }
        }
        adapter.items = filteredItems;
        adapter.notifyDataSetChanged();
        // The message view is visible only when the filter leaves no rows. It reads "no accounts"
        // when the source list is empty, otherwise "select account".
        count.setVisibility(adapter.items.size() != 0 ? View.GONE : View.VISIBLE);
        count.setText(list2.isEmpty() ? R.string.account_list_no_accounts : R.string.account_list_select_account);
        resizeListView(activity, listView, adapter);
    }

    public static final void resizeListView(AutofillAuthActivity activity, ListView listView, CandidateAdapter adapter) {
        float density = activity.getResources().getDisplayMetrics().density;
        // Rows are sized at 64 dp. For example, at density 2 a row is 128 px; with a 2000 px
        // screen the cap is 1100 px. With an 800 px keyboard it becomes min(1100, max(2000 - 800 -
        // 380, 128)) = 820 px.
        int rowHeightPx = (int) (64.0f * density);
        int screenHeight = activity.getResources().getDisplayMetrics().heightPixels;
        int maxForScreen = (int) (screenHeight * 0.55);
        int imeHeightSnapshot = activity.imeHeight;
        int maxRows;
        if (imeHeightSnapshot <= 0) {
            maxRows = maxForScreen;
        } else {
            // keep the list above the keyboard, but at least one row high
            maxRows = Math.min(maxForScreen, Math.max(screenHeight - imeHeightSnapshot - ((int) (density * 190.0f)), rowHeightPx));
        }
        ViewGroup.LayoutParams params = listView.getLayoutParams();
        // The height fits all rows up to the cap, so ten 128 px rows (1280 px) are clipped to 820
        // px. An empty list gets height 0.
        params.height = Math.min(adapter.items.size() * rowHeightPx, maxRows);
        listView.setLayoutParams(params);
    }

    public final void returnResult(Credential credential, boolean persistMapping) {
        AutofillSite site = target;
        if (site == null) {
            Intrinsics.throwUninitializedPropertyAccessException("target");
            throw null;
        }
        String pkg = site.pkg;
        // The mapping is written only when requested, when the site has no web domain, and when
        // both package and signature are known. The username is then added to the set stored under
        // mappingKey.
        if (persistMapping && site.web == null && pkg != null) {
            String sig = site.sig;
            String username = credential.username;
            String untrustedWeb = site.untrustedWeb;
            if (sig != null) {
                String key = AutofillStore.mappingKey(pkg, sig, untrustedWeb);
                SharedPreferences prefs = getSharedPreferences("rootkey_autofill", 0);
                Set saved = EmptySet.INSTANCE;
                Set<String> stringSet = prefs.getStringSet(key, saved);
                if (stringSet != null) {
                    saved = stringSet;
                }
                SharedPreferences.Editor editor = getSharedPreferences("rootkey_autofill", 0).edit();
                // A new set is written instead of modifying the one from getStringSet, which
                // Android does not allow to be changed. Adding a username that is already present
                // leaves the set unchanged.
                LinkedHashSet updated = new LinkedHashSet<>(MapsKt.mapCapacity(saved.size() + 1));
                updated.addAll(saved);
                updated.add(username);
                editor.putStringSet(key, updated).apply();
            }
        }
        Intent result = new Intent();
        AutofillFields autofillFields = autofillIds;
        if (autofillFields == null) {
            Intrinsics.throwUninitializedPropertyAccessException("ids");
            throw null;
        }
        // The dataset is built for the stored field ids and placed under the framework's
        // authentication result extra, then the activity finishes with RESULT_OK.
        result.putExtra("android.view.autofill.extra.AUTHENTICATION_RESULT", AutofillDatasets.createDataset(this, credential, autofillFields));
        setResult(RESULT_OK, result);
        finish();
    }

    public final void showPromptButtons() {
        findViewById(R.id.account_list_panel).setVisibility(View.GONE);
        findViewById(R.id.no_account_text).setVisibility(View.VISIBLE);
        // The two buttons get listener codes 1 and 2. The root view uses code 0.
        findViewById(R.id.action_create_account).setOnClickListener(new ButtonListener(this, 1));
        findViewById(R.id.action_biometric_unlock).setOnClickListener(new ButtonListener(this, 2));
    }

    public static final int NONE;

    static {
        NONE = 0;
    }
}
