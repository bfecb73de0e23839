/*
 * Offers to append a process order to a runtime unit procedure, but only for workflow orders whose
 * master recipe allows appendable processing. appendOrderIfSupported checks both conditions, then
 * reads the order-related unit procedures from the cockpit controller. With one, it asks the user
 * to confirm attaching the order to it. With several, it opens an embedded selection form instead.
 * A confirmed single attachment is carried out by an exception recorder built with the client's
 * current cockpit.
 */
package com.talvaria.mes.apps.ebr.impl.cockpit;

import com.datasweep.compatibility.client.ProcessOrderItem;
import com.talvaria.mes.apps.ebr.impl.cockpit.exceptionrecorder.RtUnitProcedureAppendToOrderExceptionRecorder;
import com.talvaria.mes.apps.ebr.impl.cockpit.view.QuestionDialogDependentOnRuntimeEntity;
import com.talvaria.mes.clientfw.pec.ifc.controller.IProductionExecutionClient;
import com.talvaria.mes.clientfw.pec.ifc.dialog.QuestionDialog;
import com.talvaria.mes.clientfw.pec.ifc.helper.I18NHelper;
import com.talvaria.mes.commons.base.ifc.nameduda.MESNamedUDAMasterRecipe;
import com.talvaria.mes.commons.base.ifc.nameduda.MESNamedUDAProcessOrderItem;
import com.talvaria.mes.commons.base.ifc.services.ServiceFactory;
import com.talvaria.mes.commons.base.ifc.utility.AutoWaitCursor;
import com.talvaria.mes.commons.base.ifc.utility.MesClassUtility;
import com.talvaria.mes.services.order.ifc.OrderUtils;
import com.talvaria.mes.services.s88.ifc.S88ProcessingType;
import com.talvaria.mes.services.s88.ifc.execution.IMESRtUnitProcedure;

import java.util.Collections;
import java.util.List;

import javax.swing.JOptionPane;

public class OrderAppender {

    /**
     * Used only to fetch the list of order-related unit procedures that decides between the
     * single-question and selection-form paths.
     */
    private final CockpitController cockpitController;

    /**
     * Supplies the process order being checked, and is the parameter handed to the selection form
     * on the multi-procedure path.
     */
    private final IMESRtUnitProcedure rtUnitProcedure;

    public OrderAppender(final IMESRtUnitProcedure rtUP, final CockpitController controller) {
        cockpitController = controller;
        rtUnitProcedure = rtUP;
    }

    /**
     * Only WORKFLOW orders whose master recipe allows appendable processing are handled. With
     * exactly one order-related unit procedure the user is asked directly. With more than one, a
     * selection form opens. With none, nothing happens.
     */
    public void appendOrderIfSupported() {
        ProcessOrderItem processOrderItem = rtUnitProcedure.getProcessOrderItem();
        // The processing type is stored on the order item as a named UDA and converted here so it
        // can be compared with WORKFLOW.
        S88ProcessingType type = S88ProcessingType
                .valueOf(MESNamedUDAProcessOrderItem.getProcessingType(processOrderItem));
        if (!S88ProcessingType.WORKFLOW.equals(type)) {
            return;
        }
        // The master recipe is reached through the order's control recipe, and its appendable flag
        // is stored as a long that longToBool turns into a boolean.
        boolean isAppendableProcessing = MesClassUtility.longToBool(MESNamedUDAMasterRecipe
                .getIsWFAppendableProcessing(OrderUtils.getControlRecipe(processOrderItem).getMasterRecipe()));
        if (isAppendableProcessing) {
            // The list is untyped, so each element is cast to IMESRtUnitProcedure when used. An
            // element of another type would throw ClassCastException.
            List<?> orderRelatedRtUnitProcedures = cockpitController.getOrderRelatedRtUnitProcedures();
            if (orderRelatedRtUnitProcedures.size() == 1) {
                IMESRtUnitProcedure theRtUnitProcedure = (IMESRtUnitProcedure) orderRelatedRtUnitProcedures.get(0);
                askUserForAttachOrderToSingleUP(processOrderItem, theRtUnitProcedure);
            } else if (orderRelatedRtUnitProcedures.size() > 1) {
                displayAppendOrderToRtUPAction(processOrderItem);
            }
        }
    }

    /**
     * The question text is filled with the order name and the unit procedure's order step name, in
     * that order.
     */
    private void askUserForAttachOrderToSingleUP(
            final ProcessOrderItem order,
            IMESRtUnitProcedure theRtUnitProcedure) {
        String question = I18NHelper.getUIMessage(
                "appendOrderActivity_single_rtUP_questionDialog_Label",
                new String[] { order.getName(), theRtUnitProcedure.getOrderStepName() });
        QuestionDialog dialog = new QuestionDialogDependentOnRuntimeEntity(theRtUnitProcedure);
        int result = dialog.showDialog(question);
        // Any answer other than OK leaves the order as it is.
        if (result == JOptionPane.OK_OPTION) {
            appendOrderToRtUP(order, theRtUnitProcedure);
        }
    }

    /**
     * Unlike the single case, the confirmation names no unit procedure; the user picks targets in
     * the form that opens after OK.
     */
    private void displayAppendOrderToRtUPAction(final ProcessOrderItem order) {
        IProductionExecutionClient pec = ServiceFactory.getService(IProductionExecutionClient.class);
        String question = I18NHelper.getUIMessage(
                "appendOrderActivity_multiple_rtUPs_questionDialog_Label");
        QuestionDialog dialog = new QuestionDialog();
        int result = dialog.showDialog(question);
        if (result == JOptionPane.OK_OPTION) {
            // try-with-resources closes the wait cursor even if opening the embedded form throws.
            try (AutoWaitCursor awc = new AutoWaitCursor()) {
                // The title's second value comes from the order's master recipe, so the user sees
                // which workflow cockpit the order belongs to.
                String workflowCockpitName = CockpitModelHelper
                        .getWorkflowCockpitName(OrderUtils.getControlRecipe(order).getMasterRecipe());
                String title = I18NHelper.getUIMessage("appendOrderToRtUnitProceduresActivity_Title",
                        new String[] { order.getName(), workflowCockpitName });
                // This appender's own unit procedure is passed to the form, not one of the
                // order-related ones.
                Object[] parameters = { rtUnitProcedure };
                pec.displayCockpitEmbeddedForm(
                        "ebr-AppendOrderToRtUnitProcedures",
                        title, parameters);
            }
        }
    }

    private void appendOrderToRtUP(final ProcessOrderItem order, final IMESRtUnitProcedure rtUP) {
        IProductionExecutionClient pec = ServiceFactory.getService(IProductionExecutionClient.class);
        // Uses the client's current cockpit rather than the controller given to the constructor.
        CockpitController currentCockpit = (CockpitController) pec.getCurrentCockpit();
        // The recorder takes a list of orders, so the single order is wrapped in an immutable
        // one-element list.
        List<ProcessOrderItem> orderList = Collections.singletonList(order);
        new RtUnitProcedureAppendToOrderExceptionRecorder(pec, currentCockpit, rtUP, orderList).triggerAction();
    }
}
