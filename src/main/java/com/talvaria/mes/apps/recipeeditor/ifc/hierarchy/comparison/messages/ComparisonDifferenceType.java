package com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.comparison.messages;

import com.talvaria.mes.apps.recipeeditor.ifc.frame.dialog.SFCEditorMessages;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.HierarchyLevelAndStructureTypeTraits;
import com.talvaria.mes.commons.base.ifc.exceptions.MESRuntimeException;
import com.talvaria.mes.commons.base.ifc.utility.StringUtilsEx;
import com.talvaria.mes.services.s88.ifc.HierarchyLevel;
import com.talvaria.mes.services.s88.ifc.recipe.ParameterType;

/**
 * The type of objects between which differencies have been detected by recipe-structure comparison.
 *
 */
public enum ComparisonDifferenceType {

	/** Difference in a properties not belonging to the successors or layouts. */
	PROPERTY,
	/** Difference in the successor of a non-branching point. */
	SUCCESSOR,
	/** Difference in a layout of a simultaneous branch. */
	LAYOUT,
	PHASE(HierarchyLevel.PHASE),
	OPERATION(HierarchyLevel.OPERATION),
	UNIT_PROCEDURE(HierarchyLevel.UNIT_PROCEDURE),
	PROCEDURE(HierarchyLevel.PROCEDURE),
	/** Difference in a transition-property. */
	TRANSITION(ComparisonDifferenceTypeGroup.VERTEX),
	/** Difference in a parameter of type {@link ParameterType#MATERIAL}. */
	MATERIAL_PARAMETER(ParameterType.MATERIAL),
	/** Difference in a parameter of type {@link ParameterType#PROCESS}. */
	PROCESS_PARAMETER(ParameterType.PROCESS),
	/** Difference in a parameter of type {@link ParameterType#PRIVILEGE}. */
	PRIVILEGE_PARAMETER(ParameterType.PRIVILEGE),
	/** Difference in a parameter of type {@link ParameterType#EQUIPMENT}. */
	EQUIPMENT_PARAMETER(ParameterType.EQUIPMENT),
	/** Difference in a parameter of type {@link ParameterType#EQUIPMENT_REQUIREMENT}. */
	EQUIPMENT_REQUIREMENT_PARAMETER(ParameterType.EQUIPMENT_REQUIREMENT),
	/** Difference in a parameter of type {@link ParameterType#CAPABILITY}. */
	CAPABILITY_PARAMETER(ParameterType.CAPABILITY),
	/** Difference in an MFC-Structure. */
	MFC;
	
	private final String localizedLabel;
	private final ComparisonDifferenceTypeGroup group;
	
	/**
	 * The cast selects the group constructor, since a bare null would match all three
	 * single-argument constructors. PROPERTY, SUCCESSOR, LAYOUT and MFC therefore report a null
	 * group.
	 */
	private ComparisonDifferenceType() {
		this((ComparisonDifferenceTypeGroup)null);
	}
	
	private ComparisonDifferenceType(ComparisonDifferenceTypeGroup group) {
		localizedLabel = SFCEditorMessages.getMessage("ComparisonDifferenceType_" + nameCamelCase() + "_Label");
		this.group = group;
	}
	
	/**
	 * @param level
	 *            the level which is compared
	 */
	private ComparisonDifferenceType(HierarchyLevel level) {
		// Hierarchy-level constants take their label from the level's localized name rather than a
		// message key, and their group is always VERTEX.
		localizedLabel = HierarchyLevelAndStructureTypeTraits.getLocalizedName(level);
		group = ComparisonDifferenceTypeGroup.VERTEX;
	}
	
	/**
	 * @param paramType
	 *            the param-type which is compared
	 */
	private ComparisonDifferenceType(ParameterType paramType) {
		// paramType only selects this overload and is not stored. The label comes from the message
		// key built from the constant's own name, and the group is always PARAMETER.
		this(ComparisonDifferenceTypeGroup.PARAMETER);
	}
	
	/**
	 * Maps each of the six handled parameter types to its constant. Any other type reaches the
	 * exception below; a null paramType throws NullPointerException from the switch.
	 */
	public static ComparisonDifferenceType fromParameterType(ParameterType paramType) {
		switch(paramType)
		{
		case CAPABILITY:
			return CAPABILITY_PARAMETER;
		case EQUIPMENT:
			return EQUIPMENT_PARAMETER;
		case EQUIPMENT_REQUIREMENT:
			return EQUIPMENT_REQUIREMENT_PARAMETER;
		case MATERIAL:
			return MATERIAL_PARAMETER;
		case PRIVILEGE:
			return PRIVILEGE_PARAMETER;
		case PROCESS:
			return PROCESS_PARAMETER;
		}
		throw new MESRuntimeException("unexpected parameter type " + paramType);
	}
	
	/**
	 * Only PHASE, OPERATION, UNIT_PROCEDURE and PROCEDURE are handled. Any other level throws
	 * MESRuntimeException, and null throws NullPointerException.
	 */
	public static ComparisonDifferenceType fromHierarchyLevel(HierarchyLevel level) {
		switch(level)
		{
		case PHASE:
			return PHASE;
		case OPERATION:
			return OPERATION;
		case UNIT_PROCEDURE:
			return UNIT_PROCEDURE;
		case PROCEDURE:
			return PROCEDURE;
		}
		throw new MESRuntimeException("unexpected HierarchyLevel " + level + " for ComparisonDifferenceType");
	}

	public final String nameCamelCase() {
		return StringUtilsEx.toCamelCase(name());
	}

	public ComparisonDifferenceTypeGroup getGroup() {
		return group;
	}
	
	public String getLocalizedLabel() {
		return localizedLabel;
	}
	
	@Override
	public String toString() {
		// Shows the label in lists and tables; use name() for any stable identifier.
		return localizedLabel;
	}
}
