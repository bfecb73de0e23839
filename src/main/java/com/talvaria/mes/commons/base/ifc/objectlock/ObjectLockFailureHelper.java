package com.talvaria.mes.commons.base.ifc.objectlock;

import com.datasweep.compatibility.client.User;
import com.talvaria.mes.commons.base.ifc.exceptions.MESRuntimeException;
import com.talvaria.mes.commons.base.ifc.i18n.I18nMessageUtility;

/**
 * Helps dealing with object locking exceptions.<br>
 * Objects of this class are not instantiable!
 *
 */
public final class ObjectLockFailureHelper
{
  /**
   * Get a messageID for the failureMessage, it has to have the following placeholders:<br>
   * {0} = Name of user owning the lock<br>
   * {1} = Name of device the lock was aqcuired on<br>
   * {2} = Localized name of client type from where the lock was aqcuired<br>
   * {3} = Kind of object that caused the lock<p/><br>
   * if failedLockResult is locked neither by another user,<br>
   * another device nor another session,<br>
   * MESRuntimeException is thrown
   * @param failedLockResult value object describing the lock failure, must not be successful
   * @return the id string
   */
  public static String getMessageIDForFailureMessage(IMESObjectLockResult failedLockResult)
  {
    // The order decides the message. Another user wins over another device, and another device
    // wins over another session. The first matching check returns.
    if (failedLockResult.isLockedByOtherUser())
    {
      return "ObjectLockedByAnotherUser_Msg";
    }
    else if (failedLockResult.isLockedByOtherDevice())
    {
      return "ObjectLockedByThisUserOnOtherDevice_Msg";
    }
    else
    {
      if (failedLockResult.isLockedByOtherSession())
      {
        return "ObjectLockedByThisUserAndDeviceInOtherSession_Msg";
      }
    }
    // Reached when none of the three "locked by other" flags is set, for example for a successful
    // result.
    throw new MESRuntimeException("Unexpected locking problem for " + failedLockResult);
  }

  /**
   * Get a an array of arguments to be inserted into the messgeID available by
   * getMessageIDForFailureMessage(failedLockResult)
   * @param failedLockResult result of the failed locking procedure
   *
   * @see #getMessageIDForFailureMessage
   *
   * @return the array of arguments
   */
  public static Object[] getArgumentsForFailureMessage(IMESObjectLockResult failedLockResult)
  {
      // A successful result or a missing current lock throws IllegalArgumentException. The owner
      // and the client type are dereferenced without a check, so both must be present.
      if( failedLockResult.isSuccessful() )
        throw new IllegalArgumentException("failedLockResult must not be successful");

      IMESObjectLock currentLock = failedLockResult.getCurrentLock();
      if( currentLock == null )
        throw new IllegalArgumentException("failedLockResult must have a lock");

      User ownerOfCurrentLock = failedLockResult.getOwnerOfCurrentLock();

      String deviceIdofCurrentLock = failedLockResult.getDeviceIdOfCurrentLock();
      String localizedClientType = failedLockResult.getClientTypeOfCurrentLock().getLocalizedMessage();

      String objectName = currentLock.getObjectName();
      // The array order must match placeholders {0} to {3} of the message IDs: owner name, device
      // ID, localized client type, object name.
      return new Object[] {
        ownerOfCurrentLock.getName(),
          deviceIdofCurrentLock,
          localizedClientType,
          objectName
      };
  }
  /**
   * Get a localized message to show to the user for objects locking failures.
   * <p/>
   * If lock result indicates a concurrent lock problem, a localized message is created
   * providing details on the concurrent lock.
   *
   * @param failedLockResult cause of the object locking failure.
   * @param messagePack name of message pack to get the message from
   * @return the message
   */
  public static String getLocalizedFailureMessage(IMESObjectLockResult failedLockResult, String messagePack)
  {
    // Java evaluates arguments left to right, so the message ID is looked up first. An unexpected
    // result therefore fails with MESRuntimeException before the argument checks run.
    return I18nMessageUtility.getLocalizedMessage(
        messagePack,
        getMessageIDForFailureMessage(failedLockResult),
        getArgumentsForFailureMessage(failedLockResult));
  }
  /**
   * Convenience method for using the messagepack "ui_ObjectLocking" for message retrieval
   *
   * @param failedLockResult cause of the object locking failure.
   * @return the message
   */
  public static String getLocalizedFailureMessage(IMESObjectLockResult failedLockResult)
  {
    // Message pack "ui_ObjectLocking" must hold all three message IDs returned by
    // getMessageIDForFailureMessage.
    return getLocalizedFailureMessage(failedLockResult,"ui_ObjectLocking");
  }

  /**
   * Private, so the class cannot be instantiated.
   */
  private ObjectLockFailureHelper()
  {
    // NOP
  }
}
