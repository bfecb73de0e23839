/*
 * When an order status transition is applied for real through this model, it also adds one
 * exception record for each aborted youngest runtime unit procedure of the order's control recipe.
 * applyOrderStatusTransitionExc first runs the transition through the order service. It then
 * collects aborted unit procedures across every runtime procedure and builds one template record.
 * The recording service derives a record per unit procedure from that template, and all of them
 * are added with one signature and broadcast. An order without a control recipe yields an empty
 * context list.
 */
package com.talvaria.mes.apps.order.impl.action;

import com.datasweep.compatibility.client.ControlRecipe;
import com.datasweep.compatibility.client.ProcessOrderItem;
import com.datasweep.compatibility.client.TransitionReturnData;
import com.talvaria.mes.apps.order.impl.model.OrderModel;
import com.talvaria.mes.commons.base.ifc.configuration.MESConfiguration;
import com.talvaria.mes.commons.base.ifc.exceptions.MESTransitionFailedException;
import com.talvaria.mes.commons.base.ifc.i18n.I18nMessageUtility;
import com.talvaria.mes.commons.base.ifc.services.ServiceFactory;
import com.talvaria.mes.commons.deviation.ifc.IESignatureExecutor;
import com.talvaria.mes.commons.deviation.ifc.exceptionrecording.IMESExceptionComment;
import com.talvaria.mes.commons.deviation.ifc.exceptionrecording.IMESExceptionRecord;
import com.talvaria.mes.services.order.ifc.IMESOrderService;
import com.talvaria.mes.services.s88.ifc.IS88ExceptionRecordingService;
import com.talvaria.mes.services.s88.ifc.IS88ExecutionService;
import com.talvaria.mes.services.s88.ifc.execution.IMESRtProcedure;
import com.talvaria.mes.services.s88.ifc.execution.IMESRtUnitProcedure;
import com.talvaria.mes.services.s88.ifc.execution.IS88ExceptionRecordContext;
import com.talvaria.mes.services.s88.ifc.execution.S88RuntimeEntityState;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * Adds as well exception record when Administrator finishes an order when unit procedure is aborted
 */
class FinishOrderWithAbortedOrderStepsModel extends OrderModel {

   /**
    * Path to configuration params
    */
   private final static String ORDER_CONFIG_PATH = "LibraryHolder/services-order-ifc.jar/";
   
   /**
    * Creates a new model
    * 
    * @param processOrderItem
    *           the order item for which to create a model
    */
   FinishOrderWithAbortedOrderStepsModel(final ProcessOrderItem processOrderItem) {
      super(processOrderItem);
   }

   /**
    * The transition runs first, so if it throws MESTransitionFailedException no exception records
    * are added; with testOnly true only the transition call is made and nothing is recorded.
    */
   @Override
   protected TransitionReturnData applyOrderStatusTransitionExc(final ProcessOrderItem processOrderItem,
		   										           final String transitionName,
		   										           boolean testOnly,
		   										          final IESignatureExecutor eSig) throws MESTransitionFailedException {
	   final IMESOrderService service = ServiceFactory.getService(IMESOrderService.class);
	   TransitionReturnData doTransActionResult = service.applyOrderStatusTransitionExcWithoutSavingSignature(processOrderItem, transitionName, eSig, testOnly);
	   if (!testOnly) {
		   // The same signature executor given to the transition is reused for the exception
		   // records.
		   addExceptionRecords(eSig);
	   }
	   return doTransActionResult;
   }

/**
 * Runs even when no unit procedure is aborted; the recording service is then called with an empty
 * context list.
 */
private void addExceptionRecords(final IESignatureExecutor eSig) {
	IS88ExceptionRecordingService service = ServiceFactory.getService(IS88ExceptionRecordingService.class);

	List<IS88ExceptionRecordContext> recordContextList = getAbortedRtUnitProceduresAsExceptionRecordContext();
	IMESExceptionRecord template = createTemplateExceptionRecord();
	Map<IMESExceptionRecord, IS88ExceptionRecordContext> excRecordsToAdd = service.createExceptionRecords(template, recordContextList);
	// Nothing is removed; the empty list only fills the removal parameter of the combined add
	// call.
	List<IMESExceptionComment> excRecordsToRemove = Collections.emptyList();

	// most importantly, add the exception record and broadcast it immediately
	service.addMultipleExceptionRecordsWithOneSignatureAndBroadcast(excRecordsToAdd, excRecordsToRemove, eSig);
}

/**
 * Get aborted unit procedures
 * 
 * @return aborted unit procedures
 */
private List<IS88ExceptionRecordContext> getAbortedRtUnitProceduresAsExceptionRecordContext() {
	// Unit procedures are added directly as record contexts, so each aborted one becomes the
	// context of its own exception record.
	final List<IS88ExceptionRecordContext> abortedRtUnitProcedures = new ArrayList<IS88ExceptionRecordContext>();
	
 	final List<IMESRtProcedure> procedures = getRtProcedures();
 	
 	for (final IMESRtProcedure proc : procedures) {
 		// Only the youngest runtime unit procedures of each procedure are checked; older ones are
 		// never considered.
 		final List<IMESRtUnitProcedure> rtUnitProcedures = ServiceFactory.getService(IS88ExecutionService.class)
 														      .getYoungestRtUnitProcedures(proc);

 		for (final IMESRtUnitProcedure rtUnitProcedure : rtUnitProcedures) {
 			if (isAborted(rtUnitProcedure)) {
 				abortedRtUnitProcedures.add(rtUnitProcedure);
 			}	
 		}
 	}
 	
	return abortedRtUnitProcedures;
}

/**
 * Gets the runtime procedures
 * 
 * @return the runtime procedures for the given order item
 */
private List<IMESRtProcedure> getRtProcedures() {
	final ControlRecipe cr = getControlRecipe();
	// Without a control recipe an empty list is returned, so no procedure is visited and no
	// context is collected.
	if (cr != null) {
		final List<IMESRtProcedure> allRtProcedures = ServiceFactory
				.getService(IS88ExecutionService.class)
				.getControlRecipe(cr.getKey()).getAllRtProcedures();
		return allRtProcedures;
	}

	return Collections.emptyList();
  }

private boolean isAborted(IMESRtUnitProcedure rtUnitProcedure) {
  	final S88RuntimeEntityState rtUOSState = rtUnitProcedure.getRuntimeState();
 
  	// Only the ABORTED constant qualifies; every other runtime state is skipped.
  	return S88RuntimeEntityState.ABORTED == rtUOSState;
}

private IMESExceptionRecord createTemplateExceptionRecord() {
	final IMESExceptionRecord result = 
			ServiceFactory.getService(IS88ExceptionRecordingService.class).createExceptionRecord();
		
	result.setDescription(getExceptionTextForFinishWithAborted());
	result.setExceptionCategory(IMESExceptionRecord.ExceptionCategory.userTriggered);
	// The risk class comes from configuration as a long value, not from a fixed enum constant.
	result.setRiskClassAsValue(getRiskClassForFinishWithAborted());
	result.setExceptionCause(IMESExceptionRecord.ExceptionCause.finishOrderWithAborted);

	return result;
}

private String getExceptionTextForFinishWithAborted() {
	// The description is the localized text "ExceptionTextFinishWithAborted" from the "ui_Order"
	// bundle.
	return  I18nMessageUtility.getLocalizedMessage("ui_Order", "ExceptionTextFinishWithAborted");
}

private long getRiskClassForFinishWithAborted() {
	// The key is ORDER_CONFIG_PATH plus the entry name, giving
	// "LibraryHolder/services-order-ifc.jar/UnitProcedureFinishWithAbortedByAdminExcRisk"; if the
	// entry is not set, the long value of RiskClass.high is returned.
	return MESConfiguration
  			.getMESConfiguration()
  			.getLong(
  			ORDER_CONFIG_PATH + "UnitProcedureFinishWithAbortedByAdminExcRisk",
			IMESExceptionRecord.RiskClass.high.longValue(),
			"Risk class for an exception added to the latest aborted runtime unit procedure when finishing order by administrator.");
  }
}
