// Stands in for the OCR plugin's engine host: it prepares the models, but the ONNX OCR engine itself is not part of this build, so recognition fails with a clear error.
package unnamed

import android.content.Context
import java.util.concurrent.atomic.AtomicInteger

class MobileOcrPlugin(context: Context) {
    val activeCalls = AtomicInteger(0)
    private val modelManager = OcrModelManager(context)
    private var models: OcrModels? = null

    suspend fun ensureModel(): OcrModels = models ?: modelManager.prepareModels().also { models = it }

    fun detectStructuredText(imagePath: String, includeBlocks: Boolean): Map<String, Any?> {
        throw UnsupportedOperationException("The OCR engine is not available in this build ($imagePath)")
    }
}
