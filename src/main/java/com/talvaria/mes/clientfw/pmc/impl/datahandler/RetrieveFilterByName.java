/*
 * Creates a user filter from the named filter set in the data node configuration through the
 * filter service, and returns that user filter as the handler's result.
 */
package com.talvaria.mes.clientfw.pmc.impl.datahandler;

import com.datasweep.compatibility.client.DatasweepException;
import com.datasweep.compatibility.client.NamedFilter;
import com.talvaria.mes.clientfw.pmc.ifc.datahandler.FilterDataHandler;
import com.talvaria.mes.clientfw.pmc.ifc.filters.IMESUFUserFilter;
import com.talvaria.mes.clientfw.pmc.ifc.filters.IMESUserFilterService;

/**
 * Loads the filter by the name of the filter that was defined in the configuration of the data node.
 */
public class RetrieveFilterByName extends FilterDataHandler {

   /** {@inheritDoc} */
   @Override
   protected IMESUFUserFilter getUserFilter() {
      IMESUFUserFilter userFilter = null;
      NamedFilter namedFilter = this.getNamedFilter();
      // Without a configured named filter the method returns null, so callers and subclasses must
      // handle null.
      if (namedFilter != null) {
         IMESUserFilterService service = this.getFilterService();
         try {
            userFilter = service.createUserFilter(namedFilter);
         }
         catch (DatasweepException e) {
            // A creation failure goes to the handler's exception handling and leaves the result
            // null.
            this.handleException(e);
         }
      }
      return userFilter;
   }

   /** {@inheritDoc} */
   @Override
   public Object executeHandler() {
      // Each call builds a new user filter; nothing is cached between calls.
      return this.getUserFilter();
   }

}
