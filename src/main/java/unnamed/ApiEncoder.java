/*
 * Encodes an ApiEnvelope by writing its wrapped model to a Writer2 under the fixed "api" key. Both
 * arguments are cast without checks, so any other types throw ClassCastException.
 */
package unnamed;

import java.io.IOException;

public final class ApiEncoder implements Encoder {
    public static final ApiEncoder INSTANCE = new ApiEncoder();
    /**
     * A single key shared by every encode call, binding ApiModel to Binding(1, ApiConfig.DEFAULT)
     * in an unmodifiable map.
     */
    public static final EncodingKey API_KEY =
            new EncodingKey("api", Preconditions.unmodifiableMap(
                    Registry.of(ApiModel.class, new Binding(1, ApiConfig.DEFAULT))
            ));

    @Override
    public final void encode(Object model, Object writer) throws IOException {
        ApiEnvelope envlop = (ApiEnvelope) model;
        ((Writer2) writer).add(API_KEY, envlop.model);
    }
}
