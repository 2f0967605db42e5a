// Stands in for Dagger's DoubleCheck.provider; with no value to cache here, the provider is its binding itself.
package unnamed;

public final class Providers {
    private Providers() {
    }

    public static Provider of(ProviderSpec spec) {
        return spec;
    }
}
