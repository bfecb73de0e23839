/*
 * Applies an FSM transition to a process order item, but only when the order is saved, and refuses
 * the review and production review transitions for orders whose control recipe is an S88 recipe.
 * executeAction validates the order, opens the transition dialog and refreshes the object when the
 * dialog returns 0. executeCallback runs the S88 check before the inherited callback runs.
 */
package com.talvaria.mes.apps.order.impl.action;

import com.datasweep.compatibility.client.ControlRecipe;
import com.datasweep.compatibility.client.IStatefulObject;
import com.datasweep.compatibility.client.ProcessOrderItem;
import com.datasweep.compatibility.client.Response;
import com.datasweep.compatibility.client.Transition;
import com.talvaria.mes.apps.order.ifc.model.AbstractOrderFastBeanModel;
import com.talvaria.mes.apps.order.ifc.model.IOrderModel;
import com.talvaria.mes.clientfw.commons.ifc.action.ActionFailedException;
import com.talvaria.mes.clientfw.pmc.ifc.action.ApplyTransition;
import com.talvaria.mes.clientfw.pmc.ifc.model.IIntermediateStatefulObject;
import com.talvaria.mes.commons.base.ifc.exceptions.MESRuntimeException;
import com.talvaria.mes.commons.base.ifc.fsm.FSMHelper;
import com.talvaria.mes.commons.base.ifc.i18n.I18nMessageUtility;
import com.talvaria.mes.commons.base.ifc.objects.IMESLockable;
import com.talvaria.mes.commons.base.ifc.services.MESResponse;
import com.talvaria.mes.commons.base.ifc.services.ServiceFactory;
import com.talvaria.mes.commons.base.ifc.utility.MesClassUtility;
import com.talvaria.mes.services.order.ifc.OrderUtils;
import com.talvaria.mes.services.s88.ifc.IS88RecipeService;

public class ApplyTransitionOnProcessOrderItem extends ApplyTransition {

	private static final long serialVersionUID = 3655696073301451148L;
	private static final String MSG_PACK = "ui_Order";
	private static final String CANNOT_SET_S88ORDER_TO_PRODUCTIONREVIEWED = "SetS88OrderToProductionReviewedNotAllowed_ErrorMsg";
	private static final String CANNOT_SET_S88ORDER_TO_REVIEWED = "SetS88OrderToReviewedNotAllowed_ErrorMsg";

	@Override
	protected IIntermediateStatefulObject createIntermediateStatefulObject(
			IStatefulObject pStatefulObject) {
		// checkClass makes sure the stateful object is a ProcessOrderItem before it is wrapped in
		// an order model.
		ProcessOrderItem poi = MesClassUtility.checkClass(pStatefulObject,
				ProcessOrderItem.class);
		return AbstractOrderFastBeanModel.createOrderModel(IOrderModel.class, poi);
	}

	@Override
	public Object executeAction() throws ActionFailedException {

		IOrderModel order = getAffectedObject(IOrderModel.class);
		// A changed or new order is reported by validateOrder and then aborts the action with an
		// ActionFailedException.
		if (!this.validateOrder(order, "ObjectMustBeSavedBeforeRevising")) {
			MESRuntimeException e = new MESRuntimeException("Transitions are only possible on saved objects. Please save object before revising.");
			throw new ActionFailedException("Not possible to revise object.", e);
		}

		// Only a dialog result of 0 makes the affected object reload itself through
		// IMESLockable.refresh.
		if (0 == popUpDialog(order.getProcessOrderItem()).intValue()) {
			((IMESLockable) getAffectedObject()).refresh();
		}
		return NO_NEW_OBJECT;
	}

	protected boolean validateOrder(IOrderModel orderModel, String msgID) {
		// Being changed or being new both count as unsaved; msgID is looked up in the
		// pmc_ExceptionMessage pack.
		if (orderModel.isChanged() || orderModel.isNew()) {
			String errorMessage = I18nMessageUtility.getLocalizedMessage(
					"pmc_ExceptionMessage", msgID);
			handleException(errorMessage);
			return false;
		}
		return true;
	}

	@Override
	protected Response executeCallback(boolean test, String msgIDsuccess,
			String msgIDfail) {
		// A non-null response means the transition is refused. It is evaluated with the given
		// message IDs and returned, so the inherited callback, and with it the test flag, is
		// skipped.
		Response response = transitionAllowed(MesClassUtility.checkClass(getStatefulObject(),
				ProcessOrderItem.class));
		if (response != null) {
			evaluateResponse(response, msgIDsuccess, msgIDfail, getIntermediateObjectWithState());
			return response;
		}
		return super.executeCallback(test, msgIDsuccess, msgIDfail);
	}

	/**
	 * Refuses the review and production review transitions for orders with an S88 control recipe.
	 * Returns <code>null</code> if the transition is allowed.
	 */
	private Response transitionAllowed(final ProcessOrderItem poi) {
		Transition targetTransition = getTargetTransition();
		// Only the transitions named "review" and "productionReview" are checked. Any other
		// transition, or an order with no control recipe, returns null and is allowed.
		if (isSelectedTransitionReview(targetTransition)
				|| isSelectedTransitionProductionReview(targetTransition)) {
			final ControlRecipe controlRecipe = OrderUtils.getControlRecipe(poi);
			if (controlRecipe != null && ServiceFactory.getService(IS88RecipeService.class).isS88Recipe(controlRecipe)) {
				// The message argument is the localized name of the state that the target
				// transition leads to from the current state.
				String localizedName = FSMHelper.getTransitionInstance(getIntermediateStatefulObject().getCurrentState(), targetTransition).getNextState()
						.getLocalizedName();
				final String[] args = new String[] { localizedName };
				// Production review gets its own message key; every other refused case here is a
				// review and uses the review key.
				if (isSelectedTransitionProductionReview(targetTransition)) {
					return new MESResponse(MSG_PACK, CANNOT_SET_S88ORDER_TO_PRODUCTIONREVIEWED, args);
				} else {
					return new MESResponse(MSG_PACK, CANNOT_SET_S88ORDER_TO_REVIEWED, args);
				}
			}
		}
		return null;
	}

	private boolean isSelectedTransitionProductionReview(Transition targetTransition) {
		return "productionReview".equals(targetTransition.getName());
	}

	private boolean isSelectedTransitionReview(Transition targetTransition) {
		return "review".equals(targetTransition.getName());
	}
}
