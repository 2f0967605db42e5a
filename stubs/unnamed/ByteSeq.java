// Stand-in for protobuf's ByteString: an immutable sequence of bytes (LiteralBytes is the array-backed kind).
package unnamed;

public abstract class ByteSeq {
    public abstract int size();

    public abstract byte byteAt(int index);
}
