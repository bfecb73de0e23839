/*
 * Binds one runtime entity to the RtEntitySupportEnum constant chosen for its type, so callers can
 * ask whether it is active and list its children without checking the type themselves. Each query
 * is forwarded to that constant together with the stored entity. The constant decides how children
 * are found, including the dispense operations of weigh-and-dispense unit procedures. Instances
 * come from RtEntitySupportEnum.createRtEntitySupport, which checks the entity type before
 * building one.
 */
package com.talvaria.mes.services.s88.impl.execution.forcetransition;

import com.datasweep.compatibility.client.DatasweepException;
import com.talvaria.mes.services.s88.ifc.execution.IRuntimeEntity;

import java.util.List;

/**
 * Runtime Entity Wrapper.
 *
 * Considers the usage of Weigh&Dispense and the wrapping of Runtime Entities to conveyed the normal hierarchy with the extensions of {@link IRtDispenseOperation}s for Weigh&Despense attached via recipe.
 *
 */
class RtEntityWrapper implements IRtEntityWrapper {

    private final IRuntimeEntity rtEntity;
    private final RtEntitySupportEnum rtSupportEnum;

    /**
     * Constructor.
     *
     * @param runtimeEntity runtime entity
     * @param supportEnum   type of runtime entity
     */
    RtEntityWrapper(IRuntimeEntity runtimeEntity, RtEntitySupportEnum supportEnum) {
        this.rtEntity = runtimeEntity;
        this.rtSupportEnum = supportEnum;
    }

    @Override
    public IRuntimeEntity getRtEntity() {
        return rtEntity;
    }

    @Override
    public boolean isActive() {
        return rtSupportEnum.isActive(rtEntity);
    }

    @Override
    public List<? extends IRuntimeEntity> getAllRtChildren() throws DatasweepException {
        return rtSupportEnum.getAllRtChildren(rtEntity);
    }

    @Override
    public List<? extends IRuntimeEntity> getAllRelevantCompletedChildren(final List<IRuntimeEntity> siblings) throws DatasweepException {
        // The wrapped entity plays no part here: the given sibling list is filtered down to its
        // completed and relevant entries, using logic that is the same for every enum constant.
        return rtSupportEnum.getAllRelevantCompletedChildren(siblings);
    }

    @Override
    public int hashCode() {
        final int prime = 31;
        int result = 1;
        result = (prime * result) + ((rtEntity == null) ? 0 : rtEntity.hashCode());
        result = (prime * result) + ((rtSupportEnum == null) ? 0 : rtSupportEnum.hashCode());
        return result;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null) {
            return false;
        }
        if (!(obj instanceof RtEntityWrapper)) {
            return false;
        }
        RtEntityWrapper other = (RtEntityWrapper) obj;
        if (rtEntity == null) {
            if (other.rtEntity != null) {
                return false;
            }
        } else if (!rtEntity.equals(other.rtEntity)) {
            return false;
        }
        // Enum constants are singletons, so an identity comparison is enough; the same entity
        // paired with two different constants gives unequal wrappers.
        if (rtSupportEnum != other.rtSupportEnum) {
            return false;
        }
        return true;
    }

    @Override
    public String toString() {
        return "RtEntityWrapper@" + Integer.toHexString(hashCode()) + ((rtEntity != null) ? " " + rtEntity.toString() : " <null>");
    }

}
