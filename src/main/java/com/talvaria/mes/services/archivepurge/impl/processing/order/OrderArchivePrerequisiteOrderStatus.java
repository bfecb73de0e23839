/*
 * A prerequisite that rejects an order whose current "orderStatus" state does not allow archive
 * export. On failure it reports an expected error naming the order's localized display object
 * type.
 */
package com.talvaria.mes.services.archivepurge.impl.processing.order;

import com.datasweep.compatibility.client.ProcessOrderItem;
import com.talvaria.mes.commons.base.ifc.exceptions.MESException;
import com.talvaria.mes.commons.base.ifc.fsm.FSMHelper;
import com.talvaria.mes.commons.base.ifc.nameduda.MESNamedUDAProcessOrderItem;
import com.talvaria.mes.services.archivepurge.ifc.processing.ArchivePurgeDisplayObjectType;
import com.talvaria.mes.services.archivepurge.ifc.processing.order.IOrderArchivePurgePrerequisite;
import com.talvaria.mes.services.archivepurge.ifc.processing.order.OrderDisplayObjectTypeHelper;
import com.talvaria.mes.services.archivepurge.impl.processing.AbstractArchivePurgePrerequisite;

public class OrderArchivePrerequisiteOrderStatus extends AbstractArchivePurgePrerequisite 
		implements IOrderArchivePurgePrerequisite 
{

	@Override
	public void assertPrerequisiteFor(final ProcessOrderItem processOrderItem) throws MESException {
		
		if (!doesOrderStatusAllowExportingForArchive(processOrderItem)) {
			final ArchivePurgeDisplayObjectType displayObjectType = 
					OrderDisplayObjectTypeHelper.getOrderDisplayObjectType(processOrderItem);
			final String displayObjectTypeLocalized = displayObjectType.getLocalizedRepresentation();
			reportExpectedError("ArchiveOrder_WrongFSMStatus_ErrorMsg", displayObjectTypeLocalized); //$NON-NLS-1$
		}
	}
	
	/**
	 * Checks whether the "archivePurge.allow.Export" semantic property of the order's current
	 * "orderStatus" state contains the order's processing-type meaning. As a result, the same
	 * state can allow export for one processing type and refuse it for another. Package-private
	 * and static so the check can be called without an instance.
	 */
	static boolean doesOrderStatusAllowExportingForArchive(final ProcessOrderItem poi)	{
		
        return FSMHelper.doesSemanticPropertyContainValue(
        		poi, 
        		"orderStatus", //$NON-NLS-1$
        		"archivePurge.allow.Export", //$NON-NLS-1$
        		MESNamedUDAProcessOrderItem.getProcessingTypeAsMeaning(poi));
	}
}
