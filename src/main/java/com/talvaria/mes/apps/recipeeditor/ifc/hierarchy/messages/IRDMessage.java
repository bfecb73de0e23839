package com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.messages;

import com.talvaria.mes.clientfw.grapheditor.ifc.util.IImmutable;

/**
 * Message with a primary-reference and a reference to navigate to.
 *
 * @param <VertexType> Primary-reference type that denotes the element.
 */
public interface IRDMessage<VertexType extends ISFCNonBranchingPointInRecipeStructure> extends IImmutable {

	/**
	 * Returns primary reference which is the location where the message was found.
	 */
	@SuppressWarnings("javadoc")
	VertexType getPrimaryReference();

	/**
	 * Returns the reference to navigate to for this message.
	 */
	@SuppressWarnings("javadoc")
	IRDMessageReference<VertexType> getNavigateMessageReference();

	/**
	 * Returns a specific suffix which is optional additional information about the message.
	 */
	String getHelpMessageSuffix();
}
