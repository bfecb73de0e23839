/*
 * Makes two static operations inherited from EntityAccessor callable from this package through
 * package-private static wrappers that pass their arguments straight through.
 */
package com.talvaria.mes.apps.recipeeditor.impl.hierarchy.persistence;

import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.IRecipeElement;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.IRecipeStructureModel;
import com.talvaria.mes.apps.recipeeditor.impl.hierarchy.EntityAccessor;
import com.talvaria.mes.services.s88.ifc.IParameterizableEntity;

/** 
 * Re-exports internal methods of {@link EntityAccessor} to this package<br>
 */
final class EntityAccessorPersistence extends EntityAccessor {

	/**
	 * Package-private, so only classes in this persistence package reach the inherited internal
	 * replacement.
	 */
	static void replaceRecipeEntityInElement(IRecipeElement recipeElement, IParameterizableEntity dbEntity) {
		replaceRecipeEntityInElementInternal(recipeElement, dbEntity);
	}

	/**
	 * Same pass-through for refreshing the edit modes of the whole recipe structure model.
	 */
	static void refreshEditModes(IRecipeStructureModel recipeStructModel) {
		refreshEditModesInternal(recipeStructModel);
	}
}
