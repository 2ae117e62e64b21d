/*
 * Takes one decoded answer to send back for a received message.
 */
package messaging;

public interface Reply {
    void reply(Object reply);
}
