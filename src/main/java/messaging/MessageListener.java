/*
 * Receives a decoded message and answers it through the given Reply.
 */
package messaging;

public interface MessageListener {
    void onMessage(Object message, Reply reply);
}
