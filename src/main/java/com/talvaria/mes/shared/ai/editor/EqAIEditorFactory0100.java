package com.talvaria.mes.shared.ai.editor;

import com.talvaria.mes.apps.recipeeditor.ifc.celleditors.propertytype.MESEquipmentPropertyTypeSelectionEditorResources;
import com.talvaria.mes.clientfw.docking.ifc.editor.MESAbstractEditorFactory;
import com.talvaria.mes.clientfw.docking.ifc.editor.MESAbstractEditorKit;
import com.talvaria.mes.clientfw.docking.ifc.perspective.IMESPerspective;

import java.util.List;

import javax.swing.AbstractButton;
import javax.swing.ImageIcon;

/**
 * Class for editor initialization
 */
public class EqAIEditorFactory0100 extends MESAbstractEditorFactory {

    /**
     * Constructor
     * 
     * @param editorKit Editor kit
     */
    public EqAIEditorFactory0100(final MESAbstractEditorKit editorKit) {
        // The editor kit is handed to the base factory unchanged.
        super(editorKit);
    }

    /**
     * Set icon for a button or menu item with tooltip.
     * 
     * Additionally the key "name" for the button is set after calling the super method.
     * 
     * @param button Button
     * @param iconName Icon name
     * @param selectionIconName selection icon name
     * @param tooltip Tooltip text
     * @param enabled Flag for enability
     * @param enableTooltip Flag for enabling the tooltip
     * @param setBuddy Flag for setting the button as buddy
     * @return True > Icon loaded; False > error
     */
    public static boolean setButtonIcon(final AbstractButton button, final String iconName, final String selectionIconName,
        final String tooltip, final boolean enabled, final boolean enableTooltip, final boolean setBuddy) {
        // The main icon is always requested with the second argument true, and the selection icon
        // below with false.
        final ImageIcon imageIcon = MESEquipmentPropertyTypeSelectionEditorResources.getImage(iconName, true);

        ImageIcon selectionImageIcon = null;
        // The selection icon is optional: a null name leaves it null for the overload.
        if (selectionIconName != null) {
            selectionImageIcon = MESEquipmentPropertyTypeSelectionEditorResources.getImage(selectionIconName, false);
        }

        final boolean ret = setButtonIcon(button, imageIcon, selectionImageIcon, tooltip, enabled, enableTooltip, setBuddy);
        // The name is set after the overload and even when ret is false, so the button always ends
        // up named after iconName.
        button.setName(iconName);
        return ret;
    }

    /**
     * Returns null, not an empty list, for every perspective id, so callers must handle null.
     */
    protected List<? extends IMESPerspective> getPerspectives(final String perspectiveId) {
        // left empty on purpose
        return null;
    }

}
