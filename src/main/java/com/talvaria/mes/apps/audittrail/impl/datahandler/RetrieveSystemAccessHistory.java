/*
 * Reads the system access selection criteria passed as runtime input parameter key 1 and queries
 * the access control service for matching history, widened to whole seconds. A set point of time
 * is searched as the full second it lies in. Otherwise the start is truncated to its second and
 * the end is extended to that second's last millisecond, and the criteria model is updated in
 * place with these rounded values.
 */
package com.talvaria.mes.apps.audittrail.impl.datahandler;

import com.datasweep.compatibility.ui.Time;
import com.talvaria.mes.apps.audittrail.impl.model.ObjectAuditTrailForSystemAccess;
import com.talvaria.mes.clientfw.pmc.ifc.datahandler.BasicDataHandler;
import com.talvaria.mes.commons.base.ifc.services.ServiceFactory;
import com.talvaria.mes.commons.security.ifc.IAccessControlService;
import com.talvaria.mes.commons.security.ifc.SystemAccessHistory;

import java.util.List;
import java.util.Map;

/**
 * Returns the system access history matching the passed selection criteria.
 */
public class RetrieveSystemAccessHistory extends BasicDataHandler {

    /**
     * {@inheritDoc}
     */
    public Object executeHandler() {
        IAccessControlService accessControlService =
                ServiceFactory.getService(IAccessControlService.class);
        @SuppressWarnings("rawtypes")
        Map inputParams = getRuntimeInputParameters();
        // Requires runtime input parameters holding the criteria model under the boxed Integer key
        // 1.
        ObjectAuditTrailForSystemAccess oatfsa =
            (ObjectAuditTrailForSystemAccess) inputParams.get(1);
        List<SystemAccessHistory> result;
        if (oatfsa.getPointOfTime() != null) {
            Time pointStartTime = roundMilliSecs(oatfsa.getPointOfTime(), false);
            Time pointEndTime = roundMilliSecs(oatfsa.getPointOfTime(), true);
            // Passes null as the point of time because the point is expressed here as the
            // start/end window of its second.
            result = accessControlService.getSystemAccessHistory
                (oatfsa.getUser(), null, pointStartTime, pointEndTime,
                        oatfsa.getSystemAccessEvents());
        } else {
            // This branch runs only when the point of time is null, and rounding passes null
            // through, so the point stays null.
            oatfsa.setPointOfTime(roundMilliSecs(oatfsa.getPointOfTime(), true));
            oatfsa.setStartTime(roundMilliSecs(oatfsa.getStartTime(), false));
            oatfsa.setEndTime(roundMilliSecs(oatfsa.getEndTime(), true));
            result = accessControlService.getSystemAccessHistory
                (oatfsa.getUser(), oatfsa.getPointOfTime(),
                        oatfsa.getStartTime(), oatfsa.getEndTime(),
                        oatfsa.getSystemAccessEvents());
        }
        return result;
    }

    /**
     * round milliseconds detail to seconds
     *
     * @param timeToRound that is to get their milliseconds rounded
     * @param upperBound: if true round upwards else rounded downwards
     * @return rounded time
     */
    private Time roundMilliSecs(Time timeToRound, boolean upperBound) {
        Time timeOut = timeToRound;
        // A null bound is returned unchanged, so unset start or end times remain open.
        if (timeOut != null) {
            if (timeOut.getMillis() != 0) {
                // Truncates to the whole second, for example 10:15:30.250 becomes 10:15:30.000.
                timeOut = timeOut.addMillis(-1 * timeOut.getMillis());
            }
            if (upperBound) {
                // Adding one second and subtracting one millisecond yields the second's last
                // millisecond, for example 10:15:30.000 becomes 10:15:30.999.
                timeOut = timeOut.addSeconds(1L).addMillis(-1);
            }
        }
        return timeOut;
    }

}
