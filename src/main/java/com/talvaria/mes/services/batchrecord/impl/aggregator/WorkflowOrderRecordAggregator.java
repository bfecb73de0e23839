/*
 * Adds to a B2MML batch production record the runtime unit procedures assigned to a process order.
 * The overridden fill step looks up a collector service and asks it for the procedures of the
 * order. It reaches the order through the inherited control recipe and appends whatever the
 * collector returns.
 */
package com.talvaria.mes.services.batchrecord.impl.aggregator;

import com.datasweep.compatibility.client.ProcessOrderItem;
import com.talvaria.mes.commons.base.ifc.IObjectCache;
import com.talvaria.mes.commons.base.ifc.services.ServiceFactory;
import com.talvaria.mes.services.batchrecord.ifc.aggregator.IWorkflowOrderRecordAggregator;
import com.talvaria.mes.services.batchrecord.ifc.collector.IAssignedRtUnitProcedureCollector;

import java.util.List;

import org.mesa.xml.b2MMLV0600.BatchProductionRecordType;

public class WorkflowOrderRecordAggregator extends OrderRecordAggregator implements IWorkflowOrderRecordAggregator {

    public WorkflowOrderRecordAggregator(ProcessOrderItem poi) {
        super(poi);
    }

    public WorkflowOrderRecordAggregator(ProcessOrderItem poi, IObjectCache theObjectCache) {
        super(poi, theObjectCache);
    }


    @Override
    protected void fillBatchProductionRecord(BatchProductionRecordType bpr) {
        addAssignedRtUnitProceduresData(bpr);
    }

    private void addAssignedRtUnitProceduresData(BatchProductionRecordType bpr) {
        // The collector is fetched from the service registry on every fill, not held in a field.
        IAssignedRtUnitProcedureCollector assignedCollector =
            ServiceFactory.getService(IAssignedRtUnitProcedureCollector.class);

        List assignedRtUnitProcedures = assignedCollector.getAssignedRtUnitProceduresForOrder(getProcessOrderItem());
        // The AssignedRtUnitProcedures container is created only when the list has at least one
        // entry, so an order without assigned procedures gets no empty container element.
        if (!assignedRtUnitProcedures.isEmpty()) {
            bpr.addNewAssignedRtUnitProcedures().getAssignedRtUnitProcedureList().addAll(assignedRtUnitProcedures);
        }
    }

    private ProcessOrderItem getProcessOrderItem() {
        // The order item is read through the control recipe chain of the base class on each call
        // rather than from a field of this class.
        return getControlRecipe().getControlRecipe().getProcessOrderItem();
    }
}
