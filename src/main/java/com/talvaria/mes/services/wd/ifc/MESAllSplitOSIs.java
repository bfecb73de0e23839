package com.talvaria.mes.services.wd.ifc;

import com.datasweep.compatibility.client.OrderStepInput;
import com.talvaria.mes.commons.base.ifc.nameduda.MESNamedUDAOrderStepInput;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * Class to handle all split OSIs of an {@link OrderStepInput} of an {@link OrderStep}
 *
 */
public class MESAllSplitOSIs extends MESOrderStepInputList {

    private final OrderStepInput theOsi;
    private final String thePosition;

    public MESAllSplitOSIs(final OrderStepInput osi, final boolean withInvalidOSIs) {
        super(osi.getOrderStep());
        this.theOsi     = osi;
        // Read once here; filterTheList compares every OSI of the step against it, so it and
        // withInvalidOSIs must be set before filtering.
        this.thePosition= MESNamedUDAOrderStepInput.getPosition(this.theOsi);
        this.withInvalidOSIs = withInvalidOSIs;
        filterTheList();
    }

    /**
     * Filters the list of the OSIs of an OrderStep depending on the {@link MESOrderStepInputList#isValid
     * status of OrderStepInput} of the OSIs
     * The result includes all split OSIs with same Position number as the given OSI
     * AND, unless invalid OSIs are included, where the following is true:
     * the OSI is NOT aborted AND
     * the OSI is NOT replaced AND
     * the OSI is NOT cancelled.
     * All other OSIs are filtered (not part of the result)
     */
    private void filterTheList() {
        final List list = new ArrayList<>(this.listOfOsis.size());

        for (OrderStepInput osi : this.listOfOsis) {
            // Objects.equals lets OSIs without a position match a given OSI that also has none.
            // The given OSI itself is kept only if it passes the same validity rule.
            if (Objects.equals(this.thePosition, MESNamedUDAOrderStepInput.getPosition(osi))) {
                if (this.withInvalidOSIs || isValid(osi)) {
                    list.add(osi);
                }
            }
        }
        this.listOfOsis = list;
    }

    @Override
    public boolean containsInvalidOSIs() {
        return this.withInvalidOSIs;
    }

    @Override
    public int hashCode() {
        final int prime = 31;
        int result = super.hashCode();
        result = prime * result + this.theOsi.hashCode();
        // A null position adds nothing to the hash, which is consistent with equals treating two
        // null positions as equal.
        if (this.thePosition != null) {
            result = prime * result + this.thePosition.hashCode();
        }
        return result;
    }

    @Override
    public boolean equals(final Object obj) {
        if (this == obj) {
            return true;
        }
        // The parent check already covers null, the class, the order step and the current list
        // contents.
        if (!super.equals(obj)) {
            return false;
        }
        if (getClass() != obj.getClass()) {
            return false;
        }
        final MESAllSplitOSIs other = (MESAllSplitOSIs)obj;
        return Objects.equals(this.theOsi, other.theOsi) &&
                Objects.equals(this.thePosition, other.thePosition);
    }
}
