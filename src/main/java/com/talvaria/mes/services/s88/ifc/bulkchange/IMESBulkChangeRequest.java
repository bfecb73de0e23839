package com.talvaria.mes.services.s88.ifc.bulkchange;

import com.datasweep.compatibility.client.AccessPrivilege;
import com.datasweep.compatibility.ui.Time;
import com.talvaria.mes.commons.base.ifc.objects.IMESLockable;
import com.talvaria.mes.commons.base.ifc.utility.ICopyable;
import com.talvaria.mes.commons.base.ifc.utility.StringUtilsEx;
import com.talvaria.mes.commons.versioning.ifc.fsm.IStatusControlled;
import com.talvaria.mes.services.s88.ifc.HierarchyLevel;
import com.talvaria.mes.services.s88.ifc.S88ProcessingType;
import com.talvaria.mes.services.s88.ifc.bulkchange.generated.IMESGeneratedBulkChangeRequest;
import com.talvaria.mes.services.s88.ifc.library.BuildingBlockTargetStatus;
import com.talvaria.mes.services.s88.ifc.library.BuildingBlockUsageType;
import com.talvaria.mes.services.s88.ifc.library.IBuildingBlockTemplate;

import java.util.Collection;
import java.util.List;

/**
 * Adds locking, FSM status control and copying to the IMESGeneratedBulkChangeRequest attributes;
 * the status constants above name its transitions.
 */
public interface IMESBulkChangeRequest
    extends IMESGeneratedBulkChangeRequest, IMESLockable, IStatusControlled, ICopyable<IMESBulkChangeRequest>
{

    // ----------------------------------------------------------------------------------------------------------------
    // Constants.
    // ----------------------------------------------------------------------------------------------------------------

    /** Name of attribute <code>'structureHeaderOfOldBB'</code>. */
    String PROPERTY_NAME_OLDBBHEADER = "structureHeaderOfOldBB";

    /** Name of attribute <code>'structureHeaderOfNewBB'</code>. */
    String PROPERTY_NAME_NEWBBHEADER = "structureHeaderOfNewBB";

    /** Name of attribute <code>'bulkChangeDefinitions'</code>. */
    String PROPERTY_NAME_BULK_CHANGE_DEFINITIONS = "bulkChangeDefinitions";

    /** Name of attribute <code>'targets'</code>. */
    String PROPERTY_NAME_TARGETS = "targets";
    
    /** Name of attribute <code>'targetStatusOfRecipes'</code>. */
    @Deprecated
    String PROP_NAME_TARGETSTATUSOFRECIPES = "targetStatusOfRecipes";

    /** Column name for attribute <code>'targetStatusOfRecipes'</code>. */
    @Deprecated
    String SQL_COL_NAME_TARGETSTATUSOFRECIPES = "X_targetStatusOfRecipes_S";

    /** Tag for {@link IStatusControlled} respectively {@link com.datasweep.compatibility.client.FsmRelationship}. */
    String FSM_RELATION_SHIP_NAME = "changeRequestStatus";

    /** Transition execution. */
    String TRANSITION_EXECUTION = "execute";

    /** Transition finish. */
    String TRANSITION_FINISH = "finish";

    /** Transition cancel. */
    String TRANSITION_CANCEL = "cancel";

    /** Transition fail auto run. */
    String TRANSITION_FAIL_AUTO = "failAutorun";

    /** Semantic property marking an editable status. */
    String SEMANTIC_PROPERTY_EDITABLE = "mes.statusControlled.Editable";

    /** Semantic property marking an approved status. */
    String SEMANTIC_PROPERTY_APPROVED = "mes.statusControlled.Approved";

    /** Semantic property marking an auto-runnable status. */
    String SEMANTIC_PROPERTY_AUTORUNNABLE = "mes.statusControlled.AutoRunnable";

    /**
     * Enum for BB change types.
     */
    public enum BuildingBlockChangeType
    {
        /**
         * The change type decides which BB's usage types come first in
         * BB_INCOMPATIBLE_USAGE_AS_GROUP's parameters: NEW picks the new BB, OLD picks the old
         * one.
         */
        NEW, OLD;

        /**
         * Derived from name(), so renaming a constant changes what this returns.
         */
        public String nameCamelCase()
        {
            return StringUtilsEx.toCamelCase(name());
        }

    }

    /**
     * Enum for consistency error codes.
     */
    public enum ErrorCode
    {
        // ------------------------------------------------------------------------------------------------------------
        // general errors

        /**
         * Invalid BB status of BB for creation of change request.
         */
        BB_NOT_APPROVED,

        /**
         * Invalid BB status of BB for execution of change request.
         */
        BB_NOT_APPROVED_OR_ARCHIVED,

        /**
         * Different BB levels, i.e. not all of the BBs in crucial positions have the same hierarchy level.
         */
        BBS_DIFFERENT_LEVEL,

        /** Different structure types. */
        BBS_DIFFERENT_STRUCTURE_TYPE,

        /**
         * The old and the new BB are identical.
         */
        BBS_OLD_NEW_IDENTICAL,

        /**
         * Wrong level of a BB (inconsistency inside a bulk change definition).
         */
        BB_WRONG_LEVEL,

        /**
         * Wrong BB structure type (inconsistency inside a bulk change definition).
         */
        BB_WRONG_STRUCTURE_TYPE,

        /**
         * The old BB is already defined as an OLD BB.
         */
        BB_OLD_ALREADY_DEFINED_AS_OLD_BB,
        
        /**
         * The old BB is already defined as an OLD BB with usage as group.
         */
        BB_OLD_ALREADY_DEFINED_AS_OLD_BB_WITH_USAGEASGROUP
        {
            // Returns one parameter, the old BB's localized usage types; newBB and changeType are
            // ignored, but oldBB must not be null.
            @Override
            public Object[] getMessageParameters(IBBStructureHeader newBB, IBBStructureHeader oldBB,
                                                 BuildingBlockChangeType changeType)
            {
                // Index 0 is the only entry, so a message for this code can use just one
                // parameter.
                return new Object[] {
                                      ///////////////////////
                                      // OLD BB properties //
                                      ///////////////////////
                                      BuildingBlockUsageType.getLocalizedRepresentation(oldBB.getAllowedUsageTypes()), };
            }
        },


        /**
         * The old BB is already defined as an OLD BB, which is allowed in this case.
         */
        BB_OLD_ALREADY_DEFINED_AS_OLD_BB_ALLOWED,

        /**
         * The new BB is already defined as an OLD BB.
         */
        BB_NEW_ALREADY_DEFINED_AS_OLD,

        /**
         * The old BB is already defined as a NEW BB.
         */
        BB_OLD_ALREADY_DEFINED_AS_NEW,
        
        /**
         * Usage as Group Conflict
         */
        BB_INCOMPATIBLE_USAGE_AS_GROUP
        {
            // Reads name, version and usage types of both BBs, so neither newBB nor oldBB may be
            // null here.
            @Override
            public Object[] getMessageParameters(IBBStructureHeader newBB, IBBStructureHeader oldBB,
                                                 BuildingBlockChangeType changeType)
            {
                // Fixed order: 0 is the usage types of the BB chosen by changeType, 1 to 3 are old
                // name, version and usage types, and 4 to 6 are the same for the new BB. With
                // changeType OLD, entries 0 and 3 hold the same text.
                return new Object[] {
                                      //////////////////////////////////////////
                                      // properties of the BB of changeType //
                                      //////////////////////////////////////////
                                      BuildingBlockUsageType.getLocalizedRepresentation(changeType == BuildingBlockChangeType.NEW
                                                                                                                                 ? newBB.getAllowedUsageTypes()
                                                                                                                                 : oldBB.getAllowedUsageTypes()),

                                      ///////////////////////
                                      // OLD BB properties //
                                      ///////////////////////
                                      oldBB.getName(),
                                      oldBB.getVersion(),
                                      BuildingBlockUsageType.getLocalizedRepresentation(oldBB.getAllowedUsageTypes()),

                                      ///////////////////////
                                      // NEW BB properties //
                                      ///////////////////////
                                      newBB.getName(),
                                      newBB.getVersion(),
                                      BuildingBlockUsageType.getLocalizedRepresentation(newBB.getAllowedUsageTypes()), };
            }
        };

        /**
         * Derived from name(), so renaming an error code changes this string as well.
         */
        public String nameCamelCase()
        {
            return StringUtilsEx.toCamelCase(name());
        }

        /**
         * Default for codes without an override: an empty array, never null. All three arguments
         * are ignored, so null headers are accepted here.
         */
        public Object[] getMessageParameters(IBBStructureHeader newBB, IBBStructureHeader oldBB,
                                             BuildingBlockChangeType changeType)
        {
            return new Object[] {
            };
        }
    }

    // ----------------------------------------------------------------------------------------------------------------
    // additional methods
    // ----------------------------------------------------------------------------------------------------------------

    /**
     * Forces the request to be read-only.
     * 
     * @param forceReadOnly
     *            <code>true</code> to force read-only
     */
    void setForceReadOnly(boolean forceReadOnly);

    /**
     * Return the attribute value.
     *
     * @return the attribute value
     */
    S88ProcessingType getS88ProcessingType();

    /**
     * Set the attribute value.
     *
     * @param s88ProcessingType
     *            the new attribute value
     */
    void setS88ProcessingType(S88ProcessingType s88ProcessingType);

    /**
     * Return the attribute value.
     *
     * @return the attribute value
     */
    ChangeRequestComparisonBaselineHandling getComparisonBaselineHandling();

    /**
     * Set the attribute value.
     *
     * @param comparisonBaselineHandling
     *            the new attribute value
     */
    void setComparisonBaselineHandling(ChangeRequestComparisonBaselineHandling comparisonBaselineHandling);

    /**
     * @return new CBB key
     * @deprecated Use {@link #getStructureHeaderOfNewBB(int)} instead.
     */
    @Deprecated
    Long getNewCBBKey();

    /**
     * @return the new CBB name
     * 
     * @deprecated Use {@link #getStructureHeaderOfNewBB(int)} instead.
     */
    @Deprecated
    String getNewCBBName();

    /**
     * @return the new CBB revision
     * 
     * @deprecated Use {@link #getStructureHeaderOfNewBB(int)} instead.
     */
    @Deprecated
    String getNewCBBRevision();

    /**
     * @return the attribute value
     * @deprecated Use {@link #getStructureHeaderOfNewBB(int)} instead.
     */
    @Deprecated
    AccessPrivilege getNewCBBAccessPrivilegeConfidentialObject();

    // ----------------------------------------------------------------------------------------------------------------

    /**
     * @return old CBB key
     * @deprecated Use {@link #getStructureHeaderOfOldBB(int)} instead.
     */
    @Deprecated
    Long getOldCBBKey();

    /**
     * @return the old CBB name
     * @deprecated Use {@link #getStructureHeaderOfOldBB(int)} instead.
     */
    @Deprecated
    String getOldCBBName();

    /**
     * @return the old CBB revision
     * 
     * @deprecated Use {@link #getStructureHeaderOfOldBB(int)} instead.
     */
    @Deprecated
    String getOldCBBRevision();

    /**
     * @return the attribute value
     * @deprecated Use {@link #getStructureHeaderOfOldBB(int)} instead.
     */
    @Deprecated
    AccessPrivilege getOldCBBAccessPrivilegeConfidentialObject();

    // ----------------------------------------------------------------------------------------------------------------

    HierarchyLevel getLevelOfReplacement();

    /**
     * The hierarchy level here goes with BB_WRONG_LEVEL and BBS_DIFFERENT_LEVEL, the codes for BBs
     * at mismatched levels.
     */
    void setLevelOfReplacement(HierarchyLevel levelOfReplacement);

    // ----------------------------------------------------------------------------------------------------------------

    boolean isBBReplacementTypeKnown();

    boolean isSystemBBReplacement();

    /**
     * The indices taken by removeBulkChangeDefinition and checkConsistencyOfBulkChangeDefinitions
     * select an entry of this list.
     */
    List<IMESBulkChangeDefinition> getBulkChangeDefinitions();

    /**
     * Creates and adds empty {@link IMESBulkChangeDefinition} to {@link IMESBulkChangeRequest}.
     * 
     * @return {@link IMESBulkChangeDefinition}, the definition which we have added
     */
    IMESBulkChangeDefinition addBulkChangeDefinition();

    /**
     * Adds a further bulk change definition that is a copy of the given one.
     * 
     * @param precedingDefinition
     *            is the definition which is copied (taken as a template)
     * @return the newly added definition
     */
    IMESBulkChangeDefinition addCopyOfBulkChangeDefinition(IMESBulkChangeDefinition precedingDefinition);

    /**
     * Index of the definition to remove, the same kind of index as bulkChangeDefinitionIndex in
     * checkConsistencyOfBulkChangeDefinitions.
     */
    void removeBulkChangeDefinition(int index);

    /**
     * @return a List of all Targets of the BulkChange
     */
    List<IMESBulkChangeTarget> getTargets();

    /**
     * Returns all targets which are triggered by the user.
     * 
     * @return All targets which are triggered by the user.
     */
    List<IMESBulkChangeTarget> getTargetsTriggeredByUser();

    /**
     * Returns all targets which are added as side effects.
     * 
     * @return all "side effect" targets.
     */
    List<IMESBulkChangeTarget> getSideEffectTargets();

    /**
     * Get target by certain structure if exists.
     * 
     * @param header
     *            certain structure header
     * @return the target belonging to the certain structure or <code>null</code>
     */
    IMESBulkChangeTarget getTargetForStructure(IS88StructureHeader header);

    /**
     * Check an existence of a target for given certain structure.
     * 
     * @param header
     *            certain structure header
     * @return <code>true</code> if the targets list contains the target belonging to the certain structure
     */
    boolean containsTargetForStructure(IS88StructureHeader header);

    /**
     * Adds a Target for the Structure described by {@link IS88StructureHeader}.
     * 
     * @param structureHeader
     *            {@link IS88StructureHeader} describing the target's Structure to add
     * @param triggeredByUser
     *            <code>true</code> iff this target is added because the user explicitly requested a target modification,
     *            <code>false</code> iff the target is added as a side effect
     * @return the Target
     */
    IMESBulkChangeTarget addTarget(IS88StructureHeader structureHeader, boolean triggeredByUser);

    /**
     * The boolean reports the outcome of the removal.
     */
    boolean removeTarget(IMESBulkChangeTarget target);

    /**
     * Same as removing by target, but the target is found through its structure header, as in
     * getTargetForStructure.
     */
    boolean removeTarget(IS88StructureHeader structureHeader);

    /**
     * Remove all targets.
     */
    void removeAllTargets();

    /**
     * Delete existing targets attached to these structures and add new up-to-date ones instead.
     * 
     * @param structureHeaders
     *            list of structure headers
     * @return list of added/refreshed targets
     */
    List<IMESBulkChangeTarget> refreshTargetsForStructures(Collection<? extends IS88StructureHeader> structureHeaders);

    /**
     * Returns all structure headers of targets.
     * 
     * @param targets
     *            targets to retrieve structure headers
     * @return target's structure headers
     */
    List<IS88StructureHeader> getStructureHeadersOfTargets(List<IMESBulkChangeTarget> targets);

    /**
     * Set the attribute value.
     * 
     * @param sideEffects
     *            the new attribute value
     */
    void setSideEffects(Collection<? extends IS88StructureHeader> sideEffects);

    // ----------------------------------------------------------------------------------------------------------------

    IBBStructureHeader getStructureHeaderOfOldBB(int index);

    /**
     * These per-index header accessors replace the deprecated old-CBB key, name, revision and
     * privilege getters.
     */
    void setStructureHeaderOfOldBB(int index, IBBStructureHeader structureHeaderOfOldBB);

    /**
     * These per-index header accessors replace the deprecated new-CBB getters above.
     */
    IBBStructureHeader getStructureHeaderOfNewBB(int index);

    void setStructureHeaderOfNewBB(int index, IBBStructureHeader structureHeaderOfNewBB);

    // ----------------------------------------------------------------------------------------------------------------

    // convenience methods for the UI
    // ----------------------------------------------------------------------------------------------------------------

    ErrorCode checkConsistencyOfSingleNewBB(IBuildingBlockTemplate bb);

    /**
     * Like the new-BB check, this returns an ErrorCode whose getMessageParameters supplies the
     * values for its message.
     */
    ErrorCode checkConsistencyOfSingleOldBB(IBuildingBlockTemplate bb);

    /**
     * Checks the pair against each other, for example BBS_OLD_NEW_IDENTICAL when both headers
     * denote the same BB.
     */
    ErrorCode checkConsistencyOfNewAndOldBB(IBBStructureHeader newBBHeader, IBBStructureHeader oldBBHeader);

    /**
     * Checks inconsistencies of the BBs within a <code>BulkChangeDefinition</code>.
     * 
     * @param newBBHeader
     *            : new building block to be set to change a structure
     * @param oldBBHeader
     *            : old building block to be replaced by the new one
     * @param bulkChangeDefinitionIndex
     *            index of bulk change definition
     * 
     * @return null if there is no inconsistency, else an error code that can be resolved to a string
     */
    ErrorCode checkConsistencyOfBulkChangeDefinitions(IBBStructureHeader newBBHeader, IBBStructureHeader oldBBHeader,
                                                      int bulkChangeDefinitionIndex);

    // ----------------------------------------------------------------------------------------------------------------

    boolean isExecutable();

    /**
     * Status queries. The FSM is tagged FSM_RELATION_SHIP_NAME and moved by the TRANSITION_*
     * names.
     */
    boolean isInProgress();

    boolean isFinished();

    boolean isCanceled();

    boolean isFinal();

    // ----------------------------------------------------------------------------------------------------------------

    // target status
    // ----------------------------------------------------------------------------------------------------------------

    BuildingBlockTargetStatus getTargetStatusOfBuildingBlocks();

    /**
     * BB target status is typed, while the recipe target status below is a plain String.
     */
    void setTargetStatusOfBuildingBlocks(BuildingBlockTargetStatus targetStatus);

    String getTargetStatusOfRecipes();

    /**
     * Takes an unchecked String, unlike the typed building block setter.
     */
    void setTargetStatusOfRecipes(String status);

    // ----------------------------------------------------------------------------------------------------------------

    Time getPlannedExecutionTime();

    /**
     * Uses the Time type from com.datasweep.compatibility.ui, not a java.time type.
     */
    void setPlannedExecutionTime(Time plannedExecutionTime);

    // ----------------------------------------------------------------------------------------------------------------

    /**
     * @return true if Usage as Group is supported by Bulk Change
     */
    boolean isUsageAsGroupSupported();
}
