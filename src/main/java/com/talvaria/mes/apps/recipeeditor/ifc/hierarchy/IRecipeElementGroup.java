package com.talvaria.mes.apps.recipeeditor.ifc.hierarchy;

import com.talvaria.mes.clientfw.grapheditor.ifc.model.sfc.ISFCGroup;
import com.talvaria.mes.clientfw.grapheditor.ifc.model.sfc.ISFCStepOrGroup;
import com.talvaria.mes.clientfw.grapheditor.ifc.model.sfc.ISFCTransition;
import com.talvaria.mes.clientfw.grapheditor.ifc.util.IImmutable;
import com.talvaria.mes.commons.base.ifc.utility.Pair;
import com.talvaria.mes.services.s88.ifc.HierarchyLevel;
import com.talvaria.mes.services.s88.ifc.SourceCustomBuildingBlockInfo;

import java.util.Collection;
import java.util.List;

/**
 * Represents a group of recipe elements.
 *
 */

public interface IRecipeElementGroup
	extends IRecipeElementOrGroup, IImmutable {

	/**
	 * Returns the S88 hierarchy level of this group.
	 */
	@Override
	public HierarchyLevel getLevel();

	/** 
	 * Returns the ISFCGroup that represents this Recipe Element Group in an
	 * SFC Graph Model.
	 */
	public ISFCGroup getSFCGroupInParent();

	/**
	 * Returns the parent of this group.
	 */
	public IRecipeElement getParent();
	
	/**
	 * Returns the list of children of this group.
	 */
	@Override
	public List<IRecipeElement> getChildren();
	
	/**
	 * Returns all transitions that are currently included in this group.
	 */
	public Collection<ISFCTransition> getTransitions();	
	
	/**
	 * Returns information about the source of this group, or null.
	 */
	public SourceCustomBuildingBlockInfo getSourceGroupInfo();	

	/**
	 * If true, then this RecipeElementGroup has only a temporary existence.
	 */
	public boolean isTemporary();
	
	/**
	 * Dissolves this Group in the underlying ISFCGraphModel and returns the Pair of the
	 * start and end of the former contents.
	 */
	public Pair<ISFCStepOrGroup, ISFCStepOrGroup> dissolve();	
}
