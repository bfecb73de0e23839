/*
 * Builds the order-context request document for the ProcessOrderContext channel and evaluates the
 * DCS acknowledgement that answers it. buildXMLObjectToSend copies the caller's order parameters
 * into the document and checks each required field as it copies it. Each material parameter
 * becomes a nested element, with an optional quantity value and any allocated batches. On the
 * reply side, checkMessageResult stores the acknowledgement and checks its data area and response
 * criteria, convertDataReceived then reads that stored reply's other informations, and buildResult
 * wraps the collected response informations. The stored reply is the only state shared between
 * these calls, so convertDataReceived depends on checkMessageResult having run first for the same
 * message.
 */
package com.talvaria.mes.dcs.impl;

import com.talvaria.mes.dcs.ifc.AcknowledgeOrderContextDataAreaType;
import com.talvaria.mes.dcs.ifc.AcknowledgeOrderContextDocument;
import com.talvaria.mes.dcs.ifc.AcknowledgeOrderContextType;
import com.talvaria.mes.dcs.ifc.DCSCollectionUtil;
import com.talvaria.mes.dcs.ifc.MaterialParameterType;
import com.talvaria.mes.dcs.ifc.MaterialParametersType;
import com.talvaria.mes.dcs.ifc.OtherInformationsType;
import com.talvaria.mes.dcs.ifc.ProcessOrderContextDataAreaType;
import com.talvaria.mes.dcs.ifc.ProcessOrderContextDocument;
import com.talvaria.mes.dcs.ifc.ProcessOrderContextType;
import com.talvaria.mes.dcs.ifc.QuantityValueType;
import com.talvaria.mes.dcs.ifc.data.IDCSMaterialParameter;
import com.talvaria.mes.dcs.ifc.data.IExtendedOrderContextResult;
import com.talvaria.mes.dcs.ifc.data.IOrderContextParameter;
import com.talvaria.mes.dcs.ifc.exception.DCSException;
import com.talvaria.mes.dcs.impl.communication.DCSMessage;
import com.talvaria.mes.dcs.impl.communication.DCSMessageChannelType;
import com.talvaria.mes.dcs.impl.data.ExtendedOrderContextResult;
import com.talvaria.mes.dcs.impl.exception.DCSIllegalArgumentException;
import com.talvaria.mes.dcs.impl.exception.DCSServiceErrorTexts;

import java.util.Map;

import org.apache.commons.lang3.StringUtils;

/**
 * Message handler implementation for setting an order context to a connected
 * DCS.
 * <p>
 * This is a message-oriented handler. The parameters define how to build the
 * XML content to send. After sending these, it waits on its correspondant, the
 * answer from the DCS.
 */
public class SetOrderContextMessageHandler extends AbstractDCSMessageHandler<ProcessOrderContextDocument, AcknowledgeOrderContextDocument, IExtendedOrderContextResult> {
	
	/**
	 * Holds the acknowledgement from the last checked reply; only checkMessageResult sets it and
	 * only convertDataReceived reads it, so it persists between calls on one handler instance.
	 */
	private AcknowledgeOrderContextType replyObject;

	public SetOrderContextMessageHandler() {
		// This channel's createMessage pairs a ProcessOrderContextDocument request with an
		// AcknowledgeOrderContextDocument reply, which matches this class's first two type
		// parameters.
		super(DCSMessageChannelType.PROCESS_ORDER_CONTEXT_REQUEST);
	}

	public ProcessOrderContextDocument buildXMLObjectToSend(String sender, IOrderContextParameter orderCtxParam, Map<String, Object> otherInfoMap) {
		ProcessOrderContextDocument ctxDocument = ProcessOrderContextDocument.Factory.newInstance();

		ProcessOrderContextType ctxObj = ctxDocument.addNewProcessOrderContext();
		ctxObj.setSchemeVersionID("2.3");
		// The data area is built before the application area, so invalid order parameters throw
		// before any sender data is filled in.
		ctxObj.setDataArea(createChangeOrderContextDataAreaType(orderCtxParam));

		fillApplicationArea(ctxObj.addNewApplicationArea(), sender);

		OtherInformationsType otherInformations = createOtherInformations(otherInfoMap);
		// The other-informations element is set only when createOtherInformations returns one; a
		// null result leaves it out of the document.
		if (otherInformations != null) {
			ctxObj.setOtherInformations(otherInformations);
		}
		return ctxDocument;
	}

	private ProcessOrderContextDataAreaType createChangeOrderContextDataAreaType(IOrderContextParameter orderCtxParam) {
		ProcessOrderContextDataAreaType dataAreaType = ProcessOrderContextDataAreaType.Factory.newInstance();

		// A null parameter object fails with the general order-context error text rather than a
		// field-specific one.
		if (orderCtxParam == null) {
			throw new DCSIllegalArgumentException(DCSServiceErrorTexts.INVALID_ORDER_CONTEXT_PARAMETERS_ERROR_MSG);
		}

		// Each of the six identifiers is checked with its own error text before it is copied, in
		// this order, so when several fail the reported error belongs to the first: a bad batch ID
		// together with a bad phase ID is reported as the batch ID error.
		checkStringValue(orderCtxParam.getOrderID(), DCSServiceErrorTexts.INVALID_ORDER_ID_ERROR_MSG);
		dataAreaType.setOrderID(orderCtxParam.getOrderID());

		checkStringValue(orderCtxParam.getMaterialID(), DCSServiceErrorTexts.INVALID_MATERIAL_ID_ERROR_MSG);
		dataAreaType.setMaterialDefinitionID(orderCtxParam.getMaterialID());

		checkStringValue(orderCtxParam.getBatchID(), DCSServiceErrorTexts.INVALID_BATCH_ID_ERROR_MSG);
		dataAreaType.setBatchID(orderCtxParam.getBatchID());

		checkStringValue(orderCtxParam.getPhaseID(), DCSServiceErrorTexts.INVALID_PHASE_ID_ERROR_MSG);
		dataAreaType.setPhaseID(orderCtxParam.getPhaseID());

		checkStringValue(orderCtxParam.getMasterRecipeID(), DCSServiceErrorTexts.INVALID_MASTER_RECIPE_ID_ERROR_MSG);
		dataAreaType.setMasterRecipeID(orderCtxParam.getMasterRecipeID());
		
		checkStringValue(orderCtxParam.getMasterRecipeVersion(), DCSServiceErrorTexts.INVALID_MR_VERSION_ERROR_MSG);
		dataAreaType.setMasterRecipeVersion(orderCtxParam.getMasterRecipeVersion());

		addMaterialParameters(dataAreaType, orderCtxParam);
		return dataAreaType;
	}

	private void addMaterialParameters(ProcessOrderContextDataAreaType dataAreaType, IOrderContextParameter orderCtxParam) {
		// The MaterialParameters element is added before the emptiness check, so a parameter list
		// that DCSCollectionUtil reports as empty still leaves an empty MaterialParameters element
		// in the data area.
		MaterialParametersType materialParametersType = dataAreaType.addNewMaterialParameters();
		if (DCSCollectionUtil.isEmpty(orderCtxParam.getMaterialParameters())) {
			return;
		}
		for (IDCSMaterialParameter dcsMatPara : orderCtxParam.getMaterialParameters()) {
			// The parameter element is added before its fields are checked, so it is already in
			// the document when any of the following checks runs.
			MaterialParameterType materialParameterType = materialParametersType.addNewParameter();

			checkStringValue(dcsMatPara.getMaterialID(), DCSServiceErrorTexts.INVALID_MATERIAL_ID_ERROR_MSG);
			materialParameterType.setMaterialDefinitionID(dcsMatPara.getMaterialID());

			checkObjectValue(dcsMatPara.getType(), DCSServiceErrorTexts.INVALID_MATERIAL_PARAMETER_TYPE_ERROR_MSG);
			// The type is checked before getCorrespondingBMLType is called on it.
			materialParameterType.setParameterType(dcsMatPara.getType().getCorrespondingBMLType());

			checkStringValue(dcsMatPara.getOrderStepID(), DCSServiceErrorTexts.INVALID_ORDER_STEP_ERROR_MSG);
			materialParameterType.setOrderStepID(dcsMatPara.getOrderStepID());

			// The material position is copied without any check.
			materialParameterType.setMaterialPositionID(dcsMatPara.getMaterialPosition());

			// a value is only added if a quantity or unit of measure is given
			if ((dcsMatPara.getQuantity() != null) || !StringUtils.isBlank(dcsMatPara.getUnitOfMeasure())) {
				// Once either the quantity or the unit is present, both go through their checks,
				// so each one is held to its own rule even when only the other was supplied.
				checkObjectValue(dcsMatPara.getQuantity(), DCSServiceErrorTexts.INVALID_QUANTITY_ERROR_MSG);
				checkStringValue(dcsMatPara.getUnitOfMeasure(), DCSServiceErrorTexts.INVALID_UOM_ERROR_MSG);

				QuantityValueType quantityValueType = materialParameterType.addNewValue();
				quantityValueType.setQuantity(dcsMatPara.getQuantity());
				quantityValueType.setUnitOfMeasure(dcsMatPara.getUnitOfMeasure());
			}

			// Allocated batch IDs are appended in the list's iteration order, with duplicates
			// added as given.
			if (!DCSCollectionUtil.isEmpty(dcsMatPara.getAllocatedBatches())) {
				for (String allocatedBatchID : dcsMatPara.getAllocatedBatches()) {
					materialParameterType.addAllocatedBatchID(allocatedBatchID);
				}
			}
		}
	}

	@Override
	protected void checkMessageResult(DCSMessage<ProcessOrderContextDocument, AcknowledgeOrderContextDocument> dcsMessage) throws DCSException {
		// The data area is checked before its response criteria are read from it; both checks use
		// the same failure text.
		replyObject = dcsMessage.getObjectReceived().getAcknowledgeOrderContext();
		AcknowledgeOrderContextDataAreaType acknowledgeOrderContextDataArea = replyObject.getDataArea();
		checkResponseDataArea(acknowledgeOrderContextDataArea, DCSServiceErrorTexts.SETTING_ORDER_CONTEXT_FAILED_ERROR_MSG);
		checkResponseResult(acknowledgeOrderContextDataArea.getResponseCriteria(), DCSServiceErrorTexts.SETTING_ORDER_CONTEXT_FAILED_ERROR_MSG);

	}

	@Override
	protected void convertDataReceived() throws DCSException {
		// Hands the stored reply's other informations to the base class for conversion;
		// replyObject is null until checkMessageResult has run.
		super.convertOtherInformations(replyObject.getOtherInformations());
	}

	@Override
	protected IExtendedOrderContextResult buildResult() {
		// The result carries no order-context data of its own: the first argument is null, and
		// only the response informations gathered from the reply are passed.
		return new ExtendedOrderContextResult(null, getDCSResponseInformations());
	}

}
