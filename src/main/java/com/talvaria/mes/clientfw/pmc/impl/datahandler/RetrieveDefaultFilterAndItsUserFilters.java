/*
 * Returns a list whose first element is the user filter created for the configured named filter,
 * followed by every saved user filter loaded for that same named filter.
 */
package com.talvaria.mes.clientfw.pmc.impl.datahandler;

import com.datasweep.compatibility.client.DatasweepException;
import com.talvaria.mes.clientfw.pmc.ifc.filters.IMESUFUserFilter;
import com.talvaria.mes.clientfw.pmc.ifc.filters.IMESUserFilterService;

import java.util.List;
import java.util.Vector;

/**
 * Retrieves the default filter and all user filters that belong to the default
 * filter.
 */
public class RetrieveDefaultFilterAndItsUserFilters extends RetrieveFilterByName {

   @Override
   public Object executeHandler() {
      // Inherited from RetrieveFilterByName, so a new user filter is created on each call; it is
      // null when no named filter is configured or creation failed.
      IMESUFUserFilter defaultUserFilter = this.getUserFilter();
      if (defaultUserFilter != null) {
         IMESUserFilterService service = this.getFilterService();
         try {
            List result = new Vector();
            result.add(defaultUserFilter);
            result.addAll(service.loadUserFiltersForNamedFilter(defaultUserFilter.getNamedFilter()));
            return result;
         }
         catch (DatasweepException e) {
            // A load failure is reported, and null is returned instead of the partial list.
            this.handleException(e);
         }
      }
      return null;
   }


}
