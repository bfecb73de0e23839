package com.talvaria.mes.services.s88.ifc.bulkchange;

import com.datasweep.compatibility.client.Response;
import com.datasweep.compatibility.ui.Time;
import com.talvaria.mes.services.s88.ifc.HierarchyLevel;
import com.talvaria.mes.services.s88.ifc.S88ProcessingType;
import com.talvaria.mes.services.s88.ifc.bulkchange.generated.IMESGeneratedBulkChangeRequestPNuts;
import com.talvaria.mes.services.s88.ifc.library.BuildingBlockTargetStatus;
import com.talvaria.mes.services.s88.ifc.library.IBuildingBlockTemplate;

import java.util.Collection;
import java.util.List;

/**
 * Response-returning mirror of IMESBulkChangeRequest. Collections and lists here are raw types, so
 * element types are not checked at compile time.
 */
public interface IMESBulkChangeRequestPNuts
    extends IMESGeneratedBulkChangeRequestPNuts
{
    /**
     * @PNutsGetter
     * 
     * @PNutsLinkIdentifier
     * @PNutsLink returning=IMESBulkChangeRequest attribute=structureHeaderOfOldBB
     * @param index
     * @return S88 structure header of a BB of old version
     */
    Response getStructureHeaderOfOldBB( int index);

    /**
     * @PNutsGetter
     * 
     * @PNutsLinkIdentifier
     * @PNutsLink returning=IMESBulkChangeRequest attribute=structureHeaderOfNewBB
     * @param index
     * @return S88 structure header of a BB of new version
     */
    Response getStructureHeaderOfNewBB( int index);

    /**
     * @PNutsGetter
     * @return the S88 processing type
     */
    Response getS88ProcessingType();

    /**
     * @PNutsGetter
     * @return comparison baseline handling
     */
    Response getComparisonBaselineHandling();

    /**
     * @PNutsGetter
     * @return level of replacement
     */
    Response getLevelOfReplacement();

    /**
     * @PNutsGetter
     * @return planned execution time
     */
    public Response getPlannedExecutionTime();

    /**
     * @PNutsGetter
     * @return access privilege of the new CBB
     */
    Response getNewCBBAccessPrivilegeConfidentialObject();

    /**
     * @PNutsGetter
     * @return access privilege of the old CBB
     */
    Response getOldCBBAccessPrivilegeConfidentialObject();
    
    /**
     * @PNutsLinkIdentifier
     * @PNutsSetter
     * @param index
     * @param structureHeader
     * @return response
     */
    public Response setStructureHeaderOfNewBB(int index, IBBStructureHeader structureHeader);
    
    /**
     * @PNutsLinkIdentifier
     * @PNutsSetter
     * @param index
     * @param structureHeader
     * @return response
     */
    public Response setStructureHeaderOfOldBB(int index, IBBStructureHeader structureHeader);

    /**
     * @PNutsSetter
     * @param levelOfReplacement
     * @return response
     */
    Response setLevelOfReplacement(HierarchyLevel levelOfReplacement);

    /**
     * @PNutsGetter
     * @return states if bulk change replacement type is known
     */
    Response isBBReplacementTypeKnown();

    /**
     * @PNutsGetter
     * @return states if bulk change is executable
     */
    Response isExecutable();

    /**
     * @PNutsGetter
     * @return indication of final state
     */
    Response isFinal();
    
    /**
     * The Response corresponds to IMESBulkChangeRequest.checkConsistencyOfNewAndOldBB, which
     * yields an ErrorCode.
     */
    Response checkConsistencyOfNewAndOldBB(IBBStructureHeader templOfNewBB, IBBStructureHeader templOfOldBB);

    /**
     * Same lookup as getTargetForStructure, but reduced to whether a target exists.
     */
    Response containsTargetForStructure(IS88StructureHeader structureHeader);

    /**
     * @PNutsSetter
     * @param plannedExecutionTime
     * @return response
     */
    public Response setPlannedExecutionTime(Time plannedExecutionTime);

    /**
     * Setter counterpart of getComparisonBaselineHandling, which is exposed as a getter above.
     */
    Response setComparisonBaselineHandling(ChangeRequestComparisonBaselineHandling comparisonBaselineHandling);

    /**
     * The argument is a template, not a structure header as in the pair check.
     */
    Response checkConsistencyOfSingleNewBB(IBuildingBlockTemplate templ);
    
    Response checkConsistencyOfSingleOldBB(IBuildingBlockTemplate templ);
    
    /**
     * @PNutsGetter
     * @return states if bulk change is finished
     */
    Response isFinished();

    /**
     * @PNutsGetter
     * @return states if bulk change is in progress
     */
    Response isInProgress();

    /**
     * @PNutsGetter
     * @return bulk change definitions
     */
    Response getBulkChangeDefinitions();

    /**
     * @PNutsGetter
     * @return states if bulk change is canceled
     */
    Response isCanceled();

    /**
     * @PNutsSetter
     * @param forceReadOnly
     * @return response
     */
    Response setForceReadOnly(boolean forceReadOnly);

    /**
     * userTriggered has the meaning of triggeredByUser in addTarget: true for an explicit user
     * request, false for a side-effect target.
     */
    Response addTarget(IS88StructureHeader structureHeader, boolean userTriggered);
    
    Response removeAllTargets();

    /**
     * Raw Collection; the typed method expects IS88StructureHeader elements and replaces existing
     * targets for those structures.
     */
    Response refreshTargetsForStructures(Collection structureHeaders);

    Response getSideEffectTargets();

    Response getTargetForStructure(IS88StructureHeader structureHeader);

    /**
     * These CBB key, name and revision getters are deprecated in IMESBulkChangeRequest but carry
     * no deprecation mark here.
     */
    Response getNewCBBKey();

    Response getTargets();

    Response getStructureHeadersOfTargets(List targets);

    Response getOldCBBKey();

    Response isSystemBBReplacement();

    Response removeTarget(IMESBulkChangeTarget bulkChangeTarget);

    Response getNewCBBName();

    Response getTargetsTriggeredByUser();

    Response getTargetStatusOfRecipes();

    Response getOldCBBName();

    Response getTargetStatusOfBuildingBlocks();

    /**
     * bulkChangeDefinitionIndex selects the definition checked against, as in the typed method.
     */
    Response checkConsistencyOfBulkChangeDefinitions(IBBStructureHeader newBB, IBBStructureHeader oldBB,
                                                     int bulkChangeDefinitionIndex);

    Response addBulkChangeDefinition();

    Response addCopyOfBulkChangeDefinition(IMESBulkChangeDefinition bulkChangeDefinition);

    Response getNewCBBRevision();

    /**
     * Index of the definition to remove from getBulkChangeDefinitions.
     */
    Response removeBulkChangeDefinition(int bulkChangeDefinitionIndex);

    Response getOldCBBRevision();

    /**
     * Raw Collection; the typed setter expects IS88StructureHeader elements.
     */
    Response setSideEffects(Collection sideEffects);

    Response isUsageAsGroupSupported();

    Response setS88ProcessingType(S88ProcessingType s88ProcessingType);

    Response removeTarget(IS88StructureHeader structureHeaderTarget);

    Response setTargetStatusOfRecipes(String status);

    /**
     * Typed counterpart of setTargetStatusOfRecipes.
     */
    Response setTargetStatusOfBuildingBlocks(BuildingBlockTargetStatus targetStatus);
}
