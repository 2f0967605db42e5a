// Stand-in for the receiver of a failed change result.
package unnamed;

public interface ChangeReceiver {
    void receive(ChangeResult result);
}
