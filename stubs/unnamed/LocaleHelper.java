// Stand-in for Flutter's LocalizationPlugin: gives the localization channel its source, the app's string resources.
package unnamed;

import android.content.Context;

import java.util.Locale;

public class LocaleHelper {
    public final Context context;

    public LocaleHelper(Context context, LocalizationChannel channel) {
        this.context = context;
        channel.source = new PlatformChannelHandler(2, this);
    }

    /** A Flutter locale string ("zh_Hans_CN" or "en-US") as a Locale. */
    public static Locale toLocale(String localeString) {
        return Locale.forLanguageTag(localeString.replace('_', '-'));
    }
}
