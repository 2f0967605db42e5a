/*
 * Singleton predicate over sidecar display features, usable wherever a Function1 is expected. It
 * returns true when the feature's bounding rectangle has a left or top of zero; for example, a
 * rect with left 0 and top 400 passes.
 */
package unnamed;

import androidx.window.sidecar.SidecarDisplayFeature;

public final class DisplayFeatureFilter extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {
  public static final DisplayFeatureFilter INSTANCE = new DisplayFeatureFilter(1);

  public DisplayFeatureFilter(int i) {
    super(i);
  }

  public final Boolean startsAtEdge(SidecarDisplayFeature sidecarDisplayFeature) {
    return sidecarDisplayFeature.getRect().left == 0 || sidecarDisplayFeature.getRect().top == 0;
  }

  @Override
  public final Object invoke(Object obj) {
    return startsAtEdge((SidecarDisplayFeature) obj);
  }
}
