/*
 * Lists the kinds of owner a change-history row can point to, and builds the SQL condition that
 * picks one owner's rows by key and type string.
 */
package com.talvaria.mes.services.s88equipment.impl.history;

import com.talvaria.mes.services.commons.ifc.changehistory.IMESChangeHistoryOwnerRefType;

public enum EqmChangeHistoryOwnerRefType implements IMESChangeHistoryOwnerRefType {
    REF_TYPE_ENTITY("Entity"),
    REF_TYPE_CLASS("Class"),
    REF_TYPE_STATUS_GRAPH("StatusGraph");

    /**
     * Both placeholders are filled by String.format: a numeric key without quotes and the type
     * string inside single quotes.
     */
    private static final String WHERE_COND_REF_OBJECT = " AT_X_S88EqmChangeHistory.X_refKey_I = %s AND "
            + "AT_X_S88EqmChangeHistory.X_refType_S= '%s' ";

    private final String refType;

    EqmChangeHistoryOwnerRefType(String theRefString) {
        refType = theRefString;
    }

    @Override
    public String getIdentifier() {
        return refType;
    }

    @Override
    public String getWhereConditionForOwner(final long ownerKey) {
        // For example, key 42 with REF_TYPE_CLASS gives " AT_X_S88EqmChangeHistory.X_refKey_I = 42
        // AND AT_X_S88EqmChangeHistory.X_refType_S= 'Class' ".
        return String.format(WHERE_COND_REF_OBJECT, ownerKey, refType);
    }
}
