/*
 * Converts one equipment class into a B2MML EquipmentClassDocument and can write it to a stream.
 * Each call to getEquipmentClass looks up the IEquipmentClassConverter service, converts the
 * stored class and puts the result into a new document. writeXmlToStream builds that document with
 * default flags and hands it to the serializer it inherits from DataAggregatorBase.
 */
package com.talvaria.mes.services.s88eqmexportimport.impl.aggregator;

import com.talvaria.mes.commons.base.ifc.exceptions.MESRuntimeException;
import com.talvaria.mes.commons.base.ifc.services.ServiceFactory;
import com.talvaria.mes.services.batchrecord.ifc.aggregator.DataAggregatorBase;
import com.talvaria.mes.services.s88eqmexportimport.ifc.EquipmentExportException;
import com.talvaria.mes.services.s88eqmexportimport.ifc.aggregator.IEquipmentClassDataAggregator;
import com.talvaria.mes.services.s88eqmexportimport.ifc.converter.IEquipmentClassConverter;
import com.talvaria.mes.services.s88equipment.ifc.IMESS88EquipmentClass;

import java.io.OutputStream;

import org.mesa.xml.b2MMLV0600.EquipmentClassDocument;
import org.mesa.xml.b2MMLV0600.EquipmentClassType;

public class EquipmentClassDataAggregator extends DataAggregatorBase implements IEquipmentClassDataAggregator {
    /**
     * Fixed at construction, so every document built by this instance comes from the same class.
     */
    private final IMESS88EquipmentClass eqmClass;


    public IMESS88EquipmentClass getEqmClass() {
        return eqmClass;
    }

    public EquipmentClassDataAggregator(final IMESS88EquipmentClass eqmClass) {
        this.eqmClass = eqmClass;
	}


    /**
     * Uses false for both flags, so the converter is asked not to ignore existing equipment.
     */
    public EquipmentClassDocument getEquipmentClass() throws EquipmentExportException {
    	return this.getEquipmentClass(false,false);
    }

    public EquipmentClassDocument getEquipmentClass(boolean encodeDelimiters, boolean ignoreExistingEquipment) throws EquipmentExportException {
        // The service is looked up on every call instead of being cached, so each conversion uses
        // whatever ServiceFactory returns at that moment.
        final IEquipmentClassConverter equipmentClassConverterService = ServiceFactory.getService(
                IEquipmentClassConverter.class);
        // The ignoreExistingEquipment flag is passed straight to the converter, which decides what
        // it changes.
        final EquipmentClassType convertedEquipmentClass = equipmentClassConverterService.convert( eqmClass, ignoreExistingEquipment);

        EquipmentClassDocument resultDocument = EquipmentClassDocument.Factory.newInstance();
        resultDocument.setEquipmentClass( convertedEquipmentClass );
        return resultDocument;
    }

    /**
     * The checked EquipmentExportException is wrapped in MESRuntimeException because this stream
     * method declares no checked exceptions.
     */
    public void writeXmlToStream(final OutputStream oStream) {
        EquipmentClassDocument eqmClassDocument;
        try {
            eqmClassDocument = this.getEquipmentClass();
        } catch (EquipmentExportException eqExportException) {
        	throw new MESRuntimeException("Unexpected exception when converting eq class", eqExportException);
        }
        // Resolves to the inherited overload that takes a document and a stream, not to this
        // method.
        writeXmlToStream(eqmClassDocument, oStream);
    }
}
