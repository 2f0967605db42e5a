package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.concurrent.locks.ReentrantLock;

/**
 * A utility class that wraps accesses to {@link android.content.SharedPreferences} for the sign in api.
 */
public final class SignInPreferenceStore {
  public static final ReentrantLock instanceLock = new ReentrantLock();
  public static SignInPreferenceStore instance;
  /**
   * Serializes access to preferences on this instance.
   */
  public final ReentrantLock lock = new ReentrantLock();
  public final SharedPreferences preferences;

  public SignInPreferenceStore(Context context) {
    // Mode 0 is Context.MODE_PRIVATE.
    preferences = context.getSharedPreferences("com.google.android.gms.signin", Context.MODE_PRIVATE);
  }

  /** Retrieve the cached value of the preference associated with key, or null if there is none. */
  public final String readString(String key) {
    lock.lock();
    try {
      // A missing key yields null rather than an empty string.
      return preferences.getString(key, null);
    } finally {
      lock.unlock();
    }
  }
}
