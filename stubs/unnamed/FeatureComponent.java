// Stands in for the Dagger feature module a ServiceGraph draws on.
package unnamed;

public class FeatureComponent {
}
