// Stand-in for pigeon's wrapResult/wrapError: a reply is [value] or [code, message, details].
package unnamed;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public final class Replies {
    private Replies() {
    }

    public static List success(Object value) {
        List list = new ArrayList();
        list.add(value);
        return list;
    }

    public static List failure(Object[] error) {
        return new ArrayList(Arrays.asList(error));
    }

    public static List failure(Throwable th) {
        if (th instanceof ChannelError) {
            ChannelError error = (ChannelError) th;
            return failure(new Object[]{error.code, error.errorMessage, error.details});
        }
        return failure(new Object[]{th.getClass().getSimpleName(), th.toString(),
                "Cause: " + th.getCause() + ", Stacktrace: " + android.util.Log.getStackTraceString(th)});
    }
}
