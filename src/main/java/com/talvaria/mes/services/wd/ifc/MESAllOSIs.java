package com.talvaria.mes.services.wd.ifc;

import com.datasweep.compatibility.client.OrderStep;
import com.datasweep.compatibility.client.OrderStepInput;

import java.util.ArrayList;
import java.util.List;

/**
 * Class to handle all OSIs of an OrderStep
 */
public class MESAllOSIs extends MESOrderStepInputList {

    public MESAllOSIs(final OrderStep os, final boolean withInvalidOSIs) {
        super(os);
        // Must be set before filtering, because it decides whether filtering happens at all.
        this.withInvalidOSIs = withInvalidOSIs;
        // With invalid OSIs requested, the list stays exactly as the order step returned it,
        // unfiltered and in that order.
        if (!this.withInvalidOSIs) {
            filterTheList();
        }
    }

    /**
     * @see MESOrderStepInputList#isValid
     *
     * Filters an unfiltered List of all OrderStepInputs of an OrderStep depending on the {@link MESOrderStepInputList#isValid
     * status of OrderStepInput} of the OSIs.
     * The result includes all OSIs where the following is true:
     * - the OSI is NOT aborted and
     * - the OSI is NOT replaced and
     * - the OSI is NOT cancelled.
     * All other OSIs are filtered (not part of the result)
     */
    private void filterTheList() {
        final List list = new ArrayList<>(this.listOfOsis.size());

        for (OrderStepInput osi : this.listOfOsis) {
            if (isValid(osi)) {
                list.add(osi);
            }
        }
        this.listOfOsis = list;
    }

}
