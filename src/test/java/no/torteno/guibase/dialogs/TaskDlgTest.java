/*
 * Runs jobs in TaskDlg and reads the results back from the dialog's components. find walks the
 * component tree, output reads the first text area on the event thread, and awaitOutput polls
 * until the closing line shows. One test runs a job to its end and checks the text, counter,
 * buttons and progress bar; the other stops a job that loops on isFinished.
 */
package no.torteno.guibase.dialogs;

import static org.junit.jupiter.api.Assertions.*;

import java.awt.Component;
import java.awt.Container;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JProgressBar;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

/**
 * Needs a display (xvfb-run -a). The dialogs are not modal, so startTask returns at once.
 */
class TaskDlgTest {

    /**
     * Assigned on the event thread inside each test and disposed there after each one.
     */
    TaskDlg dlg;

    @AfterEach
    void close() throws Exception {
        SwingUtilities.invokeAndWait(() -> dlg.dispose());
    }

    /**
     * Depth-first collection of every component of the given type under c, added to found in tree
     * order, so get(0) is the first match.
     */
    static <T extends Component> List<T> find(Container c, Class<T> type, List<T> found) {
        for (Component child : c.getComponents()) {
            if (type.isInstance(child)) {
                found.add(type.cast(child));
            }
            if (child instanceof Container) {
                find((Container) child, type, found);
            }
        }
        return found;
    }

    String output() throws Exception {
        // A one-element array carries the text out of the lambda, which cannot assign a local
        // variable.
        String[] text = new String[1];
        SwingUtilities.invokeAndWait(() -> text[0] = find(dlg.getContentPane(), JTextArea.class, new ArrayList<>()).get(0).getText());
        return text[0];
    }

    /** Waits until the dialog shows the closing line. */
    String awaitOutput(String last) throws Exception {
        // At most 200 polls of 50 ms, about ten seconds; the text is returned whether or not it
        // ends as expected, so the assertion shows what was there.
        for (int i = 0; i < 200 && !output().endsWith(last); i++) {
            Thread.sleep(50);
        }
        return output();
    }

    @Test
    void runsTheJobShowingStateAndProgress() throws Exception {
        SwingUtilities.invokeAndWait(() -> {
            dlg = new TaskDlg(null, "Import", task -> {
                // Three steps are declared, so three doProgress calls reach the maximum and the
                // bar ends at 100.
                task.initializeTask(3);
                for (int i = 1; i <= 3; i++) {
                    task.setTaskState("station " + i + "\n", true);
                    task.doProgress();
                }
            }, true, false, false);
            dlg.startTask();
        });
        // The job's three lines are followed by an empty line and the closing line the dialog adds
        // when the job ends.
        assertEquals("station 1\nstation 2\nstation 3\n\nFerdig.\n", awaitOutput("Ferdig.\n"));
        assertTrue(dlg.getTaskBase().isFinished());
        // The 300 ms timer shows op / maxOp in the first text field.
        JTextField counter = find(dlg.getContentPane(), JTextField.class, new ArrayList<>()).get(0);
        // Polls up to 20 times at 100 ms, which covers several ticks of the 300 ms timer.
        for (int i = 0; i < 20 && !counter.getText().equals("3 / 3"); i++) {
            Thread.sleep(100);
        }
        assertEquals("3 / 3", counter.getText());
        List<JButton> buttons = find(dlg.getContentPane(), JButton.class, new ArrayList<>());
        assertFalse(buttons.stream().filter(b -> b.getText().equals("Stop")).findFirst().get().isEnabled());
        assertTrue(buttons.stream().filter(b -> b.getText().equals("Close")).findFirst().get().isEnabled());
        assertEquals(100, find(dlg.getContentPane(), JProgressBar.class, new ArrayList<>()).get(0).getValue());
    }

    @Test
    void stopEndsAJobThatPollsIsFinished() throws Exception {
        SwingUtilities.invokeAndWait(() -> {
            dlg = new TaskDlg(null, "Export", task -> {
                task.setTaskState("started\n", true);
                // The job ends only once the task is marked finished, and clicking Stop is what
                // ends it here.
                while (!task.isFinished()) {
                    Thread.yield();
                }
            }, true, false, false);
            dlg.startTask();
        });
        // Stop is pressed only after the job has written its first line, so the job is known to be
        // running.
        for (int i = 0; i < 200 && !output().startsWith("started"); i++) {
            Thread.sleep(50);
        }
        SwingUtilities.invokeAndWait(() -> find(dlg.getContentPane(), JButton.class, new ArrayList<>()).stream()
                .filter(b -> b.getText().equals("Stop")).findFirst().get().doClick());
        // A stopped job ends with a different closing line from a completed one.
        assertEquals("started\n\nAvbrutt.\n", awaitOutput("Avbrutt.\n"));
    }
}
