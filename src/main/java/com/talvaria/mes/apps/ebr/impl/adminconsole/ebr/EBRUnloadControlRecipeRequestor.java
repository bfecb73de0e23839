/*
 * Builds a control recipe unload request and hands it to the signature requestor base class, which
 * sends it once the EBR servers answer and the user has signed. After a successful signature,
 * storeExceptionOrComment prepares one exception record template with a localized description, a
 * user-triggered category, the configured risk class and the unload-order cause. It then gathers
 * the youngest unit procedures of each runtime procedure that are held, running or paused. The
 * template and those unit procedures go to a helper, and its resulting map is stored and broadcast
 * together with the one signature executor.
 */
package com.talvaria.mes.apps.ebr.impl.adminconsole.ebr;

import com.talvaria.mes.apps.ebr.impl.exception.ExceptionRecordCreationHelper;
import com.talvaria.mes.commons.base.ifc.configuration.MESConfiguration;
import com.talvaria.mes.commons.base.ifc.services.ServiceFactory;
import com.talvaria.mes.commons.deviation.ifc.IESignatureExecutor;
import com.talvaria.mes.commons.deviation.ifc.exceptionrecording.IMESExceptionRecord;
import com.talvaria.mes.services.s88.ifc.IS88ExecutionService;
import com.talvaria.mes.services.s88.ifc.execution.IMESRtProcedure;
import com.talvaria.mes.services.s88.ifc.execution.IMESRtUnitProcedure;
import com.talvaria.mes.services.s88.ifc.execution.S88RuntimeEntityState;
import com.talvaria.mes.services.s88.ifc.messaging.ControlRecipeMessage;
import com.talvaria.mes.services.s88.ifc.recipe.IMESControlRecipe;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * Class for unloading control recipe.
 */
public final class EBRUnloadControlRecipeRequestor extends EBRSignatureRequestor
{
	/**
	 * Message id looked up in the adminConsole message bundle to build the exception description.
	 */
	private static final String MSGID_UNLOAD_EBR_ORDER_EXCEPTION = "EBR_Order_Unload_Exception_Msg";

	/**
	 * Risk class of unload order from EBR exception, configurable, high by default.
	 */
	public static final IMESExceptionRecord.RiskClass UNLOAD_ORDER_EXCEPTION_RISK = IMESExceptionRecord.RiskClass.valueOf(
			MESConfiguration.getMESConfiguration()
					.getLong(
							"LibraryHolder/apps-ebr-impl.jar/UnloadOrderFromEBRExcRisk", IMESExceptionRecord.RiskClass.high.longValue(),
							"Risk class for unload of order from EBR"));

	/**
	 * Constructor
	 *
	 * @param ebradminconsole
	 * @param controlRecipe control recipe to unload
	 */
	EBRUnloadControlRecipeRequestor(EBRAdminConsole ebradminconsole, final IMESControlRecipe controlRecipe)
	{
		// The unload request message is created here once, and the base class's request() sends
		// exactly this message.
		super(ebradminconsole, ControlRecipeMessage.createControlRecipeUnloadRequest(controlRecipe));
	}

	@Override
	protected void storeExceptionOrComment(IMESControlRecipe controlRecipe, IESignatureExecutor signatureExecutor)
	{
		// Serves as a shared template; the per-procedure records are derived from it further down.
		IMESExceptionRecord exceptionRecord = serviceS88ExceptionRecording.createExceptionRecord();

		exceptionRecord.setDescription(initTextAndAddSignatureComments(MSGID_UNLOAD_EBR_ORDER_EXCEPTION));
		exceptionRecord.setExceptionCategory(IMESExceptionRecord.ExceptionCategory.userTriggered);
		// The risk class is read from configuration once when the class loads, and is high when
		// nothing is configured.
		exceptionRecord.setRiskClass(UNLOAD_ORDER_EXCEPTION_RISK);
		exceptionRecord.setExceptionCause(IMESExceptionRecord.ExceptionCause.unloadOrder);

		// Raw list because it is filled with unit procedures and passed on to a helper with an
		// untyped signature.
		List procedures = new ArrayList<>();
		IS88ExecutionService executionService = ServiceFactory.getService(IS88ExecutionService.class);

		for (IMESRtProcedure rtProcedure : controlRecipe.getAllRtProcedures())
		{
			// Only the youngest unit procedures of each procedure are checked, and the raw double
			// cast adapts the untyped list the service returns.
			for (IMESRtUnitProcedure rtUnitProcedure : (List<IMESRtUnitProcedure>) (List) executionService.getYoungestRtUnitProcedures(rtProcedure))
			{
				S88RuntimeEntityState runtimeState = rtUnitProcedure.getRuntimeState();
				// create the control exception only in case of certain procedure states
				if (runtimeState.equals(S88RuntimeEntityState.HELD) || runtimeState.equals(S88RuntimeEntityState.RUNNING)
						|| runtimeState.equals(S88RuntimeEntityState.PAUSED))
				{
					procedures.add(rtUnitProcedure);
				}
			}
		}

		// If no unit procedure is held, running or paused, nothing is stored, even though the user
		// has already signed.
		if (!procedures.isEmpty())
		{
			Map singleProcExcs = ExceptionRecordCreationHelper.createExceptionRecordsCommon(
					exceptionRecord, procedures);

			// Passing the same signature executor records all of the map's entries under the one
			// signature just given.
			serviceS88ExceptionRecording.addMultipleExceptionRecordsWithOneSignatureAndBroadcast(singleProcExcs, Collections.emptyList(),
					signatureExecutor);
		}
	}

}
