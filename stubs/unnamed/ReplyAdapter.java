// Stand-in for the pigeon-generated callback of one async in_app_purchase method: wraps the outcome and replies.
package unnamed;

public final class ReplyAdapter {
    public final int kind;
    public final SuspendBody body;

    public ReplyAdapter(int kind, SuspendBody body) {
        this.kind = kind;
        this.body = body;
    }

    public void success(Object value) {
        body.reply(Replies.success(value));
    }

    public void failure(Throwable error) {
        body.reply(Replies.failure(error));
    }
}
