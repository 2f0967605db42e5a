// Stand-in for protobuf's CodedOutputStream: writes tags and length-delimited bytes to a stream.
package unnamed;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;

public class CodedWriter {
    public final OutputStream out;
    public MultiTypeAdapter wrapper;

    public CodedWriter(OutputStream out) {
        this.out = out;
    }

    public CodedWriter() {
        this(new ByteArrayOutputStream());
    }

    public void writeTag(int fieldNumber, int wireType) throws IOException {
        writeVarint((fieldNumber << 3) | wireType);
    }

    public void writeBytes(int fieldNumber, ByteSeq value) throws IOException {
        writeTag(fieldNumber, 2);
        int size = value.size();
        writeVarint(size);
        for (int i = 0; i < size; i++) {
            // Each byte goes straight to out, while protobuf's CodedOutputStream buffers its
            // output and needs flush before the bytes reach the stream.
            out.write(value.byteAt(i));
        }
    }

    private void writeVarint(int value) throws IOException {
        while ((value & ~0x7F) != 0) {
            out.write((value & 0x7F) | 0x80);
            value >>>= 7;
        }
        out.write(value);
    }
}
