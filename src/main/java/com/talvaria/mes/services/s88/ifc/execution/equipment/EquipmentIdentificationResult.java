package com.talvaria.mes.services.s88.ifc.execution.equipment;

import com.datasweep.compatibility.client.TransitionReturnData;
import com.talvaria.mes.commons.base.ifc.utility.StringConstants;
import com.talvaria.mes.services.s88.ifc.execution.equipment.statusgraph.IS88StatusGraphFireTriggerResult;
import com.talvaria.mes.services.s88equipment.ifc.statusgraph.IMESS88StatusGraphAssignment;

import java.util.Collections;
import java.util.Map;

/**
 * Functions as return value of an equipment identification.
 */
public class EquipmentIdentificationResult {

    /**
     * If this is true, no other properties are set.
     * This indicates that the equipment has been already identified and therefore was not identified again.
     */
    private final boolean alreadyIdentified;

    /**
     * Only set if first identification applies.
     */
    private final TransitionReturnData identificationTransitionResult;

    /**
     * This is never null. Both constructors set either an empty map or a read-only map.
     */
    private final Map<IMESS88StatusGraphAssignment, IS88StatusGraphFireTriggerResult> fireExpiryTriggerFailures;
    
    /**
     * Constructor for a first identification attempt.
     * 
     * @param transitionResult result of the identification transition
     * @param expiryTriggerFailures empty map if all check run successful,
     *                              otherwise non empty map with status graph assignment mapped to the failing result
     */
    public EquipmentIdentificationResult(final TransitionReturnData transitionResult,
            final Map<IMESS88StatusGraphAssignment, IS88StatusGraphFireTriggerResult> expiryTriggerFailures) {
        super();
        this.alreadyIdentified = false;
        this.identificationTransitionResult = transitionResult;
        // A null map throws here. The non-empty case wraps the caller's map as a view, so the
        // caller's later changes show through.
        this.fireExpiryTriggerFailures = expiryTriggerFailures.isEmpty() 
            ? Collections.emptyMap() 
            : Collections.unmodifiableMap(expiryTriggerFailures);
    }

    /**
     * Use this if equipment has been already identified and is not identified again.
     * Not setting any other properties.
     * 
     * @return result
     */
    public static EquipmentIdentificationResult createEquipmentIdentificationResultAlreadyIdentified() {
        return new EquipmentIdentificationResult();
    }

    /**
     * This is reachable only through the factory method, so the transition result is always null
     * for this case.
     */
    private EquipmentIdentificationResult() {
        this.alreadyIdentified = true;
        this.identificationTransitionResult = null;
        this.fireExpiryTriggerFailures = Collections.emptyMap();
    }

    public boolean isAlreadyIdentified() {
        return this.alreadyIdentified;
    }

    public TransitionReturnData getIdentificationTransitionResult() {
        return this.identificationTransitionResult;
    }

    public boolean hasExpiryTriggerFailures() {
        return !fireExpiryTriggerFailures.isEmpty();
    }
    
    public Map<IMESS88StatusGraphAssignment, IS88StatusGraphFireTriggerResult> getFireExpiryTriggerFailures() {
        return fireExpiryTriggerFailures;
    }
    
    /**
     * This returns "" when there are no failures. Entries are separated by a blank line (two
     * breaks), in the passed map's iteration order.
     */
    public String getCombinedErrorMsgWithContextOfExpiryTriggerFailures() {
        if (!hasExpiryTriggerFailures()) {
            return "";
        }
        
        final StringBuilder builder = new StringBuilder();
        for (final IS88StatusGraphFireTriggerResult result : fireExpiryTriggerFailures.values()) {
            if (builder.length() > 0) {
                builder.append(StringConstants.LINE_BREAK);
                builder.append(StringConstants.LINE_BREAK);
            }
            
            builder.append(result.getLocalizedErrorMessageWithContext());
        }
        
        return builder.toString();
    }
    
    /**
     * This is the same as the method above, but it uses the messages without context and separates
     * them with a single line break.
     */
    public String getCombinedErrorMsgOfExpiryTriggerFailures() {
        if (!hasExpiryTriggerFailures()) {
            return "";
        }
        
        final StringBuilder builder = new StringBuilder();
        for (final IS88StatusGraphFireTriggerResult result : fireExpiryTriggerFailures.values()) {
            if (builder.length() > 0) {
                builder.append(StringConstants.LINE_BREAK);
            }
            
            builder.append(result.getLocalizedErrorMessage());
        }
        
        return builder.toString();
    }
}
