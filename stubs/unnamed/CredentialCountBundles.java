// Stand-in for androidx.credentials.provider.CreateEntry's credential count bundle writer.
package unnamed;

import android.os.Bundle;

import java.util.Map;

public final class CredentialCountBundles {
    /** Credential type to count; null when there are none. */
    public static Bundle toBundle(Map counts) {
        if (counts == null || counts.isEmpty()) return null;
        Bundle bundle = new Bundle();
        for (Object o : counts.entrySet()) {
            Map.Entry e = (Map.Entry) o;
            bundle.putInt((String) e.getKey(), (Integer) e.getValue());
        }
        return bundle;
    }
}
