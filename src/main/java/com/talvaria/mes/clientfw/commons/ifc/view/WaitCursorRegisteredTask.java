package com.talvaria.mes.clientfw.commons.ifc.view;

import com.talvaria.mes.clientfw.commons.ifc.concurrent.SwingExecutorService;
import com.talvaria.mes.commons.base.ifc.utility.AutoWaitCursor;

/**
 * Basis for tasks showing {@link java.awt.Cursor#WAIT_CURSOR} while executing on {@link SwingExecutorService}.
 */
public abstract class WaitCursorRegisteredTask {

	public void start() {
		// start returns right after submitting. work runs later, on whatever thread
		// SwingExecutorService uses.
		SwingExecutorService.getInstance().execute(new Runnable() {

			@Override
			public void run() {
				doWork();
			}
		});
	}

	private void doWork() {
		// try-with-resources makes sure close on the AutoWaitCursor runs even when work throws.
		try (AutoWaitCursor waitCursor = new AutoWaitCursor()) {
			work();
		}
	}

	/**
	 * Subclasses implement this.
	 */
	public abstract void work();

	/**
	 * Helper for starting {@link WaitCursorRegisteredTask} which simply executes the passed command.
	 *
	 * @param command to execute
	 */
	public static void invokeLaterInEDTWithWaitCursor(final Runnable command) {
		WaitCursorRegisteredTask task = new WaitCursorRegisteredTask() {

			@Override
			public void work() {
				command.run();
			}
		};

		task.start();
	}

}
