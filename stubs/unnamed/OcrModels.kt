// Stands in for the OCR plugin's model set: the cache folder and the four prepared model files.
package unnamed

import java.io.File

data class OcrModels(
    val rootDir: File,
    val detection: File,
    val recognition: File,
    val documentClassifier: File,
    val dictionary: File,
)
