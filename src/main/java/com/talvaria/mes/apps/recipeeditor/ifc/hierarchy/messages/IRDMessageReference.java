package com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.messages;

import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.IParameter;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.IParameterChild;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.mfc.IMFCElement;
import com.talvaria.mes.clientfw.grapheditor.ifc.model.sfc.ISFCElement;
import com.talvaria.mes.clientfw.grapheditor.ifc.util.IImmutable;
import com.talvaria.mes.services.s88.ifc.recipe.ParameterType;

import java.util.Collection;

/**
 * Reference from {@link IRDMessage} that reveals details about where a message was created.
 *
 * @param <VertexType> Reference location
 */
public interface IRDMessageReference<VertexType extends ISFCNonBranchingPointInRecipeStructure> extends IImmutable {
	/**
	 * This might be the same as {@link IRDMessage#getPrimaryReference()} or just an extra reference.
	 */
	@SuppressWarnings("javadoc")
	VertexType getPrimaryReference();

	/**
	 * The kind describes the location behind getPrimaryReference(). For the collections below,
	 * null means "not provided by this message type", which differs from an empty collection, so
	 * check each for null.
	 */
	@SuppressWarnings("javadoc")
	RDMessageReferenceKind getReferenceKind();

	/**
	 * A set of referenced elements <b>inside</b> recipe.<br>
	 * If this is <code>null</code> then the concrete message type does not provide this information here but there is
	 * another reference information like for example {@link #getReferencedParameterChildren()}.
	 */
	@SuppressWarnings("javadoc")
	Collection<ISFCElement> getReferencedSFCElements();

	/**
	 * The interface does not require this to be set for every reference kind, so callers should
	 * allow null.
	 */
	@SuppressWarnings("javadoc")
	String getReferencedAttributeName();

	/**
	 * The interface does not require a parameter type on every reference, so callers should allow
	 * null.
	 */
	@SuppressWarnings("javadoc")
	ParameterType getReferencedParameterType();

	/**
	 * A set of referenced parameters <b>inside</b> recipe.<br>
	 * If this is <code>null</code> then the concrete message type does not provide this information here but there is
	 * another reference information like for example {@link #getReferencedParameterChildren()}.
	 */
	@SuppressWarnings("javadoc")
	Collection<IParameter> getReferencedParameters();

	/**
	 * A set of referenced parameter-children <b>inside</b> recipe.<br>
	 * If this is <code>null</code> then the concrete message type does not provide this information here but there is
	 * another reference information like for example {@link #getReferencedParameters()}.
	 */
	@SuppressWarnings("javadoc")
	Collection<IParameterChild> getReferencedParameterChildren();

	/**
	 * A set of referenced MFCElements <b>inside</b> recipe.<br>
	 * If this is <code>null</code> then the concrete message type does not provide this information here but there is
	 * another reference information like for example {@link #getReferencedParameters()}.
	 */
	@SuppressWarnings("javadoc")
	Collection<IMFCElement> getReferencedMFCElements();
}
