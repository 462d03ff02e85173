/*
 * Runs a TaskJob wrapped in a TaskBase and shows its progress in a dialog that may or may not be
 * modal. The constructors only store settings. startTask builds the widgets and registers the
 * dialog as the task's property-change listener. It then starts a 300 ms timer that refreshes
 * elapsed time, the op counter and speed, executes the task, and shows the dialog. "taskstate"
 * events move queued messages into the text area and apply the finished state once. "progress"
 * events drive the main or subtask bar. Stop flags the task as finished, and Save writes the
 * collected messages to a file.
 */
package no.torteno.guibase.dialogs;

import java.awt.Component;
import java.awt.Cursor;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.TimerTask;

import javax.swing.GroupLayout;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JProgressBar;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.LayoutStyle;
import javax.swing.SwingUtilities;
import javax.swing.filechooser.FileNameExtensionFilter;

import no.torteno.sea2data.core.util.task.TaskBase;
import no.torteno.sea2data.core.util.task.TaskJob;

import org.openide.util.Exceptions;
import org.openide.windows.WindowManager;

/**
 * Dialog that are used to show progress on background tasks based on TaskJob.
 */
public class TaskDlg extends JDialog implements PropertyChangeListener {

    /**
     * Event names are matched case-insensitively in propertyChange against the property name of
     * each event the task fires.
     */
    public static final String TASK_STATE_PROPERTY_CHANGE_EVENT = "taskstate";
    public static final String PROGRESS_PROPERTY_CHANGE_EVENT = "progress";
	
    /**
     * Created in the constructor and shared by the timer thread, the property listener and the
     * button handlers.
     */
    protected
    TaskBase task;
    /**
     * Set by startTask; the timer measures elapsed wall-clock time from this value.
     */
    private long starttime = 0;
    /**
     * One timer per dialog; startTask schedules its single repeating task, which cancels itself
     * when the task finishes.
     */
    private java.util.Timer timer = new java.util.Timer();
    /**
     * Set only by Stop; it chooses which closing line propertyChange appends when the task
     * finishes.
     */
    private Boolean stoppedByUser = false;
    /**
     * Guard so the finished-state GUI changes run only once, even if more finished "taskstate"
     * events arrive.
     */
    private Integer numAfterstopevents = 0;
    /**
     * When true, the timer hides and disposes the dialog as soon as it sees the task finished.
     */
    private boolean autoClose = Boolean.FALSE;
    /**
     * Used only to position the dialog; it is not passed to the superclass as owner.
     */
    private Component parent;
    private Boolean interruptable = true;
    /**
     * When false, the subtask bar is hidden and subtask progress events are ignored.
     */
    private Boolean useSubtask = false;

    /**
     * Constructor
     * @param parent
     * @param title
     * @param taskjob
     * @param interruptable
     * @param modal
     * @param autoClose
     */
    public TaskDlg(Component parent, String title, TaskJob taskjob, Boolean interruptable, Boolean modal, Boolean autoClose) {
		// Defaults useSubtask to false, so only the main progress bar is shown.
		this(parent, title, taskjob, interruptable, modal, autoClose,false);
    }
	
	/**
     * Constructor
     * @param parent
     * @param title
     * @param taskjob
     * @param interruptable
     * @param modal
     * @param autoClose
	 * @param useSubtask
     */
	public TaskDlg(Component parent, String title, TaskJob taskjob, Boolean interruptable, Boolean modal, Boolean autoClose, Boolean useSubtask) {
        // No owner frame is given; the parent component only affects placement in startTask.
        super((Frame) null, title, modal);
        this.autoClose = autoClose;
        this.parent = parent;
        // The task is built here but does not run until startTask calls execute.
        task = new TaskBase(taskjob);
        this.interruptable = interruptable;
		this.useSubtask = useSubtask;
    }

    /**
     * Starts task.
     */
    public void startTask() {

        // The widgets exist only after this call, and the listener is added later, so no property
        // event can reach unassigned component fields.
        initComponents();
        if (!useSubtask)
			progressBarSubTask.setVisible(false);
        // First centred on the main window, then moved next to the parent after execution starts
        // if a parent was given.
        setLocationRelativeTo(WindowManager.getDefault().getMainWindow());

        btnStop.setEnabled(interruptable);
        // Close and Save stay disabled until propertyChange applies the finished state.
        btnClose.setEnabled(false);
        btnSave.setEnabled(false);
        // Registered before execute so that no early state or progress event is missed.
        task.addPropertyChangeListener(this);
        starttime = System.currentTimeMillis();
        // Runs at once and then every 300 ms on the timer's own thread, not the event dispatch
        // thread.
        timer.schedule(new TimerTask() {
            @Override
            public void run() {

                // Count hours, minutes and secs.
                int secs = (int) ((System.currentTimeMillis() - starttime) / 1000) % 60;
                int mins = (int) ((System.currentTimeMillis() - starttime) / (1000 * 60)) % 60;
                // Hours are not wrapped. For example, 3,725,000 ms is 3725 s, which gives secs 5,
                // mins 62 % 60 = 2 and hours 1, shown as "01:02:05".
                int hours = (int) ((System.currentTimeMillis() - starttime) / (1000 * 60 * 60));

                ebTime.setText(String.format("%02d:%02d:%02d", hours, mins, secs));

                ebCounter.setText(
                        task.getOp() + " / " + task.getMaxOp());

                // Whole seconds since the task's op start time. Speed is shown only after at least
                // one second, which avoids division by zero; for example, 450 ops after 9 s gives
                // "50 op/sec" by integer division.
                long timeop = (int) ((System.currentTimeMillis() - task.getStartoptime()) / 1000);
                if (timeop > 0) {
                    if (task.getOp() > 0) {
                        ebSpeed.setText(Integer.toString((int) (task.getOp() / (timeop))) + " op/sec");
                    } else {
                        ebSpeed.setText("Prepare");
                    }
                }
                // cancel() stops only this TimerTask, so the fields keep their last values after
                // the task finishes.
                if (task.isFinished()) {
                    cancel();
                    if (autoClose) {
                        closeDialog();
                    }
                }
            }

            // Hiding and disposing go through invokeLater so they run on the event dispatch
            // thread.
            private void closeDialog() {
                SwingUtilities.invokeLater(new Runnable() {
                    @Override
                    public void run() {
                        setVisible(false);
                        dispose();
                    }
                });

            }
        }, 0, 300);

        // Started before setVisible, because for a modal dialog setVisible(true) blocks until the
        // dialog is hidden.
        task.execute();

        if (parent != null) {
            setLocationRelativeTo(parent);
        }

        // Stays a wait cursor until propertyChange restores the default once the task finishes.
        setCursor(new Cursor(Cursor.WAIT_CURSOR));
        setVisible(true);
    }

    private void initComponents() {
        progressBar = new JProgressBar();
        jScrollPane1 = new JScrollPane();
        taskOutput = new JTextArea();
        jLabel1 = new JLabel();
        ebTime = new JTextField();
        ebCounter = new JTextField();
        btnStop = new JButton();
        btnClose = new JButton();
        ebSpeed = new JTextField();
        progressBarSubTask = new JProgressBar();
        btnSave = new JButton();

        // The window's close button does nothing while the task runs; propertyChange switches it
        // to HIDE_ON_CLOSE after finish.
        setDefaultCloseOperation(javax.swing.WindowConstants.DO_NOTHING_ON_CLOSE);

        taskOutput.setEditable(false);
        taskOutput.setColumns(20);
        taskOutput.setLineWrap(true);
        taskOutput.setRows(5);
        jScrollPane1.setViewportView(taskOutput);

        jLabel1.setText("Progress:");

        ebTime.setEditable(false);
        // Placeholder text until the first timer tick overwrites it.
        ebTime.setText("0/0");

        ebCounter.setEditable(false);
        ebCounter.setText("0/0");

        btnStop.setText("Stop");
        btnStop.addActionListener(new java.awt.event.ActionListener() {
            @Override
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnStopActionPerformed(evt);
            }
        });

        btnClose.setText("Close");
        btnClose.addActionListener(new java.awt.event.ActionListener() {
            @Override
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnCloseActionPerformed(evt);
            }
        });

        ebSpeed.setEditable(false);
        ebSpeed.setText("0/0");

        btnSave.setText("Lagre meldinger til fil...");
        btnSave.addActionListener(new java.awt.event.ActionListener() {
            @Override
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnSaveActionPerformed(evt);
            }
        });

        GroupLayout layout = new GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        // Full-width bars and text area, a row with the label and three fields, and right-aligned
        // buttons with Save pushed left by a stretchable gap.
        layout.setHorizontalGroup(
                layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addComponent(progressBar, GroupLayout.DEFAULT_SIZE, 516, Short.MAX_VALUE)
                .addGroup(layout.createSequentialGroup()
                .addComponent(jLabel1)
                .addGap(36, 36, 36)
                .addComponent(ebCounter, GroupLayout.PREFERRED_SIZE, 191, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                .addComponent(ebSpeed, GroupLayout.DEFAULT_SIZE, 123, Short.MAX_VALUE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                .addComponent(ebTime, GroupLayout.PREFERRED_SIZE, 100, GroupLayout.PREFERRED_SIZE))
                .addGroup(GroupLayout.Alignment.TRAILING,
                layout.createSequentialGroup()
                .addContainerGap()
                .addComponent(btnSave)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .addComponent(btnStop)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(btnClose)
                .addContainerGap())
                .addComponent(jScrollPane1, GroupLayout.DEFAULT_SIZE, 516, Short.MAX_VALUE)
                .addComponent(progressBarSubTask, GroupLayout.DEFAULT_SIZE, 516, Short.MAX_VALUE)
                );
        // From the top: the info row, the main bar, the subtask bar, the growing text area (280
        // preferred) and the button row.
        layout.setVerticalGroup(
                layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGroup(layout.createSequentialGroup()
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                .addComponent(jLabel1)
                .addComponent(ebTime, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addComponent(ebCounter, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addComponent(ebSpeed, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(progressBar, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addGap(2, 2, 2)
                .addComponent(progressBarSubTask, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addGap(2, 2, 2)
                .addComponent(jScrollPane1, GroupLayout.DEFAULT_SIZE, 280, Short.MAX_VALUE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                .addComponent(btnStop)
                .addComponent(btnClose)
                .addComponent(btnSave))
                .addContainerGap())
                );

        pack();
    }

    private void btnStopActionPerformed(ActionEvent evt) {
        // Does not stop the job itself. It marks the task finished and records the user stop so
        // the final message reports an abort.
        task.setFinished(true);
        stoppedByUser = true;
    }

    private void btnCloseActionPerformed(ActionEvent evt) {
        // Only hides the dialog and does not dispose it; Close is enabled only after the task
        // finishes.
        this.setVisible(false);
    }
    /**
     * Static, so the last path saved to is shared by all dialogs and preselected in the next save
     * dialog.
     */
    private static String SAVE_FILE = System.getProperty("user.home") + "/meldinger.txt";
    // Variables declaration - do not modify
    private JButton btnClose;
    private JButton btnSave;
    private JButton btnStop;
    private JTextField ebCounter;
    private JTextField ebSpeed;
    private JTextField ebTime;
    private JLabel jLabel1;
    private JScrollPane jScrollPane1;
    private JProgressBar progressBar;
    private JProgressBar progressBarSubTask;
    private JTextArea taskOutput;
    // End of variables declaration

    private void btnSaveActionPerformed(ActionEvent evt) {
        final JFileChooser fc = new JFileChooser();
        FileNameExtensionFilter filter = new FileNameExtensionFilter(
                "Text files", "txt", "text");
        fc.setFileFilter(filter);
        // Preselects the last saved path, which starts as a file in the user's home directory.
        fc.setSelectedFile(new File(SAVE_FILE));
        int returnVal = fc.showSaveDialog(this);
        if (returnVal == JFileChooser.APPROVE_OPTION) {
            try {
                // The chosen path is remembered before writing, so it is kept even if the write
                // fails.
                SAVE_FILE = fc.getSelectedFile().getPath();
                // Writes the whole text area with the platform default charset and overwrites any
                // existing file; an IOException is only reported.
                Files.write(Paths.get(SAVE_FILE), taskOutput.getText().getBytes());
            } catch (IOException ex) {
                Exceptions.printStackTrace(ex);
            }
        }
    }

    /**
     * Moves the pending operation messages of the task to the output area.
     */
    public void flushOperationQueue() {
        // Flush operation queue.
        while (task.getCurrentOp().size() > 0) {
            // Removes from the front of the task's list until it is empty, so messages appear in
            // queue order; each entry must be a String.
            taskOutput.append((String) task.getCurrentOp().get(0));
            task.getCurrentOp().remove(0);
        }
        // Marked dirty after each flush; a later unfinished "taskstate" event flushes again only
        // if the task reports not dirty.
        task.setDirty(true);
    }

    /**
     * Listener for the taskbase.
     *
     * @param evt
     */
    @Override
    public void propertyChange(PropertyChangeEvent evt) {

        if (evt.getPropertyName().equalsIgnoreCase(TASK_STATE_PROPERTY_CHANGE_EVENT)) {
            if (task.isFinished()) {
                // Flushes on every finished event, even after the finished state was applied, so
                // late messages still appear.
                flushOperationQueue();

				// Returns after the first time, so the closing line is appended only once.
				if (numAfterstopevents > 0)
                    return;
				
                // Now, do the after stop actions for the gui.
                this.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
				
                taskOutput.append(stoppedByUser ? "\nAvbrutt.\n" : "\nFerdig.\n");
                btnClose.setEnabled(true);
                btnSave.setEnabled(true);
                this.setDefaultCloseOperation(javax.swing.WindowConstants.HIDE_ON_CLOSE);
                btnStop.setEnabled(false);
                // Set to 100 regardless of the last reported percentage.
                progressBar.setValue(100);
				if (useSubtask)
					progressBarSubTask.setValue(100);
				
                numAfterstopevents++;
            } else if (!task.isDirty()) {
                flushOperationQueue();
            }
        } else if (evt.getPropertyName().equalsIgnoreCase(PROGRESS_PROPERTY_CHANGE_EVENT)) {
            // The event's new value must be an Integer percentage.
            int perc = (Integer) evt.getNewValue();

			// Events whose changed-task name equals "subtask" go to the second bar. All others,
			// including a null name, go to the main bar.
			if ((task.getTaskThatHasChanged() != null) && (task.getTaskThatHasChanged().compareTo("subtask") == 0))
			{
				if (useSubtask)
					progressBarSubTask.setValue(perc);
			}
			else
				progressBar.setValue(perc);
        }
    }

    /**
     * Returns the live task object, not a copy.
     */
    public TaskBase getTaskBase() {
        return task;
    }
}
