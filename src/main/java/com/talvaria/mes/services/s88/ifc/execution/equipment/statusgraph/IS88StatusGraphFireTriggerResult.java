package com.talvaria.mes.services.s88.ifc.execution.equipment.statusgraph;

import com.talvaria.mes.services.s88equipment.ifc.statusgraph.IMESS88StatusGraphTransition;
import com.talvaria.mes.services.s88equipment.ifc.statusgraph.IMESS88StatusGraphTrnsAction;

import java.util.List;

/**
 * The result code alone does not decide failure. MESFireStatusGraphTriggerFailedException.isError
 * treats any result without an executed transition as an error.
 * MESFireStatusGraphTriggersFailedException.isError checks only the result code.
 */
public interface IS88StatusGraphFireTriggerResult
{
    public S88StatusGraphFireTriggerResultCode getResultCode();
    
    /** @return non null if {@link #wasTransitionExecuted()} returns true */
    public IMESS88StatusGraphTransition getExecutedTransition();

    /**
     * @return true: {@link #getExecutedTransition()} returns a non null
     * transition object. false otherwise.
     */
    public boolean wasTransitionExecuted();

    /** @return maybe empty list or null */
    public List<IMESS88StatusGraphTransition> getAffectedTransitions();
    
    /**
     * @return
     *      <ul>
     *          <li> The action that triggered an exception
     *          <li> null otherwise
     *      </ul>
     */
    public IMESS88StatusGraphTrnsAction getAffectedAction();
    
    /** @return maybe a generated error message with context string */
    public String getLocalizedErrorMessageWithContext();
    
    /**
     * @return maybe null e.g. if {@link #getResultCode()} returns
     * {@link S88StatusGraphFireTriggerResultCode#OK}
     */
    public String getLocalizedErrorMessage();
}
