/*
 * Implements an Android autofill service that, for a fill request, finds one username and one
 * password field in the newest view structure and then offers stored credentials or an unlock
 * entry; for a save request it queues the typed credentials. parseStructure walks every window's
 * view tree through the recursive scanViewNode, and all of them share one ScanResult that keeps
 * the first username field and the first password field it meets. Both handlers ignore this app's
 * own package, a null package and packages in FillPlanner.blocklist. Both build a site label
 * through FillPlanner, falling back to the application label or the package name.
 */
package cn.garnovel.rootkey;

import android.app.assist.AssistStructure;
import android.content.ComponentName;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.CancellationSignal;
import android.service.autofill.AutofillService;
import android.service.autofill.FillCallback;
import android.service.autofill.FillContext;
import android.service.autofill.FillRequest;
import android.service.autofill.FillResponse;
import android.service.autofill.SaveCallback;
import android.service.autofill.SaveInfo;
import android.service.autofill.SaveRequest;
import android.text.InputType;
import android.util.Pair;
import android.view.View;
import android.view.ViewStructure;
import android.view.autofill.AutofillId;
import android.view.autofill.AutofillValue;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import unnamed.AutofillDatasets;
import unnamed.AutofillFields;
import unnamed.AutofillSite;
import unnamed.AutofillStore;
import unnamed.Credential;
import unnamed.FieldKind;
import unnamed.FillPlanner;
import unnamed.ScanResult;
import kotlin.collections.ArraysKt;
import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;
import kotlin.text.StringsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.collections.EmptyList;
import kotlin.collections.EmptySet;

/**
 * Declares no fields. Any state that lasts across requests is read from AutofillStore (its session
 * key and files), so each callback works only from its request and that store.
 */
public final class RootKeyAutofillService extends AutofillService {

    /**
     * Builds at most five credential datasets plus a "pick" authentication dataset when the
     * session key opens a snapshot, and otherwise one "unlock" dataset. It attaches SaveInfo
     * whenever a password field was found.
     */
    @Override
    public void onFillRequest(FillRequest request,
                              CancellationSignal cancellationSignal,
                              FillCallback callback) {
        AssistStructure structure = null;
        List<FillContext> contexts = request.getFillContexts();
        // Only the last fill context is used, since it carries the newest structure of the
        // session; earlier contexts are ignored here.
        FillContext ctx = contexts.isEmpty() ? null : contexts.get(contexts.size() - 1);
        if (ctx != null) {
            structure = ctx.getStructure();
        }
        // Passing null to onSuccess tells the framework there is nothing to offer, which ends the
        // request without an error.
        if (structure == null) { callback.onSuccess(null); return; }

        ScanResult scan = parseStructure(structure);
        AutofillId usernameId = scan.usernameId;
        AutofillId passwordId = scan.passwordId;
        AutofillFields allFields = new AutofillFields(usernameId, passwordId);
        String packageName = scan.packageName;
        String webDomain = scan.webDomain;

        // A screen with neither kind of field gets no response, so no dataset appears on unrelated
        // inputs.
        if (usernameId == null && passwordId == null) { callback.onSuccess(null); return; }
        // Refuses to fill into this app's own screens.
        if (Intrinsics.areEqual(packageName, getPackageName())) { callback.onSuccess(null); return; }
        if (packageName == null || FillPlanner.blocklist.contains(packageName)) {
            callback.onSuccess(null);
            return;
        }

        // With no session key and no wrapped key the sealed files can never be opened again: drop them
        if (AutofillStore.sessionKey == null && !AutofillStore.getBioKeyFile(this).exists()) {
            AutofillStore.clearFiles(this);
        }
        boolean isBrowserFill = AutofillStore.isTrustedBrowser(this, packageName);
        String label = FillPlanner.labelFor(packageName, webDomain, isBrowserFill);
        String fallLabel = FillPlanner.fallbackLabel(packageName, webDomain, isBrowserFill);
        // The signature hash is looked up only when labelFor gave no label, so a site named by
        // label never needs a package signing lookup.
        String signature = label == null && packageName != null
                ? AutofillStore.getSignatureHash(this, packageName)
                : null;
        AutofillSite site = new AutofillSite(label, packageName, signature, fallLabel);
        // Display label precedence is label, then fallLabel, then the installed application label.
        // For example, with both labels null and package "com.example.app" not installed,
        // getApplicationInfo throws and the label becomes "com.example.app".
        String siteLabel = label;
        if (siteLabel == null) {
            if (fallLabel == null) {
                if (packageName != null) {
                    try {
                        PackageManager packageManager = getPackageManager();
                        siteLabel = packageManager.getApplicationLabel(
                                packageManager.getApplicationInfo(packageName, 0)).toString();
                    } catch (Exception error) {
                        siteLabel = packageName;
                    }
                } else {
                    siteLabel = null;
                }
            } else {
                siteLabel = fallLabel;
            }
        }

        FillResponse.Builder response = new FillResponse.Builder();
        byte[] sessionKey = AutofillStore.sessionKey;
        // No session key means no snapshot is even tried. A null snapshot (locked, or a failed
        // load) sends the flow to the unlock branch below.
        ArrayList snapshot = sessionKey == null ? null : AutofillStore.loadSnapshot(this, sessionKey);
        if (snapshot != null) {
            List<Credential> creds = FillPlanner.buildCredentials(
                    snapshot, site,
                    packageName != null
                            ? AutofillStore.getStoredSet(this, packageName, signature, fallLabel)
                            : EmptySet.INSTANCE,
                    packageName != null
                            ? AutofillStore.getStoredSignature(this, packageName)
                            : null);
            // Caps the inline datasets: if buildCredentials returns eight matches, only the first
            // five, in its order, are offered.
            creds = CollectionsKt.take(creds, 5);
            for (Credential credential : creds) {
                response.addDataset(AutofillDatasets.createDataset(this, credential, allFields));
            }
            String pickText = getString(2131689510);
            // The "pick" dataset is added after the credentials, so it always comes last in the
            // list.
            response.addDataset(AutofillDatasets.createAuthDataset(
                    this, allFields, site, siteLabel, "pick", pickText));
        } else {
            // The unlock text names the site when a label could be resolved, and uses the plain
            // string resource otherwise.
            String unlockText = siteLabel != null
                    ? getString(2131689523, siteLabel)
                    : getString(2131689522);
            response.addDataset(AutofillDatasets.createAuthDataset(
                    this, allFields, site, siteLabel, "unlock", unlockText));
        }

        // Saving needs a password field, which is the one required id. The username field, when
        // present, is only optional.
        if (passwordId != null) {
            AutofillId optionalId = allFields.usernameId;
            Collection<?> optionalSet = optionalId != null
                    ? CollectionsKt.listOf(optionalId)
                    : EmptyList.INSTANCE;
            AutofillId[] optionalIds = optionalSet.toArray(new AutofillId[0]);
            SaveInfo.Builder saveBuilder = new SaveInfo.Builder(
                    SaveInfo.SAVE_DATA_TYPE_USERNAME | SaveInfo.SAVE_DATA_TYPE_PASSWORD,
                    new AutofillId[]{passwordId});
            // setOptionalIds is skipped for an empty array, because SaveInfo.Builder rejects empty
            // id arrays.
            if (optionalIds.length != 0) {
                saveBuilder.setOptionalIds(optionalIds);
            }
            // FLAG_SAVE_ON_ALL_VIEWS_INVISIBLE lets the save prompt fire once every tracked view
            // becomes invisible (for example, when a login form is replaced), not only when the
            // activity finishes.
            saveBuilder.setFlags(SaveInfo.FLAG_SAVE_ON_ALL_VIEWS_INVISIBLE);
            response.setSaveInfo(saveBuilder.build());
        }
        callback.onSuccess(response.build());
    }

    /**
     * Gathers the username, password, package and web domain across all fill contexts. It then
     * builds a value map keyed by site label or by app package and queues it through
     * AutofillStore.enqueuePending.
     */
    @Override
    public void onSaveRequest(SaveRequest request,
                              SaveCallback callback) {
        String valueUsername = null;
        String valuePassword = null;
        String callerPackage = null;
        String webDomain = null;
        String datasetId = null;

        // Contexts are read in order and later non-empty values overwrite earlier ones. If context
        // 1 holds username "alice" and context 2 a blank username, "alice" is kept because blank
        // usernames are skipped. A password only has to be non-empty, so a password made of spaces
        // is still taken.
        for (FillContext fillContext : request.getFillContexts()) {
            AssistStructure structure = fillContext.getStructure();
            ScanResult scan = parseStructure(structure);
            String pickerU = scan.usernameValue;
            String pickerP = scan.passwordValue;
            String pkg = scan.packageName;
            String domain = scan.webDomain;
            if (pickerU != null && !StringsKt.isBlank(pickerU)) valueUsername = pickerU;
            if (pickerP != null && pickerP.length() > 0) valuePassword = pickerP;
            if (pkg != null) callerPackage = pkg;
            if (domain != null) webDomain = domain;
        }

        String username = valueUsername;
        String password = valuePassword;
        String packageName = callerPackage;

        // Each early exit still calls onSuccess, so the framework ends the save without showing an
        // error.
        if (password == null || password.length() == 0) { callback.onSuccess(); return; }
        if (packageName == null || packageName.equals(getPackageName())) { callback.onSuccess(); return; }
        if (FillPlanner.blocklist.contains(packageName)) { callback.onSuccess(); return; }

        boolean isBrowserFill = AutofillStore.isTrustedBrowser(this, packageName);
        String label = FillPlanner.labelFor(packageName, webDomain, isBrowserFill);
        String fallLabel = FillPlanner.fallbackLabel(packageName, webDomain, isBrowserFill);
        // SaveRequest.getDatasetIds exists only from API 28 (P). When several ids are present, the
        // last one is used as the item id.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            List<String> datasetIds = request.getDatasetIds();
            if (datasetIds != null && !datasetIds.isEmpty()) {
                datasetId = datasetIds.get(datasetIds.size() - 1);
            }
        }
        // Unlike the fill path, the save path puts fallLabel straight into the label, so a site
        // with only a fallback label is still saved in the label form.
        if (label == null) {
            label = fallLabel;
        }

        Map<String, String> values;
        if (label != null) {
            // In the label form, service and title both hold the label. itemId may be null when no
            // dataset id was reported.
            values = MapsKt.mapOf(
                    new kotlin.Pair<>("username", username != null ? username : ""),
                    new kotlin.Pair<>("password", password),
                    new kotlin.Pair<>("service", label),
                    new kotlin.Pair<>("title", label),
                    new kotlin.Pair<>("itemId", datasetId));
        } else {
            String title;
            try {
                PackageManager packageManager = getPackageManager();
                title = packageManager.getApplicationLabel(
                        packageManager.getApplicationInfo(packageName, 0)).toString();
            } catch (Exception error) {
                title = packageName;
            }
            values = MapsKt.mapOf(
                    new kotlin.Pair<>("username", username != null ? username : ""),
                    new kotlin.Pair<>("password", password),
                    new kotlin.Pair<>("service", "androidapp://" + packageName),
                    new kotlin.Pair<>("title", title),
                    new kotlin.Pair<>("package", packageName),
                    new kotlin.Pair<>("sig", AutofillStore.getSignatureHash(this, packageName)),
                    new kotlin.Pair<>("itemId", datasetId));
        }

        // Failures from enqueuePending are reported through onFailure with a localized message
        // rather than thrown, so the framework gets an answer either way.
        try {
            AutofillStore.INSTANCE.enqueuePending(this, values);
            callback.onSuccess();
        } catch (Exception error) {
            String message = getString(R.string.autofill_save_failed);
            callback.onFailure(message);
        }
    }

    /** 递归扫描 ViewNode 树、识别用户名 / 密码字段。 */
    public static void scanViewNode(AssistStructure.ViewNode node, ScanResult result) {
        // The first non-blank web domain in pre-order wins. A blank domain counts as absent, so a
        // later node can still supply one.
        if (result.webDomain == null) {
            String webDomain = node.getWebDomain();
            if (webDomain != null) {
                if (StringsKt.isBlank(webDomain)) webDomain = null;
                if (webDomain != null) result.webDomain = webDomain;
            }
        }

        AutofillId autofillId = node.getAutofillId();
        // Only nodes with an autofill id are classified, but their children are scanned below
        // either way.
        if (autofillId != null) {
            String textValue = null;
            AutofillValue value = node.getAutofillValue();
            // Only text autofill values are captured. Toggle, list and date values leave textValue
            // null.
            if (value != null && value.isText()) {
                CharSequence cs = value.getTextValue();
                textValue = cs != null ? cs.toString() : null;
            }

            // Classification runs in stages (autofill hints, then HTML input attributes, then
            // EditText input type, then hint and id keywords), and each stage runs only while kind
            // is still NONE.
            FieldKind kind = FieldKind.NONE;
            String[] hintsArr = node.getAutofillHints();
            if (hintsArr != null) {
                for (String hint : hintsArr) {
                    if (hint == null) continue;
                    switch (hint) {
                        case View.AUTOFILL_HINT_USERNAME:
                        case View.AUTOFILL_HINT_EMAIL_ADDRESS:
                        case "email":
                            kind = FieldKind.USERNAME;
                            break;
                        case View.AUTOFILL_HINT_PASSWORD:
                        case "current-password":
                        case "new-password":
                            kind = FieldKind.PASSWORD;
                            break;
                    }
                    // The first recognised hint decides. Hints ["phone", "password"] give
                    // PASSWORD; unknown hints are skipped.
                    if (kind != FieldKind.NONE) break;
                }
            }

            if (kind == FieldKind.NONE) {
                ViewStructure.HtmlInfo htmlInfo = node.getHtmlInfo();
                // Only HTML input elements are considered, with the tag compared
                // case-insensitively.
                if (htmlInfo != null && StringsKt.equals(htmlInfo.getTag(), "input", true)) {
                    List<Pair<String, String>> htmlAttrs = htmlInfo.getAttributes();
                    Map<String, String> attrs;
                    if (htmlAttrs != null) {
                        // Attribute names and values are lowercased with Locale.ROOT so that, for
                        // example, TYPE="Password" matches. A null value becomes "", and a
                        // repeated name keeps its last value.
                        int capacity = MapsKt.mapCapacity(CollectionsKt.collectionSizeOrDefault(htmlAttrs, 10));
                        if (capacity < 16) capacity = 16;
                        LinkedHashMap<String, String> lowered = new LinkedHashMap<>(capacity);
                        for (Pair<String, String> pair : htmlAttrs) {
                            String firstStr = (String) pair.first;
                            String lowerKey = firstStr.toLowerCase(java.util.Locale.ROOT);
                            String secondStr = pair.second != null ? pair.second : "";
                            String lowerVal = secondStr.toLowerCase(java.util.Locale.ROOT);
                            lowered.put(lowerKey, lowerVal);
                        }
                        attrs = lowered;
                    } else {
                        attrs = MapsKt.emptyMap();
                    }
                    String type = attrs.get("type");
                    // The type attribute takes priority over autocomplete. type="text" with
                    // autocomplete="current-password" falls through and becomes PASSWORD on the
                    // substring check below.
                    if (Intrinsics.areEqual(type, "password")) {
                        kind = FieldKind.PASSWORD;
                    } else if (Intrinsics.areEqual(type, "email")) {
                        kind = FieldKind.USERNAME;
                    } else {
                        String autocomplete = attrs.get("autocomplete");
                        if (autocomplete == null) autocomplete = "";
                        if (StringsKt.contains(autocomplete, "password", false)) {
                            kind = FieldKind.PASSWORD;
                        } else if (StringsKt.contains(autocomplete, "username", false) || StringsKt.contains(autocomplete, "email", false)) {
                            kind = FieldKind.USERNAME;
                        } else {
                            String name = attrs.get("name");
                            if (name == null) name = "";
                            String id = attrs.get("id");
                            if (id == null) id = "";
                            // Name and id are joined with a space so a keyword in either counts.
                            // This stage can only find usernames, never passwords.
                            if (isUsernameHint(name + " " + id)) {
                                kind = FieldKind.USERNAME;
                            }
                        }
                    }
                }
            }

            if (kind == FieldKind.NONE) {
                String className = node.getClassName();
                // Native fields are checked only when the class name contains "EditText", which
                // also matches subclass names built on it.
                if (StringsKt.contains(className != null ? className : "", "EditText", false)) {
                    int inputTypeMask = node.getInputType();
                    // Splits the input type into class and variation bits. For example,
                    // TYPE_CLASS_TEXT | TYPE_TEXT_VARIATION_PASSWORD is 0x81, giving class 0x01
                    // and variation 0x80, which maps to PASSWORD. Non-text classes such as numbers
                    // are not matched here.
                    int inputVariation = inputTypeMask & InputType.TYPE_MASK_VARIATION;
                    int inputClass = inputTypeMask & InputType.TYPE_MASK_CLASS;

                    if (inputClass == InputType.TYPE_CLASS_TEXT) {
                        if (inputVariation == InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS) {
                            kind = FieldKind.USERNAME;
                        } else if (inputVariation == InputType.TYPE_TEXT_VARIATION_PASSWORD
                                || inputVariation == InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD) {
                            kind = FieldKind.PASSWORD;
                        } else if (inputVariation == InputType.TYPE_TEXT_VARIATION_WEB_EMAIL_ADDRESS) {
                            kind = FieldKind.USERNAME;
                        } else if (inputVariation == InputType.TYPE_TEXT_VARIATION_WEB_PASSWORD) {
                            kind = FieldKind.PASSWORD;
                        }
                    }

                    if (kind == FieldKind.NONE) {
                        List<String> parts = ArraysKt.asList(new String[]{node.getHint(), node.getIdEntry()});
                        String joined = CollectionsKt.joinToString(parts, " ", "", "", -1, "...", null);
                        String match = joined.toLowerCase(java.util.Locale.ROOT);
                        // Password keywords are tested before username keywords, so a hint like
                        // "user password" is classified as PASSWORD.
                        if (StringsKt.contains(match, "password", false) || StringsKt.contains(match, "passwd", false) || StringsKt.contains(match, "密码", false)) {
                            kind = FieldKind.PASSWORD;
                        } else if (isUsernameHint(match)) {
                            kind = FieldKind.USERNAME;
                        }
                    }
                }
            }

            switch (kind) {
                case USERNAME:
                    // Only the first field of each kind is kept, together with its text value;
                    // later matches of the same kind are ignored.
                    if (result.usernameId == null) {
                        result.usernameId = autofillId;
                        result.usernameValue = textValue;
                    }
                    break;
                case PASSWORD:
                    if (result.passwordId == null) {
                        result.passwordId = autofillId;
                        result.passwordValue = textValue;
                    }
                    break;
                case NONE:
                default:
                    // no-op
                    break;
            }
        }

        // Children are visited depth-first in index order, so "first" above means first in
        // pre-order.
        int child = 0;
        int childCount = node.getChildCount();
        while (child < childCount) {
            AssistStructure.ViewNode childNode = node.getChildAt(child);
            scanViewNode(childNode, result);
            child++;
        }
    }

    /**
     * Plain substring test that is case-sensitive for the Latin keywords, so callers pass
     * lowercased text, as at the HTML attribute and EditText hint stages. For example,
     * "login_field" and "username" both return true.
     */
    public static boolean isUsernameHint(String text) {
        return StringsKt.contains(text, "user", false)
                || StringsKt.contains(text, "email", false)
                || StringsKt.contains(text, "account", false)
                || StringsKt.contains(text, "login", false)
                || StringsKt.contains(text, "账号", false)
                || StringsKt.contains(text, "邮箱", false)
                || StringsKt.contains(text, "用户", false)
                || StringsKt.contains(text, "手机", false);
    }

    public static ScanResult parseStructure(AssistStructure structure) {
        // Every field starts out null, so a field left null after the scan means nothing of that
        // kind was found.
        ScanResult scan = new ScanResult();
        scan.usernameId = null;
        scan.passwordId = null;
        scan.usernameValue = null;
        scan.passwordValue = null;
        scan.webDomain = null;
        scan.packageName = null;

        ComponentName componentName = structure.getActivityComponent();
        // The package comes from the activity component that owns the structure, not from any view
        // node.
        scan.packageName = componentName != null ? componentName.getPackageName() : null;

        int windowCount = structure.getWindowNodeCount();
        int windowIndex = 0;
        // Windows are scanned in index order into the same ScanResult, so a field in an earlier
        // window takes precedence over one in a later window.
        while (windowIndex < windowCount) {
            AssistStructure.WindowNode windowNode = structure.getWindowNodeAt(windowIndex);
            AssistStructure.ViewNode node = windowNode.getRootViewNode();
            scanViewNode(node, scan);
            windowIndex++;
        }
        return scan;
    }
}
