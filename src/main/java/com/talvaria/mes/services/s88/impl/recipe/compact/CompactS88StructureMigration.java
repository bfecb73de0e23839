package com.talvaria.mes.services.s88.impl.recipe.compact;

import com.datasweep.compatibility.client.ATRow;
import com.talvaria.mes.commons.base.ifc.serialization.graph.ICompactSFCGraphModel;
import com.talvaria.mes.services.s88.ifc.HierarchyLevel;
import com.talvaria.mes.services.s88.ifc.recipe.LockFreezeLevelAndDepth;
import com.talvaria.mes.services.s88.ifc.recipe.ParameterType;
import com.talvaria.mes.services.s88.ifc.recipe.compact.ICompactHierarchicalParameter;
import com.talvaria.mes.services.s88.ifc.recipe.compact.ICompactParameter;
import com.talvaria.mes.services.s88.ifc.recipe.compact.ICompactRecipeEntityTreeNode;
import com.talvaria.mes.services.s88.ifc.recipe.compact.ICompactS88Structure;
import com.talvaria.mes.services.s88.ifc.recipe.equipment.IMESEquipmentPropertyReq;
import com.talvaria.mes.services.s88.impl.recipe.equipment.MESEquipmentPropertyReq;
import com.talvaria.mes.services.s88equipment.ifc.EnumEqmPropertyReqType;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

/**
 * Contains code to migrate a serialized {@link ICompactS88Structure} of an older version to match the latest version.
 * The migration operates directly on the data structures of the deserialized {@link ICompactS88Structure}.
 */
class CompactS88StructureMigration {
	/** The serialization version in which equipment property requirements had no type yet. */
	private static final int SERIALIZATION_VERSION_PROPERTY_REQUIREMENTS_WITHOUT_TYPE = 2;
	/** The last serialization version with at least one lock frozen level attribute in a transition step. */
	private static final int SERIALIZATION_VERSION_TRANSITIONS_WITH_FROZEN_LEVEL = 3;
	/** The name of the additional attribute with the former frozen levels of transitions. */
	private static final String ATTRIBUTE_NAME_LOCK_FROZEN_LEVEL = "lockFrozen";

	/**
	 * Migrates and changes the given structure for the given older serialization version to fit the latest version.
	 * @param compactS88Structure The structure migrated and changed on which the migration code operates.
	 * @param serializationVersion The version of the serialized compact S88 structure.
	 */
	public static void migrateOlderVersionOfCompactStructure(ICompactS88Structure compactS88Structure, int serializationVersion) {
		// Only exactly version 2 gets requirement types initialized; any other version skips this
		// step.
		if (serializationVersion == SERIALIZATION_VERSION_PROPERTY_REQUIREMENTS_WITHOUT_TYPE) {
			initializeTypeForEquipmentPropertyRequirements(compactS88Structure);
		}
		// Versions up to and including 3 get the transition migration. Version 2 runs both steps,
		// type initialization first.
		if (serializationVersion <= SERIALIZATION_VERSION_TRANSITIONS_WITH_FROZEN_LEVEL) {
			migrateTransitionsInCompactGraphsWithLockFrozenLevel(compactS88Structure);			
		}
	}

	private static void initializeTypeForEquipmentPropertyRequirements(ICompactS88Structure compactS88Structure) {
		for (ICompactParameter parameter : 
				getAllParameters(compactS88Structure, ParameterType.EQUIPMENT_REQUIREMENT)) {
			// Every equipment requirement parameter is expected to be hierarchical; any other
			// implementation fails here with a ClassCastException.
			final ICompactHierarchicalParameter equipmentRequirementParameter = (ICompactHierarchicalParameter) parameter;
			for (ATRow propertyRequirementATRow : equipmentRequirementParameter.getChildATRows()) {
				initializeTypeForEquipmentPropertyRequirement(propertyRequirementATRow);
			}
		}
	}

	/**
	 * A type already stored is kept. A requirement with a property type becomes PROPERTY_RELATED;
	 * one without becomes FLEXIBLE_RULE.
	 */
	private static void initializeTypeForEquipmentPropertyRequirement(ATRow propertyRequirementATRow) {
		final IMESEquipmentPropertyReq<?> propertyReq = new MESEquipmentPropertyReq<>(propertyRequirementATRow);
		if (propertyReq.getType() == null) {
			if (propertyReq.getEquipmentPropertyType() != null) {
				propertyReq.setType(EnumEqmPropertyReqType.PROPERTY_RELATED);
			} else {
				propertyReq.setType(EnumEqmPropertyReqType.FLEXIBLE_RULE);
			}
		}
	}
	
	private static List<ICompactParameter> getAllParameters(ICompactS88Structure compactS88Structure, 
			ParameterType parameterType) {
		final ArrayList<ICompactParameter> parameterList = new ArrayList<>();
		addAllParameters(compactS88Structure.getRootEntity(), parameterType, parameterList);
		return parameterList;
	}
	
	private static void addAllParameters(ICompactRecipeEntityTreeNode entityTreeNode, ParameterType parameterType, 
			List<ICompactParameter> parameters)	{
		// Adds parameters of the given type in pre-order, parent before children; the list passed
		// in is filled in place.
		parameters.addAll(entityTreeNode.getParameters(parameterType));
		for (ICompactRecipeEntityTreeNode child: entityTreeNode.getChildren()) {
			addAllParameters(child, parameterType, parameters);
		}
	}

	private static void migrateTransitionsInCompactGraphsWithLockFrozenLevel(ICompactS88Structure compactS88Structure) {
		migrateCompactGraphModels(compactS88Structure, CompactS88StructureMigration::
				migrateTransitionsInCompactGraphWithLockFrozenLevel);
	}

	/**
	 * Only transition vertices that carry the old "lockFrozen" attribute are touched. Each gets
	 * "lockFrozenLevelAndDepth" with that level and depth 0. The old attribute stays on the
	 * vertex.
	 */
	private static <V, E, G> void migrateTransitionsInCompactGraphWithLockFrozenLevel(
			ICompactSFCGraphModel<V, E, G> compactGraphModel) {
		for (V vertex : compactGraphModel.getVertices()) {
			if (compactGraphModel.isTransition(vertex)) {
				final Object oldLockFrozenAttribute = 
						compactGraphModel.getAdditionalAttribute(vertex, ATTRIBUTE_NAME_LOCK_FROZEN_LEVEL);
				if (oldLockFrozenAttribute != null) {
					// The cast is checked only on this assignment; a stored value that is not a
					// HierarchyLevel throws ClassCastException here.
					final HierarchyLevel oldHierarchyLevel = uncheckedCast(oldLockFrozenAttribute);
					compactGraphModel.setAdditionalAttribute(vertex, "lockFrozenLevelAndDepth",
							new LockFreezeLevelAndDepth(oldHierarchyLevel, 0).toPersistenValue());
				}
			}
		}
	}
	
	// eliminate unchecked cast warning in one place:
		@SuppressWarnings("unchecked")
		private static <E> E uncheckedCast(Object object) {
			// Erased at runtime: the real type check happens where the caller assigns the result.
			return (E) object;
		}
	
	private static void migrateCompactGraphModels(ICompactS88Structure compactS88Structure, 
			Consumer<ICompactSFCGraphModel> compactGraphModelMigrator) {
		ICompactRecipeEntityTreeNode rootEntity = compactS88Structure.getRootEntity();
		// Only a root above PHASE level has graph models to migrate; a phase-level root is left
		// unchanged.
		if (rootEntity.getHierarchyLevel().isAbove(HierarchyLevel.PHASE)) {
			migrateCompactGraphModels(compactS88Structure, rootEntity, compactGraphModelMigrator);
		}
	}
	
	@SuppressWarnings("unchecked")
	private static void migrateCompactGraphModels(ICompactS88Structure compactS88Structure,
			ICompactRecipeEntityTreeNode entityTreeNode, Consumer<ICompactSFCGraphModel> compactGraphModelMigrator) {
		ICompactSFCGraphModel<?, ?, ?> compactGraphModel = (ICompactSFCGraphModel<?, ?, ?>) entityTreeNode.getGraphModel();
		// Each visited node's graph is migrated before its children are visited.
		compactGraphModelMigrator.accept(compactGraphModel);
		
		// Recursion stops at OPERATION level: an operation's own graph is migrated, but its
		// children are not visited.
		if (entityTreeNode.getHierarchyLevel().isAbove(HierarchyLevel.OPERATION)) {
			for (ICompactRecipeEntityTreeNode child: entityTreeNode.getChildren()) {
				migrateCompactGraphModels(compactS88Structure, child, compactGraphModelMigrator);
			}
		}
	}
	
	private CompactS88StructureMigration() {
	}
}
