/*
 * Builds a BeginGetCredentialResponse from a GetCredentialResult by walking its three lists in
 * order. Credential entries become CredentialEntry objects keyed by entry id and type.
 * Authentication actions and plain actions both become Action objects over the same slice layout.
 * Every element is cast, so an element of the wrong type throws ClassCastException.
 */
package unnamed;

import android.app.slice.Slice;
import android.app.slice.SliceSpec;
import android.net.Uri;
import android.os.Bundle;
import android.service.credentials.Action;
import android.service.credentials.BeginGetCredentialOption;
import android.service.credentials.BeginGetCredentialResponse;
import android.service.credentials.ClearCredentialStateRequest;
import android.service.credentials.CredentialEntry;

import java.util.Collections;

/** Turns the provider's records into the platform's begin-get response. */
public final class ResponseMapper {
    private ResponseMapper() {
    }

    public static BeginGetCredentialResponse toResult(GetCredentialResult result) {
        BeginGetCredentialResponse.Builder builder = new BeginGetCredentialResponse.Builder();
        for (Object o : result.entries) {
            CredentialEntryRecord record = (CredentialEntryRecord) o;
            // Password records get their own slice builder; every other record, passkeys included,
            // goes through the generic one.
            Slice slice = record instanceof PasswordEntryRecord
                    ? CredentialUtils.buildPasswordEntrySlice((PasswordEntryRecord) record)
                    : CredentialUtils.buildEntrySlice(record);
            // The option's id is the record's entryId value, and its data is an empty bundle.
            builder.addCredentialEntry(new CredentialEntry(
                    new BeginGetCredentialOption(record.entryId.value, record.type, Bundle.EMPTY), slice));
        }
        for (Object o : result.authenticationActions) {
            builder.addAuthenticationAction(new Action(actionSlice((ActionEntry) o)));
        }
        for (Object o : result.actions) {
            builder.addAction(new Action(actionSlice((ActionEntry) o)));
        }
        return builder.build();
    }

    private static Slice actionSlice(ActionEntry entry) {
        Slice.Builder builder = new Slice.Builder(Uri.EMPTY, new SliceSpec("Action", 0))
                .addText(entry.title, null, Collections.singletonList("androidx.credentials.provider.action.HINT_ACTION_TITLE"));
        // The pending-intent hint sits on a sub-slice made from the action builder before
        // addAction; the intent is attached together with that sub-slice.
        Slice intentSlice = new Slice.Builder(builder)
                .addHints(Collections.singletonList("androidx.credentials.provider.action.SLICE_HINT_PENDING_INTENT")).build();
        return builder.addAction(entry.pendingIntent, intentSlice, null).build();
    }

    /** The provider keeps no per-caller state to clear. */
    public static void clearCredentialState(ClearCredentialStateRequest request) {
    }
}
