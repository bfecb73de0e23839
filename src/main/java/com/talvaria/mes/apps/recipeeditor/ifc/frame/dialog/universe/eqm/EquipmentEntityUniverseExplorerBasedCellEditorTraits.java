/*
 * Supplies the settings a universe-explorer-based cell editor needs to pick an S88 equipment
 * entity. These are a component name, a localized popup title, the name of the list that holds the
 * explorer configuration, and the conversion of a chosen explorer entry back into an equipment
 * object. The base constructor fixes the browsed object type as "EquipmentEntity".
 */
package com.talvaria.mes.apps.recipeeditor.ifc.frame.dialog.universe.eqm;

import com.talvaria.mes.apps.recipeeditor.ifc.frame.dialog.universe.IUniverseObjectContent;
import com.talvaria.mes.commons.base.ifc.services.ServiceFactory;
import com.talvaria.mes.services.s88equipment.ifc.IMESS88Equipment;
import com.talvaria.mes.services.s88equipment.ifc.IS88EquipmentService;

/**
 * Cell editor traits for editing IMESS88Equipment objects via the <code>UniverseExplorer</code>.
 */
class EquipmentEntityUniverseExplorerBasedCellEditorTraits extends AbstractEquipmentEntityBaseUniverseExplorerBasedCellEditorTraits {
    public static final String XML_CONFIG_NAME = "red_EqEntitySelectionConfiguration";
    
    /**
     * Constructor.
     */
    public EquipmentEntityUniverseExplorerBasedCellEditorTraits() {
        super( "EquipmentEntity" );
    }
    
    /** {@inheritDoc} */
    @Override
    public String getComponentName() {
        return "EquipmentRuntimeEqEntitySelector";
    }
    
    /** {@inheritDoc} */
    @Override
    public String getPopupTitle() {
        return EqUniverseLocalization.getLocalizedMessage( "equipmentEntitySelector_Title" );
    }
    
    /** {@inheritDoc} */
    @Override
    public String getNameOfDsListContainingUniverseConfiguration() {
        return XML_CONFIG_NAME;
    }
    
    /** {@inheritDoc} */
    @Override
    public IMESS88Equipment convertUniverseObjectContentToValue( IUniverseObjectContent objectContent ) {
        // The cast expects the entry's "identifier" property to hold a String. Any other non-null
        // type fails here with a ClassCastException.
        String identifierProperty = (String) objectContent.getPropertyValue( "identifier" );
        // The entity is loaded through the equipment service directly, not through a converter.
        return ServiceFactory.getService( IS88EquipmentService.class ).loadEquipmentByIdentifier( identifierProperty );
    }
    
}
