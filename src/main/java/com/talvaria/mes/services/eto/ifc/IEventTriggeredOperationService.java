/*
 * Service contract for event-triggered operations. It lists active runtime templates, creates a
 * scheduled instance from a template, and lists the active scheduled items. It turns a scheduled
 * instance into a runtime operation, and a filter factory lets callers query scheduled instances
 * by their stored attributes.
 */
package com.talvaria.mes.services.eto.ifc;

import com.talvaria.mes.commons.base.ifc.services.IMESService;
import com.talvaria.mes.services.s88.ifc.execution.IMESOperationRtTemplate;
import com.talvaria.mes.services.s88.ifc.execution.IMESRtOperation;

import java.util.List;
import java.util.Set;

public interface IEventTriggeredOperationService extends IMESService 
{


	Set<IMESOperationRtTemplate> getAllActiveTemplates();

	IMESScheduledInstance createScheduledInstance(IMESOperationRtTemplate operationRtTemplate);

	IMESScheduledInstanceFilter createScheduledInstanceFilte();

	List<IMESScheduledInstance> getAllActiveScheduledItems();

	IMESRtOperation createInstanceForScheduledInstance(IMESScheduledInstance scheduledInstance);

	
}
