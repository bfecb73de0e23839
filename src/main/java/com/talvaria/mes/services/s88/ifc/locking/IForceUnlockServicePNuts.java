/*
 * Mirrors the operations of IForceUnlockService for callers that need a Response wrapper instead
 * of typed results, with raw List parameters in place of List<IMESObjectLock>.
 */
package com.talvaria.mes.services.s88.ifc.locking;

import com.datasweep.compatibility.client.Response;
import com.talvaria.mes.commons.base.ifc.objectlock.IMESObjectLock;
import com.talvaria.mes.commons.base.ifc.services.IMESServicePNuts;
import com.talvaria.mes.commons.deviation.ifc.IESignatureExecutor;

import java.awt.Component;
import java.util.List;

public interface IForceUnlockServicePNuts extends IMESServicePNuts
{
   Response forceReleaseLock(IMESObjectLock objectLock, IESignatureExecutor eSigObject);
   
   /**
    * The raw List means nothing checks at compile time that the elements are IMESObjectLock
    * instances.
    */
   Response locksExist(List objectLocks);
   
   Response forceReleaseLocks(String privilegeName, List objectLocks, Component eSigParent);
   
   Response getObjectLockHistory(ObjectLocksHistoryFilterModel filterOptions);
   
   Response getObjectLockHistoryCount(ObjectLocksHistoryFilterModel filterOptions);
}
