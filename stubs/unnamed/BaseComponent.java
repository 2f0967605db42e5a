// Stands in for a library base class that its subclasses only extend (unidentified library).
package unnamed;

public class BaseComponent {
}
