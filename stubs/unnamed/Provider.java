// Stands in for javax.inject.Provider as Dagger's generated graph holds it.
package unnamed;

public interface Provider {
}
