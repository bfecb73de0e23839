/*
 * Decides from object locks whether a location action may run. It walks from a data node up
 * through its parents for as long as each node's bean data is a Location. The node the walk starts
 * from must be locked by the current session, and every Location above it must not be locked by
 * another session.
 */
package com.talvaria.mes.apps.inventory.impl.action;

import com.datasweep.compatibility.client.Location;
import com.talvaria.mes.clientfw.pmc.ifc.usecaseconfig.IDataNode;
import com.talvaria.mes.commons.base.ifc.objectlock.IMESObjectLockService;
import com.talvaria.mes.commons.base.ifc.services.ServiceFactory;

public class LocationUtility {
	
    public static boolean areParentLocationsLocked(final IDataNode dataNode) {
        IMESObjectLockService mesObjectLockService = ServiceFactory.getService(IMESObjectLockService.class);
        
        IDataNode locationDataNode = dataNode;
        boolean topObject = true;
        
        Object beanData = locationDataNode.getBeanData();
        // Example: for a storage location under an area under a warehouse, the storage location
        // must be locked by this session, while the area and the warehouse must not be locked by
        // any other session.
        while (beanData instanceof Location) {
            Location location = (Location) beanData;
            boolean locationLocked;
            if (topObject) {
                // the top most location must be locked by the current session
                locationLocked = !mesObjectLockService.isLockedByCurrentSession(location);
            } else {
                // parent locations just mustn't be locked by another session
                locationLocked = mesObjectLockService.isLockedByOtherSession(location);
            }
            // locationLocked is true when a node fails its check, so the first failing node ends
            // the walk with false.
            if (locationLocked) {
                return false;
            }
            
            topObject = false;
            locationDataNode = locationDataNode.getParent();
            beanData = locationDataNode.getBeanData();
        }
        
        // Reached once a node's bean data is not a Location, e.g. when the start node itself holds
        // no Location.
        return true;
    }
}
