package com.talvaria.mes.services.commons.ifc.changehistory;

/**
 * Interface for advanced UI and data handling of change history events. This allows to group a obtained
 * set of IDs and Types by the types. This is a helper for the following cases:
 *
 * <ul>
 *     <li>group the change events</li>
 *     <li>return the correct menu entry name.</li>
 *     <li>allow to limit the owners over the conditions, that a correct set of data can be retrieved</li>
 * </ul>
 */
public interface IMESChangeHistoryOwnerRefType {

    /**
     * Returns the refType of the owner.
     *
     * @return the owner ref type.
     */
    String getIdentifier();

    /**
     * Provides a where condition for retrieving maybe a set of owner, given the key and the owner type.
     *
     * @param ownerKey              the key of the owner.
     * @return  condition where clause to provide the additional filter for an owner type. A <code>null</code> values
     * means that no filter is needed.
     */
    String getWhereConditionForOwner(long ownerKey);
}
