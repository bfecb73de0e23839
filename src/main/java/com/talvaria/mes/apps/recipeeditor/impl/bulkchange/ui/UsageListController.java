/*
 * Compiles and shows the list of recipes and custom building blocks that use the old building
 * blocks of a bulk change request, and keeps the request's targets and side effects in step with
 * that list and with the user's selections. Compiling refreshes the usage index under a progress
 * tracker, filters and sorts the found usages, hands them to UsageListUI, drops targets no longer
 * listed, then recalculates side effects and target priorities. Selection changes add or remove
 * targets, recalculate side effects and undo any selection whose side-effect targets are missing.
 * A property change listener on the request clears everything when the old building blocks change.
 * destruct() detaches that listener, and a null request afterwards marks the controller as
 * destructed.
 */
package com.talvaria.mes.apps.recipeeditor.impl.bulkchange.ui;

import com.datasweep.compatibility.client.DatasweepException;
import com.talvaria.mes.apps.commons.ifc.dialogs.usagelist.ComponentMarkerForMarathon;
import com.talvaria.mes.apps.recipeeditor.ifc.frame.dialog.SFCEditorMessages;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.HierarchyLevelAndStructureTypeTraits;
import com.talvaria.mes.apps.recipeeditor.impl.frame.dialog.SFCEditorDialogs;
import com.talvaria.mes.apps.recipeeditor.impl.frame.ui.RDEditorInstance;
import com.talvaria.mes.clientfw.docking.ifc.ui.ProgressTrackerForTask;
import com.talvaria.mes.commons.base.ifc.exceptions.MESException;
import com.talvaria.mes.commons.base.ifc.exceptions.MESRuntimeException;
import com.talvaria.mes.commons.base.ifc.services.ServiceFactory;
import com.talvaria.mes.commons.base.ifc.utility.AppConfigurationUtility;
import com.talvaria.mes.commons.base.ifc.utility.AutoWaitCursor;
import com.talvaria.mes.commons.base.ifc.utility.IDestructible;
import com.talvaria.mes.commons.base.ifc.utility.IMultiMap;
import com.talvaria.mes.commons.base.ifc.utility.ObjectUtilsEx;
import com.talvaria.mes.commons.versioning.ifc.VersioningStatusCategory;
import com.talvaria.mes.services.s88.ifc.HierarchyLevelHelper;
import com.talvaria.mes.services.s88.ifc.S88ProcessingType;
import com.talvaria.mes.services.s88.ifc.S88StructureDescriptor;
import com.talvaria.mes.services.s88.ifc.S88StructureType;
import com.talvaria.mes.services.s88.ifc.bulkchange.BBUsageComparator;
import com.talvaria.mes.services.s88.ifc.bulkchange.BBUsageIndexRefreshAndFindResult;
import com.talvaria.mes.services.s88.ifc.bulkchange.BBUsageSearchRequest;
import com.talvaria.mes.services.s88.ifc.bulkchange.BulkChangeSideEffectCalculationResult;
import com.talvaria.mes.services.s88.ifc.bulkchange.IMESBulkChangeDefinition;
import com.talvaria.mes.services.s88.ifc.bulkchange.IMESBulkChangeRequest;
import com.talvaria.mes.services.s88.ifc.bulkchange.IMESBulkChangeTarget;
import com.talvaria.mes.services.s88.ifc.bulkchange.IS88BulkChangeService;
import com.talvaria.mes.services.s88.ifc.bulkchange.IS88StructureDescriptorByNameAndVersion;
import com.talvaria.mes.services.s88.ifc.bulkchange.IS88StructureHeader;
import com.talvaria.mes.services.s88.ifc.bulkchange.S88StructureDescriptorByNameAndVersion;
import com.talvaria.mes.services.s88.ifc.bulkchange.UsageSearchRequest;
import com.talvaria.mes.services.s88.ifc.library.BuildingBlockStatus;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.Set;
import java.util.function.Predicate;
import java.util.stream.Collectors;

import javax.swing.JPanel;

class UsageListController implements IUsageListController, IDestructible {

    /**
     * Set in the constructor and nulled by destruct(); wasDestructed() uses the null to mean the
     * controller has been destructed.
     */
    private IMESBulkChangeRequest bulkChangeRequest;
    /**
     * Kept so destruct() can remove the same listener instance it registered.
     */
    private BulkChangeRequestPropertyChangeListener currentBCRListener;

    /**
     * The view this controller drives; many steps read back from it, e.g. getUsages() and
     * getHeadersOfUsingObjects().
     */
    private UsageListUI usageListUI;

    /*========== Constructor ===========*/
    public UsageListController(IMESBulkChangeRequest bcRequest) {
        bulkChangeRequest = bcRequest;

        usageListUI = new UsageListUI(this);
        usageListUI.createUI();
        updateUI();

        // Registered only after the UI has been created and updated, because the listener's
        // handlers call clearUsageListAndRemoveAllTargets() and updateUI(), which both use
        // usageListUI.
        currentBCRListener = new BulkChangeRequestPropertyChangeListener();
        bulkChangeRequest.addPropertyChangeListener(currentBCRListener);
    }

    /*========== Public Methods ===========*/
    @Override
    public IMESBulkChangeRequest getBulkChangeRequest() {
        return bulkChangeRequest;
    }

    public JPanel getMainPanel() {
        return usageListUI.getMainPanel();
    }

    @Override
    public boolean canCompileUsageList() {
        // usage list can be compiled only for bulk change requests which have at least one old BuildingBlock
        for (IMESBulkChangeDefinition definition : bulkChangeRequest.getBulkChangeDefinitions()) {
            if (definition.getOldBBKey() != null) {
                return true;
            }
        }
        // Also false when the request has no definitions at all.
        return false;
    }

    @Override
    public void compileUsageList(SelectedFilterAttributes filterAttributes) {
        // Short-circuiting matters here: hasUnsavedChangesInS88Files() takes the first old
        // building block, so it must only run once canCompileUsageList() has shown that at least
        // one exists. It also shows its own error dialog before this returns.
        if (!canCompileUsageList() || hasUnsavedChangesInS88Files()) {
            return;
        }

        // try-with-resources restores the cursor on every exit, including the early return and any
        // exception.
        try(AutoWaitCursor cursor = new AutoWaitCursor(usageListUI.getMainPanel())) {
            // Cleared before searching, so a cancelled search leaves an empty list and leaves the
            // targets as they were.
            usageListUI.clearUI();

            Optional<BBUsageIndexRefreshAndFindResult> maybeRefreshAndFindResultBB =
                    refreshBBUsageIndexAndFindRelevantUsages(filterAttributes);
            // An empty result means the progress was terminated.
            if (!maybeRefreshAndFindResultBB.isPresent())
                return;

            BBUsageIndexRefreshAndFindResult refreshAndFindResultBB = maybeRefreshAndFindResultBB.get();

            // sort the found usages
            refreshAndFindResultBB.sortFoundUsages(BBUsageComparator.INSTANCE);

            // retain only refresh failures from the structures which fit to the situation
            filterRefreshFailures(refreshAndFindResultBB);

            // Order matters from here on: the usages must be in the UI before the headers of using
            // objects are read back and before side effects are calculated, because both steps
            // take their data from usageListUI.
            usageListUI.setUnrefreshedObjects(refreshAndFindResultBB.getRefreshFailures());
            usageListUI.setUsages(refreshAndFindResultBB.getFoundUsages());
            usageListUI.checkUsagesExist();

            // if user selected targets before compiling or refreshing the usage list, the targets will be synchronized with
            // those structures which are present in the usage list. if some structures were removed from the usage list,
            // the corresponding targets will be removed as well
            List<IS88StructureHeader> headersOfUsingObjects = usageListUI.getHeadersOfUsingObjects();
            // Passing whether all filters are empty only affects the info message the UI shows
            // about removed or changed targets.
            synchronizeBulkChangeTargetsWithUsingObjectsFromUsageList(headersOfUsingObjects,
                    areFiltersEmpty(filterAttributes));

            // Calculated after synchronization, so targets that were dropped because they left the
            // usage list no longer take part.
            BulkChangeSideEffectCalculationResult sideEffectsCalculationResult =
                    calculateSideEffectsForUserSelectedTargets();
            updateModelAndUI(sideEffectsCalculationResult);

            // sanity check
            if (!sideEffectsCalculationResult.getMissingSideEffectTargets().isEmpty()) {
                // By this point the model and UI are already updated. The exception is caught
                // below and shown like any other failure.
                throw new MESRuntimeException("Unexpected missing side effects "
                        + sideEffectsCalculationResult.getMissingSideEffectTargets());
            }

        } catch (MESException | DatasweepException | RuntimeException e) {
            // Java closes the wait cursor resource before this catch block runs, so the dialog
            // appears with the normal cursor.
            SFCEditorDialogs.INSTANCE.exceptionDialog(getEditor().getFrame(), null, e);
        }
    }

    /**
     * True only when all three filter lists are empty; for example, one selected workcenter makes
     * it false.
     */
    private boolean areFiltersEmpty(SelectedFilterAttributes filters) {
        return filters.getFirst().isEmpty() &&
               filters.getSecond().isEmpty() &&
               filters.getThird().isEmpty();
    }

    /**
     * Returns true, after showing an error dialog, when the editor model holds an S88 file that
     * can be saved. The message names the lowercase hierarchy level of one old building block,
     * taken from a HashSet, so with several old building blocks the one used is not fixed.
     */
    private boolean hasUnsavedChangesInS88Files() {
        RDEditorInstance editorInstance = getEditor();
        if (editorInstance.getModel().containsSaveableS88File()) {
            String oldBBHierarchyLevelName = HierarchyLevelAndStructureTypeTraits.getLocalizedName(
                    getOldBBs().iterator().next().getRootLevel(), HierarchyLevelHelper.LetterCase.LOWER_CASE);
            String errorMessage = SFCEditorMessages
                .getMessage("CannotProvideUsageListUnsavedChanges_ErrorMsg", new Object[] {oldBBHierarchyLevelName});
            SFCEditorDialogs.INSTANCE.errorDialogWithLocalizedMessage(editorInstance.getFrame(), errorMessage);

            return true;
        }

        return false;
    }

    private RDEditorInstance getEditor() {
        // The editor instance is looked up from the main panel on each call instead of being
        // stored.
        return RDEditorInstance.getRDEditorInstance(getMainPanel());
    }

    /**
     * @return empty optional, if the progress was terminated before filtering by attributes. If filtering by attributes
     * is applied to the found usages, the return value is a non-empty {@link Optional}, whose value is the filtered
     * portion of the found usages.
     */
    private Optional<BBUsageIndexRefreshAndFindResult> refreshBBUsageIndexAndFindRelevantUsages(SelectedFilterAttributes filterAttributes)
            throws MESException, DatasweepException {

        // Materials are filtered on the service side through the MR search requests, while
        // workcenters and equipment classes are applied afterwards by applyFilters on the found
        // usages.
        List<String> selectedMaterials = filterAttributes.getSelectedMaterials();
        Optional<BBUsageIndexRefreshAndFindResult> maybeRefreshAndFindResultBB = refreshBBUsageIndexAndFindUsagesWithProgressTracker(
                createSearchRequestsInMRsAndCBBs(selectedMaterials));

        if (maybeRefreshAndFindResultBB.isPresent()) {
            // do the filtering
            List<String> selectedWorkcenters = filterAttributes.getSelectedWorkcenters();
            List<String> selectedEquipmentClasses = filterAttributes.getSelectedEquipmentClasses();
            // True only for a non-null, non-empty list: null or [] give false, and ["M1"] gives
            // true.
            boolean areMaterialFiltersEstablished = selectedMaterials != null && !selectedMaterials.isEmpty();

            // applyFilters works on the result object itself, so the same Optional is returned
            // with the filtered usages inside.
            ServiceFactory.getService(IS88BulkChangeService.class).applyFilters(maybeRefreshAndFindResultBB.get(),
                    selectedEquipmentClasses, selectedWorkcenters, areMaterialFiltersEstablished);
        }

        return maybeRefreshAndFindResultBB;
    }

    private Optional<BBUsageIndexRefreshAndFindResult> refreshBBUsageIndexAndFindUsagesWithProgressTracker(final List<BBUsageSearchRequest> searchRequests)
                    throws MESException, DatasweepException {

        // The marker stays open for the whole refresh and search, and try-with-resources closes it
        // whether the task completes or throws.
        try (ComponentMarkerForMarathon ignored = usageListUI.getCompilingMarkerForMarathon()) {
            // create progress tracker and execute the index refresh and search within the tracker
            String dialogMessage = SFCEditorMessages.getMessage("UsageList_Progress_RefreshIndex_InfoMsg");
            ProgressTrackerForTask<BBUsageIndexRefreshAndFindResult> progressTracker =
                    new ProgressTrackerForTask<>(usageListUI.getMainPanel(), dialogMessage, true);

            IS88BulkChangeService bulkChangeService = ServiceFactory.getService(IS88BulkChangeService.class);
            // Blocks until the service call finishes; the tracker handle lets the service report
            // progress and lets the user terminate.
            progressTracker.executeTaskAndWaitForCompletion(trackerHandle ->
                bulkChangeService.refreshUsageIndexAndFindBBUsages(searchRequests, trackerHandle));

            // Gives the empty Optional that the caller treats as termination, and passes
            // MESException and DatasweepException on, as this method declares.
            return progressTracker.getOptionalResultWithMESExceptionAndDatasweepException();
        }
    }


    /**
     * Creates two search requests for each old building block: one for usages in
     * {@link S88StructureType#MASTER_RECIPE} and one for usages in {@link S88StructureType#CUSTOM_BUILDING_BLOCK}.
     */
    private List<BBUsageSearchRequest> createSearchRequestsInMRsAndCBBs(List<String> selectedMaterials) {
        // Makes two requests per old building block, MR first, then CBB. For example, two old
        // building blocks give four requests. Only the MR request carries the selected materials
        // and the processing type of the request.
        List<BBUsageSearchRequest> searchRequests = new ArrayList<>();
        for (IS88StructureHeader oldBB: getOldBBs()) {
            // MR search
            BBUsageSearchRequest bbUsageSearchRequest = new BBUsageSearchRequest(oldBB);
            bbUsageSearchRequest.setIncludeIndirectUsages(true);
            // Only usages in which the building block is approved are searched.
            bbUsageSearchRequest.setAllowedBBStatusesForUsage(Collections.singleton(BuildingBlockStatus.APPROVED));
            bbUsageSearchRequest.setUsingStructureType(S88StructureType.MASTER_RECIPE);
            bbUsageSearchRequest.setUsingStructureStatusCategories(getAcceptableStatusCategoriesForRecipeLevel());
            bbUsageSearchRequest.setUsingStructureProducedMaterialNames(selectedMaterials);
            bbUsageSearchRequest.setUsingStructureProcessingType(bulkChangeRequest.getS88ProcessingType());
            searchRequests.add(bbUsageSearchRequest);

            // CBB search
            bbUsageSearchRequest = new BBUsageSearchRequest(oldBB);
            bbUsageSearchRequest.setIncludeIndirectUsages(true);
            bbUsageSearchRequest.setAllowedBBStatusesForUsage(Collections.singleton(BuildingBlockStatus.APPROVED));
            bbUsageSearchRequest.setUsingStructureType(S88StructureType.CUSTOM_BUILDING_BLOCK);
            bbUsageSearchRequest.setUsingStructureStatusCategories(getAcceptableStatusCategoriesForBBLevels());
            searchRequests.add(bbUsageSearchRequest);
        }

        return searchRequests;
    }

    private Collection<VersioningStatusCategory> getAcceptableStatusCategoriesForRecipeLevel() {
        // In QA mode master recipes of every status category are searched; otherwise only
        // effective ones are.
        if (AppConfigurationUtility.isQAMode()) {
            return UsageSearchRequest.getAllPossibleStatusCategories();
        }

        return VersioningStatusCategory.only(VersioningStatusCategory.EFFECTIVE);
    }

    private Collection<VersioningStatusCategory> getAcceptableStatusCategoriesForBBLevels() {
        // In QA mode every status category is accepted; otherwise custom building blocks may be
        // effective or retired, which is wider than the recipe level.
        if (AppConfigurationUtility.isQAMode()) {
            return UsageSearchRequest.getAllPossibleStatusCategories();
        }

        return Arrays.asList(VersioningStatusCategory.EFFECTIVE, VersioningStatusCategory.RETIRED);
    }

    /**
     * Definitions without an old building block key are skipped. A header shared by several
     * definitions counts once, as judged by the headers' equals and hashCode.
     */
    private Set<IS88StructureHeader> getOldBBs() {
        Set<IS88StructureHeader> oldBBHeaders = new HashSet<>();
        for (IMESBulkChangeDefinition definition : bulkChangeRequest.getBulkChangeDefinitions()) {
            if (definition.getOldBBKey() != null) {
                oldBBHeaders.add(definition.getStructureHeaderForOldBB());
            }
        }

        return oldBBHeaders;
    }

    /**
     * Filters the refresh failures by structure type, status category and, for master recipes, processing type.
     */
    private void filterRefreshFailures(BBUsageIndexRefreshAndFindResult refreshAndFindResultBB) {
        // The predicate returns true for structures that fall outside the search criteria: a
        // master recipe whose status category is not accepted or whose processing type differs
        // from the request's; a custom building block whose status category is not accepted; and
        // any other structure type. For example, an effective master recipe with the request's
        // processing type gives false, and outside QA mode a retired one gives true.
        refreshAndFindResultBB.filterRefreshFailures(new Predicate<IS88StructureHeader>() {
            // Captured once when the predicate is created, so the QA mode and the processing type
            // are read once per filtering rather than once per failure.
            private final S88ProcessingType requiredProcessingType =
                    bulkChangeRequest.getS88ProcessingType();
            private final Collection<VersioningStatusCategory> categoriesForRecipeLevel =
                    getAcceptableStatusCategoriesForRecipeLevel();
            private final Collection<VersioningStatusCategory> categoriesForBBLevels =
                    getAcceptableStatusCategoriesForBBLevels();

            @Override
            public boolean test(IS88StructureHeader refreshFailedStructure) {
                switch (refreshFailedStructure.getStructureType()) {
                    case MASTER_RECIPE:
                        return !categoriesForRecipeLevel.contains(refreshFailedStructure.getStatusCategory()) ||
                                refreshFailedStructure.getProcessingType() != requiredProcessingType;
                    case CUSTOM_BUILDING_BLOCK:
                        return !categoriesForBBLevels.contains(refreshFailedStructure.getStatusCategory());
                    default:
                        return true;
                }
            }
        });
    }

    private void synchronizeBulkChangeTargetsWithUsingObjectsFromUsageList(List<IS88StructureHeader> headersOfUsingObjects,
                                                                           boolean areFiltersEmpty) {
        // The loop walks a copy, so removeTarget changing the request's targets does not affect
        // the iteration.
        List<IMESBulkChangeTarget> existingBCTargets = new ArrayList<>(bulkChangeRequest.getTargets());
        List<IMESBulkChangeTarget> removedTargets = new ArrayList<>();
        for (IMESBulkChangeTarget mesBulkChangeTarget : existingBCTargets) {
            // A target stays only if the old header of its original structure describes a
            // structure among the current using objects.
            if (!S88StructureDescriptor.describesSameStructureAsDescriptorInCollection(
                    mesBulkChangeTarget.getOldHeaderOfOriginalStructure(), headersOfUsingObjects)) {
                // the bulk change target is no longer present in the usage list (maybe due to compilation with filters).
                // we'll remove the bulk change target and show info message
                bulkChangeRequest.removeTarget(mesBulkChangeTarget);
                removedTargets.add(mesBulkChangeTarget);
            }
        }

        // The remaining targets are refreshed against the current headers, and the result goes to
        // the UI together with the removed targets for the info message.
        List<IMESBulkChangeTarget> existingTargets = bulkChangeRequest.refreshTargetsForStructures(headersOfUsingObjects);
        usageListUI.showInfoMessageForRemovedAndChangedTargets(removedTargets, existingTargets, areFiltersEmpty);
    }

    /*-------------------- User Interaction Part of the Interface -----------------------*/
    @Override
    public void selectionChangedByUser(UsageListUsingObject usingObject) {
        // Three cases. Newly selected by the user: add a target and recalculate. Not selected for
        // change at all: remove the target and recalculate. Still selected for change although the
        // user deselected it, for example because it is a side effect of another target: only
        // clear the user-triggered flag.
        if (usingObject.isSelectedForChangeByUser()) {
            IMESBulkChangeTarget mesBulkChangeTarget = bulkChangeRequest.addTarget(usingObject.getStructureHeader(), true);

            BulkChangeSideEffectCalculationResult sideEffectCalculationResult =
                    calculateSideEffectsForUserSelectedTargets();
            IMultiMap<IS88StructureDescriptorByNameAndVersion, IS88StructureDescriptorByNameAndVersion> missingSideEffectTargets =
                    sideEffectCalculationResult.getMissingSideEffectTargets();
            if (!missingSideEffectTargets.isEmpty()) {
                // Rollback when side-effect targets are missing: the selection, the UI check mark
                // and the new target are undone before the problem is reported.
                usingObject.setSelectedForChangeByUser(false);
                usageListUI.setObjectUnselected(usingObject);
                bulkChangeRequest.removeTarget(mesBulkChangeTarget);
                reportMissingSideEffects(missingSideEffectTargets);
            }

            // The result was calculated with the rolled-back target included; updateModelAndUI
            // leaves out the side effects listed as missing.
            updateModelAndUI(sideEffectCalculationResult);
        } else if (!usingObject.isSelectedForChange()) {
            bulkChangeRequest.removeTarget(usingObject.getStructureHeader());
            updateModelAndUI(calculateSideEffectsForUserSelectedTargets());
        } else { // the object stays still selected for change, but was unselected by user
            // Only the flag changes here; the target stays in the request and no side effects are
            // recalculated in this branch.
            for (IMESBulkChangeTarget mesBulkChangeTarget : bulkChangeRequest.getTargetsTriggeredByUser()) {
                if (mesBulkChangeTarget.getOldHeaderOfOriginalStructure().describesSameStructureByNameAndRevision(usingObject.getStructureHeader())) {
                    mesBulkChangeTarget.setTriggeredByUser(false);
                }
            }
        }
    }

    @Override
    public void selectionChangedByUser(List<UsageListUsingObject> usingObjects) {
        // An empty batch changes nothing and skips the service call.
        if(usingObjects.isEmpty()) {
            return;
        }
        // preserve the targets newly selected by user to be able to identify them in case some of them are removed
        List<IMESBulkChangeTarget> mesTargets = updateMESTargets(usingObjects);

        // The batch version calculates side effects once for all objects, instead of once per
        // object as in the single-object version.
        BulkChangeSideEffectCalculationResult sideEffectCalculationResult =
                calculateSideEffectsForUserSelectedTargets();
        IMultiMap<IS88StructureDescriptorByNameAndVersion, IS88StructureDescriptorByNameAndVersion> missingSideEffectTargets =
                sideEffectCalculationResult.getMissingSideEffectTargets();
        if (!missingSideEffectTargets.isEmpty()) {
            removeTargetsWithMissingSideEffectsAndDeselect(missingSideEffectTargets, usingObjects, mesTargets);
            reportMissingSideEffects(missingSideEffectTargets);
        }

        updateModelAndUI(sideEffectCalculationResult);
    }

    /**
     * Uses the same three-way decision as the single-object selectionChangedByUser, but returns
     * only the targets newly added in this batch, so they can be removed again if their side
     * effects are missing.
     */
    private List<IMESBulkChangeTarget> updateMESTargets(List<UsageListUsingObject> usingObjects) {
        List<IMESBulkChangeTarget> mesTargets = new ArrayList<>();
        for (UsageListUsingObject usingObject : usingObjects) {
            if (usingObject.isSelectedForChangeByUser()) {
                IMESBulkChangeTarget mesTarget = bulkChangeRequest.addTarget(usingObject.getStructureHeader(), true);
                mesTargets.add(mesTarget);
            } else if (!usingObject.isSelectedForChange()) {
                bulkChangeRequest.removeTarget(usingObject.getStructureHeader());
            } else { // the object stays still selected for change, but was unselected by user
                for (IMESBulkChangeTarget mesBulkChangeTarget : bulkChangeRequest.getTargetsTriggeredByUser()) {
                    if (mesBulkChangeTarget.getOldHeaderOfOriginalStructure().describesSameStructureByNameAndRevision(usingObject.getStructureHeader())) {
                        mesBulkChangeTarget.setTriggeredByUser(false);
                    }
                }
            }
        }
        return mesTargets;
    }

    /**
     * Deselects the usage list entries which have missing side effect targets and removes the corresponding
     * targets selected by user from the bulk change request.
     */
    private void removeTargetsWithMissingSideEffectsAndDeselect(final IMultiMap<IS88StructureDescriptorByNameAndVersion, IS88StructureDescriptorByNameAndVersion> missingSideEffectTargetsMap,
                                                                List<UsageListUsingObject> usingObjects,
                                                                List<IMESBulkChangeTarget> targetsSelectedByUser) {
        // map the normalized descriptors of the old headers to the targets selected by user
        final Map<S88StructureDescriptorByNameAndVersion, IMESBulkChangeTarget> descriptorTargetsMap =
                targetsSelectedByUser.stream()
                    .collect(Collectors.toMap(mesTarget ->
                                    mesTarget.getOldHeaderOfOriginalStructure().getNormalizedDescriptorByNameAndRevision(),
                            mesBulkChangeTarget -> mesBulkChangeTarget));

        // The map built above comes from Collectors.toMap, which throws IllegalStateException if
        // two of the newly selected targets share a normalized descriptor.
        for (UsageListUsingObject usingObject : usingObjects) {
            S88StructureDescriptorByNameAndVersion normalizedDescriptor = usingObject.getStructureHeader()
                    .getNormalizedDescriptorByNameAndRevision();
            // Only objects that have at least one missing side-effect target are deselected. The
            // lookup uses the normalized descriptor by name and revision, the same kind of key
            // that updateModelAndUI checks.
            if(!missingSideEffectTargetsMap.get(normalizedDescriptor).isEmpty()) {
                usingObject.setSelectedForChangeByUser(false);
                usageListUI.setObjectUnselected(usingObject);

                IMESBulkChangeTarget target = descriptorTargetsMap.get(normalizedDescriptor);
                // Null when the object was not newly added in this batch, for example when it was
                // deselected or was already a target; in that case only the UI selection is
                // undone.
                if (target != null) {
                    bulkChangeRequest.removeTarget(target);
                }
            }
        }
    }

    private BulkChangeSideEffectCalculationResult calculateSideEffectsForUserSelectedTargets() {
        IS88BulkChangeService bulkChangeService = ServiceFactory.getService(IS88BulkChangeService.class);
        // use the set of targets selected by user, not all targets in the bulk change request which would contain
        // some targets automatically added as side effect of the target(s) selected by user
        List<IS88StructureHeader> headersOfTargetsTriggeredByUser =
                bulkChangeRequest.getStructureHeadersOfTargets(bulkChangeRequest.getTargetsTriggeredByUser());

        // Side effects are judged against the usages currently held by the UI, so the usage list
        // must already be filled.
        return bulkChangeService.calculateSideEffectTargets(headersOfTargetsTriggeredByUser, usageListUI.getUsages());
    }

    private void updateModelAndUI(final BulkChangeSideEffectCalculationResult sideEffectCalculationResult) {
        // leave out the side effects whose own side effect targets are missing
        Set<IS88StructureDescriptorByNameAndVersion> missingSideEffects =
                sideEffectCalculationResult.getMissingSideEffectTargets().keySet();
        // Keeps only side effects that are not keys of the missing map. For example, with side
        // effects A and B and a missing entry for B, only A is stored and shown.
        List<IS88StructureHeader> sideEffectTargets = sideEffectCalculationResult.getSideEffectTargets()
                .stream()
                .filter(sideEffect -> !missingSideEffects.contains(sideEffect.getNormalizedDescriptorByNameAndRevision()))
                .collect(Collectors.toList());

        // update model
        bulkChangeRequest.setSideEffects(sideEffectTargets);

        // recalculate target priorities
        IS88BulkChangeService bulkChangeService = ServiceFactory.getService(IS88BulkChangeService.class);
        // Runs after setSideEffects, so the priorities are calculated on the request as it was
        // just updated.
        bulkChangeService.calculateAndSetTargetPriorities(bulkChangeRequest, usageListUI.getUsages());

        // update UI
        usageListUI.setSideEffects(sideEffectTargets);
        // Critical unrefreshed objects are marked again because the side effects shown have just
        // changed.
        usageListUI.markCriticalUnrefreshedObjects();
    }

    private void reportMissingSideEffects(final IMultiMap<IS88StructureDescriptorByNameAndVersion, IS88StructureDescriptorByNameAndVersion> missingSideEffectTargets) {
        // Shows one error message per source. Its missing targets are split by whether they failed
        // the index refresh: if source S misses X, which is unrefreshed, and Y, which is not, X
        // goes to the refresh-error list and Y to the other list.
        for (IS88StructureDescriptorByNameAndVersion source : missingSideEffectTargets.keySet()) {
            List<IS88StructureDescriptorByNameAndVersion> missingTargetsNoRefreshError = new ArrayList<>();
            List<IS88StructureDescriptorByNameAndVersion> missingTargetsRefreshError = new ArrayList<>();
            List<IS88StructureDescriptorByNameAndVersion> missingTargets =
                    missingSideEffectTargets.getValuesAsList(source);

            for (IS88StructureDescriptorByNameAndVersion missingTarget : missingTargets) {
                if (usageListUI.isUnrefreshedObject(missingTarget)) {
                    missingTargetsRefreshError.add(missingTarget);
                } else {
                    missingTargetsNoRefreshError.add(missingTarget);
                }
            }
            usageListUI.showErrorMessageForMissingSideEffects(source, missingTargetsNoRefreshError, missingTargetsRefreshError);
        }
    }

    /**
     * Called by the property change listener when the old building blocks change, so the list and
     * all targets are dropped together, then the UI updates.
     */
    public void clearUsageListAndRemoveAllTargets() {
        usageListUI.clearUI();

        bulkChangeRequest.removeAllTargets();

        updateUI();
    }

    /*-------------------- Auxiliary Methods -----------------------*/
    public final void updateUI() {
        usageListUI.updateUI();
    }

    public boolean wasDestructed() {
        return bulkChangeRequest == null;
    }

    @Override
    public void destruct() {
        // A second call does nothing. The listener is removed before the request is nulled,
        // because removing it needs the request.
        if(!wasDestructed()) {
            bulkChangeRequest.removePropertyChangeListener(currentBCRListener);

            bulkChangeRequest = null;
            currentBCRListener = null;

            usageListUI.destruct();
        }
    }


    /*-------------------- Inner Classes -----------------------*/
    private class BulkChangeRequestPropertyChangeListener implements PropertyChangeListener {

        /**
         * Reacts to only two kinds of change: a change in the old building block headers clears
         * the list and all targets, and a "status" change only refreshes the UI.
         */
        @Override
        public void propertyChange(PropertyChangeEvent evt) {
            if (hasTheSetOfOldBBHeadersChanged(evt)) {
                // the set of the bulk change definitions has changed.
                // the usage list is no longer consistent and needs to be cleared.
                clearUsageListAndRemoveAllTargets();
            } else if ("status".equals(evt.getPropertyName())) {
                // the status of the bulk change request was changed, which demands the routine UI update.
                updateUI();
            }
        }

        /**
         * Only two property names can signal a change in the old building blocks; any other name
         * returns false.
         */
        private boolean hasTheSetOfOldBBHeadersChanged(PropertyChangeEvent evt) {
            IS88StructureHeader oldOldBBHeader = null;
            IS88StructureHeader newOldBBHeader = null;

            String propertyName = evt.getPropertyName();

            if ("structureHeaderOfOldBB".equals(propertyName)) {
                oldOldBBHeader = (IS88StructureHeader) evt.getOldValue();
                newOldBBHeader = (IS88StructureHeader) evt.getNewValue();
            } else if ("bulkChangeDefinitions".equals(propertyName)) {
                IMESBulkChangeDefinition oldBulkChangeDefinition = (IMESBulkChangeDefinition) evt.getOldValue();
                IMESBulkChangeDefinition newBulkChangeDefinition = (IMESBulkChangeDefinition) evt.getNewValue();
                // Adding a definition gives a null old value and removing one gives a null new
                // value. A definition without an old building block also maps to null.
                oldOldBBHeader = (oldBulkChangeDefinition != null) ? oldBulkChangeDefinition.getStructureHeaderForOldBB() : null;
                newOldBBHeader = (newBulkChangeDefinition != null) ? newBulkChangeDefinition.getStructureHeaderForOldBB() : null;
            } else {
                return false;
            }

            // No change when isSame holds for the two headers.
            if (ObjectUtilsEx.isSame(oldOldBBHeader, newOldBBHeader))
                return false;

            // Once past the isSame check, a null on either side counts as a change, for example a
            // first old building block being set or a definition being removed.
            if (oldOldBBHeader == null || newOldBBHeader == null)
                return true;

            // Two different header objects that name the same structure and revision count as no
            // change, so the usage list is kept.
            return !oldOldBBHeader.describesSameStructureByNameAndRevision(newOldBBHeader);
        }
    }
}
