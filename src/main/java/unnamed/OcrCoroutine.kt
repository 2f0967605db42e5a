/*
 * Runs one of three suspend jobs chosen by kind, passing depth on as the boolean flag. Kind 0
 * awaits a request for the given keys from the owner's requester. Kind 1 runs structured text
 * detection on an image path. Any other kind applies an edit keyed by the owner string to the
 * store for the payload's context and returns Unit.
 */
package unnamed

class OcrCoroutine(
    private val kind: Int,
    private val owner: Any?,
    private val payload: Any?,
    private val depth: Boolean,
) {
    @Suppress("ktlint")
    suspend fun run(): Any? {
        when (kind) {
            0 -> {
                val keys = payload as LinkedHashSet<*>
                return ((owner as RequestHost).requester().request(keys, depth) as PendingRequest).await()
            }
            1 -> {
                val imagePath = payload as String
                return (owner as MobileOcrPlugin).detectStructuredText(imagePath, depth)
            }
            else -> {
                val modelUrl = owner as String
                // lateinit context; throws if it was never set
                val context = (payload as ContextOwner).context
                val modelUrl1 = StoreKey(modelUrl)
                val instance = storeFor(context)
                val observer = KeyWriter(modelUrl1, depth, null)
                instance.update(EditBlock(observer, null, 1))
                return kotlin.Unit
            }
        }
    }
}
