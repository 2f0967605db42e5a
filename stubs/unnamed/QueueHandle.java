// Stand-in for Flutter's BinaryMessenger.TaskQueue: a token; the stand-in engine runs handlers inline.
package unnamed;

public class QueueHandle {
    /** Merged role: protobuf's generated message info factory, as a ModulePart. */
    public static final ModulePart SHARED = FactorySelector.GENERATED;
}
