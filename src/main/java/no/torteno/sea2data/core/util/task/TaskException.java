package no.torteno.sea2data.core.util.task;

/**
 * A failure of a TaskJob; its message is shown in the task's output.
 */
public class TaskException extends Exception {

    public TaskException(String message) {
        super(message);
    }

    /**
     * Wraps another failure. The message shown is then the cause's toString.
     */
    public TaskException(Throwable cause) {
        super(cause);
    }
}
