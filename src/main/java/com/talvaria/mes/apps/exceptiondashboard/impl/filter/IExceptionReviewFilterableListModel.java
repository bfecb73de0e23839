/*
 * List model contract for adding and removing table filters, switching whether they apply,
 * refreshing, and reporting whether any filter is set.
 */
package com.talvaria.mes.apps.exceptiondashboard.impl.filter;

import com.jidesoft.filter.Filter;

public interface IExceptionReviewFilterableListModel {

    public void addFilter(Filter filter);

    public void removeFilter(Filter filter);

    public void setFiltersApplied(boolean filtersApplied);

    public void refresh();

    public boolean hasFilter();
}
