/*
 * Response-returning counterpart of the AT object filter. Each query, ordering, OR-filter and
 * row-limit call returns a Response rather than a value or void.
 */
package com.talvaria.mes.commons.base.ifc.objects;

import com.datasweep.compatibility.client.Filter;
import com.datasweep.compatibility.client.Response;

public interface IMESATObjectFilterPNuts extends IMESObjectPNuts
{

   Response duplicate();

   Response getServer();

   Response getMaxRows();

   Response getATDefinitionName();

   Response getFilteredObjects();

   Response exec();

   Response exec(boolean excludeTrackin);

   Response getOrFilters();

   Response getCount();

   Response addOr(Filter filterForOr);

   /**
    * Here key is the AT column name and value the direction, matching addOrderATColumnBy.
    */
   Response addOrderATColumnBy(String key, short value);

   Response addOrderBy(short key, short value);

   Response removeOr(Filter filterForOr);

   Response removeOrderBy(short key);

   Response reset();

   Response setMaxRows(int rowCount);
}
