// Stand-in for javax.inject.Provider (the CameraX-side copy).
package unnamed;

public interface InstanceProvider {
    Object get();
}
