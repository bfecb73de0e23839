package com.talvaria.mes.apps.exceptiondashboard.ifc.filter.attribute;

import com.jidesoft.filter.Filter;

/**
 * Interface for filter attributes which can be used
 * in the table of the details view.
 */
public interface ITableFilterAttribute {

   /**
    * @return the filter attribute name used in the table.
    */
   public String getPropertyName();

   /**
    * @return the filter used in the table.
    */
   public Filter getTableFilter();

   /**
    * @return The index which defines the order 
    *         when adding the columns to the table.
    */
   public Long getSortIndex();

}
