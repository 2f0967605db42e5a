// Stand-in for androidx.biometric.BiometricPrompt.PromptInfo.Builder.
package unnamed;

public final class PromptInfoBuilder {
    public String title;
    public String subtitle;
    public String negativeButtonText;
    public int allowedAuthenticators = 15;

    public BiometricHelper.PromptInfo build() {
        // Only a null title is refused here, while androidx also refuses an empty title and checks
        // the negative button text and the allowed authenticators.
        if (title == null) {
            throw new IllegalArgumentException("Title must be set");
        }
        return new BiometricHelper.PromptInfo(title, subtitle, negativeButtonText, allowedAuthenticators);
    }
}
