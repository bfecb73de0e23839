/*
 * Orders cockpit top-level items by the treatment ID of their unit procedure's process order item,
 * and falls back to the inherited start-time comparison. Items with a treatment ID come before
 * items without one in both sort orders. IDs are compared with StringUtilsEx's alphabetical
 * comparator, and equal IDs or two items without an ID are decided by start time.
 * compareTopLevelItem swaps the arguments for descending order, and compareByStartTime swaps them
 * back before calling the superclass, which applies the sort direction itself.
 */
package com.talvaria.mes.apps.ebr.impl.cockpit.view;

import com.talvaria.mes.apps.ebr.ifc.cockpit.view.CockpitTopLevelItem;
import com.talvaria.mes.apps.ebr.ifc.cockpit.view.ICockpitItemComparatorByTreatmentID;
import com.talvaria.mes.commons.base.ifc.nameduda.MESNamedUDAProcessOrderItem;
import com.talvaria.mes.commons.base.ifc.utility.StringUtilsEx;
import com.talvaria.mes.services.s88.ifc.execution.IMESRtUnitProcedure;

import java.util.Optional;

/**
 * CockpitItemComparatorByTreatmentID for elements of {@link CockpitTopLevelItem}
 *
 */
public class CockpitItemComparatorByTreatmentID extends CockpitItemComparatorByStartTime implements ICockpitItemComparatorByTreatmentID {

    /**
     * Compare by treatmentID.
     * 
     * @param topLevelItem1
     *            the topLevelItem1
     * @param topLevelItem2
     *            the topLevelItem2
     * @return result
     */
    @Override
    public int compareTopLevelItem(final CockpitTopLevelItem topLevelItem1, final CockpitTopLevelItem topLevelItem2) {

        int result = 0;

        // Swapping for descending order reverses the alphabetical result. The fixed -1 and 1
        // returns in compareTreatmentID depend on the order as well, so that ID-bearing items
        // still come first after the swap; e.g. descending with only item1 having an ID,
        // compareTreatmentID(item2, item1) sees only its second ID and returns -1.
        if (isCurrentSortOrderAscending()) {
            result = compareTreatmentID(topLevelItem1, topLevelItem2);
        } else {
            result = compareTreatmentID(topLevelItem2, topLevelItem1);
        }

        return result;
    }

    private int compareTreatmentID(final CockpitTopLevelItem topLevelItem1, final CockpitTopLevelItem topLevelItem2) {
        // first check if treatmentID is possible
        final Optional<CockpitTopLevelItem> item1Opt = Optional.ofNullable(topLevelItem1);
        final Optional<CockpitTopLevelItem> item2Opt = Optional.ofNullable(topLevelItem2);
        // Legacy items, items without a unit procedure and items whose treatment ID is null all
        // give empty.
        final Optional<String>treatmentID1 = getTreatmentID(item1Opt);
        final Optional<String>treatmentID2 = getTreatmentID(item2Opt);
        final boolean isTreatmentID1Present = treatmentID1.isPresent();
        final boolean isTreatmentID2Present = treatmentID2.isPresent();
        if (isTreatmentID1Present && isTreatmentID2Present) {
            int retVal = StringUtilsEx.STRING_ALPHABETICAL_ORDER_COMPARATOR.compare(treatmentID1.get(), treatmentID2.get());
            // if treatmentID is the same compare the start time
            return (retVal == 0) ? compareByStartTime(topLevelItem1, topLevelItem2) : retVal;
        }
        if (isTreatmentID1Present) {
            return isCurrentSortOrderAscending() ? -1 : 1;
        }
        if (isTreatmentID2Present) {
            return isCurrentSortOrderAscending() ? 1 : -1;
        } else {
            return compareByStartTime(topLevelItem1, topLevelItem2);
        }
    }

    /** if treatmentID doesn't decide the order compare the start time*/
    private int compareByStartTime(final CockpitTopLevelItem topLevelItem1, final CockpitTopLevelItem topLevelItem2) {
        // This second swap undoes the one in compareTopLevelItem, so the superclass always gets
        // the items in their original order and applies its own direction; e.g. a descending tie
        // of (a, b) ends in super.compareTopLevelItem(a, b).
        if (isCurrentSortOrderAscending()) {
            return super.compareTopLevelItem(topLevelItem1, topLevelItem2);
        } else {
            return super.compareTopLevelItem(topLevelItem2, topLevelItem1);
        }
    }

    private Optional<String> getTreatmentID(Optional<CockpitTopLevelItem> optTopLevelItem) {
        // legacy workflows have no treatmentID, they are compared by start time only
        if (isCockpitItemLegacyRelated(optTopLevelItem)) {
            return Optional.empty();
        }
        // only unit procedures carry a treatmentID
        Optional<IMESRtUnitProcedure> rtUnitProcedure = optTopLevelItem.map(CockpitTopLevelItem::getRtUnitProcedure);
        if (rtUnitProcedure.isPresent()) {
            return Optional.ofNullable(MESNamedUDAProcessOrderItem.getTreatmentID(rtUnitProcedure.get().getOrderStep().getControlRecipe().getProcessOrderItem()));        
        } else {
            return Optional.empty();            
        }
    }
    
    /**
     * Same test as the superclass's isLegacyWorkflow, which is private there and so not reachable
     * here.
     */
    private boolean isCockpitItemLegacyRelated(Optional<CockpitTopLevelItem> item) {
        return item.map(CockpitTopLevelItem::getTopLevelType)
                .equals(Optional.of(CockpitTopLevelItem.TopLevelType.LEGACY_RELATED));
    }

}
