/*
 * Copies and deletes whole recipe entity trees, and offers lookups and field helpers for recipe
 * entities. A deep copy is first built in memory, then every node is collected into buckets by
 * HierarchyLevel and saved per level. A deep delete collects the same way, checks that all
 * collected entities share one structure type, and then bulk-deletes level by level from the
 * lowest upward. Library building blocks are found through filters by unique name or by name and
 * revision, and phase libraries are cached in a static map shared by all callers. Dependent
 * objects are loaded in one query for many entities and grouped per RecipeEntityIdentifier.
 */
package com.talvaria.mes.services.s88.impl.recipe;

import com.datasweep.compatibility.client.ATRow;
import com.datasweep.compatibility.client.ATRowFilter;
import com.datasweep.compatibility.client.AccessPrivilege;
import com.datasweep.compatibility.client.ActivitySet;
import com.datasweep.compatibility.client.DatasweepException;
import com.datasweep.compatibility.ui.Time;
import com.talvaria.mes.commons.base.ifc.configuration.MESConfiguration;
import com.talvaria.mes.commons.base.ifc.exceptions.MESRuntimeException;
import com.talvaria.mes.commons.base.ifc.objects.BulkDatabaseOperationSupportForMESATObject;
import com.talvaria.mes.commons.base.ifc.objects.MESATObject;
import com.talvaria.mes.commons.base.ifc.services.PCContext;
import com.talvaria.mes.commons.base.ifc.services.ServiceFactory;
import com.talvaria.mes.commons.base.ifc.utility.EnumMultiMap;
import com.talvaria.mes.commons.base.ifc.utility.MultiMap;
import com.talvaria.mes.commons.base.ifc.utility.ReflectionUtility;
import com.talvaria.mes.services.s88.ifc.HierarchyLevel;
import com.talvaria.mes.services.s88.ifc.ILibraryEntity;
import com.talvaria.mes.services.s88.ifc.IParameterizableEntity;
import com.talvaria.mes.services.s88.ifc.IParameterizableRootEntity;
import com.talvaria.mes.services.s88.ifc.IRecipeEntity;
import com.talvaria.mes.services.s88.ifc.IS88ExecutionService;
import com.talvaria.mes.services.s88.ifc.S88StructureType;
import com.talvaria.mes.services.s88.ifc.SourceCustomBuildingBlockInfo;
import com.talvaria.mes.services.s88.ifc.SourceGroupInfo;
import com.talvaria.mes.services.s88.ifc.execution.IMESRtOperation;
import com.talvaria.mes.services.s88.ifc.library.IBuildingBlockOutputDescriptor;
import com.talvaria.mes.services.s88.ifc.library.IBuildingBlockTemplate;
import com.talvaria.mes.services.s88.ifc.library.ILibraryEntityFilter;
import com.talvaria.mes.services.s88.ifc.library.IMESOperationLib;
import com.talvaria.mes.services.s88.ifc.library.IMESPhaseLib;
import com.talvaria.mes.services.s88.ifc.library.IMESProcedureLib;
import com.talvaria.mes.services.s88.ifc.library.IMESUnitProcedureLib;
import com.talvaria.mes.services.s88.ifc.recipe.IMESOperation;
import com.talvaria.mes.services.s88.ifc.recipe.IRecipeEntityWithWorkFlow;
import com.talvaria.mes.services.s88.ifc.recipe.RecipeConfiguration;
import com.talvaria.mes.services.s88.ifc.recipe.RecipeEntityUtility;
import com.talvaria.mes.services.s88.impl.library.MESOperationLibFilter;
import com.talvaria.mes.services.s88.impl.library.MESPhaseLibFilter;
import com.talvaria.mes.services.s88.impl.library.MESProcedureLibFilter;
import com.talvaria.mes.services.s88.impl.library.MESUnitProcedureLibFilter;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public final class RecipeEntityHelper {

	private static final Log LOGGER = LogFactory.getLog(RecipeEntityHelper.class);
	/**
	 * Phase library lookups by unique name are kept here for the life of the class, behind a
	 * synchronized wrapper. No code here removes entries. A lookup that found nothing stores null,
	 * which get cannot tell apart from a missing entry, so that name is queried again on the next
	 * call.
	 */
	private static final Map<String, IMESPhaseLib> PHASE_LIB_CACHE = Collections.synchronizedMap(new HashMap<String, IMESPhaseLib>());

	public static IRecipeEntity deepCopyRecipeEntity(final IRecipeEntity entity,
			final IRecipeEntity parentOfCopy) throws DatasweepException {
		return deepCopyUsingBulkSave(entity, parentOfCopy);
	}
	
	protected static IRecipeEntity deepCopyUsingBulkSave(final IRecipeEntity entity,
			final IRecipeEntity parentOfCopy) throws DatasweepException {
		// The whole copied tree must be built before saving, because deepSave reaches the
		// descendants of the copy only through getChildren, and that works only after
		// populateChildren has run on each copied node.
		final IRecipeEntity entityCopy = transientDeepCopy(entity, parentOfCopy);
		deepSave(entityCopy);
		return entityCopy;
	}

	/**
	 * Create transient copy of Recipe Element together with all its descendants (deep copy).
	 */
	private static IRecipeEntity transientDeepCopy(final IRecipeEntity element, final IRecipeEntity newParent)
			throws DatasweepException {
		// Children of the original element are collected before the element is copied
		final List<? extends IRecipeEntity> children = element.getChildren();

		// Create copy of parent element
		final IRecipeEntity elementCopy = (IRecipeEntity) element.copy(newParent);

		if (LOGGER.isDebugEnabled()) {
			String hierarchyLevel = element.getHierarchyLevel().toString();
			LOGGER.debug("transientDeepCopy[" + hierarchyLevel + "]:" + element.getName() + " to "
					+ elementCopy.getName());
		}

		// Deep copy all children of original element
		final List<IRecipeEntity> childrenCopies =  new ArrayList<IRecipeEntity>(children.size());
		// The recursion goes as deep as the tree. Each child is copied with elementCopy as its new
		// parent, so the copied tree mirrors the original.
		for (final IRecipeEntity child : children) {
			childrenCopies.add(transientDeepCopy(child, elementCopy));
		}

		// Children are attached only after all of them have been copied. A leaf passes an empty
		// list.
		elementCopy.populateChildren(childrenCopies);

		return elementCopy;
	}

	/**
	 * Collects the copy and all its descendants, grouped by level, and hands the groups to
	 * RecipeEntityUtility to be saved.
	 */
	private static void deepSave(IRecipeEntity entityCopy) throws DatasweepException {
		final EnumMultiMap<HierarchyLevel, IRecipeEntity> recipeEntitiesByLevel = new EnumMultiMap<HierarchyLevel, IRecipeEntity>(
				HierarchyLevel.class);
		collectRecipeEntityAndDescendants(entityCopy, recipeEntitiesByLevel);

		RecipeEntityUtility.saveRecipeEntitiesByLevel(recipeEntitiesByLevel);
	}

	/**
	 * Walks the tree pre-order. Each entity goes into the bucket of its own level, then its
	 * children are visited. Every node is reached only through getChildren.
	 */
	private static void collectRecipeEntityAndDescendants(final IRecipeEntity entity,
			final MultiMap<HierarchyLevel, IRecipeEntity> recipeEntitiesByLevel) throws DatasweepException {
		if (LOGGER.isDebugEnabled()) {
			LOGGER.debug("Collecting recipe entity and descendants: " + entity.getHierarchyLevel().nameCamelCase()
					+ " " + entity.getName());
		}
		recipeEntitiesByLevel.add(entity.getHierarchyLevel(), entity);
		List<? extends IRecipeEntity> children = entity.getChildren();

		for (IRecipeEntity recipeEntity : children) {
			collectRecipeEntityAndDescendants(recipeEntity, recipeEntitiesByLevel);
		}
	}

	/**
	 * With deleteTop false, only the descendants are deleted and the entity itself stays in place.
	 */
	public static void deepDeleteRecipeEntity(IRecipeEntity entity, boolean deleteTop) throws DatasweepException {
		MultiMap<HierarchyLevel, IRecipeEntity> recipeEntitiesByLevel = new EnumMultiMap<HierarchyLevel, IRecipeEntity>(
				HierarchyLevel.class);

		if (deleteTop) {
			collectRecipeEntityAndDescendants(entity, recipeEntitiesByLevel);
		} else {
			for (IRecipeEntity recipeEntity : entity.getChildren()) {
				collectRecipeEntityAndDescendants(recipeEntity, recipeEntitiesByLevel);
			}
		}

		// The check runs before anything is deleted, so a tree that mixes structure types raises
		// IllegalStateException and nothing is removed. The entity's own type is the reference
		// even when deleteTop is false.
		checkStructureTypeConsistency(entity.getS88StructureType(), recipeEntitiesByLevel.values());

		deleteRecipeEntitiesByLevel(recipeEntitiesByLevel);
	}

	private static void checkStructureTypeConsistency(S88StructureType s88StructureType, Collection<IRecipeEntity> values) {
		for (IRecipeEntity recipeEntity : values) {
			// Enum identity comparison: an entity of a different type fails the check, and so does
			// a null type unless the expected type is also null.
			if (recipeEntity.getS88StructureType() != s88StructureType) {
				throw new IllegalStateException(
						"entity " + recipeEntity + " does not have expected structure type");
			}
		}
	}

	public static final String DELETE_VIA_SQL_CONFIG_KEY = "LibraryHolder/services-s88-impl.jar/DeleteS88StructuresViaSQL";
	
	/**
	 * Delete the given Recipe Elements.
	 * 
	 * @param recipeEntitiesByLevel
	 * @throws DatasweepException
	 */
	public static void deleteRecipeEntitiesByLevel(final MultiMap<HierarchyLevel, IRecipeEntity> recipeEntitiesByLevel)
			throws DatasweepException {
		// The flag is read on every call and defaults to false, so a configuration change applies
		// to the next deletion.
		final Boolean deleteViaSql = MESConfiguration.getMESConfiguration().getBoolean(DELETE_VIA_SQL_CONFIG_KEY, false,
			"Indicates if the bulk deletion of S88 structure components shall be done via SQL");
		if (LOGGER.isDebugEnabled()) {
			LOGGER.debug("Deleting recipe entities by level ...");
		}
		if (deleteViaSql) {
			LOGGER.info("   Bulk deletion of S88 structure components will be done via SQL");
		}
		// Levels are processed bottom-up, starting at LOWEST and following getLevelAbove until it
		// returns null, so lower levels are deleted before the levels above them.
		HierarchyLevel level = HierarchyLevel.LOWEST;
		while (level != null) {
			final Collection<IRecipeEntity> entities = recipeEntitiesByLevel.get(level);

			// Empty levels are skipped without a bulk call. This expects get to return an empty
			// collection, not null, for a level that has no entries.
			if (!entities.isEmpty()) {
				if (LOGGER.isDebugEnabled()) {
					LOGGER.debug("Deleting " + entities.size() + " " + level.nameCamelCase() + "(s)");
				}
				BulkDatabaseOperationSupportForMESATObject.deleteOptimized(entities, deleteViaSql);
			}

			level = level.getLevelAbove();
		}
	}

	/**
	 * Copy Activity Set as deep copy of the source activity set.
	 * 
	 * @param srcEntity  IRecipeEntityWithWorkFlow
	 * @param dstEntity IRecipeEntityWithWorkFlow
	 * @throws DatasweepException
	 */
	public static void copyActivitySet(final IRecipeEntityWithWorkFlow srcEntity,
			final IRecipeEntityWithWorkFlow dstEntity) throws DatasweepException {
		// Only a copy from a master recipe to a control recipe does anything; any other pairing
		// leaves dstEntity untouched. The source key link is always set in that case, but a
		// separate activity set is copied only when control recipes are configured as separate
		// from master recipes.
		if (srcEntity.belongsToMasterRecipe() && dstEntity.belongsToControlRecipe()) {
			dstEntity.setFkSourceEntity(srcEntity.getKey());
			if (RecipeConfiguration.separateControlRecipeFromMasterRecipe()) {
				dstEntity.setActivitySet(RecipeActivitySetHelper.copyActivitySet(srcEntity, dstEntity));
			}
		}
	}
	
	/**
	 * Determine if a recipe entity is responsible for deleting the ActivitySet associated to the database row.
	 * 
	 */
	public static boolean activitySetToDelete(IRecipeEntityWithWorkFlow recipeEntity) {
		final S88StructureType s88StructureType = recipeEntity.getS88StructureType();
		// A null structure type, or any type other than the three handled, raises
		// MESRuntimeException instead of returning false.
		if (s88StructureType == null) {
			throw new MESRuntimeException("Cannot determine structure type of entity " + recipeEntity);
		}
		switch (s88StructureType) {
		case MASTER_RECIPE:
			return true;
		case CONTROL_RECIPE:
			// For a control recipe the answer follows the separation setting, so deleteActivitySet
			// leaves the activity set in place when separation is off.
			return RecipeConfiguration.separateControlRecipeFromMasterRecipe();
		case CUSTOM_BUILDING_BLOCK:
			return true;
		default:
			throw new MESRuntimeException("Unknown structure type " + s88StructureType);
		}
	}

	
	/**
	 * Delete Activity Set from database.
	 */
	public static void deleteActivitySet(final IRecipeEntityWithWorkFlow recipeEntity, final Time trxTime, final String comment,
			final AccessPrivilege accessPrivilege) throws DatasweepException {
		// Nothing is deleted when the entity is not responsible for its activity set or has none.
		if (activitySetToDelete(recipeEntity)) {
			final ActivitySet activitySet = recipeEntity.getActivitySet();

			if (activitySet != null) {
				if (LOGGER.isDebugEnabled()) {
					LOGGER.debug("Deleting ActivitySet '" + activitySet.getName() + "' of "
							+ "entity '" + recipeEntity.getName() + "'");
				}
				activitySet.Delete(trxTime, comment, accessPrivilege);
			}
		}
	}

	/*
	 * Deletes all runtime operations of the given operation.
	 */
	static void deleteAllRtOperations(final IMESOperation operation, final Time trxTime, final String comment,
			final AccessPrivilege accessPrivilege) throws DatasweepException {
		// The null argument is passed through as given. Each runtime operation is then deleted one
		// by one with the same time, comment and privilege.
		final List<IMESRtOperation> rtOperations = ServiceFactory.getService(IS88ExecutionService.class).getAllRtOperations(operation,
				null);
		for (final IMESRtOperation rtOperation : rtOperations) {
			rtOperation.Delete(trxTime, comment, accessPrivilege);
		}
	}

	/**
	 * Example: an IParameterizableRootEntity of class Foo, named Mix, with extended revision 2 and
	 * key 17 gives "Foo Mix.2 key=17". Entities that are not root entities skip the ".revision"
	 * part.
	 */
	public static String toString(IParameterizableEntity instance) {
		StringBuilder builder = new StringBuilder();
		
		builder.append(instance.getClass().getSimpleName());
		builder.append(" ");
		builder.append(instance.getName());
		
		if (instance instanceof IParameterizableRootEntity) {
			builder.append(".");
			builder.append(((IParameterizableRootEntity) instance).getExtendedRevision());
		}
		
		builder.append(" key=");
		builder.append(instance.getKey());

		return builder.toString();
	}
	
	/**
	 * 
	 * @param recipeEntity must not be null
	 * @param underlyingCustomBB may be null
	 */
	public static void deriveRecipeEntityFromCustomBuildingBlock(IRecipeEntity recipeEntity, IBuildingBlockTemplate underlyingCustomBB) {
		// Either all five derivation fields are taken from the template, with the current server
		// time as the timestamp, or all five are cleared. This keeps them consistent with each
		// other.
		if (underlyingCustomBB != null) {
			recipeEntity.setDerivedFromCustom(underlyingCustomBB.getName());
			recipeEntity.setRevisionOfCustomBB(underlyingCustomBB.getRevision());
			recipeEntity.setShortDescrOfCustomBB(underlyingCustomBB.getShortDescription());
			recipeEntity.setBbStatusOfCustomBB(underlyingCustomBB.getBbStatus());
			recipeEntity.setDerivedFromTimestamp(PCContext.getCurrentServerTime());
		} else {
			recipeEntity.setDerivedFromCustom(null);
			recipeEntity.setRevisionOfCustomBB(null);
			recipeEntity.setShortDescrOfCustomBB(null);
			recipeEntity.setBbStatusOfCustomBB(null);
			recipeEntity.setDerivedFromTimestamp(null);
		}
	}

	/**
	 * A null name returns null without touching the filter. Otherwise the caller's filter is
	 * modified, and when several objects match, the first one from the iterator is returned.
	 */
	public static ILibraryEntity getBuildingBlockByUniqueName(ILibraryEntityFilter filter, String name) {
		if (name == null) {
			return null;
		} else {
			try {
				filter.forUniqueNameEqualTo(name);
			} catch (DatasweepException e) {
				throw new MESRuntimeException("Error when filtering library entity for name: " + name, e);
			}
			Collection<ILibraryEntity> buildingBlocks = filter.getFilteredObjects();
			if (buildingBlocks.size() > 0) {
				return buildingBlocks.iterator().next();
			} else {
				return null;
			}
		}
	}

	public static ILibraryEntity getRecipeLibByUniqueName(HierarchyLevel hierarchyLevel, String name) {
		// Only these four levels are handled; any other level falls through to
		// IllegalArgumentException. A null level throws NullPointerException at the switch.
		switch (hierarchyLevel) {
		case PHASE:
			return getPhaseLibByUniqueName(name);
		case OPERATION:
			return getOperationLibByUniqueName(name);
		case UNIT_PROCEDURE:
			return getUnitProcedureLibByUniqueName(name);
		case PROCEDURE:
			return getProcedureLibByUniqueName(name);
		}

		throw new IllegalArgumentException("Unknown hierarchyLevel: " + hierarchyLevel);
	}

	/**
	 * Only phase libraries go through the cache; the other levels query on every call.
	 */
	public static IMESPhaseLib getPhaseLibByUniqueName(final String name) {
		IMESPhaseLib retValue = PHASE_LIB_CACHE.get(name);
		if (retValue == null) {
			retValue = (IMESPhaseLib) getBuildingBlockByUniqueName(new MESPhaseLibFilter(), name);
			PHASE_LIB_CACHE.put(name, retValue);
		}
		return retValue;
	}

	public static IMESOperationLib getOperationLibByUniqueName(String name) {
		return (IMESOperationLib) getBuildingBlockByUniqueName(new MESOperationLibFilter(), name);
	}

	public static IMESUnitProcedureLib getUnitProcedureLibByUniqueName(String name) {
		return (IMESUnitProcedureLib) getBuildingBlockByUniqueName(new MESUnitProcedureLibFilter(), name);
	}

	public static IMESProcedureLib getProcedureLibByUniqueName(String name) {
		return (IMESProcedureLib) getBuildingBlockByUniqueName(new MESProcedureLibFilter(), name);
	}

	/**
	 * A null libRevision adds no revision condition, so the first match of any revision with that
	 * name is returned. In that case the error message shows the name followed by ".null".
	 */
	public static ILibraryEntity getBuildingBlockByNameAndRevision(ILibraryEntityFilter filter, String libName,
			String libRevision) {
		try {
			// libRevision may be null
			filter.forNameEqualTo(libName);
			if (libRevision != null) {
				filter.forRevisionEqualTo(libRevision);
			}
		} catch (DatasweepException e) {
			throw new MESRuntimeException("Error when filtering library entity for name: " + libName + "." + libRevision, e);
		}
		Collection<ILibraryEntity> buildingBlocks = filter.getFilteredObjects();
		if (buildingBlocks.size() > 0) {
			return buildingBlocks.iterator().next();
		} else {
			return null;
		}
	}

	/**
	 * A null entity is rejected. An entity with no underlying building block gets a new, empty,
	 * modifiable list.
	 */
	public static List<IBuildingBlockOutputDescriptor> getOutputDescriptorsOfUnderlyingBuildingBlock(IRecipeEntity re) {
		if (re == null) {
			throw new MESRuntimeException("given recipe entity is null");
		}
		if (re.getEntityDerivedFrom() != null) {
			return re.getEntityDerivedFrom().getOutputDescriptors();
		} else {
			return new ArrayList<IBuildingBlockOutputDescriptor>();
		}
	}

	/**
	 * Returns an entry for every given entity, including new ones that have an empty list, so
	 * callers can use get without a null check. Only saved entities are queried. Rows are matched
	 * back by the type and key values read from the two named columns, and each row becomes a T
	 * through its constructor that takes a single ATRow.
	 */
	@SuppressWarnings("unchecked")
	public static <T extends MESATObject> Map<RecipeEntityIdentifier, List<T>> getDependentObjectsBySoftlink(
			Class<T> clazz, Collection<? extends IParameterizableEntity> recipeEntities,
			String entityKeyColumnName, String entityTypeColumnName) throws DatasweepException {
		// 1) collect parent keys and init results
		List<Long> entityKeys = new ArrayList<Long>();
		Map<RecipeEntityIdentifier, List<T>> results = new HashMap<RecipeEntityIdentifier, List<T>>();

		for (IParameterizableEntity recipeEntity : recipeEntities) {
			results.put(RecipeParameterHelper.createEntityIdentifier(recipeEntity), new ArrayList<T>());
			if (!recipeEntity.isNew()) {
				entityKeys.add(recipeEntity.getKey());
			}
		}

		// When every entity is new there is nothing to query, so each entry stays empty.
		if (entityKeys.isEmpty()) {
			return results;
		}

		// 2) get dependent objects
		final MESATObject template = ReflectionUtility.createObject(clazz);
		final ATRowFilter filter = PCContext.getFunctions().createATRowFilter(template.getATDefinitionName());
		// Searches on the entity key column, with the collected keys as the values.
		filter.addSearchBy(entityKeyColumnName, (short) 7, (short) 2, entityKeys);
		filter.addOrderBy((short) 5, (short) 1);
		// After the preceding ordering, rows are also ordered by the X_creationSeqIndex column,
		// and each list keeps that order as rows are appended.
		filter.addOrderATColumnBy("X_creationSeqIndex", (short) 1);

		final List<ATRow> rows = (List<ATRow>) filter.exec(false);
		
		final Class<?>[] parameterTypes = new Class[] {ATRow.class};
		
		for (final ATRow row : rows) {
			// The query matches on keys only, so a row can carry a key that was requested under a
			// different type. Such a row, or any row whose type and key pair was not requested, is
			// skipped.
			final List<T> entitiesOfRecipe = results.get(RecipeParameterHelper.createEntityIdentifier((String) row
					.getValue(entityTypeColumnName), ((Long) row.getValue(entityKeyColumnName)).longValue()));
			if (entitiesOfRecipe == null) {
				continue;
			}

			// clazz must have a constructor that takes exactly one ATRow argument, otherwise the
			// reflective call fails.
			entitiesOfRecipe.add(ReflectionUtility.createObject(clazz, parameterTypes, new Object[] {row}));
		}

		return results;
	}

	/**
	 * Every element is checked before the cast. A null element fails, because isInstance(null) is
	 * false, and an empty list passes. The same list instance is returned, not a copy.
	 */
	public static <T> List<T> castList(List<?> params, Class<T> class1) {
		for (Object object : params) {
			if (!class1.isInstance(object)) {
				throw new MESRuntimeException("element " + object + " is not an instance of " + class1.getSimpleName());
			}
		}
		return (List<T>) params;
	}

	public static SourceGroupInfo getSourceGroupInfo(IRecipeEntityWithGroupInfoGenerated target) {
		// Builds a snapshot of the six group fields as they currently stand.
		return new SourceGroupInfo(target.getGroupName(), target.getGroupRevision(), target
				.getGroupShortDescription(), target.getGroupBBStatus(), target.getGroupTimestamp(), target
				.getGroupOrigEntityName());
	}

	public static void setSourceGroupInfo(IRecipeEntityWithGroupInfoGenerated entity, SourceGroupInfo sourceGroupInfo){
		// Logging happens only when existing group info is being replaced, and the old snapshot is
		// built only when info logging is enabled.
		if (entity.getGroupName() != null) {
			if (LOGGER.isInfoEnabled()) {
				SourceGroupInfo oldSourceGroupInfo = getSourceGroupInfo(entity);
				LOGGER.info("Replacing source group info of " + entity + " from " + oldSourceGroupInfo + " to "
						+ sourceGroupInfo);
			}
		}

		// Building block values come from the nested SourceCustomBuildingBlockInfo, while the
		// original element name comes from the group info itself. A null argument clears all six
		// fields.
		if (sourceGroupInfo != null) {
			SourceCustomBuildingBlockInfo sourceCustomBuildingBlockInfo = sourceGroupInfo
					.getSourceCustomBuildingBlockInfo();
			
			entity.setGroupBBStatus(sourceCustomBuildingBlockInfo.getBBStatusChoiceValue());
			entity.setGroupName(sourceCustomBuildingBlockInfo.getName());
			entity.setGroupOrigEntityName(sourceGroupInfo.getOriginalElementName());
			entity.setGroupRevision(sourceCustomBuildingBlockInfo.getRevision());
			entity.setGroupShortDescription(sourceCustomBuildingBlockInfo.getShortDescription());
			entity.setGroupTimestamp(sourceCustomBuildingBlockInfo.getDerivedFromTimeStamp());
		}
		else {
			entity.setGroupBBStatus(null);
			entity.setGroupName(null);
			entity.setGroupOrigEntityName(null);
			entity.setGroupRevision(null);
			entity.setGroupShortDescription(null);
			entity.setGroupTimestamp(null);
		}
	}
	
}
