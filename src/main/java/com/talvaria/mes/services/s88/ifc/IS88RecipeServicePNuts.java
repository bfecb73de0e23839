/*
 * Offers the same recipe operations as IS88RecipeService (building and finding phases, operations,
 * unit procedures, procedures, master and control recipes, ERP BOMs, recipe entities and S88
 * parameters) to callers that work through IMESServicePNuts. Each method here has a method in
 * IS88RecipeService with the same name and parameter types, except two that take a raw List.
 * Results that IS88RecipeService returns as a boolean, int, List, platform object or S88 wrapper,
 * or not at all, are all handed back inside a Response, so callers unwrap it by the result type of
 * the matching IS88RecipeService method.
 */
package com.talvaria.mes.services.s88.ifc;

import com.datasweep.compatibility.client.ATRow;
import com.datasweep.compatibility.client.ControlRecipe;
import com.datasweep.compatibility.client.MasterRecipe;
import com.datasweep.compatibility.client.MeasuredValue;
import com.datasweep.compatibility.client.OrderStep;
import com.datasweep.compatibility.client.Part;
import com.datasweep.compatibility.client.Response;
import com.datasweep.compatibility.client.Station;
import com.datasweep.compatibility.client.WorkCenter;
import com.talvaria.mes.commons.base.ifc.services.IMESServicePNuts;
import com.talvaria.mes.services.s88.ifc.library.IMESParameterClass;
import com.talvaria.mes.services.s88.ifc.library.IMESPhaseLib;
import com.talvaria.mes.services.s88.ifc.recipe.CapabilityID;
import com.talvaria.mes.services.s88.ifc.recipe.IMESCapabilityParameter;
import com.talvaria.mes.services.s88.ifc.recipe.IMESControlRecipe;
import com.talvaria.mes.services.s88.ifc.recipe.IMESERPBomHeader;
import com.talvaria.mes.services.s88.ifc.recipe.IMESMasterRecipe;
import com.talvaria.mes.services.s88.ifc.recipe.IMESMaterialParameter;
import com.talvaria.mes.services.s88.ifc.recipe.IMESOperation;
import com.talvaria.mes.services.s88.ifc.recipe.IMESProcedure;
import com.talvaria.mes.services.s88.ifc.recipe.IMESRecipe;
import com.talvaria.mes.services.s88.ifc.recipe.IMESUnitProcedure;
import com.talvaria.mes.services.s88.ifc.recipe.IS88Parameter;
import com.talvaria.mes.services.s88.ifc.recipe.ParameterType;
import com.talvaria.mes.services.s88.ifc.recipe.PrivilegeUsage;

import java.util.List;

/**
 * Mirrors IS88RecipeService, but every method returns a Response and declares no checked
 * exception, including save and the methods that are void there. Callers read the outcome from the
 * Response.
 */
public interface IS88RecipeServicePNuts extends IMESServicePNuts {

	/**
	 * The key is a boxed Long, so null can be passed. The boolean that IS88RecipeService returns
	 * for this check arrives inside the Response.
	 */
	public Response existsMasterRecipeWithDifferentKey(String name, String revision, Long key);

	/**
	 * Same as the three-argument form, with the S88ProcessingType taken into the check as in
	 * IS88RecipeService.
	 */
	public Response existsMasterRecipeWithDifferentKey(String name, String revision, Long key, S88ProcessingType type);

	/**
	 * Methods that return boolean in IS88RecipeService, such as this one and the checks below,
	 * return a Response here.
	 */
	public Response hasExpandedRepresentation(com.datasweep.compatibility.client.MasterRecipe masterRecipe);

	/**
	 * Takes a single unit procedure, while the next check and
	 * getUnitProcsWithMFCRelevantMaterialParameters take a whole MasterRecipe.
	 */
	public Response hasMFCRelevantMaterialParameters(com.talvaria.mes.services.s88.ifc.recipe.IMESUnitProcedure unitProc);

	public Response hasOnlyDispensingUnitProcsWithMFCRelevantMaterialParameters(com.datasweep.compatibility.client.MasterRecipe masterRecipe);

	/**
	 * The fully qualified parameter type is the same platform ProcessBillOfMaterials that
	 * IS88RecipeService uses.
	 */
	public Response isDummyBOM(com.datasweep.compatibility.client.ProcessBillOfMaterials ppobom);

	/**
	 * The compile-time type of the argument picks between this overload and the MasterRecipe one,
	 * so a bare null argument needs a cast to compile.
	 */
	public Response isS88Recipe(com.datasweep.compatibility.client.ControlRecipe controlRecipe);

	public Response isS88Recipe(com.datasweep.compatibility.client.MasterRecipe masterRecipe);

	/**
	 * Mixes an S88 wrapper, the unit procedure, with a platform object, the order step.
	 */
	public Response isWorkCenterAssignmentChanged(final com.talvaria.mes.services.s88.ifc.recipe.IMESUnitProcedure unitProcedure, final com.datasweep.compatibility.client.OrderStep orderStep);

	public Response wasDetachedFromControlRecipe(final com.talvaria.mes.services.s88.ifc.recipe.IMESProcedure proc);

	/**
	 * The Response carries the AccessPrivilege that IS88RecipeService returns for the given usage.
	 */
	public Response getDefaultPrivilege(PrivilegeUsage usage);

	/**
	 * Returns a list of texts that describe the exceptions that can occur
	 * for the specific recipe entity.
	 */
	public Response getOperatorExceptionTexts(final IRecipeEntity rep);

	/**
	 * Returns a list of texts that describe the exceptions that can occur for the specific recipe entity
	 */
	public Response getReviewerExceptionTexts(final IRecipeEntity rep);

	/**
	 * The Response carries a FlexibleStateModel, chosen by processing type.
	 */
	public Response getInitialVersioningFlexibleStateModel(S88ProcessingType type);

	public Response createChildRecipeEntity(String name, ILibraryEntity libraryEntity, IRecipeEntity parentEntity);

	/**
	 * The overload without a name; the overload below also takes the name.
	 */
	public Response createRecipeEntity(HierarchyLevel hierarchyLevel);

	public Response createRecipeEntity(String name, HierarchyLevel hierarchyLevel);

	public Response createRecipeEntityInstance(ATRow r);

	public Response getParentRecipeEntity(IS88Parameter p);

	/**
	 * Same parameters as getRecipeEntityFromDBByKey below, so callers choose between them only by
	 * name.
	 */
	public Response getRecipeEntityByKey(long key, HierarchyLevel hierarchyLevel);

	public Response getRecipeEntityByName(String name, HierarchyLevel hierarchyLevel);

	/**
	 * Looks the entity up under a parent entity instead of by hierarchy level.
	 */
	public Response getRecipeEntityByName(String name, IRecipeEntity parent);

	public Response getRecipeEntityFromDBByKey(long key, HierarchyLevel hierarchyLevel);

	/**
	 * As with isS88Recipe, the static argument type picks this overload or the MasterRecipe one.
	 */
	public Response getProcessingType(ControlRecipe cr);

	public Response getProcessingType(MasterRecipe mr);

	public Response getStructureCategory(S88StructureType structureType, HierarchyLevel hierarchyLevel, S88ProcessingType s88ProcessingType);

	public Response createMESParameterClass(String name, String description, String instanceClassName);

	public Response createMESCapabilityParameter(String capability);

	public Response createMESCapabilityParameterInstance(ATRow r);

	/**
	 * Takes a platform ControlRecipe; in IS88RecipeService the result is an IMESControlRecipe.
	 */
	public Response createControlRecipe(ControlRecipe controlRecipe);

	/**
	 * The key is a primitive long. IS88RecipeService also declares no checked exception for this
	 * lookup.
	 */
	public Response getControlRecipeByKey(long key);

	public Response createERPBom(com.talvaria.mes.services.s88.ifc.recipe.IMESERPBomHeader header);

	/**
	 * alternative is the same int that getERPBomHeader takes, together with the part, to find this
	 * header again.
	 */
	public Response createERPBomHeader(Part part, int alternative, MeasuredValue baseQuantity, boolean released);

	public Response getERPBomHeader(Part p, int alternative);

	public Response createERPBomHeaderFilter();

	/**
	 * position is a String and quantity a MeasuredValue, matching IS88RecipeService.
	 */
	public Response createERPBomItem(IMESERPBomHeader bomHeader, Part component, String position, MeasuredValue quantity);

	public Response createERPBomItemFilter(IMESERPBomHeader bomHeader);

	public Response createMESEquipmentParameter(Station station);

	public Response createMESEquipmentParameter(WorkCenter workcenter);

	public Response createMESEquipmentParameterInstance(ATRow r);

	/**
	 * One of three ways to create an equipment requirement parameter: with no argument, from an
	 * ATRow, or from a key.
	 */
	public Response createEquipmentRequirementParameter();

	public Response createEquipmentRequirementParameter(ATRow r);

	/**
	 * eqReqParameterKey is boxed, so null can be passed.
	 */
	public Response createEquipmentRequirementParameter(final Long eqReqParameterKey);

	public Response createMasterRecipe(MasterRecipe mr);

	public Response createMasterRecipe(String masterRecipeName, Part fullMaterial, IMESERPBomHeader erpBomHeader);

	/**
	 * useCase is the S88ProcessingType that the three-argument overload does not take.
	 */
	public Response createMasterRecipe(String masterRecipeName, Part fullMaterial, IMESERPBomHeader erpBomHeader, S88ProcessingType useCase);

	public Response createMasterWorkflow(String name);

	/**
	 * In IS88RecipeService this lookup and the two below declare DatasweepException.
	 */
	public Response getMasterRecipeByKey(long key);

	public Response getMasterRecipeByName(String name);

	public Response getMasterRecipeByNameRevision(String name, String revision);

	public Response getValidMasterWorkflowOrRecipe(final com.talvaria.mes.services.s88.ifc.recipe.IMESMasterRecipe recipe);

	public Response createMESMaterialParameter(Part part, IMESMaterialParameter.TYPE matParType);

	public Response createMESMaterialParameterInstance(ATRow r);

	public Response createOperation(String operationName, IMESUnitProcedure unitProcedure);

	/**
	 * Creates from a key, while the overload above creates from a name and parent unit procedure.
	 */
	public Response createOperation(long operationKey);

	public Response getOperationByName(String operationName, IMESUnitProcedure unitProcedure);

	public Response createOperationFilter();

	public Response createPhase(String phaseName, IMESPhaseLib phaseLib, IMESOperation operation);

	public Response createPhase(long phaseKey);

	/**
	 * Same parameters as the three-argument createPhase, so callers choose between them only by
	 * name.
	 */
	public Response createPhaseWithoutDependents(String phaseName, IMESPhaseLib phaseLib, IMESOperation operation);

	/**
	 * Identifies the phase by procedure key plus the names of its unit procedure, operation and
	 * phase.
	 */
	public Response getPhase(long procedureKey, String unitProcedureName, String operationName, String phaseName);

	public Response getPhaseByName(String phaseName, IMESOperation operation);

	public Response createPhaseFilter();

	public Response createMESPrivilegeParameter(com.datasweep.compatibility.client.AccessPrivilege accessprivilege);

	public Response createMESPrivilegeParameterInstance(ATRow r);

	public Response createProcedure(String procName, IMESRecipe masterRecipe);

	public Response getProcedureByName(String procedureName, IMESRecipe recipe);

	public Response createProcedureFilter();

	public Response createMESProcessParameterInstance(ATRow r);

	/**
	 * Builds from a parameter class, while the overload above builds from an ATRow.
	 */
	public Response createMESProcessParameterInstance(IMESParameterClass parameterClass);

	public Response createUnitProcedure(String unitProcedureName, IMESProcedure procedure);

	/**
	 * Resolves the unit procedure for a platform OrderStep.
	 */
	public Response getUnitProcedureForOs(OrderStep os);

	public Response createUnitProcedureFilter();

	/**
	 * Lookup by CapabilityID; the next method looks up by internal identifier string.
	 */
	public Response getCapabilityByID(CapabilityID id);

	public Response getCapabilityByInternalIdentifier(String internalIdentifier);

	public Response createRecipeEntityFilter(HierarchyLevel hierarchyLevel);

	public Response createS88ParameterFilter(ParameterType parameterType);

	/**
	 * In IS88RecipeService this method returns an int. Here that result comes back in the
	 * Response.
	 */
	public Response deleteDetachedControlRecipeStructures();

	/**
	 * Raw List, unlike List<Long> in IS88RecipeService, so the element type is not checked at
	 * compile time.
	 */
	public Response createOperations(List operationKeys);

	/**
	 * The Response carries a List of IMESMaterialParameter, as do the List-returning methods that
	 * follow.
	 */
	public Response getAllMFCRelevantMaterialParameters(MasterRecipe prodMasterRecipe);

	public Response getCapabilities();

	public Response getERPBomItems(IMESERPBomHeader bomHeader);

	public Response getMasterWorkflowsOrRecipesInEffectiveState(IMESMasterRecipe masterRecipe);

	public Response getUnitProcsWithMFCRelevantMaterialParameters(MasterRecipe mr);

	/**
	 * The detach and delete methods below are void in IS88RecipeService and declare
	 * DatasweepException there. Here they return a Response.
	 */
	public Response deleteRtProceduresOfControlRecipe(final IMESControlRecipe controlRecipe);

	/**
	 * Takes the platform ControlRecipe, while deleteRtProceduresOfControlRecipe above takes the
	 * IMESControlRecipe wrapper.
	 */
	public Response detachS88StructureFromControlRecipe(final ControlRecipe controlRecipe);

	/**
	 * Raw List, unlike List<ATRow> in IS88RecipeService, so the element type is not checked at
	 * compile time.
	 */
	public Response populateChildrenOfCapabilityParameter(IMESCapabilityParameter capabilityParameter, List detailRows);

	/**
	 * Void in IS88RecipeService, where it declares DatasweepException; here the order step's
	 * outcome comes back as a Response.
	 */
	public Response redispatchUnitProceduresOfOrderStep(final OrderStep os);

	/**
	 * In IS88RecipeService save declares MESException. Here it declares none.
	 */
	public Response save(MasterRecipe masterRecipe);

}
