package unnamed;

import java.io.File;

/**
 * Exception built from a {@link StreamParseException}. {@link #getMessage} produces a traditional exception message
 * string.
 * <p> To use, call {@link #fromParseException} to create an instance for a particular {@link StreamParseException}, and
 * pass the result to {@link #addPathSegment} to add path segments describing the problem location. Call
 * {@link #getMessage} to get the problem description.
 */
public final class ParseFailureException extends Exception {
    public final String detail;
    public final ParseLocation location;
    public PathNode path;

    public ParseFailureException(String detail, ParseLocation location) {
        this.detail = detail;
        this.location = location;
        this.path = null;
    }

    /** Constructs an instance from the properties of the given {@link StreamParseException} */
    public static ParseFailureException fromParseException(StreamParseException cause) {
        final String oldMessage = cause.getMessage();
        // Cut at the last " at [Source" so the cause's own location suffix is dropped; getMessage
        // prints the location itself. Without the marker the message is kept whole.
        int at = oldMessage.lastIndexOf(" at [Source");
        String newMessage = (at >= 0) ? oldMessage.substring(0, at) : oldMessage;
        return new ParseFailureException(newMessage, cause.location);
    }

    /**
     * Returns the overall problem description, preceded by the source file (if any), the line and column, and the
     * path segments added via {@link #addPathSegment} (if any).
     */
    @Override
    public final String getMessage() {
        StringBuilder sb = new StringBuilder();

        // Source file (if any), line and column.

        ParseLocation loc = location;
        Object source = loc.reference.source;

        // Only a File source adds a path prefix; any other source type is left out of the message.
        if (source instanceof File) {
            sb.append(((File) source).getPath());
            sb.append(": ");
        }

        sb.append(loc.line);
        sb.append('.');
        sb.append(loc.column);
        sb.append(": ");

        // Path info (if any).

        if (this.path != null) {
            PathNode node = this.path;
            // Segments are joined with '.', e.g. ""a"."b": " for segments a and b.
            sb.append((String) node.value);

            while ((node = (PathNode) node.next) != null) {
                sb.append('.');
                sb.append((String) node.value);
            }

            sb.append(": ");
        }

        sb.append(this.detail);

        return sb.toString();
    }

    /**
     * Adds a segment to the indicated problem path for this instance.
     */
    public final void addPathSegment(String rawSegment) {
        int kind = 6;
        String segment = "\"" + rawSegment + "\"";
        // Each segment is prepended, so segments must be added innermost first: adding "b" then
        // "a" prints "a"."b".
        path = new PathNode(kind, segment, path);
    }
}
