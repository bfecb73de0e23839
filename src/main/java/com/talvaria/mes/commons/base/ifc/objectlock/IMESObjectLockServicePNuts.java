/*
 * Mirrors every operation of IMESObjectLockService with the same name and parameter list, but each
 * of the 21 methods returns a Response instead of the plain result. This includes methods that are
 * void in the service, such as setClientType and releaseAllLocksOfCurrentSession. It extends
 * IMESServicePNuts rather than IMESObjectLockService, so an implementation of it cannot be used
 * where the plain service type is expected. Callers read the lock result, flag, count or object
 * out of the returned Response rather than receiving it directly.
 */
package com.talvaria.mes.commons.base.ifc.objectlock;

import com.datasweep.compatibility.client.Keyed;
import com.datasweep.compatibility.client.Response;
import com.talvaria.mes.commons.base.ifc.choicelist.IMESChoiceElement;
import com.talvaria.mes.commons.base.ifc.fastbeanreader.ILockableFastBeanModel;
import com.talvaria.mes.commons.base.ifc.objects.IMESLockable;
import com.talvaria.mes.commons.base.ifc.services.IMESServicePNuts;

/**
 * Service responsible for locking of objects for editing.<br>
 * The locking is done in the data base.
 */
public interface IMESObjectLockServicePNuts extends IMESServicePNuts
{
  Response belongsToCurrentSession(IMESObjectLock objectLock);

  Response exists(IMESObjectLock objectLockToFind);

  Response forceReleaseLock(Keyed keyableToRelease);

  Response forceReleaseLock(IMESObjectLock lockToRelease);

  Response isLockedByCurrentSession(Keyed keyableItem);

  Response isLockedByOtherSession(Keyed keyableItem);

  Response releaseLock(Keyed objectToRelease);

  Response releaseLock(IMESObjectLock objectLock);

  Response getLockInfo(Keyed keyableItem);

  Response getLockInfo(ILockableFastBeanModel model);

  Response newObjectLockFilter();

  Response createObjectLockHistory(IMESObjectLock objectLock);

  Response acquireLock(Keyed objectToLock, boolean waitForLock);

  Response acquireLock(Keyed objectToLock, boolean waitForLock, boolean doRefresh);

  Response acquireLock(IMESLockable objectToLock, boolean waitForLock);

  Response acquireLock(IMESLockable objectToLock, boolean waitForLock, boolean doRefresh);

  Response createLockResultForExistingLock(IMESObjectLock createdLock, boolean doInterruptOnException);

  Response updateContextOfCurrentSession();

  Response getObjectTypeName(Keyed objectToLock);

  Response releaseAllLocksOfCurrentSession();

  Response setClientType(IMESChoiceElement clientType);
}
