/*
 * Records, for each bulk change definition's new building block, whether its loaded structure
 * model has external references to be resolved, so the answer can be looked up later without
 * re-examining the model.
 */
package com.talvaria.mes.apps.recipeeditor.impl.bulkchange.service;

import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.IRecipeStructureModel;
import com.talvaria.mes.services.s88.ifc.S88StructureDescriptor;
import com.talvaria.mes.services.s88.ifc.bulkchange.IMESBulkChangeDefinition;

import java.util.HashMap;
import java.util.Map;

/**
 * Cache to locally store information about the existence of external references to be resolved in new building blocks 
 *
 */
class BulkChangeHasExternalReferencesCache {

	/**
	 * Keyed by the normalized descriptor of the new block's header, so definitions naming the same
	 * new block share one entry, and a later put overwrites it.
	 */
	private final Map<S88StructureDescriptor, Boolean> hasNewBBExternalReferences = new HashMap<S88StructureDescriptor, Boolean>();

	public BulkChangeHasExternalReferencesCache() {

	}

	public void examineForReferencesAndCache(IMESBulkChangeDefinition bulkChangeDefinition, IRecipeStructureModel modelOfNewBB) {
		hasNewBBExternalReferences.put(getNormalizedDescriptorOfNewBB(bulkChangeDefinition), BulkChangeHelper.hasExternalReferenceToBeResolved(modelOfNewBB));
	}

	private static S88StructureDescriptor getNormalizedDescriptorOfNewBB(IMESBulkChangeDefinition bulkChangeDefinition) {
		return bulkChangeDefinition.getStructureHeaderForNewBB().getNormalizedDescriptor();
	}
	
	/**
	 * Precondition: examineForReferencesAndCache has run for this definition's new block;
	 * otherwise get returns null and unboxing it throws NullPointerException.
	 */
	public boolean hasReplacingNewBuildingBlockExternalReferencesToBeResolved(IMESBulkChangeDefinition bulkChangeDefinition) {
		return hasNewBBExternalReferences.get(getNormalizedDescriptorOfNewBB(bulkChangeDefinition)).booleanValue();
	}
}
