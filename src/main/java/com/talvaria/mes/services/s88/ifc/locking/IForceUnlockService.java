package com.talvaria.mes.services.s88.ifc.locking;

import com.talvaria.mes.commons.base.ifc.objectlock.IMESObjectLock;
import com.talvaria.mes.commons.base.ifc.services.IMESService;
import com.talvaria.mes.commons.deviation.ifc.IESignatureExecutor;
import com.talvaria.mes.services.s88.ifc.model.ObjectLockHistoryFastBeanModel;

import java.awt.Component;
import java.util.List;

/**
 * Releases object locks by e-signature and reads the lock history. Both history methods take the
 * same filter, so a caller can compare the total count with the rows actually returned. The row
 * limit named in ObjectLocksHistoryFilterModel.MAX_ROWS applies to the list.
 */
public interface IForceUnlockService extends IMESService
{
   /**
    * Function releases a lock on an object using an e-signature. Reason provided by the e-signature will be logged 
    * as a note in the database.
    * 
    * @param objectLock lock on an object
    * @param eSigObject an active e-signature
    * 
    * @return whether forceReleaseLock is successful
    */
   boolean forceReleaseLock(IMESObjectLock objectLock, final IESignatureExecutor eSigObject);

   /**
    * Function tells if there are locks present on at least one of the given objects.
    * 
    * @param objectLocks list of objects to be checked for existing locks
    * 
    * @return whether locks exists
    */
   boolean locksExist(List<IMESObjectLock> objectLocks);
   
   /**
    * Function releases locks on given objects using an e-signature. Objects being unlocked will be logged to the
    * database.<P>
    * 
    * @param privilegeName name of the access privilege whose e-signature authorizes the release
    * @param objectLocks list of locks to be released
    * @param eSigParent parent component from which the unlocking is being performed
    */
   List<IMESObjectLock> forceReleaseLocks(String privilegeName, List<IMESObjectLock> objectLocks, Component eSigParent);

   /**
    * Function returns number of lock table rows that match the given filter.
    * 
    * @param filterOptions see {@link ObjectLocksHistoryFilterModel}
    * 
    * @return count
    */
   public long getObjectLockHistoryCount(ObjectLocksHistoryFilterModel filterOptions);

   /**
    * Function returns a list of lock table rows that match the given filter.<P>
    * 
    * Note: See {@link ObjectLocksHistoryFilterModel#MAX_ROWS}
    * 
    * @param filterOptions see {@link ObjectLocksHistoryFilterModel}
    */
   public List<ObjectLockHistoryFastBeanModel> getObjectLockHistory(ObjectLocksHistoryFilterModel filterOptions);
}
