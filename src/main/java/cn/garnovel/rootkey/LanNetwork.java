/*
 * Keeps an insertion-ordered map of Wi-Fi handles and a static callback slot, and pushes the most
 * recently inserted handle to native code through setWifiHandle.
 */
package cn.garnovel.rootkey;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;

import unnamed.LanNetworkCallback;

public abstract class LanNetwork {
    public static LanNetworkCallback wifiCallback;

    /**
     * Insertion order decides which value counts as last; putting an existing key again keeps its
     * old position, and values must be Long for the cast below.
     */
    public static final LinkedHashMap wifiHandles = new LinkedHashMap();

    // Passes the most recently added handle (0 when there is none) to native code.
    public static void updateWifiHandle() {
        try {
            Long last;
            Iterable iter = wifiHandles.values();
            // A List view gives the last element by index; otherwise the iterator is walked to its
            // final element.
            if (iter instanceof List) {
                int isEmpty = 1;
                List list = (List) iter;
                int size = list.size();
                if (size != 0) {
                    isEmpty = 0;
                }
                if (isEmpty != 0) {
                    last = null;
                } else {
                    last = (Long) list.get(list.size() - 1);
                }
            } else {
                Iterator iterator = iter.iterator();
                if (!iterator.hasNext()) {
                    last = null;
                } else {
                    Object current = iterator.next();
                    while (true) {
                        if (!iterator.hasNext()) {
                            break;
                        } else {
                            current = iterator.next();
                        }
                    }
                    last = (Long) current;
                }
            }
            Long handle = last;
            // An empty map gives null, which is sent as 0.
            long l = handle != null ? handle.longValue() : 0L;
            // Any failure, such as a non-Long value or a missing native method, is swallowed and
            // setWifiHandle is then not called.
            setWifiHandle(l);
        } catch (Throwable th) {
        }
    }

    public static final native void setWifiHandle(long handle);
}
