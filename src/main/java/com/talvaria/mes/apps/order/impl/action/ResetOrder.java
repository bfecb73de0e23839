/*
 * Resets a process order item by undoing its explosion through the parent's signed "reset"
 * transition. executeAction refuses items that are new or unsaved, then runs
 * executeTransitionWithSignature. applyStatusTransition ignores the transition and the signature
 * executor and delegates to resetOrderExplosion.
 */
package com.talvaria.mes.apps.order.impl.action;

import com.datasweep.compatibility.client.DatasweepException;
import com.datasweep.compatibility.client.Response;
import com.datasweep.compatibility.client.Transition;
import com.talvaria.mes.apps.order.ifc.model.IOrderModel;
import com.talvaria.mes.clientfw.commons.ifc.action.ActionFailedException;
import com.talvaria.mes.clientfw.pmc.ifc.model.IIntermediateStatefulObject;
import com.talvaria.mes.commons.base.ifc.exceptions.MESException;
import com.talvaria.mes.commons.base.ifc.exceptions.MESRuntimeException;
import com.talvaria.mes.commons.base.ifc.i18n.I18nMessageUtility;
import com.talvaria.mes.commons.base.ifc.services.MESResponse;
import com.talvaria.mes.commons.deviation.ifc.IESignatureExecutor;

public class ResetOrder extends ApplyTransitionOnProcessOrderItem {
	private static final long serialVersionUID = -2245750454148710487L;

	@Override
	public Object executeAction() throws ActionFailedException {
		IOrderModel poi = getAffectedObject(IOrderModel.class);

		boolean isChangedOrNew = poi.isChanged() || poi.isNew();

		if (isChangedOrNew) {
			// The model builds the message ID from a pattern with two %s placeholders.
			String message = I18nMessageUtility.getLocalizedMessage(
					"pmc_ExceptionMessage", poi.getMessageID("%sMustBeSavedBefore%sReset"));
			// The user sees the localized message first, and the ActionFailedException then marks
			// the action as failed for the caller.
			handleException(message);

			MESRuntimeException sre = new MESRuntimeException("The POI must be saved before perfotming the reset.");
			throw new ActionFailedException("Not possible to reset POI.", sre);
		}

		Response response = executeTransitionWithSignature(false, poi, "reset");

		// Transition errors are shown as info rather than thrown, and the action still returns
		// NO_NEW_OBJECT.
		if (response.isError())
		{
			handleInfo(response.getFirstErrorMessage());
		}
		
		return NO_NEW_OBJECT;
	}

	@Override
	protected Response applyStatusTransition(IIntermediateStatefulObject intermediateStatefulObject,
			Transition targetTransition, IESignatureExecutor signExec) {
		Response response;
		IOrderModel orderModel = (IOrderModel) intermediateStatefulObject;
		response = resetOrderExplosion(orderModel);
		return response;
	}

	protected Response resetOrderExplosion(IOrderModel orderModel) {
		Response response;
		try {
			orderModel.undoExplosion();
			// After the explosion is undone, the control recipe's order step cache is cleared;
			// this is skipped when there is no control recipe.
			if (orderModel.getControlRecipe() != null) {
				orderModel.getControlRecipe().clearOrderStepCache();
			}
			response = new Response();
		} catch (DatasweepException de) {
			getExceptionHandler().handleUnexpectedProblem(de);
			response = new MESResponse(de);
		} catch (MESException e) {
			handleException(e.getLocalizedMessage());
			response = new MESResponse(e);
		}
		return response;
	}
}
