// Stand-in for the AndroidX back/navigation event carried by InProgressState.
package unnamed;

public class Event {
}
