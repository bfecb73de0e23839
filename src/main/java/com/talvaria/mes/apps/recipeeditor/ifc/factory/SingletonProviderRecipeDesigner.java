package com.talvaria.mes.apps.recipeeditor.ifc.factory;

import com.talvaria.mes.apps.recipeeditor.ifc.frame.dialog.ISFCEditorDialogs;
import com.talvaria.mes.apps.recipeeditor.ifc.frame.util.focus.IWorkAreaFocusManager;
import com.talvaria.mes.clientfw.grapheditor.ifc.factory.SingletonProviderGraphEditor;
import com.talvaria.mes.clientfw.grapheditor.ifc.model.sfc.persistence.IActivitySetTranslator;
import com.talvaria.mes.clientfw.grapheditor.ifc.model.sfc.persistence.ICompactSFCGraphModelTranslator;
import com.talvaria.mes.commons.base.ifc.utility.ObjectFactory;

/**
 * Only static accessors; the private constructor keeps it from being instantiated.
 */
public class SingletonProviderRecipeDesigner extends SingletonProviderGraphEditor {

    /**
     * Retrieves the singleton instance of the {@link ISFCEditorDialogs}.
     *
     * @return ISFCEditorDialogs The singleton instance of the {@link ISFCEditorDialogs}.
     */
    public static ISFCEditorDialogs getDialogSupport() {
        // Assumes the object registered in the ObjectFactory for this interface implements it.
        return ObjectFactory.getInstance().getSingletonInstance(ISFCEditorDialogs.class);
    }

    /**
     * Returns the singleton-instance of the {@link IActivitySetTranslator}
     *
     * @return The instance
     */
    public static IActivitySetTranslator getActivitySetTranslator() {
        return ObjectFactory.getInstance().getSingletonInstance(IActivitySetTranslator.class);
    }

    /**
     * Returns the singleton-instance of the {@link ICompactSFCGraphModelTranslator}
     *
     * @return The instance
     */
    public static ICompactSFCGraphModelTranslator getCompactSFCGraphModelTranslator() {
        return ObjectFactory.getInstance().getSingletonInstance(ICompactSFCGraphModelTranslator.class);
    }

    /**
     * Returns the singleton instance of the {@link IWorkAreaFocusManager}
     * @return The instance
     */
    public static IWorkAreaFocusManager getWorkAreaFocusManager() {
        // The same singleton is returned to every caller, so the focus state it holds is shared
        // across editors.
        return ObjectFactory.getInstance().getSingletonInstance(IWorkAreaFocusManager.class);
    }

    /**
     * Private so the class is reached only through its static methods. Static accessors such as
     * getImageSupport are inherited from SingletonProviderGraphEditor.
     */
    private SingletonProviderRecipeDesigner() {
        super();
    }
}
