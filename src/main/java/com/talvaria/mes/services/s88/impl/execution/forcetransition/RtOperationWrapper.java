/*
 * Abstract base that exposes a runtime operation through AbstractRuntimeEntityWrapper while
 * blocking persistence. Each of the four save and delete overrides throws
 * UnsupportedOperationException, so subclasses such as RtDispenseOperation stay read-only views.
 */
package com.talvaria.mes.services.s88.impl.execution.forcetransition;

import com.datasweep.compatibility.client.AccessPrivilege;
import com.datasweep.compatibility.client.DatasweepException;
import com.datasweep.compatibility.client.Response;
import com.datasweep.compatibility.ui.Time;
import com.talvaria.mes.services.s88.ifc.execution.IMESRtOperation;
import com.talvaria.mes.services.s88.impl.execution.AbstractRuntimeEntityWrapper;

/**
 * This can never be saved or deleted.
 *
 */
abstract class RtOperationWrapper extends AbstractRuntimeEntityWrapper<IMESRtOperation> {

    /**
     * Constructor.
     *
     * @param rtOperation runtime operation
     */
    RtOperationWrapper(IMESRtOperation rtOperation) {
        super(rtOperation);
    }

    /**
     * Returns the associated Operation.
     */
    public IMESRtOperation getRtOperation() {
        // Returns the operation given to the constructor, which the base wrapper keeps; subclasses
        // read state, parent and phases through it.
        return getWrappedRuntimeEntity();
    }

    /**
     * Save is not allowed.
     */
    @Override
    public void Save(Time time, String comment, AccessPrivilege accessPrivilege) throws DatasweepException {
        // Because this throws instead of forwarding, no save made through a wrapper reaches the
        // wrapped operation.
        throw new UnsupportedOperationException();
    }

    /**
     * Save is not allowed.
     */
    @Override
    @Deprecated
    public Response save(Time time, String comment, AccessPrivilege accessPrivilege) {
        throw new UnsupportedOperationException();
    }

    /**
     * Delete is not allowed.
     */
    @Override
    public void Delete(Time time, String comment, AccessPrivilege accessPrivilege) throws DatasweepException {
        // Delete is refused the same way, in both the checked form and the deprecated Response
        // form.
        throw new UnsupportedOperationException();
    }

    /**
     * Delete is not allowed.
     */
    @Override
    @Deprecated
    public Response delete(Time time, String comment, AccessPrivilege accessPrivilege) {
        throw new UnsupportedOperationException();
    }

}
