// Stand-in for CameraX's CameraIdentifier.create: a value key for one camera id.
package unnamed;

import java.util.Objects;

public final class CameraKeys {
    private CameraKeys() {
    }

    public static CameraKey of(final String id, final Object physicalIds, final Object compatibility) {
        return new CameraKey() {
            @Override
            public String getId() {
                return id;
            }

            @Override
            public boolean equals(Object other) {
                return other instanceof CameraKey && id.equals(((CameraKey) other).getId());
            }

            @Override
            public int hashCode() {
                return Objects.hashCode(id);
            }

            @Override
            public String toString() {
                return "CameraIdentifier{" + id + "}";
            }
        };
    }
}
