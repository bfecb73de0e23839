/*
 * Lets a recipe table cell hold a work center name chosen from a universe explorer popup,
 * configuring the shared UniverseExplorerBasedCellEditor through a static traits object. The
 * traits name the configuration list and the component, fetch a localized popup title, read the
 * cell value from the chosen object's name property and locate the object again for an existing
 * value.
 */
package com.talvaria.mes.apps.recipeeditor.impl.celleditors;

import com.talvaria.mes.apps.recipeeditor.ifc.celleditors.IUniverseExplorerBasedCellEditorTraits;
import com.talvaria.mes.apps.recipeeditor.ifc.frame.dialog.universe.IUniverseObjectContent;
import com.talvaria.mes.clientfw.commons.ifc.grid.editor.DefaultMESCellEditorFactory;
import com.talvaria.mes.commons.base.ifc.i18n.I18nMessageUtility;
import com.talvaria.mes.commons.base.ifc.utility.Pair;

import java.util.Objects;
import java.util.function.Predicate;

import org.apache.commons.lang3.StringUtils;

public class MESUniverseBasedWorkcenterCellEditor extends UniverseExplorerBasedCellEditor {

    private static final long serialVersionUID = 1L;

    public static final String XML_CONFIG_NAME = "red_workcenterSelectionConfiguration";

    /**
     * Stateless and shared by all instances of this editor; a value is required and a clear button
     * is added.
     */
    private static final IUniverseExplorerBasedCellEditorTraits<String> TRAITS = new IUniverseExplorerBasedCellEditorTraits<String>() {

        public static final String PROPERTY_NAME = "name";

        @Override
        public String convertUniverseObjectContentToValue(IUniverseObjectContent objectContent) {
            return (String) objectContent.getPropertyValue(PROPERTY_NAME);
        }

        @Override
        public String getComponentName() {
            return "WorkcenterSelector";
        }

        @Override
        public String getNameOfDsListContainingUniverseConfiguration() {
            return XML_CONFIG_NAME;
        }

        @Override
        public String getPopupTitle() {
            return I18nMessageUtility.getLocalizedMessage("ui_RecipeDesigner", "workcenterSelector_Title");
        }

        @Override
        public Pair<String, Predicate<IUniverseObjectContent>> getUniverseObjectTypeIdentifierAndContentMatcherForValue(String workflowIdentifier) {
            // Matches objects of type equipmentWorkCenter whose name property equals the
            // parameter, comparing with Objects.equals so a null on either side causes no
            // exception.
            final Predicate<IUniverseObjectContent> predicate = item -> Objects.equals(item.getPropertyValue(PROPERTY_NAME), workflowIdentifier);
            return new Pair<>("equipmentWorkCenter", predicate);
        }

        @Override
        public boolean isValueMandatory() {
            return true;
        }

        @Override
        public boolean addClearButton() {
            return true;
        }

    };

    public MESUniverseBasedWorkcenterCellEditor() {
        super(TRAITS);
    }

    @Override
    protected boolean isValueSet() {
        // An empty string is treated the same as null, so a cleared cell counts as having no
        // value.
        return !StringUtils.isEmpty((String) getCellEditorValue());
    }

    public static class MESUniverseBasedWorkcenterCellEditorFactory extends DefaultMESCellEditorFactory {
        public MESUniverseBasedWorkcenterCellEditorFactory() {
            super(MESUniverseBasedWorkcenterCellEditor.class);
        }
    }
}
