// Stand-in for Flutter's MethodCall.argument(key) in its outlined static form.
package unnamed;

public final class Arguments {
    private Arguments() {
    }

    public static Object get(MethodCall call, String key) {
        return call.argument(key);
    }
}
