package ai.onnxruntime;

import java.io.IOException;

import unnamed.Logger;

public abstract class a implements OnnxValue {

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

    public final long a;

    public final OrtAllocator b;

    public boolean c;

    public a(long handle, OrtAllocator allocator) {
        a = handle;
        b = allocator;
        c = false;
    }

}
