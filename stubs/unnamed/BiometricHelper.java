// Stand-in for androidx.biometric.BiometricPrompt, over the platform android.hardware.biometrics.BiometricPrompt.
package unnamed;

import android.app.Activity;
import android.hardware.biometrics.BiometricPrompt;
import android.os.CancellationSignal;

import java.util.concurrent.Executor;

public class BiometricHelper {
    /** androidx BiometricPrompt.ERROR_NEGATIVE_BUTTON */
    public static final int ERROR_NEGATIVE_BUTTON = 13;

    public abstract static class AuthenticationCallback {
        public void onAuthenticationError(int errorCode, CharSequence errString) {
        }

        public void onAuthenticationSucceeded(AuthenticationResult result) {
        }

        public void onAuthenticationFailed() {
        }
    }

    public static final class AuthenticationResult {
        private final CipherCryptoObject cryptoObject;

        public AuthenticationResult(CipherCryptoObject cryptoObject) {
            this.cryptoObject = cryptoObject;
        }

        public CipherCryptoObject getCryptoObject() {
            return cryptoObject;
        }
    }

    public static final class PromptInfo {
        public final String title;
        public final String subtitle;
        public final String negativeButtonText;
        public final int allowedAuthenticators;

        /**
         * No checks are made here, unlike androidx PromptInfo.Builder.build(), which throws
         * IllegalArgumentException for an empty title or for missing negative text when device
         * credential is not allowed.
         */
        public PromptInfo(String title, String subtitle, String negativeButtonText, int allowedAuthenticators) {
            this.title = title;
            this.subtitle = subtitle;
            this.negativeButtonText = negativeButtonText;
            this.allowedAuthenticators = allowedAuthenticators;
        }
    }

    private final Activity activity;
    private final Executor executor;
    private final AuthenticationCallback callback;

    public BiometricHelper(Activity activity, Executor executor, AuthenticationCallback callback) {
        this.activity = activity;
        this.executor = executor;
        this.callback = callback;
    }

    public void authenticate(PromptInfo info, CipherCryptoObject crypto) {
        BiometricPrompt.Builder builder = new BiometricPrompt.Builder(activity).setTitle(info.title);
        if (info.subtitle != null) {
            builder.setSubtitle(info.subtitle);
        }
        builder.setAllowedAuthenticators(info.allowedAuthenticators);
        if (info.negativeButtonText != null) {
            String text = info.negativeButtonText;
            builder.setNegativeButton(text, executor,
                    (dialog, which) -> callback.onAuthenticationError(ERROR_NEGATIVE_BUTTON, text));
        }
        BiometricPrompt.AuthenticationCallback platformCallback = new BiometricPrompt.AuthenticationCallback() {
            @Override
            public void onAuthenticationError(int errorCode, CharSequence errString) {
                callback.onAuthenticationError(errorCode, errString);
            }

            @Override
            public void onAuthenticationSucceeded(BiometricPrompt.AuthenticationResult result) {
                // the platform hands back the crypto object the prompt was started with
                callback.onAuthenticationSucceeded(new AuthenticationResult(crypto));
            }

            @Override
            public void onAuthenticationFailed() {
                callback.onAuthenticationFailed();
            }
        };
        BiometricPrompt prompt = builder.build();
        if (crypto != null) {
            // The CancellationSignal is not kept, so a started prompt cannot be cancelled, unlike
            // androidx BiometricPrompt's cancelAuthentication().
            prompt.authenticate(new BiometricPrompt.CryptoObject(crypto.getCipher()), new CancellationSignal(), executor, platformCallback);
        } else {
            prompt.authenticate(new CancellationSignal(), executor, platformCallback);
        }
    }

    /** Same as authenticate(info, crypto). */
    public void authenticateWithCrypto(PromptInfo info, CipherCryptoObject crypto) {
        authenticate(info, crypto);
    }
}
