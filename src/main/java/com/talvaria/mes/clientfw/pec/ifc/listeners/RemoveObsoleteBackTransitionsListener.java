/*
 * Removes names from the back-transition list stored on a runtime activity set once one of its
 * steps reaches a terminal state. The names to remove come from
 * ActivitySetHelper.checkBackTransitions for that step, and each is cut out of the stored string
 * as a plain substring, so any text around a removed name stays.
 */
package com.talvaria.mes.clientfw.pec.ifc.listeners;

import com.datasweep.compatibility.client.RuntimeActivitySet;
import com.datasweep.compatibility.client.RuntimeActivitySetStep;
import com.talvaria.activityset.ActivitySetUtility;
import com.talvaria.activityset.RuntimeStepEvent;
import com.talvaria.mes.clientfw.pec.ifc.helper.ActivitySetHelper;
import com.talvaria.mes.clientfw.pec.ifc.helper.RuntimeStepEventAdapter;
import com.talvaria.mes.commons.base.ifc.nameduda.MESNamedUDARuntimeActivitySet;

import java.util.List;

/**
 * This listener removes any obsolete back transitions from the list of back transitions
 * whenever an activity set step reaches a terminal state.
 */
public class RemoveObsoleteBackTransitionsListener extends RuntimeStepEventAdapter {

    @Override
    public void onStepStateChanged(final RuntimeStepEvent event) {
        if (ActivitySetUtility.isTerminalState(event.getState())) {
            // when the transitioning activity set step reaches a terminal state remove any backs that are obsolete.
            removeAllBackTransitionBeforeThisStep(event.getRuntimeStep());
        }
    }

    private void removeAllBackTransitionBeforeThisStep(RuntimeActivitySetStep runtimeActivitySetStep) {
        RuntimeActivitySet runtimeActivitySet = ActivitySetHelper.getParentContainer(runtimeActivitySetStep)
                .getRuntimeActivitySet();
        List<String> backActivitySetStepList = ActivitySetHelper.checkBackTransitions(runtimeActivitySetStep);
        String backTransitionList = MESNamedUDARuntimeActivitySet.getBackTransitionList(runtimeActivitySet);
        // Nothing is written back when there are no names to remove or no list is stored.
        if (backActivitySetStepList.size() > 0 && backTransitionList != null) {
            StringBuilder backTransitionStr = new StringBuilder(backTransitionList);
            for (String backStepName : backActivitySetStepList) {
                // Only the first occurrence of each name is removed; a second copy stays in the
                // string.
                int indexOf = backTransitionStr.indexOf(backStepName);
                if (indexOf >= 0) {
                    backTransitionStr.replace(indexOf, indexOf + backStepName.length(), "");
                }
            }
            String updatedBackTransitionList = backTransitionStr.toString();
            // A leftover of zero or one character is cleared to null. For example, "A,B" with both
            // names removed leaves ",", which has length 1 and is cleared.
            if (updatedBackTransitionList.length() <= 1) {
                MESNamedUDARuntimeActivitySet.setBackTransitionList(runtimeActivitySet, null);
            } else {
                MESNamedUDARuntimeActivitySet.setBackTransitionList(runtimeActivitySet, updatedBackTransitionList);
            }
        }
    }
}
