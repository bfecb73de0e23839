package com.talvaria.mes.clientfw.pmc.ifc.model;

import com.datasweep.compatibility.client.Keyed;
import com.datasweep.compatibility.client.ObjectState;
import com.datasweep.compatibility.client.ObjectStateHistory;
import com.datasweep.compatibility.client.TransitionReturnData;
import com.datasweep.compatibility.event.ITransitionEventListener;
import com.talvaria.mes.commons.base.ifc.exceptions.MESTransitionFailedException;
import com.talvaria.mes.commons.base.ifc.objects.IMESATObject;
import com.talvaria.mes.commons.deviation.ifc.IESignatureExecutor;
import com.talvaria.mes.commons.versioning.ifc.fsm.IStatusControlled;

import java.util.Collection;
import java.util.List;
import java.util.Objects;

/**
 * Generic implementation of a model class usable directly with tables/wrappers to display detailed information about a
 * status controlled object and to apply status changes to it.
 */
public abstract class IntermediateStatusControlledObject extends AbstractIntermediateObjectWithState implements IIntermediateStatusControlledObject {

    /**
     * The status controlled of this intermediate stateful object model.
     */
    private final IStatusControlled statusControlledObject;

    /**
     * Constructor.
     *
     * @param pStatefulObject must not be <code>null</code>
     */
    public IntermediateStatusControlledObject(final IStatusControlled pStatefulObject) {
        statusControlledObject = pStatefulObject;
    }

    @Override
    public IStatusControlled getStatusControlledObject() {
        return statusControlledObject;
    }

    @Override
    public ObjectState getCurrentState() {
        return statusControlledObject.getObjectState();
    }

    @Override
    public TransitionReturnData applyStatusTransitionExc(final String pTransition, final boolean pTestOnly,
        final IESignatureExecutor pSignatureExecutor) throws MESTransitionFailedException {
        // Every transition, including a test-only one, runs with the property change listener
        // attached.
        return applyStatusTransitionWithListener(pTransition, pTestOnly, pSignatureExecutor);
    }

    /**
     * Attaches a listener causing property change events, applies the given status transition and removes the listener
     * afterwards.
     *
     * @param pTransition        status transition to apply
     * @param pTestOnly          if {@code true} do not apply anything only test if the transition would work
     * @param pSignatureExecutor if signatures are present they will be written to the database, if it is <code>null</code> it will not be
     *            used
     * @return the transition return data
     * @throws MESTransitionFailedException on errors applying the status
     */
    protected TransitionReturnData applyStatusTransitionWithListener(final String pTransition, final boolean pTestOnly,
        final IESignatureExecutor pSignatureExecutor) throws MESTransitionFailedException {
        // A new listener is created per call. Removing it in finally stops listeners from piling
        // up on the object when the transition throws.
        final ITransitionEventListener lListener = createPropertyChangeEventFiringTransitionListener();
        getStatusControlledObject().addTransitionEventListener(lListener);
        try {
            return applyRawStatusTransitionOrTest(pTransition, pTestOnly, pSignatureExecutor);
        } finally {
            getStatusControlledObject().removeTransitionEventListener(lListener);
        }
    }

    /**
     * Actually performs the status transition on {@link IStatusControlled} or tests it.
     *
     * @param pTransition        status transition to apply
     * @param pTestOnly          if {@code true} do not apply anything only test if the transition would work
     * @param pSignatureExecutor if signatures are present they will be written to the database, if it is <code>null</code> it will not be
     *            used
     * @return the transition return data
     * @throws MESTransitionFailedException on errors applying the status
     */
    private TransitionReturnData applyRawStatusTransitionOrTest(final String pTransition, final boolean pTestOnly,
        final IESignatureExecutor pSignatureExecutor) throws MESTransitionFailedException {
        if (pTestOnly) {
            // In test mode nothing is applied and the signature executor is ignored. Any returned
            // entries become the exception, and an empty list means success with a null result.
            final List lResult = getStatusControlledObject().testStatusTransition(pTransition);
            if (!lResult.isEmpty()) {
                throw new MESTransitionFailedException(lResult);
            }
            return null;
        } else {
            return getStatusControlledObject().applyStatusTransition(pTransition, pSignatureExecutor);
        }
    }

    @Override
    public Collection<ObjectHistoryStatusModel> getObjectStatusHistory() {
        Collection<ObjectHistoryStatusModel> result = null;

        final Collection<ObjectStateHistory> lStateHistories = getStatusControlledObject().getStatusHistory();

        result = fillObjectStatusHistory(lStateHistories);

        return result;
    }

    @Override
    public String toString() {
        return statusControlledObject.toString();
    }

    @Override
    public int hashCode() {
        // Identity rests on the wrapped object alone, so two models of the same class over equal
        // objects work as the same map key.
        return statusControlledObject.hashCode();
    }

    @Override
    public boolean equals(final Object pObj) {
        if (this == pObj) {
            return true;
        }
        if (null == pObj) {
            return false;
        }
        // Classes must match exactly, so models of different subclasses are never equal, even over
        // the same object.
        if (getClass() != pObj.getClass()) {
            return false;
        }
        final IntermediateStatusControlledObject other = (IntermediateStatusControlledObject) pObj;

        return Objects.equals(statusControlledObject, other.statusControlledObject);
    }

    @Override
    protected final Keyed getAffectedKeyed() {
        // Precondition: the status controlled object must be an IMESATObject, or this cast throws
        // ClassCastException. Its AT row stands in as the keyed object.
        return ((IMESATObject) statusControlledObject).getATRow();
    }

    @Override
    public String getName() {
        return statusControlledObject.getIdentifier();
    }

}
