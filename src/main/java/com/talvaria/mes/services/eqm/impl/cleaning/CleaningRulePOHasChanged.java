package com.talvaria.mes.services.eqm.impl.cleaning;

import com.datasweep.compatibility.client.ProcessOrder;
import com.talvaria.mes.commons.base.ifc.choicelist.IMESChoiceElement;
import com.talvaria.mes.services.eqm.ifc.GxPContextItemClass;
import com.talvaria.mes.services.eqm.ifc.GxPContextMap;
import com.talvaria.mes.services.eqm.ifc.IMESRoomEquipment;
import com.talvaria.mes.services.eqm.ifc.MesWeighingMode;
import com.talvaria.mes.services.eqm.ifc.cleaning.AbstractRoomCleaningRule;

import java.util.Objects;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * A cleaning of the equipment is required if the process order of the new step has changed.
 * 
 */
public class CleaningRulePOHasChanged extends AbstractRoomCleaningRule {

	private static final Log LOGGER = LogFactory.getLog(CleaningRulePOHasChanged.class);

	/**
	 * A cleaning of the equipment is required if the process order has changed and we have a recipe weighing, or if the process order and
	 * the weighing mode have changed and we have a campaign weighing.
	 */
	@Override
	public boolean isCleaningRequired(final IMESRoomEquipment room, final GxPContextMap lastGxPContext,
		final GxPContextMap newGxPContext) {

		// Without a new context there is nothing to compare against, so this rule never asks for
		// cleaning.
		if (newGxPContext == null) {
			return false;
		}
		// The old weighing mode comes from the room's context, while the old process order below
		// comes from lastGxPContext.
		IMESChoiceElement oldWM = room.getGxPContext().getLastWeighingMode();
		IMESChoiceElement newWM = newGxPContext.getChoiceElement(GxPContextItemClass.WeighingMode);
		// The guard skips building the message when info logging is off.
		if (LOGGER.isInfoEnabled()) {
			LOGGER.info("oldWM: " + oldWM + ", newWM: " + newWM);
		}

		// lastGxPContext is dereferenced without a null check, so callers must pass a non-null
		// map.
		ProcessOrder oldPO = (ProcessOrder) lastGxPContext.getKeyed(GxPContextItemClass.ProcessOrder);
		ProcessOrder newPO = (ProcessOrder) newGxPContext.getKeyed(GxPContextItemClass.ProcessOrder);
		if (LOGGER.isInfoEnabled()) {
			LOGGER.info("oldPO: " + (oldPO == null ? "null" : oldPO.getName()) + " newPO: "
				+ (newPO == null ? "null" : newPO.getName()));
		}

		// different process order reference and different weighing mode
		boolean cleanIfDifferentDS = !Objects.equals(oldPO, newPO); 
		boolean cleanIfChangeWMDS = !Objects.equals(oldWM, newWM);

		// A null or any other new weighing mode leaves both flags false, so this rule then never
		// requires cleaning.
		boolean isNewWmCampaign = Objects.equals(newWM, MesWeighingMode.CampaignWeighing.getChoiceElement());
		boolean isNewWmRecipe = Objects.equals(newWM, MesWeighingMode.RecipeWeighing.getChoiceElement());
		
		// For recipe weighing, a changed process order alone is enough.
		boolean isNewWMRecipeAndDS0 = isNewWmRecipe && cleanIfDifferentDS;
		// For campaign weighing, the process order and the weighing mode must both change, so
		// campaign followed by campaign on a new order gives no cleaning.
		boolean isNewWmCampaignAndDSChanged = isNewWmCampaign && cleanIfDifferentDS && cleanIfChangeWMDS;
		
		return isNewWMRecipeAndDS0 || isNewWmCampaignAndDSChanged;
	
	}

	@Override
	public String toString() {
		return this.getClass().getSimpleName();
	}
}
