/*
 * Loads the saved user filters of a named filter and records their count as both the found and
 * total record numbers. The named filter comes from the configuration when set, otherwise from the
 * current user filter.
 */
package com.talvaria.mes.clientfw.pmc.impl.datahandler;

import com.datasweep.compatibility.client.DatasweepException;
import com.datasweep.compatibility.client.NamedFilter;
import com.talvaria.mes.clientfw.pmc.ifc.datahandler.FilterDataHandler;
import com.talvaria.mes.clientfw.pmc.ifc.filters.IMESUserFilterService;

import java.util.List;

/**
 * Returns the user filters of the named filter.
 */
public class RetrieveUserFilters extends FilterDataHandler {

   /** {@inheritDoc} */
   @Override
   protected NamedFilter getNamedFilter() {
      NamedFilter namedFilter = super.getNamedFilter();
      if (namedFilter == null) {
         // Assumes getUserFilter returns a non-null filter whenever no named filter is configured.
         namedFilter = this.getUserFilter().getNamedFilter();
      }
      return namedFilter;
   }

   /** {@inheritDoc} */
   @Override
   public Object executeHandler() {
      NamedFilter namedFilter = this.getNamedFilter();
      IMESUserFilterService service = this.getFilterService();
      try {
         // Counts are reset before loading, so a failed load leaves no counts from an earlier run.
         this.resetNrOfRecords();
         List result = service.loadUserFiltersForNamedFilter(namedFilter);
         // All user filters are returned at once, so found and total are equal; for example 4
         // loaded filters set both counts to 4.
         this.setNrOfRecords(result.size(), result.size());
         return result;
      }
      catch (DatasweepException e) {
         this.handleException(e);
      }
      return null;
   }

}
