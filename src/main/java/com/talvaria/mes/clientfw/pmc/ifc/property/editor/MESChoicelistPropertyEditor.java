/*
 * Adapts the platform enum editor to an MES choice list. init fixes the value class, with Long as
 * the fallback, and fetches the named list and its elements. It passes them to the superclass as
 * "enumerationValues" on a new descriptor. Internally the value is always held as a Long: setValue
 * turns supported inputs into a Long and turns null into the no-choice marker, and getValue
 * converts back to the class chosen in init. The choiceList and choiceElements fields are filled
 * by getChoiceItems, and formatValue loads the elements itself when init has not run.
 */
package com.talvaria.mes.clientfw.pmc.ifc.property.editor;

import com.datasweep.compatibility.client.DataDictionaryElement;
import com.datasweep.plantops.property.editor.EnumPropertyEditor;
import com.talvaria.datadictionary.ExtendedPropertyDescriptor;
import com.talvaria.mes.commons.base.ifc.choicelist.IMESChoiceElement;
import com.talvaria.mes.commons.base.ifc.choicelist.IMESChoiceList;
import com.talvaria.mes.commons.base.ifc.choicelist.MESChoiceListHelper;
import com.talvaria.mes.commons.base.ifc.exceptions.MESRuntimeException;
import com.talvaria.mes.commons.base.ifc.i18n.IMESPropertyEditor;
import com.talvaria.mes.commons.base.ifc.nameduda.MESNamedUDADataDictionaryElement;
import com.talvaria.mes.commons.base.ifc.utility.DataDictionaryUtility;

import java.beans.IntrospectionException;
import java.beans.PropertyDescriptor;
import java.text.Format;
import java.util.Arrays;
import java.util.List;

import org.apache.commons.lang3.StringUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Finds, creates and displays the list of choices.
 */
public class MESChoicelistPropertyEditor extends EnumPropertyEditor implements IMESPropertyEditor {

    private static final Log LOGGER = LogFactory.getLog(MESChoicelistPropertyEditor.class);

    /**
     * Text that setAsText reads and getAsText writes for "nothing selected".
     */
    private static final String NO_CHOICE = "<No choice>";

    private String choiceListName = null;

    private IMESChoiceList choiceList = null;

    private Object[] choiceElements = null;

    /**
     * Set in init. Before init it is null, toExternalValue matches no branch, and getValue returns
     * null.
     */
    private Class valueClass = null;

    /**
     * Property types the editor converts to and from; init replaces any other type with Long.
     */
    private static final Class[] SUPPORTED_CLASSES = { Long.class, Short.class, Integer.class, IMESChoiceElement.class };

    private static final List SUPPORTED_CLASS_LIST = Arrays.asList(SUPPORTED_CLASSES);

    /**
     * MESChoicelistPropertyEditor creates and displays the list of choices from a list
     * name. The list name is taken from the data dictionary element, or it is given by
     * using a subtype.
     **/
    public MESChoicelistPropertyEditor() {
        // No further actions.
    }

    public MESChoicelistPropertyEditor(final String nameOfChoiceList) {
        this();
        this.choiceListName = nameOfChoiceList;
    }

    /**
     * Precedence is the name given to the constructor, then the local name, then the data
     * dictionary element's name. For example, an editor built with "A" uses "A" even when called
     * with local name "B".
     */
    protected String getChoiceListName(DataDictionaryElement dataDictElem, String localChoiceName) {
        String choiceListName;
        if (null != this.choiceListName) {
            choiceListName = this.choiceListName;
        } else if (null != localChoiceName) {
            choiceListName = localChoiceName;
        } else {
            choiceListName = MESNamedUDADataDictionaryElement.getChoicelistName(dataDictElem);
        }
        return choiceListName;
    }

    /**
     * Besides building the enum values, this stores the fetched list and elements in fields that
     * the conversion and text methods use later. It throws MESRuntimeException when no list name
     * can be resolved.
     */
    protected Object[] getChoiceItems(PropertyDescriptor propDescr) {
        // get the choice list configured for the property's data dictionary element.
        DataDictionaryElement dataDictionaryElement = DataDictionaryUtility.getDataDictionaryElement(propDescr);

        String choiceListName = getChoiceListName(dataDictionaryElement, null);

        if (StringUtils.isEmpty(choiceListName)) {
            String s = "No choice list configured for data dictionary element '" + dataDictionaryElement.getName()
                    + "'.";
            throw new MESRuntimeException(s);
        }

        // fetch
        this.choiceList = MESChoiceListHelper.fetchChoiceList(choiceListName);

        // A multi-selectable list is only logged at debug level; the editor still goes on as a
        // single-selection editor.
        if (this.choiceList.isMultiSelectable()) {
            LOGGER.debug("Choice list '"
                    + choiceListName
                    + "' is multi-selectable and NOT designed for a single-selection choice list editor");
        }

        this.choiceElements = MESChoiceListHelper.getChoiceElementArray(choiceListName);

        // A null element array from the helper is replaced by the helper's empty-element array, so
        // later lookups get an array rather than null.
        if (null == this.choiceElements) {
            this.choiceElements = MESChoiceListHelper.getEmptyChoiceElement();
        }

        // check if prompt should be displayed?

        // prompt should be displayed if the choice list itself is mandatory or
        // the configured property itself is mandatory
        boolean mandatory;
        // An ExtendedPropertyDescriptor's own mandatory flag overrides the flag on the data
        // dictionary element.
        if ((Object) propDescr instanceof ExtendedPropertyDescriptor) {
            mandatory = ((ExtendedPropertyDescriptor) (Object) propDescr).isMandatory();
        } else {
            mandatory = dataDictionaryElement.getMandatory();
        }
        boolean alwaysMandatory = this.choiceList.isAlwaysMandatory();
        // The second argument passed to getEnumValues is true only when neither the property nor
        // the list is mandatory.
        boolean displayPrompt = mandatory || alwaysMandatory;

        // ok create a enumerationArray...
        return MESChoiceListHelper.getEnumValues(this.choiceElements, (false == displayPrompt));
    }

    @Override
    public void init(PropertyDescriptor propDescr) {
        // here is the point to get the class and the corresponding choice
        // values.
        this.valueClass = propDescr.getPropertyType();
        // Unsupported property types are logged and then treated as Long.
        if (false == MESChoicelistPropertyEditor.SUPPORTED_CLASS_LIST.contains(this.valueClass)) {
            LOGGER.warn("Attention, configured class '" + this.valueClass + "' not supported."
                    + "Using 'Long' instead for property '" + propDescr.getName() + "!");
            this.valueClass = Long.class;
        }

        Object[] choiceItems = getChoiceItems(propDescr);

        PropertyDescriptor descriptor;
        try {
            // A new descriptor is built from the name and the accessors, so "enumerationValues" is
            // set on the copy and not on the caller's descriptor. Other attributes of the caller's
            // descriptor are not carried over.
            descriptor = new PropertyDescriptor(propDescr.getName(), propDescr.getReadMethod(),
                    propDescr.getWriteMethod());
        } catch (IntrospectionException e) {
            throw new MESRuntimeException(e);
        }
        descriptor.setValue("enumerationValues", choiceItems);

        // ok, call the original init method...
        super.init(descriptor);
    }

    /**
     * Short 3 becomes 3L, and a choice element gives its own value. Unsupported types and null
     * give null. A non-numeric String makes parseLong throw NumberFormatException.
     */
    protected Long toInternalValue(Object newValue) {
        Long l = null;
        if (newValue instanceof Long) {
            l = (Long) newValue;
        } else if (newValue instanceof IMESChoiceElement) {
            l = ((IMESChoiceElement) newValue).getValue();
        } else if (newValue instanceof Short) {
            l = ((Short) newValue).longValue();
        } else if (newValue instanceof Integer) {
            l = ((Integer) newValue).longValue();
        } else if (newValue instanceof String) {
            l = Long.parseLong((String) newValue);
        }

        return l;
    }

    /**
     * Narrowing to Short or Integer keeps only the low bits, so 70000L as Short gives 4464. Asking
     * for a choice element needs choiceList from init. An unsupported class gives null.
     */
    protected Object toExternalValue(Long choiceValue, Class externalClass) {
        Object externalValue = null;
        if (externalClass == Long.class) {
            externalValue = choiceValue;
        } else if (externalClass == IMESChoiceElement.class) {
            externalValue = MESChoiceListHelper.getChoiceElement(this.choiceList, choiceValue);
        } else if (externalClass == Short.class) {
            externalValue = Short.valueOf(choiceValue.shortValue());
        } else if (externalClass == Integer.class) {
            externalValue = Integer.valueOf(choiceValue.intValue());
        }
        return externalValue;
    }

    protected void setInternalValue(Long newValue) {
        super.setValue(newValue);
    }

    protected Long getInternalValue() {
        return (Long) super.getValue();
    }

    @Override
    public void setValue(Object newValue) {
        // check if the internal value gets set to "No choice" / null.
        Long l;
        // Null is stored as the no-choice marker rather than as null. A type that toInternalValue
        // cannot convert still stores null.
        if (null == newValue) {
            // set internal value according to "no choice"-value.
            l = MESChoiceListHelper.NO_CHOICE_VAL;
        } else {
            l = toInternalValue(newValue);
        }
        setInternalValue(l);
    }

    @Override
    public Object getValue() {
        Object externalValue = null;
        Long internalValue = getInternalValue();
        // The no-choice marker reads back as null instead of being converted.
        if (false == MESChoiceListHelper.isNoChoice(internalValue)) {
            externalValue = toExternalValue(internalValue, this.valueClass);
        }

        // else return null...
        return externalValue;
    }

    @Override
    public void setAsText(String text) {
        // ok, see if text is "no choice" or a number.
        if (MESChoicelistPropertyEditor.NO_CHOICE.equals(text)) {
            setValue(null);
        } else {
            try {
                // try to parse...
                long value = Long.parseLong(text);
                setValue(Long.valueOf(value));
            } catch (NumberFormatException e) {
                // ok, it's no number so look up the choice element by its text.
                setValue(MESChoiceListHelper.getChoiceElement(this.choiceList, text));
            }
        }

    }

    @Override
    public String getAsText() {
        String s = MESChoicelistPropertyEditor.NO_CHOICE;
        // or use the meaning of the selected choice element
        Long internalValue = getInternalValue();
        if (false == MESChoiceListHelper.isNoChoice(internalValue)) {
            // The element is looked up in choiceList by its value, and its meaning is the text
            // returned.
            s = MESChoiceListHelper.getChoiceElement(this.choiceList, internalValue).getMeaning();
        }

        return s;
    }

    @Override
    public String formatValue(Object choiceValue, String localChoiceName, PropertyDescriptor propDescr) {
        return formatValue(choiceValue, localChoiceName, DataDictionaryUtility.getDataDictionaryElement(propDescr));
    }

    public String formatValue(Object choiceValue, String localChoiceName, DataDictionaryElement dataDictElem) {
        String s = null;
        // If the value cannot be converted, the result is null. The element array is loaded only
        // when it is still null and is then kept, so later calls reuse it whatever list name they
        // pass.
        Long l = toInternalValue(choiceValue);
        if (null != l) {
            if (null == this.choiceElements) {
                this.choiceElements = MESChoiceListHelper.getChoiceElementArray(getChoiceListName(dataDictElem,
                        localChoiceName));
            }
            long longValue = l.longValue();
            s = MESChoiceListHelper.val2Item(this.choiceElements, longValue);
        }
        return s;
    }

    /**
     * Choice lists have no Format; formatValue is used for display instead.
     */
    @Override
    public Format getFormat(PropertyDescriptor propDescr, String localFormat) {
        return null;
    }

    @Override
    public String getFormatString(PropertyDescriptor propDescr, String localFormat) {
        return null;
    }
}
