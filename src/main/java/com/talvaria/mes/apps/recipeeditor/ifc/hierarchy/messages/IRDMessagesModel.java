package com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.messages;

/**
 * Simple model for non-filterable Messages with the basic methods declared in {@link IRDMessagesCoreModel}.
 */
public interface IRDMessagesModel<VertexType extends ISFCNonBranchingPointInRecipeStructure, MessageType extends IRDMessage<VertexType>, EventType extends IRDMessagesModelChangeEvent<MessageType>>
		extends IRDMessagesCoreModel<VertexType, MessageType, EventType> {

}
