/*
 * Exception for one status graph assignment whose trigger fire did not execute a transition. The
 * constructor accepts only a result for which isError is true, that is, one whose
 * wasTransitionExecuted is false, so every instance carries a failed fire result. getMessage
 * builds its text from the stored trigger identifier, assignment and result instead of returning
 * the message passed to the superclass.
 */
package com.talvaria.mes.services.s88.ifc.execution.equipment.statusgraph;

import com.talvaria.mes.commons.base.ifc.exceptions.MESUnlocalizedException;
import com.talvaria.mes.commons.base.ifc.services.SuppressExceptionLog;
import com.talvaria.mes.services.s88equipment.ifc.statusgraph.IMESS88StatusGraphAssignment;

/**
 * not user-understandable exception -&gt; the recipe developer is responsible to
 * fire only allowed transitions!
 */
@SuppressExceptionLog
public class MESFireStatusGraphTriggerFailedException extends MESUnlocalizedException
{
    private static final long serialVersionUID = 1L;
    private final IMESS88StatusGraphAssignment statusGraphAssignment;
    private final String triggerIdentifier;
    private final IS88StatusGraphFireTriggerResult fireTriggerResult;

    public MESFireStatusGraphTriggerFailedException(IMESS88StatusGraphAssignment theStatusGraphAssignment,
                                                    String theTriggerIdentifier,
                                                    IS88StatusGraphFireTriggerResult theFireTriggerResult)
    {
        super("fire status graph trigger failed for trigger " + theTriggerIdentifier);
        
        // The check runs after super, so a rejected result never yields an instance; a null result
        // throws NullPointerException inside isError.
        if (!isError(theFireTriggerResult))
        {
            throw new IllegalArgumentException("fire trigger result must describe a problem");
        }

        statusGraphAssignment = theStatusGraphAssignment;
        triggerIdentifier = theTriggerIdentifier;
        fireTriggerResult = theFireTriggerResult;
    }
        
    @Override
    public String getMessage()
    {
        final StringBuilder builder = new StringBuilder();
        // For trigger "start" this yields "firing trigger 'start' failed for <assignment> with
        // <result>", using toString of the assignment and the result.
        builder.append("firing trigger '").append(triggerIdentifier).append("' ");
        builder.append("failed for ").append(statusGraphAssignment).append(" ");
        builder.append("with ").append(fireTriggerResult);
        return builder.toString();
    }
    
    public IMESS88StatusGraphAssignment getStatusGraphAssigment(){ return statusGraphAssignment; }

    public String getTriggerIdentifier(){ return triggerIdentifier; }

    public IS88StatusGraphFireTriggerResult getFireTriggerResult(){ return fireTriggerResult; }

    /**
     * Any result reporting no executed transition counts as an error, whatever its result code,
     * which is broader than MESFireStatusGraphTriggersFailedException.isError.
     */
    public static boolean isError(IS88StatusGraphFireTriggerResult fireTriggerResult)
    {
        return !fireTriggerResult.wasTransitionExecuted();
    }
}
