// Stands in for Jackson's JsonParseException as the Dropbox SDK sees it: a JSON syntax error with its location.
package unnamed;

public class StreamParseException extends JsonProcessingFailure {
    public final ParseLocation location;

    public StreamParseException(String message, ParseLocation location, Throwable cause) {
        super(message, cause);
        this.location = location;
    }
}
