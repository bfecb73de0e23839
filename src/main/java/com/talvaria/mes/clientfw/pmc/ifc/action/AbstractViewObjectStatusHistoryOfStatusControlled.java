package com.talvaria.mes.clientfw.pmc.ifc.action;

import com.talvaria.mes.clientfw.commons.ifc.action.ActionFailedException;

/**
 * Specialisation of the abstract implementation of the action status history for status controlled objects.
 * <p>
 * Only affects status controlled objects. {@link IStatefulObject}s are not affected.
 * 
 * @see AbstractViewObjectStatusHistory
 * 
 * @param <OBJ_TYPE>
 */
public abstract class AbstractViewObjectStatusHistoryOfStatusControlled<OBJ_TYPE> extends AbstractViewObjectStatusHistory<OBJ_TYPE> {

    private static final long serialVersionUID = 1L;

    protected abstract OBJ_TYPE getAffectedStatusControlledObject();

    /**
     * showForm handles a veto itself, so focus moves to the affected object even when the history
     * view was not selected.
     */
    @Override
    public Object executeAction() throws ActionFailedException {

        // show the status history of the status controlled object
        Object answer = super.showForm(getAffectedStatusControlledObject());

        // set Focus on status controlled object
        setFocusToAffectedObject();

        return answer;
    }
}
