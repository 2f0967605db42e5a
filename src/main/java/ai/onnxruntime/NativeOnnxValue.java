/*
 * Base for values that live in native memory: each instance keeps the native handle, the allocator
 * it belongs to and a closed flag, and the static block loads the native library before any
 * instance can exist.
 */
package ai.onnxruntime;

import java.io.IOException;

import unnamed.Logger;

public abstract class NativeOnnxValue implements OnnxValue {

    static {
        // Loads the native library once per class; an IOException is logged and rethrown, so the
        // class fails to initialise with the real cause.
        try {
            OnnxRuntime.init();
        } catch (IOException e) {
            Logger.error("Failed to load onnx-runtime library", e);
            throw new RuntimeException("Failed to load onnx-runtime library", e);
        }
    }

    /**
     * Final, so a value stays tied to one native object for its whole life.
     */
    public final long nativeHandle;

    public final OrtAllocator allocator;

    /**
     * The only mutable state; it starts false and is public, so the code that closes a value must
     * set it.
     */
    public boolean closed;

    public NativeOnnxValue(long handle, OrtAllocator allocator) {
        nativeHandle = handle;
        this.allocator = allocator;
        closed = false;
    }

}
