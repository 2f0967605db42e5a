// Stand-in for the plugin's Kotlin Result.failure(...) handed to a pigeon callback.
package unnamed;

public final class ErrorReplies {
    private ErrorReplies() {
    }

    public static void send(ReplyAdapter reply, ChannelError error) {
        reply.failure(error);
    }
}
