// Stands in for the service interface a ServiceLoader looks up (kotlinx.coroutines' MainDispatcherFactory role).
package unnamed;

public interface ServiceType {
}
