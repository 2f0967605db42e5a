// Stands in for the Dagger scope object a component graph is built in.
package unnamed;

public class ServiceScope {
}
