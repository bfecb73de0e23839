/*
 * Builds the JavaBeans metadata that a property sheet uses to edit a column descriptor of the bean
 * class given to the constructor. getPropertyDescriptors starts an empty list and hands it to
 * appendPropertyDescriptors, which subclasses can extend, and then returns the list as an array.
 * Each descriptor's display name starts with a running letter so the entries show their order.
 * getEnumValues turns a constants class into the name, value and source-text triples used for a
 * choice property.
 */
package com.talvaria.mes.clientfw.commons.ifc.view.activities.grid;

import com.datasweep.compatibility.property.editor.MessageIdHolderPropertyEditor;
import com.datasweep.plantops.beaninfo.DBaseBeanInfo;
import com.datasweep.plantops.common.constants.IDataTypes;
import com.talvaria.mes.clientfw.commons.ifc.view.MesListItemSelector;
import com.talvaria.mes.commons.base.ifc.utility.ExtendedBeanUtility;

import java.beans.BeanDescriptor;
import java.beans.PropertyDescriptor;
import java.lang.reflect.Field;
import java.util.List;
import java.util.Vector;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public abstract class BaseFLRColumnDescriptorBeanInfo extends DBaseBeanInfo {

    private static final Log LOGGER = LogFactory.getLog(BaseFLRColumnDescriptorBeanInfo.class);

    /**
     * The bean class that the bean descriptor and every property descriptor are created for. It is
     * set once in the constructor.
     */
    protected final Class beanClass;

    public BaseFLRColumnDescriptorBeanInfo(final Class theBeanClass) {
        beanClass = theBeanClass;
    }

    /*
     * (non-Javadoc)
     * @see com.datasweep.plantops.beaninfo.DBaseBeanInfo#getBeanDescriptor()
     */
    @Override
    public BeanDescriptor getBeanDescriptor() {
        // The trailing array is read as key and value pairs, so it holds one attribute:
        // shortDescription set to the text after it.
        return createBeanDescriptor(beanClass,
                new Object[] {"shortDescription", "Column descriptor for column of fast lane reader."});
    }

    /**
     * Parse an enumeration class via its introspection capabilities.
     *
     * @param type enumeration class
     * @return an array of enumeration values
     */
    protected Object[] getEnumValues(Class type) {
        // The simple name is used only to build the third entry of each triple, for example "T.X"
        // for a field X of class T.
        String enumName = type.getSimpleName();
        try {
            // getFields returns only public fields, including inherited ones, so non-public
            // constants are not listed.
            Field[] fields = type.getFields();
            // Three slots for each field: display name, actual value and initializer text, in the
            // layout the enumerationValues attribute expects.
            Object[] values = new Object[fields.length * 3];

            for (int i = 0; i < fields.length; i++) {
                Field field = fields[i];
                values[i * 3] = field.getName();
                // get(null) reads a static field; an instance field throws here, and the catch
                // block then discards all entries.
                values[i * 3 + 1] = field.get(null);
                values[i * 3 + 2] = enumName + "." + field.getName();
            }

            return values;
        } catch (Exception e) {
            LOGGER.error("Unable to parse an enumeration class", e);
            // On any failure the caller gets an empty array, so the property has no choices
            // instead of a partial list.
            return new Object[0];
        }
    }

    /**
     * Let child appends its own multivalued properties descriptors to the list.
     * @param propDescrList A list of property descriptors which contains already the parents properties.
     */
    protected void appendPropertyDescriptors(final List<PropertyDescriptor> propDescrList) {
        // The letter prefix continues after the entries already in the list: with an empty list
        // the nine entries below get a) to i), and with two entries already present they start at
        // c). The postfix n++ uses the current letter and then moves to the next one.
        char n = (char) ('a'+propDescrList.size());

        // The bean names are read once here and used as the list items of the data dictionary
        // class selector.
        final String[] allBeanNames = ExtendedBeanUtility.getAllBeanNames();
        
        // columnIndex
        propDescrList.add(createPropertyDescriptor(beanClass, "columnIndex", new Object[] {
                "displayName", n++ + ") column index",
                "shortDescription", "The index, change it to rearrange the order of the columns. In order to sort you have to close the customizer and reopen it."}));

        // column identifier
        propDescrList.add(createPropertyDescriptor(beanClass, "name", new Object[] {
                "displayName", n++ + ") full column name",
                "shortDescription", "The full qualified name of the database column. E.g. SUBLOT.sublot_name"}));

        // data dictionary class
        propDescrList.add(createPropertyDescriptor(beanClass, "dataDictClass", new Object[] {
                "displayName", n++ + ") data dictionary class",
                "shortDescription", "The data dictionary class.",
                "propertyEditorClass", MesListItemSelector.class,
                "listItems", allBeanNames}));

        // data dictionary element
        propDescrList.add(createPropertyDescriptor(beanClass, "dataDictionaryElementHolder", new Object[] {
                "displayName", n++ + ") data dictionary element",
                "shortDescription", "The data dictionary element.",
                "propertyEditorClass", DataDictionaryElementHolderPropertyEditor.class}));
        
        // data type
        propDescrList.add(createPropertyDescriptor(beanClass, "dataType", new Object[] {
                "displayName", n++ + ") data type",
                "shortDescription", "The data type of the expected value. (Only if not configured in data dictionary)",
                "enumerationValues", getEnumValues(IDataTypes.class)}));

        // FSM message pack name
        propDescrList.add(createPropertyDescriptor(beanClass, "fsmName", new Object[] {
                "displayName", n++ + ") FSM message pack name",
                "shortDescription", "Name of the message pack for resolving FSM state names."}));

        // choice list name key
        propDescrList.add(createPropertyDescriptor(beanClass, "choiceListName", new Object[] {
                "displayName", n++ + ") choice list name",
                "shortDescription", "Choice list name to resolve choice values. (Only if not configured in data dictionary)"}));

        // message pack
        propDescrList.add(createPropertyDescriptor(beanClass, "messagePack", new Object[] {
                "displayName", n++ + ") message pack name",
                "shortDescription", "Message Pack Name. (Only if not configured in data dictionary)",
                "propertyEditorClass", MessagePackEditor.class}));

        // message id 
        propDescrList.add(createPropertyDescriptor(beanClass, "messageIdHolder", new Object[] {
                "displayName", n++ + ") message ID",
                "shortDescription", "Localization Message ID. (Only if not configured in data dictionary)",
                "propertyEditorClass", MessageIdHolderPropertyEditor.class}));

    }
    
    /*
     * (non-Javadoc)
     * @see java.beans.SimpleBeanInfo#getPropertyDescriptors()
     */
    @Override
    public PropertyDescriptor[] getPropertyDescriptors() {
        // The list starts empty, so on this path the prefixes start at 'a'.
        final List<PropertyDescriptor> propDescrList = new Vector<PropertyDescriptor>();

        appendPropertyDescriptors(propDescrList);

        // A presized array lets toArray copy straight into it without allocating a second array.
        return propDescrList.toArray(new PropertyDescriptor[propDescrList.size()]);
    }
}
