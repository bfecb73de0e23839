package com.talvaria.mes.clientfw.commons.ifc.layout;

import javax.swing.JPopupMenu;

/**
 * Component orientation aware popup menu.
 * <p/>
 * The component orientation of the popup menu is adapted before its visibility changes.
 * </p>
 */
public class ComponentOrientationAwarePopupMenu extends JPopupMenu {

    private static final long serialVersionUID = -5681655910863610911L;

    /** See {@link JPopupMenu#JPopupMenu()} **/
    public ComponentOrientationAwarePopupMenu() {
        // A null label gives a popup menu without a title.
        this(null);
    }

    /** See {@link JPopupMenu#JPopupMenu(String)} **/
    public ComponentOrientationAwarePopupMenu(String label) {
        super(label);
    }

    @Override
    public void setVisible(boolean visible) {
        // Adapted before every visibility change so items added since the last display are
        // handled; it throws if the adapter was not started.
        AWTComponentOrientationAdapter.adaptContainer(this);
        super.setVisible(visible);
    }
}
