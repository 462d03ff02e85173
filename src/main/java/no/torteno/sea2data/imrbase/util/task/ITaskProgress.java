package no.torteno.sea2data.imrbase.util.task;

/**
 * Progress of a long running task, as seen by the job that runs in it.
 */
public interface ITaskProgress {

    void initializeTask(int maxOp);

    /**
     * log is a Boolean, so implementations can receive null.
     */
    void setTaskState(String state, Boolean log);

    void doProgress();

    boolean isFinished();
}
