/*
 * Converts IS88TemplateEntity values to and from their identifier strings, and registers itself
 * with the converter manager. Registration runs in the static initializer the first time the class
 * is initialized. The empty register method exists only so callers can force that initialization.
 * Text back to an entity is a lookup by identifier through the equipment service.
 */
package com.talvaria.mes.apps.recipeeditor.ifc.frame.dialog.universe.eqm;

import com.jidesoft.converter.ConverterContext;
import com.talvaria.mes.commons.base.ifc.converter.IPSObjectConverter;
import com.talvaria.mes.commons.base.ifc.converter.PSObjectConverterManager;
import com.talvaria.mes.commons.base.ifc.services.ServiceFactory;
import com.talvaria.mes.commons.base.ifc.utility.ObjectFactory;
import com.talvaria.mes.services.s88equipment.ifc.IS88EquipmentService;
import com.talvaria.mes.services.s88equipment.ifc.IS88TemplateEntity;

import org.apache.commons.lang3.StringUtils;

/**
 * Converter for <code>IS88TemplateEntity</code> objects.
 */
class EquipmentTemplateConverter implements IPSObjectConverter {
    static {
        EquipmentTemplateConverter converter = new EquipmentTemplateConverter();
        PSObjectConverterManager.registerConverter( IS88TemplateEntity.class, converter );
        // The same instance is also registered under the implementation class that ObjectFactory
        // reports for the interface, so both keys resolve to this converter.
        PSObjectConverterManager.registerConverter( ObjectFactory.getInstance().getImplementationClass( IS88TemplateEntity.class ), converter );
    }

    /**
     * Empty method that enables explicit class loading
     */
    public static void register() {
        // do nothing
    }

    /** {@inheritDoc} */
    @Override
    public boolean supportToString( Object aObject, ConverterContext context ) {
        return true;
    }

    /** {@inheritDoc} */
    @Override
    public boolean supportFromString( String aString, ConverterContext context ) {
        return true;
    }

    /** {@inheritDoc} */
    @Override
    public String toString( Object aObject, ConverterContext context ) {
        // Null becomes an empty string, which fromString turns back into null, so null survives a
        // round trip.
        if (aObject == null) {
            return "";
        }
        if (aObject instanceof IS88TemplateEntity) {
            return ((IS88TemplateEntity) aObject).getIdentifier();
        }
        // Any other non-null type is rejected instead of being converted with its own toString.
        throw new IllegalArgumentException( "Argument 'object' is not of class 'IS88TemplateEntity'" );
    }

    /** {@inheritDoc} */
    @Override
    public Object fromString( String aIdentifier, ConverterContext context ) {
        if (StringUtils.isEmpty( aIdentifier )) {
            return null;
        } else {
            return ServiceFactory.getService( IS88EquipmentService.class ).loadTemplateEntityByIdentifier( aIdentifier );
        }
    }

}
