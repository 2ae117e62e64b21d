package logging;

/**
 * Marks that engine log messages are wanted.
 */
public interface LogSink {
}
