package com.talvaria.mes.apps.recipeeditor.impl.frame.ui.parameters;

import com.talvaria.mes.apps.recipeeditor.ifc.expression.ExpressionWithDescriptionAndIdentifier;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.IEquipmentRequirementParameter;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.IRecipeElement;
import com.talvaria.mes.clientfw.commons.ifc.grid.editor.EditorDescriptor;
import com.talvaria.mes.services.s88.ifc.recipe.equipment.IMESEquipmentPropertyReq;

/**
 * <p>
 * Editor descriptor class that is used as user object of an editor context
 * for expressions in the RDEditor.
 * </p>
 */
class EquipmentRuleEditorDescriptor extends EditorDescriptor {

	/**
	 * the parameter child
	 */
	private final IEquipmentRequirementParameter.IEquipmentPropertyReqChildParameter parameterChild;

	/**
	 * Create a {@link EquipmentRuleEditorDescriptor}.
	 * 
	 * @param theParameterChild
	 *            The parameter child.
	 */
	public EquipmentRuleEditorDescriptor(
			final IEquipmentRequirementParameter.IEquipmentPropertyReqChildParameter theParameterChild) {
		// The edited value type is ExpressionWithDescriptionAndIdentifier; the second argument is
		// passed as null.
		super(ExpressionWithDescriptionAndIdentifier.class, null);
		this.parameterChild = theParameterChild;
	}

	/**
	 * Gets the property requirement instance.
	 * 
	 * @return the property requirement instance
	 */
	public IMESEquipmentPropertyReq getPropertyRequirement() {
		// This reads through the child on every call, so it returns the child's current instance.
		return parameterChild.getInstance();
	}

	/**
	 * Gets the parent recipe element of the parameter child.
	 * 
	 * @return the parent recipe element
	 */
	public IRecipeElement getParentRecipeElement() {

		// This is the parent of the child's parent parameter, not of the child itself.
		return parameterChild.getParentParameter().getParent();
	}
}
