// Stand-in for com.datasweep.compatibility.client.ATRowFilter (host platform client API, not served): plain, only the members the project calls.
package com.datasweep.compatibility.client;

import java.util.Vector;

public class ATRowFilter implements Filter {

    private String atDefinitionName;
    private Server server;
    private int maxRows;
    private final Vector<Filter> orFilters = new Vector<>();

    public ATRowFilter(Server server) {
        this.server = server;
    }

    public ATRowFilter(String atDefinitionName, Server server) {
        this.atDefinitionName = atDefinitionName;
        this.server = server;
    }

    public ATRowFilter(Server server, String atDefinitionName) {
        this(atDefinitionName, server);
    }

    public String getATDefinitionName() {
        return atDefinitionName;
    }

    public com.datasweep.compatibility.manager.ServerImpl getServer() {
        return server instanceof com.datasweep.compatibility.manager.ServerImpl ? (com.datasweep.compatibility.manager.ServerImpl) server : null;
    }

    public int getMaxRows() {
        return maxRows;
    }

    public void setMaxRows(int maxRows) {
        this.maxRows = maxRows;
    }

    /**
     * Always 0 here, whatever the constraints, while the platform counts the matching rows.
     */
    public long getCount() throws DatasweepException {
        return 0L;
    }

    /**
     * Always an empty Vector here, so callers see no rows, while the platform runs the query on
     * the server.
     */
    public Vector<ATRow> exec() throws DatasweepException {
        return new Vector<>();
    }

    public Vector<Filter> getOrFilters() {
        return orFilters;
    }

    public void addOr(Filter filter) {
        orFilters.add(filter);
    }

    public void removeOr(Filter filter) {
        orFilters.remove(filter);
    }

    public void addOrderBy(short columnId, short direction) {
    }

    public void addOrderATColumnBy(String columnName, short direction) {
    }

    public FilterSortConstraint addOrderBy(String columnName, short dataType, short direction) {
        return new FilterSortConstraint(columnName, dataType, direction);
    }

    public FilterSearchConstraint addSearchBy(String attributeIdentifier, short attribute, short operation, Object value) {
        return new FilterSearchConstraint(attributeIdentifier, attribute, operation, value);
    }

    public void removeOrderBy(short columnId) {
    }

    public Filter duplicate() throws DatasweepException {
        return new ATRowFilter(atDefinitionName, server);
    }

    public void reset() {
        orFilters.clear();
    }

    /**
     * This and the other for... methods ignore their arguments and return the same filter, so no
     * constraint builds up; the platform adds each one as a condition.
     */
    public ATRowFilter forColumnNameEqualTo(String columnName, Object value) throws DatasweepException {
        return this;
    }

    public ATRowFilter forColumnNameNotEqualTo(String columnName, Object value) throws DatasweepException {
        return this;
    }

    public ATRowFilter forColumnNameContaining(String columnName, String value) {
        return this;
    }

    public ATRowFilter forColumnNameStartingWith(String columnName, String value) {
        return this;
    }

    public ATRowFilter forColumnNameGreaterThanOrEqualTo(String columnName, Object value) {
        return this;
    }

    public ATRowFilter forColumnNameLessThan(String columnName, Object value) {
        return this;
    }

    public ATRowFilter forCreatedTimeGreaterThanOrEqualTo(com.datasweep.compatibility.ui.Time value) {
        return this;
    }

    public void addSearchBy(String attributeName, short searchBy, short operation, Object value, short subFilterAttribute, Filter subFilter) {
    }

    public void addSearchForSubFilter(Object value, short searchBy, short operation, String subFilterAttributeName, short subFilterAttribute, Filter subFilter) {
    }

    public ATRowFilter forATRowKeyEqualTo(long key) {
        return this;
    }

    @SuppressWarnings("rawtypes")
    public Vector exec(boolean loadAll) {
        return new Vector<ATRow>();
    }

    public void addSearchATRowByColumn(String columnName, short operation, Object value) {
    }

    public ATRowFilter forATRowNameEqualTo(String name) {
        return this;
    }

    public ATRowFilter forColumnNameIn(String columnName, long[] values) throws DatasweepException {
        return this;
    }

    public ATRowFilter forColumnNameIn(String columnName, String[] values) throws DatasweepException {
        return this;
    }
}
