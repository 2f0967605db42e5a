// Stand-in for a kotlin-logging message lambda type (see LogMessage).
package unnamed;

public interface MessageSupplier extends LogMessage {
}
