package com.talvaria.mes.services.externaleqm.ifc.data;

import org.mesa.xml.b2MMLV0600.ProcessEquipmentBindDocument;

/**
 * 
 * represents a request for binding an equipment in the equipment
 * management system.
 * 
 *
 */
public interface IExternalEqmProcessBindBean
        extends
        IExternalEqmEquipmentRelatedBean<ProcessEquipmentBindDocument, IExternalEqmProcessBindBean> {

}
