package no.torteno.sea2data.core.util.task;

/**
 * The work a TaskBase runs in the background.
 */
public interface TaskJob {

    /**
     * Exceptions thrown here are logged by TaskBase and shown in the task's output.
     */
    void work(TaskBase task) throws TaskException;
}
