/*
 * Finds the batches that may be picked for the order step input passed as runtime parameter "OSI".
 * It starts from the user's filter mask held by the parent data node, or from a default batch
 * filter when there is none, then limits it to the input's part and runs it. Without an input or
 * part, or when the query fails, an empty Vector is returned.
 */
package com.talvaria.mes.apps.order.impl.datahandler;

import com.datasweep.compatibility.client.Batch;
import com.datasweep.compatibility.client.BatchFilter;
import com.datasweep.compatibility.client.DatasweepException;
import com.datasweep.compatibility.client.OrderStepInput;
import com.talvaria.mes.clientfw.pmc.ifc.datahandler.FilterDataHandler;
import com.talvaria.mes.clientfw.pmc.ifc.filters.IMESUFUserFilter;
import com.talvaria.mes.commons.base.ifc.i18n.I18nMessageUtility;
import com.talvaria.mes.commons.base.ifc.nameduda.MESNamedUDAOrderStepInput;
import com.talvaria.mes.commons.base.ifc.services.PCContext;

import java.util.Vector;

public class RetrieveSelectableBatchesForOSI extends FilterDataHandler {

    public static final String INPUT_ITEM_KEY_OSI = "OSI";

    @Override
    public Object executeHandler() {
        Vector<Batch> selectableBatches = new Vector<>();
        OrderStepInput orderStepInput = (OrderStepInput) getRuntimeInputParameters().get(INPUT_ITEM_KEY_OSI);
        IMESUFUserFilter maskData = (IMESUFUserFilter) getDataNode().getParent().getData();

        // There is nothing to filter by without a part, so the empty list is returned before any
        // query runs.
        if (orderStepInput == null || orderStepInput.getPart() == null) {
            return selectableBatches;
        }

        try {

            BatchFilter batchFilter;

            // no mask data so use the default filter
            if (maskData == null) {
                batchFilter = PCContext.getFunctions().createBatchFilter();
            }
            // get filter from mask data
            else {
                batchFilter = (BatchFilter) getFilterService().createPCFilter(maskData);
            }

            // add part filter
            batchFilter.forPartKeyEqualTo(orderStepInput.getPart().getKey());

            // The part condition is added on top of any mask criteria, so every batch returned
            // belongs to the input's part.
            selectableBatches = batchFilter.exec();
        } catch (DatasweepException e) {
            // The message names the input's number. Because exec never assigned a result, the
            // empty Vector created at the start is returned.
            getExceptionHandler().handleError(I18nMessageUtility.getLocalizedMessage("ui_Order",
                    "BatchFilterForOSI_ErrorMsg", new String[] { MESNamedUDAOrderStepInput.getNumber(orderStepInput) }),
                    null, null, -1, e);
        }

        return selectableBatches;
    }

}
