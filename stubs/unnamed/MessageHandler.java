// Stands in for a handler marker interface with no methods (unidentified library).
package unnamed;

public interface MessageHandler {
}
