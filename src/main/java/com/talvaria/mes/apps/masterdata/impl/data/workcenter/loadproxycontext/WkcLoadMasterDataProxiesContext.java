/*
 * Loads two lookup tables from the database when constructed and answers key lookups against them:
 * the stations assigned to a work center and the name of an access privilege. The constructor
 * builds the station mapping first and the access privilege mapping second, and each runs its own
 * query inside its own constructor. Both steps are timed when logging allows. destruct clears both
 * mappings.
 */
package com.talvaria.mes.apps.masterdata.impl.data.workcenter.loadproxycontext;

import com.talvaria.mes.apps.masterdata.impl.data.AbstractLoadMasterDataProxiesContext;
import com.talvaria.mes.commons.base.ifc.utility.TimeMeasurementUtility;

import java.util.Collection;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class WkcLoadMasterDataProxiesContext extends AbstractLoadMasterDataProxiesContext {

    private final static Log LOGGER = LogFactory.getLog(WkcLoadMasterDataProxiesContext.class);

    private final WkcProxyContextWorkcenterStationMapping workcenterStationMapping;
    private final WkcProxyContextAccessPrivileges accessPrivileges;

    public WkcLoadMasterDataProxiesContext() {
        super();
        // Timers stay null unless logging is enabled, and each later use sits under the same level
        // check that created it.
        TimeMeasurementUtility timeMeasurement = null;
        TimeMeasurementUtility specificMeasurement = null;
        if (LOGGER.isInfoEnabled()) {
            timeMeasurement = new TimeMeasurementUtility();
            if (LOGGER.isDebugEnabled()) {
                specificMeasurement = new TimeMeasurementUtility();
            }
            timeMeasurement.start();
            if (LOGGER.isDebugEnabled()) {
                // The per-step timer starts at the same instant as the overall timer, so the first
                // step and the total are measured from one point.
                specificMeasurement.start(timeMeasurement.getStartTime());
            }
        }
        this.workcenterStationMapping = new WkcProxyContextWorkcenterStationMapping();
        if (LOGGER.isDebugEnabled()) {
            specificMeasurement.stop();
            LOGGER.debug("Initializing workcenter station mapping took " + specificMeasurement.deltaAsMilliSeconds() + " ms / " + specificMeasurement.deltaAsSeconds() + " s.");
            // Restarting here makes the next delta cover only the access privilege loading.
            specificMeasurement.start();
        }
        this.accessPrivileges = new WkcProxyContextAccessPrivileges();
        if (LOGGER.isInfoEnabled()) {
            timeMeasurement.stop();
            if (LOGGER.isDebugEnabled()) {
                // Stopping at the overall timer's stop time makes the last step end exactly where
                // the total ends.
                specificMeasurement.stop(timeMeasurement.getStopTime());
                LOGGER.debug("Initializing access privilage mapping took " + specificMeasurement.deltaAsMilliSeconds() + " ms / " + specificMeasurement.deltaAsSeconds() + " s.");
                specificMeasurement.start();
            }
            LOGGER.info("Initializing complete WkcLoadMasterDataProxiesContext took " + timeMeasurement.deltaAsMilliSeconds() + " ms / " + timeMeasurement.deltaAsSeconds() + " s.");
        }
    }

    /**
     * Only rows with a non-empty work center key were loaded, so stations without one are never
     * returned for any key.
     */
    public Collection<String> getStationsForWorkCenter(final long workCenterKey) {
        return this.workcenterStationMapping.getStationsForWorkCenters().get(workCenterKey);
    }
    
    /**
     * HashMap.get gives null for a key that was not in the query result.
     */
    public String getAccessPrivilegeName(final long accessPrivilegeKey) {
        return this.accessPrivileges.getAccessPrivilegeKeyNameMapping().get(accessPrivilegeKey);
    }

    @Override
    public void destruct() {
        this.workcenterStationMapping.destruct();
        this.accessPrivileges.destruct();
    }

}
