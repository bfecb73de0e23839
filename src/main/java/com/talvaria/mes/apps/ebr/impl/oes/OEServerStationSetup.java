package com.talvaria.mes.apps.ebr.impl.oes;

import com.datasweep.compatibility.client.Station;
import com.talvaria.mes.commons.base.ifc.services.PCContext;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/* package */class OEServerStationSetup {

    private static final Log LOGGER = LogFactory.getLog(OEServerStationSetup.class);

    private OEServerStationSetup() {
        super();
    }

    /*
     * Check if following requirements are true:
     * 
     * - OEServer is running with a station
     * 
     * - OEServer is running on a station with NO work center
     * 
     * otherwise the init of the OEServer should stop.
     */
    static boolean checkHasValidStation() {

        Station station = PCContext.getFunctions().getStation();

        if (station == null) {

            LOGGER.error("OES-service must have a station.");
            return false;

        }

        // Any work center, even one without a name, rejects the station.
        if ((station.getWorkCenter() == null) == false) {

            LOGGER.error("OES-station must NOT have a work center. + (" + station.getName() + ")");
            return false;

        }

        LOGGER.info("OES-station found: " + station.getName());
        return true;
    }

}
