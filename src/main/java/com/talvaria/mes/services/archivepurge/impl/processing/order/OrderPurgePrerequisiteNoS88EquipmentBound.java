/*
 * Blocks purging of a process order while the S88 equipment execution service reports binding
 * contexts for it. The identifier of each context's bound equipment is collected and sorted. The
 * sorted identifiers are reported as an expected error together with the order name.
 */
package com.talvaria.mes.services.archivepurge.impl.processing.order;

import com.datasweep.compatibility.client.ProcessOrderItem;
import com.talvaria.mes.commons.base.ifc.exceptions.MESException;
import com.talvaria.mes.commons.base.ifc.services.ServiceFactory;
import com.talvaria.mes.commons.base.ifc.utility.StringUtilsEx;
import com.talvaria.mes.services.archivepurge.ifc.processing.order.IOrderArchivePurgePrerequisite;
import com.talvaria.mes.services.archivepurge.impl.processing.AbstractArchivePurgePrerequisite;
import com.talvaria.mes.services.s88.ifc.IS88EquipmentExecutionService;
import com.talvaria.mes.services.s88.ifc.execution.equipment.IMESS88EquBindingContext;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Prerequisite that checks that no Non-S88 Equipment is bound to the process order.
 * 
 */
public class OrderPurgePrerequisiteNoS88EquipmentBound extends AbstractArchivePurgePrerequisite implements
        IOrderArchivePurgePrerequisite {

    @Override
    public void assertPrerequisiteFor(final ProcessOrderItem processOrderItem) throws MESException {
        final List<IMESS88EquBindingContext> bindingContexts = ServiceFactory.getService(
                IS88EquipmentExecutionService.class).getBindingContext(processOrderItem);

        // A null result is treated the same as an empty one, meaning nothing is bound and the
        // check passes.
        if (bindingContexts == null || bindingContexts.isEmpty()) {
            return; // no equipment bound, so everything's fine
        }

        List<String> equipmentNames = new ArrayList<String>();
        for (final IMESS88EquBindingContext bindingContext : bindingContexts) {
            equipmentNames.add(bindingContext.getS88Equipment().getIdentifier());
        }

        // Sorting puts the listed identifiers in a fixed alphabetical order, whatever order the
        // service returned them in.
        Collections.sort(equipmentNames);

        // The value 10 is the limit handed to the UI list builder, the same one the other order
        // prerequisites pass.
        final String equipmentNamesForUI = StringUtilsEx.buildCommaSeparatedListForUI(equipmentNames, 10);
        reportExpectedError("PurgeOrder_NonS88EquipmentStillBound_ErrorMsg", processOrderItem.getName(),
                equipmentNamesForUI);
    }
}
