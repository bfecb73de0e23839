/*
 * Immutable holder of display styling for one equipment proxy: the database key of its entity, a
 * subgroup ID, background and foreground colors and an icon name, all set once in the constructor
 * and only read afterwards.
 */
package com.talvaria.mes.apps.masterdata.impl.data.eqm;

import java.awt.Color;

public class BasicProxyStylingAttributes {

    private long entityKey;
    private String subGroupId;
    private Color backgroundColor;
    private Color foregroundColor;
    private String iconName;

    public BasicProxyStylingAttributes(long theDBKey, String theSubGroupId, Color theBackgroundColor,
            Color theForegroundColor, String theIconName) {
        entityKey = theDBKey;
        subGroupId = theSubGroupId;
        backgroundColor = theBackgroundColor;
        foregroundColor = theForegroundColor;
        iconName = theIconName;
    }

    /**
     * Exposes entityKey, the value passed in as theDBKey.
     */
    public long getDBKey() {
        return entityKey;
    }

    public String getSubGroupId() {
        return subGroupId;
    }

    public Color getBackgroundColor() {
        return backgroundColor;
    }

    public Color getForegroundColor() {
        return foregroundColor;
    }

    public String getIconName() {
        return iconName;
    }
}
