/*
 * Resolves which output and which input a target sublot replacement concerns, and decides whether
 * the replacement may proceed. setContextData fills the fields either from a selected sublot or
 * from intermediate data, and must run before any check that reads them. checkPreconditions vetoes
 * finished orders, non-weighing steps and inputs that were already replaced. The sequence check
 * and the warning check ask the step input service about osiToReplace. handleWarning either logs
 * or shows a localized warning.
 */
package com.talvaria.mes.apps.order.impl.action;

import com.datasweep.compatibility.client.OrderStepInput;
import com.datasweep.compatibility.client.OrderStepOutput;
import com.datasweep.compatibility.client.Sublot;
import com.talvaria.mes.apps.order.impl.model.CCOrderStepInputData;
import com.talvaria.mes.apps.order.impl.model.OrderStepOutputModel;
import com.talvaria.mes.apps.order.impl.model.ReplaceTargetSublotIntermediateData;
import com.talvaria.mes.clientfw.pmc.ifc.action.BasicAction;
import com.talvaria.mes.commons.base.ifc.IExceptionHandler;
import com.talvaria.mes.commons.base.ifc.i18n.I18nMessageUtility;
import com.talvaria.mes.commons.base.ifc.nameduda.MESNamedUDAOrderStepInput;
import com.talvaria.mes.commons.base.ifc.services.ServiceFactory;
import com.talvaria.mes.services.order.ifc.OrderUtils;
import com.talvaria.mes.services.wd.ifc.IBasicOrderStepInputService;
import com.talvaria.mes.services.wd.ifc.IWDOrderStepInputService;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class ReplaceTargetSublotCheckPreconditions extends AbstractCheckPreconditionsNewOSI
{
	private static final Log LOGGER = LogFactory.getLog(ReplaceTargetSublotCheckPreconditions.class);

	private OrderStepInput osiToReplace;
	private OrderStepOutputModel osoAffected;

	/**
	 * Set only when the affected object is intermediate data; on the sublot path it keeps its
	 * earlier value, null for a new checker.
	 */
	private ReplaceTargetSublotIntermediateData osiData;

	public ReplaceTargetSublotCheckPreconditions(BasicAction theAction)
	{
		super(theAction);
	}

	OrderStepOutput getOsoAffected()
	{
		return osoAffected.getOso();
	}

	OrderStepInput getOsiToReplace()
	{
		return osiToReplace;
	}

	@Override
	ReplaceTargetSublotIntermediateData getOsiData()
	{
		return osiData;
	}

	@Override
	CCOrderStepInputData setContextData()
	{
		Object affectedBeanObject = getAction().getAffectedBeanObject();
		// A selected sublot is mapped to its input through the parent output model, while
		// intermediate data already carries both the output and the input.
		if (affectedBeanObject instanceof Sublot)
		{
			Sublot sublot = (Sublot) affectedBeanObject;
			osoAffected = getAction().getParentObject(OrderStepOutputModel.class);
			osiToReplace = OrderUtils.getPredecessorOSI(osoAffected.getOso(), sublot);
		}
		else if (affectedBeanObject instanceof ReplaceTargetSublotIntermediateData)
		{
			osiData = (ReplaceTargetSublotIntermediateData) affectedBeanObject;
			osoAffected = osiData.getOsoAffected();
			osiToReplace = osiData.getOsiToReplace();
		}
		else
		{
			// Any other object, including null because instanceof fails on null, stops here.
			throw new IllegalArgumentException("Affected object '" + affectedBeanObject + "' is or has no sublot.");
		}
		// The parent's context setup runs only after the fields above are set.
		return super.setContextData();
	}

	@Override
	boolean checkPreconditions(boolean silent)
	{
		// The checks run in order and the first failure returns; a veto shows its message unless
		// silent.
		if (!checkOrderStates(silent, "Error_OrderFinished", "Error_OsNotFinishedOrReactivated"))
		{
			return false;
		}
		if (!OrderUtils.isWeighingStep(getOrderStep()))
		{
			return handleVeto("Error_OsNotWeighing", silent);
		}
		// An input whose replaced-by attribute is set already has a successor, so it cannot be
		// replaced a second time.
		boolean notYetReplaced = MESNamedUDAOrderStepInput.getReplacedByOSI(osiToReplace) == null;
		if (!notYetReplaced)
		{
			return handleVeto("Error_OSIAlreadyReplaced", silent);
		}
		return true;
	}

	/**
	 * Always returns false. When silent, the message only goes to the info log, and only if info
	 * logging is enabled; otherwise the exception handler shows it under a localized warning
	 * title.
	 */
	static boolean handleWarning(String errMsgID, boolean silent, String... args)
	{
		String warningMessage =
				I18nMessageUtility.getLocalizedMessage("ui_Order", errMsgID, args);
		if (silent)
		{
			if (LOGGER.isInfoEnabled())
			{
				LOGGER.info(warningMessage);
			}
		}
		else
		{
			String warningTitle = I18nMessageUtility.getLocalizedMessage("ui_Order", "Warning_Title");
			IExceptionHandler exceptionHandler = ServiceFactory.getService(IExceptionHandler.class);
			exceptionHandler.handleWarning(warningMessage, warningTitle, null, -1, null);
		}
		return false;
	}

	@Override
	boolean checkPreconditions(boolean silent, CCOrderStepInputData theOsiData)
	{
		// Delegates to the single-argument check, so theOsiData has no effect on the result.
		return checkPreconditions(silent);
	}

	boolean isReplaceAllowedRegardingSequenceOfReplacing()
	{
		// Sets the context itself because callers may use a newly constructed checker, as the
		// intermediate action does.
		setContextData();
		IWDOrderStepInputService osiService = ServiceFactory.getService(IWDOrderStepInputService.class);
		if (!osiService.isAllowedToReplace(osiToReplace))
		{
			String replaceables = osiService.getOutputsToBeReplaced(osiToReplace);
			// This veto is never silent, and its message lists the outputs the service reports as
			// needing replacement first.
			return handleVeto("ReplaceOsiSequence_ErrorMsg", false, replaceables);
		}
		return true;
	}

	/**
	 * Expects osiToReplace to be set by an earlier setContextData call. It only warns and never
	 * blocks, and any other service result shows nothing.
	 */
	void checkReplaceAllowedWithWarning()
	{
		IWDOrderStepInputService osiService = ServiceFactory.getService(IWDOrderStepInputService.class);
		IBasicOrderStepInputService.ReplaceTargetSublotAllowedResult replaceAllowed =
				osiService.checkReplaceTargetSublotAllowed(osiToReplace);
		if (replaceAllowed == IBasicOrderStepInputService.ReplaceTargetSublotAllowedResult.OSI_HAS_INCREASED_QTY)
		{
			handleWarning("Warning_TargetSublotReplace_IncreasedQty", false);
		}
		else if (replaceAllowed == IBasicOrderStepInputService.ReplaceTargetSublotAllowedResult.OSI_HAS_ILLEGAL_REMAINING)
		{
			handleWarning("Warning_TargetSublotReplace_IllegalRemainingQty", false);
		}
	}
}
