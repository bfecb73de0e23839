package com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.messages;

import com.jidesoft.filter.Filter;

import javax.swing.event.ListDataListener;

/**
 * Advanced model for messages with messages filtering.<br>
 * Allows to filter the message-list according to filters registered via {@link #addFilter(Filter)}.
 */
public interface IFilterableRDMessagesModel<VertexType extends ISFCNonBranchingPointInRecipeStructure, MessageType extends IRDMessage<VertexType>, EventType extends IRDMessagesModelChangeEvent<MessageType>>
		extends IRDMessagesCoreModel<VertexType, MessageType, EventType>, ListDataListener {

	/**
	 * Explicitly refresh the message-filtering again without changing the current {@link #setFiltersApplied(boolean)}
	 * filters-applied setting.
	 */
	void refresh();

	/**
	 * @param filtersApplied true if all filters are enabled, false if filters are disabled
	 */
	void setFiltersApplied(boolean filtersApplied);

	/**
	 * The model is also a ListDataListener, so it can be registered on another list model and
	 * react when that list changes.
	 */
	void addFilter(Filter<MessageType> filter);
}
