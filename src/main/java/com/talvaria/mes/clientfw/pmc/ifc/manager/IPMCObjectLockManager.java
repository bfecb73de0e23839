package com.talvaria.mes.clientfw.pmc.ifc.manager;

import com.datasweep.compatibility.client.User;
import com.talvaria.mes.clientfw.pmc.ifc.IClientController;
import com.talvaria.mes.clientfw.pmc.ifc.usecaseconfig.IDataNode;
import com.talvaria.mes.clientfw.pmc.ifc.usecaseconfig.PMCLockingState;
import com.talvaria.mes.commons.base.ifc.objectlock.IMESObjectLockResult;
import com.talvaria.mes.commons.base.ifc.utility.ObjectFactory;
import com.talvaria.mes.commons.base.ifc.utility.Pair;

/**
 * Manager for the object locks used by PMC.
 */
public interface IPMCObjectLockManager extends ObjectFactory.ISingleton {

  /**
   * Result of the a locking operation
   */
  public enum PMCObjectLockResult {
    /**
     * NO_LOCK_NEEDED is a third outcome next to SUCCESS and FAILURE. A caller that tests only for
     * FAILURE treats it like success, while one that tests only for SUCCESS does not. A switch
     * over this enum should handle all three.
     */
    SUCCESS, FAILURE, NO_LOCK_NEEDED;
  }

  /**
   * Startup the manager with the associated client controller
   * 
   * @param pClientController
   */
  public void startup(IClientController pClientController);

  /**
   * Has the locking manager been started
   * 
   * @return true if the manager has been started
   */
  public boolean isStarted();

  /**
   * Allocate the lock for the data node provided in parameter and display locking information if failure
   * 
   * @param pDataNode
   * @return the lock result
   */
  public PMCObjectLockResult allocateDataNodeLockOrDisplayInfo(IDataNode pDataNode);

  /**
   * Allocate the lock for the object provided in parameter and display locking information if failure
   * 
   * @param pObject
   * @return the lock result
   */
  public PMCObjectLockResult allocateObjectLockOrDisplayInfo(Object pObject);

  /**
   * Allocate the lock for the data node provided
   * 
   * @param pDataNode
   * @return the lock result
   */
  public PMCObjectLockResult allocateDataNodeLock(IDataNode pDataNode);

  /**
   * Allocate the lock for the object provided
   * 
   * @param pObject
   * @return the lock result
   */
  public PMCObjectLockResult allocateObjectLock(Object pObject);

  /**
   * Get the locking information for the data node provided in parameter
   * 
   * @param pDataNode
   *          - data node to get locking info for
   * @return a pair with the lock status and the user if the lock is allocated by another user
   */
  public Pair<PMCLockingState, User> getDataNodeLockInfo(IDataNode pDataNode);

  /**
   * Is this object locked by the current session
   * 
   * @param pObject
   * @return true if locked by the current session
   */
  public boolean isLockedByCurrentSession(Object pObject);

  /**
   * Is this object locked by a session (could be another session)
   * 
   * @param pObject
   * @return true if locked
   */
  public boolean isLocked(Object pObject);

  /**
   * Release the lock for the object provided in parameter
   * 
   * @param pDataNode
   */
  public void releaseObjectLock(IDataNode pDataNode);

  /**
   * Release the lock for the object provided in parameter
   * 
   * @param pObject
   */
  public void releaseObjectLock(Object pObject);

  /**
   * Release the lock for the object provided in parameter. Wether we test or not is a lock is owned by current session.
   * 
   * @param pObject
   */
  public void releaseObjectLock(Object pObject, boolean pTestWithSession);

  /**
   * For the current session, release all the locks
   */
  public void releaseAllSessionLocks();

  /**
   * Stop the locking manager and release all the user locks
   */
  public void stopAndCleanUserLocks();

  /**
   * Needs unlock a data node forwarding to the current data node
   * 
   * @param pNextDataNode
   *          - next data node
   * @param pCurrentDataNode
   *          - current data node
   * @return true if the current locked data node needs to be unlocked
   */
  public boolean needsUnlock(IDataNode pNextDataNode, IDataNode pCurrentDataNode);

  /**
   * Needs unlock a data node forwarding to the current object
   * 
   * @param pCurrentObject
   *          - current object (locked)
   * @param pDataNode
   *          - next data node
   * @return true if the current locked object needs to be unlocked
   */
  public boolean needsUnlock(Object pCurrentObject, IDataNode pDataNode);

  /**
   * Display information dialog about locking
   * 
   * @param pLockResult
   */
  public void displayLockInfoDialog(IMESObjectLockResult pLockResult);
  
  /**
   * Display information that the object has been deleted
   * 
   * @param pObject
   */
  public void displayObjectDeleted(Object pObject);
}
