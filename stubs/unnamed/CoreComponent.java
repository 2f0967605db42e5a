// Stands in for the Dagger parent component a ServiceGraph draws on.
package unnamed;

public class CoreComponent {
}
