// Stands in for okhttp's http2 Settings: up to ten settings by id; the bits of set say which ids hold a value.
package unnamed;

public final class Settings {
    public static final int COUNT = 10;
    public static final int INITIAL_WINDOW_SIZE = 7;
    public static final int DEFAULT_INITIAL_WINDOW_SIZE = 65535;

    public int set;
    public final int[] values = new int[COUNT];

    public Settings set(int id, int value) {
        if (id < 0 || id >= COUNT) {
            return this;
        }
        set |= 1 << id;
        values[id] = value;
        return this;
    }

    public boolean isSet(int id) {
        return ((1 << id) & set) != 0;
    }

    public int getInitialWindowSize() {
        return isSet(INITIAL_WINDOW_SIZE) ? values[INITIAL_WINDOW_SIZE] : DEFAULT_INITIAL_WINDOW_SIZE;
    }
}
