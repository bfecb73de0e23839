/*
 * Implements the recipe persistence service: it creates, loads, saves, copies, expands, deletes
 * and compares recipe structure models, and records status history for custom building blocks.
 * Most public methods check the model's kind and then hand off to the compact-model,
 * expanded-model or common persistence helpers, or to a separate loader for control recipes.
 * Loading tries the compact representation first and falls back to the expanded one when that
 * returns null. Saving uses the compact path only while the static flag is set and the compact
 * helper accepts the model. Status changes of custom building blocks and the creation of new ones
 * write a version-history record through the version history service.
 */
package com.talvaria.mes.apps.recipeeditor.impl.hierarchy.persistence;

import com.datasweep.compatibility.client.DatasweepException;
import com.datasweep.compatibility.client.Part;
import com.datasweep.compatibility.client.Transition;
import com.datasweep.compatibility.ui.Time;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.IMasterRecipeStructureModel;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.IRecipeElement;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.IRecipeStructureHeader;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.IRecipeStructureModel;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.RecipeStructureType;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.check.fw.ICheckMessage;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.persistence.IRecipePersistenceService;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.persistence.IRecipeStructureDescriptor;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.persistence.IRecipeStructureFindingContainer;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.persistence.RecipeStructureDescriptor;
import com.talvaria.mes.apps.recipeeditor.impl.hierarchy.EntityAccessor;
import com.talvaria.mes.apps.recipeeditor.impl.hierarchy.RecipeStructureModelFactory;
import com.talvaria.mes.apps.recipeeditor.impl.hierarchy.comparison.RecipeStructureComparator;
import com.talvaria.mes.apps.recipeeditor.impl.hierarchy.helper.RecipeStructureIsomorphismChecker;
import com.talvaria.mes.apps.recipeeditor.impl.hierarchy.persistence.pev.RecipeStructureLoaderControlRecipeModel;
import com.talvaria.mes.clientfw.grapheditor.ifc.factory.SingletonProviderGraphEditor;
import com.talvaria.mes.commons.base.ifc.exceptions.MESException;
import com.talvaria.mes.commons.base.ifc.exceptions.MESRuntimeException;
import com.talvaria.mes.commons.base.ifc.i18n.I18nMessageUtility;
import com.talvaria.mes.commons.base.ifc.services.PCContext;
import com.talvaria.mes.commons.base.ifc.services.ServiceFactory;
import com.talvaria.mes.commons.base.ifc.services.Transactional;
import com.talvaria.mes.commons.base.ifc.sql.DataBaseUtility;
import com.talvaria.mes.commons.base.ifc.utility.AutoTimeMeasurementUtility;
import com.talvaria.mes.commons.base.ifc.utility.Pair;
import com.talvaria.mes.commons.deviation.ifc.IESignatureExecutor;
import com.talvaria.mes.commons.deviation.ifc.IMESSignature;
import com.talvaria.mes.services.commons.ifc.versionhistory.IMESVersionHistory;
import com.talvaria.mes.services.commons.ifc.versionhistory.IMESVersionHistoryFilter;
import com.talvaria.mes.services.commons.ifc.versionhistory.IVersionHistoryService;
import com.talvaria.mes.services.s88.ifc.HierarchyLevel;
import com.talvaria.mes.services.s88.ifc.ILibraryEntity;
import com.talvaria.mes.services.s88.ifc.IParameterizableEntity;
import com.talvaria.mes.services.s88.ifc.IS88LibraryService;
import com.talvaria.mes.services.s88.ifc.IS88StructureDescriptor;
import com.talvaria.mes.services.s88.ifc.S88StructureType;
import com.talvaria.mes.services.s88.ifc.library.AttributesForCustomLibraryEntity;
import com.talvaria.mes.services.s88.ifc.library.BuildingBlockStatus;
import com.talvaria.mes.services.s88.ifc.library.IBuildingBlockTemplate;
import com.talvaria.mes.services.s88.ifc.recipe.IMESERPBomHeader;
import com.talvaria.mes.services.s88.ifc.recipe.IMESMasterRecipe;
import com.talvaria.mes.services.s88.ifc.recipe.compact.ICompactS88Structure;

import java.util.List;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.apache.log4j.Level;

public class RecipePersistenceService implements IRecipePersistenceService {

	private static final Log LOGGER = LogFactory.getLog(RecipePersistenceService.class);

	private static final String TRYING_TO_LOAD_EXPANDED_REPRESENTATION_INFO = "trying to load expanded representation";

	/**
	 * Looked up once, when the class is initialised, and shared by every instance for the
	 * building-block history records and filters.
	 */
	private static final IVersionHistoryService VERSION_HISTORY_SERVICE =
		ServiceFactory.getService(IVersionHistoryService.class);

	static {
		// Runs once per class load, so the graph editor has this layer registered before any model
		// of this service is built.
		SingletonProviderGraphEditor.getLayerFactory().createLayer("WF", "Workflow");
	}

	@Override
	public IMasterRecipeStructureModel createMasterRecipeModel(String name, Part producedMaterial,
			IMasterRecipeStructureModel.MasterRecipeSubType subType) {
		return RecipeStructureModelFactory.createMasterRecipeModel(name, producedMaterial, subType);
	}

	@Override
	public IMasterRecipeStructureModel createMasterRecipeModel(String name, IMESERPBomHeader mesERPBomHeader,
			IMasterRecipeStructureModel.MasterRecipeSubType subType) {
		return RecipeStructureModelFactory.createMasterRecipeModel(name, mesERPBomHeader, subType);
	}

	/**
	 * Convenience overload that always uses the BATCH sub type.
	 */
	public IMasterRecipeStructureModel createMasterRecipeModel(String name, Part producedMaterial) {
		return createMasterRecipeModel(name, producedMaterial, IMasterRecipeStructureModel.MasterRecipeSubType.BATCH);
	}

	/**
	 * Same BATCH default as the overload above, for a model based on an ERP BOM header instead of
	 * a produced material.
	 */
	public IMasterRecipeStructureModel createMasterRecipeModel(String name, IMESERPBomHeader mesERPBomHeader) {
		return createMasterRecipeModel(name, mesERPBomHeader, IMasterRecipeStructureModel.MasterRecipeSubType.BATCH);
	}

	@Override
	public IRecipeStructureModel createWorkflowModel(String name) {
		return RecipeStructureModelFactory.createWorkflowModel(name);
	}

	@Override
	public IRecipeStructureModel createCustomBuildingBlock(AttributesForCustomLibraryEntity attributesForNewEntity,
			HierarchyLevel buildingBlockLevel) {
		// The descriptor is built from the attributes before the type is set. The caller's
		// attributes object is then changed in place to the custom type, and that changed object
		// is what the new model receives.
		IRecipeStructureDescriptor descr = RecipeStructureDescriptor.createBuildingBlockDescriptor(attributesForNewEntity, buildingBlockLevel);
		attributesForNewEntity.setBuildingBlockType(IBuildingBlockTemplate.BB_TYPE_CUSTOM_VALUE);
		IRecipeStructureModel newRecipeStructureModel =
			RecipeStructureModelFactory.createCustomBuildingBlockModel(descr, attributesForNewEntity);
		return newRecipeStructureModel;
	}

	@Override
	@Transactional
	public void saveRecipeStructureModel(IRecipeStructureModel recipeStructureModel)
			throws DatasweepException, MESException {
		// System building blocks are refused with a runtime exception before the duplicate check
		// or any write takes place.
		if (recipeStructureModel.isSystemBuildingBlock()) {
			throw new MESRuntimeException("Cannot update system BBs with this service!");
		}
		RecipePersistenceHelperCommon.assertNoDuplicatesExistInDB(recipeStructureModel);
		// Both flags are read before the model is saved, so whether a DRAFT history entry is
		// written depends on the state the model had when it was passed in, not on its state
		// afterwards.
		boolean isCustomBuildingBlock = recipeStructureModel.isCustomBuildingBlock();
		boolean isNew = recipeStructureModel.isNew();
		// Compact saving needs two things: the class-wide flag must be set and the compact helper
		// must accept this particular model. If either is false, the expanded helper saves the
		// model.
		if (isCompactRepresentationUsed()
				&& RecipePersistenceHelperCompactModel.canSaveRecipeStructureModel(recipeStructureModel)) {
			RecipePersistenceHelperCompactModel.saveRecipeStructureModel(recipeStructureModel);
		} else {
			RecipePersistenceHelperExpandedModel.saveRecipeStructureModel(recipeStructureModel);
		}
		// Only a custom building block saved for the first time gets a history entry, from no
		// status to DRAFT. The key is read after the save.
		if (isCustomBuildingBlock && isNew) {
			createBuildingBlockStatusHistoryEntryAndSave(recipeStructureModel.getKey(),
				recipeStructureModel.getRootLevel(), null, BuildingBlockStatus.DRAFT,
				PCContext.getCurrentServerTime(), null);
		}
	}

	@Override
	@Transactional
	public void saveRecipeStructureModelAs(IRecipeStructureModel recipeStructureModel, String newName)
			throws DatasweepException, MESException {
		final RecipeStructureType structureType = recipeStructureModel.getStructureType();
		// Each supported type goes to its own save-as routine. Any other type, such as a control
		// recipe, is rejected with IllegalArgumentException.
		switch (structureType) {
			case MASTER_RECIPE:
				saveMasterRecipeAs(recipeStructureModel, newName);
				break;
			case WORKFLOW:
				saveWorkflowAs(recipeStructureModel, newName);
				break;
			case BUILDING_BLOCK:
				saveBuildingBlockAs(recipeStructureModel, newName);
				break;
			default:
				throw new IllegalArgumentException("unsupported recipe structure type for save-as: " + structureType);
		}
	}

	private void saveBuildingBlockAs(IRecipeStructureModel recipeStructureModel, String newName)
			throws DatasweepException, MESException {
		// Asks the helper for the revision the copy should carry under the new name. Then it takes
		// the current header attributes, swaps in the new name and revision, and saves everything
		// through the building-block-as-custom path.
		String newRevision =
			RecipePersistenceHelperCommon.determineNewRevisionForCustomBuildingBlock(recipeStructureModel,
				newName);
		AttributesForCustomLibraryEntity attributesOfCustomBB =
			getHeaderAttributesOfCustomBuildingBlock(recipeStructureModel);
		attributesOfCustomBB.setName(newName);
		attributesOfCustomBB.setRevision(newRevision);
		saveBuildingBlockAsCustomBB(recipeStructureModel, attributesOfCustomBB);
	}

	@Override
	@Transactional
	public boolean expandRecipeStructureModel(IRecipeStructureModel recipeStructureModel)
			throws DatasweepException,
			MESException {
		// Only master recipes and workflows can be expanded; any other model raises
		// IllegalArgumentException instead of returning false.
		if (!recipeStructureModel.isRecipeMasterForOrderCreation()) {
			throw new IllegalArgumentException("master recipe or workflow expected for expansion");
		}
		return RecipePersistenceHelperExpandedModel.expand(recipeStructureModel);
	}

	/**
	 * Alias that goes through the same type check as expandRecipeStructureModel, so a non-master
	 * model is rejected here too.
	 */
	@Transactional
	public boolean expandMasterRecipe(IRecipeStructureModel recipeStructureModel)
			throws DatasweepException,
			MESException {
		return expandRecipeStructureModel(recipeStructureModel);
	}

	/**
	 * Alias identical to expandMasterRecipe. The workflow check lives in the shared type test, not
	 * in this name.
	 */
	@Transactional
	public boolean expandWorkflow(IRecipeStructureModel recipeStructureModel)
			throws DatasweepException,
			MESException {
		return expandRecipeStructureModel(recipeStructureModel);
	}

	@Override
	public boolean isExpanded(IRecipeStructureModel recipeStructureModel) {
		// Unlike the expansion itself, this query returns false for models other than master
		// recipes or workflows instead of throwing.
		if (!recipeStructureModel.isRecipeMasterForOrderCreation()) {
			return false;
		}
		return RecipePersistenceHelperExpandedModel.hasExpandedRepresentation(recipeStructureModel);
	}

	@Override
	public boolean isExpansionPossible(IRecipeStructureModel recipeStructureModel) {
		// Same type filter as isExpanded. For master recipes and workflows the expanded helper
		// decides.
		if (!recipeStructureModel.isRecipeMasterForOrderCreation()) {
			return false;
		}
		return RecipePersistenceHelperExpandedModel.isExpansionPossible(recipeStructureModel);
	}

	/**
	 * Passes through the count returned by the expanded helper.
	 */
	public int deleteObsoleteExpandedRepresentations() throws DatasweepException {
		return RecipePersistenceHelperExpandedModel.deleteObsoleteExpandedRepresentations();
	}

	@Override
	@Transactional
	public void saveMasterRecipeAs(IRecipeStructureModel recipeStructureModel, String newName)
			throws DatasweepException,
			MESException {
		// The master-recipe check is stricter than the shared one in the private save-as routine,
		// which would also let workflows through.
		if (!recipeStructureModel.isMasterRecipe()) {
			throw new IllegalArgumentException("can only be applied to master recipes");
		}
		saveRecipeStructureModelAsWithDefaultInitialVersion(recipeStructureModel, newName);
	}

	@Override
	@Transactional
	public void saveWorkflowAs(IRecipeStructureModel recipeStructureModel, String newName)
			throws DatasweepException,
			MESException {
		// Mirror of saveMasterRecipeAs for workflows, with the same shared save-as path behind it.
		if (!recipeStructureModel.isWorkflow()) {
			throw new IllegalArgumentException("can only be applied to workflows");
		}
		saveRecipeStructureModelAsWithDefaultInitialVersion(recipeStructureModel, newName);
	}

	private void saveRecipeStructureModelAsWithDefaultInitialVersion(IRecipeStructureModel recipeStructureModel,
			String newName)
			throws DatasweepException, MESException {
		// Copies the S88 entities and then renames and saves through saveRecipeStructureModel. The
		// duplicate check and the choice between compact and expanded saving therefore apply to
		// the copy as well.
		if (!recipeStructureModel.isRecipeMasterForOrderCreation()) {
			throw new IllegalArgumentException("can only be applied to master recipes or workflows");
		}
		RecipePersistenceHelperCommon.dump(recipeStructureModel, "Before copy");
		new RecipeStructureS88EntityCopier(recipeStructureModel).copyS88Entities();
		recipeStructureModel.setName(newName);
		saveRecipeStructureModel(recipeStructureModel);
	}

	@Override
	public List<IRecipeStructureHeader> changeStatusOfMasterRecipe(IRecipeStructureModel recipeStructureModel, 
			Transition statusChangeTransition, Time validFrom, Time validTo,
			IESignatureExecutor signatureExecutor) throws DatasweepException, MESException {
		// Passes true as the last argument. The workflow variant below calls this method, so both
		// go through the same versioning path with that flag.
		return RecipeVersioningStatusChangeHelper.changeStatusOfVersionControlledRecipeStructure(
				recipeStructureModel, statusChangeTransition, validFrom, validTo, signatureExecutor, true);
	}

	@Override
	public List<IRecipeStructureHeader> changeStatusOfWorkflow(IRecipeStructureModel recipeStructureModel, 
			Transition statusChangeTransition, Time validFrom, Time validTo,
			IESignatureExecutor eSignatureExecutor) throws DatasweepException, MESException {
		return changeStatusOfMasterRecipe(recipeStructureModel, statusChangeTransition, validFrom, validTo, eSignatureExecutor);
	}

	@Override
	public IRecipeStructureModel loadRecipeStructureModel(IRecipeStructureDescriptor recipeStructureDescriptor)
			throws DatasweepException,
			MESException {
		// Control recipes bypass the compact and expanded helpers entirely and use their own
		// loader.
		if (recipeStructureDescriptor.getType() == RecipeStructureType.CONTROL_RECIPE) {
			return RecipeStructureLoaderControlRecipeModel.load(recipeStructureDescriptor);
		}
		IRecipeStructureModel recipeStructureModel =
			RecipePersistenceHelperCompactModel
				.loadRecipeStructureModel(recipeStructureDescriptor);
		// A null from the compact helper means no compact representation was found, so the
		// expanded representation is tried next and its result is returned as is.
		if (recipeStructureModel != null) {
			return recipeStructureModel;
		}
		LOGGER.info(TRYING_TO_LOAD_EXPANDED_REPRESENTATION_INFO);
		return RecipePersistenceHelperExpandedModel
			.loadRecipeStructureModel(recipeStructureDescriptor);
	}

	@Override
	public IRecipeStructureModel loadRecipeStructureModel(long key, HierarchyLevel rootLevel,
			RecipeStructureType recipeStructureType)
			throws DatasweepException, MESException {
		// Delegates with no findings container.
		return loadRecipeStructureModel(key, rootLevel, recipeStructureType, null);
	}

	@Override
	public IRecipeStructureModel loadRecipeStructureModel(long key, HierarchyLevel rootLevel,
			RecipeStructureType recipeStructureType, IRecipeStructureFindingContainer findingsList)
			throws DatasweepException, MESException {
		// Negative keys are rejected. A key of zero is still passed on to the loaders.
		if (key < 0) {
			throw new MESRuntimeException("cannot load model with key " + key);
		}
		if (recipeStructureType == RecipeStructureType.CONTROL_RECIPE) {
			return RecipeStructureLoaderControlRecipeModel.load(key);
		}

		IRecipeStructureModel recipeStructureModel =
			RecipePersistenceHelperCompactModel
				.loadRecipeStructureModel(key, rootLevel, recipeStructureType, findingsList);

		if (recipeStructureModel != null) {
			return recipeStructureModel;
		}

		// The timer covers only the expanded fallback and is reported at DEBUG level. It is closed
		// when the try block returns, even if the load throws.
		try (AutoTimeMeasurementUtility autoTimeMeasurementUtility =
			new AutoTimeMeasurementUtility(
				"Loading expanded representation",
				Level.DEBUG)) {
			LOGGER.info(TRYING_TO_LOAD_EXPANDED_REPRESENTATION_INFO);
			return RecipePersistenceHelperExpandedModel
				.loadRecipeStructureModel(key, rootLevel, recipeStructureType);
		}
	}

	@Override
	public IRecipeStructureModel loadRecipeStructureModel(IS88StructureDescriptor s88StructureDescriptor)
			throws DatasweepException,
			MESException {
		// Checked against the S88 structure type of the descriptor, not the recipe structure type
		// used by the other overloads.
		if (s88StructureDescriptor.getStructureType() == S88StructureType.CONTROL_RECIPE) {
			return RecipeStructureLoaderControlRecipeModel.load(s88StructureDescriptor);
		}

		IRecipeStructureModel recipeStructureModel =
			RecipePersistenceHelperCompactModel.loadRecipeStructureModel(s88StructureDescriptor, null);
		if (recipeStructureModel != null) {
			return recipeStructureModel;
		}
		LOGGER.info(TRYING_TO_LOAD_EXPANDED_REPRESENTATION_INFO);
		return RecipePersistenceHelperExpandedModel.loadRecipeStructureModel(s88StructureDescriptor);
	}

	@Override
	public boolean existsRecipeStructureModel(IRecipeStructureDescriptor recipeStructureDescriptor)
			throws DatasweepException {
		return RecipePersistenceHelperCommon.existsRecipeStructureModel(recipeStructureDescriptor);
	}

	@Override
	@Transactional
	public void deleteRecipeStructureModel(IRecipeStructureModel recipeStructureModel)
			throws DatasweepException {
		RecipePersistenceHelperCommon.dump(recipeStructureModel, "Before delete");
		// A key of zero or less returns straight away without touching the database, and the
		// "After delete" dump is skipped as well.
		if (!(recipeStructureModel.getKey() > 0)) {
			return;
		}
		// Master recipes and workflows take the fast delete by key and return early. Only
		// building-block models reach the dump after deletion.
		if (recipeStructureModel.isRecipeMasterForOrderCreation()) {
			RecipePersistenceHelperExpandedModel.fastDeleteMasterRecipeBasedModel(recipeStructureModel.getKey());
			return;
		} else if (RecipePersistenceHelperCommon.hasExpandedRepresentation(recipeStructureModel)) {
			RecipePersistenceHelperExpandedModel.deleteRecipeStructureModel(recipeStructureModel);
		} else {
			RecipePersistenceHelperCompactModel.deleteRecipeStructureModel(recipeStructureModel);
		}
		RecipePersistenceHelperCommon.dump(recipeStructureModel, "After delete");
	}

	@Transactional
	public void deleteRecipeStructureModel(long key, HierarchyLevel rootLevel,
			RecipeStructureType recipeStructureType)
			throws DatasweepException {
		// Deleting by key picks the path from the given type alone, without loading anything
		// first, for master recipes and workflows.
		if (recipeStructureType == RecipeStructureType.MASTER_RECIPE
				|| recipeStructureType == RecipeStructureType.WORKFLOW) {
			RecipePersistenceHelperExpandedModel.fastDeleteMasterRecipeBasedModel(key);
			return;
		}
		// A building block with no expanded representation is deleted by key through the compact
		// helper. Every other case loads the model and then uses the model-based delete above.
		if (recipeStructureType == RecipeStructureType.BUILDING_BLOCK &&
				!RecipePersistenceHelperCommon.hasBuildingBlockExpandedRepresentation(key, rootLevel)) {
			RecipePersistenceHelperCompactModel.deleteCustomBuildingBlock(key, rootLevel);
		} else {
			IRecipeStructureModel recipeStructureModel;
			try {
				// The load can throw MESException, which this method does not declare, so it is
				// wrapped in a runtime exception.
				recipeStructureModel = loadRecipeStructureModel(key, rootLevel, recipeStructureType);
			} catch (MESException e) {
				throw new MESRuntimeException(e);
			}
			deleteRecipeStructureModel(recipeStructureModel);
		}
	}

	@Override
	public void deleteReferencedTransientPCObjectsFromCache(IRecipeStructureModel recipeStructureModel)
			throws DatasweepException {
		// Only master recipes are handled. For them, the root element's entity is deleted only
		// while it is still new, so entities already stored stay untouched.
		if (!recipeStructureModel.isMasterRecipe()) {
			return;
		}
		final IParameterizableEntity entity =
			RecipeStructureModifier.getEntityOfElement(recipeStructureModel.getRootElement());
		if (entity.isNew()) {
			entity.Delete(null, null, PCContext.getDefaultAccessPrivilege());
		}
	}

	@Override
	public List<ICheckMessage> checkRecipeStructureModel(IRecipeStructureModel recipeStructureModel) {
		return RecipePersistenceHelperCommon.checkRecipeStructureModel(recipeStructureModel);
	}

	public IRecipeStructureModel createCustomBuildingBlockFromSubStructure(IRecipeElement subStructureRootElement,
			AttributesForCustomLibraryEntity attributesForNewEntity) {
		// Builds a transient model with null as the third argument. Nothing is saved here and no
		// history entry is written.
		return RecipePersistenceHelperCommon
			.createTransientCustomBuildingBlockModelFromSubStructure(subStructureRootElement, attributesForNewEntity,
				null);
	}

	@Override
	@Transactional
	public IRecipeStructureModel saveRecipeElementAsCustomBuildingBlock(IRecipeElement recipeElement,
			AttributesForCustomLibraryEntity attributesForNewEntity, IBuildingBlockTemplate orgBuildingBlock)
			throws DatasweepException, MESException {
		IRecipeStructureModel newRecipeStructureModel;
		// Unlike saveRecipeStructureModel, this chooses the helper by the flag alone, without
		// asking whether the compact helper can save the result.
		if (isCompactRepresentationUsed()) {
			newRecipeStructureModel = RecipePersistenceHelperCompactModel
				.saveRecipeElementAsCustomBuildingBlock(recipeElement, attributesForNewEntity,
					orgBuildingBlock);
		} else {
			newRecipeStructureModel = RecipePersistenceHelperExpandedModel
				.saveRecipeElementAsCustomBuildingBlock(recipeElement, attributesForNewEntity, orgBuildingBlock);
		}
		// Every model saved this way gets a DRAFT history entry. The key comes from the new model
		// and the level from the source element.
		createBuildingBlockStatusHistoryEntryAndSave(newRecipeStructureModel.getKey(),
			recipeElement.getLevel(), null, BuildingBlockStatus.DRAFT,
			PCContext.getCurrentServerTime(), null);
		return newRecipeStructureModel;
	}

	@Override
	public IBuildingBlockTemplate getHeaderOfCustomBuildingBlock(String cbbName, String cbbRevision,
			HierarchyLevel level) {
		// The library service is looked up on each call. The header is found by name, revision and
		// level together.
		final IS88LibraryService s88LibService =
			ServiceFactory.getService(IS88LibraryService.class);
		IBuildingBlockTemplate bb =
			s88LibService.getBuildingBlockTemplateByNameRevision(cbbName, cbbRevision, level);
		return bb;
	}

	@Override
	public AttributesForCustomLibraryEntity getHeaderAttributesOfCustomBuildingBlock(IRecipeStructureModel customBB) {
		// The check accepts any building block model, not only custom ones, and also rejects null.
		if (customBB == null || !customBB.isBuildingBlock()) {
			throw new IllegalArgumentException("customBB must be a custom building block");
		}
		IBuildingBlockTemplate headerEntityOfCustomBuildingBlock =
			RecipePersistenceHelperCommon.getHeaderEntityOfCustomBuildingBlockStructure(customBB);
		return AttributesForCustomLibraryEntity
			.createAttributesForLibraryEntity(headerEntityOfCustomBuildingBlock);
	}

	@Override
	public void updateHeaderAttributesOfCustomBuildingBlock(IRecipeStructureModel customBB,
			AttributesForCustomLibraryEntity attributesForExistingEntity) {
		RecipePersistenceHelperCommon.updateHeaderAttributesOfCustomBuildingBlock(customBB,
			attributesForExistingEntity);
	}

	@Override
	public void saveBuildingBlockAsCustomBB(IRecipeStructureModel recipeStructureModel,
			AttributesForCustomLibraryEntity attributesForNewEntity)
			throws DatasweepException, MESException {
		if (!recipeStructureModel.isBuildingBlock()) {
			throw new IllegalArgumentException("recipeStructureModel must be a building block");
		}
		RecipePersistenceHelperCommon.dump(recipeStructureModel, "Before copy");
		final IRecipeElement rootElement = recipeStructureModel.getRootElement();
		// The original header is read before the copier runs, so the copy can be derived from the
		// header the model had before copying. For a building block that is not custom it stays
		// null.
		IBuildingBlockTemplate origHeaderEntity = null;
		if (recipeStructureModel.isCustomBuildingBlock()) {
			origHeaderEntity = EntityAccessorPersistence.getDoubleRootEntity(rootElement).getHeaderEntity();
		}
		RecipeStructureS88EntityCopier recipeStructureS88EntityCopier =
			new RecipeStructureS88EntityCopier(recipeStructureModel);
		recipeStructureS88EntityCopier.copyS88Entities();
		// The caller's attributes are forced to the custom type before being written onto the
		// copied model's header.
		attributesForNewEntity.setBuildingBlockType(IBuildingBlockTemplate.BB_TYPE_CUSTOM_VALUE);
		RecipePersistenceHelperCommon.updateHeaderAttributesOfCustomBuildingBlock(recipeStructureModel,
			attributesForNewEntity);
		EntityAccessorPersistence.getEntity(rootElement).deriveFromCustomBuildingBlock(origHeaderEntity);
		// Saving goes through saveRecipeStructureModel, which refuses system building blocks and
		// writes a DRAFT entry if the model counts as new.
		saveRecipeStructureModel(recipeStructureModel);
	}

	/**
	 * Deprecated name that does exactly what saveBuildingBlockAsCustomBB does.
	 */
	@Deprecated
	public void saveCustomBuildingBlockAs(IRecipeStructureModel recipeStructureModel,
			AttributesForCustomLibraryEntity attributesForNewEntity)
			throws DatasweepException, MESException {
		saveBuildingBlockAsCustomBB(recipeStructureModel, attributesForNewEntity);
	}

	@Override
	@Transactional
	public void changeStatusOfCustomBuildingBlock(IRecipeStructureModel customBB, BuildingBlockStatus newStatus,
			IESignatureExecutor signatureExecutor) throws DatasweepException, MESException {
		// The check is for any building block; a failure is a runtime exception, not
		// IllegalArgumentException.
		if (!customBB.isBuildingBlock()) {
			throw new MESRuntimeException("can only change status of custom BB");
		}
		IBuildingBlockTemplate headerEntity =
			RecipePersistenceHelperCommon.getHeaderEntityOfCustomBuildingBlockStructure(customBB);

		// The signature gets the header's AT row as context and is saved first. The resulting
		// signature object is then attached to both the history entry and the status change.
		signatureExecutor.addContext(headerEntity.getATRow());
		IMESSignature eSig = signatureExecutor.save();

		// Perform Versioning //

		createBuildingBlockStatusHistoryEntryAndSave(headerEntity.getKey(),
			headerEntity.getHierarchyLevel(),
			customBB.getStatus().getBuildingBlockStatus(),
			newStatus, PCContext.getCurrentServerTime(), eSig);

		headerEntity.changeStatus(newStatus, eSig);

		// Only the APPROVED and VERIFICATION targets lock unnamed transitions, and they do so
		// before the final save.
		if (newStatus == BuildingBlockStatus.APPROVED
				|| newStatus == BuildingBlockStatus.VERIFICATION) {
			RecipePersistenceHelperCommon.lockUnnamedTransitions(customBB);
		}
		// The last step stores the model through the normal save path.
		saveRecipeStructureModel(customBB);
	}

	/**
	 * Builds a message key and localises it from the versioning bundle. With a signature the key
	 * follows the pattern BBStatusChangeTransition_<old>_<new>_Msg, where a null old status
	 * becomes the literal Null. Without a signature a fixed system-triggered key is used.
	 */
	private String getTransitionInstanceName(BuildingBlockStatus oldStatus, BuildingBlockStatus newStatus, IMESSignature eSig) {
		String instanceName = null;

		if (eSig != null) {
			instanceName = String.format(
				"BBStatusChangeTransition_%s_%s_Msg",
				oldStatus != null ? oldStatus.nameCamelCase() : "Null",
				newStatus.nameCamelCase());
		} else {
			instanceName = "Action_SystemTriggered_Msg";
		}

		return I18nMessageUtility.getLocalizedMessage(
			"ui_RecipeDesigner_Versioning",
			instanceName);
	}

	@Override
	public void createBuildingBlockStatusHistoryEntryAndSave(long key, HierarchyLevel level, BuildingBlockStatus oldStatus, BuildingBlockStatus newStatus, Time timestamp, IMESSignature eSig)
			throws DatasweepException {

		// Each call creates and saves one new history record. Status and level fields that are
		// null are stored as null.
		final IMESVersionHistory status = VERSION_HISTORY_SERVICE.createVersionHistoryForBuildingBlock();

		status.setTransitionInstance(getTransitionInstanceName(oldStatus, newStatus, eSig));
		status.setRefKey(key);
		// The level's camel-case name serves as the reference type. Together with the key, it is
		// what the lookups below filter on.
		status.setRefType(level != null ? level.nameCamelCase() : null);

		status.setFromStatusName(oldStatus != null ? oldStatus.nameCamelCase() : null);
		status.setFromStatus(oldStatus != null ? oldStatus.getLocalizedRepresentation() : null);
		status.setToStatusName(newStatus != null ? newStatus.nameCamelCase() : null);
		status.setToStatus(newStatus != null ? newStatus.getLocalizedRepresentation() : null);
		status.setTimestamp(timestamp);

		// Records the active database name, URL and site id along with the server's HTTP and IIOP
		// URLs, so the entry shows where the change happened.
		status.setActiveDBDatabaseName(DataBaseUtility.getActiveDataBaseName());
		String dbURL = PCContext.getFunctions().getDBInfo().getActiveDBDatabaseURL();
		// the stored URL is limited to 512 characters
		if (dbURL.length() >= 512) {
			dbURL = dbURL.substring(0, 512);
		}
		status.setActiveDBDatabaseUrl(dbURL);
		status.setActiveDBSiteId(PCContext.getFunctions().getDBInfo().getSiteId());

		status.setAssignedSignature(eSig);

		status.setHttpUrl(PCContext.getServerImpl().getServerInfo().getHttpURL());
		status.setIiopUrl(PCContext.getServerImpl().getServerInfo().getIiopURL());

		// Saved at once with the default access privilege. The method has no transactional
		// annotation of its own, so it relies on its callers for that.
		status.Save(null, null, PCContext.getDefaultAccessPrivilege());
	}

	@Override
	public boolean existsBuildingBlockStatusHistoryEntry(long key, HierarchyLevel level, BuildingBlockStatus status) {

		// Matches on reference type, key and target status name, and reports true if any record
		// matches. level and status must not be null because their names are read directly.
		final IMESVersionHistoryFilter filter = VERSION_HISTORY_SERVICE.createFilter();

		final String refType = level.nameCamelCase();
		final long refKey = key;
		try {
			filter.forRefTypeEqualTo(refType);
			filter.forRefKeyEqualTo(refKey);
			filter.forToStatusNameEqualTo(status.nameCamelCase());
		} catch (DatasweepException e) {
			// A filter error is turned into a runtime exception, and the original cause is not
			// attached.
			throw new MESRuntimeException("Illegal filter definition");
		}

		return !filter.getFilteredObjects().isEmpty();
	}

	@Override
	public boolean existsBuildingBlockStatusHistoryEntry(long key, HierarchyLevel level, BuildingBlockStatus fromStatus,
			BuildingBlockStatus toStatus) {

		// Like the overload above, but it also matches the source status name.
		final IMESVersionHistoryFilter filter = VERSION_HISTORY_SERVICE.createFilter();

		final String refType = level.nameCamelCase();
		final long refKey = key;
		try {
			filter.forRefTypeEqualTo(refType);
			filter.forRefKeyEqualTo(refKey);
			// A null status still adds a filter condition, using an empty name, instead of leaving
			// that criterion out.
			filter.forFromStatusNameEqualTo(fromStatus != null ? fromStatus.nameCamelCase() : "");
			filter.forToStatusNameEqualTo(toStatus != null ? toStatus.nameCamelCase() : "");
		} catch (DatasweepException e) {
			throw new MESRuntimeException("Illegal filter definition");
		}

		return !filter.getFilteredObjects().isEmpty();
	}

	@Override
	public void resetRecipeStructureModel(IRecipeStructureModel recipeStructureModel) {
		// Uses the same dispatch as model deletion: master recipes and workflows, or models with
		// an expanded representation, are reset by the expanded helper, and all others by the
		// compact helper.
		if (recipeStructureModel.isRecipeMasterForOrderCreation()) {
			RecipePersistenceHelperExpandedModel.resetRecipeStructureModel(recipeStructureModel);
		} else if (RecipePersistenceHelperCommon.hasExpandedRepresentation(recipeStructureModel)) {
			RecipePersistenceHelperExpandedModel.resetRecipeStructureModel(recipeStructureModel);
		} else {
			RecipePersistenceHelperCompactModel
				.resetRecipeStructureModel(recipeStructureModel);
		}
	}

	@Override
	public void refreshRecipeStructureModel(IRecipeStructureModel recipeStructureModel) {
		dumpRecipeStructureModel(recipeStructureModel, "Before refresh");
		// A failed refresh is logged and swallowed, so callers see no exception and the "After
		// refresh" dump does not happen.
		try {
			RecipePersistenceHelperCommon.refreshRootEntity(recipeStructureModel);
		} catch (DatasweepException e) {
			LOGGER.error(MESRuntimeException.buildMessage("Refreshing recipe structure model failed.", e), e);
			return;
		}
		dumpRecipeStructureModel(recipeStructureModel, "After refresh");
	}

	public void dumpRecipeStructureModel(IRecipeStructureModel recipeStructureModel, String txt) {
		RecipePersistenceHelperCommon.dump(recipeStructureModel, txt);
	}

	public boolean areEqual(IRecipeStructureModel recipeStructureModel1,
			IRecipeStructureModel recipeStructureModel2) {
		// The strict comparator runs first and ends the check early on a difference. The
		// isomorphism check runs only when the strict comparison succeeds, so both must hold.
		boolean strictEqual =
			areEqualUsingStrictCompare(recipeStructureModel1, recipeStructureModel2);
		if (!strictEqual) {
			return false;
		}
		return areEqualUsingNonStrictCompare(recipeStructureModel1,
			recipeStructureModel2);
	}

	/**
	 * Skips the strict comparator and relies only on the name-based isomorphism check.
	 */
	public boolean areEqualLessStrict(IRecipeStructureModel recipeStructureModel1,
			IRecipeStructureModel recipeStructureModel2) {
		return areEqualUsingNonStrictCompare(recipeStructureModel1,
			recipeStructureModel2);
	}

	private boolean areEqualUsingStrictCompare(IRecipeStructureModel recipeStructureModel1,
			IRecipeStructureModel recipeStructureModel2) {
		return RecipeStructureComparator.areEqual(recipeStructureModel1,
			recipeStructureModel2);
	}

	private boolean areEqualUsingNonStrictCompare(IRecipeStructureModel recipeStructureModel1,
			IRecipeStructureModel recipeStructureModel2) {
		RecipeStructureIsomorphismChecker isomorphismChecker =
			new RecipeStructureIsomorphismChecker(recipeStructureModel1, recipeStructureModel2);
		// The mapping between the two models is built from matching element names before
		// ambiguities are allowed. Ambiguity is tolerated only for parameters of non-material
		// resources.
		isomorphismChecker.buildFullMappingByMatchingElementNames();
		isomorphismChecker.setAllowAmbiguitiesForNonMaterialResourceParameters(true);
		return isomorphismChecker.isIsomorphism();
	}

	@Override
	public ICompactS88Structure extractCompactRepresentation(IRecipeStructureModel recipeStructureModel) {
		return RecipePersistenceHelperCompactModel.extractCompactRepresentation(recipeStructureModel);
	}

	@Override
	public Pair<IRecipeStructureModel, IMESMasterRecipe> createMasterRecipeFromCompactRepresentation(
			String name, Part producedMaterial, ICompactS88Structure compactRepresentation,
			IMasterRecipeStructureModel.MasterRecipeSubType subType, IRecipeStructureFindingContainer findingsList) {
			// Creates an empty master recipe model first and then fills it from the compact
			// representation, recording problems in the findings container.
			IRecipeStructureModel masterRecipeModel = createMasterRecipeModel(name, producedMaterial, subType);
		return fillMasterRecipeModelFromCompactRepresentation(masterRecipeModel, compactRepresentation, findingsList);
	}

	public Pair<IRecipeStructureModel, IMESMasterRecipe> createMasterRecipeFromCompactRepresentation(
			String name, IMESERPBomHeader mesERPBomHeader, ICompactS88Structure compactRepresentation,
			IMasterRecipeStructureModel.MasterRecipeSubType subType, IRecipeStructureFindingContainer findingsList) {
			// Same as the overload above, but the empty model is created from an ERP BOM header.
			IRecipeStructureModel masterRecipeModel = createMasterRecipeModel(name, mesERPBomHeader, subType);
		return fillMasterRecipeModelFromCompactRepresentation(masterRecipeModel, compactRepresentation, findingsList);
	}

	private Pair<IRecipeStructureModel, IMESMasterRecipe> fillMasterRecipeModelFromCompactRepresentation(
			IRecipeStructureModel masterRecipeModel, ICompactS88Structure compactRepresentation, IRecipeStructureFindingContainer findingsList) {
		RecipePersistenceHelperCompactModel.fillMasterRecipeModelFromCompactRepresentation(
			masterRecipeModel, compactRepresentation, findingsList);
		// The returned pair holds the filled model and its root element's entity, cast to the
		// master recipe type expected by the caller.
		return createRecipeStructureModelEntityPair(masterRecipeModel);
	}

	@Override
	public Pair<IRecipeStructureModel, IMESMasterRecipe> createMasterWorkflowFromCompactRepresentation(String name,
			ICompactS88Structure compactRepresentation, IRecipeStructureFindingContainer findingsList) {
		// Workflows use the same create-then-fill order, with a workflow model and the workflow
		// fill routine.
		IRecipeStructureModel masterWorkflowModel = createWorkflowModel(name);
		RecipePersistenceHelperCompactModel.fillWorkflowModelFromCompactRepresentation(
			masterWorkflowModel, compactRepresentation, findingsList);
		return createRecipeStructureModelEntityPair(masterWorkflowModel);
	}

	@Override
	public Pair<IRecipeStructureModel, ILibraryEntity> createCustomBuildingBlockFromCompactRepresentation(
			AttributesForCustomLibraryEntity attributesForNewEntity, HierarchyLevel buildingBlockLevel, ICompactS88Structure compactRepresentation, IRecipeStructureFindingContainer findingsList) {
		IRecipeStructureModel model = RecipePersistenceHelperCompactModel.createCustomBuildingBlockFromCompactRepresentation(attributesForNewEntity, buildingBlockLevel, compactRepresentation, findingsList);
		// The header entity of the root element is cast to a library entity and returned next to
		// the model.
		ILibraryEntity headerEntity = (ILibraryEntity) EntityAccessor.getHeaderEntity(model.getRootElement());
		return new Pair<>(model, headerEntity);
	}

	/**
	 * Static, so the setting is shared by every instance and every thread. It starts out true,
	 * which makes compact saving the default.
	 */
	private static boolean useCompactRepresentationForSaveTESTOnly = true;

	static boolean isCompactRepresentationUsed() {
		return useCompactRepresentationForSaveTESTOnly;
	}

	/**
	 * Package-private setter that switches the save path for the whole class.
	 */
	static void setUseCompactRepresentationTESTOnly(boolean yesNo) {
		useCompactRepresentationForSaveTESTOnly = yesNo;
	}

	private static <T extends IParameterizableEntity> Pair<IRecipeStructureModel, T> createRecipeStructureModelEntityPair(
			final IRecipeStructureModel masterRecipeModel) {
		final IParameterizableEntity entity =
			EntityAccessor.getEntity(masterRecipeModel.getRootElement());
		// The cast to T is unchecked, so the root entity's actual type must match the type the
		// caller expects.
		return new Pair<IRecipeStructureModel, T>(masterRecipeModel, (T) entity);
	}

}
