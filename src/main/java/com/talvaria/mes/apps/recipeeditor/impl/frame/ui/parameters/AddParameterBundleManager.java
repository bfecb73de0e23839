/*
 * Drives the toolbar button that adds a parameter bundle in the parameter explorer. The button's
 * action handler comes from a shared provider that supplies a handler only for the PROCESS
 * explorer type, so the button is visible only when a handler exists. Its enabled state follows
 * the handler's canAddParameter check on the current table model. A click passes the selected
 * inner row and a popup position to the handler.
 */
package com.talvaria.mes.apps.recipeeditor.impl.frame.ui.parameters;

import com.talvaria.mes.apps.recipeeditor.impl.frame.model.parameters.ITableModelWithRemoval;
import com.talvaria.mes.apps.recipeeditor.impl.frame.model.parameters.ParameterExplorerModel;
import com.talvaria.mes.clientfw.commons.ifc.grid.model.TabelModelWrapperUtilsEx;

import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;

/**
 * <p>
 * Additional button to add a new parameter bundle.
 * </p>
 */
class AddParameterBundleManager extends AbstractParameterButtonMananger<IParameterExplorerAddParameterBundleHandler> {

	/**
	 * One stateless provider instance is shared by all managers of this type.
	 */
	private static final ActionHandlerProvider ACTION_HANDLER_PROVIDER = new ActionHandlerProvider();

	/**
	 * Create a {@link AddParameterBundleManager}.
	 * 
	 * @param theParameterExplorerContext
	 *            the parameter explorer context
	 */
	AddParameterBundleManager(IParameterExplorerContext theParameterExplorerContext) {
		super(theParameterExplorerContext, ACTION_HANDLER_PROVIDER);
	}

	@Override
	public JButton createButton() {
		return createButton("addParameter", new ParameterButtonListener(), "addParameterAssignment", false); //$NON-NLS-1$ //$NON-NLS-2$
	}

	@Override
	public void adaptButton() {
		// With no handler the button is hidden, not just disabled.
		boolean hasActionHandler = getActionHandler() != null;
		getButton().setVisible(hasActionHandler);
		updateEnabledStateOfButton();
	}

	@Override
	protected boolean isButtonEnabled(IParameterExplorerAddParameterBundleHandler actionHandler) {
		return actionHandler.canAddParameter(getCurrentTableModel());
	}

	private void addParameter(int popupXCoord, int popupYCoord) {
		// The enabled check is repeated here, so a disabled button never reaches the handler.
		if (getButton().isEnabled()) {
			IParameterExplorerAddParameterBundleHandler actionHandler = getActionHandler();

			int[] innerSelectedRows = TabelModelWrapperUtilsEx.getInnerSelectedRows(getResultsTable(),
					ITableModelWithRemoval.class);

			// Only a single selection names an anchor row. None or several selected rows give -1,
			// which leaves the placement to the handler.
			int selectedRow = (innerSelectedRows.length == 1) ? innerSelectedRows[0] : -1;

			actionHandler.addParameter(getCurrentTableModel(), selectedRow, getButton(), popupXCoord, popupYCoord);
		}
	}

	private class ParameterButtonListener implements ActionListener {
		@Override
		public void actionPerformed(ActionEvent e) {
			// The popup coordinates are the button's centre, e.g. a 24x20 preferred size gives 12,
			// 10. They are passed together with the button, so they read as offsets within it.
			final Dimension preferredSize = getButton().getPreferredSize();
			int halfWidth = preferredSize.width / 2;
			int halfHeight = preferredSize.height / 2;

			addParameter(halfWidth, halfHeight);
		}
	}

	private static class ActionHandlerProvider
			implements
			IParameterActionHandlerProvider<IParameterExplorerAddParameterBundleHandler> {

		/**
		 * A single handler instance is returned for every PROCESS request.
		 */
		private static final IParameterExplorerAddParameterBundleHandler ADD_PARAMETER_BUNDLE_HANDLER = new ParameterExplorerAddProcessParameterBundleHandler();

		ActionHandlerProvider() {
		}

		@Override
		public IParameterExplorerAddParameterBundleHandler defineActionHandler(
				ParameterExplorerModel.ParameterExplorerType parameterType) {
			// Every other explorer type gets null, which hides the button in adaptButton.
			if (parameterType == ParameterExplorerModel.ParameterExplorerType.PROCESS) {
				return ADD_PARAMETER_BUNDLE_HANDLER;
			} else {
				return null;
			}
		}
	}
}
