/*
 * Provides the editor's window menu, configured with the Recipe Designer resources and the default
 * layout key of the active perspective. The nested factory method creates the menu, stores it
 * through the base class and then marks the current perspective's action as selected. One helper
 * resolves the current perspective and falls back to the manager's initial perspective when none
 * is current. Both the constructor and the factory use that helper.
 */
package com.talvaria.mes.apps.recipeeditor.impl.frame.factory;

import com.talvaria.mes.apps.recipeeditor.impl.frame.action.SFCEditorPerspectiveAction;
import com.talvaria.mes.apps.recipeeditor.impl.frame.action.SFCEditorResources;
import com.talvaria.mes.apps.recipeeditor.impl.frame.perspective.RDPerspective;
import com.talvaria.mes.apps.recipeeditor.impl.frame.ui.RDEditorInstance;
import com.talvaria.mes.clientfw.docking.ifc.MESAbstractEditorWindowMenu;
import com.talvaria.mes.clientfw.docking.ifc.action.MESAbstractEditorAction;
import com.talvaria.mes.clientfw.docking.ifc.editor.MESAbstractEditorInstance;
import com.talvaria.mes.clientfw.docking.ifc.perspective.IMESPerspective;
import com.talvaria.mes.clientfw.docking.ifc.perspective.MESAbstractPerspectiveManager;

import java.awt.Component;
import java.util.ArrayList;
import java.util.List;

import org.w3c.dom.Node;

/**
 * The window menu for the editor.
 */
public class SFCEditorWindowMenu extends MESAbstractEditorWindowMenu {

    /** belongs to interface Serializable */
    private static final long serialVersionUID = 1L;

    /**
     * Constructor. Creates an instance of SFCEditorWindowMenu.
     * 
     * @param theEditor the parent editor
     */
    public SFCEditorWindowMenu(final RDEditorInstance theEditor) {
        super(theEditor, SFCEditorResources.getInstance(), getDefaultLayoutSettingsKey(theEditor));
    }

    /**
     * Static because its result is an argument to the superclass constructor and is computed
     * before any instance state exists.
     */
    private static String getDefaultLayoutSettingsKey(final RDEditorInstance theEditor) {
        return getCurrentPerspective(theEditor).getDefaultLayoutSettingsKey();
    }

    /**
     * Perspectives from the manager are cast to RDPerspective, so the manager is expected to hold
     * only Recipe Designer perspectives. The initial perspective is returned when no current one
     * is set.
     */
    private static RDPerspective getCurrentPerspective(final MESAbstractEditorInstance editor) {
        MESAbstractPerspectiveManager perspectiveManager = editor.getPerspectiveManager();
        IMESPerspective currentPerspective = perspectiveManager.getCurrentPerspective();
        if (currentPerspective != null) {
            return (RDPerspective) currentPerspective;
        }
        return (RDPerspective) perspectiveManager.getInitialPerspective();
    }

    /**
     * Return the action names for perspectives. 
     * @return the perspective action names
     */
    @SuppressWarnings({ "unchecked", "rawtypes" })
    protected String[] getPerspectiveActionNames() {
        // One action name per perspective, in the order the manager returns them; with three
        // perspectives the array holds three names.
        final List<String> aActionNames = new ArrayList<String>();
        final List<IMESPerspective> aPerspectives =
                (List<IMESPerspective>) this.getEditor().getPerspectiveManager().getAllPerspectives();
        for (final IMESPerspective aP : aPerspectives) {
            aActionNames.add(SFCEditorPerspectiveAction.getActionName(aP));
        }
        
        return aActionNames.toArray(new String[aActionNames.size()]);
    }

	// -- inner class ----------------------------------------------------------
    
    /**
     * Factory to create windows menus. 
     */
    public static class SFCWindowMenuFactoryMethod extends MESAbstractWindowMenuFactoryMethod {

        public SFCWindowMenuFactoryMethod(final RDEditorInstance theEditor) {
            super(theEditor);
        }
        
        /** Creates the window menu and selects the action of the current perspective.
         * 
         * @param aConfiguration XML configuration data
         * @return the menu
         */
        public Component createInstance(final Node aConfiguration) {
            // A new menu is built on every call, from the editor held by the base factory method.
            SFCEditorWindowMenu windowsMenu = new SFCEditorWindowMenu((RDEditorInstance) editor);
            storeMenu(windowsMenu);
            selectCurrentPerspectiveAction();
            return windowsMenu;
        }

        /**
         * Returns without change when no perspective can be resolved. It also does nothing when
         * the kit has no action under the computed name, so a perspective without a registered
         * action leaves nothing selected.
         */
        private void selectCurrentPerspectiveAction() {
            RDPerspective currentPerspective = getCurrentPerspective(editor);
            if (currentPerspective == null) {
                return;
            }

            String currentPerspectiveActionName = SFCEditorPerspectiveAction.getActionName(currentPerspective);
            MESAbstractEditorAction aAction = editor.getKit().getAction(currentPerspectiveActionName);
            if (aAction != null) {
                aAction.setSelected(true);
            }
        }
        
    }

}
