/*
 * Turns a bean property into a B2MML OtherInformation element. The property is read through its
 * getter by reflection and written as a constant string value with data type Other and an empty
 * unit of measure. The property name becomes the ID and its short description the description. The
 * phase variant reads the phaseLibName property of a runtime phase's library.
 */
package com.talvaria.mes.services.batchrecord.impl.converter;

import com.talvaria.mes.commons.base.ifc.exceptions.MESRuntimeException;
import com.talvaria.mes.services.batchrecord.ifc.EnumDataInterpretationType;
import com.talvaria.mes.services.batchrecord.ifc.converter.IOtherInformationConverter;
import com.talvaria.mes.services.s88.ifc.execution.IMESRtPhase;

import java.beans.IntrospectionException;
import java.beans.PropertyDescriptor;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.mesa.xml.b2MMLV0600.BatchValueType;
import org.mesa.xml.b2MMLV0600.OtherInformationType;

public class OtherInformationConverter implements IOtherInformationConverter {

	private static final Log LOGGER = LogFactory.getLog(OtherInformationConverter.class);

	public static final String DEFAULT_DATA_INTERPRETATION = EnumDataInterpretationType.CONSTANT.toString();

	public static final String DEFAULT_DATA_TYPE = "Other";

	public static final String DEFAULT_UNIT_OF_MEASURE = "";

	public OtherInformationType convert(final Object object, final PropertyDescriptor propertyDescriptor) {

		final Method method = propertyDescriptor.getReadMethod();
		Object returnValue;
		try {
			// Reflection failures, including exceptions thrown by the getter itself, are logged
			// and rethrown as MESRuntimeException.
			returnValue = method.invoke(object);
		} catch (IllegalArgumentException | IllegalAccessException | InvocationTargetException e) {
			LOGGER.error(e.getMessage(), e);
			throw new MESRuntimeException(e);
		}

		final OtherInformationType result = OtherInformationType.Factory.newInstance();

		result.addNewID().setStringValue(propertyDescriptor.getName());
		result.addNewDescription().setStringValue(propertyDescriptor.getShortDescription());
		BatchValueType bvt = result.addNewValue();
		// A null property value is written as an empty string.
		bvt.addNewValueString().setStringValue(returnValue != null ? returnValue.toString() : "");
		bvt.addNewDataInterpretation().setStringValue(DEFAULT_DATA_INTERPRETATION);
		bvt.addNewDataType().setStringValue(DEFAULT_DATA_TYPE);
		bvt.addNewUnitOfMeasure().setStringValue(DEFAULT_UNIT_OF_MEASURE);

		return result;
	}

	public OtherInformationType convert(final IMESRtPhase rtPhase) {

		OtherInformationType result = OtherInformationType.Factory.newInstance();
		// A null phase yields an empty OtherInformationType with no ID or value.
		if (rtPhase != null) {
			try {
				// The PropertyDescriptor constructor needs a standard phaseLibName getter and
				// setter on the library's runtime class. Otherwise it throws
				// IntrospectionException, which is rethrown here as a plain RuntimeException.
				result = convert(rtPhase.getPhaseLib(),
						new PropertyDescriptor("phaseLibName", rtPhase.getPhaseLib().getClass()));
			} catch (IntrospectionException e) {
				LOGGER.error(e.getMessage());
				throw new RuntimeException(e);
			}
		}
		return result;
	}
}
