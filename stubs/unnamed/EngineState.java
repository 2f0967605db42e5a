// Stand-in for Flutter's AccessibilityChannel state: bridgeHost holds the handler wrapping the AccessibilityBridge.
package unnamed;

import android.content.Context;

public class EngineState {
    public Object bridgeHost;

    public EngineState(Context context, SelectorStrategy selector, ScoringStrategy scoring, boolean enabled) {
    }
}
