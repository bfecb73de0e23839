/*
 * Replaces the order step input behind a target sublot with a new input as a signed action, using
 * the signature definition held in SIGNATURE_DEFINITION. The precondition checker built in
 * createPreconditionChecker holds the shared context: the affected output used as signature
 * context, the input to replace, and the entered data used for the exception text. executeAction
 * hands the fixed signature definition to the parent flow, and createNewOSI yields the single
 * replacement input. Risk class, cause and message describe the exception entry for this action.
 */
package com.talvaria.mes.apps.order.impl.action;

import com.datasweep.compatibility.client.Keyed;
import com.datasweep.compatibility.client.OrderStepInput;
import com.talvaria.mes.apps.order.impl.model.CCOrderStepInputData;
import com.talvaria.mes.apps.order.impl.model.ReplaceTargetSublotIntermediateData;
import com.talvaria.mes.commons.base.ifc.configuration.MESConfiguration;
import com.talvaria.mes.commons.base.ifc.i18n.I18nMessageUtility;
import com.talvaria.mes.commons.deviation.ifc.SignatureSaveCallback;
import com.talvaria.mes.commons.deviation.ifc.exceptionrecording.IMESExceptionRecord;
import com.talvaria.mes.services.wd.ifc.IWDOrderStepInputService;

import java.util.ArrayList;
import java.util.List;

public class ReplaceTargetSublot extends AbstractActionNewOSI
{
	private static final long serialVersionUID = -4555195149155178330L;

	static final String SIGNATURE_DEFINITION = "WD_ES_REPLACE_TARGET_SUBLOT";

	/**
	 * Set only by createPreconditionChecker; getSignatureContext, createNewOSI and
	 * getExceptionMessage dereference it, so they need that method to have run first.
	 */
	private ReplaceTargetSublotCheckPreconditions preconditionsChecker;

	public ReplaceTargetSublot()
	{
		super(true);
	}

	@Override
	AbstractCheckPreconditionsNewOSI createPreconditionChecker()
	{
		preconditionsChecker = new ReplaceTargetSublotCheckPreconditions(this);
		return preconditionsChecker;
	}

	@Override
	Keyed getSignatureContext()
	{
		return preconditionsChecker.getOsoAffected();
	}

	@Override
	public Object executeAction()
	{
		return doExecuteAction(SIGNATURE_DEFINITION);
	}

	OrderStepInput replaceOSI(OrderStepInput theOSIToReplace, ReplaceTargetSublotIntermediateData enteredData)
	{
		IWDOrderStepInputService osiService = getOSIService();
		// The service works out the replacement's quantity from the remaining quantity it
		// calculates for theOSIToReplace.
		OrderStepInput replacement = osiService.replaceOSIUsingCalculatedRemainingQty(theOSIToReplace);
		return replacement;
	}

	@Override
	public List<OrderStepInput> createNewOSI()
	{
		List<OrderStepInput> replacementOSIs = new ArrayList<>();
		// Exactly one replacement is produced, for the input the checker resolved in its context
		// data.
		replacementOSIs.add(replaceOSI(preconditionsChecker.getOsiToReplace(), preconditionsChecker.getOsiData()));
		return replacementOSIs;
	}

	@Override
	String getExceptionMessage()
	{
		CCOrderStepInputData osiData = getPreconditionChecker().getOsiData();
		String partNumber = osiData.getPart().getPartNumber();
		String position = osiData.getPosition();
		String sublotOfNewOSI = preconditionsChecker.getOsiData().getTargetSublot().getName();
		return I18nMessageUtility.getLocalizedMessage("ui_Order", "ExceptionReplacementTargetSublot", sublotOfNewOSI,
				partNumber, position);
	}

	@Override
	long getRiskClassForActionNewOSI()
	{
		// Reads the risk class from the configuration key ReplaceTargetSublotExcRisk under the
		// order config path, falling back to the high risk class when nothing is configured.
		return MESConfiguration.getMESConfiguration().getLong(
						getOrderConfigPath() + "ReplaceTargetSublotExcRisk",
						IMESExceptionRecord.RiskClass.high.longValue(),
						"Risk class for an exception added to the active runtime unit procedure by replacing the target sublot.");
	}

	@Override
	IMESExceptionRecord.ExceptionCause getExceptionCause()
	{
		return IMESExceptionRecord.ExceptionCause.replaceTargetSublot;
	}

	@Override
	protected SignatureSaveCallback getOSICallback() {
		return null;
	}
}
