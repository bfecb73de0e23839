package com.talvaria.mes.clientfw.pmc.ifc.model;

import com.datasweep.compatibility.client.DatasweepException;
import com.datasweep.compatibility.client.INamedUDA;
import com.datasweep.compatibility.client.IStatefulObject;
import com.talvaria.mes.commons.base.ifc.exceptions.MESRuntimeException;

/**
 * Extends {@link IntermediateStatefulObject} by handling of UDAs of the stateful object.
 */
public abstract class IntermediateStatefulObjectWithUDA extends IntermediateStatefulObject implements INamedUDA {

    /**
     * Constructor.
     *
     * @param pStatefulObject must not be <code>null</code>
     * @param pRelationShip   name of the finite state model's relationship
     */
    public IntermediateStatefulObjectWithUDA(final IStatefulObject pStatefulObject, final String pRelationShip) {
        super(pStatefulObject, pRelationShip);
    }

    /**
     * Gives the object which provides the UDA for the subclass.
     *
     * @param pKey UDA key
     * @return object which handles the UDAs
     */
    protected INamedUDA getUDAHolder(final String pKey) {
        // UDAs are read from and written to the lockable keyed object, not the stateful object. If
        // that object is not an INamedUDA, every UDA access throws.
        if (getLockableKeyed() instanceof INamedUDA) {
            return (INamedUDA) getLockableKeyed();
        }
        throw new MESRuntimeException(
            "View model does not provide a keyed object which is required to set the UDA.");
    }

    @Override
    public Object getUDA(final String pKey) throws DatasweepException {
        return getUDAHolder(pKey).getUDA(pKey);
    }

    @Override
    public void setUDA(final Object pUDA, final String pKey) throws DatasweepException {
        final INamedUDA lUDAHolder = getUDAHolder(pKey);
        // The old value is read before the write so the change event carries both values. The
        // event fires after the write, so listeners already see the new value.
        final Object lOldVal = lUDAHolder.getUDA(pKey);
        lUDAHolder.setUDA(pUDA, pKey);
        pcs.firePropertyChange(pKey, lOldVal, pUDA);
    }
}
