/*
 * Base class for beans that convert to and from XML message types. It builds an OtherInformations
 * element from a key/value map, sending each Java value type to its matching typed setter, and it
 * fills the sender and receiver of an application area. Its guard methods throw
 * DCSIllegalArgumentException for blank, null or empty input, and DCSInvalidXmlDocumentException
 * when an unmarshalled response object is missing. Static appendField helpers let subclasses build
 * their toString output.
 */
package com.talvaria.mes.dcs.impl.data;

import com.talvaria.mes.dcs.ifc.DCSCollectionUtil;
import com.talvaria.mes.dcs.ifc.DCSConfiguration;
import com.talvaria.mes.dcs.ifc.DCSStringConstants;
import com.talvaria.mes.dcs.ifc.OtherInformationType;
import com.talvaria.mes.dcs.ifc.OtherInformationsType;
import com.talvaria.mes.dcs.ifc.TransApplicationAreaType;
import com.talvaria.mes.dcs.ifc.data.IDCSDuration;
import com.talvaria.mes.dcs.ifc.exception.DCSErrorText;
import com.talvaria.mes.dcs.ifc.exception.DCSException;
import com.talvaria.mes.dcs.ifc.exception.DCSInvalidXmlDocumentException;
import com.talvaria.mes.dcs.impl.exception.DCSIllegalArgumentException;

import java.math.BigDecimal;
import java.math.BigInteger;
import java.util.Calendar;
import java.util.Collection;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang3.StringUtils;
import org.apache.xmlbeans.GDuration;

/**
 * ConvertableBean
 */
public class ConvertableBean 
{
	
	/**
	 * A null map yields null, so no element is created; an empty map yields an empty element. Each
	 * entry becomes one OtherInformation whose ID is the map key, added in the map's iteration
	 * order.
	 */
	protected OtherInformationsType createOtherInformations(Map<String, Object> additionalInformation)
	{

		if (additionalInformation == null)
		{
			return null;
		}

		OtherInformationsType otherInformations = OtherInformationsType.Factory.newInstance();

		for (Map.Entry<String, Object> entry : additionalInformation.entrySet())
		{
			OtherInformationType otherInformation = otherInformations.addNewOtherInformation();
			otherInformation.setID(entry.getKey());

			setValue(otherInformation, entry.getValue());
		}

		return otherInformations;
	}

	/**
	 * Checks run in order and the first match wins. An Integer 42 is widened to BigInteger 42 and
	 * stored as an integer, while Long, Double and other unlisted types fall through to toString,
	 * so a Long 5 is stored as the string "5". An IDCSDuration is unwrapped to its GDuration.
	 */
	private void setValue(OtherInformationType otherInformation, Object value)
	{
		if (value == null)
		{
			otherInformation.setNilValueString();
		}
		else if (value instanceof String)
		{
			otherInformation.setValueString((String) value);
		}
		else if (value instanceof Boolean)
		{
			otherInformation.setValueBoolean((Boolean) value);
		}
		else if (value instanceof BigInteger)
		{
			otherInformation.setValueInteger((BigInteger) value);
		}
		else if (value instanceof Integer)
		{
			otherInformation.setValueInteger(BigInteger.valueOf((Integer) value));
		}
		else if (value instanceof BigDecimal)
		{
			otherInformation.setValueNumeric((BigDecimal) value);
		}
		else if (value instanceof Calendar)
		{
			otherInformation.setValueDatetime((Calendar) value);
		}
		else if (value instanceof GDuration)
		{
			otherInformation.setValueDuration((GDuration) value);
		}
		else if(value instanceof IDCSDuration)
		{
			otherInformation.setValueDuration(((IDCSDuration) value).getGDuration());
		}
		else
		{
			// other types will be converted with toString() method
			otherInformation.setValueString(value.toString());
		}
	}

	/**
	 * The receiver comes from the caller, while the sender is always the configured "SystemName".
	 */
	protected void fillApplicationArea(TransApplicationAreaType transApplicationAreaType, String receiverName)
	{
		transApplicationAreaType.setReceiver(receiverName);
		transApplicationAreaType.setSender(DCSConfiguration.INSTANCE.getStringValue("SystemName"));
	}

	/**
	 * isBlank rejects null, "" and whitespace-only text such as "  ".
	 */
	protected void checkStringValue(String value, DCSErrorText dcsErrorText)
	{
		if (StringUtils.isBlank(value))
		{
			throw new DCSIllegalArgumentException(dcsErrorText);
		}
	}

	protected void checkObjectValue(Object value, DCSErrorText dcsErrorText)
	{
		if (value == null)
		{
			throw new DCSIllegalArgumentException(dcsErrorText);
		}
	}

	protected void checkCollectionValue(Collection value, DCSErrorText dcsErrorText)
	{
		if (DCSCollectionUtil.isEmpty(value))
		{
			throw new DCSIllegalArgumentException(dcsErrorText);
		}
	}

	/**
	 * Only this check declares DCSException. The other guards throw DCSIllegalArgumentException
	 * without a throws clause, so that type must be unchecked.
	 */
	protected void checkResponseObject(Object responseObject, DCSErrorText xmlUnmarshallingErrorText, DCSErrorText responseObjectErrorText) throws DCSException 
	{
		if (responseObject == null)
		{
			throw new DCSInvalidXmlDocumentException(xmlUnmarshallingErrorText, responseObjectErrorText);
		}
	}

	protected void checkListValue(List<?> list, DCSErrorText dcsErrorText)
	{
		if (DCSCollectionUtil.isEmpty(list))
		{
			throw new DCSIllegalArgumentException(dcsErrorText);
		}
	}

	/**
	 * Converts the value with DataHelper.valueToString, writes the name and the converted value,
	 * and then ends the line.
	 */
	protected static void appendField(StringBuilder result, String name, Object value)
	{
		appendFieldWOLineBreak(result, name, DataHelper.valueToString(value));
		result.append(DCSStringConstants.LINE_BREAK);
	}

	/**
	 * A null value is written as the text "null", so a field never disappears from the output.
	 */
	protected static void appendFieldWOLineBreak(StringBuilder result, String name, Object value)
	{
		result.append(name);
		
		if (value == null)
		{
			result.append("null");
		}
		else
		{
			result.append(value);
		}
	}
	
	/**
	 * Returns an empty string, so a subclass that does not override this prints nothing.
	 */
	@Override
	public String toString()
	{
		return "";
	}
	
}
