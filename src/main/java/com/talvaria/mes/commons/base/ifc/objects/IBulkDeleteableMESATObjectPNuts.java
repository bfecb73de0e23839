/*
 * Response-returning counterparts of the bulk-delete hooks. They take an untyped SortedMultiMap
 * and declare no checked exceptions.
 */
package com.talvaria.mes.commons.base.ifc.objects;

import com.datasweep.compatibility.client.Response;
import com.talvaria.mes.commons.base.ifc.utility.SortedMultiMap;

public interface IBulkDeleteableMESATObjectPNuts extends IMESATObjectPNuts
{
   Response addDependentObjectsForBulkDelete(SortedMultiMap bulkDeleteMap);
   Response addReferencedObjectsForBulkDelete(SortedMultiMap bulkDeleteMap);
   Response afterBulkDelete();
   Response beforeBulkDelete();
}
