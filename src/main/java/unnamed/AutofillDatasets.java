/*
 * Builds Android autofill Dataset entries for a fill response. createAuthDataset makes a locked
 * entry: selecting it launches AutofillAuthActivity through a PendingIntent that carries the field
 * ids and site details. createDataset makes an unlocked entry that fills the username and password
 * as text. Both draw their suggestion row with createRemoteViews, and requestCodes is static state
 * shared by every auth entry.
 */
package unnamed;

import android.app.PendingIntent;
import android.content.ContextWrapper;
import android.content.Intent;
import android.os.Build;
import android.service.autofill.Dataset;
import android.view.autofill.AutofillId;
import android.view.autofill.AutofillValue;
import android.widget.RemoteViews;

import cn.garnovel.rootkey.AutofillAuthActivity;
import cn.garnovel.rootkey.RootKeyAutofillService;

import java.util.concurrent.atomic.AtomicInteger;
import kotlin.text.StringsKt;

public abstract class AutofillDatasets {

  /**
   * incrementAndGet gives 1001 for the first auth entry, then 1002 and so on, so each
   * PendingIntent has its own request code and is not merged with an earlier one built from an
   * equal intent.
   */
  public static final AtomicInteger requestCodes = new AtomicInteger(1000);

  public static Dataset createAuthDataset(
      RootKeyAutofillService service,
      AutofillFields fields,
      AutofillSite site,
      String packageName,
      String mode,
      String label
  ) {
    Intent intent = new Intent(service, AutofillAuthActivity.class);
    intent.putExtra("rk_mode", mode);
    AutofillId usernameId = fields.usernameId;
    intent.putExtra("rk_username_id", usernameId);
    AutofillId passwordId = fields.passwordId;
    intent.putExtra("rk_password_id", passwordId);
    intent.putExtra("rk_web", site.web);
    intent.putExtra("rk_untrusted_web", site.untrustedWeb);
    intent.putExtra("rk_pkg", site.pkg);
    intent.putExtra("rk_sig", site.sig);
    // rk_label carries the packageName argument, while rk_pkg carries site.pkg.
    intent.putExtra("rk_label", packageName);
    // FLAG_CANCEL_CURRENT drops any matching earlier PendingIntent so the new extras take effect;
    // from API 31 a PendingIntent must state its mutability, and FLAG_MUTABLE is used there.
    int flags = PendingIntent.FLAG_CANCEL_CURRENT;
    if (Build.VERSION.SDK_INT >= 31) {
      flags |= PendingIntent.FLAG_MUTABLE;
    }

    PendingIntent pendingIntent = PendingIntent.getActivity(service, requestCodes.incrementAndGet(), intent, flags);

    RemoteViews htmlSource = createRemoteViews(service, label, null);
    Dataset.Builder builder = new Dataset.Builder();

    // A null value with a presentation shows the label on the field without filling it until
    // authentication completes; a field whose id is null is skipped.
    if (usernameId != null) {
      builder.setValue(usernameId, null, htmlSource);
    }
    if (passwordId != null) {
      builder.setValue(passwordId, null, htmlSource);
    }

    // With an authentication sender set, choosing this entry fires the intent instead of filling
    // values.
    builder.setAuthentication(pendingIntent.getIntentSender());
    Dataset dataset = builder.build();
    dataset.getClass();
    return dataset;
  }

  public static Dataset createDataset(ContextWrapper contextWrapper, Credential credential, AutofillFields fields) {
    credential.getClass();
    String labelString = credential.username;
    fields.getClass();
    String primaryText = credential.title;
    // A non-blank title becomes the main line with the username below it; for example title "Mail"
    // and username "ann" show "Mail" over "ann", while a blank title shows "ann" alone.
    RemoteViews labelView = createRemoteViews(contextWrapper, StringsKt.isBlank(primaryText) ? labelString : primaryText,!StringsKt.isBlank(primaryText) ? labelString : null);
    Dataset.Builder builder = new Dataset.Builder();
    // Dataset.Builder.setId exists only from API 28, so older devices build the entry without an
    // id.
    if (Build.VERSION.SDK_INT >= 28) {
      builder.setId(credential.id);
    }

    AutofillId usernameId = fields.usernameId;
    if (usernameId != null) {
      builder.setValue(usernameId, AutofillValue.forText(labelString), labelView);
    }

    AutofillId passwordId = fields.passwordId;
    if (passwordId != null) {
      builder.setValue(passwordId, AutofillValue.forText(credential.password), labelView);
    }

    Dataset dataset = builder.build();
    dataset.getClass();
    return dataset;
  }

  /**
   * The layout is inflated from the caller's package; the second text view is hidden with
   * visibility 8 (View.GONE) when secondaryText is null or blank. A null primaryText makes the
   * getClass call throw NullPointerException.
   */
  public static RemoteViews createRemoteViews(ContextWrapper contextWrapper, String primaryText, String secondaryText) {
    primaryText.getClass();

    RemoteViews res = new RemoteViews(contextWrapper.getPackageName(), 2131492894);
    res.setTextViewText(2131296329, primaryText);
    if (secondaryText == null || StringsKt.isBlank(secondaryText)) {
      res.setViewVisibility(2131296328, 8);
    } else {
      res.setTextViewText(2131296328, secondaryText);
    }
    return res;
  }

}
