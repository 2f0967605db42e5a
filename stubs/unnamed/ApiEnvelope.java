// Stands in for an ML Kit telemetry message that wraps one inner model (encoded under "api").
package unnamed;

public class ApiEnvelope {
    public Object model;
}
