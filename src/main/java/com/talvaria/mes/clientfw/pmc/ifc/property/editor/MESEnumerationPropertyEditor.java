package com.talvaria.mes.clientfw.pmc.ifc.property.editor;

import com.datasweep.compatibility.client.DataDictionaryElement;
import com.datasweep.plantops.property.editor.EnumPropertyEditor;
import com.talvaria.mes.clientfw.commons.ifc.grid.converter.MESEnumerationConverter;
import com.talvaria.mes.clientfw.commons.ifc.grid.converter.MESEnumerationConverterContext;
import com.talvaria.mes.commons.base.ifc.exceptions.MESRuntimeException;
import com.talvaria.mes.commons.base.ifc.i18n.IMESPropertyEditor;
import com.talvaria.mes.commons.base.ifc.nameduda.MESNamedUDADataDictionaryElement;
import com.talvaria.mes.commons.base.ifc.utility.DataDictionaryUtility;

import java.beans.PropertyDescriptor;
import java.text.Format;
import java.util.List;

import org.apache.commons.lang3.StringUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Enumeration property editor to edit an enum.
 */
public class MESEnumerationPropertyEditor
    extends EnumPropertyEditor
    implements IMESPropertyEditor
{
    private static final Log LOGGER = LogFactory.getLog(MESEnumerationPropertyEditor.class);

    /**
     * Enumeration converter for enumeration types. Shared, it works on converter contexts.
     */
    private static final MESEnumerationConverter CONVERTER = new MESEnumerationConverter();

    /**
     * Enumeration converter context.
     */
    private MESEnumerationConverterContext converterContext = null;

    /**
     * Name of enumeration class, can be assigned in ctr (e.g. static coded).
     */
    private String enumClassName = null;

    /**
     * Parameterless constructor as required for JavaBean property editors.
     */
    public MESEnumerationPropertyEditor()
    {
        super();
    }

    /**
     * Constructor to specify the Java class of the enumeration (mandatory if not specified in data dictionary).
     * 
     * @param classNameOfEnum Class name of the enumeration.
     */
    public MESEnumerationPropertyEditor(String classNameOfEnum)
    {
        this();
        this.enumClassName = classNameOfEnum;
    }

    /**
     * Initializes the converter context with respect of priority:
     * <ol>
     * <li>from constructor (enumClassName),</li>
     * <li>configured in attribute (can be null),</li>
     * <li>from data dictionary of non-null.</li>
     * </ol>
     * 
     * @param dataDictElem Data dictionary element.
     * @param localEnumClassName Optionally configured class name at usage site (maybe null).
     * @param objectType Type of object.
     */
    private void initializeConverterContext(DataDictionaryElement dataDictElem,
                                            String localEnumClassName,
                                            Class<?> objectType)
    {
        // The context is built once. The first caller's class name and object type fix it, and
        // later local class names are ignored.
        if (this.converterContext == null)
        {
            String className = this.getEnumClassName(dataDictElem, localEnumClassName);

            // Both a null and an empty class name fail with the element named in the message.
            if (StringUtils.isEmpty(className))
            {
                String text = "Property editor 'MESEnumerationPropertyEditor' has no Enumeration for DD element '"
                              + dataDictElem + "'.";
                throw new MESRuntimeException(text);
            }

            this.converterContext =
                new MESEnumerationConverterContext("MesEnumerationConverter", className, objectType);
        }
    }

    /**
     * Returns name of enum class from constructor or data dictionary.
     * 
     * @param dataDictElem The data dictionary element.
     * @param localEnumClassName Optionally configured class name at usage site (maybe null).
     * @return Name of enumeration class.
     */
    protected String getEnumClassName(DataDictionaryElement dataDictElem, String localEnumClassName)
    {
        String enumName;

        if (this.enumClassName != null)
        {
            enumName = this.enumClassName;
        }
        else if (localEnumClassName != null)
        {
            enumName = localEnumClassName;
        }
        else
        {
            enumName = MESNamedUDADataDictionaryElement.getEnumName(dataDictElem);
        }

        return enumName;
    }

    /**
     * Returns the list item for the parameter.
     * 
     * @param pd Property descriptor.
     * @return The list items.
     */
    protected Object[] getEnumItems(PropertyDescriptor pd)
    {
        DataDictionaryElement dataDictElem = DataDictionaryUtility.getDataDictionaryElement(pd);
        Class<?> objectType = pd.getPropertyType();

        // Exact class check. Any non-String property fails at init.
        if (objectType != String.class)
        {
            String text = "Property editor 'MESEnumerationPropertyEditor' supports only String type, but property '"
                          + dataDictElem + "' has type '" + objectType + " '.";
            throw new MESRuntimeException(text);
        }

        // From init the context is built with String as the object type. From formatValue it uses
        // the value's class, whichever runs first.
        this.initializeConverterContext(dataDictElem, null, objectType);

        List<Enum> list = this.converterContext.getEnumElements();
        if (list == null)
        {
            // A null list gives no items at all, not even the blank entry.
            return new Object[0];
        }

        int len = list.size();
        len++;// Add empty value
        // Each item takes three slots: text, value and index. For an enum with 3 constants, len
        // becomes 4 and the array holds 12 slots.
        Object[] ret = new Object[3 * len];

        // each item is a triple of text, value and index
        int index = 0;

        // The first triple is the blank entry, with -1 as its index.
        ret[index++] = "";
        ret[index++] = "";
        ret[index++] = -1L;

        for (Enum element : list)
        {
            // The shown text is localized, but the stored value is the constant's name(), so
            // getValue returns that name.
            ret[index++] = this.converterContext.getLocalizedValueForEnumElement(element);
            ret[index++] = element.name();
            ret[index++] = element.ordinal();
        }

        return ret;
    }

    @Override
    public void init(PropertyDescriptor pd)
    {
        // Must be set before super.init reads the items from the descriptor.
        pd.setValue("enumerationValues", this.getEnumItems(pd));
        super.init(pd);
    }

    @Override
    public void setValue(Object value)
    {
        super.setValue(value);
    }

    @Override
    public Object getValue()
    {
        return super.getValue();
    }

    public void setAsText(String text)
    {
        // The text is only logged. The value is not changed.
        LOGGER.warn("Setting text '" + text + "'.");
    }

    public String getAsText()
    {
        String text = CONVERTER.toString(this.getValue(), this.converterContext);

        LOGGER.warn("Getting text '" + text + "'.");

        return text;
    }

    public String formatValue(Object enumValue, String localEnumClassName, PropertyDescriptor pd)
    {
        return this.formatValue(enumValue, localEnumClassName, DataDictionaryUtility.getDataDictionaryElement(pd));
    }

    public String formatValue(Object enumValue, String localEnumClassName, DataDictionaryElement dataDictElem)
    {
        // Returns null for a null value or one the converter cannot render.
        if (enumValue != null)
        {
            this.initializeConverterContext(dataDictElem, localEnumClassName, enumValue.getClass());

            if (CONVERTER.supportToString(enumValue, this.converterContext))
            {
                return CONVERTER.toString(enumValue, this.converterContext);
            }
        }

        return null;
    }

    /**
     * No Format is provided for enumerations.
     */
    public Format getFormat(PropertyDescriptor pd, String lf)
    {
        return null;
    }

    public String getFormatString(PropertyDescriptor pd, String lf)
    {
        return null;
    }
}
