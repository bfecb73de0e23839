package com.talvaria.mes.apps.masterdata.impl.frame;

import com.talvaria.mes.apps.masterdata.ifc.frame.editor.MDTEditorResources;
import com.talvaria.mes.apps.masterdata.impl.frame.editor.MDTEditorInstance;
import com.talvaria.mes.clientfw.docking.ifc.MESAbstractEditorWindowMenu;

import java.awt.Component;

import org.w3c.dom.Node;

/**
 * Window menu of the master data editor. It offers the perspective actions and uses the
 * mdt_defaultLayoutSettings layout key.
 */
public class MDTEditorWindowMenu extends MESAbstractEditorWindowMenu {
    /**
     * UID
     */
    private static final long serialVersionUID = 1L;

    // Inner Classes
    // ====================================================================
    /**
     * Class to create instance of Window menu via configuration
     */
    public static class MDTWindowMenuFactoryMethod extends MESAbstractWindowMenuFactoryMethod {
        /**
         * Constructor.
         * 
         * @param theEditor the editor instance
         */
        public MDTWindowMenuFactoryMethod(final MDTEditorInstance theEditor) {
            super(theEditor);
        }

        /**
         * Creates the window menu for the editor and stores it.
         */
        public Component createInstance(final Node configuration) {
            // Each call builds a new menu and registers it through storeMenu. The configuration
            // node is not read.
            MDTEditorWindowMenu menu = new MDTEditorWindowMenu((MDTEditorInstance) this.editor);
            storeMenu(menu);
            return menu;
        }
    }

    // Methods
    // ====================================================================
    /**
     * Constructor.
     * @param theEditor the editor instance
     */
    public MDTEditorWindowMenu(MDTEditorInstance theEditor) {
        super(theEditor, MDTEditorResources.getInstance(), "mdt_defaultLayoutSettings");
    }

	@Override
	protected String[] getPerspectiveActionNames() {
		// Perspective action names offered by this menu. A new perspective needs its action name
		// added here.
		return new String[] {"equipmentPerspective", "eqmMassdataPerspective", "workcenterPerspective"};
	}

}
