package com.talvaria.mes.commons.versioning.ifc;

import com.datasweep.compatibility.client.IVPVersionObject;
import com.datasweep.compatibility.client.Keyed;
import com.datasweep.compatibility.client.Response;
import com.datasweep.compatibility.client.Transition;
import com.datasweep.compatibility.client.TransitionInstance;
import com.datasweep.compatibility.ui.Time;
import com.talvaria.mes.commons.base.ifc.functional.MESTimeRange;
import com.talvaria.mes.commons.base.ifc.services.IMESServicePNuts;
import com.talvaria.mes.commons.deviation.ifc.IESignatureExecutor;

import java.util.Calendar;
import java.util.List;
import java.util.Map;

/**
 * Script-facing form of IVersioningService. Each method wraps its result in a Response and
 * declares no checked exceptions, so failures reach the caller through the Response rather than as
 * thrown exceptions.
 */
public interface IVersioningServicePNuts extends IMESServicePNuts {
    //This Method is in order to get a Object from Datasweep by OIDF 
    Response getObjectByClass(Class type, long oIdf);

    /**
     * Get a ProposalResult Object from Datasweep
     *
     * @param rootInfoObj
     * @param start
     * @param end
     * @param trans
     * @return ProposalResult
     */
    Response getProposalResult(IVersionTreeHeader rootInfoObj, Time start, Time end, Transition trans);

    /**
     * Same as getExpectedValidFromForArchived in IVersioningService, with the Time wrapped in a
     * Response.
     */
    Response getExpectedValidFromForArchived(IVPVersionObject obj);

    /**
     * Same as getExpectedValidToForArchived in IVersioningService, with the Time wrapped in a
     * Response.
     */
    Response getExpectedValidToForArchived(IVPVersionObject obj);

    /**
     * Build a VersionTree for a versioned object in production centre
     */
    Response buildObjectTree(IVPVersionObject obj);

    /**
     * Change the status of versioned object due to its version validity
     * 
     * @return the number of the status which have been changed
     */
    Response triggerVersionStatusUpdate();

    /**
     * Get localized name for versioned Keyed Object
     *
     */
    Response getLocalizedObjectType(Keyed obj);

    /**
     * Get transition instance message
     *
     */
    Response getTransitionInstanceMessage(final TransitionInstance tI);

    /**
     * Get transition instance message
     *
     */
    Response getTransitionInstanceMessage(final TransitionInstance tI, final Transition t);

    /**
     * Get transition instance message ID
     *
     */
    Response getTransitionInstanceMessageId(final TransitionInstance tI);

    /**
     * Clear time
     * @param cal
     */
    Response clearTime(final Calendar cal);

    /**
     * End of day time
     * @param cal
     */
    Response endOfDayTime(final Calendar cal);

    /**
     * Counterpart of forceStatusChange; the DatasweepException that method declares arrives here
     * in the Response.
     */
    Response forceStatusChange(final IVPVersionObject vObj, final String targetStateName, final MESTimeRange effectivityPeriod,final String forceReason, final IESignatureExecutor esigExecutor);

    /*
     * Send mails to the administrators of the above retrieved VersioningStateChangeRequests list
     */
    Response sendNotificationMails(List ch, Map obj);

    /**
     * Unlock previously locked objects
     */
    Response unlockAllObjects(final IVersionTreeHeader vtHO);
}
