/*
 * Supplies the settings for a universe-explorer cell editor whose value is the plain identifier
 * string of an equipment template, not the template object. It browses the same
 * "EquipmentTemplate" type, with the same title and configuration list as the template-entity
 * traits, but under its own component name.
 */
package com.talvaria.mes.apps.recipeeditor.ifc.frame.dialog.universe.eqm;

import com.talvaria.mes.apps.recipeeditor.ifc.frame.dialog.universe.IUniverseObjectContent;

/**
 * Cell editor traits for editing <code>String</code> objects representing the identifier of an equipment template.
 */
class TemplateEquipmentIdentifierUniverseExplorerBasedCellEditorTraits extends AbstractEquipmentEntityBaseUniverseExplorerBasedCellEditorTraits<String> {
    
    /**
     * Constructor.
     */
    public TemplateEquipmentIdentifierUniverseExplorerBasedCellEditorTraits() {
        super( "EquipmentTemplate" );
    }
    
    /** {@inheritDoc} */
    @Override
    public String getComponentName() {
        return "TemplateEquipmentIdentifierSelector";
    }
    
    /** {@inheritDoc} */
    @Override
    public String getPopupTitle() {
        return EqUniverseLocalization.getLocalizedMessage( "equipmentTemplateSelector_Title" );
    }
    
    /** {@inheritDoc} */
    @Override
    public String getNameOfDsListContainingUniverseConfiguration() {
        return "red_EqTemplateSelectionConfiguration";
    }
    
    /** {@inheritDoc} */
    @Override
    public String convertUniverseObjectContentToValue( IUniverseObjectContent objectContent ) {
        // No lookup is done. The entry's "identifier" property is returned as it is, and a
        // non-String value fails the cast.
        return (String) objectContent.getPropertyValue( "identifier" );
    }
    
}
