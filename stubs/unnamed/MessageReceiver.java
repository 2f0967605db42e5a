// Stand-in for Flutter's BasicMessageChannel.MessageHandler: a decoded message and its one reply.
package unnamed;

public interface MessageReceiver {
    void onMessage(Object message, SuspendBody reply);
}
