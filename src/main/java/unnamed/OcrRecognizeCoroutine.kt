/*
 * Runs detection on the IO dispatcher and passes the resulting map to callback.success. Any
 * Exception is logged and reported as OCR_ERROR, using its message or a fallback text.
 */
package unnamed

import android.util.Log
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class OcrRecognizeCoroutine(
    private val callback: MethodResult,
    private val imagePath: String,
    private val engine: MobileOcrPlugin,
    private val includeBlocks: Boolean,
) {
    @Suppress("ktlint")
    suspend fun run() {
        var resultMap: Map<String, Any?>? = null
        try {
            resultMap = withContext(Dispatchers.IO) {
                engine.detectStructuredText(imagePath, includeBlocks)
            }
            // success is called inside the try, so an exception thrown by it is also reported
            // through callback.error.
            callback.success(resultMap)
        } catch (error: java.lang.Exception) {
            Log.e("MobileOcrPlugin", "OCR processing failed for $imagePath", error)
            callback.error(
                "OCR_ERROR",
                error.message ?: "Could not process image",
                null,
            )
        }
    }
}
