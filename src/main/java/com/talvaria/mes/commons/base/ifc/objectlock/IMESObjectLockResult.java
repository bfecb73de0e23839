package com.talvaria.mes.commons.base.ifc.objectlock;

import com.datasweep.compatibility.client.User;
import com.talvaria.mes.commons.base.ifc.choicelist.IMESChoiceElement;

/**
 * Provides information about the object lock
 */
public interface IMESObjectLockResult {

   /**
    * Returns true if an operation which is related to the object lock was successful. 
    * However it may be necessary to check other conditions (see method descriptions below)
    * 
    * @return true if an operation successful
    */
   boolean isSuccessful();

   /**
    * Returns the current object lock
    * 
    * @return the object lock
    */
   IMESObjectLock getCurrentLock();

   /**
    * Returns the ower of the current object lock
    * 
    * @return the owner
    */
   User getOwnerOfCurrentLock();

   /**
    * Returns the device id of the current lock 
    * 
    * @return the device id
    */
   String getDeviceIdOfCurrentLock();

   /**
    * Returns the client type of the current lock
    * 
    * @return the client type
    */
   IMESChoiceElement getClientTypeOfCurrentLock();

   /**
    * Returns true if the object lock was newly created and now acquired by the current session.
    *            
    * @return true if the object lock was newly created
    */
   boolean isLockNew();

   /**
    * Returns true if the object lock is owned by another session. Base on the information of {@link #isLockedByOtherUser()} 
    * and {@link #isLockedByOtherDevice()} it can be determined if the object lock is owned for the current user
    * and device but another session.
    * 
    * @return true if the object lock is owned by another session
    */
   boolean isLockedByOtherSession();

   /**
    * Retunrs true if the object lock is owned by another user.
    * 
    * @return true if the object lock is owened by another user.
    */
   boolean isLockedByOtherUser();

   /**
    * Returns true if the object lock is owned by another device.
    * 
    * @return true if the object lock is owened by another device.
    */
   boolean isLockedByOtherDevice();
}
