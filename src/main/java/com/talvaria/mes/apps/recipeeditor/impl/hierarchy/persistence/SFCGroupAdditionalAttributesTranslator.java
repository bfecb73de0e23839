/*
 * Copies the source building block info of a recipe element group between the editable SFC graph
 * model and its compact serializable form, in both directions. Outgoing, the group's value in the
 * graph model is read as an IRecipeElementGroup, and the five fields of its
 * SourceCustomBuildingBlockInfo are copied into a SerializableSourceCustomBuildingBlockInfo stored
 * under the attribute key "groupInfo". Incoming, the same key is read, the five fields are copied
 * into a new SourceCustomBuildingBlockInfo, and a new RecipeElementGroup is set as the group
 * node's value. Both directions depend on the shared key and on copying the fields in the same
 * order.
 */
package com.talvaria.mes.apps.recipeeditor.impl.hierarchy.persistence;

import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.IRecipeElement;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.IRecipeElementGroup;
import com.talvaria.mes.apps.recipeeditor.impl.hierarchy.RecipeElementGroup;
import com.talvaria.mes.clientfw.grapheditor.ifc.model.sfc.ISFCGroup;
import com.talvaria.mes.clientfw.grapheditor.ifc.model.sfc.ISFCReadableGraphModel;
import com.talvaria.mes.clientfw.grapheditor.ifc.model.sfc.building.ISFCGraphBuilder;
import com.talvaria.mes.clientfw.grapheditor.ifc.model.sfc.persistence.ISFCGroupAdditionalAttributesTranslator;
import com.talvaria.mes.commons.base.ifc.serialization.graph.ICompactSFCEditableGraphModel;
import com.talvaria.mes.commons.base.ifc.serialization.graph.ICompactSFCReadableGraphModel;
import com.talvaria.mes.commons.base.ifc.serialization.graph.SerializableGraphModel;
import com.talvaria.mes.commons.base.ifc.serialization.graph.SerializableSourceCustomBuildingBlockInfo;
import com.talvaria.mes.services.s88.ifc.SourceCustomBuildingBlockInfo;

/**
 * Implements the {@link ISFCGroupAdditionalAttributesTranslator} interface for Recipe Editor
 *
 */
public class SFCGroupAdditionalAttributesTranslator implements ISFCGroupAdditionalAttributesTranslator {

	/**
	 * Element that owns the translated graph; each group rebuilt by
	 * translateCompactSFCGroupToSFCGroup is created with it as parent.
	 */
	private final IRecipeElement parentRecipeElement;

	/**
	 * Creates the object for the given recipe element
	 *
	 * @param theParentRecipeElement Recipe element which has the SFCGraphModel which is translated
	 */
	public SFCGroupAdditionalAttributesTranslator(IRecipeElement theParentRecipeElement) {
		parentRecipeElement = theParentRecipeElement;
	}

	@Override
	public void translateSFCGroupToCompactSFCGroup(ISFCReadableGraphModel graphModel, ISFCGroup sfcGroup, ICompactSFCEditableGraphModel compactGraphModel, Object compactGroup) {
		// The cast expects the graph model to hold an IRecipeElementGroup as the value of every
		// SFC group; any other value type ends in a ClassCastException.
		IRecipeElementGroup recipeElementGroup = (IRecipeElementGroup) graphModel.getValue(sfcGroup);
		SourceCustomBuildingBlockInfo bbInfo = recipeElementGroup.getSourceGroupInfo();
		// Field-by-field copy in the same order as the reverse copy in
		// translateCompactSFCGroupToSFCGroup, so a round trip keeps name, revision, description,
		// status and timestamp.
		SerializableSourceCustomBuildingBlockInfo info = new SerializableSourceCustomBuildingBlockInfo(
			bbInfo.getName(), bbInfo.getRevision(), bbInfo.getShortDescription(), bbInfo.getBBStatusChoiceValue(), bbInfo.getDerivedFromTimeStamp());

		// The key must match the one read back in translateCompactSFCGroupToSFCGroup, or the group
		// info cannot be restored.
		compactGraphModel.setAdditionalGroupAttribute(compactGroup, "groupInfo", info);
	}

	@Override
	public void translateCompactSFCGroupToSFCGroup(ICompactSFCReadableGraphModel compactGraphModel, Object compactGroup, ISFCGraphBuilder graphBuilder, ISFCGroup groupNode) {
		// Expects the attribute written under the same key by translateSFCGroupToCompactSFCGroup;
		// the cast also requires compactGroup to be a SerializableGraphModel.Group.
		SerializableSourceCustomBuildingBlockInfo info = ((SerializableSourceCustomBuildingBlockInfo) compactGraphModel
			.getAdditionalGroupAttribute((SerializableGraphModel.Group) compactGroup, "groupInfo"));
		SourceCustomBuildingBlockInfo bbInfo = new SourceCustomBuildingBlockInfo(
			info.getName(), info.getRevision(), info.getShortDescription(), info.getBBStatusChoiceValue(), info.getDerivedFromTimeStamp());
		// A fresh group object is built on each call, always parented to the element given in the
		// constructor.
		IRecipeElementGroup recipeElementGroup = new RecipeElementGroup(parentRecipeElement, groupNode, bbInfo);
		// The value set here is the one translateSFCGroupToCompactSFCGroup later reads back
		// through getValue when the graph is saved again.
		graphBuilder.setValue(groupNode, recipeElementGroup);
	}

}
