/*
 * Presents one runtime operation-station mapping as a dispense operation. The wrapped runtime
 * operation comes from the mapping, state and parent are read from that operation, and the phase
 * list is narrowed to the phases that point at this mapping. RtEntitySupportEnum builds one
 * instance per attached mapping when a weigh-and-dispense unit procedure lists its children, so
 * several instances can share the same runtime operation.
 */
package com.talvaria.mes.services.s88.impl.execution.forcetransition;

import com.datasweep.compatibility.client.DatasweepException;
import com.datasweep.compatibility.client.WorkCenter;
import com.talvaria.mes.services.s88.ifc.execution.IMESRtOpStation2RAS;
import com.talvaria.mes.services.s88.ifc.execution.IMESRtPhase;
import com.talvaria.mes.services.s88.ifc.execution.IMESRtUnitProcedure;
import com.talvaria.mes.services.s88.ifc.execution.S88RuntimeEntityState;
import com.talvaria.mes.services.s88.ifc.execution.forcetransition.IRtDispenseOperation;

import java.util.List;
import java.util.Objects;
import java.util.stream.Collectors;

/**
 * Dispense Operation Wrapper.
 *
 */
class RtDispenseOperation extends RtOperationWrapper implements IRtDispenseOperation {

    /**
     * The mapping that identifies this dispense operation; its key selects the phases, and it
     * alone drives equals and hashCode.
     */
    private final IMESRtOpStation2RAS rtOpStation2RAS;

    /**
     * Constructor.
     *
     * @param rtOpStation2RAS runtime entity
     */
    RtDispenseOperation(final IMESRtOpStation2RAS rtOpStation2RAS) {
        super(rtOpStation2RAS.getRtOperation());
        this.rtOpStation2RAS = rtOpStation2RAS;
    }

    @Override
    public S88RuntimeEntityState getRuntimeState() {
        // Every wrapper built on the same operation reports the same state, because the state
        // comes from the shared operation and not from the mapping.
        return getRtOperation().getRuntimeState();
    }

    @Override
    public IMESRtUnitProcedure getParent() {
        return getRtOperation().getParent();
    }

    @Override
    public List<IMESRtPhase> getAllRtPhases() throws DatasweepException {
        List<IMESRtPhase> allRtPhases = getRtOperation().getAllRtPhases();
        // A phase is kept when its station reference equals this key; because Objects.equals is
        // used, phases with a null reference are also kept when the key is null.
        Long rtOpStation2RASKey = rtOpStation2RAS.getKey();
        List<IMESRtPhase> rtPhases = allRtPhases.stream()
            .filter(rtPhase -> Objects.equals(rtPhase.getRtOpStationRef(), rtOpStation2RASKey))
            .collect(Collectors.toList());
        return rtPhases;
    }

    @Override
    public WorkCenter getWorkCenter() {
        return (rtOpStation2RAS != null) ? rtOpStation2RAS.getWorkCenter() : null;
    }

    @Override
    public int hashCode() {
        final int prime = 31;
        int result = 1;
        result = (prime * result) + ((rtOpStation2RAS == null) ? 0 : rtOpStation2RAS.hashCode());
        return result;
    }

    @Override
    public boolean equals(final Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null) {
            return false;
        }
        // Equality ignores the wrapped operation and compares only the mappings, so two wrappers
        // built from equal mappings compare equal.
        if (!(obj instanceof RtDispenseOperation)) {
            return false;
        }
        RtDispenseOperation other = (RtDispenseOperation) obj;
        if (rtOpStation2RAS == null) {
            if (other.rtOpStation2RAS != null) {
                return false;
            }
        } else if (!rtOpStation2RAS.equals(other.rtOpStation2RAS)) {
            return false;
        }
        return true;
    }

    @Override
    public String toString() {
        String stringInfo = (rtOpStation2RAS != null) ? rtOpStation2RAS.toString() : "<null>";
        return getClass().getSimpleName() + "@" + Integer.toHexString(hashCode()) + " " + stringInfo;
    }

}
