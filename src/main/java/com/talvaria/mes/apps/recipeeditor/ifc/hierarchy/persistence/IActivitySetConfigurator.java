package com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.persistence;

import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.IRecipeElement;
import com.talvaria.mes.clientfw.grapheditor.ifc.model.sfc.persistence.SFCGraphToActivitySetMapping;

/**
 * This interface is used to configure the hierarchical activity set,
 * which is associated to a given recipe structure element.
 *
 */
public interface IActivitySetConfigurator
{
	/**
	 * This method configures the hierarchical activity set
	 * that is associated to the given recipe structure element.
	 * In particular, the given element already knows the SFC graph(s)
	 * linked to it, and the mappings of recipe procedural elements
	 * to be used to configure the related activity set.
	 *
	 * @param element  the recipe structure element referencing the hierarchical activity set to be configured.
	 * @param mapping  the mapping of procedural elements of linked SFC graph(s).
	 */
	public abstract void configureActivitySet(IRecipeElement element,
			SFCGraphToActivitySetMapping mapping);

}
