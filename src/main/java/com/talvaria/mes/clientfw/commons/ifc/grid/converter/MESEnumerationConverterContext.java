package com.talvaria.mes.clientfw.commons.ifc.grid.converter;

import com.datasweep.compatibility.client.DataDictionaryElement;
import com.talvaria.mes.clientfw.commons.ifc.grid.IMESExtendedPropertyDescriptor;
import com.talvaria.mes.commons.base.ifc.i18n.ILocalizedValue;
import com.talvaria.mes.commons.base.ifc.nameduda.MESNamedUDADataDictionaryElement;
import com.talvaria.mes.commons.base.ifc.utility.StringUtilsEx;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang3.StringUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Context for localized enumeration conversion.
 */
public class MESEnumerationConverterContext extends MESConverterContext {

    /**
     * Serialization UID.
     */
    private static final long serialVersionUID = 1L;

    private static final Log LOGGER = LogFactory.getLog(MESEnumerationConverterContext.class);

    /**
     * The name of the enumeration (className).
     */
    private final String enumClassName;

    /**
     * The object type class this converter is used for.
     */
    private final Class<?> valueClass;

    /**
     * List of all enum elements.
     */
    private final List<Enum> enumElements;

    /**
     * Reverse index by enumeration elements names.
     */
    private final Map<String, Enum> enumElementsByName = new HashMap<String, Enum>();

    /**
     * Reverse index by enumeration elements ordinals.
     */
    private final Map<Integer, Enum> enumElementsByOrdinal = new HashMap<Integer, Enum>();

    /**
     * Reverse index by enumeration elements internationalized localized values.
     */
    private final Map<String, Enum> enumElementsByLocalizedValue = new HashMap<String, Enum>();

    /**
     * Constructs a {@link MESEnumerationConverterContext} object for given property descriptor.
     *
     * @param name
     *            the converter name
     * @param beanPropDescr
     *            property descriptor containing DataDictionaryElement
     */
    public MESEnumerationConverterContext(String name, IMESExtendedPropertyDescriptor beanPropDescr) {
        this(name, beanPropDescr.getDataDictionaryElement(), beanPropDescr.getPropertyType());
    }

    /**
     * Constructs a {@link MESEnumerationConverterContext} object for given property descriptor.
     *
     * @param name
     *            the converter name
     * @param ddElement
     *            DataDictionaryElement name
     * @param objectType
     *            type of value stored in object to convert (is either Enum itself or a primitive/String type that stores the enum ordinal)
     */
    public MESEnumerationConverterContext(String name, DataDictionaryElement ddElement, Class<?> objectType) {
        // allowNullValue is the inverse of the mandatory flag, so optional data dictionary
        // elements get an empty first choice.
        this(name, determineEnumClassName(ddElement, objectType), objectType, !ddElement.getMandatory());
    }

    /**
     * The named UDA enum name takes precedence. The property type is used only when that name is
     * blank and the type is an enum, and the result may still be blank.
     */
    private static String determineEnumClassName(DataDictionaryElement ddElement, Class<?> objectType) {
        String enumName;
        enumName = MESNamedUDADataDictionaryElement.getEnumName(ddElement);
        // try to take the value type as enum class
        if (StringUtils.isBlank(enumName) && objectType.isEnum()) {
            enumName = objectType.getName();
        }
        return enumName;
    }

    /**
     * Constructs a {@link MESEnumerationConverterContext} object for given enumerationClass.
     *
     * @param name
     *            the converter name
     * @param classNameOfEnum
     *            class name of enum
     * @param objectType
     *            type of value stored in object to convert (can be Enum itself or a primitive/String type that stores the enum ordinal)
     */
    public MESEnumerationConverterContext(String name, String classNameOfEnum, Class<?> objectType) {
        // This constructor always allows a null value.
        this(name, classNameOfEnum, objectType, true);
    }

    /**
     * Constructs a {@link MESEnumerationConverterContext} object for given enumerationClass.
     *
     * @param name
     *            the converter name
     * @param classNameOfEnum
     *            class name of enum
     * @param objectType
     *            type of value stored in object to convert (can be Enum itself or a primitive/String type that stores the enum ordinal)
     * @param allowNullValue
     *            constructor parameter to define whether a null value is allowed
     */
    public MESEnumerationConverterContext(String name, String classNameOfEnum, Class<?> objectType, boolean allowNullValue) {
        super(name, classNameOfEnum);
        this.enumClassName = classNameOfEnum;
        this.valueClass = objectType;
        // enumElements must be filled before the index maps and the user object are built from it.
        this.enumElements = initEnumElements(enumClassName, name);
        initializeEnumElementsContext();

        // store all enum objects list
        Object[] enumValues = getEnumElementsAsInternalValues(allowNullValue);
        // The user object holds the selectable internal values typed by valueClass. For Long with
        // three constants and null allowed, it is {null, 0L, 1L, 2L}.
        setUserObject(enumValues);
    }

    private static List<Enum> initEnumElements(final String classNameOfEnum, String propertyName) {
        // A missing class name, an unknown class, a non-enum class or an enum without constants
        // each log and yield an empty list. The context then converts nothing instead of failing
        // construction.
        if (StringUtils.isEmpty(classNameOfEnum)) {
            LOGGER.error("Enum class name not set for property " + propertyName);
            return Collections.emptyList();
        }
        try {
            Class<?> clazz = Class.forName(classNameOfEnum);
            return getEnumElements(clazz);
        } catch (ClassNotFoundException e) {
            LOGGER.error("Enum class '" + classNameOfEnum + "' not found.", e);
            return Collections.emptyList();
        }
    }

    private static List<Enum> getEnumElements(Class<?> enumClass) {
        if (null == enumClass) {
            LOGGER.error("Enum class name not set.");
            return Collections.emptyList();
        }

        if (!enumClass.isEnum()) {
            LOGGER.error("Class '" + enumClass.getSimpleName() + "' is not an enum.");
            return Collections.emptyList();
        }

        // extract enum elements
        Object[] enumValues = enumClass.getEnumConstants();
        if (0 == enumValues.length) {
            LOGGER.warn("Enum '" + enumClass.getSimpleName() + "' does not contain any elements.");
            return Collections.emptyList();
        }

        // store all enum objects list
        List<Enum> enumObjects = new ArrayList<Enum>(enumValues.length);
        for (Object enumValue : enumValues) {
            // Every constant of an enum class is an Enum, so this cast cannot fail.
            enumObjects.add((Enum) enumValue);
        }
        return enumObjects;
    }

    private void initializeEnumElementsContext() {
        // Java guarantees that names and ordinals are unique within one enum, so only localized
        // values can collide. The put still runs on a duplicate, so the later element wins in
        // fromString.
        for (Enum enumElement : enumElements) {
            String op = enumElement.getClass().getSimpleName();

            String enumName = enumElement.name();
            if (enumElementsByName.containsKey(enumName)) {
                LOGGER.error("enum name '" + enumName + "' is not unique for enum '" + op + "'");
            }
            enumElementsByName.put(enumName, enumElement);

            int enumOrdinal = enumElement.ordinal();
            if (enumElementsByOrdinal.containsKey(enumOrdinal)) {
                LOGGER.error("enum ordinal '" + enumOrdinal + "' is not unique for enum '" + op + "'");
            }
            enumElementsByOrdinal.put(enumOrdinal, enumElement);

            // The localized text is read once here, but toString reads it afresh. If
            // getLocalizedRepresentation changes later, the two directions disagree.
            String localizedEnumValue = getLocalizedEnumValue(enumElement);
            if (enumElementsByLocalizedValue.containsKey(localizedEnumValue)) {
                LOGGER.error("enum localized value '" + localizedEnumValue + "' is not unique for enum '" + op + "'");
            }
            enumElementsByLocalizedValue.put(localizedEnumValue, enumElement);
        }
    }

    /**
     * Returns list of all enumeration elements in defined order.
     *
     * @return List<Enum>
     */
    public List<Enum> getEnumElements() {
        return enumElements;
    }

    /**
     * The array component type follows valueClass, for example Long[]. An unsupported value class
     * gives an empty Object[].
     */
    private Object[] getEnumElementsAsInternalValues(boolean allowNullValue) {
        int arraySize = enumElements.size();
        if (allowNullValue) {
            arraySize++;
        }

        Object[] enumValues;

        if (valueClass.equals(String.class)) {
            enumValues = new String[arraySize];
        } else if (Enum.class.isAssignableFrom(valueClass)) {
            enumValues = new Enum[arraySize];
        } else if (valueClass.equals(Short.class)) {
            enumValues = new Short[arraySize];
        } else if (valueClass.equals(Integer.class)) {
            enumValues = new Integer[arraySize];
        } else if (valueClass.equals(Long.class)) {
            enumValues = new Long[arraySize];
        } else {
            LOGGER.error("Internal error: Object type '" + valueClass.getSimpleName() + "' not supported by 'MESEnumerationConverterContext'.");
            return new Object[0];

        }

        // enum elements can be used directly when no leading null element is needed
        if (!allowNullValue && Enum.class.isAssignableFrom(valueClass)) {
            // Here the array has exactly enumElements.size() slots, so toArray fills it in place.
            return enumElements.toArray(enumValues);
        }

        int index = 0;
        // The null entry at index 0 shifts every value by one, so ordinal n lands at index n+1.
        if (allowNullValue) {
            // leading empty element
            enumValues[index] = null;
            index++;
        }

        for (Enum enumValue : enumElements) {
            if (valueClass.equals(String.class)) {
                enumValues[index] = enumValue.name();
            } else if (Enum.class.isAssignableFrom(valueClass)) {
                enumValues[index] = enumValue;
            } else if (valueClass.equals(Integer.class)) {
                enumValues[index] = enumValue.ordinal();
            } else if (valueClass.equals(Short.class)) {
            	// Narrowing to short wraps ordinals above 32767.
            	enumValues[index] = (short)enumValue.ordinal();
            } else if (valueClass.equals(Long.class)) {
                enumValues[index] = Long.valueOf(enumValue.ordinal());
            } else {
                LOGGER.error("Internal error: Object type '" + valueClass.getSimpleName() + "' not supported by 'MESEnumerationConverterContext'.");
                enumValues[index] = null;
            }
            index++;
        }
        return enumValues;
    }

    /**
     * A null element maps to the empty string.
     */
    private static String getLocalizedEnumValue(Enum enumValue) {
        if (null == enumValue) {
            return StringUtils.EMPTY;
        }

        // check if interface ILocalizedValue is implemented
        if (!(enumValue instanceof ILocalizedValue)) {
            // Without ILocalizedValue, the camel-cased name is the text that is displayed, and it
            // is also the text fromString must receive.
            LOGGER.warn("The localized value for enum element '" + enumValue.getClass().getSimpleName() + "." + enumValue.name()
                    + "' cannot be determined: The enum does not implement the ILocalizedValue interface!");
            // use fall back to enum name in camelcase
            return StringUtilsEx.toCamelCase(enumValue.name());
        }

        // return the localized value.
        return ((ILocalizedValue) enumValue).getLocalizedRepresentation();
    }

    /**
     * Returns for an enumeration element location-specific displayable representation.
     *
     * @param enumValue object
     * @return String
     */
    public final String getLocalizedValueForEnumElement(Enum enumValue) {
        return getLocalizedEnumValue(enumValue);
    }

    /* package */Enum getEnumElementByName(String enumName) {
        return enumElementsByName.get(enumName);
    }

    /* package */Enum getEnumElementByOrdinal(Integer enumOrdinal) {
        return enumElementsByOrdinal.get(enumOrdinal);
    }

    /* package */Enum getEnumElementByLocalizedValue(String localizedEnumValue) {
        return enumElementsByLocalizedValue.get(localizedEnumValue);
    }

    /* package */Class<?> getObjectType() {
        return valueClass;
    }

}
