/*
 * Wraps one B2MML EquipmentDocument as the bean behind the equipment report and hands out
 * JasperReports data sources over it. One is a single-row source containing this wrapper, the
 * other a source over its logbook entries. Both are created through ObjectFactory with the
 * collection as their only constructor argument and get their expression mappings initialized
 * before being returned.
 */
package com.talvaria.mes.services.s88eqmreport.impl;

import com.talvaria.mes.commons.base.ifc.utility.ObjectFactory;
import com.talvaria.mes.services.s88eqmreport.ifc.IS88EquipmentB2MMLJRDataSource;
import com.talvaria.mes.services.s88eqmreport.ifc.IS88EquipmentRecordDocumentWrapper;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import net.sf.jasperreports.engine.JRDataSource;

import org.mesa.xml.b2MMLV0600.EquipmentDocument;
import org.mesa.xml.b2MMLV0600.EquipmentType;

public class S88EquipmentRecordDocumentWrapper implements IS88EquipmentRecordDocumentWrapper {

	private EquipmentDocument s88EquipmentDocument;
	private List<S88EquipmentRecordDocumentWrapper> listForDS;

	public S88EquipmentRecordDocumentWrapper(final EquipmentDocument s88EquipmentDocumentIn) {
		s88EquipmentDocument = s88EquipmentDocumentIn;
	}

	/**
	 * Used by ObjectFactory in the service; setS88Equipment must follow before any getter, since
	 * each getter dereferences the document.
	 */
	public S88EquipmentRecordDocumentWrapper() {
	}

    @Override
    public void setS88Equipment(EquipmentDocument s88EquipmentDocumentIn) {
        s88EquipmentDocument = s88EquipmentDocumentIn;
    }

    @Override
    public EquipmentType getEquipment() {
        return s88EquipmentDocument.getEquipment();
    }

    @Override
    public JRDataSource getEquipmentLogbookEntries() {
        // Throws NullPointerException when the equipment has no logbook; read through the data
        // source, that becomes a null field.
        List equipmentLogBookEntryList = s88EquipmentDocument.getEquipment().getEquipmentLogBook().getEquipmentLogBookEntryList();
        return createS88EquipmentB2MMLJRDataSource(new Object[]{equipmentLogBookEntryList});
    }

    @Override
    public JRDataSource getEQMDataSource() {
		// The one-element list is built once and reused, so each returned data source iterates
		// this same wrapper as its only row.
		if (listForDS == null) {
			listForDS = new ArrayList<>();
			listForDS.add(this);
		}
		return createS88EquipmentB2MMLJRDataSource(new Object[]{listForDS});
	}

    private IS88EquipmentB2MMLJRDataSource createS88EquipmentB2MMLJRDataSource(final Object[] beanCollection) {
    	IS88EquipmentB2MMLJRDataSource s88EqmDataSource =
    			ObjectFactory.getInstance().createObject(
											   IS88EquipmentB2MMLJRDataSource.class,
											   new Class<?>[] {Collection.class},
											   beanCollection);

    	s88EqmDataSource.initExpressionMappings();

        return s88EqmDataSource;
    }

}
