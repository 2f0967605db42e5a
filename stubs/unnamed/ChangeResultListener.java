// Stand-in for a listener of the result of one applied change.
package unnamed;

public interface ChangeResultListener {
    void onChangeResult(ChangeResult result);
}
