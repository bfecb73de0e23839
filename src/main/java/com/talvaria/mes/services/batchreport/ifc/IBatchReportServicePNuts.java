/*
 * Declares a mirror of IBatchReportService in which each of its methods has a counterpart with the
 * same name and parameters. Every method here returns a Response instead of an IMESReport or void.
 * The interface extends IMESServicePNuts, not IBatchReportService, so the two stay aligned only
 * through matching signatures. A change to one needs the same change to the other.
 */
package com.talvaria.mes.services.batchreport.ifc;

import com.datasweep.compatibility.client.ProcessOrderItem;
import com.datasweep.compatibility.client.Report;
import com.datasweep.compatibility.client.Response;
import com.talvaria.mes.commons.base.ifc.IObjectCache;
import com.talvaria.mes.commons.base.ifc.services.IMESServicePNuts;
import com.talvaria.mes.services.batchrecord.ifc.aggregator.IOrderRecordAggregator;
import com.talvaria.mes.services.batchrecord.ifc.aggregator.IWorkflowOrderRecordAggregator;
import com.talvaria.mes.services.s88.ifc.execution.IMESRtOperation;
import com.talvaria.mes.services.s88.ifc.execution.IMESRtPhase;
import com.talvaria.mes.services.s88.ifc.execution.IMESRtUnitProcedure;
import com.talvaria.operationalreporting.ReportInfo;

import org.mesa.xml.b2MMLV0600.BatchProductionRecordDocument;

public interface IBatchReportServicePNuts extends IMESServicePNuts {
    
    /**
     * Overloads are grouped by name here, not in the order the service interface uses; the
     * aggregator overload comes first.
     */
    Response createBatchReport(ProcessOrderItem theOrder, IOrderRecordAggregator theAggregator, BatchProductionRecordDocument theBatchRecordDocument, String theBatchReportType, boolean theWithPhaseExceptions);
    Response createBatchReport(ProcessOrderItem theOrder, String theBatchReportType, boolean withPhaseExceptions);
    Response createBatchReport(ProcessOrderItem theOrder, String theBatchReportType, boolean withPhaseExceptions, IObjectCache theObjectCache);
    Response createBatchReport(ProcessOrderItem theOrder, BatchProductionRecordDocument theBatchRecordDocument, String theBatchReportType, boolean withPhaseExceptions);
    Response createBatchReport(BatchProductionRecordDocument batchRecordDocument);
    Response createMESReport(Report theReport);
    Response createMESReport(ReportInfo theReportInfo);
    /**
     * As in the service, operation reports have no phase-hiding overload.
     */
    Response createOperationReport(IMESRtOperation theRtOperation, boolean withPhaseExceptions);
    Response createOperationReport(IMESRtOperation theRtOperation, boolean withPhaseExceptions, IObjectCache theObjectCache);
    Response createPhaseReport(IMESRtPhase theRtPhaseRef);
    Response createPhaseReport(IMESRtPhase theRtPhaseRef, boolean withPhaseExceptions, boolean hidePhases);
    Response createPhaseReport(IMESRtPhase theRtPhaseRef, boolean withPhaseExceptions, boolean hidePhases, IObjectCache theObjectCache);
    Response createUnitProcedureReport(IMESRtUnitProcedure theRtUnitProcedure, boolean withPhaseExceptions);
    Response createUnitProcedureReport(IMESRtUnitProcedure theRtUnitProcedure, boolean withPhaseExceptions, boolean hidePhase);
    Response createUnitProcedureReport(IMESRtUnitProcedure theRtUnitProcedure, boolean withPhaseExceptions, boolean hidePhase,IObjectCache theObjectCache);
    Response createWorkflowOrderReport(ProcessOrderItem theOrder, IWorkflowOrderRecordAggregator theAggregator, BatchProductionRecordDocument theBatchRecordDocument, String theWorkflowOrderReportType, boolean theWithPhaseExceptions);
    Response createWorkflowOrderReport(ProcessOrderItem theOrder, String theWorkflowOrderReportType, boolean withPhaseExceptions);
    Response createWorkflowOrderReport(ProcessOrderItem theOrder, String theWorkflowOrderReportType, boolean withPhaseExceptions, IObjectCache theObjectCache);
    Response createWorkflowOrderReport(ProcessOrderItem theOrder, BatchProductionRecordDocument theBatchRecordDocument, String theWorkflowOrderReportType, boolean theWithPhaseExceptions);
    /**
     * Returns a Response, while the service's refreshCache and startPreloadThread are void.
     */
    Response refreshCache();
    Response startPreloadThread();
}
