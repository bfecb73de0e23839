package com.talvaria.mes.apps.recipeeditor.impl.frame.docking;

import com.jidesoft.action.DefaultDockableBarManager;
import com.jidesoft.action.DockableBarManager;
import com.jidesoft.action.DockableBarPopupMenuCustomizer;
import com.talvaria.mes.apps.recipeeditor.impl.frame.dialog.RDThirdPartyAdapter;

import java.awt.Component;
import java.awt.Container;
import java.util.Optional;

import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;
import javax.swing.MenuElement;
import javax.swing.RootPaneContainer;

/**
 * Adds localization support to a default dockable bar manager.
 */
@SuppressWarnings("serial")
class SFCDefaultDockableBarManager extends DefaultDockableBarManager {

    /**
     * Creates an instance.
     * 
     * @param rootPaneContainer
     *            the root pane container
     * @param contentContainer
     *            the content container
     */
    public SFCDefaultDockableBarManager(RootPaneContainer rootPaneContainer, Container contentContainer) {
        super(rootPaneContainer, contentContainer);
        // Installing the customizer in the constructor ensures that every popup shown by this
        // manager is localized.
        setDockableBarPopupMenuCustomizer(new SFCDockableBarPopupMenuCustomizer());
    }

    /**
     * Changes the menu item labels of the given pop-up menu, i.e. internationalizes them.
     * 
     * @param menu
     *            the pop-up menu to internationalize
     */
    public static void internationalizePopupMenu(JPopupMenu menu) {
        // Only direct sub-elements are visited, so items inside nested submenus are left
        // untouched. Items are looked up by component name, and an item without a resource string
        // keeps its text.
        for (MenuElement element : menu.getSubElements()) {
            if (element instanceof JMenuItem) {
                JMenuItem item = (JMenuItem) element;
                Optional<String> resourceString = RDThirdPartyAdapter.getResourceString(item.getName());
                if (resourceString.isPresent()) {
                    item.setText(resourceString.get());
                }
            }
        }
    }

    /**
     * Customizes the popup menu for the dockable bar manager.
     */
    private static class SFCDockableBarPopupMenuCustomizer implements DockableBarPopupMenuCustomizer {

        public void customizePopupMenu(JPopupMenu menu, DockableBarManager dockableBarManager, Component component) {
            // This delegates to the shared helper, which the docking manager's popup also uses.
            internationalizePopupMenu(menu);
        }

    }

}
