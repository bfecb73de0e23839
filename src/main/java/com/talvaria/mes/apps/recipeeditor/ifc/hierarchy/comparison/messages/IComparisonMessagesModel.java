package com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.comparison.messages;

import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.messages.IRDMessagesModel;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.messages.ISFCNonBranchingPointInRecipeStructure;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.persistence.IRecipeStructureDescriptor;
import com.talvaria.mes.commons.base.ifc.utility.IDestructible;

import java.util.List;

/** Model holding the messages of a recipe-structure comparison. */
public interface IComparisonMessagesModel
extends IRDMessagesModel<ISFCNonBranchingPointInRecipeStructure, IComparisonMessage, ComparisonMessagesModelChangeEvent>, IComparisonMessagesCoreModel, Iterable<IComparisonMessage>, IDestructible 
{
	/** Value signalling that no count is available. */
	public static final int NO_COUNT = -1;

	/** Get the descriptor of the master comparison partner. */
	IRecipeStructureDescriptor getDescriptorOfMasterComparisonPartner();

	/** Set the descriptor of the master comparison partner. */
	void setDescriptorOfMasterComparisonPartner(IRecipeStructureDescriptor descriptorOfMasterComparisonPartner);

	/** Get the descriptor of the baseline comparison partner. */
	IRecipeStructureDescriptor getDescriptorOfBaselineComparisonPartner();

	/** Set the descriptor of the baseline comparison partner. */
	void setDescriptorOfBaselineComparisonPartner(IRecipeStructureDescriptor descriptorOfBaselineComparisonPartner);

	/**
	 * Supplies the complete message list for this model.
	 */
	void setMessages(List<IComparisonMessage> messages);
	
	/**
	 * Initialized, up to date and outdated are queried separately, and nothing here makes them
	 * exclusive. Test the state you need instead of deriving it from another one.
	 */
	boolean isInitialized();
	
	boolean isUpToDate();
	
	boolean isOutdated();

	void setUninitialized();
	void setOutdated();
	
	/**
	 * A result of NO_COUNT (-1) means no count is available, not a negative total. Check for it
	 * before summing or displaying counts.
	 */
	int getCount(ComparisonDifferenceMode comparisonDifferenceMode);
	
	boolean hasMessages(ComparisonDifferenceMode comparisonDifferenceMode);
}
