// Stands in for a JSON parse location (Jackson's JsonLocation): the source, then the line and column.
package unnamed;

public final class ParseLocation {
    public final SourceReference reference;
    public final Object line;
    public final Object column;

    public ParseLocation(Object source, Object line, Object column) {
        this.reference = new SourceReference(source);
        this.line = line;
        this.column = column;
    }

    public static final class SourceReference {
        public final Object source;

        public SourceReference(Object source) {
            this.source = source;
        }
    }
}
