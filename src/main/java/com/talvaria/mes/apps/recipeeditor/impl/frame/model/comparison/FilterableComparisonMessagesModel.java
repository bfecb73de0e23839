/*
 * Wraps a comparison messages model in the shared filterable messages model, so comparison results
 * can be filtered and shown like recipe document messages. The constructor hands the source model
 * to the abstract base as an IRDMessagesCoreModel. The base then calls
 * createMessagesModelChangeEvent to build the events it fires, which here are always comparison
 * events with this model as their source. hasMessagesWithPrimaryReference asks the static helper
 * of ComparisonMessagesModel about this model rather than the wrapped one.
 */
package com.talvaria.mes.apps.recipeeditor.impl.frame.model.comparison;

import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.comparison.messages.ComparisonMessagesModelChangeEvent;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.comparison.messages.IComparisonMessage;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.comparison.messages.IComparisonMessagesCoreModel;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.comparison.messages.IComparisonMessagesModel;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.messages.IFilterableRDMessagesModel;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.messages.IRDMessagesCoreModel;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.messages.IRDMessagesModelChangeEvent;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.messages.ISFCNonBranchingPointInRecipeStructure;
import com.talvaria.mes.apps.recipeeditor.impl.frame.model.messages.AbstractFilterableMessagesModel;
import com.talvaria.mes.apps.recipeeditor.impl.hierarchy.comparison.messages.ComparisonMessagesModel;

import java.util.List;

/**
 * Entry point class to create a comparison result table model. The internal filtering capabilities
 * of the filterable recipe document messages model are reused.
 */
public class FilterableComparisonMessagesModel extends AbstractFilterableMessagesModel<ISFCNonBranchingPointInRecipeStructure, IComparisonMessage, ComparisonMessagesModelChangeEvent>
    implements IComparisonMessagesCoreModel, IFilterableRDMessagesModel<ISFCNonBranchingPointInRecipeStructure, IComparisonMessage, ComparisonMessagesModelChangeEvent> {

    private static final long serialVersionUID = 1L;

    public FilterableComparisonMessagesModel(final IComparisonMessagesModel comparisonMessagesModel) {
        // The cast is checked at run time, so a comparison model that does not also implement
        // IRDMessagesCoreModel fails here with ClassCastException.
        super((IRDMessagesCoreModel) comparisonMessagesModel);
    }
    
    @Override
	protected IRDMessagesModelChangeEvent createMessagesModelChangeEvent(ComparisonMessagesModelChangeEvent originalChangeEvent, 
    		List<IComparisonMessage> addedMessages, 
    		List<IComparisonMessage> removedMessages) {
    	// Without an original event there is nothing to copy, so a bare event carrying only the
    	// source is built. Otherwise the added and removed lists supplied by the base are used,
    	// and the original's outdated flag is carried over.
    	if (originalChangeEvent == null) {
	   	     return new ComparisonMessagesModelChangeEvent(this);
	   } else {
		   return new ComparisonMessagesModelChangeEvent(this, addedMessages, removedMessages, originalChangeEvent.isModelOutdated());
	   }
    }

	// ==== PUBLICLY AVAILABLE HELPER METHODS ====
	public boolean hasMessagesWithPrimaryReference(
			final ISFCNonBranchingPointInRecipeStructure vertexInRecipeStructure) {
		
		// Passing this model means the answer reflects the messages held here rather than those of
		// the source model.
		return ComparisonMessagesModel.hasMessages(this, vertexInRecipeStructure);
	}
	
}
