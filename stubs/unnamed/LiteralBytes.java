// Stands in for protobuf's LiteralByteString: a ByteString over a whole byte array.
package unnamed;

public class LiteralBytes extends ByteSeq {
    protected final byte[] bytes;

    public LiteralBytes(byte[] bytes) {
        if (bytes == null) {
            throw new NullPointerException("bytes");
        }
        this.bytes = bytes;
    }

    /** Checks 0 <= start <= end <= size and returns end - start. */
    public static int checkRange(int start, int end, int size) {
        int length = end - start;
        if ((start | end | length | (size - end)) < 0) {
            if (start < 0) {
                throw new IndexOutOfBoundsException("Beginning index: " + start + " < 0");
            }
            if (end < start) {
                throw new IndexOutOfBoundsException("Beginning index larger than ending index: " + start + ", " + end);
            }
            throw new IndexOutOfBoundsException("End index: " + end + " >= " + size);
        }
        return length;
    }

    @Override
    public int size() {
        return bytes.length;
    }

    @Override
    public byte byteAt(int index) {
        return bytes[index];
    }

    public byte unsafeByteAt(int index) {
        return bytes[index];
    }

    /** Copies the first count bytes into dest from its start. */
    public void copyTo(byte[] dest, int count) {
        // The second argument is a count copied to the start of dest, whereas
        // ByteString.copyTo(byte[], int) takes a target offset and copies every byte.
        System.arraycopy(bytes, 0, dest, 0, count);
    }

    public int getOffset() {
        return 0;
    }
}
