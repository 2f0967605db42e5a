// Stand-in for the mobile_scanner plugin's permission result callback type.
package unnamed;

public interface ResultHandler {
}
