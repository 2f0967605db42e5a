// Stands in for Dagger's SwitchingProvider: the binding with this id in a ServiceGraph.
package unnamed;

public final class ProviderSpec implements Provider {
    public final CoreComponent core;
    public final FeatureComponent feature;
    public final ServiceGraph graph;
    public final int id;

    public ProviderSpec(CoreComponent core, FeatureComponent feature, ServiceGraph graph, int id) {
        this.core = core;
        this.feature = feature;
        this.graph = graph;
        this.id = id;
    }
}
