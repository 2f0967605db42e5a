// Stands in for gson's JsonSyntaxException: malformed or mistyped JSON.
package unnamed;

public class JsonSyntaxException extends RuntimeException {
    public JsonSyntaxException(String message, Throwable cause) {
        super(message, cause);
    }
}
