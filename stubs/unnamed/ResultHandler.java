// Stand-in for the mobile_scanner plugin's permission result callback (null means granted).
package unnamed;

public interface ResultHandler {
    void onPermissionResult(String errorCode);
}
