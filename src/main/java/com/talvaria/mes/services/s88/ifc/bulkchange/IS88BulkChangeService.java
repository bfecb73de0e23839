package com.talvaria.mes.services.s88.ifc.bulkchange;

import com.datasweep.compatibility.client.DatasweepException;
import com.datasweep.compatibility.client.StateProxy;
import com.talvaria.mes.commons.base.ifc.exceptions.MESException;
import com.talvaria.mes.commons.base.ifc.services.IMESService;
import com.talvaria.mes.commons.base.ifc.utility.ITaskProgressTrackerHandle;
import com.talvaria.mes.commons.base.ifc.utility.MultiMap;
import com.talvaria.mes.services.s88.ifc.IS88RootEntity;
import com.talvaria.mes.services.s88.ifc.IS88StructureDescriptor;
import com.talvaria.mes.services.s88.ifc.S88ProcessingType;
import com.talvaria.mes.services.s88.ifc.S88StructureDescriptor;
import com.talvaria.mes.services.s88.ifc.library.BuildingBlockStatus;

import java.util.Collection;
import java.util.List;

/**
 * Service for the usage index and bulk change requests. It refreshes and queries usages, and
 * creates, loads, copies and deletes change requests.
 */
public interface IS88BulkChangeService extends IMESService {
    /**
     * Message pack name for this service; ReplacementStatus labels use the "ui_RecipeDesigner"
     * pack instead.
     */
    String MSG_PACK_NAME = "srv_s88.BulkChange";
    /**
     * Name of the access privilege tied to status changes made through a change request.
     */
    String CHANGE_SILENT_STATUS_ACCESS_PRIVILEGE = "Vers_Trans_ByChangeRequest";

    /**
     * Forced unlock of the usage index; unlike clearUsageIndex, it declares no checked exception.
     */
    void forceUnlockUsageIndex();

    void clearUsageIndex() throws MESException;

    /**
     * A full refresh returns structure headers, while the per-structure overload below returns
     * only a boolean.
     */
    Collection<IS88StructureHeader> refreshUsageIndex() throws MESException, DatasweepException;

    boolean refreshUsageIndex(IS88StructureDescriptor ofStructure) throws MESException, DatasweepException;

    int estimateNumberOfS88StructuresAffectedByUsageIndexRefresh();

    Collection<IBuildingBlockUsage> findBBUsages(BBUsageSearchRequest searchRequest) throws MESException;

    /**
     * Batch form of findBBUsages; the matches of all requests come back in one collection.
     */
    Collection<IBuildingBlockUsage> findBBUsages(Collection<BBUsageSearchRequest> searchRequests) throws MESException;

    /**
     * Refreshes, then searches. It throws DatasweepException as well as MESException, unlike
     * findBBUsages alone.
     */
    BBUsageIndexRefreshAndFindResult refreshUsageIndexAndFindBBUsages(Collection<BBUsageSearchRequest> searchRequests)
            throws MESException, DatasweepException;

    /**
     * Single-request overload; the parameter name is plural, but it takes one request.
     */
    BBUsageIndexRefreshAndFindResult refreshUsageIndexAndFindBBUsages(BBUsageSearchRequest searchRequests)
            throws MESException, DatasweepException;

    /**
     * Combination of {@link #refreshUsageIndex()} and {@link #findBBUsages(Collection)}
     * with a progress tracker handle.
     */
    BBUsageIndexRefreshAndFindResult refreshUsageIndexAndFindBBUsages(Collection<BBUsageSearchRequest> searchRequests,
            ITaskProgressTrackerHandle taskProgressTrackerHandle) throws MESException, DatasweepException;

    /**
     * Returns nothing, so any filtering shows up in resultToFilter itself.
     */
    void applyFilters(BBUsageIndexRefreshAndFindResult resultToFilter, Collection<String> equipmentLines,
            Collection<String> workCenters, boolean onlyRecipesAsUsers) throws MESException;

    Collection<IEquipmentUsage> findEQMUsages(EQMUsageSearchRequest searchRequest) throws MESException;

    EQMUsageIndexRefreshAndFindResult refreshUsageIndexAndFindEQMUsages(
            Collection<EQMUsageSearchRequest> searchRequests) throws MESException, DatasweepException;

    EQMUsageIndexRefreshAndFindResult refreshUsageIndexAndFindEQMUsages(EQMUsageSearchRequest searchRequests)
            throws MESException, DatasweepException;

    EQMUsageIndexRefreshAndFindResult refreshUsageIndexAndFindEQMUsages(
            Collection<EQMUsageSearchRequest> searchRequests, ITaskProgressTrackerHandle taskProgressTrackerHandle)
            throws MESException, DatasweepException;

    /**
     * Keys are structure descriptors; the MultiMap holds several usages under one key.
     */
    MultiMap<S88StructureDescriptor, IBuildingBlockUsage> analyzeBBUsagesInStructure(IS88StructureHeader forStructure,
            Collection<IS88StructureHeader> usedBBs,
            Collection<BuildingBlockStatus> allowedStatusesForUsedBBs) throws DatasweepException;

    Collection<IBuildingBlockUsage> analyzeCBBUsagesInStructure(IS88StructureHeader forStructure)
            throws DatasweepException;

    Collection<IBuildingBlockUsage> analyzeSBBUsagesInStructure(IS88StructureHeader forStructure)
            throws DatasweepException;

    /**
     * @param toBeReplacedS88Structures
     *            all the affected structure headers
     * @param affectedUsages
     *            all the usages
     */
    BulkChangeSideEffectCalculationResult calculateSideEffectTargets(
            Collection<IS88StructureHeader> toBeReplacedS88Structures,
            Collection<IBuildingBlockUsage> affectedUsages);

    /**
     * Sets priorities on the given request and returns nothing.
     */
    void calculateAndSetTargetPriorities(IMESBulkChangeRequest bulkChangeRequest,
            List<IBuildingBlockUsage> usages);

    /**
     * Creates a usage index header filter.
     *
     * @return the usage index header filter.
     */
    IMESUsageIdxHeaderFilter createUsageIndexHeaderFilter();

    /**
     * @param s88StructureDescriptor
     *            the descriptor of the structure
     * @return the lockable root entity for the structure
     */
    IS88RootEntity getLockableRootEntityForStructureDescriptor(IS88StructureDescriptor s88StructureDescriptor)
            throws DatasweepException;

    /**
     * @return a new IMESBulkChangeRequest instance.
     */
    IMESBulkChangeRequest createChangeRequest(String name, S88ProcessingType forS88Type);

    /**
     * Without processing type.
     */
    IMESBulkChangeRequest createChangeRequest(String name);

    /**
     * Loads by primary key; the String overload loads by name.
     */
    IMESBulkChangeRequest loadChangeRequest(long primaryKey);

    /**
     * Pairs with IProxyBulkChangeRequest.getStateProxy.
     */
    IMESBulkChangeRequest loadChangeRequestByStateProxy(StateProxy stateProxy);

    /**
     * @param name
     *            the name of the change request
     * @return true if a change request with the name exists
     */
    boolean existsChangeRequest(String name);

    IMESBulkChangeRequest loadChangeRequest(String name);

    /**
     * @param changeRequestPK
     *            the key of the request to remove
     * @return true if the change request was deleted
     */
    boolean deleteChangeRequest(long changeRequestPK);

    /**
     * Delete it by name.
     *
     * @param name
     *            name of change request
     * @return true if the change request was deleted
     */
    boolean deleteChangeRequest(String name);

    /**
     * @param original
     *            a {@link IMESBulkChangeRequest} to be copied along with its target
     *            list
     * @param nextVersion
     *            the next version to copy the original one to
     * @return the copied change request
     */
    IMESBulkChangeRequest copyChangeRequest(IMESBulkChangeRequest original, String nextVersion);

    /**
     * Creates a filter for querying change requests.
     */
    IMESBulkChangeRequestFilter createBulkChangeRequestFilter();

}
