/*
 * Applies a filter model's three filters to the data once, in the constructor, and keeps the
 * matching process order items and runtime unit procedures for later reads. Items are queried
 * first, then unit procedures are fetched only for those items, and statistics are computed only
 * over those unit procedures, so the three refresh steps depend on that order. Afterwards the item
 * list is narrowed to items that still own a matching unit procedure. A crop flag from the item
 * query is kept alongside the results.
 */
package com.talvaria.mes.apps.exceptiondashboard.impl.filter;

import com.talvaria.mes.apps.exceptiondashboard.ifc.filter.IFilter;
import com.talvaria.mes.apps.exceptiondashboard.ifc.view.controls.IProcessOrderItemModel;
import com.talvaria.mes.apps.exceptiondashboard.impl.model.ExceptionReviewModel;
import com.talvaria.mes.apps.exceptiondashboard.impl.model.ProcessOrderItemModel;
import com.talvaria.mes.apps.exceptiondashboard.impl.model.RtUnitProcedureModel;
import com.talvaria.mes.apps.exceptiondashboard.impl.model.UnitProcedureStatistics;
import com.talvaria.mes.commons.base.ifc.utility.AutoTimeMeasurementUtility;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.apache.log4j.Level;

public class ExceptionReviewFilterResult {

    private static final Log LOGGER = LogFactory.getLog(ExceptionReviewFilterResult.class);

    private final IFilter processOrderItemFilter;
    private final IFilter runtimeUnitProcedureFilter;
    private final IFilter unitProcedureStatisticsFilter;

    /**
     * Filled by refreshProcessOrderItems, then possibly replaced by an intersection in
     * getFilteredData.
     */
    private List<IProcessOrderItemModel> currentProcessOrderItems;
    /**
     * Set only from the item query; it is not updated when the intersection later shrinks the
     * list.
     */
    private boolean isListOfProcessOrderItemsCropped = false;
    private List<RtUnitProcedureModel> currentRtUnitProcedures;
    /**
     * Empty rather than null when the statistics filter has no attributes, because getFilteredData
     * reads its size in every case.
     */
    private List<RtUnitProcedureModel> currentRtUnitProceduresMatchingStatisticsFilter;

    /**
     * The filters are copied out first because every refresh step reads these fields. The
     * try-with-resources closes the time measurement even if refreshing throws.
     */
    public ExceptionReviewFilterResult(IExceptionReviewFilter theFilterModel) {
        this.processOrderItemFilter = theFilterModel.getProcessOrderItemFilter();
        this.runtimeUnitProcedureFilter = theFilterModel.getRuntimeUnitProcedureFilter();
        this.unitProcedureStatisticsFilter = theFilterModel.getUnitProcedureStatisticsFilter();

        try (AutoTimeMeasurementUtility loggerUtility = new AutoTimeMeasurementUtility("Refreshing filtered data", LOGGER,
                Level.INFO)) {
            getFilteredData();
        }
    }

    private void getFilteredData() {
        LOGGER.info(this.processOrderItemFilter + " has " + this.processOrderItemFilter.getFilterAttributes().size()
                + " filter attributes");
        LOGGER.info(this.runtimeUnitProcedureFilter + " has "
                + this.runtimeUnitProcedureFilter.getFilterAttributes().size() + " filter attributes");
        LOGGER.info(this.unitProcedureStatisticsFilter + " has "
                + this.unitProcedureStatisticsFilter.getFilterAttributes().size() + " filter attributes");

        // Each refresh reads the list produced by the step before it; in a different order, a step
        // would receive a list that is still null.
        refreshProcessOrderItems();
        refreshRuntimeUnitProcedures();
        refreshUnitProcedureStatistics();

        LOGGER.info("Initially retrieved " + this.currentProcessOrderItems.size() + " POIs.");
        LOGGER.info("Initially retrieved " + this.currentRtUnitProcedures.size() + " RtUPs.");
        LOGGER.info("Initially retrieved " + this.currentRtUnitProceduresMatchingStatisticsFilter.size()
                + " RtUPs (statistics).");

        // Changes in POIs were done via the same filter that is used to filter the POIs -> done, no change links
        // Changes in RtUPs were done via the same filter that is used to filter the RtUPs -> done, no change links
        // Changes in RtUPs were done via a RtUP-statistics filter that is NOT used to filter the RtUPs -> Set changes
        // of statistics to matching RtUPs
        // Changes in POIs were done via RtUPs -> those have to be set to matching POIs (by intersection)
        if (this.unitProcedureStatisticsFilter.hasFilterAttributes()) {
            // retrieve all POIs that have at least one RtUP that matches the statistics filter
            List<IProcessOrderItemModel> poiMatchingUpStatisticsFilter = new ArrayList<>();
            Set<IProcessOrderItemModel> checkedPois = new HashSet<>();
            // The set records each owning item once, while the list keeps first-seen order; this
            // relies on equals and hashCode of the item models.
            for (RtUnitProcedureModel rtUnitProcedure : this.currentRtUnitProceduresMatchingStatisticsFilter) {
                if (!checkedPois.contains(rtUnitProcedure.getProcessOrderItem())) {
                    poiMatchingUpStatisticsFilter.add(rtUnitProcedure.getProcessOrderItem());
                    checkedPois.add(rtUnitProcedure.getProcessOrderItem());
                }
            }

            // This branch takes precedence over the runtime branch. Its matches came from the
            // already runtime-filtered unit procedures, so they also replace the unit procedure
            // list. Example: items [A, B, C] and statistics matches a1, a2 and c1 give owners [A,
            // C], and the intersection leaves [A, C].
            this.currentProcessOrderItems = intersection(this.currentProcessOrderItems, poiMatchingUpStatisticsFilter);
            this.currentRtUnitProcedures = this.currentRtUnitProceduresMatchingStatisticsFilter;
        } else if (this.runtimeUnitProcedureFilter.hasFilterAttributes()) {
            // Same owner collection as above, but over the runtime-filtered unit procedures, and
            // the unit procedure list stays as fetched. With neither filter populated, the items
            // are not narrowed.
            List<IProcessOrderItemModel> poiMatchingFilteredRtUnitProcedures = new ArrayList<>();
            Set<IProcessOrderItemModel> checkedPois = new HashSet<>();
            for (RtUnitProcedureModel filteredUnitProcedures : this.currentRtUnitProcedures) {
                if (!checkedPois.contains(filteredUnitProcedures.getProcessOrderItem())) {
                    poiMatchingFilteredRtUnitProcedures.add(filteredUnitProcedures.getProcessOrderItem());
                    checkedPois.add(filteredUnitProcedures.getProcessOrderItem());
                }
            }
            this.currentProcessOrderItems = intersection(this.currentProcessOrderItems,
                    poiMatchingFilteredRtUnitProcedures);
        }

        LOGGER.info("Finally retrieved " + this.currentProcessOrderItems.size() + " POIs.");
        LOGGER.info("Finally retrieved " + this.currentRtUnitProcedures.size() + " RtUPs.");
    }

    /**
     * Uses the limited item query with the item filter's complete condition and records whether
     * that query cut its result short.
     */
    private void refreshProcessOrderItems() {
        try (AutoTimeMeasurementUtility loggerUtility = new AutoTimeMeasurementUtility("Refreshing POIs", LOGGER,
                Level.INFO)) {
            String completeWhereCondition = this.processOrderItemFilter.getCompleteWhereCondition();
            ProcessOrderItemModel.ProcessOrderItemFilterResult processOrderItemsLimited = ProcessOrderItemModel
                    .getProcessOrderItemsLimited(completeWhereCondition);
            this.currentProcessOrderItems = (List<IProcessOrderItemModel>) processOrderItemsLimited.getProcessOrderItems();
            this.isListOfProcessOrderItemsCropped = processOrderItemsLimited.isCropped();
            LOGGER.info("Retrieved " + this.currentProcessOrderItems.size() + " POIs with condition <"
                    + completeWhereCondition + ">.");
        }
    }

    private void refreshRuntimeUnitProcedures() {
        try (AutoTimeMeasurementUtility loggerUtility = new AutoTimeMeasurementUtility("Refreshing UPs", LOGGER,
                Level.INFO)) {
            // Without runtime attributes a null condition is passed, so all unit procedures of the
            // current items are fetched; otherwise the combined runtime condition applies.
            if (!this.runtimeUnitProcedureFilter.hasFilterAttributes()) {
                this.currentRtUnitProcedures = ExceptionReviewModel.INSTANCE
                        .retrieveRtUnitProcedures(this.currentProcessOrderItems, null);
                LOGGER.info("Retrieved " + this.currentRtUnitProcedures.size()
                        + " RtUPs for given POIs (no RtUP filter attributes / no condition).");
            } else {
                String completeWhereCondition = this.runtimeUnitProcedureFilter.getCompleteWhereCondition();
                this.currentRtUnitProcedures = ExceptionReviewModel.INSTANCE
                        .retrieveRtUnitProcedures(this.currentProcessOrderItems, completeWhereCondition);
                LOGGER.info("Retrieved " + this.currentRtUnitProcedures.size()
                        + " RtUPs for given POIs with condition <" + completeWhereCondition + ">.");
            }
        }
    }

    private void refreshUnitProcedureStatistics() {
        try (AutoTimeMeasurementUtility loggerUtility = new AutoTimeMeasurementUtility("Refreshing UPStatistics",
                LOGGER, Level.INFO)) {
            if (!this.unitProcedureStatisticsFilter.hasFilterAttributes()) {
                this.currentRtUnitProceduresMatchingStatisticsFilter = new ArrayList<>();
                LOGGER.info("Retrieved no RtUPs (statistics) (no RtUP statistcs filter attributes).");
                return;
            }

            String completeWhereCondition = this.unitProcedureStatisticsFilter.getCompleteWhereCondition();
            this.currentRtUnitProceduresMatchingStatisticsFilter = UnitProcedureStatistics
                    .getRtUnitProceduresWithExceptions(this.currentRtUnitProcedures, completeWhereCondition);
            LOGGER.info("Retrieved " + this.currentRtUnitProceduresMatchingStatisticsFilter.size()
                    + " RtUPs (statistics) for given RtUPs with condition <" + completeWhereCondition + ">.");
        }
    }

    /**
     * Returns elements present in both lists, without duplicates, in the order of the longer list;
     * on equal sizes list1 keeps its order. The shorter list becomes the hash set and the longer
     * list is scanned once. Example: [A, B, C] with [C, A] gives [A, C], and [C, A] with [A, B, C]
     * swaps and also gives [A, C].
     */
    private <T> List<T> intersection(final List<T> list1, final List<T> list2) {
        if (list1.size() < list2.size()) {
            return intersection(list2, list1);
        }

        Set<T> intersectionBasis = new HashSet<>();
        for (T element : list2) {
            intersectionBasis.add(element);
        }

        List<T> result = new ArrayList<>();
        Set<T> alreadyAdded = new HashSet<>();
        for (T element : list1) {
            if (intersectionBasis.contains(element) && !alreadyAdded.contains(element)) {
                result.add(element);
                alreadyAdded.add(element);
            }
        }
        return result;
    }

    /**
     * Read-only views of the lists computed in the constructor; nothing here recomputes them.
     */
    public List<IProcessOrderItemModel> getMatchingProcessOrderItems() {
        return Collections.unmodifiableList(this.currentProcessOrderItems);
    }

    public boolean areMatchingProcessOrderItemsCropped() {
        return this.isListOfProcessOrderItemsCropped;
    }

    public List<RtUnitProcedureModel> getMatchingRtUnitProcedures() {
        return Collections.unmodifiableList(this.currentRtUnitProcedures);
    }
}
