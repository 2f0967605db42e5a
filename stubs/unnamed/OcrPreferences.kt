// Stands in for the AndroidX DataStore (Preferences) pieces the OCR plugin uses, on SharedPreferences: a key, the store of a context, and the queued edit that writes one boolean.
package unnamed

import android.content.Context
import android.content.SharedPreferences

class StoreKey(val name: String)

/** Writes value under key; a null value removes the key. */
class KeyWriter(private val key: StoreKey, private val value: Boolean?, continuation: Any?) {
    fun writeTo(editor: SharedPreferences.Editor) {
        if (value == null) editor.remove(key.name) else editor.putBoolean(key.name, value)
    }
}

class EditBlock(val writer: KeyWriter, continuation: Any?, kind: Int)

class PreferenceStore(private val preferences: SharedPreferences) {
    fun update(block: EditBlock) {
        val editor = preferences.edit()
        block.writer.writeTo(editor)
        // apply() returns at once and writes in the background, whereas DataStore's edit suspends
        // until the change is persisted.
        editor.apply()
    }
}

fun storeFor(context: Context): PreferenceStore =
    PreferenceStore(context.getSharedPreferences("mobile_ocr", Context.MODE_PRIVATE))

/** The plugin part whose context is set when it is attached. */
open class ContextOwner {
    lateinit var context: Context
}

/** Something that can ask for a set of things (its requester). */
interface RequestHost {
    fun requester(): Requester
}

interface Requester {
    fun request(keys: Set<*>, flag: Boolean): Any?
}

/** A request whose outcome can be awaited. */
interface PendingRequest {
    suspend fun await(): Any?
}
