/*
 * Converts between the internal value of an enum-backed grid property and the localized text shown
 * for it, relying on the MESEnumerationConverterContext passed with each call for all enum
 * lookups. The internal value can be the enum element itself, its name as a String, or its ordinal
 * as a Short, Integer or Long, and the context's object type decides which of these applies.
 * toString maps the value to an element through the context's name or ordinal index and then to
 * localized text. fromString looks the text up in the context's localized-value index and maps the
 * element back to the object type. Every support and conversion method casts the context to
 * MESEnumerationConverterContext, so other context types fail with a ClassCastException.
 */
package com.talvaria.mes.clientfw.commons.ifc.grid.converter;

import com.jidesoft.converter.ConverterContext;
import com.talvaria.mes.clientfw.commons.ifc.grid.IMESExtendedPropertyDescriptor;
import com.talvaria.mes.commons.base.ifc.converter.IPSObjectConverter;
import com.talvaria.mes.commons.base.ifc.converter.PSConverterContext;
import com.talvaria.mes.commons.base.ifc.converter.PSObjectConverterManager;
import com.talvaria.mes.commons.base.ifc.exceptions.MESRuntimeException;

import edu.umd.cs.findbugs.annotations.SuppressFBWarnings;

import org.apache.commons.lang3.StringUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * IPSObjectConverter for JIDE to convert enumerations to string to display them in the UI.
 */
public class MESEnumerationConverter implements IPSObjectConverter {

    /**
     * Standard logger instance.
     */
    private static final Log LOGGER = LogFactory.getLog(MESEnumerationConverter.class);

    /**
     * The name of the CONVERTER_CONTEXT.
     */
    public static final String CONVERTER_CONTEXT_NAME = "MesEnumerationConverter";

    /**
     * The converter context for enumeration converters.
     */
    public static final PSConverterContext CONVERTER_CONTEXT = new PSConverterContext(CONVERTER_CONTEXT_NAME);

    /**
     * Registers this converter as IPSObjectConverter for {@link #CONVERTER_CONTEXT}.
     */
    public static void register() {
        MESEnumerationConverter instance = new MESEnumerationConverter();
        // One shared instance serves all registered types; Short and Integer pass the support
        // checks but are not registered here.
        PSObjectConverterManager.registerConverter(Enum.class, instance, CONVERTER_CONTEXT);
        PSObjectConverterManager.registerConverter(String.class, instance, CONVERTER_CONTEXT);
        PSObjectConverterManager.registerConverter(Long.class, instance, CONVERTER_CONTEXT);
    }

    private boolean isObjectTypeSupported(final Object object) {
        // A null value counts as supported so that empty cells pass supportToString, and toString
        // then returns null for them.
        if (null == object) {
            return true;
        }
        return isObjectTypeSupported(object.getClass());
    }

    private boolean isObjectTypeSupported(final Class<?> objectType) {
        boolean result = false;

        // Only the exact String, Short, Integer and Long classes or an enum type pass; any other
        // type logs a warning and yields false.
        if (objectType.equals(String.class)) {
            result = true;
        } else if (Enum.class.isAssignableFrom(objectType)) {
            result = true;
        } else if (objectType.equals(Short.class)) {
            result = true;
        } else if (objectType.equals(Integer.class)) {
            result = true;
        } else if (objectType.equals(Long.class)) {
            result = true;
        } else {
            LOGGER.warn("Object type '" + objectType.getSimpleName() + "' not supported by MESEnumerationConverter.");
        }

        return result;
    }

    @SuppressFBWarnings(value = "BC_UNCONFIRMED_CAST", justification = "secure cast to MESEnumerationConverterContext")
    private boolean doesObjectTypeMatch(final Object object, ConverterContext context) {
        if (null == object) {
            return true;
        }

        MESEnumerationConverterContext enumerationContext = (MESEnumerationConverterContext) context;
        Class<?> objectType = enumerationContext.getObjectType();
        // isAssignableFrom lets an enum constant with its own body, whose class is a subclass of
        // the enum, match its enum type; a mismatch such as an Integer value in a Long context
        // logs an error.
        if (objectType.isAssignableFrom(object.getClass())) {
            return true;
        } else {
            LOGGER.error("Object type does not match: converter expected " + objectType.getSimpleName() + ", object to convert was "
                    + object.getClass().getSimpleName());
            return false;
        }
    }

    @Override
    @SuppressFBWarnings(value = "BC_UNCONFIRMED_CAST", justification = "secure cast to MESEnumerationConverterContext")
    public boolean supportToString(Object object, ConverterContext context) {
        MESEnumerationConverterContext enumerationContext = (MESEnumerationConverterContext) context;
        // All three checks must hold: the value's type, the context's type, and the value fitting
        // the context's type; a null value passes the first and last.
        return isObjectTypeSupported(object) && isObjectTypeSupported(enumerationContext.getObjectType())
                && doesObjectTypeMatch(object, context);
    }

    /**
     * Returns whether the object type of the context is supported for conversion from string.
     *
     * @param string
     *            the value to convert from
     * @param context
     *            the context of the string
     * @return true if the object type of the context is supported
     */
    @Override
    @SuppressFBWarnings(value = "BC_UNCONFIRMED_CAST", justification = "secure cast to MESEnumerationConverterContext")
    public boolean supportFromString(String string, ConverterContext context) {
        MESEnumerationConverterContext enumerationContext = (MESEnumerationConverterContext) context;
        // Only the context's object type is checked; the text itself is not, so unknown text shows
        // up only as a null result from fromString.
        return isObjectTypeSupported(enumerationContext.getObjectType());
    }

    @Override
    @SuppressFBWarnings(value = "BC_UNCONFIRMED_CAST", justification = "secure cast to MESEnumerationConverterContext")
    public String toString(Object object, ConverterContext context) {
        if (null == object) {
            return null;
        }

        MESEnumerationConverterContext enumContext = (MESEnumerationConverterContext) context;
        Enum<?> enumValue;

        Class<?> objectType = enumContext.getObjectType();
        // Each branch needs the context type and the runtime type to agree; otherwise the
        // exception below is thrown instead of the false returned by supportToString.
        if (objectType.equals(String.class) && object instanceof String) {
            enumValue = enumContext.getEnumElementByName((String) object);
        } else if (Enum.class.isAssignableFrom(objectType) && object instanceof Enum) {
            enumValue = (Enum<?>) object;
        } else if (objectType.equals(Integer.class) && object instanceof Integer) {
            // For example, Integer 2 selects the element with ordinal 2; an ordinal that no
            // element has yields null.
            enumValue = enumContext.getEnumElementByOrdinal((Integer) object);
        } else if (objectType.equals(Short.class) && object instanceof Short) {
            enumValue = enumContext.getEnumElementByOrdinal(((Short) object).intValue());
        } else if (objectType.equals(Long.class) && object instanceof Long) {
            // The Long is narrowed with intValue because the ordinal index is keyed by Integer.
            enumValue = enumContext.getEnumElementByOrdinal(((Long) object).intValue());
        } else {
            throw new MESRuntimeException("Object type not supported or object type mismatch: converter expected '" + objectType.getSimpleName()
                    + "', object to convert was '" + object.getClass().getSimpleName() + "'");
        }
        String localizedValue = null;
        // An unknown name or ordinal leaves enumValue null, so the result is null rather than an
        // exception.
        if (enumValue != null) {
            localizedValue = enumContext.getLocalizedValueForEnumElement(enumValue);
        }
        return localizedValue;
    }

    /**
     * Converts a localized enumeration value to the internal value of the context's object type.
     *
     * @param localizedString
     *            the string to convert
     * @param context
     *            the context of the string
     * @return the internal value, or null if the string is empty or no enum element matches
     */
    @Override
    @SuppressFBWarnings(value = "BC_UNCONFIRMED_CAST", justification = "secure cast to MESEnumerationConverterContext")
    public Object fromString(String localizedString, ConverterContext context) {
        // Null or empty text means no value, which fits the leading null entry the context offers
        // when null values are allowed.
        if (StringUtils.isEmpty(localizedString)) {
            return null;
        }

        MESEnumerationConverterContext enumerationContext = (MESEnumerationConverterContext) context;
        // The lookup needs the exact localized text produced by the context, with no trimming or
        // case folding.
        final Enum<?> enumValue = enumerationContext.getEnumElementByLocalizedValue(localizedString);
        if (enumValue == null) {
            LOGGER.error("No enum element for localized string '" + localizedString + "'");
            return null;
        } else {
            Class<?> objectType = enumerationContext.getObjectType();
            // Each branch reverses a toString branch; for example, the element with ordinal 3
            // becomes Short 3 when the object type is Short, or its enum name when the type is
            // String.
            if (objectType == String.class) {
                return enumValue.name();
            } else if (Enum.class.isAssignableFrom(objectType)) {
                return enumValue;
            } else if (objectType == Long.class) {
                return Long.valueOf(enumValue.ordinal());
            } else if (objectType == Short.class) {
                return Short.valueOf((short) enumValue.ordinal());
            } else if (objectType == Integer.class) {
                return Integer.valueOf(enumValue.ordinal());
            } else {
                throw new MESRuntimeException("Object type not supported, target object type to convert to was '" + objectType.getSimpleName()
                        + "'");
            }
        }

    }

    /**
     * Helper method returns {@link MESConverterContext} to determine the right enumeration context class.
     *
     * @param beanPropDescr
     *            IMESExtendedPropertyDescriptor descriptor for conversion.
     * @return MESConverterContext
     */
    public static MESConverterContext createEnumerationConverterContext(IMESExtendedPropertyDescriptor beanPropDescr) {
        // The context takes the enum class name from the descriptor's data dictionary element or,
        // if that is blank, from an enum property type, and allows a null choice when the element
        // is not mandatory.
        return new MESEnumerationConverterContext(CONVERTER_CONTEXT_NAME, beanPropDescr);
    }

}
