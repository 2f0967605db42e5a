/*
 * NONE marks a view that is neither a username nor a password field.
 */
package unnamed;

/** The kind of a scanned view. */
public enum FieldKind {
    NONE,
    USERNAME,
    PASSWORD
}
