// Stand-in for Flutter's AccessibilityChannel state: bridgeHost holds the handler wrapping the AccessibilityBridge.
package unnamed;

import android.content.Context;

public class EngineState {
    public final Context context;
    public final SelectorStrategy selector;
    public final ScoringStrategy scoring;
    public final boolean enabled;
    public Object bridgeHost;

    public EngineState(Context context, SelectorStrategy selector, ScoringStrategy scoring, boolean enabled) {
        this.context = context;
        this.selector = selector;
        this.scoring = scoring;
        this.enabled = enabled;
    }
}
