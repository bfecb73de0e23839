package com.talvaria.mes.apps.ebr.impl.cockpit.message;

import com.datasweep.compatibility.client.MasterRecipe;
import com.talvaria.mes.apps.ebr.ifc.cockpit.ICockpitItem;
import com.talvaria.mes.apps.ebr.ifc.cockpit.ICockpitModel;
import com.talvaria.mes.apps.ebr.impl.cockpit.CockpitController;
import com.talvaria.mes.apps.ebr.impl.cockpit.CockpitControllerHelper;
import com.talvaria.mes.apps.ebr.impl.cockpit.CockpitItemTerminator;
import com.talvaria.mes.apps.ebr.impl.cockpit.CockpitModelHelper;
import com.talvaria.mes.commons.base.ifc.nameduda.MESNamedUDAMasterRecipe;
import com.talvaria.mes.commons.base.ifc.utility.CollectionUtility;
import com.talvaria.mes.services.s88.ifc.S88ProcessingType;
import com.talvaria.mes.services.s88.ifc.execution.IRuntimeEntity;
import com.talvaria.mes.services.s88.ifc.messaging.ControlRecipeMessage;
import com.talvaria.mes.services.s88.ifc.recipe.IMESControlRecipe;

import java.util.List;

import javax.swing.SwingUtilities;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * UI message listener handling the broadcast of a canceled control recipe.
 */
public class CancelControlRecipeHandler extends CommonCockpitUIMessageListener<ControlRecipeMessage> {
	@SuppressWarnings("hiding")
	private static final Log LOGGER = LogFactory.getLog(CancelControlRecipeHandler.class);

	public CancelControlRecipeHandler(CockpitController controller) {
		// Registers for canceled-control-recipe broadcasts only, through the template message.
		super(ControlRecipeMessage.createControlRecipeCanceledBroadcastTemplate(), controller);
	}

	@Override
	public void onUIMessage(ControlRecipeMessage message) {
		IMESControlRecipe controlRecipe = message.getControlRecipe();
		// The key is passed on its own because the control recipe may be null for a purged recipe,
		// and the key alone still selects the cockpit items.
		cancelControlRecipeInEDT(message.getControlRecipeKey(), controlRecipe);
	}

	private void cancelControlRecipeInEDT(final long controlRecipeKey, final IMESControlRecipe mesControlRecipe) {
		// Model and view changes run later on the Swing event dispatch thread, so the messaging
		// thread does not wait for them.
		SwingUtilities.invokeLater(new Runnable() {
			@Override
			public void run() {
				cancelControlRecipe(controlRecipeKey, mesControlRecipe);
			}
		});
	}

	/**
	 * Remove all Cockpit items associated to this control recipe. Close view
	 * panels associated to runtime entities attached to this control recipe
	 * 
	 * @param controlRecipeKey
	 * @param mesControlRecipe
	 */
	private void cancelControlRecipe(final long controlRecipeKey, final IMESControlRecipe mesControlRecipe) {
		// The same filter drives the existence check, the view closing and the termination. Views
		// must be closed first because their runtime entities are collected from the current items
		// that termination removes.
		CockpitItemTerminator.CockpitItemsControlRecipeFilter filter = new CockpitItemTerminator.CockpitItemsControlRecipeFilter(
				controlRecipeKey);
		ICockpitModel cockpitModel = getCockpitModel();
		// When no current item belongs to this recipe, nothing happens, so a repeated broadcast
		// for an already terminated recipe is a no-op.
		if (CockpitModelHelper.existsItems(cockpitModel.getCurrentItems(), filter)) {
			// Message was not sent by ourself ?
			if (mesControlRecipe != null && mesControlRecipe.getControlRecipe() != null) {
				if (!cockpitModel.isMarkedAsCancelWorkflowOwner(mesControlRecipe))
					displayMessage(mesControlRecipe);
			} else {
				// A null recipe, or one without a control recipe, is treated as purged; only its
				// key can be reported.
				LOGGER.warn("Cancel message of an already purged control recipe received for control recipe key = "
						+ controlRecipeKey);
				String localizedMessage = CockpitControllerHelper.getLocalizedMessage("confirmPurgedControlRecipeCancel_Msg",
						controlRecipeKey);
				this.cockpitController.displayMessageInCockpitView(localizedMessage);
			}
			// Close all cockpit views dependent upon this control recipe
			forceCloseViewsDependentOnRtEntities(filter);
			// Remove all cockpit items dependent upon this control recipe
			cockpitModel.terminateCockpitItemsAndActivitySets(filter, 9);
		}
	}

	/**
	 * Close runtime entities attached to the given control recipe
	 * 
	 * @param filter
	 */
	private void forceCloseViewsDependentOnRtEntities(
			final CockpitItemTerminator.CockpitItemsControlRecipeFilter filter) {
		for (IRuntimeEntity runtimeEntity : getAllRuntimeEntities(filter)) {
			this.cockpitController.forceCloseAnyViewOf(runtimeEntity);
		}
	}

	/**
	 * @return the runtime entities attached to the given filtered cockpit
	 *         items.
	 */
	private List<IRuntimeEntity> getAllRuntimeEntities(CollectionUtility.IFilter<ICockpitItem> filter) {
		// Reads the model's current items at call time, so it returns nothing useful once the
		// items are terminated.
		return CockpitModelHelper
				.getAllRuntimeEntities(CockpitModelHelper.getFilteredList(getCockpitModel().getCurrentItems(), filter));
	}

	/**
	 * Requires mesControlRecipe.getControlRecipe() to be non-null; the caller checks this.
	 */
	private void displayMessage(final IMESControlRecipe mesControlRecipe) {
		// message text to be displayed
		String confirmMessage;

		// name to be displayed: either ProcessOrderItem.name or recipeName
		String name;
		if (mesControlRecipe.getControlRecipe().getProcessOrderItem() != null) {
			name = mesControlRecipe.getControlRecipe().getProcessOrderItem().getName();
		} else {
			name = mesControlRecipe.getControlRecipe().getName();
		}

		MasterRecipe masterRecipe = mesControlRecipe.getControlRecipe().getMasterRecipe();

		// Workflow recipes get a message naming the workflow cockpit. Every other processing type,
		// including a null one, gets the generic message.
		if (S88ProcessingType.WORKFLOW.getChoiceElement().equals(MESNamedUDAMasterRecipe.getProcessingType(masterRecipe))) {
			confirmMessage = CockpitControllerHelper.getLocalizedMessage("confirmWorkflowControlRecipeCancel_Msg", name,
					CockpitModelHelper.getWorkflowCockpitName(masterRecipe));
		} else {
			confirmMessage = CockpitControllerHelper.getLocalizedMessage("confirmControlRecipeCancel_Msg", name);
		}

		this.cockpitController.displayMessageInCockpitView(confirmMessage);
	}
}
