// Stand-in for Flutter's LocalizationPlugin as seen by the localization channel.
package unnamed;

public interface LocalizationSource {
    String getLocalizedString(String key, String locale);
}
