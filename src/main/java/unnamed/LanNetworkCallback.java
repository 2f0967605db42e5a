/*
 * Network callback that records each available network with its native handle and drops lost ones,
 * recomputing the current handle after every change.
 */
package unnamed;

import android.net.ConnectivityManager;
import android.net.Network;

import cn.garnovel.rootkey.LanNetwork;

/** Keeps LanNetwork.wifiHandles in step with the local networks and passes the newest handle to native code. */
public final class LanNetworkCallback extends ConnectivityManager.NetworkCallback {
    @Override
    public void onAvailable(Network network) {
        // Locks the shared map itself, so the change and the recomputation happen as one step for
        // any other code that locks the same map.
        synchronized (LanNetwork.wifiHandles) {
            LanNetwork.wifiHandles.put(network, network.getNetworkHandle());
            LanNetwork.updateWifiHandle();
        }
    }

    @Override
    public void onLost(Network network) {
        synchronized (LanNetwork.wifiHandles) {
            LanNetwork.wifiHandles.remove(network);
            LanNetwork.updateWifiHandle();
        }
    }
}
