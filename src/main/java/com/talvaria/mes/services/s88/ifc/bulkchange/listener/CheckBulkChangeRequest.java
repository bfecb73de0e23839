package com.talvaria.mes.services.s88.ifc.bulkchange.listener;

import com.datasweep.compatibility.client.Response;
import com.datasweep.compatibility.client.StateProxy;
import com.talvaria.mes.commons.base.ifc.exceptions.MESRuntimeException;
import com.talvaria.mes.commons.base.ifc.fsm.AbstractTransitionEventListener;
import com.talvaria.mes.commons.base.ifc.fsm.IFSMContext;
import com.talvaria.mes.commons.base.ifc.services.ServiceFactory;
import com.talvaria.mes.services.s88.ifc.bulkchange.IMESBulkChangeRequest;
import com.talvaria.mes.services.s88.ifc.bulkchange.IS88BulkChangeService;

import java.util.List;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Checks a bulk change request before its state transition.
 */
public class CheckBulkChangeRequest extends AbstractTransitionEventListener {
    private static final Log LOGGER = LogFactory.getLog(CheckBulkChangeRequest.class);

    public CheckBulkChangeRequest() {
        // message pack constructor param
        super("");
    }

    /**
     * Ensures that the class is constructed properly via a mes foundation bootstrapping event.
     *
     * @return just null as this class is was not constructed through a message pack.
     */
    @Override
    public String getMessagePack() {
        return null;
    }

    /**
     * Method called before transition is done.
     *
     * @param theEventContext not null iff context of this listener is not null.
     * @return response containing the errors found by the checker.
     */
    public Response handlePreTransitionEvent(IFSMContext theEventContext) {
        // The stateful object must be a StateProxy; any other type fails here with a
        // ClassCastException before anything is loaded.
        StateProxy stateableProxy = (StateProxy) theEventContext.getStatefulObject();

        // Throws MESRuntimeException when no request exists, so no checker is created and no
        // Response is returned.
        IMESBulkChangeRequest changeRequest = loadChangeRequest(stateableProxy);
        IBulkChangeRequestChecker bulkChangeRequestChecker = createChecker(changeRequest, theEventContext);

        Response response = new Response();
        List<com.datasweep.compatibility.client.Error> errorsList = bulkChangeRequestChecker.check();
        // An empty error list leaves the Response without errors; otherwise all errors are added
        // in list order.
        if (!errorsList.isEmpty()) {
            response.addErrors(errorsList.toArray(new com.datasweep.compatibility.client.Error[errorsList.size()]));
        }

        // Reached only when check() returns normally; the checker is released before the Response
        // goes back.
        bulkChangeRequestChecker.destruct();
        return response;
    }

    /**
     * Method called after transition is done. Does nothing.
     *
     * @param theEventContext not used.
     */
    public void handlePostTransitionEvent(final IFSMContext theEventContext) {
        // Just pre transition event is handled
    }

    /**
     * Protected so subclasses can supply a different checker for the same request and context.
     */
    protected IBulkChangeRequestChecker createChecker(IMESBulkChangeRequest changeRequest, IFSMContext theEventContext) {
        return new BulkChangeRequestChecker(changeRequest, theEventContext);
    }

    protected IMESBulkChangeRequest loadChangeRequest(StateProxy stateProxy) {
        IS88BulkChangeService service = ServiceFactory.getService(IS88BulkChangeService.class);
        IMESBulkChangeRequest changeRequest = service.loadChangeRequestByStateProxy(stateProxy);

        if (changeRequest == null) {
            String errorMessage = "Change request of stateProxy'" + stateProxy + "' not found.";
            LOGGER.error(errorMessage);
            throw new MESRuntimeException(errorMessage);
        }
        return changeRequest;
    }
}
