/*
 * Handles the append button. It gathers the grid rows flagged as newly appended, loads each one as
 * a process order item by its key and sorts them by name, ignoring case. The sorted orders and the
 * form's runtime unit procedure go to an exception recorder, whose triggerAction performs the
 * append. Nothing happens unless the form object is a runtime unit procedure, and an empty
 * selection or a failed lookup or append shows an error dialog.
 */
package com.talvaria.mes.apps.ebr.impl.cockpit.view.embedded;

import com.datasweep.compatibility.client.DatasweepException;
import com.datasweep.compatibility.client.ProcessOrderItem;
import com.talvaria.mes.apps.ebr.ifc.phase.ui.PhaseErrorDialog;
import com.talvaria.mes.apps.ebr.impl.cockpit.CockpitController;
import com.talvaria.mes.apps.ebr.impl.cockpit.TableRowModelAppendOrdersFromRtUnitProc;
import com.talvaria.mes.apps.ebr.impl.cockpit.exceptionrecorder.RtUnitProcedureAppendFromOrderExceptionRecorder;
import com.talvaria.mes.clientfw.commons.ifc.swing.MESStandardGrid;
import com.talvaria.mes.clientfw.pec.ifc.controller.IProductionExecutionClient;
import com.talvaria.mes.clientfw.pec.ifc.helper.I18NHelper;
import com.talvaria.mes.commons.base.ifc.exceptions.MESRuntimeException;
import com.talvaria.mes.commons.base.ifc.services.PCContext;
import com.talvaria.mes.commons.base.ifc.services.ServiceFactory;
import com.talvaria.mes.services.s88.ifc.execution.IMESRtUnitProcedure;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;

public class AppendOrdersFromRtUnitProcedureButtonListener implements ActionListener {
    private final MESStandardGrid grid;

    /**
     * Kept as Object and checked with instanceof when the button is pressed, so a form bound to
     * anything else makes the button do nothing.
     */
    private final Object formRtUnitProcedure;

    public AppendOrdersFromRtUnitProcedureButtonListener(MESStandardGrid theGrid, Object theFormRtUnitProcedure) {
        super();
        this.grid = theGrid;
        this.formRtUnitProcedure = theFormRtUnitProcedure;
    }

    @Override
    public void actionPerformed(ActionEvent actionEvent) {
        try {
            if (formRtUnitProcedure != null && formRtUnitProcedure instanceof IMESRtUnitProcedure) {
                IMESRtUnitProcedure formRtUnitProcedure = (IMESRtUnitProcedure) this.formRtUnitProcedure;
                List objects = grid.getObjects();
                List<ProcessOrderItem> ordersToAppend = new ArrayList<ProcessOrderItem>();
                TableRowModelAppendOrdersFromRtUnitProc currentOrder;
                for (Iterator iterator = objects.iterator(); iterator.hasNext();) {
                    currentOrder = (TableRowModelAppendOrdersFromRtUnitProc) iterator.next();
                    // Only rows the user toggled count; rows already appended cannot be toggled,
                    // so they are never sent again.
                    if (currentOrder.getNewlyAppended()) {
                            ProcessOrderItem theOrder = PCContext.getServerImpl().getProcessOrderManager()
                                    .getOrderItem(currentOrder.getOrderKey().longValue());
                            ordersToAppend.add(theOrder);
                    }
                }
                if (!ordersToAppend.isEmpty()) {
                    // The append runs in name order, so B-10 comes before b-2 because the
                    // comparison ignores case and compares character by character.
                    Collections.sort(ordersToAppend, new Comparator<ProcessOrderItem>() {
                        @Override
                        public int compare(ProcessOrderItem o1, ProcessOrderItem o2) {
                            return o1.getName().compareToIgnoreCase(o2.getName());
                        }
                    });
                    IProductionExecutionClient productionExecutionClient = ServiceFactory.getService(IProductionExecutionClient.class);
                    // The current cockpit is cast to CockpitController, so a cockpit of another
                    // type ends in a ClassCastException.
                    CockpitController cockpitController = (CockpitController)productionExecutionClient.getCurrentCockpit();
                    RtUnitProcedureAppendFromOrderExceptionRecorder exceptionRecorder = new RtUnitProcedureAppendFromOrderExceptionRecorder(productionExecutionClient, cockpitController, formRtUnitProcedure, ordersToAppend);
                    exceptionRecorder.triggerAction();
                }else {
                    // Reached when no row was toggled, which tells the user that there is nothing
                    // to append.
                    new PhaseErrorDialog().showDialog(I18NHelper.getUIMessage("appendOrdersFromRtUPActivity_appendNotPossible_ErrorMsg"));
                }
            }
        } catch (DatasweepException | MESRuntimeException e) {
            // Lookup and append errors are reported with one general failure message, and the
            // cause is not shown.
            new PhaseErrorDialog().showDialog(I18NHelper.getUIMessage("appendOrderActivity_appendFailed_ErrorMsg"));
        }
    }
}
