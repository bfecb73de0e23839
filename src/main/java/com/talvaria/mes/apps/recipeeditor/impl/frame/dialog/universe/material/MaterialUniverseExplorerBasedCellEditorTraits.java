package com.talvaria.mes.apps.recipeeditor.impl.frame.dialog.universe.material;

import com.datasweep.compatibility.client.DatasweepException;
import com.datasweep.compatibility.client.Part;
import com.datasweep.compatibility.manager.PartManager;
import com.talvaria.mes.apps.recipeeditor.ifc.celleditors.IUniverseExplorerBasedCellEditorTraits;
import com.talvaria.mes.apps.recipeeditor.ifc.frame.dialog.universe.IUniverseObjectContent;
import com.talvaria.mes.commons.base.ifc.exceptions.MESRuntimeException;
import com.talvaria.mes.commons.base.ifc.i18n.I18nMessageUtility;
import com.talvaria.mes.commons.base.ifc.services.PCContext;
import com.talvaria.mes.commons.base.ifc.utility.Pair;

import java.util.function.Predicate;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Traits object encoding the operational and appearance behaviour of the material universe explorer based cell editor.
 */
public class MaterialUniverseExplorerBasedCellEditorTraits implements IUniverseExplorerBasedCellEditorTraits<Part> {

    /**
     * MaterialCellEditorTraits part class loger instance.
     */
    private static final Log LOGGER = LogFactory.getLog(MaterialUniverseExplorerBasedCellEditorTraits.class);

    /**
     * The name of the universe object type representing materials.
     */
    private static final String UNIVERSE_OBJECT_MATERIAL = "material";

    /**
     * The name of the universe object type representing materials coming from an ERP BOM.
     */
    private static final String UNIVERSE_OBJECT_ERP_BOM = "ERP BOM";

    /**
     * The name of the universe column (attribute) that references the material key.
     */
    private static final String UNIVERSE_COLUMN_MATERIAL_REFERENCE = "materialRef";

    /*
     * (non-Javadoc)
     * @see
     * com.talvaria.mes.apps.recipeeditor.ifc.celleditors.IUniverseExplorerBasedCellEditorTraits#getComponentName()
     */
    @Override
    public String getComponentName() {

        return "MaterialSelector";
    }

    /*
     * (non-Javadoc)
     * @see com.talvaria.mes.apps.recipeeditor.ifc.celleditors.IUniverseExplorerBasedCellEditorTraits#
     * isValueMandatory()
     */
    @Override
    public boolean isValueMandatory() {

        // This agrees with the factory, which rejects properties that are not mandatory.
        return true;
    }

    @Override
    public boolean addClearButton() {
        return true;
    }

    public String getPopupTitle() {
        return I18nMessageUtility.getLocalizedMessage("ui_RecipeDesigner", "materialSelector_Title"); //$NON-NLS-1$
    }

    /*
     * (non-Javadoc)
     * @see com.talvaria.mes.apps.recipeeditor.ifc.celleditors.
     * ,IUniverseExplorerBasedCellEditorTraits#getNameOfDsListContainingUniverseConfiguration
     * ()
     */
    @Override
    public String getNameOfDsListContainingUniverseConfiguration() {

        // This name is also quoted literally in the unknown-type warning below; keep the two in
        // sync.
        return "red_materialConfiguration";
    }

    /*
     * (non-Javadoc)
     * @see
     * IUniverseExplorerBasedCellEditorTraits#convertUniverseObjectContentToValue(IUniverseObjectContent)
     */
    @Override
    public Part convertUniverseObjectContentToValue(IUniverseObjectContent objectContent) {
        // Material objects carry the part key in "key", and ERP BOM objects carry it in
        // "materialRef". Either value is then parsed as a long part key.
        String objectType = objectContent.getObjectType();
        final String materialRef;
        if (UNIVERSE_OBJECT_MATERIAL.equals(objectType)) { // universe type material
            materialRef = (String) objectContent.getPropertyValue("key");
        } else if (UNIVERSE_OBJECT_ERP_BOM.equals(objectType)) {
            materialRef = (String) objectContent.getPropertyValue("materialRef");
        } else {
            // unsupported
            LOGGER.warn("Unkown object type '" + objectType + "' in universe configuration: " //
                    + "red_materialConfiguration");
            // An unknown object type yields null instead of failing; only a warning is logged.
            return null;
        }

        // Long.parseLong throws NumberFormatException when the reference is null or not numeric,
        // for example when the property is absent.
        long key = Long.parseLong(materialRef);
        PartManager partManager = PCContext.getServerImpl().getPartManager();
        try {
            // The checked DatasweepException is wrapped in an unchecked MESRuntimeException, so
            // the method stays free of checked exceptions.
            return partManager.getPart(key);
        } catch (DatasweepException e) {
            throw new MESRuntimeException("Unexpected error when reading part by key", e);
        }

    }

    /*
     * (non-Javadoc)
     * @see IUniverseExplorerBasedCellEditorTraits#getUniverseObjectTypeIdentifierAndContentMatcherForValue(Object)
     */
    @Override
    public Pair<String, Predicate<IUniverseObjectContent>>
            getUniverseObjectTypeIdentifierAndContentMatcherForValue(final Part material) {
        // every universe object content matches
        Predicate<IUniverseObjectContent> predicate = objectContent -> true;

        // The given material is ignored. The explorer always opens on the material type, and every
        // entry matches.
        return new Pair<>(UNIVERSE_OBJECT_MATERIAL, predicate);
    }
}
