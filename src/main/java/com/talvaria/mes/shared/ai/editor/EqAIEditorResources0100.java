package com.talvaria.mes.shared.ai.editor;

import com.talvaria.mes.apps.recipeeditor.ifc.celleditors.propertytype.MESEquipmentPropertyTypeSelectionEditorMessages;
import com.talvaria.mes.apps.recipeeditor.ifc.factory.SingletonProviderRecipeDesigner;
import com.talvaria.mes.clientfw.docking.ifc.editor.MESAbstractEditorResources;
import com.talvaria.mes.clientfw.grapheditor.ifc.util.IImageSupport;
import com.talvaria.mes.commons.base.ifc.objectlock.PharmaSuiteClientType;

import javax.swing.ImageIcon;

/**
 * Form and picture entries for MESEquipmentPropertyTypeSelectionEditor0100.
 */
@Deprecated
public class EqAIEditorResources0100 extends MESAbstractEditorResources {

    private static final String CONFIG_PREFIX_UI = "Form/RecipeDesigner/";
    private static final String LAST_JIDE_LAYOUT_PREFIX = "red_JideLayoutSettings";
    private static final String USER_JIDE_LAYOUT_PREFIX = "red_UserLayoutJideSettings";

    /**
     * Fetched once when the class loads and reused for every later image lookup.
     */
    private static IImageSupport imgSupport = SingletonProviderRecipeDesigner.getImageSupport();
    /**
     * Exposed through the base type, so callers see only the MESAbstractEditorResources API.
     */
    private static final MESAbstractEditorResources INSTANCE = new EqAIEditorResources0100();

    /**
     * Initialize IMESEditorResources
     * 
     */
    private EqAIEditorResources0100() {
        // Messages come from the property type selection editor message pack; the prefix selects
        // the form configuration path, the client type the stored last and user layouts.
        super(MESEquipmentPropertyTypeSelectionEditorMessages.getInstance(), CONFIG_PREFIX_UI, PharmaSuiteClientType.RECIPE_DESIGNER);
    }

    /**
     * @return EditorResources for EQM/AP Editor
     */
    public static MESAbstractEditorResources getInstance() {
        return INSTANCE;
    }

    /**
     * Retrieves the image from the recipe editor image support.
     * 
     * @param pictureName Picture to retrieve
     * @param high True: high resolution image, lower one else
     * @return image icon
     */
    @Override
    public ImageIcon getImageIcon(final String pictureName, final boolean high) {
        // All image lookups, including the static wrapper below, go through the image support
        // fetched at class load.
        return imgSupport.getImage(pictureName, high);
    }

    /**
     * static wrapper for simple image access
     * 
     * @param pictureName Picture to retrieve
     * @param high True: high resolution image, lower one else
     * @return image icon
     */
    public static ImageIcon getImage(final String pictureName, final boolean high) {
        // Routes through the singleton, so static callers and instance callers get the same
        // images.
        return INSTANCE.getImageIcon(pictureName, high);
    }
}
