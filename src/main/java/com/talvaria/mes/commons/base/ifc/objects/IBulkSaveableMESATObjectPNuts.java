/*
 * Response-returning counterparts of the bulk-save hooks. They take an untyped SortedMultiMap and
 * declare no checked exceptions.
 */
package com.talvaria.mes.commons.base.ifc.objects;

import com.datasweep.compatibility.client.Response;
import com.talvaria.mes.commons.base.ifc.utility.SortedMultiMap;

public interface IBulkSaveableMESATObjectPNuts extends IMESATObjectPNuts
{
   Response prepareATRowForSave(boolean isBulkSave);
   Response addDependentObjectsForBulkSave(SortedMultiMap bulkSaveMap);
   Response addReferencedObjectsForBulkSave(SortedMultiMap bulkSaveMap);
   Response afterBulkSave();
   Response beforeBulkSave();
}
