/*
 * Phase check over a list of sublots that adds no logic of its own. It only passes the fixed name
 * below to the base constructor, in the position where the date checks pass their check name.
 */
package com.talvaria.mes.shared.phase.matident.check.identcheck;

import com.datasweep.compatibility.client.Sublot;
import com.talvaria.mes.shared.phase.matident.check.AbstractPhaseIdentificationCheck0610;
import com.talvaria.mes.shared.phase.matident.check.PhaseCheckConfiguration0610;

import java.util.List;
import java.util.Map;

public class PhaseCurrentSublotQuantityCheck0610 extends AbstractPhaseIdentificationCheck0610<List<Sublot>> {

    private static final String BEAN_NAME = "CheckAllCurrentSublotQuantity";
    
    
    public PhaseCurrentSublotQuantityCheck0610(CheckType argType, String argCheckKey, PhaseCheckConfiguration0610 checkConfig,
            List<Object> msgParams, Map<String, Object> argContext) {
        // Message parameters and context are passed on unchanged.
        super(argType, BEAN_NAME, argCheckKey, checkConfig, msgParams, argContext);
        
    }

}
