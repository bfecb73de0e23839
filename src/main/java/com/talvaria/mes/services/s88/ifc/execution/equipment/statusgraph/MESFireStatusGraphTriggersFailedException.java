/*
 * Exception collecting the fire results of one trigger across several status graph assignments.
 * The constructor requires a non-empty list and keeps its own copy, and getAllResults hands out a
 * read-only view of that copy, so pairs cannot be added or removed afterwards. The static isError
 * and containsError let a caller scan the pairs before deciding to throw. isError treats only
 * three result codes as errors, so results where no transition matched or the trigger does not
 * exist do not count.
 */
package com.talvaria.mes.services.s88.ifc.execution.equipment.statusgraph;

import com.talvaria.mes.commons.base.ifc.exceptions.MESUnlocalizedException;
import com.talvaria.mes.commons.base.ifc.services.SuppressExceptionLog;
import com.talvaria.mes.commons.base.ifc.utility.Pair;
import com.talvaria.mes.services.s88equipment.ifc.statusgraph.IMESS88StatusGraphAssignment;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * not user-understandable exception -&gt; the recipe developer is responsible to
 * only fire allowed transitions! Contains all status graphs and their fire
 * results for {@link #triggerIdentifier}.
 */
@SuppressExceptionLog
public class MESFireStatusGraphTriggersFailedException extends MESUnlocalizedException
{
    private static final long serialVersionUID = 1L;
    private final List<Pair<IMESS88StatusGraphAssignment, IS88StatusGraphFireTriggerResult>> allFireTriggerResults;
    private final String triggerIdentifier;

    public MESFireStatusGraphTriggersFailedException(List<Pair<IMESS88StatusGraphAssignment, IS88StatusGraphFireTriggerResult>> allResults,
                                                     String theTriggerIdentifier)
    {
        super("fire status graph trigger(s) failed for trigger " + theTriggerIdentifier);
        
        // An empty list is refused before copying; a null list throws NullPointerException here.
        if (allResults.isEmpty())
        {
            throw new IllegalArgumentException("need at least one result");
        }

        // Copying keeps later changes to the caller's list out of the exception.
        allFireTriggerResults = new ArrayList<Pair<IMESS88StatusGraphAssignment, IS88StatusGraphFireTriggerResult>>(allResults);
        triggerIdentifier = theTriggerIdentifier;
    }

    public String getTriggerIdentifier(){ return triggerIdentifier; }

    public List<Pair<IMESS88StatusGraphAssignment, IS88StatusGraphFireTriggerResult>> getAllResults()
    {
        return Collections.unmodifiableList(allFireTriggerResults);
    }

    public static boolean isError(IS88StatusGraphFireTriggerResult fireTriggerResult)
    {
        final S88StatusGraphFireTriggerResultCode resultCode = fireTriggerResult.getResultCode();
        // A null result code would throw NullPointerException at this switch.
        switch (resultCode)
        {
            case MATCHING_TRANSITION_NOT_UNIQUE:               //is only known when we iterate over all status graph assignments
            case TRANSITION_CONDITION_EVALUATION_FAILED:
            case TRANSITION_ACTION_EVALUATION_FAILED:
                return true;
            default:
                return false;
        }
    }

    /**
     * Returns at the first pair whose result isError; an empty list yields false. For [OK,
     * TRANSITION_ACTION_EVALUATION_FAILED] it returns true on the second pair.
     */
    public static boolean containsError(List<Pair<IMESS88StatusGraphAssignment, IS88StatusGraphFireTriggerResult>> allResults)
    {
        for (final Pair<IMESS88StatusGraphAssignment, IS88StatusGraphFireTriggerResult> pair : allResults)
        {
            if (isError(pair.getSecond()))
            {
                return true;
            }
        }
        return false;
    }
}
