package com.talvaria.mes.apps.recipeeditor.impl.celleditors;

import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.RecipeStructureType;
import com.talvaria.mes.apps.recipeeditor.impl.frame.dialog.universe.IUniverseListener;
import com.talvaria.mes.apps.recipeeditor.impl.frame.dialog.universe.IUniverseObjectType;
import com.talvaria.mes.apps.recipeeditor.impl.frame.dialog.universe.IUniverseTableModel;
import com.talvaria.mes.apps.recipeeditor.impl.frame.dialog.universe.ObjectDescriptor;
import com.talvaria.mes.apps.recipeeditor.impl.frame.model.universe.UniverseModel;
import com.talvaria.mes.apps.recipeeditor.impl.frame.model.universe.UniverseObjectTypesFactoryWithIdentifierFiltering;
import com.talvaria.mes.apps.recipeeditor.impl.frame.ui.explorer.UniverseExplorerPanel;
import com.talvaria.mes.commons.base.ifc.exceptions.MESRuntimeException;
import com.talvaria.mes.services.s88.ifc.HierarchyLevel;
import com.talvaria.mes.services.s88.ifc.bulkchange.IS88StructureCategory;

import java.util.HashMap;
import java.util.Map;

/**
 * S88Explorer showing baseline infos of S88 structures.
 */
public class BaselineExplorer extends UniverseExplorerPanel<IUniverseListener> {
    private static final long serialVersionUID = 1L;

    public static final String XML_CONFIG_NAME = "red_baselineSelectionConfiguration";


    /** One shared explorer instance per S88 structure category. */
    private static final Map<IS88StructureCategory, BaselineExplorer> EXPLORER_FOR_CATEGORY = new HashMap<>();


    /**
     * Set only by a double click and reset by clearSelectedObject; null means nothing has been
     * chosen. It is transient, so it is lost on serialization.
     */
    private transient ObjectDescriptor selectedObject = null;


    /**
     * Returns a baseline explorer instance that lists baseline infos of the S88 structures associated with the given S88 structure
     * category. Previously obtained explorer instances from this method are refreshed before returned to users of this method.
     *
     * @see #refresh()
     *
     * @param s88StructureCategory
     *            the category of S88 structures the explorer lists
     * @return a baseline explorer instance that lists baseline infos of the S88 structures associated with the given S88 structure
     *         category
     */
    public static BaselineExplorer getRefreshedExplorer(IS88StructureCategory s88StructureCategory) {
        // Lookup uses the category's equals and hashCode, so an equal category always gets the
        // same explorer, and a category that is not equal gets a new one.
        BaselineExplorer explorer = EXPLORER_FOR_CATEGORY.get(s88StructureCategory);

        // The first request for a category builds and caches the explorer. Later requests only
        // refresh it, so a selected object survives between uses until clearSelectedObject is
        // called.
        if (explorer == null) {
            UniverseModelForBaselineSelection universeModelForBaselineSelection =
                determineUniverseModelForS88StructureCategory(s88StructureCategory);

            explorer = new BaselineExplorer(RecipeStructureType.fromS88StructureCategory(s88StructureCategory),
                s88StructureCategory.getRootLevel(), universeModelForBaselineSelection);

            EXPLORER_FOR_CATEGORY.put(s88StructureCategory, explorer);
        } else {
            explorer.refresh();
        }

        return explorer;
    }

    /**
     * Derives the name part that filters object types from the XML_CONFIG_NAME configuration.
     * Master recipes are split by processing type. Building blocks use the camel-case name of
     * their root level. Any other combination throws MESRuntimeException, so a new structure type,
     * processing type or level needs its own case here.
     */
    private static UniverseModelForBaselineSelection determineUniverseModelForS88StructureCategory(IS88StructureCategory category) {
        String specificNamePart;

        switch (category.getStructureType()) {
        case MASTER_RECIPE:
            switch (category.getProcessingType()) {
            case BATCH:
                specificNamePart = "MasterRecipeBatch";
                break;
            case WORKFLOW:
                specificNamePart = "MasterWorkflow";
                break;
            default:
                throw new MESRuntimeException("implausible processing type " + category.getProcessingType());
            }

            break;
        case CUSTOM_BUILDING_BLOCK:
            switch (category.getRootLevel()) {
            case PROCEDURE:
            case UNIT_PROCEDURE:
            case OPERATION:
            case PHASE:
                specificNamePart = category.getRootLevel().nameCamelCase();
                break;
            default:
                throw new MESRuntimeException("implausible hierarchy level " + category.getRootLevel());
            }

            break;
        default:
            throw new MESRuntimeException("implausible structure type " + category.getStructureType());
        }

        return new UniverseModelForBaselineSelection(specificNamePart);
    }

    /**
     * Creates a baseline selection explorer. This method is private, because a baseline explorer is created using a factory method.
     */
    private BaselineExplorer(RecipeStructureType structureType, HierarchyLevel level, UniverseModelForBaselineSelection modelForExplorer) {
        super(modelForExplorer, "BaselineExplorerPanel", 1);

        // This runs after the super constructor because getUniverseModel returns the model handed
        // to super.
        IUniverseObjectType universeObjectTypeOfS88Structure =
            getUniverseModel().getUniverseObjectTypeOfS88Structure(structureType, level);

        // Without this, onUniverseTableLineDoubleClicked never fires and the selected object can
        // never be set.
        enableResultTableDoubleClickDetection();

        selectObjectType(universeObjectTypeOfS88Structure);
    }

    /**
     * Returns the selected object, i.e., the last selected and double clicked line the the result table.
     *
     * @return the selected object
     */
    public ObjectDescriptor getSelectedObject() {
        return selectedObject;
    }

    /**
     * Clears the selected object by setting the selected object to null and removing the selection in the result table.
     */
    public void clearSelectedObject() {
        selectedObject = null;
        getResultsTable().clearSelection();
    }

    /**
     * {@inheritDoc}
     * <p>
     * Realized public.
     */
    @Override
    public void refresh() {
        super.refresh();
    }

    /**
     * Stores the double clicked line as the selected object and fires this as an object selection.
     */
    @Override
    protected void onUniverseTableLineDoubleClicked(IUniverseTableModel universeTableModel, final int rowIndex,
        ObjectDescriptor objectDescriptor) {
        // The field is stored before the event fires, so listeners that call getSelectedObject see
        // the new value.
        selectedObject = objectDescriptor;
        fireObjectSelected(objectDescriptor);
    }

    private static class UniverseModelForBaselineSelection extends UniverseModel {
        public UniverseModelForBaselineSelection(String specificNamePart) {
            // All baseline explorers read the same configuration; only specificNamePart narrows
            // the object types offered.
            super(new UniverseObjectTypesFactoryWithIdentifierFiltering(XML_CONFIG_NAME, specificNamePart), 1);
        }
    }
}
