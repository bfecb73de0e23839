package com.talvaria.mes.clientfw.pmc.ifc.usecaseconfig;

/**
 * Defines possible locking states for the data. They are related to the locking support of the backend.
 * 
 */
public enum PMCLockingState
{
   /**
    * Unknown lock state.
    */
   UNKNOWN, 
   /**
    * Object is locked by other session.
    */
   LOCKED_BY_OTHER_SESSION, 
   /**
    * Object is locked by the same session.
    */
   LOCKED_BY_CURRENT_SESSION, 
   /**
    * Object does not need a lock.
    */
   NEEDS_NO_LOCK, 
   /**
    * Object is not locked.
    */
   NOT_LOCKED;
}
