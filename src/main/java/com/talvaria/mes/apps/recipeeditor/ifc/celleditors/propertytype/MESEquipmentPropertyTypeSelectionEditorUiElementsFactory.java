package com.talvaria.mes.apps.recipeeditor.ifc.celleditors.propertytype;

import com.talvaria.mes.clientfw.docking.ifc.editor.MESAbstractEditorFactory;

import javax.swing.AbstractButton;

/**
 * Static icon helpers bound to this editor's resources. The class is never instantiated.
 */
public class MESEquipmentPropertyTypeSelectionEditorUiElementsFactory {

    private MESEquipmentPropertyTypeSelectionEditorUiElementsFactory() {} // prevent instantiation

    /**
     * Setup Button Icons/labels
     *
     * @param button
     *            Button for which the icon should be set
     * @param iconName
     *            normal icon name
     * @param toggledIconName
     *            icon name for toggled behavior
     * @param toolTipText
     *            tooltip (may be null).
     * @param configureSize
     *            configure button size according to window settings
     * @param ignoreFocus
     *            indicator whether the button should request focus if it gets clicked
     * @param deleteText
     *            indicator to determine whether the text of the button should be deleted if an icon is set (true: text will be deleted)
     * @return Indicator if icon could be set
     */
    public static boolean setButtonIcon(final AbstractButton button, final String iconName, final String toggledIconName, final String toolTipText, final boolean configureSize, final boolean ignoreFocus, final boolean deleteText) {
        // The resources argument is always this editor's singleton, so icon names are resolved
        // against its icon set only.
        return MESAbstractEditorFactory.setButtonIcon(button, MESEquipmentPropertyTypeSelectionEditorResources.getInstance(), iconName, toggledIconName, toolTipText, configureSize, ignoreFocus, deleteText);
    }

    /**
     * Returns the icon name for a toggled icon
     *
     * @param iconName
     *            the name of the base-icon
     * @return the associated icon name
     */
    public static String getToggledIconName(final String iconName) {
        // Delegates without change. The result is used as the toggled icon name passed to
        // setButtonIcon.
        return MESAbstractEditorFactory.getToggledIconName(iconName);
    }
}
