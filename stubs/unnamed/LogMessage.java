// Stand-in for kotlin-logging's message lambda (() -> Any?): builds the text only when the level is on.
package unnamed;

public interface LogMessage {
    Object invoke();
}
