package com.talvaria.mes.services.externaleqm.ifc.data;

import org.mesa.xml.b2MMLV0600.ProcessEquipmentReleaseDocument;

/**
 * 
 * represents a request for releasing an equipment in the equipment
 * management system.
 * 
 *
 */
public interface IExternalEqmProcessReleaseBean
        extends
        IExternalEqmEquipmentRelatedBean<ProcessEquipmentReleaseDocument, IExternalEqmProcessReleaseBean> {

}
