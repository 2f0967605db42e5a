// Stand-in for an unidentified library singleton (a shared empty marker).
package unnamed;

public final class Chunk {
    public static final Chunk INSTANCE = new Chunk();
}
