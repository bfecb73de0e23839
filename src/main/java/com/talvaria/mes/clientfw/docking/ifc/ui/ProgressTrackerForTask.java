package com.talvaria.mes.clientfw.docking.ifc.ui;

import com.datasweep.compatibility.client.DatasweepException;
import com.talvaria.mes.commons.base.ifc.exceptions.MESException;
import com.talvaria.mes.commons.base.ifc.exceptions.MESRuntimeException;
import com.talvaria.mes.commons.base.ifc.utility.AutoWaitCursor;
import com.talvaria.mes.commons.base.ifc.utility.ITaskProgressTrackerHandle;
import com.talvaria.mes.commons.base.ifc.utility.SwingUtilitiesEx;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.Window;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.List;
import java.util.Objects;
import java.util.Optional;
import java.util.concurrent.CancellationException;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JProgressBar;
import javax.swing.SwingUtilities;
import javax.swing.SwingWorker;
import javax.swing.UIManager;
import javax.swing.WindowConstants;
import javax.swing.border.EmptyBorder;

/**
 * UI tracking of a long-running task.
 * <p>
 * Use {@link #ProgressTrackerForTask(Component, String)} to create a new progress tracker for a certain UI component,
 * then start the progress tracking with {@link #executeTaskAndWaitForCompletion(ProgressTrackerForTask.ITaskWithProgress)}.
 * <p>
 * The long-running task should be implemented as a {@link ProgressTrackerForTask.ITaskWithProgress} which receives a
 * {@link ITaskProgressTrackerHandle} that can be used to update the current progress and size of the task (this
 * information is then displayed by the progress tracker in form of a progress bar). The result of the long-running task
 * can be obtained via {@link #getResult()} when it's done.
 * <p>
 * The progress tracker has the following features:
 * <ul>
 * <li>A task usually should have a certain size, then the {@link ITaskProgressTrackerHandle} should be used to update the current
 * task progress. In this case, the progress tracker displays a progress bar in determinate mode (percentage done).</li>
 * <li>If a task size cannot be determined, the task is indeterminate and the progress tracker only displays an indeterminate progress bar.</li>
 * <li>To prevent an immediate/quick progress bar "flicker", the progress tracker first awaits the worker to finish
 * within a certain time window. The progress tracking dialog is only shown if the worker did not finish within that window. The progress tracker also uses heuristics to
 * prevent flickering in determinate mode: if the progress is at 70% or more, it waits for another window, and if it then still is not done, the dialog is shown.</li>
 * <li>Note: A cancel request by the user cannot be differentiated from a regular task completion in
 * {@link #executeTaskAndWaitForCompletion(ITaskWithProgress)}, it can only be detected through the {@link ITaskProgressTrackerHandle} by checking if
 * {@link ITaskProgressTrackerHandle#isCancelRequested()} returns <code>true</code>. The implementation of the {@link ITaskWithProgress} then decides how to handle that
 * request.</li>
 * </ul>
 *
 * @param <R> Result type of the executed {@link ITaskWithProgress}.
 */
public class ProgressTrackerForTask<R> {

	private final Component parentComponent;
	private final String localizedDialogMessage;
	private final boolean allowCancelRequests;
	private BackgroundWorker<R> worker;
	private JDialog progressBarDialog;
	private JProgressBar progressBar;

	/**
	 * Creates a new progress tracker that shows a modal dialog with a <code>JProgressBar</code> in the window that
	 * contains the <code>component</code>.
	 *
	 * @param component the component for which the progress shall be displayed
	 * @param localizedProgressMessage progress message to show
	 * @param allowCancel <code>true</code> if the task can be cancelled while in progress
	 */
	public ProgressTrackerForTask(final Component component, final String localizedProgressMessage, final boolean allowCancel) {
		Objects.requireNonNull(component);
		Objects.requireNonNull(localizedProgressMessage);
		// The root pane is used because getWindowAncestor() of a JFrame itself returns null. The
		// root pane's ancestor is the frame.
		this.parentComponent = (component instanceof JFrame) ? ((JFrame) component).getRootPane() : component;
		this.localizedDialogMessage = localizedProgressMessage;
		this.allowCancelRequests = allowCancel;
	}

	/**
	 * Creates a new progress tracker that shows a modal dialog with a <code>JProgressBar</code> in the window that
	 * contains the <code>component</code>.
	 * <p>
	 * Cancel requests by closing the dialog are not allowed.
	 *
	 * @param component the component for which the progress shall be displayed
	 * @param localizedProgressMessage progress message to show
	 */
	public ProgressTrackerForTask(final Component component, final String localizedProgressMessage) {
		// Boolean.FALSE is auto-unboxed to false.
		this(component, localizedProgressMessage, Boolean.FALSE);
	}

	/**
	 * Executes the given {@link ITaskWithProgress} and returns after the task has completed and the result is available.
	 * <p>
	 * May be called from Swing EDT only!
	 * <p>
	 * For the results, see {@link #getResult()}, {@link #getOptionalResult()} and derivatives.
	 * <p>
	 * To determine if the task has been cancelled, see {@link #hasBeenCancelled()}.
	 *
	 * @param taskToExecute the task that shall be executed and its progress be tracked
	 */
	public void executeTaskAndWaitForCompletion(final ITaskWithProgress<R> taskToExecute) {
		// done() and process() are queued on the EDT. This method blocks the EDT while waiting,
		// and its modal dialog pumps events until done() hides it.
		if (!SwingUtilities.isEventDispatchThread()) {
			throw new MESRuntimeException("Must be called from Swing EDT!");
		}

		// Each call replaces the worker, so all result and cancel queries refer to the last
		// execution. At least one execution must happen before calling them.
		this.worker = new BackgroundWorker<>(taskToExecute);
		worker.execute();

		// The wait cursor stays for the whole blocking phase, including while the modal dialog is
		// open.
		try (final AutoWaitCursor autoWaitCursor = new AutoWaitCursor(parentComponent)) {
			// The return value is ignored; worker.isDone() is checked later instead. A task
			// finishing within 500 ms never shows the dialog.
			waitForCompletionWithTimeout(500);

			// create UI
			createProgressBarDialog();

			// if the task is almost done, wait a bit longer to avoid a flickering dialog
			if (worker.getPercentDone() >= 70) {
				// at least 70% finished, so wait once more with 300ms timeout
				// before showing the progress bar
				waitForCompletionWithTimeout(300);
			}

			// If the worker finishes between this check and setVisible(true), done() runs inside
			// the modal event loop and hides the dialog again.
			if (!worker.isDone()) {
				showProgressDialog();
			}
		}
	}

	/**
	 * Waits for the worker to complete within the given <code>timeoutMillis</code>.
	 *
	 * @param timeoutMillis timeout in milliseconds
	 * @return <code>true</code> if the worker finished within the <code>timeoutMillis</code>
	 */
	private boolean waitForCompletionWithTimeout(final long timeoutMillis) {
		// Any outcome other than a timeout counts as finished. Failures surface later through the
		// getResult methods.
		try {
			worker.get(timeoutMillis, TimeUnit.MILLISECONDS);
			return true;
		} catch (InterruptedException exception) {
			// Restores the interrupt flag that get() cleared when it threw.
			Thread.currentThread().interrupt();
			return true;
		} catch (ExecutionException | CancellationException exception) {
			return true;
		} catch (TimeoutException exception) {
			return false;
		}
	}

	/**
	 * Creates the modal JDialog containing the progress bar.
	 */
	private void createProgressBarDialog() {
		final Window windowAncestor = SwingUtilities.getWindowAncestor(this.parentComponent);
		this.progressBarDialog = new JDialog(windowAncestor, "", JDialog.DEFAULT_MODALITY_TYPE);
		// Closing the window never dismisses the dialog. Only done() hides it.
		progressBarDialog.setDefaultCloseOperation(WindowConstants.DO_NOTHING_ON_CLOSE);
		progressBarDialog.setResizable(false);
		if (this.allowCancelRequests) {
			progressBarDialog.addWindowListener(new WindowAdapter() {
				@Override
				public void windowClosing(final WindowEvent e) {
					// This only sets a flag that the task must poll. The listener removes itself,
					// so only the first close attempt is acted on.
					ProgressTrackerForTask.this.worker.requestCancel();
					((JDialog) e.getComponent()).removeWindowListener(this);
				}
			});
		}

		// progress bar width / height
		final Dimension preferredSize = new Dimension(300, 20);

		// Create label for the Progress message
		final JLabel messageLabel = new JLabel(localizedDialogMessage);
		messageLabel.setBorder(new EmptyBorder(new Insets(0, 5, 0, 5)));
		messageLabel.setBackground((Color) UIManager.get("TextField.background"));
		messageLabel.setOpaque(true);
		messageLabel.setMinimumSize(preferredSize);
		// The label is 30 px high, 10 px more than the bar.
		SwingUtilitiesEx.setPreferredHeight(messageLabel, preferredSize.height + 10);
		progressBarDialog.add(BorderLayout.NORTH, messageLabel);

		// create ProgressBar
		this.progressBar = new JProgressBar();
		progressBar.setMinimumSize(preferredSize);
		// The bar is at least 300 px wide, or wider if the message label needs more room.
		final int width = Math.max(messageLabel.getPreferredSize().width, preferredSize.width);
		progressBar.setPreferredSize(new Dimension(width, preferredSize.height));
		// The bar starts indeterminate. showProgressDialog() then applies the real state.
		progressBar.setIndeterminate(true);
		final JPanel progressBarPanel = new JPanel();
		progressBarPanel.add(progressBar);
		progressBarDialog.add(BorderLayout.SOUTH, progressBarPanel);
		progressBarDialog.pack();
		progressBarDialog.setLocationRelativeTo(this.parentComponent);
	}

	/**
	 * Sets the initial progress state and makes the progress dialog visible.
	 */
	private void showProgressDialog() {
		// Applies the latest known state directly, because published chunks are only processed
		// once the EDT is free again.
		observeWorkerProgressInEDT(this.worker.getCurrentSizeAndProgressForUI());
		progressBarDialog.setVisible(true);
	}

	/**
	 * Adjusts the progress bar based on the given progress information.
	 * <p>
	 * Called in the EDT.
	 *
	 * @param sizeAndProgress the size and progress to display
	 */
	private void observeWorkerProgressInEDT(final TaskSizeAndProgress sizeAndProgress) {
		// progressBar is null once the dialog is disposed, so updates arriving afterwards are
		// ignored.
		final JProgressBar bar = this.progressBar;
		if (bar != null) {
			if (sizeAndProgress.isSizeKnown()) {
				bar.setIndeterminate(false);
				bar.setMinimum(0);
				// The values arriving here are already scaled, so the maximum is 100.
				bar.setMaximum(sizeAndProgress.size);
				bar.setValue(sizeAndProgress.progress);
			}
			else {
				bar.setIndeterminate(true);
			}
		}
	}

	/**
	 * Hides the modal progress dialog and destroys it.
	 * <p>
	 * Always call in the EDT only.
	 */
	private void observeWorkerDoneInEDT() {
		final JDialog dialog = this.progressBarDialog;
		if (dialog != null) {
			dialog.setVisible(false);
			dialog.dispose();
			// Clearing the fields makes repeated calls do nothing.
			this.progressBarDialog = null;
			this.progressBar = null;
		}
	}

	/**
	 * @return <code>true</code> if the last task execution has been cancelled
	 */
	public boolean hasBeenCancelled() {
		// True only after the task threw CancellationException. A close request from the dialog
		// alone does not set this.
		return this.worker.isCancelled();
	}

	/**
	 * Obtains the result of the last task execution. Method must be called when the task is already done.
	 *
	 * @return the task's result
	 * @throws MESRuntimeException if the task has not yet been completed
	 * @throws MESRuntimeException if the task execution threw a checked exception (which is wrapped)
	 * @see {@link #hasBeenCancelled()}
	 * @see {@link #getOptionalResult()}
	 */
	public R getResult() {
		if (!worker.isDone()) {
			throw new MESRuntimeException("Task has not been executed yet!");
		}
		try {
			// get() does not block here because the worker is done. For a cancelled task it throws
			// CancellationException, which is not caught.
			return this.worker.get();
		} catch (InterruptedException exception) {
			throw new MESRuntimeException("Task execution was interrupted", exception);
		} catch (ExecutionException exception) {
			// unwrap original exception
			final Throwable cause = exception.getCause();
			// if it's a RuntimeException, just rethrow it
			if (cause instanceof RuntimeException) {
				// Unchecked exceptions are rethrown unchanged. Errors and checked exceptions are
				// wrapped.
				throw ((RuntimeException) cause);
			}
			// otherwise, wrap it in an MESRuntimeException
			throw new MESRuntimeException(cause);
		}
	}

	/**
	 * Obtains the result of the last task execution, wrapped in a {@link Optional}. Method must be called when the task is already done.
	 * <p>
	 * Returns empty optional if the task has been cancelled.
	 *
	 * @return the task's result
	 * @throws MESRuntimeException on any error
	 */
	public Optional<R> getOptionalResult() {
		// A cancelled task gives an empty result, and so does a task that returned null.
		return Optional.ofNullable(hasBeenCancelled() ? null : getResult());
	}

	/**
	 * Obtains the result of the last task execution. Method must be called when the task is already done.
	 * <p>
	 * Checked exceptions of type {@link MESException} thrown by the task execution are wrapped in an {@link ExecutionException} by the JDK and unwrapped again by this method.
	 *
	 * @return the task's result
	 * @throws MESRuntimeException if the task has not yet been completed
	 * @throws MESException if the task execution threw a checked MESException
	 * @see {@link #hasBeenCancelled()}
	 * @see {@link #getOptionalResult()}
	 */
	public R getResultWithMESException() throws MESException {
		if (!worker.isDone()) {
			throw new MESRuntimeException("Task not executed yet!");
		}
		try {
			return this.worker.get();
		} catch (InterruptedException exception) {
			throw new MESRuntimeException("Task execution interrupted", exception);
		} catch (ExecutionException exception) {
			// unwrap original exception
			final Throwable cause = exception.getCause();
			// if it's a RuntimeException, just rethrow it
			if (cause instanceof RuntimeException) {
				throw ((RuntimeException) cause);
			}
			// if it's a MESException, just throw it
			if (cause instanceof MESException) {
				// Checked MESException is rethrown as the caller's declared exception. Other
				// checked exceptions are wrapped.
				throw ((MESException) cause);
			}
			// otherwise, wrap it in an MESRuntimeException
			throw new MESRuntimeException(cause);
		}
	}

	/**
	 * Obtains the result of the last task execution, wrapped in a {@link Optional}. Method must be called when the task is already done.
	 * <p>
	 * Returns an empty {@link Optional} if the task has been cancelled.
	 * <p>
	 * Checked exceptions of type {@link MESException} thrown by the task execution are wrapped in an {@link ExecutionException} by the JDK and unwrapped again by this method.
	 *
	 * @return the task's result
	 * @throws MESException on any checked exception
	 */
	public Optional<R> getOptionalResultWithMESException() throws MESException {
		return Optional.ofNullable(hasBeenCancelled() ? null : getResultWithMESException());
	}

	/**
	 * Obtains the result of the last task execution. Method must be called when the task is already done.
	 * <p>
	 * Checked exceptions of type {@link MESException} or {@link DatasweepException} thrown by the task execution are
	 * wrapped in an {@link ExecutionException} by the JDK and unwrapped again by this method.
	 *
	 * @return the task's result
	 * @throws MESRuntimeException if the task has not yet been completed
	 * @throws MESException if the task execution threw an MESException
	 * @throws DatasweepException if the task execution threw an DatasweepException
	 * @see {@link #hasBeenCancelled()}
	 * @see {@link #getOptionalResult()}
	 */
	@SuppressWarnings("squid:S1162") // Throws is mandatory (MESException is a checked exception)
	public R getResultWithMESExceptionAndDatasweepException() throws MESException, DatasweepException {
		if (!worker.isDone()) {
			throw new MESRuntimeException("Not executed yet!");
		}
		try {
			return this.worker.get();
		}
		catch (InterruptedException exception) {
			throw new MESRuntimeException("Execution interrupted", exception);
		}
		catch (ExecutionException exception) {
			// unwrap original exception
			final Throwable cause = exception.getCause();
			// if it's a RuntimeException, just rethrow it
			if (cause instanceof RuntimeException) {
				throw ((RuntimeException) cause);
			}
			// if it's a MESException, just throw it
			if (cause instanceof MESException) {
				throw ((MESException) cause);
			}
			// if it's a DatasweepException, just throw it
			if (cause instanceof DatasweepException) {
				// DatasweepException is rethrown as declared, after the RuntimeException and
				// MESException checks.
				throw ((DatasweepException) cause);
			}
			// otherwise, wrap it in an MESRuntimeException
			throw new MESRuntimeException(cause);
		}
	}

	/**
	 * Obtains the result of the last task execution, wrapped in a {@link Optional}. Method must be called when the task is already done.
	 * <p>
	 * Returns an empty {@link Optional} if the task has been cancelled.
	 * <p>
	 * Checked exceptions of type {@link MESException} or {@link DatasweepException} thrown by the task execution are
	 * wrapped in an {@link ExecutionException} by the JDK and unwrapped again by this method.
	 *
	 * @return the task's result
	 * @throws MESException on any checked exception
	 * @throws DatasweepException on any checked exception
	 */
	public Optional<R> getOptionalResultWithMESExceptionAndDatasweepException() throws MESException, DatasweepException {
		return Optional.ofNullable(hasBeenCancelled() ? null : getResultWithMESExceptionAndDatasweepException());
	}

	/**
	 * A task execution with (optional) progress and size information.
	 *
	 * @param <T> type of the result of the task
	 */
	@FunctionalInterface
	public interface ITaskWithProgress<T> {
		/**
		 * Checked exceptions thrown here reach the getResult methods wrapped in an
		 * ExecutionException.
		 */
		T execute(ITaskProgressTrackerHandle progressBarHandle) throws Exception;
	}

	/**
	 * Worker that runs the given {@link ITaskWithProgress} in a background thread, gathering progress information from it.
	 *
	 * @param <T> type of the result of the task
	 */
	@SuppressWarnings("squid:S2160")
	private class BackgroundWorker<T> extends SwingWorker<T, TaskSizeAndProgress> implements ITaskProgressTrackerHandle {
		/**
		 * Everything published to the UI is scaled to the range 0 to 100.
		 */
		private static final int TASK_SIZE_UI = 100; // max. 100%
		private ITaskWithProgress<T> task;
		/**
		 * Starts with unknown size (Integer.MAX_VALUE) and zero progress. Both fields are volatile
		 * because the worker thread writes them and the EDT reads them.
		 */
		private volatile TaskSizeAndProgress currentSizeAndProgress = new TaskSizeAndProgress(Integer.MAX_VALUE, 0);
		private volatile boolean isCancelRequested;

		/**
		 * Creates a worker that runs the given task in a background thread while passing size and progress to the
		 * Swing EDT.
		 *
		 * @param taskToExecute the task to run
		 */
		public BackgroundWorker(final ITaskWithProgress<T> taskToExecute) {
			this.task = taskToExecute;
		}

		@Override
		protected T doInBackground() throws Exception {
			try {
				// The worker itself serves as the progress handle passed to the task.
				return this.task.execute(this);
			}
			catch (final CancellationException e) {
				// the task has been aborted, mark the worker as cancelled
				this.cancel(true);
				throw e;
			}
		}

		/**
		 * Sets the total size of the task.
		 *
		 * @param size the task size, must not be negative
		 */
		public void setTaskSize(final int size) {
			if (size < 0) {
				throw new IllegalArgumentException("Task size may not be negative!");
			}
			// Keeps the current progress, capped to the new size. Progress 50 with a new size of
			// 20 is stored as 20 and stays 20 if the size grows again.
			publishIfNecessary(new TaskSizeAndProgress(size, this.currentSizeAndProgress.progress));
		}

		/**
		 * Sets the current progress of the task.
		 *
		 * @param progress the progress, must not be negative
		 */
		public void setTaskProgress(final int progress) {
			if (progress < 0) {
				throw new IllegalArgumentException("Progress may not be negative!");
			}
			// While the size is unknown, the progress is stored but the bar stays indeterminate.
			publishIfNecessary(new TaskSizeAndProgress(this.currentSizeAndProgress.size, progress));
		}

		/**
		 * See if the new TaskSizeAndProgress affects the UI progress indication and publish() accordingly.
		 *
		 * @param newSizeAndProgress the new size and progress of the task
		 */
		private void publishIfNecessary(final TaskSizeAndProgress newSizeAndProgress) {
			// Send update to the main thread if the UI parameters have changed
			final TaskSizeAndProgress oldSize = getCurrentSizeAndProgressForUI();
			// Make sure that we take scaling into account in the check for changes
			final TaskSizeAndProgress newSize = newSizeAndProgress.scaleSize(TASK_SIZE_UI);
			// Publishes only when the scaled value changes. With size 10000, progress 1 to 99 all
			// scale to 0, so there is about one publish per percent.
			if (!newSize.equals(oldSize)) {
				this.publish(newSize);
			}
			// Preserve original data
			this.currentSizeAndProgress = newSizeAndProgress;
		}

		/**
		 * Only values already scaled to UI resolution are published, so only the latest chunk needs to be displayed.
		 */
		@Override
		protected void process(final List<TaskSizeAndProgress> chunks) {
			if (!chunks.isEmpty()) {
				// pass only the latest information to the progress bar
				final TaskSizeAndProgress latestData = chunks.get(chunks.size() - 1);
				observeWorkerProgressInEDT(latestData);
			}
		}

		@Override
		protected void done() {
			// As we are done, we don't need the task any more (release GC refs)
			this.task = null;
			// Hiding the dialog also returns the blocked setVisible(true) call in
			// executeTaskAndWaitForCompletion.
			observeWorkerDoneInEDT();
		}

		/**
		 * @return the current task size and progress known to this BackgroundWorker, scaled for UI resolution
		 */
		public TaskSizeAndProgress getCurrentSizeAndProgressForUI() {
			return this.currentSizeAndProgress.scaleSize(TASK_SIZE_UI);
		}

		/**
		 * @return a percent value for the progress of the Worker between 0 and TASK_SIZE_UI
		 */
		public int getPercentDone() {
			// A finished worker reports 100 whatever progress the task reported. For an unknown
			// size, the unscaled progress is returned.
			return isDone() ? TASK_SIZE_UI : this.currentSizeAndProgress.scaleSize(TASK_SIZE_UI).progress;
		}

		/**
		 * Requests cancellation of the whole operation for which the Worker has been started.
		 */
		public void requestCancel() {
			// This only sets the flag; the worker is not cancelled by this call.
			this.isCancelRequested = true;
		}

		/**
		 * @return <code>true</code> if the user requested cancellation
		 */
		public boolean isCancelRequested() {
			return this.isCancelRequested;
		}
	}

	/**
	 * Size that the whole task consists of and progress done
	 */
	private static class TaskSizeAndProgress {
		private final int size;
		private final int progress;

		public TaskSizeAndProgress(final int taskSize, final int taskProgress) {
			this.size = taskSize;
			// progress may not exceed taskSize
			this.progress = Math.min(taskProgress, taskSize);
		}

		/**
		 * @return <code>true</code> if the <code>size</code> of the task is known
		 */
		public boolean isSizeKnown() {
			// Integer.MAX_VALUE is the "unknown" marker, so a task really of that size also reads
			// as unknown.
			return this.size != Integer.MAX_VALUE;
		}

		/**
		 * Scales this instance to a new task size.
		 * <p>
		 * A completed task is scaled to exactly the new size. If the size is unknown or not positive, this instance is
		 * returned unchanged.
		 *
		 * @param newTaskSize the size to scale to
		 * @return the scaled size and progress
		 */
		public TaskSizeAndProgress scaleSize(final int newTaskSize) {
			// A complete task maps to exactly newTaskSize/newTaskSize. Size 0 always lands here,
			// as 100/100.
			if (isSizeKnown() && this.size == this.progress) {
				return new TaskSizeAndProgress(newTaskSize, newTaskSize);
			}
			else if (isSizeKnown() && this.size > 0) {
				// Integer division truncates: 2 of 3 at size 100 gives 66. progress * 100 must
				// stay within int range, which means progress up to 21,474,836.
				final int scaledProgress = (this.progress * newTaskSize) / this.size;
				return new TaskSizeAndProgress(newTaskSize, scaledProgress);
			}
			else {
				// Setters reject negative values and size 0 is handled above, so only an unknown
				// size reaches this branch.
				return this;
			}
		}

		@Override
		public int hashCode() {
			// Uses the same two fields as equals(), which the publish check relies on.
			final int prime = 31;
			int result = 1;
			result = prime * result + this.size;
			result = prime * result + this.progress;
			return result;
		}

		@Override
		public boolean equals(final Object obj) {
			if (this == obj)
				return true;
			if (obj == null)
				return false;
			if (getClass() != obj.getClass())
				return false;
			TaskSizeAndProgress other = (TaskSizeAndProgress) obj;
			if (this.size != other.size)
				return false;
			if (this.progress != other.progress)
				return false;
			return true;
		}
	}

}
