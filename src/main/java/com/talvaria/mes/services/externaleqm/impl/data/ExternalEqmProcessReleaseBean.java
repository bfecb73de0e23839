/*
 * Converts a request to release equipment between the bean form and a B2MML
 * ProcessEquipmentRelease document; apart from sender and receiver only the equipment identifier
 * and an optional user travel. convertToXML fills the application area through the base class,
 * then the data area, and convertToBean reverses this on a bean from ServiceFactory.
 */
package com.talvaria.mes.services.externaleqm.impl.data;

import com.talvaria.mes.commons.base.ifc.services.ServiceFactory;
import com.talvaria.mes.services.commons.ifc.CommonXMLTypeHelper;
import com.talvaria.mes.services.externaleqm.ifc.data.IExternalEqmProcessReleaseBean;

import org.mesa.xml.b2MMLV0600.ProcessEquipmentReleaseDocument;
import org.mesa.xml.b2MMLV0600.ProcessEquipmentReleaseType;
import org.mesa.xml.b2MMLV0600.ProcessEquipmentReleaseTypeDataAreaType;

/**
 * Implementation for {@link IExternalEqmProcessReleaseBean}
 */
public class ExternalEqmProcessReleaseBean extends AbstractExternalEqmEquipmentRelatedBean<ProcessEquipmentReleaseDocument, IExternalEqmProcessReleaseBean> implements IExternalEqmProcessReleaseBean
{

	@Override
	public ProcessEquipmentReleaseDocument convertToXML(IExternalEqmProcessReleaseBean bean)
	{
		ProcessEquipmentReleaseDocument xmlDoc = ProcessEquipmentReleaseDocument.Factory.newInstance();
		ProcessEquipmentReleaseType xmlObject = xmlDoc.addNewProcessEquipmentRelease();
		setSenderAndReceiverToXML(xmlObject.addNewApplicationArea(), bean);
		fillDataArea(bean, xmlObject);
		return xmlDoc;
	}

	private void fillDataArea(IExternalEqmProcessReleaseBean bean, ProcessEquipmentReleaseType xmlObject)
	{
		ProcessEquipmentReleaseTypeDataAreaType dataArea = xmlObject.addNewDataArea();
		// The user is copied only when isSetUser() reports one, so the User element may be absent
		// from the message.
		if (bean.isSetUser())
		{
			dataArea.setUser(bean.getUser());
		}
		dataArea.setEquipmentID(CommonXMLTypeHelper.convertIdentifier(bean.getEquipmentIdentifier()));

	}
	
	@Override
	public IExternalEqmProcessReleaseBean convertToBean(ProcessEquipmentReleaseDocument xmlDoc)
	{
		// The result is the bean returned by ServiceFactory, not this instance.
		IExternalEqmProcessReleaseBean bean = ServiceFactory.newMESObject(IExternalEqmProcessReleaseBean.class);
		ProcessEquipmentReleaseType xmlObject = xmlDoc.getProcessEquipmentRelease();
		ProcessEquipmentReleaseTypeDataAreaType dataArea = xmlObject.getDataArea();
		// EquipmentID is dereferenced directly, so the document must carry it.
		bean.setEquipmentIdentifier(dataArea.getEquipmentID().getStringValue());
		// The XMLBeans isSetUser tests for the optional User element; when it is absent the bean's
		// user stays unset.
		if (dataArea.isSetUser())
		{
			bean.setUser(dataArea.getUser());
		}
		setSenderAndReceiverToBean(bean, xmlObject.getApplicationArea());
		return bean;
	}

}
