/*
 * PNuts mirror of the bulk change service, where each operation returns a Response instead of a
 * typed result or void and declares no checked exceptions. Generic parameters become raw
 * Collection and List types. The operations cover usage index upkeep (refresh, clear, forced
 * unlock, size estimate), searches for building-block and equipment usages with optional index
 * refresh and progress tracking, and usage analysis of a single structure. They also cover
 * side-effect and priority calculation and the change request lifecycle: create, load, check, copy
 * and delete.
 */
package com.talvaria.mes.services.s88.ifc.bulkchange;

import com.datasweep.compatibility.client.Response;
import com.datasweep.compatibility.client.StateProxy;
import com.talvaria.mes.commons.base.ifc.services.IMESServicePNuts;
import com.talvaria.mes.commons.base.ifc.utility.ITaskProgressTrackerHandle;
import com.talvaria.mes.services.s88.ifc.IS88StructureDescriptor;
import com.talvaria.mes.services.s88.ifc.S88ProcessingType;

import java.util.Collection;
import java.util.List;

public interface IS88BulkChangeServicePNuts extends IMESServicePNuts {

    public Response deleteChangeRequest(String name);

    public Response deleteChangeRequest(long changeRequestPK);

    public Response existsChangeRequest(String name);

    public Response refreshUsageIndex(IS88StructureDescriptor ofStructure);

    /**
     * In the typed service these raw collections hold structure headers of the used building
     * blocks and their allowed building-block statuses.
     */
    public Response analyzeBBUsagesInStructure(IS88StructureHeader forStructure,
                                               Collection usedBBs,
                                               Collection allowedStatusesForUsedBBs);
    public Response getLockableRootEntityForStructureDescriptor(IS88StructureDescriptor s88StructureDescriptor);

    public Response refreshUsageIndexAndFindBBUsages(BBUsageSearchRequest searchRequests);

    public Response refreshUsageIndexAndFindBBUsages(Collection searchRequests);

    /**
     * Overload with a progress tracker handle, matching the typed service's combined
     * refresh-and-find variant.
     */
    public Response refreshUsageIndexAndFindBBUsages(Collection searchRequests, ITaskProgressTrackerHandle taskProgressTrackerHandle);

    public Response calculateSideEffectTargets(Collection toBeReplacedS88Structures, Collection affectedUsages);

    public Response refreshUsageIndexAndFindEQMUsages(EQMUsageSearchRequest searchRequests);

    public Response refreshUsageIndexAndFindEQMUsages(Collection searchRequests);

    public Response refreshUsageIndexAndFindEQMUsages(Collection searchRequests, ITaskProgressTrackerHandle taskProgressTrackerHandle);

    public Response copyChangeRequest(IMESBulkChangeRequest original, String nextVersion);

    public Response createChangeRequest(String name);

    public Response createChangeRequest(String name, S88ProcessingType forS88Type);

    public Response loadChangeRequest(String name);

    public Response loadChangeRequest(long primaryKey);

    public Response loadChangeRequestByStateProxy(StateProxy stateProxy);

    public Response createBulkChangeRequestFilter();

    public Response createUsageIndexHeaderFilter();

    public Response estimateNumberOfS88StructuresAffectedByUsageIndexRefresh();

    public Response analyzeCBBUsagesInStructure(IS88StructureHeader forStructure);

    public Response analyzeSBBUsagesInStructure(IS88StructureHeader forStructure);

    public Response findBBUsages(BBUsageSearchRequest searchRequest);

    public Response findBBUsages(Collection searchRequests);

    public Response findEQMUsages(EQMUsageSearchRequest searchRequest);

    public Response refreshUsageIndex();

    /**
     * Takes raw collections of equipment lines and work centers, plus a flag that limits users to
     * recipes.
     */
    public Response applyFilters(BBUsageIndexRefreshAndFindResult resultToFilter,
                                 Collection equipmentLines,
                                 Collection workCenters,
                                 boolean onlyRecipesAsUsers);

    public Response calculateAndSetTargetPriorities(IMESBulkChangeRequest bulkChangeRequest,
                                                    List usages);

    public Response clearUsageIndex();

    /**
     * Clearing and force-unlocking the index return void on the typed service but report through a
     * Response here.
     */
    public Response forceUnlockUsageIndex();

}
