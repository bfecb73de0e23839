package com.talvaria.mes.services.wd.ifc;

import com.datasweep.compatibility.client.OrderStep;
import com.datasweep.compatibility.client.OrderStepInput;

import java.util.ArrayList;
import java.util.List;

/**
 * Class to handle all master OSIs of an OrderStep from the weighing point of view
 */
public class MESAllMasterOSIs extends MESOrderStepInputList {

    public MESAllMasterOSIs(final OrderStep os) {
        super(os);
        // The parent constructor has already loaded every OSI of the step; filtering must run
        // after it because it reads and replaces that list.
        filterTheList();
    }

    /**
     * Filters the unfiltered List of the OSIs of an OrderStep.
     * Split positions are left out; a replaced OSI is substituted by its master OSI.
     * Each master OSI is contained only once.
     */
    private void filterTheList() {
        final List list = new ArrayList<>(this.listOfOsis.size());

        for (OrderStepInput osi : this.listOfOsis) {
            if (FieldHolder.WD_OSI_SERVICE.isSplitPosition(osi) == false) {
                OrderStepInput masterOsi = osi;

                if (FieldHolder.WD_OSI_SERVICE.isReplaced(osi)) {
                    masterOsi = FieldHolder.WD_OSI_SERVICE.getMasterOSIForOSI(osi);
                }
                // Several replaced OSIs can share one master, so each master is added only once;
                // the first OSI that leads to it decides its place in the list.
                if (list.contains(masterOsi) == false) {
                    list.add(masterOsi);
                }
            }
        }
        this.listOfOsis  = new ArrayList<>(list);
    }
}
