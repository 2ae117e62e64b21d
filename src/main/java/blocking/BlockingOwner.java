/*
 * Something with blocking work, which BlockingBody runs through block().
 */
package blocking;

public interface BlockingOwner {
    void block();
}
