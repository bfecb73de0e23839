/*
 * Converts a request to bind equipment between the bean form and a B2MML ProcessEquipmentBind
 * document, carrying only the equipment identifier and an optional user besides sender and
 * receiver. convertToXML fills the application area through the base class, then the data area;
 * convertToBean reads the data area and finishes with the application area.
 */
package com.talvaria.mes.services.externaleqm.impl.data;

import com.talvaria.mes.commons.base.ifc.services.ServiceFactory;
import com.talvaria.mes.services.commons.ifc.CommonXMLTypeHelper;
import com.talvaria.mes.services.externaleqm.ifc.data.IExternalEqmProcessBindBean;

import org.mesa.xml.b2MMLV0600.ProcessEquipmentBindDocument;
import org.mesa.xml.b2MMLV0600.ProcessEquipmentBindType;
import org.mesa.xml.b2MMLV0600.ProcessEquipmentBindTypeDataAreaType;

/**
 * Implementation for {@link IExternalEqmProcessBindBean}
 */
public class ExternalEqmProcessBindBean extends AbstractExternalEqmEquipmentRelatedBean<ProcessEquipmentBindDocument, IExternalEqmProcessBindBean> implements
		IExternalEqmProcessBindBean
{

	@Override
	public ProcessEquipmentBindDocument convertToXML(IExternalEqmProcessBindBean bean)
	{
		ProcessEquipmentBindDocument xmlDoc = ProcessEquipmentBindDocument.Factory.newInstance();
		ProcessEquipmentBindType xmlObject = xmlDoc.addNewProcessEquipmentBind();
		setSenderAndReceiverToXML(xmlObject.addNewApplicationArea(), bean);
		fillDataArea(bean, xmlObject);
		return xmlDoc;
	}

	private void fillDataArea(IExternalEqmProcessBindBean bean, ProcessEquipmentBindType xmlObject)
	{
		ProcessEquipmentBindTypeDataAreaType dataArea = xmlObject.addNewDataArea();
		// The User element is written only when isSetUser() reports a user; otherwise it is left
		// out.
		if (bean.isSetUser())
		{
			dataArea.setUser(bean.getUser());
		}
		dataArea.setEquipmentID(CommonXMLTypeHelper.convertIdentifier(bean.getEquipmentIdentifier()));

	}

	@Override
	public IExternalEqmProcessBindBean convertToBean(ProcessEquipmentBindDocument xmlDoc)
	{
		// Fills the bean returned by ServiceFactory; EquipmentID is dereferenced directly and so
		// must be present.
		IExternalEqmProcessBindBean bean = ServiceFactory.newMESObject(IExternalEqmProcessBindBean.class);
		ProcessEquipmentBindType xmlObject = xmlDoc.getProcessEquipmentBind();
		ProcessEquipmentBindTypeDataAreaType dataArea = xmlObject.getDataArea();
		bean.setEquipmentIdentifier(dataArea.getEquipmentID().getStringValue());
		// The XMLBeans isSetUser tests for the optional User element, so an absent one leaves the
		// bean's user unset.
		if (dataArea.isSetUser())
		{
			bean.setUser(dataArea.getUser());
		}
		setSenderAndReceiverToBean(bean, xmlObject.getApplicationArea());
		return bean;
	}
}
