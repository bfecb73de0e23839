/*
 * Converts a request to read one equipment property value between the bean form and a B2MML
 * GetEquipmentPropertyValue document. It carries equipment, property and an optional attribute
 * identifier but no value; convertToXML fills the application area through the base class before
 * the data area, and convertToBean reads the data area first and sender and receiver last.
 */
package com.talvaria.mes.services.externaleqm.impl.data;

import com.talvaria.mes.commons.base.ifc.services.ServiceFactory;
import com.talvaria.mes.services.commons.ifc.CommonXMLTypeHelper;
import com.talvaria.mes.services.externaleqm.ifc.data.IExternalEqmGetPropertyValueBean;

import org.mesa.xml.b2MMLV0600.GetEquipmentPropertyValueDocument;
import org.mesa.xml.b2MMLV0600.GetEquipmentPropertyValueType;
import org.mesa.xml.b2MMLV0600.GetEquipmentPropertyValueTypeDataAreaType;

/**
 * Implementation for {@link IExternalEqmGetPropertyValueBean}
 */
public class ExternalEqmGetPropertyValueBean extends AbstractExternalEqmEquipmentRelatedBean<GetEquipmentPropertyValueDocument, IExternalEqmGetPropertyValueBean> implements
		IExternalEqmGetPropertyValueBean
{

	/**
	 * Identifier of the property to read, written unconditionally as PropertyID.
	 */
	private String propertyIdentifier;
	/**
	 * Optional; null means no AttributeID element is written, or none was read.
	 */
	private String attributeIdentifier;

	@Override
	public String getPropertyIdentifier()
	{
		return propertyIdentifier;
	}

	@Override
	public String getAttributeIdentifier()
	{
		return attributeIdentifier;
	}

	@Override
	public IExternalEqmGetPropertyValueBean setPropertyIdentifier(String theIdentifier)
	{
		propertyIdentifier = theIdentifier;
		return this;
	}

	@Override
	public IExternalEqmGetPropertyValueBean setAttributeIdentifier(String theIdentifier)
	{
		attributeIdentifier = theIdentifier;
		return this;
	}

	@Override
	public GetEquipmentPropertyValueDocument convertToXML(IExternalEqmGetPropertyValueBean bean)
	{
		GetEquipmentPropertyValueDocument xmlDoc = GetEquipmentPropertyValueDocument.Factory.newInstance();
		GetEquipmentPropertyValueType xmlObject = xmlDoc.addNewGetEquipmentPropertyValue();
		setSenderAndReceiverToXML(xmlObject.addNewApplicationArea(), bean);
		fillDataArea(xmlObject, bean);
		return xmlDoc;
	}

	private void fillDataArea(GetEquipmentPropertyValueType document, IExternalEqmGetPropertyValueBean bean)
	{
		GetEquipmentPropertyValueTypeDataAreaType dataArea = document.addNewDataArea();
		// Each identifier passes through CommonXMLTypeHelper.convertIdentifier to become the XML
		// identifier type, which convertToBean reads back as a plain string with getStringValue.
		dataArea.setEquipmentID(CommonXMLTypeHelper.convertIdentifier(bean.getEquipmentIdentifier()));
		dataArea.setPropertyID(CommonXMLTypeHelper.convertIdentifier(bean.getPropertyIdentifier()));
		// A null attribute identifier is skipped so the optional AttributeID element stays absent;
		// an empty string would still be written.
		if (bean.getAttributeIdentifier() != null)
		{
			dataArea.setAttributeID(CommonXMLTypeHelper.convertIdentifier(bean.getAttributeIdentifier()));
		}
	}

	@Override
	public IExternalEqmGetPropertyValueBean convertToBean(GetEquipmentPropertyValueDocument xmlDoc)
	{
		// Fills the bean returned by ServiceFactory, not this instance.
		IExternalEqmGetPropertyValueBean bean = ServiceFactory.newMESObject(IExternalEqmGetPropertyValueBean.class);
		GetEquipmentPropertyValueType xmlObject = xmlDoc.getGetEquipmentPropertyValue();
		GetEquipmentPropertyValueTypeDataAreaType dataArea = xmlObject.getDataArea();
		// EquipmentID and PropertyID are dereferenced directly, so the document must carry both;
		// the setters return the bean, allowing the chain.
		bean.setEquipmentIdentifier(dataArea.getEquipmentID().getStringValue()).setPropertyIdentifier(dataArea.getPropertyID().getStringValue());
		// An absent AttributeID yields null from the XMLBeans getter and leaves the attribute
		// identifier unset.
		if (dataArea.getAttributeID() != null)
		{
			bean.setAttributeIdentifier(dataArea.getAttributeID().getStringValue());
		}
		setSenderAndReceiverToBean(bean, xmlObject.getApplicationArea());
		return bean;
	}

	@Override
	public String toString()
	{
		// Appends property and attribute identifiers after the base class text.
		StringBuilder sb = new StringBuilder(super.toString());
		appendField(sb, "PropertyIdentifier: ", propertyIdentifier);
		appendField(sb, "AttributeIdentifier: ", attributeIdentifier);
		return sb.toString();
	}

}
