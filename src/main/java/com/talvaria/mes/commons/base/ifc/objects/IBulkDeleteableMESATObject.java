/*
 * Hooks an object implements to join a bulk delete: callbacks run before and after, and two
 * methods add related objects into a multimap passed in, keyed by Integer.
 */
package com.talvaria.mes.commons.base.ifc.objects;

import com.datasweep.compatibility.client.DatasweepException;
import com.talvaria.mes.commons.base.ifc.utility.SortedMultiMap;

public interface IBulkDeleteableMESATObject extends IMESATObject
{

   void beforeBulkDelete() throws DatasweepException;

   void addDependentObjectsForBulkDelete(final SortedMultiMap<Integer, IMESATObject> objectsToDelete) throws DatasweepException;

   void addReferencedObjectsForBulkDelete(final SortedMultiMap<Integer, IMESATObject> objectsToDelete) throws DatasweepException;

   void afterBulkDelete() throws DatasweepException;
}
