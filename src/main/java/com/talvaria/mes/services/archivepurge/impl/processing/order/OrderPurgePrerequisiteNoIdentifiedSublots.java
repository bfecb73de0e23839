/*
 * Blocks purging of a process order while the step-input service still reports identified sublots
 * for it. The service is resolved once per instance. assertPrerequisiteFor asks the service for
 * the order's sublots. If the list is not empty, it reports an expected error naming the order and
 * a shortened comma-separated list of sublot names built by getSublotIds.
 */
package com.talvaria.mes.services.archivepurge.impl.processing.order;

import com.datasweep.compatibility.client.ProcessOrderItem;
import com.datasweep.compatibility.client.Sublot;
import com.talvaria.mes.commons.base.ifc.exceptions.MESException;
import com.talvaria.mes.commons.base.ifc.services.ServiceFactory;
import com.talvaria.mes.commons.base.ifc.utility.StringUtilsEx;
import com.talvaria.mes.services.archivepurge.ifc.processing.order.IOrderArchivePurgePrerequisite;
import com.talvaria.mes.services.archivepurge.impl.processing.AbstractArchivePurgePrerequisite;
import com.talvaria.mes.services.wd.ifc.IWDOrderStepInputService;

import java.util.ArrayList;
import java.util.List;

/**
 * Prerequisite that checks that no sublots are still identified for the process order.
 * 
 */
public class OrderPurgePrerequisiteNoIdentifiedSublots extends AbstractArchivePurgePrerequisite implements
        IOrderArchivePurgePrerequisite {

    /**
     * Resolved when the prerequisite is constructed, so ServiceFactory must be able to supply the
     * service at that point.
     */
    private final IWDOrderStepInputService wdOsiService = ServiceFactory.getService(IWDOrderStepInputService.class);

    /**
     * {@inheritDoc}
     */
    @Override
    public void assertPrerequisiteFor(final ProcessOrderItem poi) throws MESException {
        final List<Sublot> identifiedSubLots = this.wdOsiService.getIdentifiedSublotsFor(poi);

        if (!identifiedSubLots.isEmpty()) { // if there are open ones identified, fail
            // Display 10 sublots
            final String sublotIds = StringUtilsEx.buildCommaSeparatedListForUI(getSublotIds(identifiedSubLots, 10), 10);
            reportExpectedError("PurgeOrder_SublotsStillIdentified_ErrorMsg", poi.getName(), sublotIds);
        }
    }

    private List<String> getSublotIds(final List<Sublot> lotsToSummarize, final int max) {
        final List<String> idList = new ArrayList<String>();
        for (final Sublot sublot : lotsToSummarize) {
            idList.add(sublot.getName());
            // The size check runs after the add, so with max 10 the loop stops once 11 names are
            // in the list; a shorter input list is copied whole.
            if (idList.size() > max) {
                break;
            }
        }
        return idList;
    }
}
