/*
 * Reports that a parameter of a given type could not be mapped unambiguously between an element
 * being replaced and the replacing element. The message arguments are computed before the
 * superclass is constructed. They are the replaced element's path relative to the root, the
 * replacing element's path and the parameter type's localized name. The mapping key and parameter
 * type are kept only for callers to inspect.
 */
package com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.exception;

import com.talvaria.mes.apps.recipeeditor.ifc.frame.util.SFCEditorUtil;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.IRecipeElement;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.IRecipeElementOrGroup;
import com.talvaria.mes.services.s88.ifc.recipe.ParameterType;

/**
 * Merge-specific exception:<br>
 * Ambiguous mapping of a parameter between new element and old element found.
 */
@SuppressWarnings("javadoc")
public class CBBMergeParameterMappingAmbiguityException extends CBBMergeException {
	private static final long serialVersionUID = 1L;
	private final IRecipeElement elementInSubStructureToBeReplaced;
	private final IRecipeElement elementInReplacingCBB;
	private final ParameterType parameterType;
	/**
	 * Typed as Object because no specific key type is fixed here; it is not part of the message
	 * text.
	 */
	private final Object ambiguousMappingKey;

	public CBBMergeParameterMappingAmbiguityException( //
			final IRecipeElementOrGroup rootOfReplacedSubStructure, //
			final IRecipeElement elementToBeReplaced, final IRecipeElement replacingElement, //
			final ParameterType paramType, final Object mappingKey, final Throwable cause) {
		super(cause, rootOfReplacedSubStructure, "CBBMerge_ParameterMappingAmbiguity_ErrorMsg", //$NON-NLS-1$

				buildMessageArguments(rootOfReplacedSubStructure, elementToBeReplaced, replacingElement, paramType));

		this.elementInSubStructureToBeReplaced = elementToBeReplaced;
		this.elementInReplacingCBB = replacingElement;
		this.parameterType = paramType;
		this.ambiguousMappingKey = mappingKey;
	}

	private static Object[] buildMessageArguments( //
			final IRecipeElementOrGroup rootOfReplacedSubStructure, //
			final IRecipeElement elementToBeReplaced, final IRecipeElement replacingElement, //
			final ParameterType paramType) {

		final String pathToElement = SFCEditorUtil.getPathFromRootAsString( //
				elementToBeReplaced, rootOfReplacedSubStructure);
		final String pathToElementInNewCBB = SFCEditorUtil.getPathFromRootAsString(replacingElement);
		// The parameter type must not be null, or this throws before the exception is created.
		final String paramTypeName = paramType.getLocalizedName();

		// Returned as the varargs array in order: old path, new path, type name.
		return new String[] { pathToElement, pathToElementInNewCBB, paramTypeName };
	}

	@Override
	public IRecipeElement getElementInSubStructureToBeReplaced() {
		return this.elementInSubStructureToBeReplaced;
	}

	@Override
	public IRecipeElement getElementInReplacingCBB() {
		return this.elementInReplacingCBB;
	}

	public ParameterType getParameterType() {
		return this.parameterType;
	}

	public Object getAmbiguousMappingKey() {
		return this.ambiguousMappingKey;
	}

}
