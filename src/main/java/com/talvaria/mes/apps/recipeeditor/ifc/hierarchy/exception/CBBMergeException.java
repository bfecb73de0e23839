/*
 * Abstract base for errors found while a custom building block replaces an existing sub-structure
 * by merging. The message comes from the default editor message pack, using the key and arguments
 * the subclass supplies. The root of the replaced sub-structure is stored here, while subclasses
 * supply the two affected elements. The display paths combine the two: the replaced element's path
 * is measured from the stored root, and the replacing element's path uses the single-argument
 * overload.
 */
package com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.exception;

import com.talvaria.mes.apps.recipeeditor.ifc.frame.dialog.ISFCEditorDialogs;
import com.talvaria.mes.apps.recipeeditor.ifc.frame.util.SFCEditorUtil;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.IRecipeElement;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.IRecipeElementOrGroup;
import com.talvaria.mes.commons.base.ifc.exceptions.MESException;

/**
 * Merge-specific exception - abstract super class.
 */
@SuppressWarnings("javadoc")
public abstract class CBBMergeException extends MESException {
	private static final long serialVersionUID = 1L;

	// Reference to the root-element of the sub-structure that is about to be replaced in this specific exception-case.
	// Not serialized.
	private final transient IRecipeElementOrGroup rootElementOfReplacedSubStructure;

	/**
	 * The cause may be null, as the cannot-add subclass passes it.
	 */
	public CBBMergeException( //
			final Throwable cause, final IRecipeElementOrGroup rootOfReplacedSubStructure, final String msgId, final Object... msgArgs) {
		super(ISFCEditorDialogs.EditorMsgPackType.DEFAULT.getMsgPackName(), msgId, msgArgs, cause);

		this.rootElementOfReplacedSubStructure = rootOfReplacedSubStructure;
	}

	/**
	 * Returns null after deserialization, because the field is transient.
	 */
	public IRecipeElementOrGroup getRootElementOfSubStructureToBeReplaced() {
		return this.rootElementOfReplacedSubStructure;
	}

	public abstract IRecipeElement getElementInSubStructureToBeReplaced();

	/**
	 * Pairs the subclass's element with the stored root, so the result depends on both being set.
	 */
	public String getPathToElementInSubStructureToBeReplaced() {
		return SFCEditorUtil.getPathFromRootAsString( //
				this.getElementInSubStructureToBeReplaced(), this.getRootElementOfSubStructureToBeReplaced());
	}

	public abstract IRecipeElement getElementInReplacingCBB();

	public String getPathToElementInReplacingCBB() {
		return SFCEditorUtil.getPathFromRootAsString(this.getElementInReplacingCBB());
	}
}
