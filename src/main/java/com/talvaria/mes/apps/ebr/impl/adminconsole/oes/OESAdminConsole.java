/*
 * Drives the OES tab of an admin console form. At construction it looks up its named controls on
 * the form and registers itself as their event listener, then routes their events in
 * ccomponentEventFired. A status request goes out through sendStatusMessageToServer, and a
 * successful reply from OESStatusRequestor calls refreshGrid with the keys of the running
 * operations. refreshGrid reloads the grid and disables both buttons until a row is clicked.
 * Clicking a row reloads that runtime operation and enables Resume only when it is HELD, and Hold
 * only when it is RUNNING. Hold and resume run one signature requestor per selected operation and
 * then request a fresh status, so the grid and buttons are rebuilt.
 */
package com.talvaria.mes.apps.ebr.impl.adminconsole.oes;

import com.datasweep.compatibility.ui.CComponent;
import com.datasweep.compatibility.ui.FlatButton;
import com.datasweep.compatibility.ui.Form;
import com.datasweep.compatibility.ui.GroupBox;
import com.datasweep.compatibility.ui.TabControl;
import com.datasweep.compatibility.ui.TabPage;
import com.datasweep.compatibility.ui.Time;
import com.talvaria.activity.CComponentEvent;
import com.talvaria.activity.CComponentEventListener;
import com.talvaria.mes.apps.ebr.impl.adminconsole.common.CommonAdminConsole;
import com.talvaria.mes.clientfw.commons.ifc.view.activities.FastGridActivity;
import com.talvaria.mes.commons.base.ifc.choicelist.IMESChoiceElement;
import com.talvaria.mes.commons.base.ifc.exceptions.MESRuntimeException;
import com.talvaria.mes.commons.base.ifc.services.ServiceFactory;
import com.talvaria.mes.commons.base.ifc.sql.DataBaseUtility;
import com.talvaria.mes.commons.base.ifc.utility.AutoWaitCursor;
import com.talvaria.mes.commons.messaging.ifc.OESStatusMessage;
import com.talvaria.mes.services.s88.ifc.IS88ExecutionService;
import com.talvaria.mes.services.s88.ifc.execution.IMESRtOperation;
import com.talvaria.mes.services.s88.ifc.execution.S88RuntimeEntityState;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Control logic for OES admin console controls.
 */
public class OESAdminConsole extends CommonAdminConsole implements CComponentEventListener {

    private static final Log LOGGER = LogFactory.getLog(OESAdminConsole.class);

    /**
     * These initializers run right after the super constructor call, so the inherited form must
     * already be usable at that point. A missing control makes construction of the console throw.
     */
    private final FastGridActivity gridOESOperations = (FastGridActivity) findNamedControlAndAddToListener("gridOESOperations");
    private final FlatButton buttonOESHold = (FlatButton) findNamedControlAndAddToListener("buttonOESHold");
    private final FlatButton buttonOESResume = (FlatButton) findNamedControlAndAddToListener("buttonOESResume");
    private final GroupBox gbOESRunningOperations = (GroupBox) findNamedControlAndAddToListener("gbOESRunningOperations");
    private final TabControl tabControl = (TabControl) findNamedControlAndAddToListener("tabControl");
    private final TabPage tabOES = (TabPage) findNamedControlAndAddToListener("tabOES");

    /**
     * The %d receives the grid's row count after a refill, so three rows give "Active Operations /
     * 3".
     */
    private static final String MSG_GRID_TITLE = "Active Operations / %d";
    private static final String EVENT_CLICK = "click";
    private static final String EVENT_ROW_SINGLE_CLICK = "rowSingleClicked";
    private static final String EVENT_SELECTED_INDEX_CHANGED = "selectedIndexChanged";

    private OESStatusRequestor serverMessageListener;

    public OESAdminConsole(final Form formIn) {
        super(formIn, "OES");
    }

    /**
     * Each control fetched here is subscribed to this console, which is why its events arrive in
     * ccomponentEventFired.
     */
    private Object findNamedControlAndAddToListener(final String nameOfControl) {
        CComponent component = form.findNamedControl(nameOfControl);

        if (component == null) {
            throw new MESRuntimeException("Cannot initialize form, cause missing control:" + nameOfControl);
        }

        component.addCComponentEventListener(this);

        return component;
    }

    /**
     * The keys become an SQL IN list on AT_X_RtOperation.atr_key, passed as the grid's subquery
     * parameter, so the grid shows only the operations the server reported as running.
     */
    public void refreshGrid(final List<String> runningOperations) {
        try (AutoWaitCursor autoclose = new AutoWaitCursor(this.form.getJComponent())) {
            // Clearing the selection first keeps the grid consistent with the two buttons, which
            // are disabled at the end because no row is selected.
            gridOESOperations.setAllRowObjectsDeSelected();
            gridOESOperations.addParameter("serverRtOperationsSubQuery",
                    DataBaseUtility.constructSQLInList("AT_X_RtOperation.atr_key", runningOperations));
            gridOESOperations.fillGridButKeepSortingAndSelection();
            gbOESRunningOperations
                    .setText(String.format(MSG_GRID_TITLE, Integer.valueOf(gridOESOperations.getObjects().size())));

            buttonOESHold.setEnabled(false);
            buttonOESResume.setEnabled(false);
        }
    }

    public void selectedGridRow() {
        try (AutoWaitCursor autoclose = new AutoWaitCursor(this.form.getJComponent())) {
            // This handler serves single clicks only. A selection of two or more rows is rejected
            // before any button state changes.
            if (getSelectedRowObjects().size() > 1) {
                throw new MESRuntimeException("selectedGridRow does not allow MultiSelection.");
            }

            // The loop runs at most once. With no selection, the buttons keep whatever state they
            // had.
            for (IMESRtOperation selected : getSelectedRowObjects()) {
                try {
                    // The operation is reloaded so that the buttons reflect its current state
                    // rather than the grid row's cached values.
                    selected.refresh();
                    IMESChoiceElement state = selected.getState();
                    // Any state other than HELD or RUNNING leaves both buttons disabled.
                    buttonOESResume.setEnabled(S88RuntimeEntityState.HELD.getChoiceElement().equals(state));
                    buttonOESHold.setEnabled(S88RuntimeEntityState.RUNNING.getChoiceElement().equals(state));
                } catch (MESRuntimeException ex) {
                    // On a failed refresh, the buttons are left untouched. A new status request is
                    // sent instead, and its reply refills the grid and disables both buttons.
                    LOGGER.error("Refresh failed", ex);
                    sendStatusMessageToServer();
                }
            }
        }
    }

    /**
     * Column 0 of each grid row holds the operation key. It is parsed as a long and resolved
     * through IS88ExecutionService, so a non-numeric key throws NumberFormatException.
     */
    private List<IMESRtOperation> getSelectedRowObjects() {
        List<Integer> selectedRowIndices = gridOESOperations.getSelectedRowIndices();
        List<String[]> rowData = gridOESOperations.getObjects();
        List<IMESRtOperation> rtOperations = new ArrayList<>();

        int rowCount = rowData.size();
        IS88ExecutionService execService = ServiceFactory
                .getService(IS88ExecutionService.class);

        for (int selRow : selectedRowIndices) {
            // Stale indices past the row count are skipped. For example, with two rows a selected
            // index of 2 is ignored.
            if (selRow < rowCount) {
                String[] selectedRowData = rowData.get(selRow);
                IMESRtOperation selectedOperation = execService
                        .getRtOperation(Long.parseLong(selectedRowData[0]));

                rtOperations.add(selectedOperation);
            }
        }

        return rtOperations;
    }

    /**
     * Each selected operation gets its own requestor, which pings OES, asks for an e-signature and
     * waits for the reply. Any of these steps can stop that requestor, yet the status request
     * afterwards is always sent.
     */
    public void resumeOperation() {
        for (IMESRtOperation selected : getSelectedRowObjects()) {
            new OESResumeOperationRequestor(this, selected).request();
        }

        sendStatusMessageToServer();
    }

    /**
     * Mirrors resumeOperation. The status request at the end is sent even if every hold was
     * cancelled or failed.
     */
    public void holdOperation() {
        for (IMESRtOperation selected : getSelectedRowObjects()) {
            new OESHoldOperationRequestor(this, selected).request();
        }

        sendStatusMessageToServer();
    }

    public void start() {
        try (AutoWaitCursor autoclose = new AutoWaitCursor(this.form.getJComponent())) {
            // Status is requested only while the OES tab is the selected tab, so switching to
            // another tab sends nothing.
            if (tabControl.getSelectedTab().equals(tabOES)) {
                sendStatusMessageToServer();
            }
        }
    }

    /**
     * Send status message request to server if OES tab was selected.
     */
    private void selectedTabIndexChanged() {
        start();
    }

    /**
     * Dispatch hold and resume button clicks, grid row selection and tab changes to their handlers.
     */
    @Override
    public Object ccomponentEventFired(final CComponentEvent ev) {
        // The superclass sees every event first. Events matching none of the pairs below fall
        // through and also return null.
        super.ccomponentEventFired(ev);

        Object source = ev.getSource();
        String event = ev.getEvent();

        if (source.equals(buttonOESHold) && event.equals(EVENT_CLICK)) {
            holdOperation();
            return null;
        }

        if (source.equals(buttonOESResume) && event.equals(EVENT_CLICK)) {
            resumeOperation();
            return null;
        }

        if (source.equals(gridOESOperations) && event.equals(EVENT_ROW_SINGLE_CLICK)) {
            selectedGridRow();
            return null;
        }

        if (source.equals(tabControl) && event.equals(EVENT_SELECTED_INDEX_CHANGED)) {
            selectedTabIndexChanged();
            return null;
        }

        return null;
    }

    @Override
    public void sendStatusMessageToServer() {
        // The request carries the client's current time as a string. Each call replaces the
        // requestor held in serverMessageListener with a new one.
        OESStatusMessage message = OESStatusMessage.createOESStatusRequest(new Time().toString());
        serverMessageListener = new OESStatusRequestor(message, this);
        serverMessageListener.sendRequest();
    }
}
