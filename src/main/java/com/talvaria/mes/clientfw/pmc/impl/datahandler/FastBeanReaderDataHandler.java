package com.talvaria.mes.clientfw.pmc.impl.datahandler;

import com.datasweep.compatibility.client.DatasweepException;
import com.datasweep.compatibility.client.Filter;
import com.talvaria.mes.clientfw.pmc.ifc.datahandler.FilterDataHandler;
import com.talvaria.mes.clientfw.pmc.ifc.filters.IMESUFUserFilter;
import com.talvaria.mes.clientfw.pmc.ifc.filters.IMESUserFilterService;
import com.talvaria.mes.clientfw.pmc.ifc.usecaseconfig.IDataNode;
import com.talvaria.mes.clientfw.pmc.impl.filters.MESFilterUtility;
import com.talvaria.mes.commons.base.ifc.fastbeanreader.FastBeanReaderSingletonProvider;

import java.util.List;

/**
 * The data handler returns a list of data based on fast bean reading.
 */
public class FastBeanReaderDataHandler extends FilterDataHandler {

   @Override
   public Object executeHandler() {
      return executeFilter();
   }

   @Override
   protected List executeFilterWithArrayData(String[] columns) {
      // This handler only delivers beans; column-array retrieval is not supported.
      throw new UnsupportedOperationException();
   }

   @Override
   protected List executeFilter(boolean getCount, String[] columns) {
      // Counts are cleared first, so a null return after a failure does not leave the previous
      // query's counts in place.
      resetNrOfRecords();
      IMESUserFilterService service = getFilterService();
      IMESUFUserFilter userFilter = getUserFilter();
      try {
         Filter filter = service.createPCFilter(userFilter);
         // In count mode no rows are fetched; only the total from the filter is recorded, with -1
         // as the second value.
         if (getCount) {
            setNrOfRecords(filter.getCount(), -1L);
            return null;
         }
         Class boundClass = getBoundClass(userFilter);
         if (boundClass == null) {
            // No bound class means nothing is fetched and the record counts stay reset.
            return null;
         }
         List list = FastBeanReaderSingletonProvider.getFastBeanReader().fetchData(boundClass, filter);
         // Found records is the size of the fetched list, while all records comes from a separate
         // count query on the same filter, so the two can differ.
         userFilter.setNrFoundRecords(list.size());
         userFilter.setNrAllRecords(filter.getCount());
         setNrOfRecords(userFilter);
         return list;
      }
      catch (DatasweepException e) {
         handleException(e);
      }
      return null;
   }
   
   /**
    * Determines the bound class of the current data node view.
    * @param userFilter The user filter of the current filter handler.
    * @return Returns the class or null, if the class could not be retrieved.
    */
   protected Class<?> getBoundClass(IMESUFUserFilter userFilter) {
      IDataNode dataNode = getDataNode();
      String boundClassName = MESFilterUtility.findBoundClassNameInTree(dataNode, userFilter.getNamedFilter());
      try {
         return Class.forName(boundClassName);
      }
      catch (ClassNotFoundException e) {
         handleException(e);
      }
      return null;
   }

}
