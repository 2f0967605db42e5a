// Stand-in for protobuf's empty MessageInfoFactory (an R8-merged kind).
package unnamed;

public class IndexedInfoProvider extends FactorySelector {
    public IndexedInfoProvider(int kind) {
        super(kind);
    }
}
