/*
 * Two-valued flag, opaque or transparent; opaque has ordinal 0.
 */
package unnamed;

public enum Transparency {
    opaque,
    transparent;

    private Transparency(){
    }
}
