package com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.comparison.messages;

import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.IRecipeStructureModel;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.check.fw.StepInRecipeStructure;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.messages.IRDMessage;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.messages.ISFCNonBranchingPointInRecipeStructure;

public interface IComparisonMessage extends IRDMessage<ISFCNonBranchingPointInRecipeStructure> {
	
	/**
	 * The type names what differs, while the mode says whether it was added, changed or removed.
	 */
	ComparisonDifferenceType getDifferenceType();
	ComparisonDifferenceMode getDifferenceMode();
	/** Get the identifier of the subject-element of the comparison having the difference. */
	String getIdentifier();
	/** Get the subidentifier belonging to the attribute being compared. */
	String getSubIdentifier();
	/**
	 * Display text for a successor difference. The WordWrapped variants carry the same content
	 * formatted for wrapping.
	 */
	String getLocalizedPredecessorNames();
	String getLocalizedSuccessorNames();
	String getLocalizedPredecessorNamesWordWrapped();
	String getLocalizedSuccessorNamesWordWrapped();
	String getLocalizedAttribute();
	/** 
	 * Get the localized value on the master-side to be compared between both sides of {@link #getIdentifier()}.
	 */
	String getLocalizedMasterValue();
	/** 
	 * Get the localized value on the baseline-side to be compared between both sides of {@link #getIdentifier()}.
	 */
	String getLocalizedBaseValue();
	/**
	 * Word-wrapped forms of getLocalizedMasterValue and getLocalizedBaseValue, for display only.
	 */
	String getLocalizedMasterValueWordWrapped();
	String getLocalizedBaseValueWordWrapped();
	
	/**
	 * Master refers to the LEFT side of the comparison and base to the RIGHT side.
	 */
	IComparisonMessageReference getMasterReference();
	IComparisonMessageReference getBaseReference();
	IComparisonMessageReference getMasterParentReference();
	
	/**
	 * The LEFT-side model, in which getParentOfPrimaryReferenceInMaster looks for the parent step.
	 */
	IRecipeStructureModel getMasterComparisonPartner();
	
	/**
	 * Discover the primary reference of this comparison message.
	 * 
	 * @return the primary reference of this comparison message.
	 */
	@Override
	ISFCNonBranchingPointInRecipeStructure getPrimaryReference();
	
	/**
	 * Discover the step in the master comparison partner which is a parent of the primary reference of this comparison message.
	 * 
	 * @return step in the master comparison partner which is a parent of the primary reference of this comparison message.
	 */
	StepInRecipeStructure getParentOfPrimaryReferenceInMaster();
}
