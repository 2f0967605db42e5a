/*
 * Process-wide singleton that feeds lifecycle events into its LifecycleTracker, exposed through
 * getLifecycle. activityResumed counts resumes and acts only when the count reaches 1.
 */
package unnamed;

import android.os.Handler;

public final class ProcessLifecycleMonitor implements LifecycleHolder
{
	public static final ProcessLifecycleMonitor INSTANCE = new ProcessLifecycleMonitor();
	public Handler handler;
	public boolean resumePending = true;
	public boolean stopPending = true;
	public int resumeCount;
	public int startCount;
	public final LifecycleTracker registry = new LifecycleTracker(this);
	public final TaggedRunnable delayedStopTask = new TaggedRunnable(25, this);
	public final TaggedCallback pendingTask = new TaggedCallback(6, this);
	
	public final void activityResumed ()
	{
		// Only the step from 0 to 1 acts; a second activity resuming while one is active just
		// raises the count to 2.
		startCount++;
		if (startCount == 1)
		{
			if (resumePending)
			{
				// ON_RESUME is sent only while resumePending is set, and the flag is then cleared.
				registry.handleLifecycleEvent(LifecycleEvent.ON_RESUME);
				resumePending = false;
			} else
			{
				// handler must be set before this branch runs; getClass fails fast on null before
				// the delayed stop task is cancelled.
				Handler handler = this.handler;
				handler.getClass();
				handler.removeCallbacks(delayedStopTask);
			}
		}
	}
	
	@Override
	public final LifecycleTracker getLifecycle ()
	{
		return registry;
	}
}
