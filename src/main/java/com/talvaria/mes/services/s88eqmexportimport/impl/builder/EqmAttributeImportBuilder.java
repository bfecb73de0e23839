/*
 * Applies one imported B2MML property attribute to an equipment property. The attribute's value
 * string is first converted to a Java object, using the class mapped from the attribute's declared
 * B2MML data type. The object is then stored on the property under the attribute name. If the
 * property rejects the name as unknown, the error is logged and rethrown as an import exception
 * that carries the attribute identifier and the property type identifier. The conversion service
 * is looked up lazily through a nested holder class.
 */
package com.talvaria.mes.services.s88eqmexportimport.impl.builder;

import com.talvaria.mes.commons.base.ifc.services.ServiceFactory;
import com.talvaria.mes.services.s88eqmexportimport.ifc.EquipmentImportException;
import com.talvaria.mes.services.s88eqmexportimport.ifc.IDataTypeExportImportConversionService;
import com.talvaria.mes.services.s88eqmexportimport.ifc.IEquipmentImportConfigurationBuilder;
import com.talvaria.mes.services.s88eqmexportimport.ifc.builder.AbstractEqmImportBuilder;
import com.talvaria.mes.services.s88eqmexportimport.ifc.builder.IEqmAttributeImportBuilder;
import com.talvaria.mes.services.s88eqmexportimport.impl.EqmImportExportLogHelper;
import com.talvaria.mes.services.s88eqmexportimport.impl.importer.ImportBuilderHelper;
import com.talvaria.mes.services.s88equipment.ifc.IMESEquipmentProperty;
import com.talvaria.mes.services.s88equipment.ifc.exceptions.S88UnknownAttribute;

import org.mesa.xml.b2MMLV0600AllExtensions.EqmPropertyAttributeValueType;
import org.mesa.xml.b2MMLV0600AllExtensions.PropertyAttributeValueDataTypeType;

public class EqmAttributeImportBuilder extends AbstractEqmImportBuilder implements IEqmAttributeImportBuilder
{
	/**
	 * Constructor.
	 * @param configurationBuilder The import configuration builder.
	 */
	public EqmAttributeImportBuilder(IEquipmentImportConfigurationBuilder configurationBuilder)
	{
		super(configurationBuilder);
	}

	/** {@inheritDoc} */
	@Override
	public void setAttributeFrom(IMESEquipmentProperty property, EqmPropertyAttributeValueType xmlAttributeValue) throws EquipmentImportException
	{
		// Name, value string and data type all come from the XML element. The value is converted
		// before setAttribute is called, so a conversion failure raises its exception before the
		// property is touched.
		setAttribute(property, xmlAttributeValue.getAttributeName().getStringValue(), convertToObject(xmlAttributeValue.getValueString().getStringValue(), xmlAttributeValue.getDataType()));
	}

	private Object convertToObject(String strValue, PropertyAttributeValueDataTypeType.Enum bmlDataType) throws EquipmentImportException
	{
		// The B2MML data type enum selects the target Java class. The conversion service then
		// turns the raw string into an instance of that class.
		Class< ? > jTypeClass = ImportBuilderHelper.getClassFromBMLDataType(bmlDataType);
		return FieldHolder.CONV_SERVICE.toObject(strValue, jTypeClass);
	}

	/** {@inheritDoc} */
	@Override
	public void setAttribute(final IMESEquipmentProperty property, final String attributeIdentifier, final Object value) throws EquipmentImportException
	{
		try
		{
			property.setAttributeValue(attributeIdentifier, value);
		}
		catch (S88UnknownAttribute e)
		{
			// The property type identifier is read only on this error path and is used as the
			// second message argument, after the attribute identifier.
			String propertyTypeIdentifier = property.getEquipmentPropertyType().getIdentifier();
			String msg = EqmImportExportLogHelper.getLocalizedMsg("unknownAttributeError_logMsg", new Object[] { attributeIdentifier, propertyTypeIdentifier });
			logger().error(msg);
			// The same message key and arguments are used for the log entry and the exception, and
			// the original S88UnknownAttribute is kept as the cause.
			throw new EquipmentImportException("unknownAttributeError_logMsg", new Object[] { attributeIdentifier, propertyTypeIdentifier }, e);
		}
	}

	/**
	 * The holder idiom defers the ServiceFactory lookup until CONV_SERVICE is first read, because
	 * Java initialises a nested class's static fields only on its first use.
	 */
	private static final class FieldHolder
	{
		static final IDataTypeExportImportConversionService CONV_SERVICE = ServiceFactory.getService(IDataTypeExportImportConversionService.class);

		private FieldHolder()
		{
		};
	}
}
