// Stand-in for javax.inject.Provider (Dagger's DelegateFactory role).
package unnamed;

public interface ValueProvider {
    Object get();
}
