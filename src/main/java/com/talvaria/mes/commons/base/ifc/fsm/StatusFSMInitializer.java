package com.talvaria.mes.commons.base.ifc.fsm;

import com.datasweep.compatibility.client.IStatefulObject;
import com.talvaria.mes.commons.base.ifc.services.PCContext;

/**
 * A statefull initializer brings an object to an initial (first) state of its FSM.
 *
 * @param <STOC>
 *            the statefull interface to work on
 */
public class StatusFSMInitializer<STOC extends IStatefulObject> implements IFSMInitializer<STOC> {

    protected String initialStatus;
    protected String theFsmRelationShip;

    /**
     * Both fields stay null; a subclass can supply the state by overriding getInitialStateName.
     */
    protected StatusFSMInitializer() {
        this(null, (String) null);
    }

    public StatusFSMInitializer(final String anFsmRelationShip) {
        this(null, anFsmRelationShip);
    }

    public StatusFSMInitializer(final String aStatusName, final String anFsmRelationShip) {
        super();
        initialStatus = aStatusName;

        theFsmRelationShip = anFsmRelationShip;
    }

    /**
     * Here the name given to the constructor is returned and may be null; subclasses may derive it
     * from obj.
     */
    protected String getInitialStateName(final STOC obj) { // NOSONAR - parameter unused in this implementation but needed in derived classes
        return initialStatus;
    }

    @Override
    public void changeToInitialState(STOC obj) throws FSMException {
        // A null name is passed on to changeState unchanged.
        final String initialStateName = getInitialStateName(obj);
        // change to initial status. may be null
        FSMHelper.throwFSMExceptionOfErrorInResponse(obj.changeState(null, theFsmRelationShip, initialStateName, null, PCContext.getDefaultAccessPrivilege()));
    }

}
