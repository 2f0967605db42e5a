/*
 * Produces one of several values for a single method call, chosen by kind: an error message, a log
 * label, the "name" argument, or a prompt description built from the "androidPromptInfo" argument
 * map. Each get() call computes the value anew from the call.
 */
package unnamed;

import java.util.Map;
import java.util.Objects;

public final class CallArgumentSupplier implements ValueSupplier {
    // Selects which value is produced for the call.
    public final int kind;
    public final MethodCall call;

    public CallArgumentSupplier(MethodCall call, int kind) {
        this.kind = kind;
        this.call = call;
    }

    @Override
    public final Object get() {
        switch (kind) {
            case 0:
                return "Error while processing method call ".concat(call.method);
            case 1:
                return StringUtil.concat("Error while processing method call '", call.method, "'");
            case 2:
                return StringUtil.concat("onMethodCall(", call.method, ")");
            case 3:
                return (String) Arguments.get(call, "name");
            // Any kind outside 0 to 3 lands here. The title, negativeButton and
            // confirmationRequired entries must be present or requireNonNull throws, while
            // subtitle and description may be null.
            default: {
                Map<?, ?> promptInfo = (Map<?, ?>) Arguments.get(call, "androidPromptInfo");
                String title = (String) Objects.requireNonNull(promptInfo.get("title"));
                String subtitle = (String) promptInfo.get("subtitle");
                String description = (String) promptInfo.get("description");
                String negativeButton = (String) Objects.requireNonNull(promptInfo.get("negativeButton"));
                boolean confirmationRequired =
                        (Boolean) Objects.requireNonNull(promptInfo.get("confirmationRequired"));
                return new AuthPromptInfo(title, subtitle, description, negativeButton, confirmationRequired);
            }
        }
    }
}
