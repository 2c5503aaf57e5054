// Stands in for Flutter's BasicMessageChannel.Reply: takes the decoded reply to one message.
package unnamed;

public interface MessageReply {
    void handleKeyResult(Object reply);
}
