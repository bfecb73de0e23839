/*
 * Edits a station name in a recipe table cell by picking an equipment station object from a
 * universe explorer popup. The static traits object configures the shared
 * UniverseExplorerBasedCellEditor: it names the configuration list and the component, fetches a
 * localized popup title, turns a chosen object into the cell value and matches an existing value
 * back to its object.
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

public class MESUniverseBasedStationCellEditor extends UniverseExplorerBasedCellEditor {

    private static final long serialVersionUID = 1L;

    public static final String XML_CONFIG_NAME = "red_stationSelectionConfiguration";

    /**
     * One stateless instance shared by every editor; the cell value is the chosen object's
     * station_name property, a value is mandatory and a clear button is offered.
     */
    private static final IUniverseExplorerBasedCellEditorTraits<String> TRAITS = new IUniverseExplorerBasedCellEditorTraits<String>() {

        public static final String PROPERTY_NAME = "station_name";

        @Override
        public String convertUniverseObjectContentToValue(IUniverseObjectContent objectContent) {
            return (String) objectContent.getPropertyValue(PROPERTY_NAME);
        }

        @Override
        public String getComponentName() {
            return "StationSelector";
        }

        @Override
        public String getNameOfDsListContainingUniverseConfiguration() {
            return XML_CONFIG_NAME;
        }

        @Override
        public String getPopupTitle() {
            return I18nMessageUtility.getLocalizedMessage("ui_RecipeDesigner", "stationSelector_Title");
        }

        @Override
        public Pair<String, Predicate<IUniverseObjectContent>> getUniverseObjectTypeIdentifierAndContentMatcherForValue(String stationIdentifier) {
            // Selects objects of type equipmentStation whose station_name equals the given value;
            // Objects.equals means a null value matches only objects whose property is also null.
            Predicate<IUniverseObjectContent> predicate = item -> Objects.equals(item.getPropertyValue(PROPERTY_NAME), stationIdentifier);
            return new Pair<>("equipmentStation", predicate);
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

    public MESUniverseBasedStationCellEditor() {
        super(TRAITS);
    }

    @Override
    protected boolean isValueSet() {
        // Both null and the empty string count as not set.
        return !StringUtils.isEmpty((String) getCellEditorValue());
    }

    public static class MESUniverseBasedStationCellEditorFactory extends DefaultMESCellEditorFactory {
        public MESUniverseBasedStationCellEditorFactory() {
            super(MESUniverseBasedStationCellEditor.class);
        }
    }
}
