/*
 * Script-facing mirror of the recipe persistence service: every method declared here returns a
 * Response in place of the typed result, void or boolean of the same-named method in
 * IRecipePersistenceService, and none declares checked exceptions, while many typed counterparts
 * declare DatasweepException and MESException. Parameter lists match those counterparts in type
 * and order, so moving a call between the two interfaces only changes how the result and failures
 * are read.
 */
package com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.persistence;

import com.datasweep.compatibility.client.Part;
import com.datasweep.compatibility.client.Response;
import com.datasweep.compatibility.client.Transition;
import com.datasweep.compatibility.ui.Time;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.IMasterRecipeStructureModel;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.IRecipeElement;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.IRecipeStructureModel;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.RecipeStructureType;
import com.talvaria.mes.commons.base.ifc.services.IMESServicePNuts;
import com.talvaria.mes.commons.deviation.ifc.IESignatureExecutor;
import com.talvaria.mes.commons.deviation.ifc.IMESSignature;
import com.talvaria.mes.services.s88.ifc.HierarchyLevel;
import com.talvaria.mes.services.s88.ifc.IS88StructureDescriptor;
import com.talvaria.mes.services.s88.ifc.library.AttributesForCustomLibraryEntity;
import com.talvaria.mes.services.s88.ifc.library.BuildingBlockStatus;
import com.talvaria.mes.services.s88.ifc.library.IBuildingBlockTemplate;
import com.talvaria.mes.services.s88.ifc.recipe.IMESERPBomHeader;
import com.talvaria.mes.services.s88.ifc.recipe.compact.ICompactS88Structure;

/**
 * This interface defines the optional service connected persistence service for the in-memory
 * structure of recipes and subroutines.
 * In this context, "service connected" designates that this interface is merely
 * an extension of interface {@link IRecipePersistenceService} so that the corresponding service
 * methods of this interface will result in calling their counterparts in the extended interface.
 *
 */
public interface IRecipePersistenceServicePNuts extends IMESServicePNuts
{
	// methods having same names and parameters as in IRecipePersistenceService

	public abstract Response existsBuildingBlockStatusHistoryEntry(long id, HierarchyLevel level, BuildingBlockStatus status);

	/**
	 * The typed counterpart is true only when one history entry matches both the from and the to
	 * status, including the entry written when the building block was deleted; here that boolean
	 * is carried inside the Response.
	 */
	public abstract Response existsBuildingBlockStatusHistoryEntry(long id, HierarchyLevel level, BuildingBlockStatus fromStatus, BuildingBlockStatus toStatus);

	/**
	 * areEqual ignores persistence IDs only, while areEqualLessStrict below also disregards
	 * technical attributes such as the database UUID.
	 */
	public abstract Response areEqual(IRecipeStructureModel model1, IRecipeStructureModel model2);

	public abstract Response areEqualLessStrict(IRecipeStructureModel model1, IRecipeStructureModel model2);

	public abstract Response existsRecipeStructureModel(IRecipeStructureDescriptor descriptor);

	/**
	 * The typed expandMasterRecipe reports failure either as false or through DatasweepException
	 * or MESException; this signature exposes neither exception, so both outcomes have to be read
	 * from the Response.
	 */
	public abstract Response expandMasterRecipe(IRecipeStructureModel structureModel);

	public abstract Response expandRecipeStructureModel(IRecipeStructureModel structureModel);

	public abstract Response expandWorkflow(IRecipeStructureModel structureModel);

	public abstract Response isExpanded(IRecipeStructureModel structureModel);

	/**
	 * The typed counterpart yields false for a model that is already expanded, not only for one
	 * that cannot be expanded.
	 */
	public abstract Response isExpansionPossible(IRecipeStructureModel structureModel);

	public abstract Response createMasterRecipeModel(String mrName, Part masterPart);

	/**
	 * A null subType selects the regular master recipe type, as in the typed overload.
	 */
	public abstract Response createMasterRecipeModel(String mrName, Part masterPart, IMasterRecipeStructureModel.MasterRecipeSubType subType);

	public abstract Response createMasterRecipeModel(String mrName, IMESERPBomHeader bomHeader);

	public abstract Response createMasterRecipeModel(String mrName, IMESERPBomHeader bomHeader, IMasterRecipeStructureModel.MasterRecipeSubType subType);

	public abstract Response createCustomBuildingBlock(AttributesForCustomLibraryEntity customBBAttributes, HierarchyLevel customBBHierarchyLevel);

	public abstract Response createCustomBuildingBlockFromSubStructure(IRecipeElement subStructure, AttributesForCustomLibraryEntity customBBAttributes);

	public abstract Response createWorkflowModel(String wfName);

	public abstract Response loadRecipeStructureModel(IS88StructureDescriptor structureDescriptor);

	public abstract Response loadRecipeStructureModel(IRecipeStructureDescriptor descriptor);

	public abstract Response loadRecipeStructureModel(long id, HierarchyLevel level, RecipeStructureType type);

	/**
	 * findingContainer must be non-null; findings collected during the load are added to it and
	 * can be checked afterwards with isEmpty or wasRecipeStructureModified.
	 */
	public abstract Response loadRecipeStructureModel(long id, HierarchyLevel level, RecipeStructureType type, IRecipeStructureFindingContainer findingContainer);

	/**
	 * The template decides which element of the copied structure becomes the building block header
	 * and which hierarchy level the new block gets.
	 */
	public abstract Response saveRecipeElementAsCustomBuildingBlock(IRecipeElement recipeElement,
			AttributesForCustomLibraryEntity customBuildingBlockAttributes, IBuildingBlockTemplate buildingBlockTemplate);

	public abstract Response createCustomBuildingBlockFromCompactRepresentation(AttributesForCustomLibraryEntity attributes,
			HierarchyLevel level,
			ICompactS88Structure customBBStructure, IRecipeStructureFindingContainer findingContainer);

	/**
	 * The typed counterpart yields a Pair of structure model and master recipe, or null on error.
	 */
	public abstract Response createMasterRecipeFromCompactRepresentation(String mrName,
			Part masterPart,
			ICompactS88Structure masterRecipeStructure,
			IMasterRecipeStructureModel.MasterRecipeSubType subType,
			IRecipeStructureFindingContainer findingContainer);

	public abstract Response createMasterRecipeFromCompactRepresentation(String mrName,
			IMESERPBomHeader bomHeader,
			ICompactS88Structure masterRecipeStructure,
			IMasterRecipeStructureModel.MasterRecipeSubType subType,
			IRecipeStructureFindingContainer findingContainer);

	public abstract Response createMasterWorkflowFromCompactRepresentation(String mrName,
			ICompactS88Structure masterRecipeStructure,
			IRecipeStructureFindingContainer findingContainer);

	public abstract Response getHeaderAttributesOfCustomBuildingBlock(IRecipeStructureModel model);

	/**
	 * revision is optional, and a matching header is found regardless of the building block
	 * status.
	 */
	public abstract Response getHeaderOfCustomBuildingBlock(String name,
			String revision, HierarchyLevel buildingBlockLevel);

	public abstract Response extractCompactRepresentation(IRecipeStructureModel model);

	// methods (including their parameters) replacing the corresponding ones in IRecipePersistenceService

	public abstract Response deleteObsoleteExpandedRepresentations();

	/**
	 * The signatureExecutor may open a signature or e-signature dialog; the typed result is the
	 * list of modified headers, or null on error.
	 */
	public abstract Response changeStatusOfMasterRecipe(IRecipeStructureModel structureModel, Transition statusTransition, Time startTime, Time endTime, IESignatureExecutor signatureExecutor);

	public abstract Response changeStatusOfWorkflow(IRecipeStructureModel structureModel, Transition statusTransition, Time startTime, Time endTime, IESignatureExecutor signatureExecutor);


	// some methods replacing the corresponding ones in IRecipePersistenceService are unchanged
	// apart from having a result of type Response instead of some other type

	public abstract Response checkRecipeStructureModel(IRecipeStructureModel model);

	public abstract Response changeStatusOfCustomBuildingBlock(IRecipeStructureModel structureModel, BuildingBlockStatus status, IESignatureExecutor signatureExecutor);

	/**
	 * A null fromStatus records the initial creation of the building block, and a null dateTime
	 * stamps the entry with the current time.
	 */
	public abstract Response createBuildingBlockStatusHistoryEntryAndSave(long id, HierarchyLevel level, BuildingBlockStatus fromStatus, BuildingBlockStatus toStatus, Time dateTime, IMESSignature signature);

	/**
	 * Removes the model from the in-memory cache as well as the database, whereas the id-based
	 * overload below deletes from the database only.
	 */
	public abstract Response deleteRecipeStructureModel(IRecipeStructureModel model);

	public abstract Response deleteRecipeStructureModel(long id, HierarchyLevel level, RecipeStructureType type);

	/**
	 * Clears the model and its standalone referenced elements from the cache, but leaves
	 * referenced composite building blocks cached.
	 */
	public abstract Response deleteReferencedTransientPCObjectsFromCache(IRecipeStructureModel model);

	public abstract Response dumpRecipeStructureModel(IRecipeStructureModel model, String path);

	public abstract Response refreshRecipeStructureModel(IRecipeStructureModel model);

	public abstract Response resetRecipeStructureModel(IRecipeStructureModel model);

	public abstract Response saveBuildingBlockAsCustomBB(IRecipeStructureModel model,
			AttributesForCustomLibraryEntity customBuildingBlockAttributes);

	/**
	 * Mirrors the deprecated typed method; saveBuildingBlockAsCustomBB above takes the same
	 * arguments.
	 */
	public abstract Response saveCustomBuildingBlockAs(IRecipeStructureModel model, AttributesForCustomLibraryEntity customBuildingBlockAttributes);

	/**
	 * Allowed only when the model is locked or obsolete, in which case a new version is saved
	 * under mrNewName.
	 */
	public abstract Response saveMasterRecipeAs(IRecipeStructureModel structureModel, String mrNewName);

	public abstract Response saveRecipeStructureModel(IRecipeStructureModel structureModel);

	public abstract Response saveRecipeStructureModelAs(IRecipeStructureModel structureModel, String mrNewName);

	public abstract Response saveWorkflowAs(IRecipeStructureModel structureModel, String wfNewName);

	/**
	 * Writes back header attributes taken from getHeaderAttributesOfCustomBuildingBlock after they
	 * have been edited.
	 */
	public abstract Response updateHeaderAttributesOfCustomBuildingBlock(IRecipeStructureModel model, AttributesForCustomLibraryEntity headerAttributes);

}
