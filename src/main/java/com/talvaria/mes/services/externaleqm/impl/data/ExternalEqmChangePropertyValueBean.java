/*
 * Converts a request to change one equipment property value between the bean form and a B2MML
 * ChangeEquipmentPropertyValue document, in both directions. convertToXML creates the root, lets
 * the base class fill the application area with sender and receiver, then fillDataArea copies
 * user, equipment, property, optional attribute and value; convertToBean reads the same elements
 * back into a bean from ServiceFactory, chaining the fluent setters.
 */
package com.talvaria.mes.services.externaleqm.impl.data;

import com.talvaria.mes.commons.base.ifc.services.ServiceFactory;
import com.talvaria.mes.services.commons.ifc.CommonXMLTypeHelper;
import com.talvaria.mes.services.externaleqm.ifc.data.IExternalEqmBatchValue;
import com.talvaria.mes.services.externaleqm.ifc.data.IExternalEqmChangePropertyValueBean;

import org.apache.commons.lang3.StringUtils;
import org.mesa.xml.b2MMLV0600.ChangeEquipmentPropertyValueDocument;
import org.mesa.xml.b2MMLV0600.ChangeEquipmentPropertyValueType;
import org.mesa.xml.b2MMLV0600.ChangeEquipmentPropertyValueTypeDataAreaType;

/**
 * Implementation for {@link IExternalEqmChangePropertyValueBean}
 */
public class ExternalEqmChangePropertyValueBean extends AbstractExternalEqmEquipmentRelatedBean<ChangeEquipmentPropertyValueDocument, IExternalEqmChangePropertyValueBean> implements
		IExternalEqmChangePropertyValueBean
{

	private String propertyIdentifier;
	private String attributeIdentifier;
	/**
	 * Wrapper whose getValue() supplies the raw value written to the XML Value element.
	 */
	private IExternalEqmBatchValue batchValue;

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
	public IExternalEqmBatchValue getValue()
	{
		return batchValue;
	}

	@Override
	public IExternalEqmChangePropertyValueBean setPropertyIdentifier(String theIdentifier)
	{
		propertyIdentifier = theIdentifier;
		return this;
	}

	@Override
	public IExternalEqmChangePropertyValueBean setAttributeIdentifier(String theIdentifier)
	{
		attributeIdentifier = theIdentifier;
		return this;
	}

	@Override
	public IExternalEqmChangePropertyValueBean setValue(IExternalEqmBatchValue theValue)
	{
		batchValue = theValue;
		return this;
	}

	@Override
	public ChangeEquipmentPropertyValueDocument convertToXML(IExternalEqmChangePropertyValueBean bean)
	{
		ChangeEquipmentPropertyValueDocument xmlDoc = ChangeEquipmentPropertyValueDocument.Factory.newInstance();
		ChangeEquipmentPropertyValueType xmlObject = xmlDoc.addNewChangeEquipmentPropertyValue();
		// Sender and receiver come from the passed bean, not from this instance.
		setSenderAndReceiverToXML(xmlObject.addNewApplicationArea(), bean);
		fillDataArea(bean, xmlObject);
		return xmlDoc;
	}

	private void fillDataArea(IExternalEqmChangePropertyValueBean bean, ChangeEquipmentPropertyValueType xmlObject)
	{
		ChangeEquipmentPropertyValueTypeDataAreaType dataArea = xmlObject.addNewDataArea();
		String user = bean.getUser();
		// isNotBlank drops null, empty and whitespace-only users, so a user of "  " produces no
		// User element.
		if (StringUtils.isNotBlank(user))
		{
			dataArea.setUser(user);
		}
		dataArea.setEquipmentID(CommonXMLTypeHelper.convertIdentifier(bean.getEquipmentIdentifier()));
		dataArea.setPropertyID(CommonXMLTypeHelper.convertIdentifier(bean.getPropertyIdentifier()));
		// Attribute is optional: a null identifier writes no AttributeID, while an empty string is
		// still written.
		if (bean.getAttributeIdentifier() != null)
		{
			dataArea.setAttributeID(CommonXMLTypeHelper.convertIdentifier(bean.getAttributeIdentifier()));
		}
		// The value wrapper is dereferenced without a check, so setValue must be called on the
		// bean before conversion.
		XMLConversionHelper.setXMLValue(dataArea.addNewValue(), bean.getValue().getValue());
	}

	@Override
	public IExternalEqmChangePropertyValueBean convertToBean(ChangeEquipmentPropertyValueDocument xmlDoc)
	{
		// The result is the bean returned by ServiceFactory; this instance's own fields are not
		// filled.
		IExternalEqmChangePropertyValueBean bean = ServiceFactory.newMESObject(IExternalEqmChangePropertyValueBean.class);
		ChangeEquipmentPropertyValueType xmlObject = xmlDoc.getChangeEquipmentPropertyValue();
		ChangeEquipmentPropertyValueTypeDataAreaType dataArea = xmlObject.getDataArea();
		// EquipmentID and PropertyID are dereferenced directly, so the incoming document must
		// carry both.
		bean.setEquipmentIdentifier(dataArea.getEquipmentID().getStringValue()).setPropertyIdentifier(dataArea.getPropertyID().getStringValue());
		if (dataArea.isSetUser())
		{
			bean.setUser(dataArea.getUser());
		}
		// The XMLBeans getter returns null for an absent optional element, and then the attribute
		// identifier stays unset.
		if (dataArea.getAttributeID() != null)
		{
			bean.setAttributeIdentifier(dataArea.getAttributeID().getStringValue());
		}
		// Wraps whatever XMLConversionHelper extracts in a new batch value, the reverse of the
		// unwrap in fillDataArea.
		bean.setValue(new ExternalEqmBatchValue<>(XMLConversionHelper.getValue(dataArea.getValue())));
		setSenderAndReceiverToBean(bean, xmlObject.getApplicationArea());
		return bean;
	}

	@Override
	public String toString()
	{
		// Starts from the base class text and appends property, attribute and value.
		StringBuilder sb = new StringBuilder(super.toString());
		appendField(sb, "PropertyIdentifier: ", propertyIdentifier);
		appendField(sb, "AttributeIdentifier: ", attributeIdentifier);
		appendField(sb, "Value: ", batchValue.toString());
		return sb.toString();
	}

}
