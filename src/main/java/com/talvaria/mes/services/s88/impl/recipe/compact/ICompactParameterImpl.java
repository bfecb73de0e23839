package com.talvaria.mes.services.s88.impl.recipe.compact;

import com.talvaria.mes.services.s88.ifc.recipe.compact.ICompactParameter;
import com.talvaria.mes.services.s88.ifc.recipe.compact.ICompactRecipeEntityTreeNode;

/**
 * Additional interface for package local access to the public interface {@link ICompactParameter}.
 */
public interface ICompactParameterImpl extends ICompactParameter {
	/**
	 * Sets the parent of the current parameter to the given value.
	 * @param parent The new parent.
	 */
	void setParent(ICompactRecipeEntityTreeNode parent);
}
