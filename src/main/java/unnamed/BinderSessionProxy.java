/*
 * Final subclass that hands its binder, string and int unchanged to BinderProxyBase.
 */
package unnamed;

import android.os.IBinder;

public final class BinderSessionProxy extends BinderProxyBase
{
	public BinderSessionProxy (final IBinder iBinder, final String str, final int i)
	{
		super (iBinder, str, i);
	}
}
