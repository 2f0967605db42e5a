/*
 * Static helpers that convert between bytes and Base64 text; decoding first rewrites the input
 * into the standard alphabet, so one decoder accepts both forms.
 */
package unnamed;

import java.util.Base64;

/** Standard padded Base64 out; in, standard or URL-safe alphabet with or without padding. */
public final class Base64Codec {
    private Base64Codec() {
    }

    public static String encode(byte[] data) {
        return Base64.getEncoder().encodeToString(data);
    }

    public static byte[] decode(String text) {
        StringBuilder clean = new StringBuilder(text.length() + 3);
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            if (c == '-') {
                clean.append('+');
            } else if (c == '_') {
                clean.append('/');
            } else if (c != '=' && !Character.isWhitespace(c)) {
                clean.append(c);
            }
        }
        // For example "_w" becomes "/w", which decodes to the single byte 0xFF; a character
        // outside the alphabet makes the decoder throw IllegalArgumentException.
        return Base64.getDecoder().decode(clean.toString());
    }
}
