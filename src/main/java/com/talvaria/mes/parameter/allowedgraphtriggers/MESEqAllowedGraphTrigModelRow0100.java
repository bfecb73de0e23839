/*
 * Holds one row of a trigger table: an allowed flag, a trigger identifier, the display names
 * gathered for it, and a flag that swaps in a warning icon. Callers build a row, add display
 * names, may sort them, and then read the joined names for a cell and for a tooltip. Empty and
 * repeated names are dropped as they are added. Both icons are built once, when the class is
 * initialized. The blank icon has the same 12-pixel size as the warning icon, so every row hands
 * back an icon of equal size.
 */
package com.talvaria.mes.parameter.allowedgraphtriggers;

import com.talvaria.mes.commons.base.ifc.services.PCContext;
import com.talvaria.mes.commons.base.ifc.utility.StringUtilsEx;

import java.awt.Image;
import java.awt.image.BufferedImage;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.swing.Icon;
import javax.swing.ImageIcon;

import org.apache.commons.lang3.StringUtils;

public class MESEqAllowedGraphTrigModelRow0100 {

    private boolean allowed = false;
    private boolean notAvailableInAllGraphs = false;
    private String triggerIdentifier;
    /**
     * Kept in the order names arrive until sortDisplayNames runs; both the cell text and the
     * tooltip are joined from this list.
     */
    private List<String> triggerDisplayNames = new ArrayList<String>();

    public MESEqAllowedGraphTrigModelRow0100() {
    }

    public MESEqAllowedGraphTrigModelRow0100(boolean allowed, String triggerIdentifier, String triggerDisplayName) {
        this.allowed = allowed;
        this.triggerIdentifier = triggerIdentifier;
        // An empty or null name is skipped, so a row built without a display name starts with an
        // empty list.
        if (!StringUtils.isEmpty(triggerDisplayName)) {
            triggerDisplayNames.add(triggerDisplayName);
        }
    }

    public boolean getAllowed() {
        return allowed;
    }

    public boolean getNotAvailableInAllGraphs() {
        return notAvailableInAllGraphs;
    }

    public Icon getNotAvailableInAllGraphsAsIcon() {
        if (notAvailableInAllGraphs) {
            return TRIGGER_NOT_AVAILABLE_IN_ALL_GRAPHS_WARNING_ICON;
        } else {
            return DUMMY_ICON;
        }
    }

    public String getName() {
        return triggerIdentifier;
    }

    public String getLocalizedName() {
        return StringUtilsEx.buildSeparatedListForUI(triggerDisplayNames, 3, "\n");
    }

    public String getLocalizedToolTip() {
        return StringUtilsEx.buildMultilineToolTip(
                StringUtilsEx.buildSeparatedListForUI(
                        triggerDisplayNames, 10, StringUtilsEx.LINE_SEPERATOR_MULTILINE_TOOLTIP));
    }

    public void setAllowed(boolean allowedValue) {
        allowed = allowedValue;
    }

    public void setNotAvailableInAllGraphs(boolean notAvailableInAllGraphsValue) {
        notAvailableInAllGraphs = notAvailableInAllGraphsValue;
    }

    public void addDisplayName(String displayName) {
        // The contains check keeps each name once. It is a linear scan, so adding n names costs
        // O(n²) comparisons.
        if (!StringUtils.isEmpty(displayName) && !triggerDisplayNames.contains(displayName)) {
            triggerDisplayNames.add(displayName);
        }
    }

    public void sortDisplayNames() {
        Collections.sort(triggerDisplayNames);
    }

    @Override
    public String toString() {
        // Falls back to the identifier when the joined display text is null or empty.
        return StringUtils.defaultIfEmpty(getLocalizedName().toString(), getName());
    }

    private static Icon createTransparentIcon(int width, int height) {
        return new ImageIcon(createTransparentImage(width, height));
    }

    private static BufferedImage createTransparentImage(int width, int height) {
        // A new TYPE_INT_ARGB image starts with every pixel zero, which is fully transparent.
        return new BufferedImage(width, height, BufferedImage.TYPE_INT_ARGB);
    }

    protected static ImageIcon getScaledIcon(String iconName, int size) {
        return getScaledIcon(getIcon(iconName), size);
    }

    protected static ImageIcon getIcon(String iconName) {
        return PCContext.getFunctions().getImage(iconName, true);
    }

    private static ImageIcon getScaledIcon(ImageIcon icon, int size) {
        if (icon != null) {
            // Scaling runs only when either side differs from size. A null icon from the lookup
            // passes through as null, so the warning icon can end up null.
            if (icon.getIconWidth() != size || icon.getIconHeight() != size) {
                icon = new ImageIcon(icon.getImage().getScaledInstance(size, size, Image.SCALE_SMOOTH));
            }
        }

        return icon;
    }

    private static final int ICON_SIZE = 12;
    private static final Icon DUMMY_ICON = createTransparentIcon(ICON_SIZE, ICON_SIZE);
    private static final Icon TRIGGER_NOT_AVAILABLE_IN_ALL_GRAPHS_WARNING_ICON = getScaledIcon("TriggerNotAvailableInAllGraphsWarning_Icon", ICON_SIZE);
}
