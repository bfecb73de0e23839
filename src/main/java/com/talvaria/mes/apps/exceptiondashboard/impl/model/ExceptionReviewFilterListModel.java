package com.talvaria.mes.apps.exceptiondashboard.impl.model;

import com.talvaria.mes.apps.exceptiondashboard.impl.filter.IMESPRCFilter;

import java.util.Collections;
import java.util.List;

/**
 * The business model for exception review filter.
 */
class ExceptionReviewFilterListModel {

    /** the attached filters */
    private List<IMESPRCFilter> filters = null;

    /**
     * Get the filters associated with these filter list
     * @return the filter list
     */
    public List<IMESPRCFilter> getFilters() {
        // Read-only view over the held list, so later add and remove calls still show through.
        // This throws if setFilters has not been called yet.
        return Collections.unmodifiableList(filters);
    }

    /**
     * Define the new filter list
     * @param theFilters the new filter list
     */
    public void setFilters(List<IMESPRCFilter> theFilters) {
        // Keeps the reference without a copy, so add and remove change the caller's list, which
        // must therefore be modifiable.
        this.filters = theFilters;
    }

    /**
     * Remove the given filter from the filter list
     * @param filter the filter to be removed
     */
    public void removeFilter(IMESPRCFilter filter) {
        // Removes the first equal entry; a filter not in the list is ignored.
        filters.remove(filter);
    }

    /**
     * Add the given filter to the filter list of these filter lists
     * @param filter the filter to add
     */
    public void addFilter(IMESPRCFilter filter) {
        // add if only not exists
        if (!filters.contains(filter)) {
            filters.add(filter);
        }
    }

}
