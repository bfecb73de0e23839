package com.talvaria.mes.apps.recipeeditor.impl.frame.ui.parameters;

import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.IEquipmentRequirementParameter;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.IRecipeElement;
import com.talvaria.mes.clientfw.commons.ifc.grid.editor.MESEditorContext;
import com.talvaria.mes.services.s88.ifc.recipe.equipment.IMESEquipmentPropertyReq;

/**
 * <p>
 * Editor context of the equipment rule expression column in the params search results table.
 * </p>
 */
class EquipmentRuleExpressionCellEditorContext extends MESEditorContext {

	private static final long serialVersionUID = 1L;

	/** Transient {@link MESEditorContext} for the equipment rule expression in the parameter grid. */
	static final MESEditorContext EXPRESSION_CELL_EDITOR_CONTEXT =
			new MESEditorContext("EquipmentRuleExpression"); //$NON-NLS-1$

	/**
	 * Create a {@link EquipmentRuleExpressionCellEditorContext}.
	 * 
	 * @param parameterChild
	 *            The parameter child whose value is edited.
	 */
	public EquipmentRuleExpressionCellEditorContext(
			IEquipmentRequirementParameter.IEquipmentPropertyReqChildParameter parameterChild) {

		super(EXPRESSION_CELL_EDITOR_CONTEXT.getName());

		// The user object must stay an EquipmentRuleEditorDescriptor, because all getters cast it
		// back.
		setUserObject(new EquipmentRuleEditorDescriptor(parameterChild));
	}

	/**
	 * Gets the parent recipe element.
	 * 
	 * @return the parent recipe element
	 */
	public IRecipeElement getParentRecipeElement() {
		return getEquipmentRuleEditorDescriptor().getParentRecipeElement();
	}

	/**
	 * Gets the descriptor for this editor context.
	 * 
	 * @return the equipment rule editor descriptor
	 */
	public EquipmentRuleEditorDescriptor getEquipmentRuleEditorDescriptor() {
		// This throws ClassCastException if the user object was replaced with another type.
		return (EquipmentRuleEditorDescriptor) getUserObject();
	}

	/**
	 * Gets the property requirement which is managed by the editor.
	 * 
	 * @return the property requirement
	 */
	public IMESEquipmentPropertyReq getPropertyRequirement() {
		return getEquipmentRuleEditorDescriptor().getPropertyRequirement();
	}
}
