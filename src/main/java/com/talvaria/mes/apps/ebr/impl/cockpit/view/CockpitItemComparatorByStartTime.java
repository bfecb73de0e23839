/*
 * Orders cockpit top-level items by a start time that depends on the item's kind, as the
 * compareTopLevelItem hook of AbstractCockpitItemComparator. compareTopLevelItem wraps both items
 * in Optionals and gets each start time from getStartTime. It then lets compareTime order the two
 * times, choosing the argument order from isCurrentSortOrderAscending. Items without a start time,
 * null items included, count as earlier than any item that has one. The remaining private methods
 * only build debug log text.
 */
package com.talvaria.mes.apps.ebr.impl.cockpit.view;

import com.datasweep.compatibility.client.RuntimeActivitySet;
import com.datasweep.compatibility.ui.Time;
import com.talvaria.mes.apps.ebr.ifc.cockpit.ILegacyWorkflowCockpitItem;
import com.talvaria.mes.apps.ebr.ifc.cockpit.view.CockpitTopLevelItem;
import com.talvaria.mes.apps.ebr.ifc.cockpit.view.ICockpitItemComparatorByStartTime;
import com.talvaria.mes.commons.base.ifc.objects.IMESATObject;
import com.talvaria.mes.services.s88.ifc.execution.generated.IMESGeneratedRtUnitProcedure;

import java.util.Optional;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * CockpitItemComparatorByStartTime for elements of {@link CockpitTopLevelItem}
 *
 */
public class CockpitItemComparatorByStartTime extends AbstractCockpitItemComparator implements ICockpitItemComparatorByStartTime {
    /** Logger */
    private static final Log LOGGER = LogFactory.getLog(CockpitItemComparatorByStartTime.class);
    
    /**
     * Compare by start time.
     * 
     * @param topLevelItem1
     *            the topLevelItem1
     * @param topLevelItem2
     *            the topLevelItem2
     * @return result
     */
    @Override
    public int compareTopLevelItem(final CockpitTopLevelItem topLevelItem1,
                                   final CockpitTopLevelItem topLevelItem2) {
        // Null items become empty Optionals, so every later step handles null input without a
        // check, and a null item simply has no start time.
        final Optional<CockpitTopLevelItem> item1Opt = Optional.ofNullable(topLevelItem1);
        final Optional<CockpitTopLevelItem> item2Opt = Optional.ofNullable(topLevelItem2);
        if (LOGGER.isDebugEnabled()) {
            LOGGER.debug(String.format("<sort-cmp> TopLevelItems:  %s >---cmp---< %s",
                                       itemType(item1Opt), itemType(item2Opt)));
        }
        final Optional<Time> startTime1 = getStartTime(item1Opt);
        final Optional<Time> startTime2 = getStartTime(item2Opt);
        final Integer result;
        // compareTime reverses its arguments internally, so swapping them here gives
        // Time.compare(start1, start2) when ascending and Time.compare(start2, start1) when
        // descending. An absent time sorts first when ascending and last when descending; e.g.
        // ascending with only item2 timed, compareTime(start2, empty) returns -1, so item1 comes
        // first.
        if (isCurrentSortOrderAscending()) {
            result = compareTime(startTime2, startTime1);
        } else {
            result = compareTime(startTime1, startTime2);
        }
        if (LOGGER.isDebugEnabled()) {
            LOGGER.debug(logResult(startTime1, startTime2, result));
        }
        return result;
    }

    /**
     * Takes the first source that applies: a legacy item's runtime activity set start time, then a
     * unit procedure's started time, then the creation time of an operation template, then that of
     * a runtime operation. Legacy items are recognised by type, the others by which reference is
     * non-null; a null anywhere along a chain yields empty.
     */
    private Optional<Time> getStartTime(final Optional<CockpitTopLevelItem> item) {
        Optional<Time> result = Optional.empty();
        if (isLegacyWorkflow(item)) {
            result = item.map(CockpitTopLevelItem::getLegacyWorkflowItem)
                         .map(ILegacyWorkflowCockpitItem::getRuntimeActivitySet)
                         .map(RuntimeActivitySet::getStartTime);
        } else if (item.map(CockpitTopLevelItem::getRtUnitProcedure).isPresent()) {
            result = item.map(CockpitTopLevelItem::getRtUnitProcedure)
                         .map(IMESGeneratedRtUnitProcedure::getStarted);
        } else if (item.map(CockpitTopLevelItem::getOperationRtTemplate).isPresent()) {
            result = item.map(CockpitTopLevelItem::getOperationRtTemplate)
                         .map(IMESATObject::getCreationTime);
        } else if (item.map(CockpitTopLevelItem::getRtOperation).isPresent()) {
            result = item.map(CockpitTopLevelItem::getRtOperation)
                         .map(IMESATObject::getCreationTime);
        } 
        return result;
    }

    /**
     * True only when the item is present and its type is LEGACY_RELATED; an empty item maps to
     * empty and never equals the expected value.
     */
    private boolean isLegacyWorkflow(final Optional<CockpitTopLevelItem> item) {
        return item.map(CockpitTopLevelItem::getTopLevelType)
                .equals(Optional.of(CockpitTopLevelItem.TopLevelType.LEGACY_RELATED));
    }

    /**
     * Returns time2 compared against time1, so callers pass their arguments reversed. A present
     * time sorts before an absent one: first-only present gives -1, second-only gives 1, both
     * absent give 0.
     */
    private Integer compareTime(Optional<Time> time1,
                                Optional<Time> time2) {
        if (time1.isPresent() && time2.isPresent()) {
            return Time.compare(time2.get(), time1.get());
        } else if (time1.isPresent()) {
            return -1;
        } else if (time2.isPresent()) {
            return 1;
        } else {
            return 0;
        }
    }

    /**
     * Used only for debug output; an item with none of the three references, such as a null item,
     * logs as UNKNOWN.
     */
    private String itemType(Optional<CockpitTopLevelItem> item) {
        if (item.map(CockpitTopLevelItem::getRtUnitProcedure).isPresent()) {
            return "RtUnitProc";
        } else if (item.map(CockpitTopLevelItem::getOperationRtTemplate).isPresent()) {
            return "OperationRtTempl";
        } else if (item.map(CockpitTopLevelItem::getRtOperation).isPresent()) {
            return "RtOperation";
        }
        return "UNKNOWN";
    }

    private String logResult(final Optional<Time> startTimeOfItem1, 
                             final Optional<Time> startTimeOfItem2,
                             final Integer comparisonResult) {
        return String.format("<sort-cmp> item1: %s  %s  item2: %s ",
                             startTimeAsString(startTimeOfItem1),
                             resultAsString(comparisonResult),
                             startTimeAsString(startTimeOfItem2));
    }

    private String startTimeAsString(final Optional<Time> time) {
        return time.isPresent() ? time.toString() : "null";
    }

    /**
     * Get "compare result" as a String.
     * 
     * @param result
     *            the result
     * @return the String representation of result
     */
    private String resultAsString(final int result) {
        // Only the sign matters, so any negative value prints LESS THAN.
        return result < 0 ? "LESS THAN" : (result == 0 ? "EQUAL TO" : "GREATER THAN");
    }
}
