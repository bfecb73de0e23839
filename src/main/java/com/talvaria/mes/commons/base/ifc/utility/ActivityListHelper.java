package com.talvaria.mes.commons.base.ifc.utility;

import com.talvaria.activity.ActivityList;
import com.talvaria.mes.commons.base.ifc.services.PCContext;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Helper class for activity handling 
 *
 */
public final class ActivityListHelper
{
    private static final Log LOGGER = LogFactory.getLog(ActivityListHelper.class);
    
    /**
     * Hidden constructor
     */
    private ActivityListHelper()
    {
        super();
    }
    
    /**
     * load client activities if they are not cached yet
     */ 
    public static void loadClientActivities()
    {
        // The server load happens only when no cache exists, so calls after a successful load do
        // nothing.
        if (ActivityList.getCache() == null)
        {
            LOGGER.warn("load activities");
            ActivityList.loadClientActivities(PCContext.getServerImpl());
        }
    }
}
