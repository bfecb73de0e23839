package com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.persistence;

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
import com.talvaria.mes.commons.base.ifc.exceptions.MESException;
import com.talvaria.mes.commons.base.ifc.services.IMESService;
import com.talvaria.mes.commons.base.ifc.utility.Pair;
import com.talvaria.mes.commons.deviation.ifc.IESignatureExecutor;
import com.talvaria.mes.commons.deviation.ifc.IMESSignature;
import com.talvaria.mes.services.s88.ifc.HierarchyLevel;
import com.talvaria.mes.services.s88.ifc.ILibraryEntity;
import com.talvaria.mes.services.s88.ifc.IS88StructureDescriptor;
import com.talvaria.mes.services.s88.ifc.library.AttributesForCustomLibraryEntity;
import com.talvaria.mes.services.s88.ifc.library.BuildingBlockStatus;
import com.talvaria.mes.services.s88.ifc.library.IBuildingBlockTemplate;
import com.talvaria.mes.services.s88.ifc.recipe.IMESERPBomHeader;
import com.talvaria.mes.services.s88.ifc.recipe.IMESMasterRecipe;
import com.talvaria.mes.services.s88.ifc.recipe.compact.ICompactS88Structure;

import java.util.List;

/**
 * This interface defines the persistence service for the in-memory
 * structure of recipes and subroutines ("recipe/subroutine hierarchy").
 * Besides the interface defined hereafter, there is also the optional service
 * connected PNuts interface {@link IRecipePersistenceServicePNuts}.
 *
 */
public interface IRecipePersistenceService extends IMESService
{
	/**
	 * Create a new (empty) master recipe structure with the given name for the given part.
	 * Only the master recipe header will be created.
	 *
	 * @param name  the (unique) name of the master recipe structure to be created.
	 * @param part  the part also known as product for which the master recipe to be created.
	 * @param subType the sub type of the master recipe structure to be created: regular or library master recipe.
   *                If it is <code>null</code>, the regular type will be applied.
	 * @return in case of success, an empty master recipe structure
	 *         with the given name for the given part has been created;
	 *         in case of an error, <code>null</code>.
	 */
	public abstract IMasterRecipeStructureModel createMasterRecipeModel(String name,
			Part part,
			IMasterRecipeStructureModel.MasterRecipeSubType subType);

	/**
	 * Create a new (empty) master recipe structure with the given name for the given ERP BOM header.
	 * Only the master recipe header will be created.
	 *
	 * @param name  the (unique) name of the master recipe structure to be created.
	 * @param bomHeader  the ERP bom header also known as product for which the master recipe to be created.
	 * @param subType the sub type of the master recipe structure to be created: regular or library master recipe.
   *                If it is <code>null</code>, the regular type will be applied.
	 * @return in case of success, an empty master recipe structure
	 *         with the given name for the given ERP BOM header has been created;
	 *         in case of an error, <code>null</code>.
	 */
	public abstract IMasterRecipeStructureModel createMasterRecipeModel(String name,
			IMESERPBomHeader bomHeader,
			IMasterRecipeStructureModel.MasterRecipeSubType subType);

	/**
	 * Create a new (empty) master recipe structure with the given name for the given part.
	 * Only the master recipe header will be created.
	 *
	 * @param name  the (unique) name of the master recipe structure to be created.
	 * @param part  the part also known as product for which the master recipe to be created.
	 * @return in case of success, an empty master recipe structure
	 *         with the given name for the given part has been created;
	 *         in case of an error, <code>null</code>.
	 */
	public abstract IMasterRecipeStructureModel createMasterRecipeModel(String name,
			Part part);

	/**
	 * Create a new (empty) master recipe structure with the given name for the given ERP BOM header.
	 * Only the master recipe header will be created.
	 *
	 * @param name  the (unique) name of the master recipe structure to be created.
	 * @param bomHeader the ERP bom header also known as product for which the master recipe to be created.
	 * @return in case of success, an empty master recipe structure
	 *         with the given name for the given ERP BOM header has been created;
	 *         in case of an error, <code>null</code>.
	 */
	public abstract IMasterRecipeStructureModel createMasterRecipeModel(String name,
			IMESERPBomHeader bomHeader);

	/**
	 * Create a new (empty) workflow with the given name. It is not assigned to a part.
	 * Only the workflow header will be created.
	 *
	 * @param name  the (unique) name of the workflow to be created.
	 * @return in case of success, an empty workflow with the given name has been created;
	 *         in case of an error, <code>null</code>.
	 */
	public abstract IRecipeStructureModel createWorkflowModel(String name);

	/**
	 * Create an entry in the building block status history log, that corresponds to the given arguments.
	 *
	 * @param id  the ID of the building block.
	 * @param level  the hierarchy level of the building block.
	 * @param fromStatus  the "from" status of the building block.
	 * 					  If <code>null</code>, the protocol entry will correspond to the
	 * 					  initial creation of the building block.
	 * @param toStatus    the "to" status of the building block.
	 * 					  The same status is also used if the building block has been deleted.
	 * @param time  	   the timestamp that will be assigned to the log entry.
	 * 					   If this argument is <code>null</code>, the current point of time will be assigned.
	 * @param signature    the optional MES signature, which has been executed by a user.
	 *
	 * @throws DatasweepException DWSW exception.
	 */
	public abstract void createBuildingBlockStatusHistoryEntryAndSave(long id,
			HierarchyLevel level,
			BuildingBlockStatus fromStatus,
			BuildingBlockStatus toStatus,
			Time time,
			IMESSignature signature) throws DatasweepException;

	/**
	 * Return whether an entry exists in the building block status history with the given status.
	 * (So, this also includes that the status has been matched for an entry corresponding to
	 * the deletion of the given building block.)
	 *
	 * @param id  the ID of the building block.
	 * @param level  the hierarchy level of the building block.
	 * @param status  the status of the building block.
	 * @return whether an entry has been found for the given ID and hierarchy level and status.
	 */
	public abstract boolean existsBuildingBlockStatusHistoryEntry(long id,
			HierarchyLevel level,
			BuildingBlockStatus status);

	/**
	 * Return whether an entry exists in the building block status history with the given status transition.
	 * (So, this also includes that the status transition has been matched for an entry corresponding to
	 * the deletion of the given building block.)
	 *
	 * @param id  the ID of the building block.
	 * @param level  the hierarchy level of the building block.
	 * @param fromStatus  the "from" status of the building block.
	 * @param toStatus  the "to" status of the building block.
	 * @return whether an entry has been found for the given ID and hierarchy level and status and status transition.
	 */
	public abstract boolean existsBuildingBlockStatusHistoryEntry(long id,
			HierarchyLevel level,
			BuildingBlockStatus fromStatus,
			BuildingBlockStatus toStatus);

	/**
	 * Create a new custom building block (hierarchy level "equipment", "unit", or
	 * "equipment phase") with the given attributes ("name", "revision", etc.).
	 * Apart from this, the building block will have the state "released",
	 * and it will be either database-persistent after return
	 * (if it could be saved successfully).
	 *
	 * @param attributes  the attributes for the building block to be created.
	 * @param buildingBlockLevel hierarchy level of the building block
	 * 		(either "equipment", "unit", or "equipment phase").
	 * @return in case of success, the building block with the passed attributes has been created
	 * 		   and is persisted in the database;
	 *         in case of an error, <code>null</code>.
	 */
	public abstract IRecipeStructureModel createCustomBuildingBlock(
			AttributesForCustomLibraryEntity attributes,
			HierarchyLevel buildingBlockLevel);

	/**
	 * Save the passed recipe structure model to the database.
	 * This method can only be applied for a database-persistent model
	 * (e.g. loaded from the database), which is either a master recipe or a custom building block.
	 *
	 * @param structureModel  recipe structure model to be saved to the database.
	 * @throws DatasweepException DWSW exception
	 * @throws MESException MES exception
	 */
	public abstract void saveRecipeStructureModel(IRecipeStructureModel structureModel)
			throws DatasweepException, MESException;

	/**
	 * Saves a model from memory to the database under a new name while result changes to the source model.
	 * It is like a like a clone function but clearly related to serialization
	 *
	 * @param structureModel source  recipe structure model to be saved to the database.
	 * @param newName target name
	 * @throws DatasweepException DWSW exception
	 * @throws MESException MES exception
	 */
	public abstract void saveRecipeStructureModelAs(IRecipeStructureModel structureModel,
			String newName) throws DatasweepException, MESException;

	/**
	 * Expand the given recipe structure model for this type of model.
	 * For a master recipe, its initial procedure and all related subroutines
	 * are expanded, i.e. a corresponding representation of the structure
	 * is stored in the database, so that it can subsequently be read and
	 * executed by the master recipe execution engine.
	 *
	 * @param structureModel  the recipe structure model to be expanded.
	 * @return in case of success, the expansion has been performed;
	 *         in case of an error, <code>false</code>.
	 * @throws DatasweepException if, e.g., no unique order is found
	 * @throws MESException if the version is problematic
	 */
	public abstract boolean expandRecipeStructureModel(IRecipeStructureModel structureModel) throws DatasweepException, MESException;

	/**
	 * Expand the given recipe structure model for a master recipe. Its initial procedure and
	 * all related subroutines are expanded, i.e. a corresponding representation of the
	 * structure is stored in the database, so that it can subsequently be read and
	 * executed by the master recipe execution engine.
	 *
	 * @param structureModel  the recipe structure model to be expanded.
	 * @return in case of success, the expansion has been performed;
	 *         in case of an error, <code>false</code>.
	 * @throws DatasweepException if, e.g., no unique order is found
	 * @throws MESException if the version is problematic
	 */
	public abstract boolean expandMasterRecipe(IRecipeStructureModel structureModel) throws DatasweepException, MESException;

	/**
	 * Expand the given recipe structure model for a workflow. Its initial procedure and
	 * all related subroutines are expanded, i.e. a corresponding representation of the
	 * structure is stored in the database, so that it can subsequently be read and
	 * executed by the execution engine.
	 *
	 * @param structureModel  the recipe structure model to be expanded.
	 * @return in case of success, the expansion has been performed;
	 *         in case of an error, <code>false</code>.
	 * @throws DatasweepException if, e.g., no unique order is found
	 * @throws MESException if the version is problematic
	 */
	public abstract boolean expandWorkflow(IRecipeStructureModel structureModel) throws DatasweepException, MESException;

	/**
	 * Return whether the given master recipe structure model is expanded.
	 *
	 * @param structureModel  the recipe structure model to check for expansion.
	 * @return whether an expanded representation of the given master recipe structure model is available.
	 */
	public abstract boolean isExpanded(IRecipeStructureModel structureModel);

	/**
	 * Return whether the given master recipe structure model can be expanded.
	 * If the given master recipe structure model is already expanded,
	 * the method will return <code>false</code>.
	 *
	 * @param structureModel  the recipe structure model to check for expansion compatibility (e.g. non-expanded MR).
	 * @return whether the expansion is possible.
	 */
	public abstract boolean isExpansionPossible(IRecipeStructureModel structureModel);

	/**
	 * Delete all obsolete expanded PC pats from the database (besides those that correspond
	 * to non-obsolete master recipes). Return the total number of deleted PC pats.
	 *
	 * @return the total number of deleted (obsolete) expanded PC pats.
	 *
	 * @throws DatasweepException DWSW exception
	 */
	public abstract int deleteObsoleteExpandedRepresentations() throws DatasweepException;

	/**
	 * Change the given recipe structure model to the given name, then
	 * save it to the database.
	 * This operation is only allowed if the structure model is locked or obsolete.
	 * In that case, a new version will be created.
	 *
	 * @param structureModel  the recipe structure model to change and save as new in database.
	 * @param newName         the new name of the recipe structure model.
	 * @throws DatasweepException DWSW exception
	 * @throws MESException MES exception
	 */
	public abstract void saveMasterRecipeAs(IRecipeStructureModel structureModel,
			String newName) throws DatasweepException, MESException;

	/**
	 * Change the given workflow structure model to the given name, then
	 * save it to the database.
	 * This operation is only allowed if the structure model is locked or obsolete.
	 * In that case, a new version will be created.
	 *
	 * @param structureModel  the recipe structure model to change and save as new in database.
	 * @param newName         the new name of the recipe structure model.
	 * @throws DatasweepException DWSW exception
	 * @throws MESException MES exception
	 */
	public abstract void saveWorkflowAs(IRecipeStructureModel structureModel,
			String newName) throws DatasweepException, MESException;

	/**
	 * Modify all master recipe headers of the given recipe structure model
	 * according to the given status transition.
	 * For this purpose, executing the given MES signature might be required.
	 * The return value is a list of all modified recipe structure headers
	 * (also the ones, which might already be modified previously for the given status transition),
	 *
	 * @param structureModel  data model of master recipe (including all its referenced building blocks).
	 * @param statusTransition  the status transition to be set at first for the "draft" / "prereleased" / "released"
	 * @param startTime  the start time to be set at first for the current status transition.
	 * @param endTime    the end time to be set at first for the current status transition (if applicable).
	 * @param signatureExecutor  the signature executor for the MES signature operation to be executed.
	 *                  For this purpose, on the basis of those MES signature settings,
	 *                  either the signature request dialog or the e-signature dialog will be shown,
	 *                  which might also be combined with checking the equipment state and the
	 *                  approval / e-signature authorization rules then.
	 * @return the list of all modified recipe structure headers (including the passed initial one, if applicable);
	 *         in case of an error, <code>null</code>.
	 *
	 * @throws DatasweepException DWSW exception
	 * @throws MESException MES exception
	 */
	public abstract List<IRecipeStructureHeader> changeStatusOfMasterRecipe(
			IRecipeStructureModel structureModel,
			Transition statusTransition,
			Time startTime,
			Time endTime,
			IESignatureExecutor signatureExecutor) throws DatasweepException, MESException;

	/**
	 * Modify all workflow headers of the given recipe structure model
	 * according to the given status transition.
	 * For this purpose, executing the given MES signature might be required.
	 * The return value is a list of all modified recipe structure headers
	 * (also the ones, which might already be modified previously for the given status transition),
	 *
	 * @param structureModel  data model of the workflow (including all its referenced building blocks).
	 * @param statusTransition  the status transition to be set at first for the "draft" / "prereleased" / "released"
	 * @param startTime  the start time to be set at first for the current status transition.
	 * @param endTime    the end time to be set at first for the current status transition (if applicable).
	 * @param signatureExecutor  the signature executor for the MES signature operation to be executed.
	 *                  For this purpose, on the basis of those MES signature settings,
	 *                  either the signature request dialog or the e-signature dialog will be shown,
	 *                  which might also be combined with checking the equipment state and the
	 *                  approval / e-signature authorization rules then.
	 * @return the list of all modified recipe structure headers (including the passed initial one, if applicable);
	 *         in case of an error, <code>null</code>.
	 *
	 * @throws DatasweepException DWSW exception
	 * @throws MESException MES exception
	 */
	public abstract List<IRecipeStructureHeader> changeStatusOfWorkflow(
			IRecipeStructureModel structureModel,
			Transition statusTransition,
			Time startTime,
			Time endTime,
			IESignatureExecutor signatureExecutor) throws DatasweepException, MESException;

	/**
	 * Load a single model of a recipe structure from the database.
	 *
	 * @param descriptor  the structure specifying the single recipe structure to be loaded
	 * 		from the database ("name", "revision", "hierarchy level", "recipe structure type").
	 * @return in case of success, a single model of the recipe structure that is specified by the passed name
	 * 		   and by the passed "hierarchy level" and by the passed "recipe structure type"
	 * 		   has been loaded from the database;
	 *         in case of an error, <code>null</code>.
	 * @throws DatasweepException DWSW exception
	 * @throws MESException MES exception
	 */
	public abstract IRecipeStructureModel loadRecipeStructureModel(
			IRecipeStructureDescriptor descriptor) throws DatasweepException, MESException;

	/**
	 * Load a single model of a recipe structure from the database.
	 *
	 * @param id  the ID of the recipe structure to be loaded from the database.
	 * @param level  the hierarchy level of the recipe structure to be loaded from the database.
	 * @param type  the type of the recipe structure to be loaded from the database.
	 * @return in case of success, a single model of the recipe structure
	 * 		   that is specified by the given parameters has been loaded from the database;
	 *         in case of an error, <code>null</code>.
	 * @throws DatasweepException DWSW exception
	 * @throws MESException MES exception
	 */
	public abstract IRecipeStructureModel loadRecipeStructureModel(long id,
			HierarchyLevel level,
			RecipeStructureType type) throws DatasweepException, MESException;

	/**
	 * Load a single model of a recipe structure from the database.
	 *
	 * @param id  the ID of the recipe structure to be loaded from the database.
	 * @param level  the hierarchy level of the recipe structure to be loaded from the database.
	 * @param type  the type of the recipe structure to be loaded from the database.
	 * @param findingContainer the nonnullable container which will tell the recipe structure findings if any
	 * @return in case of success, a single model of the recipe structure
	 * 		   that is specified by the given parameters has been loaded from the database;
	 *         in case of an error, <code>null</code>.
	 * @throws DatasweepException DWSW exception
	 * @throws MESException MES exception
	 */
	public abstract IRecipeStructureModel loadRecipeStructureModel(long id,
			HierarchyLevel level,
			RecipeStructureType type,
			IRecipeStructureFindingContainer findingContainer) throws DatasweepException, MESException;

	/**
	 * Load a single model of a recipe structure from the database.
	 *
	 * @param structureDescriptor  the s88 structure descriptor specifying the single recipe structure to be loaded from the database.
	 * @return in case of success, a single model of the recipe structure
	 * 		   that is specified by the given parameters has been loaded from the database;
	 *         in case of an error, <code>null</code>.
	 * @throws DatasweepException DWSW exception
	 * @throws MESException MES exception
	 */
	public abstract IRecipeStructureModel loadRecipeStructureModel(
			IS88StructureDescriptor structureDescriptor) throws DatasweepException, MESException;

	/**
	 *
	 * Check whether a structure with the passed recipe descriptor parameters: "name", "revision", "recipe structure type", "hierarchy level" exists.
	 *
	 * @param descriptor  the descriptor for recipe.
	 * @return whether a structure exists in the database with above specified parameters.
	 * @throws DatasweepException DWSW exception
	 */
	public abstract boolean existsRecipeStructureModel(IRecipeStructureDescriptor descriptor) throws DatasweepException;

	/**
	 * Delete a single loaded model of a recipe structure from the in-memory cache and the database.
	 *
	 * @param structureModel  the model of the recipe structure to be deleted
	 * 		(either the only instance in memory,
	 * 		or a skeleton instance, which already could be replaced by the only instance in memory)
	 * 		from the cache and the database.
	 *
	 * @throws DatasweepException DWSW exception
	 */
	public abstract void deleteRecipeStructureModel(IRecipeStructureModel structureModel)
			throws DatasweepException;

	/**
	 * Delete a single model of a recipe structure from the database.
	 *
	 * @param id  the ID of the recipe structure to be deleted from the database.
	 * @param level  the hierarchy level of the recipe structure to be deleted from the database.
	 * @param type  the type of the recipe structure to be deleted from the database.
	 *
	 * @throws DatasweepException DWSW exception
	 */
	public abstract void deleteRecipeStructureModel(long id,
			HierarchyLevel level,
			RecipeStructureType type) throws DatasweepException;

	/**
	 * Delete a single model of a recipe structure from the in-memory-cache.
	 * Also the standalone referenced elements and all related objects
	 * will be deleted from the in-memory-cache.
	 * But the referenced composite building blocks will not be deleted from the in-memory-cache here.
	 *
	 * @param structureModel  the model of the recipe structure to be deleted from the cache.
	 *
	 * @throws DatasweepException DWSW exception
	 */
	public abstract void deleteReferencedTransientPCObjectsFromCache(IRecipeStructureModel structureModel)
			throws DatasweepException;

	/**
	 * This method checks the referenced recipe structure.
	 *
	 * @param model  the recipe structure model to be checked.
	 * @return the list of all status messages of executed validity checks.
	 */
	public abstract List<ICheckMessage> checkRecipeStructureModel(IRecipeStructureModel model);

	/**
	 * Create a new custom building block (hierarchy level "equipment", "unit", or "equipment phase")
	 * from a copy of the given sub-structure (typically "procedure" or "operation") of an existing recipe,
	 * using the given attributes for the new building block header.
	 * For this purpose, the given sub-structure is copied, i.e. newly created elements
	 * with newly assigned unique IDs will occur in the returned custom building block.
	 *
	 * @param subStructure  the sub-structure of an existing recipe.
	 * @param attributes    the attributes to be used for the new building block header.
	 * @return in case of success, a new (transient) building block has been created from the copied sub-structure;
	 *         in case of an error, <code>null</code>.
	 */
	public abstract IRecipeStructureModel createCustomBuildingBlockFromSubStructure(
			IRecipeElement subStructure,
			AttributesForCustomLibraryEntity attributes);

	/**
	 * Save the given sub-structure (typically "procedure" or "operation")
	 * as custom building block (hierarchy level "equipment", "unit", or "equipment phase")
	 * with the given attributes and the given building block template, which has to know, which
	 * element of the copied structure represents the header, i.e. which element has to be
	 * represented by the copied header, whose attributes are to be stored in the copied structure.
	 *
	 * @param recipeElement the element of the recipe structure to be saved as a custom building block.
	 * @param attributes    the attributes to be used for the new building block header.
	 * @param buildingBlockTemplate this custom building block template knows, which element of the
	 * 						copied recipe structure is to be the header of the custom building block,
	 * 						and it knows the hierarchy level of the custom building block.
	 * @return in case of success, a new (non-transient) building block has been created from
	 * 		   a copy of the given recipe element structure;
	 *         in case of an error, <code>null</code>.
	 *
	 * @throws DatasweepException DWSW exception
	 * @throws MESException MES exception
	 */
	public abstract IRecipeStructureModel saveRecipeElementAsCustomBuildingBlock(
			IRecipeElement recipeElement,
			AttributesForCustomLibraryEntity attributes,
			IBuildingBlockTemplate buildingBlockTemplate) throws DatasweepException, MESException;

	/**
	 * Get the custom building block header in the database with the given name and revision
	 * and (hierarchy) level. A matching header is returned without taking the state of the
	 * custom building block into account (e.g. released or draft).
	 *
	 * @param name the name of the searched custom building block.
	 * @param revision the optional revision of the searched custom building block.
	 * @param level  the hierarchy level of searched custom building block (equipment, unit, etc.).
	 * @return in case of success, at least a skeleton custom building block model of the database
	 * 		   header of the found matching custom building block header has been loaded from the database;
	 *         in case of an error, <code>null</code>.
	 */
	public abstract IBuildingBlockTemplate getHeaderOfCustomBuildingBlock(String name,
			String revision,
			HierarchyLevel level);

	/**
	 * Return the attributes of the custom building block header of the given recipe structure model.
	 * The returned attributes can then be changed and later in-place.
	 *
	 * @param model  recipe structure model, whose custom building block header is to be returned.
	 * @return the related custom building block header.
	 */
	public abstract AttributesForCustomLibraryEntity getHeaderAttributesOfCustomBuildingBlock(
			IRecipeStructureModel model);

	/**
	 * Restore the custom building block header of the given model according to the given attributes,
	 * which have been changed previously (e.g. been shown in the structure explorer and therefore
	 * been possibly changed to the attributes of a new custom building block template).
	 *
	 * @param model  recipe structure model, whose custom building block header is to be updated.
	 * @param headerAttributes the attribute values (e.g. name, revision, description, libraryName, ...)
	 * 						   of the custom building block.
	 */
	public abstract void updateHeaderAttributesOfCustomBuildingBlock(IRecipeStructureModel model,
			AttributesForCustomLibraryEntity headerAttributes);

	/**
	 * Save the given custom building block to the database.
	 *
	 * @param model  recipe structure model of the custom building block to be saved.
	 * @param customBuildingBlockAttributes  the attributes (e.g. unique name) of the custom building block to be saved.
	 * @throws DatasweepException DWSW exception
	 * @throws MESException MES exception
	 */
	public abstract void saveBuildingBlockAsCustomBB(IRecipeStructureModel model,
			AttributesForCustomLibraryEntity customBuildingBlockAttributes) throws DatasweepException, MESException;

	/**
	 * Save the given custom building block to the database as / under the passed attributes.
	 *
	 * @param model  recipe structure model of the custom building block to be saved.
	 * @param customBuildingBlockAttributes  the attributes (e.g. unique name) of the custom building block to be saved.
	 * @throws DatasweepException DWSW exception
	 * @throws MESException MES exception
	 *
	 * @deprecated use method <code>saveBuildingBlockAsCustomBB(IRecipeStructureModel, AttributesForCustomLibraryEntity)</code> instead
	 */
	@Deprecated
	public abstract void saveCustomBuildingBlockAs(IRecipeStructureModel model,
			AttributesForCustomLibraryEntity customBuildingBlockAttributes) throws DatasweepException, MESException;

	/**
	 * Modify all building block headers of the given recipe structure model
	 * (in fact, only one - for custom building blocks)
	 * according to the given building block state.
	 *
	 * @param structureModel  recipe structure model (including all its referenced building blocks).
	 * @param status the new state of the building block.
	 * @param signatureExecutor  the signature executor for the MES signature operation to be executed.
	 *                  For this purpose, on the basis of those MES signature settings,
	 *                  either the signature request dialog or the e-signature dialog will be shown,
	 *                  which might also be combined with checking the equipment state and the
	 *                  approval / e-signature authorization rules then.
	 *
	 * @throws DatasweepException DWSW exception
	 * @throws MESException MES exception
	 */
	public abstract void changeStatusOfCustomBuildingBlock(IRecipeStructureModel structureModel,
			BuildingBlockStatus status,
			IESignatureExecutor signatureExecutor) throws DatasweepException, MESException;

	/**
	 * Reset the given recipe structure model, i.e. a pre-loaded recipe
	 * (except for a pre-loaded custom building block) will be replaced
	 * by the version from the cache / database. And all changes will be
	 * discarded.
	 *
	 * @param structureModel  recipe structure model to be reset.
	 */
	public abstract void resetRecipeStructureModel(IRecipeStructureModel structureModel);


	/**
	 * Refresh all data of database-linked objects of the given model.
	 *
	 * @param structureModel  recipe structure model, whose data is to be refreshed.
	 */
	public abstract void refreshRecipeStructureModel(IRecipeStructureModel structureModel);

	/**
	 * Dump the contents of the given recipe structure model as XML file.
	 *
	 * @param model the recipe structure model whose contents are to be dumped.
	 * @param path  the path name of the file to be generated.
	 */
	public abstract void dumpRecipeStructureModel(IRecipeStructureModel model,
			String path);

	/**
	 * This method has been introduced only for diagnosing the modularization part, i.e. method
	 * createCustomBuildingBlockFromSubStructure().
	 *
	 * @param model1  one instance of a recipe structure model.
	 * @param model2  another instance of a recipe structure model.
	 * @return whether the persistence data of the models is equal, except for persistence IDs.
	 */
	public abstract boolean areEqual(IRecipeStructureModel model1,
			IRecipeStructureModel model2);

	/**
	 * Return whether the model input is equals to the model parameter, but only 'essential' differences
	 * will be taken into account, i.e. differences in the actual structure model. And differences in
	 * technical attributes like the database UUID.
	 *
	 * @param model1  one instance of a recipe structure model.
	 * @param model2  another instance of a recipe structure model.
	 * @return whether the extracted persistence objects of the models are 'less strictly' equal.
	 */
	public abstract boolean areEqualLessStrict(IRecipeStructureModel model1,
			IRecipeStructureModel model2);

	/**
	 * Return the compact representation of the given recipe structure model.
	 * The returned compact data structure can be used e.g. as data source for
	 * creation of a master recipe structure model.
	 *
	 * @param model  the recipe structure model to be converted into a compact form.
	 * @return  the compact representation of the given recipe structure model.
	 */
	public abstract ICompactS88Structure extractCompactRepresentation(IRecipeStructureModel model);

	/**
	 * Create a new master recipe (incl. all contained elements) for the given part from the given compact master recipe structure.
	 * If no master recipe can created for the given part, it will be created, and then a master recipe version will be created
	 * with the given name.
	 *
	 * @param mrName  the name of the master recipe to be created for the given part.
	 * @param masterPart the part also known as product for which the master recipe version should be created.
	 * @param masterRecipeStructure the compact representation of a master recipe structure, which has been created beforehand,
	 * 		  e.g. a compact representation as returned by one method {@code extractCompactRepresentation()}.
	 * @param subType the sub type of the master recipe structure to be created: regular or library master recipe.
   *                If it is {@code null}, the regular type will be applied.
     * @param findingContainer The findings container used for remembering findings or issues while finding or creating
     * 		the master recipes structure
	 * @return in case of success, a new (non-transient) master recipe has been created from
	 * 		   the given compact master recipe structure;
	 *         in case of an error, <code>null</code>.
	 */
	public abstract Pair<IRecipeStructureModel, IMESMasterRecipe> createMasterRecipeFromCompactRepresentation(String mrName,
			Part masterPart,
			ICompactS88Structure masterRecipeStructure,
			IMasterRecipeStructureModel.MasterRecipeSubType subType,
            IRecipeStructureFindingContainer findingContainer);

	/**
	 * Create a new master recipe (incl. all contained elements) for the given part from the given compact
	 * master recipe structure. If no master recipe can created for the given part, it will be created, and
	 * then a master recipe version will be created with the given name.
	 *
	 * @param mrName  the name of the master recipe to be created for the given part.
	 * @param bomHeader  the ERP BOM header also known as product for which the master recipe version should be created.
	 * @param masterRecipeStructure the compact representation of a master recipe structure, which has been
	 * 		  created beforehand, e.g. a compact representation as returned by one method {@code extractCompactRepresentation()}.
	 * @param subType the sub type of the master recipe structure to be created: regular or library master recipe.
   *                If it is {@code null}, the regular type will be applied.
     * @param findingContainer The findings container used for remembering findings or issues while finding or creating
     * 		the master recipes structure
	 * @return in case of success, a new (non-transient) master recipe has been created from
	 * 		   the given compact master recipe structure;
	 *         in case of an error, <code>null</code>.
	 */
	public abstract Pair<IRecipeStructureModel, IMESMasterRecipe> createMasterRecipeFromCompactRepresentation(String mrName,
			IMESERPBomHeader bomHeader,
			ICompactS88Structure masterRecipeStructure,
			IMasterRecipeStructureModel.MasterRecipeSubType subType,
            IRecipeStructureFindingContainer findingContainer);

	/**
	 * Create a new workflow (incl. all contained elements) from the given compact workflow structure,
	 * with the given name.
	 *
	 * @param mrName  the name of the workflow to be created.
	 * @param masterRecipeStructure the compact representation of a workflow structure, which has been created beforehand,
	 * 		  e.g. a compact representation as returned by one method {@code extractCompactRepresentation()}.
     * @param findingContainer The findings container used for remembering findings or issues while finding or creating
     * 		the master recipes structure
	 * @return in case of success, a new (non-transient) workflow has been created from
	 * 		   the given compact workflow structure;
	 *         in case of an error, <code>null</code>.
	 */
	public abstract Pair<IRecipeStructureModel, IMESMasterRecipe> createMasterWorkflowFromCompactRepresentation(String mrName,
			ICompactS88Structure masterRecipeStructure,
            IRecipeStructureFindingContainer findingContainer);

	/**
	 * Create a new custom building block (incl. all contained elements)
	 * from the given compact custom building block structure.
	 * If no custom building block can created for the given name, revision and hierarchy level,
	 * it will be created.
	 *
	 * @param customBBAttributes  the attributes of the custom building block to be created.
     * @param level The hierarchy level for the top level object in the building block structure
	 * @param customBBStructure the compact representation of a custom building block structure,
	 * 		  which has been created beforehand, e.g. a compact representation as returned by
	 * 		  one method {@code extractCompactRepresentation()}.
     * @param findingContainer the finding holder for pushing the results/hits of the existing building blocks.
	 * @return in case of success, a new (non-transient) custom building block has been created from
	 * 		   the given compact custom building block structure;
	 *         in case of an error, <code>null</code>.
	 */
	public abstract Pair<IRecipeStructureModel, ILibraryEntity> createCustomBuildingBlockFromCompactRepresentation(
			AttributesForCustomLibraryEntity customBBAttributes,
			HierarchyLevel level,
			ICompactS88Structure customBBStructure,
            IRecipeStructureFindingContainer findingContainer);
}
