/*
 * Decides whether a status graph transition may fire by evaluating its Pnuts condition against the
 * inherited context for the given assignment and frozen time.
 */
package com.talvaria.mes.services.s88.impl.execution.equipment.statusgraph;

import com.datasweep.compatibility.ui.Time;
import com.talvaria.mes.services.s88equipment.ifc.statusgraph.IMESS88StatusGraphAssignment;
import com.talvaria.mes.services.s88equipment.ifc.statusgraph.IMESS88StatusGraphTransition;

import edu.umd.cs.findbugs.annotations.SuppressFBWarnings;

import org.apache.commons.lang3.StringUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

import pnuts.lang.Pnuts;

public class StatusGraphConditionEvaluator extends AbstractStatusGraphExpressionEvaluator {

    private static final Log LOGGER = LogFactory.getLog(StatusGraphConditionEvaluator.class);

    public StatusGraphConditionEvaluator(IMESS88StatusGraphTransition theTransition,
            IMESS88StatusGraphAssignment graphAssignment, Time frozenNow) {
        super(theTransition, graphAssignment, frozenNow);
    }

    /**
     * Returns true without evaluating anything when the UI condition is blank, and otherwise the
     * condition's Boolean result. It returns null on any runtime error, so callers must tell null
     * apart from false.
     */
    @SuppressFBWarnings(value = "NP_BOOLEAN_RETURN_NULL", justification = "null value indicates an error")
    public Boolean evaluate() {

        if (StringUtils.isBlank(this.transition.getUiCondition())) {
            return true;
        }

        String usedRefs = this.transition.getUsedConditionRefs();
        initializePnutsContext(usedRefs);

        try {
            // A non-Boolean script result fails the cast with ClassCastException, which the catch
            // below also turns into null.
            return (Boolean) Pnuts.eval(this.transition.getPnutsCondition(), this.pnutsContext);
        } catch (RuntimeException e) {
            LOGGER.error("error during evaluation of condition", e);
            return null;
        }
    }
}
