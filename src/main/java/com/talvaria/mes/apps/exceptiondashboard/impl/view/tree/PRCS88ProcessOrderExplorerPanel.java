/*
 * Wraps the process-order explorer in a panel and keeps it in step with the exception review
 * model. Calls for selection listeners, exception records, marking and reports go straight to the
 * explorer. A listener registered with the model in the constructor turns each model selection
 * change into a tree update. The refresh action given to the explorer rebuilds the tree from the
 * whole model. destruct must be called to unhook that listener; after it, explorer is null and
 * each delegating method would throw a NullPointerException.
 */
package com.talvaria.mes.apps.exceptiondashboard.impl.view.tree;

import com.talvaria.mes.apps.exceptiondashboard.impl.model.ExceptionReviewModel;
import com.talvaria.mes.apps.exceptiondashboard.impl.model.ExceptionReviewModelChangeListenerAdapter;
import com.talvaria.mes.apps.exceptiondashboard.impl.model.ExceptionReviewModelSelection;
import com.talvaria.mes.apps.exceptiondashboard.impl.model.IExceptionReviewModelChangeListener;
import com.talvaria.mes.commons.base.ifc.utility.IDestructible;
import com.talvaria.mes.commons.deviation.ifc.exceptionrecording.IMESExceptionRecord;
import com.talvaria.mes.services.s88.ifc.execution.IS88ExceptionRecordContext;

import edu.umd.cs.findbugs.annotations.SuppressFBWarnings;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.JButton;
import javax.swing.JPanel;

public class PRCS88ProcessOrderExplorerPanel extends JPanel implements IDestructible {

    private static final long serialVersionUID = 1L;

    private JButton refreshButton;
    private PRCS88ProcessOrderExplorer explorer;
    /**
     * Created by the field initializer, so it already exists when the constructor body hands it to
     * the explorer as the explorer's refresh action.
     */
    private Action reshreshAction    = new PRCS88ExplorerTreeViewRefreshAction();

    private ExceptionReviewModel exceptionReviewModel;

    /**
     * The model keeps a reference to this listener, and through it to the panel, until destruct
     * removes it.
     */
    @SuppressFBWarnings(value={"SE_BAD_FIELD_STORE"}, justification="Check only makes sense for serialization packages")
    private IExceptionReviewModelChangeListener exceptionReviewModelChangeListener = new PRCS88ExplorerExceptionReviewModelChangeListener();

    public PRCS88ProcessOrderExplorerPanel(ExceptionReviewModel theExceptionReviewModel) {
        setLayout(new BorderLayout());

        exceptionReviewModel = theExceptionReviewModel;
        // From here on, every selection change reported by the model reaches updateTreeView.
        exceptionReviewModel.addModelChangeListener(exceptionReviewModelChangeListener);

        explorer = new PRCS88ProcessOrderExplorer(reshreshAction);
        add(explorer, BorderLayout.CENTER);
    }

    public void addSelectionListener(IRuntimeObjectTreeSelectionListener listener) {
        explorer.addSelectionListener(listener);
    }

    public void removeSelectionListener(IRuntimeObjectTreeSelectionListener listener) {
        explorer.removeSelectionListener(listener);
    }

    public void addException(IMESExceptionRecord exceptionRecord, IS88ExceptionRecordContext runtimeEntity) {
        explorer.addException(exceptionRecord, runtimeEntity);
    }

    public void setMarkedNode(IS88ExceptionRecordContext runtimeEntity) {
        explorer.setMarkedNode(runtimeEntity);
    }

    public void showReportForExceptionRecordContext(IS88ExceptionRecordContext runtimeEntity, boolean withPrintButton) {
        explorer.showReportForExceptionRecordContext(runtimeEntity, withPrintButton);
    }

    public void showReportForOrder(boolean withPrintButton) {
        explorer.showReportForOrder(withPrintButton);
    }

    /**
     * Rebuilds the tree from the full model, then greys out the refresh button, if one exists,
     * until enableRefreshButton is called again.
     */
    private void refreshTreeView() {
        explorer.refreshTreeModel(exceptionReviewModel);
        if (refreshButton != null) {
            refreshButton.setEnabled(false);
        }
    }

    /**
     * Applies only the new selection to the tree, with the model passed for context, and disables
     * the refresh button just as a full refresh does.
     */
    private void updateTreeView(ExceptionReviewModelSelection selectionModel) {
        explorer.updateTreeView(selectionModel, exceptionReviewModel);
        if (refreshButton != null) {
            refreshButton.setEnabled(false);
        }
    }

    /**
     * The null check lets callers invoke this whether or not a button has been set.
     */
    public void enableRefreshButton() {
        if (refreshButton != null) {
            refreshButton.setEnabled(true);
        }
    }

    @Override
    public void destruct() {
        // wasDestructed tests explorer, which is cleared below, so a second call does nothing.
        if (!wasDestructed()) {
            // The listener is removed before the field is nulled because the model reference is
            // needed to unhook it; without this the model would keep holding this panel.
            exceptionReviewModel.removeModelChangeListener(exceptionReviewModelChangeListener);
            exceptionReviewModel         = null;
            exceptionReviewModelChangeListener     = null;

            explorer.destruct();
            explorer = null;

            if (refreshButton != null) {
                // Detaching the action breaks the link from the button back to this panel's
                // refresh action.
                refreshButton.setAction(null);
                refreshButton = null;
            }
            reshreshAction = null;
        }
    }

    @Override
    public boolean wasDestructed() {
        return explorer == null;
    }

    /**
     * Only selectionChanged is overridden; its three change flags are ignored, so every selection
     * change leads to a tree update.
     */
    private class PRCS88ExplorerExceptionReviewModelChangeListener extends ExceptionReviewModelChangeListenerAdapter {

        @Override
        public void selectionChanged(boolean isPOIChange, boolean isUPChange, boolean isUP2ndRowChange, ExceptionReviewModelSelection selectionModel) {
            updateTreeView(selectionModel);
        }

    }

    /**
     * Running this action rebuilds the whole tree from the model; the explorer receives it at
     * construction.
     */
    private final class PRCS88ExplorerTreeViewRefreshAction extends AbstractAction {

        private static final long serialVersionUID = 1L;

        @Override
        public void actionPerformed(ActionEvent e) {
            refreshTreeView();
        }
    }
}
