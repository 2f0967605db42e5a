// Stand-in for a CameraX use case config holding its options (an R8-merged kind).
package unnamed;

public class ConfigWrapper {
    public ConfigWrapper(int kind, Object config) {
    }
}
