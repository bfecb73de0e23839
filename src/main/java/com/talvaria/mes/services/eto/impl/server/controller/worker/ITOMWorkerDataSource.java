/*
 * Supplies recovery workers with the started runtime operations and the currently available
 * templates; each worker shown reads only one of the two.
 */
package com.talvaria.mes.services.eto.impl.server.controller.worker;

import com.talvaria.mes.services.s88.ifc.execution.IMESOperationRtTemplate;
import com.talvaria.mes.services.s88.ifc.execution.IMESRtOperation;

import java.util.Collection;
import java.util.Set;

public interface ITOMWorkerDataSource
{
   Set< IMESRtOperation > getAllStartedInstances();


   Collection< IMESOperationRtTemplate > getAvailableTemplates();
}
