// Stand-in for the biometric_storage plugin's AndroidPromptInfo: the texts of a biometric prompt.
package unnamed;

public final class AuthPromptInfo {
    public final String title;
    public final String subtitle;
    public final String description;
    public final String negativeButton;
    public final boolean confirmationRequired;

    public AuthPromptInfo(String title, String subtitle, String description, String negativeButton, boolean confirmationRequired) {
        this.title = title;
        this.subtitle = subtitle;
        this.description = description;
        this.negativeButton = negativeButton;
        this.confirmationRequired = confirmationRequired;
    }
}
