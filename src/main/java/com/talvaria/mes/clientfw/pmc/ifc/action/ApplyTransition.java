package com.talvaria.mes.clientfw.pmc.ifc.action;

import com.datasweep.compatibility.client.AbstractClient;
import com.datasweep.compatibility.client.IStatefulObject;
import com.datasweep.compatibility.client.Response;
import com.talvaria.mes.clientfw.commons.ifc.action.ActionFailedException;
import com.talvaria.mes.clientfw.pmc.ifc.model.IIntermediateStatefulObject;
import com.talvaria.mes.clientfw.pmc.ifc.utility.FsmUtility;

/**
 * Abstract implementation of the actions move to next state, move to previous state (if present) and change current state. Extending classes add individual functionality in order to modify the outcome
 * of the action execution. In most cases, such an individual functionality is defined by an action extension image.
 * <p>
 * This action pops up a dialogue where the user can select a subset of possible state changes. Only target state possible targets given the current state and the desired signature level (1..4) are
 * displayed.
 * <p>
 * Right now, there is a single dialogue window for all kinds of state modifications. It allows the state to be changed in a single step without changing any other object. If multiple objects should
 * be changed in a multi-step process, multiple extensions of this action shall be implemented.
 * 
 * @see IStatefulObject
 * @see AbstractApplyTransition
 */
public abstract class ApplyTransition extends AbstractApplyTransition<IStatefulObject, IIntermediateStatefulObject> {

    private static final long serialVersionUID = 2308706362808433002L;

    @Override
    public Object executeAction() throws ActionFailedException {
        // The same affected object is read as AbstractClient for the change check and as
        // IStatefulObject for the dialog.
        final AbstractClient affectedObject = getAffectedObject(AbstractClient.class);

        // inform user unchecked changes exists
        boolean hasChanges = affectedObject.isChanged() || affectedObject.isNew();
        if (hasChanges) {
            // This call throws, so the dialog is reached only for saved objects.
            handleUnsavedChanges();
        }

        popUpDialog(getAffectedObject(IStatefulObject.class));
        return NO_NEW_OBJECT;
    }

    /**
     * Extension point: Create an instance of an concrete sub class of IIntermediateStatefulObject
     * 
     * @return the created intermediate stateful object
     */
    protected abstract IIntermediateStatefulObject createIntermediateStatefulObject(IStatefulObject statefulObject);

    @Override
    protected IIntermediateStatefulObject createIntermediateObjectWithState(IStatefulObject statefulObject) {
        return createIntermediateStatefulObject(statefulObject);
    }

    @SuppressWarnings("unchecked")
    protected IIntermediateStatefulObject getIntermediateStatefulObject() {
        // This holds only while the dialog property contains the object created by
        // createIntermediateObjectWithState.
        IIntermediateStatefulObject intermediateStatefulObject = getIntermediateObjectWithState();
        return intermediateStatefulObject;
    }

    protected IStatefulObject getStatefulObject() {
        return getIntermediateStatefulObject().getStatefulObject();
    }

    /**
     * The transition is looked up by name; a signature is requested only when test is false, as in
     * executeTransition.
     */
    protected Response executeTransitionWithSignature(boolean test, IIntermediateStatefulObject intermediateStatefulObject, String targetTransitionName) {
        return executeTransition(test, intermediateStatefulObject, FsmUtility
                .getTransitionByName(intermediateStatefulObject, targetTransitionName, false));
    }

}
