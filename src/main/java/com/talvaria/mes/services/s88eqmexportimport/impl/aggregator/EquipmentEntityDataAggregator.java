/*
 * Converts one equipment or template entity into a B2MML EquipmentDocument and can write it to a
 * stream. The constructor that is called sets isTemplate, and later the flag picks which converter
 * overload gets the stored entity. One converter service is shared by all instances and is looked
 * up once when the class is initialized. writeXmlToStream wraps conversion failures in an
 * unchecked exception before serializing through DataAggregatorBase.
 */
package com.talvaria.mes.services.s88eqmexportimport.impl.aggregator;

import com.talvaria.mes.commons.base.ifc.exceptions.MESRuntimeException;
import com.talvaria.mes.commons.base.ifc.services.ServiceFactory;
import com.talvaria.mes.services.batchrecord.ifc.aggregator.DataAggregatorBase;
import com.talvaria.mes.services.s88eqmexportimport.ifc.EquipmentExportException;
import com.talvaria.mes.services.s88eqmexportimport.ifc.aggregator.IEquipmentEntityDataAggregator;
import com.talvaria.mes.services.s88eqmexportimport.ifc.converter.IEquipmentEntityConverter;
import com.talvaria.mes.services.s88equipment.ifc.IMESS88Equipment;
import com.talvaria.mes.services.s88equipment.ifc.IS88EquipmentEntityBase;
import com.talvaria.mes.services.s88equipment.ifc.IS88TemplateEntity;

import java.io.OutputStream;

import org.mesa.xml.b2MMLV0600.EquipmentDocument;

public class EquipmentEntityDataAggregator extends DataAggregatorBase implements IEquipmentEntityDataAggregator {

    private final IS88EquipmentEntityBase s88EquipmentBaseEntity;
    /**
     * Set only by the constructors and always paired with the entity's real type, which makes the
     * casts in getEquipmentEntity match.
     */
    private final boolean isTemplate;
    /**
     * Looked up once when the class is initialized, so ServiceFactory must already be able to
     * supply the converter when this class first loads.
     */
    private static final IEquipmentEntityConverter ENTITY_CONVERTER_SERVICE = ServiceFactory.getService( IEquipmentEntityConverter.class );

    public EquipmentEntityDataAggregator( final IMESS88Equipment s88Equipment ) {
        this.isTemplate = false;
        this.s88EquipmentBaseEntity = s88Equipment;
    }

    /**
     * Stores the template through the common base type and marks it so the template conversion
     * path is used later.
     */
    public EquipmentEntityDataAggregator( final IS88TemplateEntity s88Template ) {
        this.isTemplate = true;
        this.s88EquipmentBaseEntity = s88Template;
    }

    public EquipmentDocument getEquipmentEntity() throws EquipmentExportException {
        return this.getEquipmentEntity(false);
    }

    @Override
    public EquipmentDocument getEquipmentEntity(final boolean encodeDelimiters) throws EquipmentExportException {
        EquipmentDocument resultDocument = EquipmentDocument.Factory.newInstance();

        // The cast chooses the converter overload at compile time, so the flag must match the
        // stored type. An equipment stored with isTemplate false goes to
        // convert(IMESS88Equipment).
        if (isTemplate) {
            resultDocument.setEquipment( ENTITY_CONVERTER_SERVICE.convert( (IS88TemplateEntity) s88EquipmentBaseEntity ) );
        } else {
            resultDocument.setEquipment( ENTITY_CONVERTER_SERVICE.convert( (IMESS88Equipment) s88EquipmentBaseEntity ) );
        }

        return resultDocument;
    }

    /**
     * Uses the default conversion and turns the checked export exception into MESRuntimeException,
     * because this method declares no checked exceptions.
     */
    public void writeXmlToStream(final OutputStream oStream) {
        EquipmentDocument eqmDocument;
        try {
            eqmDocument = this.getEquipmentEntity();
        } catch (EquipmentExportException eqExportException) {
            throw new MESRuntimeException("Unexpected exception when converting eq class", eqExportException);
        }
        writeXmlToStream(eqmDocument, oStream);
    }
}
