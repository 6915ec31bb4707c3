/*
 * Checked exception whose message the controllers and the advice handler send back to clients as
 * error data.
 */
package pams.function.guangzhou.common.exception;

public class GuangzhouException extends Exception {

    public GuangzhouException() {
        super();
    }

    public GuangzhouException(String message) {
        super(message);
    }
}
