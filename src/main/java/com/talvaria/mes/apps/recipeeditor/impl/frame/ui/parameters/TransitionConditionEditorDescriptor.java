package com.talvaria.mes.apps.recipeeditor.impl.frame.ui.parameters;

import com.talvaria.mes.apps.recipeeditor.impl.hierarchy.helper.SFCTransitionAttributes;
import com.talvaria.mes.apps.recipeeditor.impl.hierarchy.reference.TransitionInRecipeStructure;
import com.talvaria.mes.clientfw.commons.ifc.grid.editor.EditorDescriptor;

/**
 * Descriptor for a transition condition editor.
 */
class TransitionConditionEditorDescriptor extends EditorDescriptor
{

	/**
	 * Fixed at construction; it is null if null was passed in.
	 */
	private final TransitionInRecipeStructure transitionInRecipeStructure;

	/**
	 * Create a new TransitionConditionEditorDescriptor.
	 * 
	 * @param transitionInRecipeStructure the transition
	 */
	public TransitionConditionEditorDescriptor(
			final TransitionInRecipeStructure transitionInRecipeStructure)
	{
		// Describes SFCTransitionAttributes values, the type the transition condition renderer is
		// registered for without a context. The second argument is passed as null.
		super(SFCTransitionAttributes.class, null);
		this.transitionInRecipeStructure = transitionInRecipeStructure;
	}

	/**
	 * Get the transition.
	 * 
	 * @return the transition
	 */
	public TransitionInRecipeStructure getTransitionInRecipeStructure()
	{
		return transitionInRecipeStructure;
	}
}
