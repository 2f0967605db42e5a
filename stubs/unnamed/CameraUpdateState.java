// Stand-in for androidx.lifecycle MutableLiveData: a value set on the main thread or posted to it.
package unnamed;

import android.os.Handler;
import android.os.Looper;

public class CameraUpdateState {
    private volatile Object value;

    public CameraUpdateState() {
    }

    public CameraUpdateState(Object value) {
        this.value = value;
    }

    public Object getValue() {
        return value;
    }

    public void setValue(Object value) {
        if (!Looper.getMainLooper().isCurrentThread()) {
            throw new IllegalStateException("Cannot invoke setValue on a background thread");
        }
        this.value = value;
    }

    public void postValue(final Object value) {
        // Every post is delivered here; LiveData dispatches only the latest pending value.
        new Handler(Looper.getMainLooper()).post(() -> setValue(value));
    }
}
