// Stand-in for the refresh hook of CameraX's camera presence source.
package unnamed;

public interface SourceRefresher {
    void refresh();
}
