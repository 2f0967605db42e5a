// Stand-in for the AndroidX navigation-event progress state base class (InProgressState's parent).
package unnamed;

public class ProgressState {
    public ProgressState() {
    }
}
