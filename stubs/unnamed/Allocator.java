// Stands in for onnxruntime's OrtAllocator handle as the code's OnnxValue base holds it.
package unnamed;

public class Allocator {
}
