/*
 * Provides the button that removes the selected parameter rows of a parameter explorer's results
 * table, with the remove logic chosen per explorer type by ActionHandlerProvider through the base
 * class.
 */
package com.talvaria.mes.apps.recipeeditor.impl.frame.ui.parameters;

import com.talvaria.mes.apps.recipeeditor.impl.frame.model.parameters.ParameterExplorerModel;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;

class RemoveParameterManager extends AbstractParameterButtonMananger<IParameterExplorerRemoveSelectedRowsHandler> {

    private static final ActionHandlerProvider ACTION_HANDLER_PROVIDER = new ActionHandlerProvider();

    RemoveParameterManager(IParameterExplorerContext theParameterExplorerContext) {

        super(theParameterExplorerContext, ACTION_HANDLER_PROVIDER);
    }

    @Override
    public JButton createButton() {
        return createButton("removeParameter", new ParameterButtonListener(), "removeParameterAssignment", true);
    }

    /**
     * Only visibility is set here: the button is hidden when there is no handler or the handler
     * rules out removing rows from this table at all; enabling is decided separately through
     * isButtonEnabled.
     */
    @Override
    public void adaptButton() {

        IParameterExplorerRemoveSelectedRowsHandler theActionHandler = getActionHandler();
        boolean isVisible = theActionHandler != null && theActionHandler.canRemoveRowsInPrinciple(getResultsTable());
        getButton().setVisible(isVisible);
    }

    @Override
    protected boolean isButtonEnabled(IParameterExplorerRemoveSelectedRowsHandler theActionHandler) {

        return theActionHandler.canRemoveSelectedRows(getResultsTable());
    }

    /**
     * The enabled check is repeated when the click arrives, so a disabled button removes nothing.
     */
    private void removeParameter() {
        if (getButton().isEnabled()) {
            IParameterExplorerRemoveSelectedRowsHandler theActionHandler = getActionHandler();
            theActionHandler.removeSelectedRows(getResultsTable());
        }
    }

    private class ParameterButtonListener implements ActionListener {

        @Override
        public void actionPerformed(ActionEvent evt) {
            removeParameter();
        }
    }

    private static class ActionHandlerProvider implements AbstractParameterButtonMananger.IParameterActionHandlerProvider<IParameterExplorerRemoveSelectedRowsHandler> {
        private static final IParameterExplorerRemoveSelectedRowsHandler DEFAULT_REMOVE_PARAMETER_HANDLER = new ParameterExplorerRemoveSelectedRowsDefaultHandler();
        private static final IParameterExplorerRemoveSelectedRowsHandler PROCESS_PARAMETER_REMOVE_HANDLER = new ParameterExplorerRemoveSelectedRowsProcessParameterHandler();

        @Override
        public IParameterExplorerRemoveSelectedRowsHandler defineActionHandler(ParameterExplorerModel.ParameterExplorerType parameterExplorerType) {

            if (ParameterExplorerModel.ParameterExplorerType.PROCESS == parameterExplorerType) {
                return PROCESS_PARAMETER_REMOVE_HANDLER;
            } else if (ParameterExplorerModel.ParameterExplorerType.TRANSITION != parameterExplorerType) {
                return DEFAULT_REMOVE_PARAMETER_HANDLER;
            }
            return null;
        }
    }
}
