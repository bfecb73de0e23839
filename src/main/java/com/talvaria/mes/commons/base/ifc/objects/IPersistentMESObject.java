package com.talvaria.mes.commons.base.ifc.objects;

/**
 * Adds key and state flags to save, delete and locking. refresh keeps the IMESLockable meaning,
 * where false signals a deleted object.
 */
public interface IPersistentMESObject extends ISaveableMESObject, IDeleteableMESObject, IMESLockable
{

   /**
    * @return the state persistency property.
    * @see Keyed
    */
   long getKey();

   /**
    * @return the state persistency property.
    * @see Keyed
    */
   boolean isNew();

   /**
    * @return the state persistency property.
    * @see Keyed
    */
   boolean isChanged();

   /**
    * @return the state persistency property.
    * @see Keyed
    */
   boolean isDeleted();

   /**
    * @return the state persistency property.
    * @see Keyed
    */
   boolean isHistorical();

   /** Refreshes the object after lock status changed
    * @return true if the object was refreshed or false if the object was deleted
    */
   @Override
   boolean refresh();
}
