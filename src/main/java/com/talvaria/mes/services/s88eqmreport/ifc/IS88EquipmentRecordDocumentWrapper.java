/*
 * Contract for holding a B2MML equipment document, set through setS88Equipment. It exposes the
 * equipment and JasperReports data sources for the equipment and its logbook entries, plus two
 * parameter-name constants.
 */
package com.talvaria.mes.services.s88eqmreport.ifc;

import net.sf.jasperreports.engine.JRDataSource;

import org.mesa.xml.b2MMLV0600.EquipmentDocument;
import org.mesa.xml.b2MMLV0600.EquipmentType;

public interface IS88EquipmentRecordDocumentWrapper {

    static final String S88EQUIPMENT_DOCUMENT_WRAPPER_PARAM_NAME = "S88EQUIPMENT_DOCUMENT_WRAPPER";
    static final String FTPS_LOGO_PARAM_NAME                     = "FTPS_LOGO";

    void setS88Equipment(EquipmentDocument aS88EquipmentDocument);

    JRDataSource getEQMDataSource();

    EquipmentType getEquipment();

    JRDataSource getEquipmentLogbookEntries();
}
