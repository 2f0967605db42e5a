/*
 * Checked exception that carries a credential error type string and the message as given;
 * getMessage sees its toString, or null.
 */
package unnamed;

/** A credential request failure: its platform or androidx type and message. */
public class CredentialError extends Exception {
    public static final int CODE = 0;
    public final String type;
    public final CharSequence message;

    public CredentialError(String type, CharSequence message) {
        super(message == null ? null : message.toString());
        this.type = type;
        this.message = message;
    }

    public String getType() {
        return type;
    }
}
