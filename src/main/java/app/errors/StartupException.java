/*
 * An unchecked exception whose only content is the startup failure passed as its cause.
 */
package app.errors;

public final class StartupException extends RuntimeException {
    public StartupException(Throwable cause) {
        super(cause);
    }
}
