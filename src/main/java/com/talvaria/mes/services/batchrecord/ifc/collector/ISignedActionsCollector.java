package com.talvaria.mes.services.batchrecord.ifc.collector;

import com.talvaria.mes.services.s88.ifc.model.IRuntimeRecipeElementExtensionForExceptions;

import java.util.List;

import org.mesa.xml.b2MMLV0600AllExtensions.SignedActionsType;

/**
 * Service interface for collecting all signed actions.
 */
public interface ISignedActionsCollector extends IDataCollector {

	/**
	 * Retrieves the signed Actions for all orderElements.
	 * @param orderElements
	 * @return
	 */
	SignedActionsType getSignedActionsOfOrder(final List<? extends IRuntimeRecipeElementExtensionForExceptions> orderElements);
	
}
