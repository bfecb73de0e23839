/*
 * Base tree node for runtime objects that casts children to the node interface, formats start and
 * end times into a tooltip, and guards report display. showReport asks the subclass for its
 * runtime phase count. When that count exceeds a configured maximum, a yes/no confirmation naming
 * the object is required first. The subclass then renders the print preview under a wait cursor.
 */
package com.talvaria.mes.apps.exceptiondashboard.impl.view.tree;

import com.datasweep.compatibility.ui.Time;
import com.jidesoft.dialog.JideOptionPane;
import com.talvaria.mes.apps.exceptiondashboard.ifc.dialog.PRCEditorMessages;
import com.talvaria.mes.clientfw.docking.ifc.ui.tree.MESAbstractTreeNode;
import com.talvaria.mes.commons.base.ifc.configuration.MESConfiguration;
import com.talvaria.mes.commons.base.ifc.utility.AutoWaitCursor;
import com.talvaria.mes.commons.base.ifc.utility.IMESDateFormatConfig;
import com.talvaria.mes.commons.base.ifc.utility.MESDateUtility;
import com.talvaria.mes.commons.base.ifc.utility.StringConstants;

import javax.swing.tree.DefaultMutableTreeNode;

/**
 * Abstract tree node representing an arbitrary runtime object.
 *
 * @param <T> Type of the runtime object
 */
abstract class AbstractS88RuntimeObjectNode<T> extends MESAbstractTreeNode<T> implements IS88RuntimeObjectNode<T> {
	private static final long serialVersionUID = 1L;

	/**
	 * Nested holder, so the configuration lookup and message load run when the holder class is
	 * first used, not when the node class loads.
	 */
	protected static class FieldHolder {
		/**
		 * The value 6000 is passed as the default for this configuration entry.
		 */
		private static final Long MAXIMUM_NUMBER_OF_RUNTIME_PHASES_PRINTABLE_WITHOUT_CONFIRMATION = //
				MESConfiguration.getMESConfiguration().getLong("LibraryHolder/apps-exceptiondashboard-impl.jar/MaximumNumberOfRuntimePhasesPrintableWithoutConfirmation", 6000L, //
						"Maximum number of runtime phases printable without confirmation");

		protected static final String MISSING_DATA_LABEL = PRCEditorMessages.getMessage("treeNodeMissingData_Label");

		private FieldHolder() {
			// Utility class collecting static fields
		}
	}

	protected AbstractS88RuntimeObjectNode(final T wrappedObject) {
		super(wrappedObject);
	}

	@Override
	public void add(final IS88RuntimeObjectNode newChild) {
		// Children must also be DefaultMutableTreeNode instances, otherwise the cast throws
		// ClassCastException.
		super.add((DefaultMutableTreeNode) newChild);
	}

	protected int getNrOfChildren() {
		return getChildCount();
	}

	@Override
	public IS88RuntimeObjectNode getChildAt(final int index) {
		return (IS88RuntimeObjectNode) super.getChildAt(index);
	}

	protected String getTooltip(final Time started, final Time completed) {
		final String firstPart = getLocalizedDateTime(started);
		final String secondPart = getLocalizedDateTime(completed);
		return PRCEditorMessages.getMessage("treeNodeRuntimeEntity_Tooltip", new Object[] { firstPart, secondPart });
	}

	/**
	 * A null time is shown as the missing-data label, so the tooltip always has both parts.
	 */
	private String getLocalizedDateTime(final Time timeToFormat) {
		if (timeToFormat == null) {
			return FieldHolder.MISSING_DATA_LABEL;
		}
		return MESDateUtility.getLocalizedDateTime(timeToFormat, IMESDateFormatConfig.FULL_DATETIME_SECONDS);
	}

	@Override
	public void showReport(final boolean withPrintButton) {
		if (checkNumberOfRuntimePhases(getNumberOfRuntimePhases())) {
			// The wait cursor is closed by try-with-resources even if the preview throws.
			try (AutoWaitCursor waitCursor = new AutoWaitCursor()) {
				showReportPrintPreview(withPrintButton);
			}
		}
	}

	/**
	 * Example: with the maximum at 6000, 6000 phases pass silently, while 6001 shows the dialog;
	 * only a YES answer returns true, so any other answer cancels the report.
	 */
	private boolean checkNumberOfRuntimePhases(final int numberOfRuntimePhases) {
		final long maximum = FieldHolder.MAXIMUM_NUMBER_OF_RUNTIME_PHASES_PRINTABLE_WITHOUT_CONFIRMATION;
		if (numberOfRuntimePhases <= maximum) {
			return true;
		}

		final String localizedRuntimeObjectType = getLocalizedRuntimeObjectType();
		final String runtimeObjectName = getRuntimeObjectName();
		final String message =
				PRCEditorMessages.getMessage("printHighNumberOfRuntimePhases_Title", new Object[] { localizedRuntimeObjectType, runtimeObjectName, //
						Long.valueOf(maximum), Integer.valueOf(numberOfRuntimePhases) });
		final String confirmMessage = PRCEditorMessages.getMessage("printHighNumberOfRuntimePhases_ConfirmMsg");
		final String title = PRCEditorMessages.getMessage("Question_Title");
		return JideOptionPane.showConfirmDialog(null, message + StringConstants.LINE_BREAK + confirmMessage, title, JideOptionPane.YES_NO_OPTION) == JideOptionPane.YES_OPTION;
	}

	protected abstract String getLocalizedRuntimeObjectType();

	protected abstract String getRuntimeObjectName();

	protected abstract void showReportPrintPreview(boolean withPrintButton);
}
