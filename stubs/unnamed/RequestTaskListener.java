// Stands in for the Play services listener object that remembers which RequestTaskHolder it serves.
package unnamed;

public final class RequestTaskListener {
    public RequestTaskHolder owner;
}
