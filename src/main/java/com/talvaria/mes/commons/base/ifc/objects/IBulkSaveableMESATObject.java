/*
 * Hooks an object implements to join a bulk save: it prepares its AT row and adds referenced and
 * dependent objects into a multimap passed in.
 */
package com.talvaria.mes.commons.base.ifc.objects;

import com.datasweep.compatibility.client.DatasweepException;
import com.datasweep.compatibility.client.Response;
import com.talvaria.mes.commons.base.ifc.utility.SortedMultiMap;

public interface IBulkSaveableMESATObject extends IMESATObject
{

   /**
    * Default does nothing, so only implementers needing pre-save work override it.
    */
   default void beforeBulkSave() throws DatasweepException
   {}

   Response prepareATRowForSave(boolean isBulkSave);

   void addReferencedObjectsForBulkSave(final SortedMultiMap<Integer, IMESATObject> objectsToSave) throws DatasweepException;

	void addDependentObjectsForBulkSave(final SortedMultiMap<Integer, IMESATObject> objectsToSave) throws DatasweepException;

	void afterBulkSave();
}
