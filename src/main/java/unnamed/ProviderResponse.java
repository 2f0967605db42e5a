/*
 * Holds a kind tag and a raw list of create entries, both stored as given.
 */
package unnamed;

import java.util.List;

/** The create entries of a begin-create response. */
public final class ProviderResponse {
    public final int kind;
    public final List delegate;

    public ProviderResponse(int kind, List delegate) {
        this.kind = kind;
        this.delegate = delegate;
    }
}
