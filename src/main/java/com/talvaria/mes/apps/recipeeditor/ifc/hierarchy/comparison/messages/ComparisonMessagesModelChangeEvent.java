/*
 * Change event fired by a comparison messages core model. It carries the lists of added and
 * removed comparison messages, plus a flag telling listeners whether the model's results are now
 * outdated. The shorter constructors delegate to the full one and fill in defaults.
 */
package com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.comparison.messages;

import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.messages.AbstractRDMessagesModelChangeEvent;

import java.util.List;

public class ComparisonMessagesModelChangeEvent extends AbstractRDMessagesModelChangeEvent<IComparisonMessage, IComparisonMessagesCoreModel> 
{
	private static final long serialVersionUID = 1L;
	private final boolean modelOutdated;
	
	public ComparisonMessagesModelChangeEvent(IComparisonMessagesCoreModel source, List<IComparisonMessage> addedMessages, List<IComparisonMessage> removedMessages, boolean modelOutdated) 
	{
		super(source, addedMessages, removedMessages);
		this.modelOutdated = modelOutdated;
	}
	
	public ComparisonMessagesModelChangeEvent(IComparisonMessagesCoreModel source, boolean modelOutdated) 
	{
		// Passes null for both the added and the removed message lists.
		this(source, null, null, modelOutdated);
	}

	public ComparisonMessagesModelChangeEvent(IComparisonMessagesCoreModel source) 
	{
		// A model is not flagged as outdated unless the caller says so.
		this(source, false);
	}

	public boolean isModelOutdated() {
		return modelOutdated;
	}
}
