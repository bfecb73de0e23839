/*
 * Declares the MES service that builds IMESReport objects. A report can come from a stored Report
 * or ReportInfo, from a process order as a batch or workflow order report, or from a runtime unit
 * procedure, operation or phase. For each target the overloads form ladders that add the
 * phase-exception flag, phase hiding and an IObjectCache. Order-based overloads can also take a
 * prepared BatchProductionRecordDocument and a record aggregator. refreshCache and
 * startPreloadThread take no input and return nothing.
 */
package com.talvaria.mes.services.batchreport.ifc;

import com.datasweep.compatibility.client.ProcessOrderItem;
import com.datasweep.compatibility.client.Report;
import com.talvaria.mes.commons.base.ifc.IObjectCache;
import com.talvaria.mes.commons.base.ifc.services.IMESService;
import com.talvaria.mes.services.batchrecord.ifc.aggregator.IOrderRecordAggregator;
import com.talvaria.mes.services.batchrecord.ifc.aggregator.IWorkflowOrderRecordAggregator;
import com.talvaria.mes.services.s88.ifc.execution.IMESRtOperation;
import com.talvaria.mes.services.s88.ifc.execution.IMESRtPhase;
import com.talvaria.mes.services.s88.ifc.execution.IMESRtUnitProcedure;
import com.talvaria.operationalreporting.ReportInfo;

import org.mesa.xml.b2MMLV0600.BatchProductionRecordDocument;

/**
 * Service responsible for creating reports.
 *
 */
public interface IBatchReportService extends IMESService {

    /**
     * Interface fields are implicitly public static final, so implementers and callers share these
     * exact strings.
     */
    String MSG_PACK_NAME = "PS-BatchReport";
    
    String PARAMETER_CURRENT_RUNTIME_UNIT_PROCEDURE_ID = "CURRENT_RUNTIME_UNIT_PROCEDURE_ID";
    String PARAMETER_CURRENT_RUNTIME_OPERATION_ID = "CURRENT_RUNTIME_OPERATION_ID";
    /**
     * CURRENT_PHASE and CURRENT_RUNTIME_PHASE are separate keys with separate strings.
     */
    String PARAMETER_CURRENT_PHASE = "CURRENT_PHASE";
    String PARAMETER_CURRENT_RUNTIME_PHASE = "CURRENT_RUNTIME_PHASE";
    String PARAMETER_WITH_PHASEEXCEPTIONS = "WITH_PHASEEXCEPTIONS";
    /**
     * The string omits PHASE: this constant's value is USE_HIDE_AT_EBREPORT_FLAG, so match on the
     * value, not the constant name.
     */
    String PARAMETER_USE_HIDE_PHASE_AT_EBREPORT_FLAG = "USE_HIDE_AT_EBREPORT_FLAG";
    String PARAMETER_FTPS_LOGO = "FTPS_LOGO";
    
    
    IMESReport createMESReport(Report theReport);
    IMESReport createMESReport(ReportInfo theReportInfo);

    /**
     * theBatchReportType is a plain string; IBatchProductionRecordDocumentWrapper declares
     * DISPENSE and WORKFLOW as BATCH_REPORT_TYPE values.
     */
    IMESReport createBatchReport(ProcessOrderItem theOrder, String theBatchReportType, boolean withPhaseExceptions);

    IMESReport createBatchReport(ProcessOrderItem theOrder, String theBatchReportType, boolean withPhaseExceptions, IObjectCache theObjectCache);

    /**
     * Deprecated; the next overload takes the same order, document, type and flag plus an
     * IOrderRecordAggregator.
     */
    @Deprecated
    IMESReport createBatchReport(ProcessOrderItem theOrder, BatchProductionRecordDocument theBatchRecordDocument, String theBatchReportType, boolean withPhaseExceptions);

    /**
     * For batch report, intermediate report records can be retrieved
     * by transferring the required id's via the {@link IOrderRecordAggregator}
     */
    IMESReport createBatchReport(ProcessOrderItem theOrder,
                                 IOrderRecordAggregator theAggregator,
                                 BatchProductionRecordDocument theBatchRecordDocument,
                                 String theBatchReportType, boolean theWithPhaseExceptions);



    /**
     * Takes only a record document, with no order, report type or phase-exception flag.
     */
    IMESReport createBatchReport(BatchProductionRecordDocument batchRecordDocument);


    IMESReport createWorkflowOrderReport(ProcessOrderItem theOrder, String theWorkflowOrderReportType, boolean withPhaseExceptions);


    IMESReport createWorkflowOrderReport(ProcessOrderItem theOrder, String theWorkflowOrderReportType, boolean withPhaseExceptions, IObjectCache theObjectCache);


    @Deprecated
    IMESReport createWorkflowOrderReport(ProcessOrderItem theOrder, BatchProductionRecordDocument theBatchRecordDocument, String theWorkflowOrderReportType, boolean theWithPhaseExceptions);


    /**
     * Workflow counterpart of the aggregator batch overload, typed to
     * IWorkflowOrderRecordAggregator.
     */
    IMESReport createWorkflowOrderReport(ProcessOrderItem theOrder, IWorkflowOrderRecordAggregator theAggregator, BatchProductionRecordDocument theBatchRecordDocument, String theWorkflowOrderReportType, boolean theWithPhaseExceptions);


    /**
     * Creates a report for a runtime unit procedure.
     *
     * @param theRtUnitProcedure theRtUnitProcedure
     * @param withPhaseExceptions withPhaseExceptions
     * @return IMESReport
     */
    IMESReport createUnitProcedureReport(IMESRtUnitProcedure theRtUnitProcedure, boolean withPhaseExceptions);

    IMESReport createUnitProcedureReport(IMESRtUnitProcedure theRtUnitProcedure, boolean withPhaseExceptions, boolean hidePhase);


    IMESReport createUnitProcedureReport(IMESRtUnitProcedure theRtUnitProcedure,
                                         boolean withPhaseExceptions, boolean hidePhase,
                                         IObjectCache theObjectCache);



    /**
     * Unlike the unit procedure and phase ladders, operations have no phase-hiding overload.
     */
    IMESReport createOperationReport(IMESRtOperation theRtOperation, boolean withPhaseExceptions);

    IMESReport createOperationReport(IMESRtOperation theRtOperation, boolean withPhaseExceptions, IObjectCache theObjectCache);


    /**
     * Single-argument form with neither the phase-exception nor the phase-hiding flag.
     */
    IMESReport createPhaseReport(IMESRtPhase theRtPhaseRef);

    IMESReport createPhaseReport(IMESRtPhase theRtPhaseRef, boolean withPhaseExceptions, boolean hidePhases);

    IMESReport createPhaseReport(IMESRtPhase theRtPhaseRef, boolean withPhaseExceptions, boolean hidePhases, IObjectCache theObjectCache);


    void refreshCache();
    void startPreloadThread();
}
