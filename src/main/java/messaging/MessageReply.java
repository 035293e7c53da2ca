/*
 * Callback that receives the reply for a handled key event, untyped.
 */
package messaging;

public interface MessageReply {
    void onKeyEventHandled(Object reply);
}
