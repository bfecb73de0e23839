package com.talvaria.mes.apps.recipeeditor.ifc.celleditors.propertytype;

import com.talvaria.mes.apps.recipeeditor.ifc.frame.AbstractSFCEditorResources;
import com.talvaria.mes.clientfw.docking.ifc.editor.MESAbstractEditorResources;

import javax.swing.ImageIcon;

/**
 * Singleton holding this editor's icons and resources. The private constructor means INSTANCE is
 * the only instance.
 */
public class MESEquipmentPropertyTypeSelectionEditorResources extends AbstractSFCEditorResources {

    private static final MESAbstractEditorResources INSTANCE = new MESEquipmentPropertyTypeSelectionEditorResources();

    private MESEquipmentPropertyTypeSelectionEditorResources() {} // prevent instantiation

    public static MESAbstractEditorResources getInstance() {
        return INSTANCE;
    }

    /**
     * @param name
     *            icon name
     * @param mustExist
     *            indicator whether the icon must exist
     * @return the image
     * @deprecated use {@link MESAbstractEditorResources#getImageIcon(String, boolean)} instead
     */
    @Deprecated
    public static ImageIcon getImage(final String name, final boolean mustExist) {
        // Delegates to the singleton's instance method.
        return INSTANCE.getImageIcon(name, mustExist);
    }

}
