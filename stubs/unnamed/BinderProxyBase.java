// Stands in for Play services' BaseProxy (com.google.android.gms.internal.*): an IInterface over a remote binder and its descriptor.
package unnamed;

import android.os.IBinder;
import android.os.IInterface;

public class BinderProxyBase implements IInterface {
    public final IBinder remote;

    public BinderProxyBase(IBinder remote, String descriptor, int transactionOffset) {
        // The descriptor and offset are dropped; Play services' BaseProxy keeps the descriptor.
        this.remote = remote;
    }

    @Override
    public IBinder asBinder() {
        return remote;
    }
}
