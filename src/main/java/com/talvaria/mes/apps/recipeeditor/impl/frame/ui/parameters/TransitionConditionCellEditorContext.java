package com.talvaria.mes.apps.recipeeditor.impl.frame.ui.parameters;

import com.talvaria.mes.apps.recipeeditor.impl.hierarchy.reference.TransitionInRecipeStructure;
import com.talvaria.mes.clientfw.commons.ifc.grid.editor.MESEditorContext;

/**
 * A editor context for transition condition.
 */
class TransitionConditionCellEditorContext extends MESEditorContext
{

	/** The <code>serialVersionUID</code>. */
	private static final long serialVersionUID = -7321803190510308475L;

	/** The MESEditorContext. */
	static final MESEditorContext TRANSITION_CONDITION_CELL_EDITOR_CONTEXT = new MESEditorContext(
			"TransitionCondition");

	/**
	 * Create a new TransitionConditionCellEditorContext.
	 * 
	 * @param transitionInRecipeStructure the transition
	 */
	public TransitionConditionCellEditorContext(
			final TransitionInRecipeStructure transitionInRecipeStructure)
	{
		// Takes the name of the shared registration context, so per-transition contexts carry the
		// name under which the editor and renderer are registered.
		super(TRANSITION_CONDITION_CELL_EDITOR_CONTEXT.getName());

		// The transition is kept in the user object. getTransitionConditionDescriptor casts it
		// back, so replacing the user object with another type breaks both getters.
		setUserObject(new TransitionConditionEditorDescriptor(transitionInRecipeStructure));
	}

	/**
	 * Get the transition in recipe structure.
	 * 
	 * @return the transition in recipe structure
	 */
	public TransitionInRecipeStructure getTransitionInRecipeStructure()
	{
		return getTransitionConditionDescriptor().getTransitionInRecipeStructure();
	}

	/**
	 * Get the transition condition descriptor.
	 * 
	 * @return the condition descriptor
	 */
	public TransitionConditionEditorDescriptor getTransitionConditionDescriptor()
	{
		return (TransitionConditionEditorDescriptor) getUserObject();
	}

}
