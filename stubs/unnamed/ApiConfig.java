// Stands in for firebase-encoders' Protobuf.IntEncoding: how an int field is written.
package unnamed;

public class ApiConfig {
    public static final ApiConfig DEFAULT = new ApiConfig("DEFAULT");

    public final String name;

    protected ApiConfig() {
        this("DEFAULT");
    }

    private ApiConfig(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        return name;
    }
}
