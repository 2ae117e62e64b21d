/*
 * Action whose execute() runs once it is called, with no arguments.
 */
package registrar;

public interface PendingAction {
    void execute();
}
