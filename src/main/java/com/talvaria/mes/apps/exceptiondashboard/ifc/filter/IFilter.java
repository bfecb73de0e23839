package com.talvaria.mes.apps.exceptiondashboard.ifc.filter;

import com.talvaria.mes.apps.exceptiondashboard.ifc.filter.attribute.IFilterAttribute;

import java.util.List;

/**
 * This is the interface representing a filter for all views of the PRC. A filter
 * consists out of a collection of {@link IFilterAttribute}s like planned
 * start/end time, amount to produce etc.
 */
public interface IFilter
{

    /** @return type of the filter. */
    FilterType getType();

    /**
     * @return the filter attributes, i.e. the concrete filter conditions. Never
     *         <code>null</code>, but may be empty if the filter has no filter
     *         conditions. The returned list is not modifiable.
     */
    List<IFilterAttribute> getFilterAttributes();

    /** @return the filter attribute with the given name, or <code>null</code>. */
    IFilterAttribute getFilterAttribute(final String name);

    /**
     * At a certain time clients may want to change a single filter attribute. So
     * updating the already stored filter attribute is convenient for them.
     * 
     * @param filterAttribute
     *            the filter attribute object which shall be added to or updated
     *            in the list of already set filter attributes.
     * @param remove
     *            if <code>filterAttribute</code> shall be removed from the list
     *            of already set filter attributes
     * @return A new filter object if the filter was changed (new object or
     *         removed object), otherwise the current filter.
     */
    IFilter updateFilterAttribute(IFilterAttribute filterAttribute, boolean remove);

    /**
     * @return <code>true</code> if this filter has filter attributes where
     *         corresponding filter values are present, <code>false</code>
     *         otherwise.
     */
    boolean hasFilterAttributes();

    /**
     * This method constructs a complete where condition for filtering the data
     * for a certain view. This includes the "standard" where condition
     * (fixed condition for the view) and the where conditions of the filter
     * attributes.
     * 
     * @return a SQL-92 WHERE condition without the WHERE keyword.
     */
    String getCompleteWhereCondition();

}
