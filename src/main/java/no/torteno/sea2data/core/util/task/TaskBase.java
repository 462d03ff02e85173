package no.torteno.sea2data.core.util.task;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.SwingWorker;

import no.torteno.sea2data.imrbase.util.task.ITaskProgress;

/**
 * Runs a TaskJob in the background and reports its state to listeners such as TaskDlg:
 * "taskstate" when messages are queued in getCurrentOp or the task finishes, and "progress"
 * (0-100) for the task or, when getTaskThatHasChanged is "subtask", the sub-task.
 * The job can also be given a TaskBase that is never executed; it then just counts.
 */
public class TaskBase extends SwingWorker<Object, Object> implements ITaskProgress {

    private static final String TASK_STATE = "taskstate";
    private static final String PROGRESS = "progress";
    private static final Logger LOGGER = Logger.getLogger(TaskBase.class.getName());
    private final TaskJob job;
    /**
     * The job thread adds while listeners, notified on the event dispatch thread, read and remove.
     */
    private final List currentOp = Collections.synchronizedList(new ArrayList());
    private volatile boolean finished = false;
    /**
     * True when the listener has taken the queued messages; a new message then fires
     * "taskstate" again, while more messages queued before that only wait for the same event.
     */
    private volatile boolean dirty = true;
    private volatile int op = 0;
    private volatile int maxOp = 0;
    private volatile int subOp = 0;
    private volatile int subMaxOp = 0;
    private volatile long startoptime = System.currentTimeMillis();
    private volatile String taskThatHasChanged;

    public TaskBase(TaskJob job) {
        this.job = job;
    }

    @Override
    protected Object doInBackground() {
        try {
            job.work(this);
        } catch (TaskException | RuntimeException ex) {
            LOGGER.log(Level.SEVERE, "Task failed", ex);
            setTaskState(ex.getMessage() + "\n", true);
        }
        return null;
    }

    /**
     * Marks the task finished and tells the listeners. Public, since jobs call it themselves;
     * it runs again when the background work ends.
     */
    @Override
    public void done() {
        finished = true;
        // The old value is null, so the event fires even when done runs twice.
        firePropertyChange(TASK_STATE, null, Boolean.TRUE);
    }

    /**
     * Starts a new count of maxOp operations.
     */
    @Override
    public void initializeTask(int maxOp) {
        this.maxOp = maxOp;
        // Restarting the count also resets the start time and reports 0 percent.
        op = 0;
        startoptime = System.currentTimeMillis();
        fireProgress("task", 0);
    }

    public void initializeSubTask(int maxOp) {
        subMaxOp = maxOp;
        subOp = 0;
        fireProgress("subtask", 0);
    }

    /**
     * Queues the message for the listeners. Every state is shown, whatever log says.
     */
    @Override
    public void setTaskState(String state, Boolean log) {
        currentOp.add(state);
        if (dirty) {
            dirty = false;
            // The old value is null, so the event always fires. Later messages wait in currentOp
            // until a listener calls setDirty(true).
            firePropertyChange(TASK_STATE, null, state);
        }
    }

    @Override
    public void doProgress() {
        op++;
        fireProgress("task", percent(op, maxOp));
    }

    public void doSubProgress() {
        subOp++;
        fireProgress("subtask", percent(subOp, subMaxOp));
    }

    private void fireProgress(String task, int perc) {
        // Set first, because the progress event carries only the percent, not which count moved.
        taskThatHasChanged = task;
        firePropertyChange(PROGRESS, null, perc);
    }

    private static int percent(int op, int maxOp) {
        // Long arithmetic keeps op * 100 from overflowing, and the result is capped at 100. 3 of 8
        // gives 37, and a maxOp of 0 gives 0.
        return maxOp > 0 ? (int) Math.min(100, op * 100L / maxOp) : 0;
    }

    /**
     * Done operations in percent of the task, 0 when no count was set.
     */
    public int getOpperc() {
        return percent(op, maxOp);
    }

    @Override
    public boolean isFinished() {
        return finished;
    }

    /**
     * Asks the job to stop (jobs poll isFinished) or tells that it is through.
     */
    public void setFinished(boolean finished) {
        this.finished = finished;
    }

    public int getOp() {
        return op;
    }

    public void setOp(int op) {
        this.op = op;
    }

    public int getMaxOp() {
        return maxOp;
    }

    public void setMaxOp(int maxOp) {
        this.maxOp = maxOp;
    }

    public long getStartoptime() {
        return startoptime;
    }

    public void setStartoptime(long startoptime) {
        this.startoptime = startoptime;
    }

    /**
     * Messages not yet taken by a listener, oldest first.
     */
    public List getCurrentOp() {
        return currentOp;
    }

    public boolean isDirty() {
        return dirty;
    }

    /**
     * A listener sets this to true after draining getCurrentOp, so the next message fires again.
     */
    public void setDirty(boolean dirty) {
        this.dirty = dirty;
    }

    /**
     * "task" or "subtask", whichever last made progress.
     */
    public String getTaskThatHasChanged() {
        return taskThatHasChanged;
    }
}
