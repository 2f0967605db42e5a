/*
 * Builds twelve providers, indices 0 to 11, each by wrapping with Providers.of a ProviderSpec that
 * holds both components, this graph and the field's index. Each field named for a number gets the
 * spec with that index. Every spec receives this graph while the constructor is still running, so
 * not all provider fields are set at that point. The scope is stored apart and is not passed to
 * any spec.
 */
package unnamed;

public final class ServiceGraph {
    public final ServiceScope scope;
    public final Provider providerZero;
    public final Provider providerOne;
    public final Provider providerTwo;
    public final Provider providerThree;
    public final Provider providerFour;
    public final Provider providerFive;
    public final Provider providerSix;
    public final Provider providerSeven;
    public final Provider providerEight;
    public final Provider providerNine;
    public final Provider providerTen;
    public final Provider providerEleven;

    public ServiceGraph(CoreComponent coreComponent, FeatureComponent featureComponent, ServiceScope serviceScope) {
        this.scope = serviceScope;
        // Fields are assigned in this order, not in index order, so a spec that read this graph
        // during construction would see the later fields still null.
        this.providerOne = Providers.of(new ProviderSpec(coreComponent, featureComponent, this, 1));
        this.providerTwo = Providers.of(new ProviderSpec(coreComponent, featureComponent, this, 2));
        this.providerSeven = Providers.of(new ProviderSpec(coreComponent, featureComponent, this, 7));
        this.providerEight = Providers.of(new ProviderSpec(coreComponent, featureComponent, this, 8));
        this.providerSix = Providers.of(new ProviderSpec(coreComponent, featureComponent, this, 6));
        this.providerNine = Providers.of(new ProviderSpec(coreComponent, featureComponent, this, 9));
        this.providerFive = Providers.of(new ProviderSpec(coreComponent, featureComponent, this, 5));
        this.providerEleven = Providers.of(new ProviderSpec(coreComponent, featureComponent, this, 11));
        this.providerTen = Providers.of(new ProviderSpec(coreComponent, featureComponent, this, 10));
        this.providerFour = Providers.of(new ProviderSpec(coreComponent, featureComponent, this, 4));
        this.providerThree = Providers.of(new ProviderSpec(coreComponent, featureComponent, this, 3));
        this.providerZero = Providers.of(new ProviderSpec(coreComponent, featureComponent, this, 0));
    }
}
