package com.talvaria.mes.apps.exceptiondashboard.ifc.filter.attribute;

import com.talvaria.mes.apps.exceptiondashboard.ifc.filter.EnumPRCFilterType;
import com.talvaria.mes.apps.exceptiondashboard.ifc.filter.FilterType;

/**
 * Interface for filter attributes, to be implemented by the
 * filters used for the dashboard table.
 * <p>Defines methods for PRC filter types as
 * well as for SQL filter.
 */
public interface IFilterAttribute {

   /**
    * @return The name of the filter.
    */
   public String getName();

   /**
    * @return The display name to be displayed for the filter.
    */
   public String getDisplayName();

   /**
    * @return The filter type of the filter.
    */
   public FilterType getFilterType();

   /**
    * @return The constant descriptor of the entry for 
    *         <tt>WHERE</tt> condition of an SQL
    */
   public String getWhereConditionConstant();

   /**
    * Creates the <tt>WHERE</tt> condition of an SQL 
    * statement from the filter values of of this filter.
    * If there is not filter value available, the method
    * {@link #hasFilterValues()} needs to return <code>false</code>.
    *
    * @return A string representation the part 
    *         of the <tt>WHERE</tt> condition of an SQL 
    *         statement which is derived from the internal
    *         filter values.<br> 
    *         <code>null</code> in case no or undefined values are given.
    */
   public String getWhereCondition();

   /**
    * @return <code>true</code> if <code>this</code> filter has filter values, <code>false</code> otherwise.
    */
   public boolean hasFilterValues();

   /**
    * {@inheritDoc}
    * 
    * @see java.lang.Object#equals(java.lang.Object)
    */
   @Override
   public boolean equals(Object object);

   /**
    * {@inheritDoc}
    * 
    * @see java.lang.Object#hashCode()
    */
   @Override
   public int hashCode();

   /**
    * Sets the PRC filter type of the filter.
    *
    * @param type The PRC filter type.
    */
   public void setType(EnumPRCFilterType type);

}
