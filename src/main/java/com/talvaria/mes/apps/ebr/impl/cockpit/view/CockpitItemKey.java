package com.talvaria.mes.apps.ebr.impl.cockpit.view;

/**
 * Key for CockpitItem.
 *
 */
public class CockpitItemKey {
    /**
     * Immutable. equals and hashCode are not overridden, so two keys with equal indices are not
     * equal as map keys or under equals; compare the indices instead.
     */
    private final int groupIndex;
    private final int itemIndex;

    /**
     * private constructor CockpitItemKey.
     * 
     * @param aGroupIndex
     * @param aItemIndex
     */
    private CockpitItemKey(final int aGroupIndex, final int aItemIndex) {
        this.groupIndex = aGroupIndex;
        this.itemIndex = aItemIndex;
    }

    /** GroupIndex. */
    public int getGroupIndex() {
        return this.groupIndex;
    }
    
    /** ItemIndex. */
    public int getItemIndex() {
        return this.itemIndex;
    }
    

    /** Create new CockpitItemKey. */
    public static CockpitItemKey create(final int groupIndex, final int itemIndex) {
        return new CockpitItemKey(groupIndex, itemIndex);
    }

    /** toString. */
    @Override
    public String toString() {
        return String.format("CockpitItemKey [Group.Item]: [%s.%s]", Integer.valueOf(this.groupIndex), Integer.valueOf(this.itemIndex));
    }

    /** used to create name of panel, same as "CockpitProcedurePanel0.0" */
    public String getPanelName(final String prefix) {
        // Example: prefix "CockpitProcedurePanel", group 0 and item 3 give
        // "CockpitProcedurePanel0.3". The dot keeps group 1 item 12 and group 11 item 2 apart.
        return prefix + this.groupIndex + "." + this.itemIndex;
    }
}
