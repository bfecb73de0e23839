package com.talvaria.mes.clientfw.commons.ifc.layout;

import com.jidesoft.swing.JideMenu;

/**
 * Component orientation aware sub-menu.
 * <p/>
 * The component orientation of the popup menu is adapted before it is shown.
 * </p>
 */
public class ComponentOrientationAwareMenu extends JideMenu {
    private static final long serialVersionUID = -5681655910863610911L;

    /** See {@link JideMenu#JideMenu()} **/
    public ComponentOrientationAwareMenu() {
        super();
    }

    /** See {@link JideMenu#JideMenu(String)} **/
    public ComponentOrientationAwareMenu(String localizedMessage) {
        super(localizedMessage);
    }

    @Override
    public void setPopupMenuVisible(boolean visible) {
        // Runs on both show and hide; it throws if the adapter was never started. Already handled
        // popups are skipped cheaply.
        AWTComponentOrientationAdapter.adaptContainer(getPopupMenu());
        super.setPopupMenuVisible(visible);
    }
}
