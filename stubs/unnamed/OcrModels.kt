// Stands in for the OCR plugin's model set: the cache folder and the four prepared model files.
package unnamed

import java.io.File

class OcrModels(
    rootDir: File,
    detection: File,
    recognition: File,
    documentClassifier: File,
    dictionary: File,
)
