// Stands in for the Play services source (a cancellation token or request) whose task a RequestTaskHolder follows.
package unnamed;

public class RequestClient {
    public final PendingTask task = new PendingTask();
}
