/*
 * Animation listener base with empty, final repeat and start handlers, leaving onAnimationEnd to
 * subclasses.
 */
package unnamed;

import android.view.animation.Animation;

public abstract class NoOpAnimationListener implements Animation.AnimationListener
{
	@Override
	public final void onAnimationRepeat (final Animation animation)
	{
	}
	
	@Override
	public final void onAnimationStart (final Animation animation)
	{
	}
}
