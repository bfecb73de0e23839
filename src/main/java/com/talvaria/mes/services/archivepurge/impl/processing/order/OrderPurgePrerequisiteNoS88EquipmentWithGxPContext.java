/*
 * Blocks purging of a process order while the equipment service still lists equipment as currently
 * used by it. The identifiers are copied, sorted and reported as an expected error with the order
 * name. The message key is the same one the S88 binding-context check uses.
 */
package com.talvaria.mes.services.archivepurge.impl.processing.order;

import com.datasweep.compatibility.client.ProcessOrderItem;
import com.talvaria.mes.commons.base.ifc.exceptions.MESException;
import com.talvaria.mes.commons.base.ifc.services.ServiceFactory;
import com.talvaria.mes.commons.base.ifc.utility.StringUtilsEx;
import com.talvaria.mes.services.archivepurge.ifc.processing.order.IOrderArchivePurgePrerequisite;
import com.talvaria.mes.services.archivepurge.impl.processing.AbstractArchivePurgePrerequisite;
import com.talvaria.mes.services.eqm.ifc.IMESEquipmentService;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

/**
 * Prerequisite that checks that no Non-S88 Equipment is bound to the process order.
 * 
 */
public class OrderPurgePrerequisiteNoS88EquipmentWithGxPContext extends AbstractArchivePurgePrerequisite implements
        IOrderArchivePurgePrerequisite {

    @Override
    public void assertPrerequisiteFor(final ProcessOrderItem processOrderItem) throws MESException {
        final Collection<String> boundEquipmentNames = ServiceFactory.getService(IMESEquipmentService.class)
                .getIdentifiersOfEquipmentCurrentlyUsedByProcessOrderItem(processOrderItem);

        // An empty collection means no equipment is in use, so the check passes without reporting
        // anything.
        if (boundEquipmentNames.isEmpty()) {
            return; // no equipment bound, so everything's fine
        }

        // The identifiers are copied into an ArrayList because the service returns a plain
        // Collection, which Collections.sort cannot take.
        List<String> equipmentNames = new ArrayList<String>(boundEquipmentNames);
        Collections.sort(equipmentNames);

        final String equipmentNamesForUI = StringUtilsEx.buildCommaSeparatedListForUI(equipmentNames, 10);
        reportExpectedError("PurgeOrder_NonS88EquipmentStillBound_ErrorMsg", processOrderItem.getName(),
                equipmentNamesForUI);
    }
}
