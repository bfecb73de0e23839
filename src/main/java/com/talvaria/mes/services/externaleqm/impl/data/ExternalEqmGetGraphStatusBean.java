/*
 * Converts a request for the graph status of one piece of equipment between the bean form and a
 * B2MML GetEquipmentGraphStatus document. convertToXML creates the root, fills the application
 * area through the base class and then the data area with equipment identifier and graph purpose;
 * convertToBean reads those two fields back into a bean from ServiceFactory and then copies sender
 * and receiver.
 */
package com.talvaria.mes.services.externaleqm.impl.data;

import com.talvaria.mes.commons.base.ifc.services.ServiceFactory;
import com.talvaria.mes.services.commons.ifc.CommonXMLTypeHelper;
import com.talvaria.mes.services.externaleqm.ifc.data.IExternalEqmGetGraphStatusBean;

import org.mesa.xml.b2MMLV0600.GetEquipmentGraphStatusDocument;
import org.mesa.xml.b2MMLV0600.GetEquipmentGraphStatusType;
import org.mesa.xml.b2MMLV0600.GetEquipmentGraphStatusTypeDataAreaType;

/**
 * Implementation for {@link IExternalEqmGetGraphStatusBean}
 */
public class ExternalEqmGetGraphStatusBean extends AbstractExternalEqmEquipmentRelatedBean<GetEquipmentGraphStatusDocument, IExternalEqmGetGraphStatusBean> implements
		IExternalEqmGetGraphStatusBean
{

	/**
	 * When the bean is of this class, getEquipmentIdentifier returns this field, and fillDataArea
	 * writes it as EquipmentID.
	 */
	private String equipmentIdentifier;
	private String graphPurpose;

	@Override
	public String getEquipmentIdentifier()
	{
		return equipmentIdentifier;
	}

	@Override
	public String getGraphPurpose()
	{
		return graphPurpose;
	}

	@Override
	public IExternalEqmGetGraphStatusBean setEquipmentIdentifier(String theIdentifier)
	{
		this.equipmentIdentifier = theIdentifier;
		return this;
	}

	@Override
	public IExternalEqmGetGraphStatusBean setGraphPurpose(String thePurpose)
	{
		this.graphPurpose = thePurpose;
		return this;
	}

	@Override
	public GetEquipmentGraphStatusDocument convertToXML(IExternalEqmGetGraphStatusBean bean)
	{
		GetEquipmentGraphStatusDocument xmlDoc = GetEquipmentGraphStatusDocument.Factory.newInstance();
		GetEquipmentGraphStatusType xmlObject = xmlDoc.addNewGetEquipmentGraphStatus();
		setSenderAndReceiverToXML(xmlObject.addNewApplicationArea(), bean);
		fillDataArea(xmlObject, bean);
		return xmlDoc;
	}

	private void fillDataArea(GetEquipmentGraphStatusType document, IExternalEqmGetGraphStatusBean bean)
	{
		GetEquipmentGraphStatusTypeDataAreaType dataArea = document.addNewDataArea();
		// The identifier passes through CommonXMLTypeHelper.convertIdentifier to become the XML
		// identifier type, and is read back as a plain string with getStringValue.
		dataArea.setEquipmentID(CommonXMLTypeHelper.convertIdentifier(bean.getEquipmentIdentifier()));
		// The graph purpose is copied as a plain string, with no check or conversion.
		dataArea.setGraphPurpose(bean.getGraphPurpose());
	}

	@Override
	public IExternalEqmGetGraphStatusBean convertToBean(GetEquipmentGraphStatusDocument xmlDoc)
	{
		IExternalEqmGetGraphStatusBean bean = ServiceFactory.newMESObject(IExternalEqmGetGraphStatusBean.class);
		GetEquipmentGraphStatusType xmlObject = xmlDoc.getGetEquipmentGraphStatus();
		GetEquipmentGraphStatusTypeDataAreaType dataArea = xmlObject.getDataArea();
		// Only equipment identifier and graph purpose are read from the data area; EquipmentID is
		// dereferenced directly and so must be present.
		bean.setEquipmentIdentifier(dataArea.getEquipmentID().getStringValue()).setGraphPurpose(dataArea.getGraphPurpose());
		setSenderAndReceiverToBean(bean, xmlObject.getApplicationArea());
		return bean;
	}

	@Override
	public String toString()
	{
		StringBuilder sb = new StringBuilder(super.toString());
		// Adds only the graph purpose to the base class text.
		appendField(sb, "GraphPurpose: ", graphPurpose);
		return sb.toString();
	}

}
