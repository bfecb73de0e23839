/*
 * Supplies the settings for a universe-explorer cell editor that selects an IS88TemplateEntity.
 * These are the component name, the template selector's localized title, the template selection
 * configuration list, and the conversion of a chosen explorer entry into a template entity. The
 * constants are package-visible, so other classes in this package can reuse the same names.
 */
package com.talvaria.mes.apps.recipeeditor.ifc.frame.dialog.universe.eqm;

import com.talvaria.mes.apps.recipeeditor.ifc.frame.dialog.universe.IUniverseObjectContent;
import com.talvaria.mes.commons.base.ifc.converter.PSConverterContext;
import com.talvaria.mes.commons.base.ifc.converter.PSObjectConverterManager;
import com.talvaria.mes.services.s88equipment.ifc.IS88TemplateEntity;

/**
 * Cell editor traits for editing IS88TemplateEntity objects via the <code>UniverseExplorer</code>.
 */
class EquipmentTemplateUniverseExplorerBasedCellEditorTraits extends AbstractEquipmentEntityBaseUniverseExplorerBasedCellEditorTraits<IS88TemplateEntity> {

    
    /**
     * UniverseExplorer config file.
     */
    static final String XML_CONFIG_NAME = "red_EqTemplateSelectionConfiguration";

    /**
     * Universe object type identifier.
     */
    static final String UNIVERSE_OBJECT_TYPE_IDENTIFIER = "EquipmentTemplate";

    /**
     * Localized title id.
     */
    static final String SELECTOR_TITLE_MSG_ID = "equipmentTemplateSelector_Title";

    /** {@inheritDoc} */
    @Override
    public String getComponentName() {
        return "EquipmentTemplateSelector";
    }
    /**
     * Constructor.
     */
    public EquipmentTemplateUniverseExplorerBasedCellEditorTraits() {
        super( UNIVERSE_OBJECT_TYPE_IDENTIFIER );
    }

    /** {@inheritDoc} */
    @Override
    public String getPopupTitle() {
        return EqUniverseLocalization.getLocalizedMessage( SELECTOR_TITLE_MSG_ID );
    }

    /** {@inheritDoc} */
    @Override
    public String getNameOfDsListContainingUniverseConfiguration() {
        return XML_CONFIG_NAME;
    }

    /** {@inheritDoc} */
    @Override
    public IS88TemplateEntity convertUniverseObjectContentToValue( IUniverseObjectContent objectContent ) {
        // The cast expects the entry's "identifier" property to hold a String.
        String identifierProperty = (String) objectContent.getPropertyValue( "identifier" );
        // The identifier is resolved through the converter manager rather than the service. Once
        // EquipmentTemplateConverter is registered for IS88TemplateEntity, an empty identifier
        // yields null, and any other identifier loads the template through the equipment service.
        return PSObjectConverterManager.fromString( identifierProperty, IS88TemplateEntity.class, PSConverterContext.MES_DEFAULT_CONTEXT );
    }

}
