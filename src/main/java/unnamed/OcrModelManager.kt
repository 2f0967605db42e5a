/*
 * Copies bundled OCR model files from the app's assets into a cache folder and returns their paths
 * as OcrModels. prepareModels holds a mutex so that concurrent callers never copy at the same
 * time. When the stored version marker differs from MODEL_VERSION, it recopies every file.
 * Otherwise it recopies only files that are missing or whose length differs from the expected
 * size. After the copies it rewrites the marker.
 */
package unnamed

import android.content.Context
import java.io.File
import java.io.IOException
import kotlinx.coroutines.sync.withLock

private const val MODEL_VERSION = "pp-ocrv6-tiny-spike"
private const val VERSION_FILE_NAME = ".model_version"

class OcrModelManager(private val context: Context) {

    companion object {
        /**
         * Each size is the exact expected byte length. The order matters because prepareModels
         * reads indexes 0 to 3 as detection, recognition, classifier and dictionary.
         */
        val MODEL_FILES =
            listOf(
                ModelFile("det.onnx", 1829618),
                ModelFile("rec.onnx", 4462862),
                ModelFile("cls.onnx", 582663),
                ModelFile("ppocrv6_dict.txt", 27156),
            )
    }

    data class ModelFile(val name: String, val size: Long)

    val cacheDir by lazy { File(context.cacheDir, "mobile_ocr_models") }
    private val mutex = kotlinx.coroutines.sync.Mutex()

    suspend fun prepareModels(): OcrModels {
        mutex.withLock {
            if (!cacheDir.exists()) cacheDir.mkdirs()

            val stale = isModelStale()
            val files = MODEL_FILES.associateWith { model ->
                val file = File(cacheDir, model.name)
                // For example, if the marker holds another version, all four files are recopied
                // even when their sizes already match.
                if (stale || !file.exists() || file.length() != model.size) {
                    copyModelFile(model, file)
                }
                file
            }

            val versionFile = File(cacheDir, VERSION_FILE_NAME)
            // The marker is written only after every copy has succeeded. If a copy throws, the
            // partial file's length mismatches, so the next call recopies it.
            versionFile.outputStream().use { it.write(MODEL_VERSION.toByteArray()) }

            return OcrModels(
                rootDir = cacheDir,
                detection = files.getValue(MODEL_FILES[0]),
                recognition = files.getValue(MODEL_FILES[1]),
                documentClassifier = files.getValue(MODEL_FILES[2]),
                dictionary = files.getValue(MODEL_FILES[3]),
            )
        }
    }


    fun copyModelFile(model: ModelFile, destFile: File) {
        val assetPath = "mobile_ocr_models/${model.name}"

        if (destFile.exists()) destFile.delete()

        context.assets.open(assetPath).use { input ->
            destFile.outputStream().use { output ->
                val buffer = ByteArray(8192)
                var read: Int
                while (input.read(buffer).also { read = it } > 0) {
                    output.write(buffer, 0, read)
                }
                output.flush()
            }
        }

        // A truncated or wrong asset fails here. The bad file is left in place and is recopied on
        // the next call because its length does not match.
        if (destFile.length() != model.size) {
            throw IOException("Size mismatch for ${model.name}: expected ${model.size}, got ${destFile.length()}")
        }
    }

    fun isModelStale(): Boolean {
        val versionFile = File(cacheDir, VERSION_FILE_NAME)
        if (!versionFile.exists()) return true

        // A marker that cannot be read gives null, so it counts as stale.
        val cachedVersion =  runCatching {
            versionFile.reader().use {
                it.readText()
            }.trim()
        }.getOrNull()

        return  cachedVersion != MODEL_VERSION
    }
}
