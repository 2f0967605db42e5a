package unnamed;

/**
 * Maps each of the two overlay constants to a string name and looks a constant up again by that
 * name.
 */
public enum SystemUiOverlay {
    TOP_OVERLAYS("SystemUiOverlay.top"),
    BOTTOM_OVERLAYS("SystemUiOverlay.bottom"),
    ;

    private String encodedName;

    SystemUiOverlay(String encodedName) {
        this.encodedName = encodedName;
    }

    /**
     * The name must match exactly and case-sensitively; a null or unknown name reaches the throw.
     */
    public static SystemUiOverlay fromEncodedName(String encodedName) throws NoSuchFieldException {
        for (SystemUiOverlay systemUiOverlay : SystemUiOverlay.values()) {
            if (systemUiOverlay.encodedName.equals(encodedName)) {
                return systemUiOverlay;
            }
        }
        throw new NoSuchFieldException(MiscUtils.concat("No such SystemUiOverlay: ", encodedName));
    }
}
