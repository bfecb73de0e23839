/*
 * Renders work center assignments as a list of work center unique display names.
 * populateFrom(property) collects names from a work center assignment property and sorts them, and
 * populateFrom(disassembler) rebuilds the list in stored order. The display string joins the names
 * with ", ". The unlocalized representation appends each name as its own element and stops once
 * the length check reports overflow. The nested WorkCenterAssignment wraps a nullable name, and
 * its ordering places null names before all others.
 */
package com.talvaria.mes.services.s88equipment.ifc.technical;

import com.talvaria.mes.services.s88equipment.ifc.IEquipmentPropertyCommons;
import com.talvaria.mes.services.s88equipment.ifc.IMESWorkCenterAssignmentEquipmentProperty;
import com.talvaria.mes.services.workcenter.ifc.IMESWorkCenter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 
 * Rep: {name},{name},{name},...
 * 
 */
class WorkCenterAssignmentDisplayStringBuilder extends AbstractDisplayStringBuilderForEquipmentProperty {

    /**
     * Filled by either populateFrom; only the decoding path clears it first, so populating from a
     * property adds to existing entries.
     */
    private final List<WorkCenterAssignment> values = new ArrayList<>();

    @Override
    public void populateFrom(IEquipmentPropertyCommons property) {
        // Any other kind of property leaves the list unchanged.
        if (property instanceof IMESWorkCenterAssignmentEquipmentProperty) {
            for (IMESWorkCenter workCenter : ((IMESWorkCenterAssignmentEquipmentProperty) property).getWorkCenters()) {
                values.add(new WorkCenterAssignment(workCenter.getUniqueDisplayName()));
            }
            // Sorting makes the output independent of the order getWorkCenters returns; for
            // example, ["B", "A"] becomes ["A", "B"].
            Collections.sort(values);
        }
    }

    @Override
    protected void appendUnlocalizedRepresentation(final StringAssembler unlocalizedRep) {

        for (WorkCenterAssignment wca : values) {
            // Saves the position before each name; the loop stops at the first name for which the
            // overflow check returns true, and later names are not appended.
            unlocalizedRep.saveCurrentState();
            unlocalizedRep.append(wca.getName());

            if (unlocalizedRepresentationExceedsMaximumLength("work center assignment", unlocalizedRep)) {
                break;
            }
        }
    }

    @Override
    protected void populateFrom(final StringDisassembler unlocalizedRep) {
        // Clearing first keeps repeated decoding from accumulating entries.
        values.clear();

        // Reads every remaining element in order, without re-sorting, so the stored order is kept.
        while (unlocalizedRep.hasNext()) {
            String s = unlocalizedRep.nextString();
            values.add(new WorkCenterAssignment(s));
        }
    }

    @Override
    protected void appendDisplayString(final StringBuilder displayString) {
        for (WorkCenterAssignment wca : values) {
            // The separator depends on the builder's total length, so a caller passing a non-empty
            // builder also gets ", " before the first name. Example: with an empty builder, [A, B]
            // gives "A, B".
            if (displayString.length() > 0) {
                displayString.append(", ");
            }
            // A null name appends nothing. With [null, A], the builder is still empty after the
            // null, so no separator is written and the result is "A".
            displayString.append(wca.getName() != null ? wca.getName() : "");
        }

    }

    @Override
    protected void appendUnlocalizedDisplayString(StringBuilder displayString) {
        // Identical to the display string, since nothing here needs localizing.
        appendDisplayString(displayString);
    }

    /**
     * Value object for one assigned name; equality, hashing and order all depend only on the name.
     */
    static class WorkCenterAssignment implements Comparable<WorkCenterAssignment> {
        private final String name;

        private static final int MAGIC_NUMBER = 17;

        public WorkCenterAssignment(final String nameArg) {
            name = nameArg;
        }

        public String getName() {
            return name;
        }

        @Override
        public boolean equals(Object obj) {
            if (obj instanceof WorkCenterAssignment) {
                // Equal exactly when compareTo gives 0, meaning equal names or both names null.
                return compareTo((WorkCenterAssignment) obj) == 0;
            }
            return false;
        }

        @Override
        public int hashCode() {
            // Consistent with equals: equal names give equal hashes, and all null names share the
            // hash 17.
            return name == null ? MAGIC_NUMBER : MAGIC_NUMBER + name.hashCode();
        }

        @Override
        public int compareTo(WorkCenterAssignment that) {
            if (that == null) {
                // A null argument ranks this entry after it.
                return Integer.MAX_VALUE;
            } else {
                String name = getName();
                String thisThatName = that.getName();

                if (name == null) {
                    // Only the sign matters to callers: a null name sorts before any non-null
                    // name, and two nulls are equal.
                    return thisThatName == null ? 0 : Integer.MIN_VALUE;
                } else {
                    return thisThatName == null ? Integer.MAX_VALUE : name.compareTo(thisThatName);
                }
            }
        }
    }
}
