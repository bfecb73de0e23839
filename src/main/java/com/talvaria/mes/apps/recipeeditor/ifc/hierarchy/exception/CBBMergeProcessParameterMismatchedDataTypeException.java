/*
 * Reports that an attribute's data type differs between a parameter of the replaced element and
 * the matching parameter of the replacing element. The two parameters themselves are stored, and
 * both elements and both paths are derived from each parameter's parent. The message arguments are
 * the replaced element's path relative to the root, the replacing element's path and the replaced
 * parameter's identifier. The attribute name is not part of the message and is available only
 * through its getter.
 */
package com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.exception;

import com.talvaria.mes.apps.recipeeditor.ifc.frame.util.SFCEditorUtil;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.IProcessParameter;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.IRecipeElement;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.IRecipeElementOrGroup;

/**
 * Merge-specific exception:<br>
 * The data type of a process parameter attribute differs between the parameter of the element to be replaced and the
 * matching parameter of the replacing element.
 */
@SuppressWarnings("javadoc")
public class CBBMergeProcessParameterMismatchedDataTypeException extends CBBMergeException {
	private static final long serialVersionUID = 1L;
	private final IProcessParameter parameterOfElementInSubStructureToBeReplaced;
	private final IProcessParameter parameterOfElementInReplacingCBB;
	private final String attributeName;

	public CBBMergeProcessParameterMismatchedDataTypeException( //
			final IRecipeElementOrGroup rootOfReplacedSubStructure, //
			final IProcessParameter parameterOfElementToBeReplaced, final IProcessParameter parameterOfReplacingElement, //
			final String attrName, final Throwable cause) {
		super(cause, rootOfReplacedSubStructure, "CBBMerge_ParamAttrDataTypeMismatch_ErrorMsg", //$NON-NLS-1$

				buildMessageArguments(rootOfReplacedSubStructure, parameterOfElementToBeReplaced, parameterOfReplacingElement));

		this.parameterOfElementInSubStructureToBeReplaced = parameterOfElementToBeReplaced;
		this.parameterOfElementInReplacingCBB = parameterOfReplacingElement;
		this.attributeName = attrName;
	}

	private static Object[] buildMessageArguments( //
			final IRecipeElementOrGroup rootOfReplacedSubStructure, //
			final IProcessParameter parameterOfElementToBeReplaced, final IProcessParameter parameterOfReplacingElement) {

		final String pathToElement = SFCEditorUtil.getPathFromRootAsString( //
				parameterOfElementToBeReplaced.getParent(), rootOfReplacedSubStructure);
		final String pathToElementInNewCBB = SFCEditorUtil.getPathFromRootAsString(parameterOfReplacingElement.getParent());
		// The identifier comes only from the replaced-side parameter;
		// getInternalParameterIdentifier returns a different value, its internal identifier.
		final String identifier = parameterOfElementToBeReplaced.getIdentifier();

		return new String[] { pathToElement, pathToElementInNewCBB, identifier };
	}

	@Override
	public IRecipeElement getElementInSubStructureToBeReplaced() {
		// Resolved through the stored parameter on every call rather than cached.
		return this.parameterOfElementInSubStructureToBeReplaced.getParent();
	}

	@Override
	public IRecipeElement getElementInReplacingCBB() {
		return this.parameterOfElementInReplacingCBB.getParent();
	}

	public String getInternalParameterIdentifier() {
		return this.parameterOfElementInSubStructureToBeReplaced.getInternalIdentifier();
	}

	public String getAttributeName() {
		return this.attributeName;
	}

}
