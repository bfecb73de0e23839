/*
 * Logs every progress message it observes together with the time elapsed since the previous
 * message, then restarts the timer. The first interval runs from construction.
 */
package com.talvaria.mes.services.archivepurge.impl.archive.info;

import com.talvaria.mes.commons.base.ifc.utility.TimeMeasurementUtility;
import com.talvaria.mes.services.archivepurge.ifc.processing.IArchivePurgeUIListener;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class TimeMeasurementListener implements IArchivePurgeUIListener {
    
    private static final Log LOGGER = LogFactory.getLog(TimeMeasurementListener.class);
    
    private TimeMeasurementUtility meas = new TimeMeasurementUtility();
    
    public TimeMeasurementListener(){
        // Starting here makes the first logged duration cover the time since the listener was
        // created.
        meas.start();
    }

    public void observeProgressMessage(String localizedProgressMessage) {
        LOGGER.info(localizedProgressMessage+" Duration: " + meas.deltaAsMilliSecondsString());
        // Restarting after each log line makes every duration cover only the step since the last
        // message.
        meas.start();
    }

}
