/*
 * Converts between Java values and their string form for equipment export and import. fromObject
 * picks a formatter by the runtime class of the value, and toObject picks a parser by the
 * requested target class. Both return null for a null input. Each throws its own export or import
 * exception for a class it has no branch for. On import, failures for times, durations, unknown
 * units and unsupported classes are logged as a localized message before the exception is thrown.
 * The class has no fields, so calls share no state and need no particular order.
 */
package com.talvaria.mes.services.s88eqmexportimport.impl;

import com.datasweep.compatibility.client.MeasuredValue;
import com.datasweep.compatibility.client.ObjectState;
import com.datasweep.compatibility.client.State;
import com.datasweep.compatibility.ui.Time;
import com.datasweep.plantops.common.measuredvalue.IMeasuredValue;
import com.datasweep.plantops.common.measuredvalue.IUnitOfMeasure;
import com.datasweep.plantops.common.utility.DataConverter;
import com.talvaria.mes.commons.base.ifc.functional.MESDuration;
import com.talvaria.mes.commons.base.ifc.functional.MESDurationConverter;
import com.talvaria.mes.commons.base.ifc.functional.MeasuredValueUtilities;
import com.talvaria.mes.commons.base.ifc.functional.UnitOfMeasureHelper;
import com.talvaria.mes.services.s88eqmexportimport.ifc.EquipmentExportException;
import com.talvaria.mes.services.s88eqmexportimport.ifc.EquipmentImportException;
import com.talvaria.mes.services.s88eqmexportimport.ifc.IDataTypeExportImportConversionService;
import com.talvaria.mes.services.s88eqmexportimport.impl.importer.ImportBuilderHelper;

import java.math.BigDecimal;
import java.text.ParseException;

import org.apache.commons.lang3.StringUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class DataTypeExportImportConversionService implements IDataTypeExportImportConversionService {


    /**
     * Looks up the log for the runtime class on every call, so a subclass logs under its own class
     * name.
     */
    protected final Log logger() {
        return LogFactory.getLog(getClass());
    }


    /**
     * Matches with instanceof, so subclasses and implementations of the listed types are accepted.
     * Where a value fits more than one branch, the first match in this order wins.
     */
    @Override
    public String fromObject(Object value) throws EquipmentExportException {
        if (value == null) {
            return null;
        }
        
        
        if (value instanceof BigDecimal) {
            return ((BigDecimal) value).toString();
            
            
        } else if (value instanceof Boolean) {
            return DataConverter.fromBoolean((Boolean) value);

            
        } else if (value instanceof Double) {
            return DataConverter.fromDouble((Double) value);
            
            
        } else if (value instanceof Float) {
            return DataConverter.fromFloat((Float) value);
            
            
        } else if (value instanceof IMeasuredValue) {
            // The value, scale and symbol are read separately from the measured value and handed
            // to the converter, which builds the single text form.
            return DataConverter.fromMeasuredValue(((IMeasuredValue) value).getValue(), ((IMeasuredValue) value).getScale(), ((IMeasuredValue) value).getSymbol());
            
            
        } else if (value instanceof Integer) {
            return DataConverter.fromInt((Integer) value);

            
        } else if (value instanceof Long) {
            return DataConverter.fromLong((Long) value);
            
            
        } else if (value instanceof MESDuration) {
            return MESDurationConverter.convert((MESDuration) value);
            
            
        } else if (value instanceof ObjectState) {
            // An object state with no state set exports as null, the same as a null value, so the
            // two cases can't be told apart in the output.
            State state = ((ObjectState) value).getState();
            if (state == null) {
                return null;
            }
            return state.getName();
            
            
        } else if (value instanceof String) {
            return (String) value;
            
            
        } else if (value instanceof Time) {
            return DataConverter.fromCalendar(((Time) value).getCalendar());
            
            
        } else if (value instanceof IUnitOfMeasure) {
            return ((IUnitOfMeasure) value).getSymbol();
        }
        
        
        // Reached for any class that none of the branches above matches.
        throw new EquipmentExportException("Unsupported object type: " + value.getClass());
    }


    /**
     * Matches most targets by exact class identity, so a subclass of a listed class falls through
     * to the unsupported-type error. The unit-of-measure branch is the only one that uses
     * isAssignableFrom.
     */
    @Override
    public Object toObject(String value, @SuppressWarnings("rawtypes") Class clazz) throws EquipmentImportException {
        if (value == null) {
            return null;
        }

        if (clazz == BigDecimal.class) {
            // Malformed text makes the BigDecimal constructor throw NumberFormatException, not an
            // import exception.
            return new BigDecimal(value);
            
        } else if (clazz == Boolean.class) {
            return DataConverter.toBoolean(value);
            
        } else if (clazz == Double.class) {
            // Double and Float are both parsed through the decimal converter and then narrowed to
            // the requested type.
            return DataConverter.toDecimal(value).doubleValue();
            
        } else if (clazz == Float.class) {
            return DataConverter.toDecimal(value).floatValue();
            
        } else if (clazz == Integer.class) {
            return DataConverter.toInt(value);
            
        } else if (clazz == Time.class) {
            try {
                return new Time(DataConverter.toDate(value));
            } catch (ParseException e) {
                // The same resource key and value feed both the logged message and the thrown
                // exception, so the log and the error report match.
                String localizedMsg = EqmImportExportLogHelper.getLocalizedMsg("timeParseError_logMsg", new Object[] {value});
                logger().error(localizedMsg);
                throw new EquipmentImportException("timeParseError_logMsg", new Object[] {value}, e);

            }
            
        } else if (clazz == Long.class) {
            return DataConverter.toLong(value);
            
        } else if (clazz == ObjectState.class) {
            // object states are not converted on import
            return null;

        } else if (clazz == MeasuredValue.class ||
                   clazz == IMeasuredValue.class){
            // The unit is checked first, so an unknown symbol fails with the missing-unit error
            // before any measured value is built.
            checkExistenceOfUoM(value);
            return MeasuredValueUtilities.createMV(value);
            
        } else if (clazz == MESDuration.class) {
            try {
                return MESDurationConverter.convert(value);
            } catch (MESDurationConverter.MESDurationParseExeption exeption) {
                String localizedMsg = EqmImportExportLogHelper.getLocalizedMsg("durationParseError_logMsg", new Object[] {value});
                logger().error(localizedMsg);
                throw new EquipmentImportException("durationParseError_logMsg", new Object[] {value}, exeption);
            }
            
        } else if (IUnitOfMeasure.class.isAssignableFrom(clazz)) {
            return UnitOfMeasureHelper.getKnownUomBySymbol(value);
            
        } else if (clazz == String.class) {
            return value;
            
        }

        // Reached for any target class without a branch, and the message names its simple class
        // name.
        String localizedMsg = EqmImportExportLogHelper.getLocalizedMsg("unsupportedDataTypeError_logMsg", new Object[] {clazz.getSimpleName()});
        logger().error(localizedMsg);
        throw new EquipmentImportException("unsupportedDataTypeError_logMsg", new Object[] {clazz.getSimpleName()});
    }


    /**
     * Lets empty input and input with no unit symbol pass unchecked. Only a non-empty symbol that
     * the helper doesn't know is rejected.
     */
    private void checkExistenceOfUoM(final String valueAndUnit) throws EquipmentImportException {
    		if (StringUtils.isEmpty(valueAndUnit)) {
    			return;
    		}
    		
    		final String symbol = MeasuredValueUtilities.parseValueAndUnit(valueAndUnit).getSecond();
    		if (StringUtils.isEmpty(symbol)) {
    			return;
    		}
    		
    		if (UnitOfMeasureHelper.getKnownUomBySymbol(symbol) == null) {
    			String message = ImportBuilderHelper.getUnknownUoMMessage(symbol);
    	        logger().error(message);
    	        
    	        // The exception carries only the resource key and the symbol. The logged text
    	        // comes from ImportBuilderHelper instead.
    	        throw new EquipmentImportException("missingUoMError_logMsg", new Object[] {symbol});
    		}
	}

}
