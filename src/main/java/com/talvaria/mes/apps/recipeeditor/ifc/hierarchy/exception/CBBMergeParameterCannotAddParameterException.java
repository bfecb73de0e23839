/*
 * Reports that a parameter bundle, identified by its id, cannot be added to the replacing element
 * during a merge. No cause is passed, the replaced element also serves as the sub-structure root,
 * and the bundle id is the only message argument.
 */
package com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.exception;

import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.IRecipeElement;

/**
 * Merge-specific exception:<br>
 * A parameter bundle of the replaced element cannot be added to the replacing element.
 */
@SuppressWarnings("javadoc")
public class CBBMergeParameterCannotAddParameterException extends CBBMergeException {
	private static final long serialVersionUID = 1L;
	private final transient IRecipeElement elementInSubStructureToBeReplaced;
	private final transient IRecipeElement elementInReplacingCBB;
	/**
	 * Not transient, so the id survives serialization, unlike the two element references.
	 */
	private final String bundleID;

	public CBBMergeParameterCannotAddParameterException(final String bundleId, final IRecipeElement elementToBeReplaced, final IRecipeElement replacingElement) {
		// Because the replaced element is also passed as root, the inherited path to the replaced
		// element is measured from that element to itself.
		super(null, elementToBeReplaced, "SmartReplaceCannotAddParameterBundle_ErrorMsg", bundleId); //$NON-NLS-1$
		this.bundleID = bundleId;
		this.elementInSubStructureToBeReplaced = elementToBeReplaced;
		this.elementInReplacingCBB = replacingElement;
	}

	@Override
	public IRecipeElement getElementInSubStructureToBeReplaced() {
		return this.elementInSubStructureToBeReplaced;
	}

	@Override
	public IRecipeElement getElementInReplacingCBB() {
		return this.elementInReplacingCBB;
	}

	public String getBundleID() {
		return this.bundleID;
	}

}
