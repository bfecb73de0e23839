// Stand-in for com.datasweep.compatibility.client.Filter (host platform client API, not served): plain, only the members the project calls.
package com.datasweep.compatibility.client;

public interface Filter {

    @SuppressWarnings("rawtypes")
    default java.util.Vector exec() throws DatasweepException {
        return new java.util.Vector();
    }

    default String getObjectIdentifier() {
        return null;
    }

    default void addSearchBy(short searchBy, short operation, Object value) {
    }

    @SuppressWarnings("rawtypes")
    default java.util.Vector getArrayData(String[] columnNames) throws DatasweepException {
        return new java.util.Vector();
    }

    default short getObjectType() {
        return 0;
    }

    default java.util.Vector<FilterSearchConstraint> getSearchBy() {
        return new java.util.Vector<>();
    }

    default java.util.Vector<FilterSearchConstraint> getSearchBy(short searchBy) {
        return new java.util.Vector<>();
    }

    default java.util.Vector<FilterSearchConstraint> getSearchBy(String name) {
        return new java.util.Vector<>();
    }

    default java.util.Vector<FilterSearchConstraint> getConstraint(String name) {
        return new java.util.Vector<>();
    }

        default void removeSearchBy(FilterSearchConstraint constraint) {
    }

    default void addSearchBy(short searchBy, short operation, short subFilterAttribute, Filter subFilter) {
    }

    default void setMaxRows(int maxRows) {
    }

    default int getMaxRows() {
        return 0;
    }

    default void addOrderBy(short orderBy, short sortOrder) {
    }

    default java.util.Vector<FilterSortConstraint> getOrderBy() {
        return new java.util.Vector<>();
    }

    /**
     * Always 0 in this stub, whatever constraints were added. The platform returns the number of
     * objects that match the filter.
     */
    default long getCount() throws DatasweepException {
        return 0L;
    }

    default com.datasweep.compatibility.manager.ServerImpl getServer() {
        return null;
    }

    default void setDistinctOnly(Boolean distinctOnly) {
    }

    default FilterSearchConstraint addSearchBy(String attributeIdentifier, short attribute, short operation, Object value) {
        return new FilterSearchConstraint(attributeIdentifier, attribute, operation, value);
    }

    default void addSearchForSubFilter(short searchBy, short operation, short subFilterAttribute, Filter subFilter) {
    }

    default void addSearchForSubFilter(String attributeIdentifier, short attribute, short operation,
            String subAttributeIdentifier, short subAttribute, Filter subFilter) {
    }

    default FilterSortConstraint addOrderBy(String attributeIdentifier, short orderBy, short sortOrder) {
        return new FilterSortConstraint(attributeIdentifier, orderBy, sortOrder);
    }
}
