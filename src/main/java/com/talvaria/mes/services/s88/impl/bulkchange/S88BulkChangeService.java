/*
 * Exposes the S88 bulk-change operations as one service. It maintains the usage index and searches
 * building-block and equipment usages. It narrows search results by recipe, equipment line and
 * work center, and analyzes the usages inside one structure. It also creates, loads, copies and
 * deletes bulk-change requests. Every index search here runs between lockIndex and unlockIndex on
 * a UsageIndexer made for that call, with the unlock in a finally block so an exception does not
 * skip it; the combined refresh-and-find methods keep one lock across both the refresh and the
 * search.
 */
package com.talvaria.mes.services.s88.impl.bulkchange;

import com.datasweep.compatibility.client.DatasweepException;
import com.datasweep.compatibility.client.StateProxy;
import com.talvaria.mes.commons.base.ifc.exceptions.MESException;
import com.talvaria.mes.commons.base.ifc.exceptions.MESRuntimeException;
import com.talvaria.mes.commons.base.ifc.services.PCContext;
import com.talvaria.mes.commons.base.ifc.services.ServiceFactory;
import com.talvaria.mes.commons.base.ifc.utility.CollectionUtility;
import com.talvaria.mes.commons.base.ifc.utility.ITaskProgressTrackerHandle;
import com.talvaria.mes.commons.base.ifc.utility.MultiMap;
import com.talvaria.mes.services.s88.ifc.HierarchyLevel;
import com.talvaria.mes.services.s88.ifc.ILibraryEntity;
import com.talvaria.mes.services.s88.ifc.IS88LibraryService;
import com.talvaria.mes.services.s88.ifc.IS88RecipeService;
import com.talvaria.mes.services.s88.ifc.IS88RootEntity;
import com.talvaria.mes.services.s88.ifc.IS88StructureDescriptor;
import com.talvaria.mes.services.s88.ifc.S88ProcessingType;
import com.talvaria.mes.services.s88.ifc.S88StructureDescriptor;
import com.talvaria.mes.services.s88.ifc.S88StructureType;
import com.talvaria.mes.services.s88.ifc.bulkchange.BBUsageAndS88StructureHeaderAnalyzer;
import com.talvaria.mes.services.s88.ifc.bulkchange.BBUsageIndexRefreshAndFindResult;
import com.talvaria.mes.services.s88.ifc.bulkchange.BBUsageSearchRequest;
import com.talvaria.mes.services.s88.ifc.bulkchange.BulkChangeSideEffectCalculationResult;
import com.talvaria.mes.services.s88.ifc.bulkchange.EQMUsageIndexRefreshAndFindResult;
import com.talvaria.mes.services.s88.ifc.bulkchange.EQMUsageSearchRequest;
import com.talvaria.mes.services.s88.ifc.bulkchange.IBuildingBlockUsage;
import com.talvaria.mes.services.s88.ifc.bulkchange.IEquipmentUsage;
import com.talvaria.mes.services.s88.ifc.bulkchange.IMESBulkChangeRequest;
import com.talvaria.mes.services.s88.ifc.bulkchange.IMESBulkChangeRequestFilter;
import com.talvaria.mes.services.s88.ifc.bulkchange.IMESBulkChangeTarget;
import com.talvaria.mes.services.s88.ifc.bulkchange.IMESUsageIdxHeaderFilter;
import com.talvaria.mes.services.s88.ifc.bulkchange.IS88BulkChangeService;
import com.talvaria.mes.services.s88.ifc.bulkchange.IS88StructureHeader;
import com.talvaria.mes.services.s88.ifc.bulkchange.IUsageInS88Structure;
import com.talvaria.mes.services.s88.ifc.library.BuildingBlockStatus;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.function.Predicate;
import java.util.stream.Collectors;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Holds no instance state, since each method builds its own indexer, filter, calculator or
 * analyzer, so calls on one instance share nothing but the static logger.
 */
public class S88BulkChangeService implements IS88BulkChangeService
{
   /**
    * Used only by loadChangeRequestByStateProxy, to log a failed filter condition and a missing
    * request.
    */
   private static final Log LOGGER = LogFactory.getLog(S88BulkChangeService.class);

   @Override
   public void forceUnlockUsageIndex()
   {
      UsageIndexer usageIndexer = new UsageIndexer();
      // Forces the index lock open through a fresh indexer, with no lockIndex call before it,
      // unlike the search methods.
      usageIndexer.forceUnlockIndex();
   }

   @Override
   public void clearUsageIndex() throws MESException
   {
      UsageIndexer usageIndexer = new UsageIndexer();
      usageIndexer.clearIndex();
   }

   @Override
   public Collection<IS88StructureHeader> refreshUsageIndex() throws MESException, DatasweepException
   {
      UsageIndexer usageIndexer = new UsageIndexer();
      // Unlike the refresh-and-find methods, this refresh is not wrapped in a lockIndex call in
      // this class.
      return usageIndexer.refreshIndex();
   }

   @Override
   public boolean refreshUsageIndex(IS88StructureDescriptor structure) throws MESException, DatasweepException
   {
      UsageIndexer usageIndexer = new UsageIndexer();
      // Passes the indexer's boolean for the one structure back unchanged.
      return usageIndexer.refreshIndexForStructure(structure);
   }

   @Override
   public int estimateNumberOfS88StructuresAffectedByUsageIndexRefresh()
   {
      // Static call, so the estimate needs no indexer instance and takes no lock.
      return UsageIndexer.estimateNumberOfHeadersToIndex();
   }

   @Override
   public List<IBuildingBlockUsage> findBBUsages(BBUsageSearchRequest searchRequest) throws MESException
   {
      // Each public search gets its own indexer; the internal overloads take and release the lock
      // on it.
      return findBBUsagesInternal(searchRequest, new UsageIndexer());
   }

   @Override
   public List<IBuildingBlockUsage> findBBUsages(Collection<BBUsageSearchRequest> searchRequests) throws MESException
   {
      return findBBUsagesInternal(searchRequests, new UsageIndexer());
   }

   /**
    * Runs a batch of building-block searches and concatenates their results in iteration order,
    * keeping duplicates. A single request goes straight to the single-request overload and skips
    * the outer lock. For two or more requests the outer lock spans all searches, while each search
    * still locks and unlocks the same indexer inside it. An empty collection takes the outer
    * branch and returns an empty list.
    */
   private static List<IBuildingBlockUsage> findBBUsagesInternal(Collection<BBUsageSearchRequest> searchRequests, UsageIndexer usageIndexer)
            throws MESException
   {
      if (searchRequests.size() == 1)
      {
         BBUsageSearchRequest singleSearchRequest = CollectionUtility.getFirstElement(searchRequests);
         return findBBUsagesInternal(singleSearchRequest, usageIndexer);
      }
      else
      {
         usageIndexer.lockIndex();
         try
         {
            List<IBuildingBlockUsage> usages = new ArrayList<>();
            for (BBUsageSearchRequest searchRequest : searchRequests)
            {
               List<IBuildingBlockUsage> foundUsages = findBBUsagesInternal(searchRequest, usageIndexer);
               usages.addAll(foundUsages);
            }
            return usages;
         }
         finally
         {
            usageIndexer.unlockIndex();
         }
      }
   }

   /**
    * Picks the search by the kind of the used building block: requests for a custom one go to
    * CBBUsage and all others to SBBUsage, with the lock released in finally even if the search
    * throws.
    */
   private static List<IBuildingBlockUsage> findBBUsagesInternal(BBUsageSearchRequest searchRequest, UsageIndexer usageIndexer) throws MESException
   {
      usageIndexer.lockIndex();
      try
      {
         if (searchRequest.isUsedBBCustom())
         {
            return CBBUsage.getUsages(searchRequest);
         }
         else
         {
            return SBBUsage.getUsages(searchRequest);
         }
      }
      finally
      {
         usageIndexer.unlockIndex();
      }
   }

   @Override
   public BBUsageIndexRefreshAndFindResult refreshUsageIndexAndFindBBUsages(Collection<BBUsageSearchRequest> searchRequests)
            throws MESException, DatasweepException
   {
      // A null progress tracker is passed on to refreshIndex.
      return refreshUsageIndexAndFindBBUsages(searchRequests, null);
   }

   @Override
   public BBUsageIndexRefreshAndFindResult refreshUsageIndexAndFindBBUsages(BBUsageSearchRequest searchRequest)
            throws MESException, DatasweepException
   {
      // Wraps the one request in an immutable single-element set so it follows the batch path.
      Collection<BBUsageSearchRequest> searchRequests = Collections.singleton(searchRequest);
      return refreshUsageIndexAndFindBBUsages(searchRequests);
   }

   @Override
   public BBUsageIndexRefreshAndFindResult refreshUsageIndexAndFindBBUsages(Collection<BBUsageSearchRequest> searchRequests,
            ITaskProgressTrackerHandle taskProgressTracker)
            throws MESException, DatasweepException
   {
      // One indexer and one lock cover both the refresh and the search, and the nested lock calls
      // inside findBBUsagesInternal use this same indexer.
      UsageIndexer usageIndexer = new UsageIndexer();
      usageIndexer.lockIndex();
      try
      {
         List<IS88StructureHeader> indexedHeaders = usageIndexer.refreshIndex(taskProgressTracker);
         List<IBuildingBlockUsage> foundUsages = findBBUsagesInternal(searchRequests, usageIndexer);
         // The result carries both the usages found and the headers indexed by this refresh.
         return new BBUsageIndexRefreshAndFindResult(foundUsages, indexedHeaders);
      }
      finally
      {
         usageIndexer.unlockIndex();
      }
   }

   /**
    * Narrows the result in place by up to three filters applied in a fixed order: recipes as
    * users, then equipment lines, then work centers. Each later filter rebuilds its key list from
    * the usages the earlier ones left, so the order changes what is queried. A null or empty
    * collection skips its filter, and false skips the recipe filter. Every filter also keeps the
    * side-effect targets of its matches.
    */
   @Override
   public void applyFilters(BBUsageIndexRefreshAndFindResult searchResult, Collection<String> equipmentLines,
            Collection<String> workCenters,
            boolean onlyRecipesAsUsers)
            throws MESException
   {
      if (onlyRecipesAsUsers)
      {
         // Matches usages whose using structure has RECIPE as its root level; the retained set
         // also holds the side-effect targets calculated for those structures.
         searchResult.retainOnlyUsagesWithUsingStructureIn(
                  filterUsagesButKeepSideEffects(searchResult.getFoundUsages(), usage -> usage.getUsingStructureHeader()
                           .getRootLevel() == HierarchyLevel.RECIPE));
      }

      // Keys are de-duplicated with distinct, so five usages spread over three using structures
      // give three keys for the equipment query.
      if (equipmentLines != null && !equipmentLines.isEmpty())
      {
         // filter by equipment
         List<Long> usingStructureKeys = searchResult.getFoundUsages().stream().map(usage -> usage.getUsingStructureHeader().getKey()).distinct()
                  .collect(Collectors.toList());
         // A new indexer locks the index only around the equipment query and the retain step.
         UsageIndexer usageIndexer = new UsageIndexer();
         usageIndexer.lockIndex();
         try
         {
            // Gathers the headers of structures that have an equipment usage on one of the given
            // lines; the predicate below then matches by header equality through contains on this
            // list.
            List<IS88StructureHeader> headersWithEquipmentUsages = BaseEQMUsage.getUsages(usingStructureKeys, equipmentLines).stream()
                     .map(IUsageInS88Structure::getUsingStructureHeader).collect(Collectors.toList());
            searchResult.retainOnlyUsagesWithUsingStructureIn(
                     filterUsagesButKeepSideEffects(searchResult.getFoundUsages(), usage -> headersWithEquipmentUsages
                              .contains(usage.getUsingStructureHeader())));
         }
         finally
         {
            usageIndexer.unlockIndex();
         }
      }

      // Works on the usages left after the recipe and equipment filters, with the same key
      // extraction and locking pattern.
      if (workCenters != null && !workCenters.isEmpty())
      {
         // filter by work center
         List<Long> usingStructureKeys = searchResult.getFoundUsages().stream().map(usage -> usage.getUsingStructureHeader().getKey()).distinct()
                  .collect(Collectors.toList());
         UsageIndexer usageIndexer = new UsageIndexer();
         usageIndexer.lockIndex();
         try
         {
            // Gathers the headers of structures with a usage at one of the given work centers;
            // usages whose using structure is not among them are dropped unless they are
            // side-effect targets.
            List<IS88StructureHeader> headersWithExecutionTimeUsages = WorkCenterUsage.getUsages(usingStructureKeys, workCenters).stream()
                     .map(IUsageInS88Structure::getUsingStructureHeader).collect(Collectors.toList());
            searchResult.retainOnlyUsagesWithUsingStructureIn(
                     filterUsagesButKeepSideEffects(searchResult.getFoundUsages(), usage -> headersWithExecutionTimeUsages
                              .contains(usage.getUsingStructureHeader())));
         }
         finally
         {
            usageIndexer.unlockIndex();
         }
      }
   }

   /**
    * Returns the distinct headers of the usages that match the condition, joined with the
    * side-effect targets that calculateSideEffectTargets derives from those headers across all
    * usages. Example: if usages in structures A and B match and the calculator reports C as a
    * target, the result is {A, B, C}, so usages in C survive the retain step even though C did not
    * match.
    */
   private Collection<IS88StructureHeader> filterUsagesButKeepSideEffects(Collection<IBuildingBlockUsage> allUsages,
            Predicate<? super IBuildingBlockUsage> filterCondition)
   {
      Collection<IS88StructureHeader> localStructureHeaders =
               allUsages.stream().filter(filterCondition).map(IUsageInS88Structure::getUsingStructureHeader)
                        .collect(Collectors.toSet());

      Collection<IS88StructureHeader> remoteStructureHeaders =
               calculateSideEffectTargets(localStructureHeaders, allUsages).getSideEffectTargets();
      localStructureHeaders.addAll(remoteStructureHeaders);
      return localStructureHeaders;
   }

   @Override
   public EQMUsageIndexRefreshAndFindResult refreshUsageIndexAndFindEQMUsages(EQMUsageSearchRequest searchRequest)
            throws MESException, DatasweepException
   {
      Collection<EQMUsageSearchRequest> searchRequests = Collections.singleton(searchRequest);
      return refreshUsageIndexAndFindEQMUsages(searchRequests);
   }

   @Override
   public EQMUsageIndexRefreshAndFindResult refreshUsageIndexAndFindEQMUsages(Collection<EQMUsageSearchRequest> searchRequests)
            throws MESException, DatasweepException
   {
      // A null progress tracker is passed on to refreshIndex.
      return refreshUsageIndexAndFindEQMUsages(searchRequests, null);
   }

   @Override
   public EQMUsageIndexRefreshAndFindResult refreshUsageIndexAndFindEQMUsages(Collection<EQMUsageSearchRequest> searchRequests,
            ITaskProgressTrackerHandle progressTracker)
            throws MESException, DatasweepException
   {
      // The refresh runs under this lock; each search then goes through findEQMUsages, which makes
      // a second indexer and locks again around its own query.
      UsageIndexer usageIndexer = new UsageIndexer();
      usageIndexer.lockIndex();
      try
      {
         List<IS88StructureHeader> indexedHeaders = usageIndexer.refreshIndex(progressTracker);
         List<IEquipmentUsage> foundUsages;
         // Any count other than one, zero included, takes the loop; results are appended in
         // request order without de-duplication, and zero requests give an empty list.
         if (searchRequests.size() != 1)
         {
            foundUsages = new ArrayList<>();
            for (EQMUsageSearchRequest searchRequest : searchRequests)
            {
               List<IEquipmentUsage> subResult = findEQMUsages(searchRequest);
               foundUsages.addAll(subResult);
            }
         }
         else
         {
            EQMUsageSearchRequest searchRequest = CollectionUtility.getFirstElement(searchRequests);
            foundUsages = findEQMUsages(searchRequest);
         }
         return new EQMUsageIndexRefreshAndFindResult(foundUsages, indexedHeaders);
      }
      finally
      {
         usageIndexer.unlockIndex();
      }
   }

   @Override
   public List<IEquipmentUsage> findEQMUsages(EQMUsageSearchRequest searchRequest) throws MESException
   {
      UsageIndexer usageIndexer = new UsageIndexer();
      usageIndexer.lockIndex();
      try
      {
         // Delegates to EQMUsage under this call's own lock, released in finally.
         return EQMUsage.getUsages(searchRequest);
      }
      finally
      {
         usageIndexer.unlockIndex();
      }
   }

   /**
    * Requires every used header to be a custom or a system building block, all of the same kind,
    * and that kind picks the analyzer. An empty usedBBs returns an empty MultiMap without any
    * analysis. Example: two custom headers go to CBBUsageAnalyzer; a custom header followed by a
    * system header throws on the second; a master recipe header throws as soon as it is reached.
    */
   @Override
   public MultiMap<S88StructureDescriptor, IBuildingBlockUsage> analyzeBBUsagesInStructure(IS88StructureHeader usingStructure,
            Collection<IS88StructureHeader> usedBBs, Collection<BuildingBlockStatus> allowedStatusesForUsedBBs)
            throws DatasweepException
   {
      // Tri-state flag: null until the first header is seen, then the kind of that first header,
      // which each later header must match.
      Boolean usedBBsAreCustom = null;
      for (IS88StructureHeader bb : usedBBs)
      {
         boolean currentBBisCustom;
         switch (bb.getStructureType())
         {
            case CUSTOM_BUILDING_BLOCK:
               currentBBisCustom = true;
               break;
            case SYSTEM_BUILDING_BLOCK:
               currentBBisCustom = false;
               break;
            default:
               throw new IllegalArgumentException("Not a BB header " + bb);
         }
         if (usedBBsAreCustom == null)
         {
            usedBBsAreCustom = currentBBisCustom;
         }
         else
         {
            if (usedBBsAreCustom != currentBBisCustom)
            {
               throw new IllegalArgumentException("Mixed system and custom BB usages not supported");
            }
         }
      }

      // Still null only when usedBBs was empty.
      if (usedBBsAreCustom == null)
      {
         return new MultiMap<>();
      }

      if (usedBBsAreCustom)
      {
         return CBBUsageAnalyzer.analyzeUsages(usingStructure, usedBBs, allowedStatusesForUsedBBs);
      }
      else
      {
         return SBBUsageAnalyzer.analyzeUsages(usingStructure, usedBBs, allowedStatusesForUsedBBs);
      }
   }

   @Override
   public Collection<IBuildingBlockUsage> analyzeCBBUsagesInStructure(IS88StructureHeader usingStructure) throws DatasweepException
   {
      // Analyzes custom building blocks only, and takes no allowed-status argument, unlike the
      // three-argument analyzeBBUsagesInStructure.
      return CBBUsageAnalyzer.analyzeUsages(usingStructure);
   }

   @Override
   public Collection<IBuildingBlockUsage> analyzeSBBUsagesInStructure(IS88StructureHeader usingStructure) throws DatasweepException
   {
      return SBBUsageAnalyzer.analyzeUsages(usingStructure);
   }

   @Override
   public BulkChangeSideEffectCalculationResult calculateSideEffectTargets(Collection<IS88StructureHeader> originalTargets,
            Collection<IBuildingBlockUsage> allUsages)
   {
      // A new calculator per call; getResult is read only after calculateSideEffects has run on
      // it.
      BulkChangeSideEffectsCalculator calc = new BulkChangeSideEffectsCalculator();
      calc.calculateSideEffects(originalTargets, allUsages);
      return calc.getResult();
   }

   @Override
   public void calculateAndSetTargetPriorities(IMESBulkChangeRequest bulkChangeRequest, List<IBuildingBlockUsage> foundUsages)
   {
      // The analyzer is built once from all found usages. Then each target's priority is looked up
      // by the old header of its original structure and set on that target.
      BBUsageAndS88StructureHeaderAnalyzer s88StructureHeaderAnalyzer = new BBUsageAndS88StructureHeaderAnalyzer(foundUsages);

      Collection<? extends IMESBulkChangeTarget> bulkChangeTargets = bulkChangeRequest.getTargets();
      for (IMESBulkChangeTarget bulkChangeTarget : bulkChangeTargets)
      {
         long priority = s88StructureHeaderAnalyzer.getExecutionPriority(bulkChangeTarget.getOldHeaderOfOriginalStructure());
         bulkChangeTarget.setExecutionPriority(priority);
      }
   }

   @Override
   public IMESUsageIdxHeaderFilter createUsageIndexHeaderFilter()
   {
      return new MESUsageIdxHeaderFilter();
   }

   @Override
   public IS88RootEntity getLockableRootEntityForStructureDescriptor(IS88StructureDescriptor structureDescriptor) throws DatasweepException
   {
      // Building-block types resolve to their library template by key and root level, and master
      // recipes to the recipe by key; any other structure type throws MESRuntimeException.
      S88StructureType structureType = structureDescriptor.getStructureType();
      switch (structureType)
      {
         case CUSTOM_BUILDING_BLOCK:
         case SYSTEM_BUILDING_BLOCK:
            IS88LibraryService libraryService = ServiceFactory.getService(IS88LibraryService.class);
            return (ILibraryEntity) libraryService.getBuildingBlockTemplateByKey(structureDescriptor.getKey(), structureDescriptor.getRootLevel());

         case MASTER_RECIPE:
            IS88RecipeService recipeService = ServiceFactory.getService(IS88RecipeService.class);
            return recipeService.getMasterRecipeByKey(structureDescriptor.getKey());

         default:
            throw new MESRuntimeException("unsupported structure type " + structureType);
      }
   }

   @Override
   public IMESBulkChangeRequest createChangeRequest(String identifier, S88ProcessingType processingType)
   {
      return new MESBulkChangeRequest(identifier, processingType);
   }

   @Override
   public IMESBulkChangeRequest createChangeRequest(String identifier)
   {
      // Defaults the processing type to BATCH.
      return createChangeRequest(identifier, S88ProcessingType.BATCH);
   }

   @Override
   public IMESBulkChangeRequest loadChangeRequest(long key)
   {
      // Returns a request only when exactly one matches the key; zero or several matches both give
      // null.
      IMESBulkChangeRequestFilter filter = this.createBulkChangeRequestFilter();
      filter.forKeyEqualTo(key);

      List<IMESBulkChangeRequest> objects = filter.getFilteredObjects();
      IMESBulkChangeRequest result = (objects.size() == 1) ? objects.get(0) : null;

      if (result != null)
      {
         result.getBulkChangeDefinitions();
      }

      return result;
   }

   /**
    * Unlike the key and identifier loaders, several matches throw here, while no match logs an
    * error and returns null.
    */
   @Override
   public IMESBulkChangeRequest loadChangeRequestByStateProxy(StateProxy stateProxy)
   {
      IMESBulkChangeRequestFilter filter = this.createBulkChangeRequestFilter();

      try
      {
         filter.forStateProxyEqualTo(stateProxy);
      }
      catch (DatasweepException e)
      {
         // The logged message is built with the cause, while the thrown exception carries a
         // different fixed text plus the cause.
         String msg = MESRuntimeException.buildMessage("Loading change request by state proxy failed", e);
         LOGGER.error(msg, e);
         throw new MESRuntimeException("Error when filtering change requests of state proxy", e);
      }

      List<IMESBulkChangeRequest> objects = filter.getFilteredObjects();
      if (objects.isEmpty())
      {
         LOGGER.error("No bulk change request found for state proxy '" + stateProxy.getName() + "'.");
         return null;
      }
      else if (objects.size() > 1)
      {
         throw new MESRuntimeException("More than one bulk change request found for state proxy '" + stateProxy.getName() + "'.");
      }
      else
      {
         IMESBulkChangeRequest result = objects.get(0);

         if (result != null)
         {
            result.getBulkChangeDefinitions();
         }

         return result;
      }
   }

   /**
    * Shared by existsChangeRequest and loadChangeRequest(String); a Datasweep failure while
    * setting the identifier condition becomes an unchecked MESRuntimeException.
    */
   private IMESBulkChangeRequestFilter getChangeRequestFilter(String identifier)
   {
      IMESBulkChangeRequestFilter filter = this.createBulkChangeRequestFilter();

      try
      {
         filter.forIdentifierEqualTo(identifier);
      }
      catch (DatasweepException e)
      {
         throw new MESRuntimeException("Error when filtering change requests for identifier: " + identifier, e);
      }
      return filter;
   }

   @Override
   public boolean existsChangeRequest(String identifier)
   {
      IMESBulkChangeRequestFilter filter = this.getChangeRequestFilter(identifier);

      try
      {
         // Any count from one up means the identifier exists, even when several requests share it,
         // whereas loadChangeRequest(String) returns null in that case.
         return filter.getCount() > 0;
      }
      catch (DatasweepException e)
      {
         throw new MESRuntimeException("Error when counting change request of identifier: " + identifier, e);
      }
   }

   @Override
   public IMESBulkChangeRequest loadChangeRequest(String identifier)
   {
      IMESBulkChangeRequestFilter filter = this.getChangeRequestFilter(identifier);

      List<IMESBulkChangeRequest> objects = filter.getFilteredObjects();
      // Same exactly-one rule as the key loader: zero or several matches give null.
      IMESBulkChangeRequest result = (objects.size() == 1) ? objects.get(0) : null;

      if (result != null)
      {
         result.getBulkChangeDefinitions();
      }

      return result;
   }

   @Override
   public boolean deleteChangeRequest(long bcRequestOid)
   {
      // Returns false when no single request matches the key, since the loader then yields null.
      IMESBulkChangeRequest bcRequest = loadChangeRequest(bcRequestOid);
      return deleteChangeRequest(bcRequest);
   }

   @Override
   public boolean deleteChangeRequest(String identifier)
   {
      IMESBulkChangeRequest bcRequest = loadChangeRequest(identifier);
      return deleteChangeRequest(bcRequest);
   }

   /**
    * Null means nothing to delete and returns false. A found request is deleted with the default
    * access privilege and null for the first two arguments. A Datasweep failure is rethrown
    * unchecked with the request's identifier.
    */
   private boolean deleteChangeRequest(IMESBulkChangeRequest bcRequest)
   {
      if (bcRequest != null)
      {
         try
         {
            bcRequest.Delete(null, null, PCContext.getDefaultAccessPrivilege());
            return true;
         }
         catch (DatasweepException e)
         {
            throw new MESRuntimeException("Error when deleting change request: " + bcRequest.getIdentifier(), e);
         }
      }
      else
      {
         return false;
      }
   }

   @Override
   public IMESBulkChangeRequest copyChangeRequest(IMESBulkChangeRequest bulkChangeRequest, String newIdentifier)
   {
      // Copying is delegated to the request itself under the new identifier.
      return bulkChangeRequest.createCopy(newIdentifier);
   }

   @Override
   public IMESBulkChangeRequestFilter createBulkChangeRequestFilter()
   {
      // Returns a new filter with no condition on each call; the loaders add their key, state
      // proxy or identifier condition to it.
      return new MESBulkChangeRequestFilter();
   }
}
