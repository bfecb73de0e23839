package com.talvaria.mes.apps.masterdata.impl.data.eqm;

import com.datasweep.compatibility.client.AccessPrivilege;
import com.datasweep.compatibility.client.State;
import com.datasweep.compatibility.client.Transition;
import com.datasweep.compatibility.client.TransitionReturnData;
import com.talvaria.mes.apps.masterdata.ifc.data.IStatusControlledMasterDataHolder;
import com.talvaria.mes.apps.masterdata.impl.data.ValidationMessageUtils;
import com.talvaria.mes.commons.base.ifc.exceptions.MESTransitionFailedException;
import com.talvaria.mes.commons.base.ifc.fsm.FSMHelper;
import com.talvaria.mes.commons.base.ifc.objects.IMESATObject;
import com.talvaria.mes.commons.base.ifc.validation.IValidationMessage;
import com.talvaria.mes.commons.deviation.ifc.IESignatureExecutor;
import com.talvaria.mes.commons.versioning.ifc.fsm.IStatusControlled;
import com.talvaria.mes.services.commons.ifc.statushistory.IMESStatusHistoryOwner;

import java.util.List;

/**
 * Base for equipment holders whose object follows a status graph. Editing is possible only in
 * states marked editable, and the object must be locked before it can be changed.
 */
abstract class AbstractStatusControlledEquipmentDataHolder<T extends IMESATObject & IMESStatusHistoryOwner & IStatusControlled>
     extends AbstractEquipmentDataHolder<T>
     implements IStatusControlledMasterDataHolder {

    /**
     * Constructor.
     *
     * @param wrappedObject the object to wrap
     */
    public AbstractStatusControlledEquipmentDataHolder(final T wrappedObject) {
        super(wrappedObject);
    }

    /**
     * Checks those results and returns true if one of the messages is of level ERROR, else false.
     * @param validationMessages the result from validation
     * @return true if any of the {@link IValidationMessage}s in <code>validationMessages</code> have errors, else false
     */
    protected boolean validationFailed(final List<IValidationMessage> validationMessages) {
        // An empty list means validation passed. Otherwise only a highest level of ERROR counts as
        // a failure; warnings pass.
        if (validationMessages.isEmpty()) {
            return false;
        }
        return ValidationMessageUtils.getHighestValidationLevel(validationMessages)
                == IValidationMessage.ValidationLevel.ERROR;
    }

    /**
     * Calculates if the target state of the transition is an editable state (disregarding if transition is executable from the current state).
     *
     * @param transition the transition to apply
     * @return true if target state is editable, in other case false.
     */
    protected boolean isTargetStateOfTransitionEditable(final Transition transition) {
        // The transition is resolved from the current status. Example: if the current status has
        // no instance of the transition, there is no next state to read the flag from.
        return FSMHelper.getBooleanProperty(FSMHelper
                 .getTransitionInstance(this.getStatus(), transition)
                 .getNextState(), "mes.statusControlled.Editable");
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public State getStatus() {
        return getObject().getStatus();
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public AccessPrivilege getAccessPrivilegeForStatusTransition(final Transition forTransition) {
        return getObject().getAccessPrivilegeForTransition(forTransition);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public List<com.datasweep.compatibility.client.Error> testStatusTransition(final String transitionName) {
        return getObject().testStatusTransition(transitionName);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public TransitionReturnData applyStatusTransition(final String transitionName,
            final IESignatureExecutor signatureExecutor)
            throws MESTransitionFailedException {
        TransitionReturnData returnData = getObject().applyStatusTransition(transitionName, signatureExecutor);
        // The event is fired only when the transition returns normally. A
        // MESTransitionFailedException skips it.
        fireKeyedStatusEvent(1);
        return returnData;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public boolean mustBeLocked() {
        return true;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public boolean isReadOnly() {
        // A status that is not editable makes the holder read-only even when the base class would
        // allow editing.
        return super.isReadOnly() || !getObject().isEditable();
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public boolean hasFinalStatus() {
        State status = getObject().getStatus();
        // An object with no status is never treated as final.
        if (status == null) {
            return false;
        }
        // A state counts as final exactly when it has no outgoing transitions.
        return status.getValidTransitions().isEmpty();
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void destruct() {
        if (wasDestructed()) {
            return;
        }

        super.destruct();
    }
}
