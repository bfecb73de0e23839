/*
 * Routes every status transition through a transaction helper, giving it the affected keyed object
 * and the signature executor. The helper calls back into a local subclass, which delegates to
 * applyRawStatusTransitionExc, the hook that subclasses implement.
 */
package com.talvaria.mes.clientfw.pmc.ifc.model;

import com.datasweep.compatibility.client.IStatefulObject;
import com.datasweep.compatibility.client.TransitionReturnData;
import com.talvaria.mes.commons.base.ifc.exceptions.MESTransitionFailedException;
import com.talvaria.mes.commons.deviation.ifc.IESignatureExecutor;
import com.talvaria.mes.commons.versioning.ifc.fsm.helper.AbstractStatusTransitionTransactionExc;

public abstract class IntermediateStatefulObjectWithUDAAndSignatureContextHandling extends IntermediateStatefulObjectWithUDA {

    public IntermediateStatefulObjectWithUDAAndSignatureContextHandling(final IStatefulObject pStatefulObject, final String pRelationShip) {
        super(pStatefulObject, pRelationShip);
    }

    @Override
    public final TransitionReturnData applyStatusTransitionExc(final String pTransition, final boolean pTestOnly,
        final IESignatureExecutor pSignatureExecutor) throws MESTransitionFailedException {
        // A local class lets the callback capture pSignatureExecutor, because the helper's
        // raw-transition method receives only the transition and the test flag.
        final class StatusTransitionTransaction extends AbstractStatusTransitionTransactionExc {

            @Override
            protected TransitionReturnData performRawStatusTransition(final String pTransition, final boolean pTestOnly)
                throws MESTransitionFailedException {
                return applyRawStatusTransitionExc(pTransition, pTestOnly, pSignatureExecutor);
            }
        }

        return new StatusTransitionTransaction().applyStatusTransition(getAffectedKeyed(), pTransition, pSignatureExecutor, pTestOnly, true);
    }


    /**
     * Performs, or only tests, the transition itself. It is called from inside the helper's
     * transaction.
     */
    protected abstract TransitionReturnData applyRawStatusTransitionExc(final String pTransition, final boolean pTestOnly,
        final IESignatureExecutor pSignatureExecutor) throws MESTransitionFailedException;
}
