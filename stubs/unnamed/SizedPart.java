// Stand-in for protobuf's empty MessageInfoFactory under the name the CameraX-side copy uses.
package unnamed;

public class SizedPart extends FactorySelector {
    public SizedPart(int kind) {
        super(kind);
    }
}
