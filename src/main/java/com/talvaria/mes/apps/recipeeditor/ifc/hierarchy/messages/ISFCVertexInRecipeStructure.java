package com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.messages;

import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.IRecipeElementContainer;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.IRecipeStructureModel;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.check.fw.StepInRecipeStructure;
import com.talvaria.mes.clientfw.grapheditor.ifc.model.sfc.ISFCVertex;
import com.talvaria.mes.services.s88.ifc.HierarchyLevel;

/**
 * Vertex from original SFC and with additional information about the vertex inside the recipe.
 *
 * @param <V> Original SFC-Vertex
 */
@SuppressWarnings("javadoc")
public interface ISFCVertexInRecipeStructure<V extends ISFCVertex> {

	/**
	 * The raw SFC vertex. The other getters place it in the recipe: its element container, parent
	 * step, structure model and hierarchy level.
	 */
	V getVertex();

	IRecipeElementContainer getRecipeElementContainer();

	StepInRecipeStructure getParent();

	IRecipeStructureModel getRecipeStructureModel();

	HierarchyLevel getLevel();
}
