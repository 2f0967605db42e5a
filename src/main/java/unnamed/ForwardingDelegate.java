/*
 * Abstract CameraDetails that passes each method it implements straight to a wrapped CameraDetails
 * and returns its answer unchanged. The forwarders for observers, camera state, sets, type, raw
 * info, settings, sizes and bounds are final, while the rotation, availability, id, active and
 * level state, enabled and unwrap queries stay overridable, so a subclass can change only those
 * answers and inherit the rest.
 */
package unnamed;

import android.graphics.Rect;

import java.util.List;
import java.util.Set;

public abstract class ForwardingDelegate implements CameraDetails
{
	/**
	 * Set once and never checked for null; each forwarded call dereferences it.
	 */
	public final CameraDetails delegate;
	
	public ForwardingDelegate (final CameraDetails delegate)
	{
		this.delegate = delegate;
	}
	
	@Override
	public final void removeObserver (final CameraObserver lifecycleObserver)
	{
		delegate.removeObserver (lifecycleObserver);
	}
	
	@Override
	public final CameraUpdateState getCameraState ()
	{
		return delegate.getCameraState ();
	}
	
	@Override
	public final Set getSupportedSet ()
	{
		return delegate.getSupportedSet ();
	}
	
	@Override
	public final Set getAvailableSet ()
	{
		return delegate.getAvailableSet ();
	}
	
	@Override
	public boolean isExtendedSupported ()
	{
		return delegate.isExtendedSupported ();
	}
	
	/**
	 * CredentialFlowTask reads this through a ForwardingDelegate cast to decide whether to swap
	 * frame width and height.
	 */
	@Override
	public int getRotationDegrees ()
	{
		return delegate.getRotationDegrees ();
	}
	
	@Override
	public final int getType ()
	{
		return delegate.getType ();
	}
	
	@Override
	public boolean isAvailable ()
	{
		return delegate.isAvailable ();
	}
	
	@Override
	public String getId ()
	{
		return delegate.getId ();
	}
	
	@Override
	public CameraUpdateState getActiveState ()
	{
		return delegate.getActiveState ();
	}
	
	@Override
	public int getRelativeRotation (int i)
	{
		return delegate.getRelativeRotation (i);
	}
	
	@Override
	public final Object getRawInfo ()
	{
		return delegate.getRawInfo ();
	}
	
	@Override
	public boolean isEnabled ()
	{
		return delegate.isEnabled ();
	}
	
	/**
	 * Returns the delegate's own unwrap result rather than the delegate itself.
	 */
	@Override
	public CameraDetails unwrap ()
	{
		return delegate.unwrap ();
	}
	
	@Override
	public final CameraSettings getSettings ()
	{
		return delegate.getSettings ();
	}
	
	@Override
	public final List getSizes (int i)
	{
		return delegate.getSizes (i);
	}
	
	@Override
	public final Rect getBounds ()
	{
		return delegate.getBounds ();
	}
	
	@Override
	public CameraUpdateState getLevelState ()
	{
		return delegate.getLevelState ();
	}
}
