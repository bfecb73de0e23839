/*
 * Declares the service contract for building, loading and classifying S88 recipe structures,
 * together with their ERP bills of materials and typed parameters. The create methods take the
 * parent as an argument, so a structure is built top down: a procedure under a recipe, then a unit
 * procedure under the procedure, an operation under the unit procedure, and a phase under the
 * operation and a phase library. In the same way an ERP BOM header must exist before items or a
 * full BOM can be made from it. Parameter objects come either from a stored ATRow or from the
 * domain object they refer to.
 */
package com.talvaria.mes.services.s88.ifc;

import com.datasweep.compatibility.client.ATRow;
import com.datasweep.compatibility.client.AccessPrivilege;
import com.datasweep.compatibility.client.ControlRecipe;
import com.datasweep.compatibility.client.DatasweepException;
import com.datasweep.compatibility.client.DsList;
import com.datasweep.compatibility.client.FlexibleStateModel;
import com.datasweep.compatibility.client.MasterRecipe;
import com.datasweep.compatibility.client.MeasuredValue;
import com.datasweep.compatibility.client.OrderStep;
import com.datasweep.compatibility.client.Part;
import com.datasweep.compatibility.client.ProcessBillOfMaterials;
import com.datasweep.compatibility.client.Station;
import com.datasweep.compatibility.client.WorkCenter;
import com.talvaria.mes.commons.base.ifc.exceptions.MESException;
import com.talvaria.mes.commons.base.ifc.services.IMESService;
import com.talvaria.mes.services.s88.ifc.bulkchange.IS88StructureCategory;
import com.talvaria.mes.services.s88.ifc.library.IMESParameterClass;
import com.talvaria.mes.services.s88.ifc.library.IMESPhaseLib;
import com.talvaria.mes.services.s88.ifc.recipe.CapabilityID;
import com.talvaria.mes.services.s88.ifc.recipe.IMESCapabilityParameter;
import com.talvaria.mes.services.s88.ifc.recipe.IMESControlRecipe;
import com.talvaria.mes.services.s88.ifc.recipe.IMESERPBom;
import com.talvaria.mes.services.s88.ifc.recipe.IMESERPBomHeader;
import com.talvaria.mes.services.s88.ifc.recipe.IMESERPBomHeaderFilter;
import com.talvaria.mes.services.s88.ifc.recipe.IMESERPBomItem;
import com.talvaria.mes.services.s88.ifc.recipe.IMESERPBomItemFilter;
import com.talvaria.mes.services.s88.ifc.recipe.IMESEquipmentParameter;
import com.talvaria.mes.services.s88.ifc.recipe.IMESEquipmentReqParameter;
import com.talvaria.mes.services.s88.ifc.recipe.IMESMasterRecipe;
import com.talvaria.mes.services.s88.ifc.recipe.IMESMaterialParameter;
import com.talvaria.mes.services.s88.ifc.recipe.IMESOperation;
import com.talvaria.mes.services.s88.ifc.recipe.IMESOperationFilter;
import com.talvaria.mes.services.s88.ifc.recipe.IMESPhase;
import com.talvaria.mes.services.s88.ifc.recipe.IMESPhaseFilter;
import com.talvaria.mes.services.s88.ifc.recipe.IMESPrivilegeParameter;
import com.talvaria.mes.services.s88.ifc.recipe.IMESProcedure;
import com.talvaria.mes.services.s88.ifc.recipe.IMESProcedureFilter;
import com.talvaria.mes.services.s88.ifc.recipe.IMESProcessParameterInstance;
import com.talvaria.mes.services.s88.ifc.recipe.IMESRecipe;
import com.talvaria.mes.services.s88.ifc.recipe.IMESUnitProcedure;
import com.talvaria.mes.services.s88.ifc.recipe.IMESUnitProcedureFilter;
import com.talvaria.mes.services.s88.ifc.recipe.IRecipeEntityCapability;
import com.talvaria.mes.services.s88.ifc.recipe.IRecipeEntityFilter;
import com.talvaria.mes.services.s88.ifc.recipe.IS88Parameter;
import com.talvaria.mes.services.s88.ifc.recipe.IS88ParameterFilter;
import com.talvaria.mes.services.s88.ifc.recipe.ParameterType;
import com.talvaria.mes.services.s88.ifc.recipe.PrivilegeUsage;

import java.util.List;

public interface IS88RecipeService extends IMESService {

	/**
	 * Takes only a key, unlike the overloads below, which need a name, a phase library and the
	 * parent operation.
	 */
	IMESPhase createPhase(long phaseKey);

	IMESPhase createPhase(final String phaseName, final IMESPhaseLib phaseLib, final IMESOperation operation);

	IMESPhase createPhaseWithoutDependents(final String phaseName, final IMESPhaseLib phaseLib, final IMESOperation operation);

	IMESPhaseFilter createPhaseFilter();

	/**
	 * The name is resolved within the given operation, not across all phases.
	 */
	IMESPhase getPhaseByName(String phaseName, IMESOperation operation) throws DatasweepException;
	
	/**
	 * The phase is identified by the procedure key together with the names of its unit procedure,
	 * operation and phase, not by a phase key.
	 */
	IMESPhase getPhase(long procedureKey, String unitProcedureName, String operationName, String phaseName);

	IMESOperation createOperation(long operationKey);

	/**
	 * Batch form of createOperation(long): it takes a list of keys and returns a list of
	 * operations.
	 */
	List<IMESOperation> createOperations(List<Long> operationKeys);

	IMESOperation createOperation(final String operationName, final IMESUnitProcedure unitProcedure);

	IMESOperationFilter createOperationFilter();

	IMESOperation getOperationByName(String operationName, IMESUnitProcedure unitProcedure) throws DatasweepException;

	IMESUnitProcedure createUnitProcedure(final String unitProcedureName, final IMESProcedure procedure);

	IMESUnitProcedureFilter createUnitProcedureFilter();

	IMESProcedure createProcedure(final String procedureName, final IMESRecipe masterRecipe);

	IMESProcedureFilter createProcedureFilter();

	IMESProcedure getProcedureByName(String procedureName, IMESRecipe recipe) throws DatasweepException;

	/**
	 * Same as the three-argument overload, plus an explicit S88ProcessingType.
	 */
	IMESMasterRecipe createMasterRecipe(final String name, final Part part, final IMESERPBomHeader bomHeader, S88ProcessingType processingType);

	IMESMasterRecipe createMasterRecipe(final String name, final Part part, final IMESERPBomHeader bomHeader);

	/**
	 * Needs only a name; unlike createMasterRecipe, no part or ERP BOM header is passed.
	 */
	IMESMasterRecipe createMasterWorkflow(final String name);

	/**
	 * Wraps an existing MasterRecipe instead of making a new one from a name.
	 */
	IMESMasterRecipe createMasterRecipe(MasterRecipe mr);

	IMESControlRecipe createControlRecipe(ControlRecipe controlRecipe);

	/**
	 * The state model returned is chosen by processing type alone.
	 */
	FlexibleStateModel getInitialVersioningFlexibleStateModel(S88ProcessingType processingType);

	IMESMasterRecipe getMasterRecipeByKey(long key) throws DatasweepException;

	IMESMasterRecipe getMasterRecipeByName(String name) throws DatasweepException;

	/**
	 * Narrows getMasterRecipeByName with a revision, so the lookup is by the pair.
	 */
	IMESMasterRecipe getMasterRecipeByNameRevision(String name, String revision) throws DatasweepException;

	/**
	 * Checks the name and revision pair against a key. The key is a boxed Long rather than a
	 * primitive.
	 */
	boolean existsMasterRecipeWithDifferentKey(String name, String revision, Long key) throws DatasweepException;

	/**
	 * Same check as the overload above, with a processing type added to the criteria.
	 */
	boolean existsMasterRecipeWithDifferentKey(String name, String revision, Long key, S88ProcessingType processingType) throws DatasweepException;

	IRecipeEntity createRecipeEntity(String name, HierarchyLevel hierarchyLevel);

	/**
	 * A child entity needs both a library entity and a parent entity, while createRecipeEntity
	 * needs only a hierarchy level.
	 */
	IRecipeEntity createChildRecipeEntity(String name, ILibraryEntity libraryEntity, IRecipeEntity parentEntity);

	/**
	 * Builds an entity from a stored row instead of from a name and level.
	 */
	IRecipeEntity createRecipeEntityInstance(ATRow row);

	IRecipeEntity getRecipeEntityByName(String name, HierarchyLevel hierarchyLevel) throws DatasweepException;

	IRecipeEntity getRecipeEntityByKey(long key, HierarchyLevel hierarchyLevel) throws DatasweepException;

	IRecipeEntity getRecipeEntityFromDBByKey(long key, HierarchyLevel hierarchyLevel) throws DatasweepException;

	/**
	 * Resolves the name under a parent entity instead of under a hierarchy level.
	 */
	IRecipeEntity getRecipeEntityByName(String name, IRecipeEntity parent) throws DatasweepException;

	IRecipeEntityFilter createRecipeEntityFilter(HierarchyLevel hierarchyLevel);

	/**
	 * Maps an execution-side order step back to its recipe unit procedure.
	 */
	IMESUnitProcedure getUnitProcedureForOs(OrderStep orderStep) throws DatasweepException;

	/**
	 * Master-recipe counterpart of the ControlRecipe overloads further down.
	 */
	boolean isS88Recipe(MasterRecipe mr);
	
	S88ProcessingType getProcessingType(MasterRecipe mr);
	
	boolean hasExpandedRepresentation(MasterRecipe mr);
	
	boolean isS88Recipe(ControlRecipe cr);
	
	S88ProcessingType getProcessingType(ControlRecipe cr);

	/**
	 * Declares MESException, whereas the lookups here declare DatasweepException.
	 */
	void save(MasterRecipe masterRecipe) throws MESException;

	boolean isDummyBOM(ProcessBillOfMaterials pBom);

	List<IMESMaterialParameter> getAllMFCRelevantMaterialParameters(MasterRecipe mr);

	AccessPrivilege getDefaultPrivilege(PrivilegeUsage privilegeUsage);

	/**
	 * alternative is the same int that getERPBomHeader uses, together with the part, to find the
	 * header.
	 */
	IMESERPBomHeader createERPBomHeader(Part part, int alternative, MeasuredValue baseQuantity, boolean released);

	IMESERPBomHeaderFilter createERPBomHeaderFilter();

	IMESERPBomHeader getERPBomHeader(Part p, int alternative);

	IMESERPBomItem createERPBomItem(IMESERPBomHeader bomHeader, Part component, String position, MeasuredValue quantity);

	List<IMESERPBomItem> getERPBomItems(IMESERPBomHeader bomHeader);

	IMESERPBomItemFilter createERPBomItemFilter(IMESERPBomHeader bomHeader);

	IMESERPBom createERPBom(IMESERPBomHeader header);

	IRecipeEntity createRecipeEntity(HierarchyLevel hierarchyLevel);

	/**
	 * Each create…Instance(ATRow) method rebuilds one parameter type from a stored row; the
	 * create…Parameter methods further down build them from domain objects instead.
	 */
	IMESMaterialParameter createMESMaterialParameterInstance(ATRow row);

	IMESEquipmentParameter createMESEquipmentParameterInstance(ATRow row);

	IMESPrivilegeParameter createMESPrivilegeParameterInstance(ATRow row);

	IMESCapabilityParameter createMESCapabilityParameterInstance(ATRow row);

	/**
	 * A capability parameter built from its own row gets its children from a separate list of
	 * detail rows, so this call comes after createMESCapabilityParameterInstance.
	 */
	void populateChildrenOfCapabilityParameter(IMESCapabilityParameter capabilityParameter, List<ATRow> detailRows);

	IMESProcessParameterInstance createMESProcessParameterInstance(ATRow row);

	IMESMaterialParameter createMESMaterialParameter(Part part, IMESMaterialParameter.TYPE type);

	IMESEquipmentParameter createMESEquipmentParameter(WorkCenter workcenter);

	/**
	 * Station overload of the work-center form above, so an equipment parameter can refer to
	 * either kind of equipment.
	 */
	IMESEquipmentParameter createMESEquipmentParameter(Station station);

	IMESPrivilegeParameter createMESPrivilegeParameter(AccessPrivilege accessPrivilege);

	IMESCapabilityParameter createMESCapabilityParameter(String capability);

	IMESParameterClass createMESParameterClass(String name, String description, String instanceClassName);

	/**
	 * Needs an IMESParameterClass, for example one made by createMESParameterClass, as its
	 * template.
	 */
	IMESProcessParameterInstance createMESProcessParameterInstance(IMESParameterClass parameterClass);

	/**
	 * A filter is scoped to one ParameterType.
	 */
	IS88ParameterFilter createS88ParameterFilter(ParameterType parameterType);

	boolean hasMFCRelevantMaterialParameters(IMESUnitProcedure unitProc);

	/**
	 * Returns the unit procedures of the recipe whose material parameters count as MFC-relevant,
	 * per hasMFCRelevantMaterialParameters.
	 */
	List<IMESUnitProcedure> getUnitProcsWithMFCRelevantMaterialParameters(MasterRecipe mr);

	boolean hasOnlyDispensingUnitProcsWithMFCRelevantMaterialParameters(MasterRecipe mr);

	/**
	 * Takes the raw ControlRecipe, while deleteRtProceduresOfControlRecipe takes the
	 * IMESControlRecipe wrapper.
	 */
	void detachS88StructureFromControlRecipe(final ControlRecipe controlRecipe) throws DatasweepException;

	void deleteRtProceduresOfControlRecipe(final IMESControlRecipe controlRecipe) throws DatasweepException;

	boolean wasDetachedFromControlRecipe(final IMESProcedure proc);

	/**
	 * The int result is the count of removed structures.
	 */
	int deleteDetachedControlRecipeStructures() throws DatasweepException;
	
	/**
	 * The three overloads create a new parameter, load one by key, or rebuild one from a stored
	 * row.
	 */
	IMESEquipmentReqParameter createEquipmentRequirementParameter();
	
	IMESEquipmentReqParameter createEquipmentRequirementParameter(Long key);
	
	IMESEquipmentReqParameter createEquipmentRequirementParameter(ATRow row);

	/**
	 * A category is selected by the combination of structure type, hierarchy level and processing
	 * type.
	 */
	IS88StructureCategory getStructureCategory(S88StructureType structureType, HierarchyLevel hierarchyLevel, S88ProcessingType s88ProcessingType);
	
	void redispatchUnitProceduresOfOrderStep(final OrderStep os) throws DatasweepException;
	
	/**
	 * The full list, plus two single lookups by string identifier and by CapabilityID.
	 */
	List<IRecipeEntityCapability> getCapabilities();
	
	IRecipeEntityCapability getCapabilityByInternalIdentifier(final String internalIdentifier);
	
	IRecipeEntityCapability getCapabilityByID(CapabilityID id);
	
	/**
	 * Walks up from a parameter to the recipe entity that owns it.
	 */
	IRecipeEntity getParentRecipeEntity(IS88Parameter p);

	List<IMESMasterRecipe> getMasterWorkflowsOrRecipesInEffectiveState(IMESMasterRecipe recipe);
	
	IMESMasterRecipe getValidMasterWorkflowOrRecipe(IMESMasterRecipe recipe);

	/**
	 * Compares the recipe unit procedure's work center assignment with the one in effect on the
	 * order step.
	 */
	boolean isWorkCenterAssignmentChanged(final IMESUnitProcedure unitProcedure, final OrderStep orderStep);

	/**
	 * Returns a list of texts that describe the exceptions that need to be handled by the operator for the recipe entity,
	 * either Master Recipes or Control Recipes
	 */
	DsList getOperatorExceptionTexts(IRecipeEntity rep);
	
	/**
	 * Returns a list of texts that describe the exceptions that need to be handled by the reviewer for the recipe entity,
	 * either Master Recipes or Control Recipes
	 */
	DsList getReviewerExceptionTexts(IRecipeEntity rep);
	
	/**
	 * Declares no checked exception, unlike the other key lookups here.
	 */
	IMESControlRecipe getControlRecipeByKey(final long key);
}
