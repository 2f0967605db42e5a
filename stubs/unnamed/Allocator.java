// Stands in for onnxruntime's OrtAllocator handle as the code's OnnxValue base holds it.
package unnamed;

public class Allocator {
    public final long handle;

    public Allocator(long handle) {
        this.handle = handle;
    }
}
