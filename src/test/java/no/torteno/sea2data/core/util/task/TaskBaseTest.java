package no.torteno.sea2data.core.util.task;

import static org.junit.jupiter.api.Assertions.*;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.junit.jupiter.api.Test;

class TaskBaseTest {

    /**
     * Runs the job like TaskDlg does and returns the events as "name=value(task)".
     */
    private static List<String> run(TaskBase task) throws Exception {
        // The list is copy-on-write because the listener adds from the event thread while the test
        // thread reads.
        List<String> events = new CopyOnWriteArrayList<>();
        task.addPropertyChangeListener(e -> events.add(e.getPropertyName() + "=" + e.getNewValue() + "(" + task.getTaskThatHasChanged() + ")"));
        task.execute();
        // get blocks until the background job has ended.
        task.get();
        // Events reach the listeners on the event thread, in batches; the end event comes last.
        for (int i = 0; i < 100 && !events.contains("taskstate=true(" + task.getTaskThatHasChanged() + ")"); i++) {
            // The wait is at most 100 × 50 ms, which is five seconds.
            Thread.sleep(50);
        }
        return events;
    }

    @Test
    void runsTheJobAndReportsProgressAndState() throws Exception {
        TaskBase task = new TaskBase(t -> {
            // With 4 steps, one doProgress gives 25; the subtask has 1 of its 2 steps done, which
            // is 50.
            t.initializeTask(4);
            t.setTaskState("one\n", true);
            t.setTaskState("two\n", true);
            t.doProgress();
            t.initializeSubTask(2);
            t.doSubProgress();
        });
        List<String> events = run(task);
        assertTrue(task.isFinished());
        assertEquals(25, task.getOpperc());
        assertEquals(List.of("one\n", "two\n"), task.getCurrentOp());
        // Which task carries the 25 depends on what had changed last when the event went out.
        assertTrue(events.contains("progress=25(subtask)") || events.contains("progress=25(task)"));
        assertTrue(events.contains("progress=50(subtask)"));
        // The second message waits for the first event to be taken, then the end is told.
        assertEquals(1, events.stream().filter(e -> e.startsWith("taskstate=one")).count());
        assertFalse(events.stream().anyMatch(e -> e.startsWith("taskstate=two")));
        assertTrue(events.contains("taskstate=true(subtask)"));
    }

    @Test
    void aFailedJobLeavesItsMessage() throws Exception {
        TaskBase task = new TaskBase(t -> {
            // The exception's message becomes the current op, with a newline added.
            throw new TaskException("no file");
        });
        run(task);
        assertTrue(task.isFinished());
        assertEquals(List.of("no file\n"), task.getCurrentOp());
    }
}
