/*
 * Wraps ServiceLoader.load of ServiceType with a given class loader as a PrivilegedAction, ready
 * for AccessController.doPrivileged.
 */
package unnamed;

import java.security.PrivilegedAction;
import java.util.ServiceLoader;

public final class ServiceLoaderAction implements PrivilegedAction {
    public final ClassLoader loader;
    public ServiceLoaderAction(ClassLoader loader) {
        this.loader = loader;
    }

    @Override
    public final Object run() {
        // The loader is lazy: providers are located and instantiated only while it is iterated.
        return ServiceLoader.<ServiceType>load(ServiceType.class, loader);
    }
}
