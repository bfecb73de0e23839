package com.talvaria.mes.commons.base.ifc.introspector;

import com.datasweep.compatibility.client.ATColumnDefinition;
import com.datasweep.compatibility.client.ATDefinition;
import com.datasweep.compatibility.client.ATRow;
import com.datasweep.compatibility.client.DataDictionaryClass;
import com.datasweep.compatibility.client.DataDictionaryElement;
import com.datasweep.compatibility.client.DatasweepException;
import com.datasweep.compatibility.client.DsMessages;
import com.datasweep.compatibility.client.ParentATRow;
import com.datasweep.compatibility.manager.ServerImpl;
import com.datasweep.plantops.common.dataobjects.DUDADefinitionItem;
import com.datasweep.plantops.common.utility.DataTypeMapper;
import com.talvaria.datadictionary.ExtendedBeanInfo;
import com.talvaria.datadictionary.ExtendedBeanInfoFactory;
import com.talvaria.datadictionary.ExtendedPropertyDescriptor;
import com.talvaria.datadictionary.UdaPropertyDescriptor;
import com.talvaria.mes.commons.base.ifc.annotations.AddATRowsOfATDefinition;
import com.talvaria.mes.commons.base.ifc.annotations.AddPropertiesOfClass;
import com.talvaria.mes.commons.base.ifc.exceptions.MESRuntimeException;
import com.talvaria.mes.commons.base.ifc.services.PCContext;
import com.talvaria.mes.commons.base.ifc.utility.AnnotationUtility;
import com.talvaria.mes.commons.base.ifc.utility.CollectionUtility;
import com.talvaria.mes.commons.base.ifc.utility.DataDictionaryUtility;
import com.talvaria.mes.commons.base.ifc.utility.ExtendedBeanUtility;
import com.talvaria.mes.commons.base.ifc.utility.MesClassUtility;
import com.talvaria.mes.commons.base.ifc.utility.UDAUtility;

import java.beans.IndexedPropertyDescriptor;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Vector;

import org.apache.commons.lang3.StringUtils;

/**
 * abstract Base class for a bean introspection.
 * <p>
 * Design:
 * </p>
 * The MES Data Dictionary (MES DD) holds additional descriptions of the properties of Datasweep model classes.
 * Additional information, are for instance, user defined attributes (UDAs) or additional property UI descriptions.
 * <p>
 * While MES DD is bound to a Datasweep model class, there exists an additional Java class, which is bound to the MES DD information.
 * </p>
 *
 * @param <IntrospectorClass>
 */
public abstract class AbstractMESBeanIntrospectionSupport<IntrospectorClass extends IBeanIntrospector>
{
    /**
     * Concatenation character in indexed property names.
     *
     */
    public static final char INDEXED_PROPERTY_SEPARATOR = '_';

    /**
     * The filter runs only after the subclass hook acceptProperty(DataDictionaryElement) has
     * accepted an element. A null filter accepts every element that passed the hook.
     */
    public interface IPropertyFilter
    {
        String getId();

        boolean accept(DataDictionaryElement ddElement);
    }

    /**
     * Properties are collected in a fixed order: standard, then indexed, then customer. Each later
     * group can replace same-named entries of an earlier one before the optional sort.
     */
    protected IntrospectorClass createIntrospector(
            final Class<?> boundClass,
            final IPropertyFilter propertyFilter,
            Comparator<IMESPropertyDesciptor> propertyComparator,
            boolean immutable)
    {
        List<IMESPropertyDesciptor> beanProperties = getAllPropertyDescriptors(boundClass, propertyFilter);
        sortProperties(beanProperties, propertyComparator);
        return createIntrospector(boundClass, beanProperties, immutable);
    }

    protected abstract IntrospectorClass createIntrospector(
            final Class<?> boundClass,
            final List<IMESPropertyDesciptor> beanProperties,
            final boolean immutable);

    /**
     * The list is sorted in place. A null comparator keeps the merge order, where a replaced
     * property has moved to the end.
     */
    protected void sortProperties(final List<IMESPropertyDesciptor> beanProperties,
                                  final Comparator<IMESPropertyDesciptor> propertyComparator)
    {
        if (propertyComparator != null) {
            Collections.sort(beanProperties, propertyComparator);
        }
    }

    /**
     * Get a filtered list of all property descriptors for the class.
     * (standard, indexed and customer properties)
     * @param boundClass Class.
     * @param propertyFilter a filter to remove properties from the result
     * @return
     */
    private List<IMESPropertyDesciptor> getAllPropertyDescriptors(final Class<?> boundClass,
                                                                  final IPropertyFilter propertyFilter)
    {
        // Indexed properties override standard ones, and customer properties override both. This
        // holds only where the overriding descriptor has a persisted DD element; otherwise the
        // earlier one stays.
        List<IMESPropertyDesciptor> result = getFilteredStandardProperties(boundClass, propertyFilter);
        List<IMESPropertyDesciptor> indexedProps = getFilteredIndexedProperties(boundClass, propertyFilter);
        mergeProperties(result, indexedProps);
        List<IMESPropertyDesciptor> customerProperties = getFilteredCustomerProperties(boundClass, propertyFilter);
        mergeProperties(result, customerProperties);
        return result;
    }



    /**
     * Determine a specific (java) type of a property, based on the name of the property (by prefix), e.g.
     * <ul>
     *     <li>if property name is prefixed with 'UDA_'  (User Defined Attribute) </li>
     *     <li>if the underlying uda-type is a measurementType.</li>
     * </ul>
     *
     * @param boundClass
     * @param epd
     * @return null if there is no special property type, otherwise the desired property type
     */
    @SuppressWarnings("rawtypes")
    private Class getSpecialPropertyProperty(Class<?> boundClass, ExtendedPropertyDescriptor epd) {

        // Only UDA descriptors can have a special type. Every other descriptor gets null, meaning
        // "no special type".
        if (!(epd instanceof UdaPropertyDescriptor)) {
            return null;
        }

        // removeStart leaves the name unchanged when the prefix is missing. For example,
        // "UDA_Weight" becomes "Weight", and "Weight" stays "Weight".
        final String uda_name = StringUtils.removeStart(epd.getName(), "UDA_");
        DUDADefinitionItem dudaDefinitionItem = UDAUtility.INSTANCE.getOneUDADescriptor(boundClass, uda_name);
        if (dudaDefinitionItem == null) {
            return null;
        }
        // Only UDAs that hold a measured value for BigDecimal get a type override. Other UDA types
        // return null like non-UDA properties.
        if (MesClassUtility.isMeasuredValueForBigDecimal(dudaDefinitionItem.getType(), dudaDefinitionItem.getDescription())) {
            return MesClassUtility.datatypeToClass(dudaDefinitionItem.getType(), dudaDefinitionItem.getDescription());
        }
        return null;
    }

    /**
     * Retrieve a list of all standard property descriptors for the class.
     * Properties whose basic descriptor is an indexed property descriptor are removed from the result.
     * @param boundClass The subject for introspection.
     * @return The list of property descriptors - does not include the properties for customer and indexed properties.
     */
    private List<ExtendedPropertyDescriptor> getPropertyDescriptors(@SuppressWarnings("rawtypes") Class boundClass)
    {
        ExtendedBeanInfo esbi = ExtendedBeanUtility.getExtendedBeanInfo(boundClass);
        // The array is copied into an ArrayList because Arrays.asList is fixed-size. Removing from
        // it directly would throw UnsupportedOperationException.
        List<ExtendedPropertyDescriptor> result = new ArrayList<ExtendedPropertyDescriptor>(
                Arrays.asList(esbi.getExtendedPropertyDescriptors()));
        // The plain standard property descriptors from Datasweep have original java property descriptors of
        // type java.beans.PropertyDescriptor.
        // For indexed properties the original descriptor is a java.beans.IndexedPropertyDescriptor.
        // Therefore they have to be excluded for extraction of the properties.
        CollectionUtility.removeFilteredElements(result, epd -> {
           // Indexed properties are skipped here and come only from getFilteredIndexedProperties.
           return epd.getBasicPropertyDescriptor() instanceof IndexedPropertyDescriptor;
        });
        return result;
    }

    /**
     * Extract standard property descriptors from JavaBean class (? model class).
     * (Non-AT properties such as id, name, etc)
     *
     */
    private List<IMESPropertyDesciptor> getFilteredStandardProperties(final Class<?> boundClass,
                                                                      final IPropertyFilter propertyFilter)
    {
        List<IMESPropertyDesciptor> propertyDescriptors = new ArrayList<IMESPropertyDesciptor>();
        List<ExtendedPropertyDescriptor> xtdPropDescriptors = getPropertyDescriptors(boundClass);
        for (ExtendedPropertyDescriptor propDescr : xtdPropDescriptors)
        {
            if (acceptProperty(propDescr, propertyFilter)) {
                // create standard property, execute variant hook for each property
                propertyDescriptors.add(createMESStandardPropertyDescriptor(propDescr, boundClass));
            }
        }

        return propertyDescriptors;
    }

    /**
     * Merge two list of property descriptors.
     *
     * If a property is contained in both lists, the property from the second list replaces the one
     * from the first list, if the second property is related to an MES-DD entry.
     *
     * Otherwise the property from the first list is kept.
     *
     * @param propertyDescriptors
     * @param otherProperties
     */
    private void mergeProperties(List<IMESPropertyDesciptor> propertyDescriptors, List<IMESPropertyDesciptor> otherProperties)
    {
        // Lookup is a linear scan per entry, so merging costs len(first) × len(other) name
        // comparisons.
        for (IMESPropertyDesciptor otherDescr : otherProperties) {
            IMESPropertyDesciptor propertyDescr = getProperty(propertyDescriptors, otherDescr.getName());
            if (propertyDescr == null) {
                propertyDescriptors.add(otherDescr);
                continue;
            }
            DataDictionaryElement dataDictionaryElement = otherDescr.getDataDictionaryElement();
            // A key above 0 marks a persisted DD entry. A null element or key 0 keeps the existing
            // descriptor.
            if (dataDictionaryElement != null && dataDictionaryElement.getKey() > 0) {
                // The other descriptor is linked to an database entry
                propertyDescriptors.remove(propertyDescr);
                // Removing and re-adding moves the replacing descriptor to the end of the list.
                propertyDescriptors.add(otherDescr);
            }
        }
    }

    /**
     * Get a property from a list of property descriptors.
     * @param properties List of property descriptors.
     * @param propertyName Name of the property.
     * @return
     */
    private IMESPropertyDesciptor getProperty(List<IMESPropertyDesciptor> properties, String propertyName)
    {
        for (IMESPropertyDesciptor aPropertyDecscr : properties) {
            // Names are compared case-sensitively, and the first match wins.
            if (aPropertyDecscr.getName().equals(propertyName)) {
                return aPropertyDecscr;
            }
        }
        return null;
    }

    /**
     * Retrieve the (customer) datadictionary for the configClass.
     * If the datadictionary does not exists, it will be created.
     */
    private DataDictionaryClass getOrCreateDataDictionary(Class configClass)
    {
        // On first use this writes to the server: it saves a default message pack and a new DD
        // class. A DatasweepException is swallowed and the method returns null.
        ExtendedBeanInfoFactory beanInfoFactory = ExtendedBeanUtility.getExtendedBeanInfoFactory();
        try {
            DataDictionaryClass dictionary = beanInfoFactory.getDataDictionaryClass(configClass);
            if (dictionary == null) {
                // A new data dictionary class gets a default message pack (created if missing),
                // so that it always has a message pack associated.

                String messagePackName = "DataDictionary_Default_" + configClass.getSimpleName();
                ServerImpl server = PCContext.getServerImpl();
                DsMessages messagesPack = (DsMessages) server.getMessagesManager().getObject(messagePackName);
                // The pack is created and saved before the DD class, so setMessagePack always
                // receives an existing pack. An existing pack of that name is reused.
                if (messagesPack == null) {
                    messagesPack = server.getMessagesManager().createMessages(messagePackName);
                    messagesPack.Save(null, null);
                }
                dictionary = beanInfoFactory.createDataDictionaryClass(configClass);
                dictionary.setMessagePack(messagesPack);
                dictionary.Save(null, null);
            }
            return dictionary;

        } catch (DatasweepException dex) {
            // Ignore this; no data dictionary class is available for this Java class.
        }

        return null;
    }

    /**
     * Filter the (customer) properties for the class:
     * <ul>
     * <li>MES DD Persisted UDAs</li>
     * <li>User Defined AT columns</li>
     * </ul>
     * @param boundClass
     * @param propertyFilter
     * @return
     */
    private List<IMESPropertyDesciptor> getFilteredCustomerProperties(final Class<?> boundClass,
            final IPropertyFilter propertyFilter) {
        // As a configuration class for MES DD properties use the class which implements the mes interface.
        Class configClass = DataDictionaryUtility.getCustomerConfigClass(boundClass);
        // A class with no customer config class has no customer properties.
        if (configClass == null) {
            return Collections.emptyList();
        }
        // This runs before the annotation checks, so the DD class and its default pack are created
        // even when both annotations are absent.
        DataDictionaryClass ddClass = getOrCreateDataDictionary(configClass);

        // AddPropertiesOfClass takes precedence. If both annotations are present,
        // AddATRowsOfATDefinition is ignored.
        AddPropertiesOfClass addPropertyClassAnnotation = AnnotationUtility.getAnnotation(configClass, AddPropertiesOfClass.class);
        if (addPropertyClassAnnotation != null) {
            Class innerClass = addPropertyClassAnnotation.theClass();
            return getFilteredInnerClassCustomerProperties(boundClass, configClass, innerClass, propertyFilter);
        }

        AddATRowsOfATDefinition addATRowAnnotation = AnnotationUtility.getAnnotation(configClass, AddATRowsOfATDefinition.class);
        if (addATRowAnnotation != null) {
            String atDefinitionName = addATRowAnnotation.atDefinitionName();
            if (atDefinitionName == null)
                return Collections.emptyList();
            return getFilteredATColumnCustomerProperties(atDefinitionName, ddClass, propertyFilter);
        }

        return Collections.emptyList();
    }

    /**
     * Get the customer properties from an inner class and the extended model class.
     * @param boundClass The js model class.
     * @param configClass
     * @param innerClass
     * @param propertyFilter
     * @return
     */
    private List<IMESPropertyDesciptor> getFilteredInnerClassCustomerProperties(Class<?> boundClass,
            Class configClass, Class innerClass, final IPropertyFilter propertyFilter) {
        List<IMESPropertyDesciptor> propertyDescriptors = new ArrayList<>();
        // When the inner class is the bound class, its properties already came in as standard
        // properties and are not added again.
        if (!boundClass.equals(innerClass)) {
            // add all extensions from the inner class
            List<ExtendedPropertyDescriptor> xtdPropDescriptors = getPropertyDescriptors(innerClass);
            for (ExtendedPropertyDescriptor propDescr : xtdPropDescriptors) {
                if (acceptProperty(propDescr, propertyFilter)) {
                    // The special type is looked up on boundClass, not innerClass, because UDA
                    // descriptors belong to the bound model class.
                    Class specialPropertyPropertyClass = getSpecialPropertyProperty(boundClass, propDescr);
                    propertyDescriptors.add(createCustomPropertyDescriptor(MESPropertyKind.INNER_PROPERTY, propDescr, specialPropertyPropertyClass));
                }
            }
        }
        // add all properties from the config class
        List<ExtendedPropertyDescriptor> xtdPropDescriptors = getPropertyDescriptors(configClass);
        for (ExtendedPropertyDescriptor propDescr : xtdPropDescriptors) {
            if (acceptProperty(propDescr, propertyFilter)) {
                Class specialPropertyPropertyClass = getSpecialPropertyProperty(boundClass, propDescr);
                propertyDescriptors.add(createCustomPropertyDescriptor(MESPropertyKind.INNER_PROPERTY, propDescr, specialPropertyPropertyClass));
            }
        }

        return propertyDescriptors;
    }

    /**
     * Collect all user defined properties of an AT, which is extended via AT Update.
     *
     *
     * @param atDefName name of AT-Definition.
     * @param ddClass DD class to read UI properties.
     * @param propertyFilter
     * @return
     */
    private List<IMESPropertyDesciptor> getFilteredATColumnCustomerProperties(final String atDefName,
                                                                              final DataDictionaryClass ddClass,
                                                                              final IPropertyFilter propertyFilter) {
        List<IMESPropertyDesciptor> propertyDescriptors = new ArrayList<>();
        // Every AT column property uses the message pack of the DD class, not a per-column pack.
        String ddDictionaryMsgPackName = ddClass.getMessagePack().getName();

        ATDefinition atDefinition = PCContext.getFunctions().getATDefinition(atDefName);
        @SuppressWarnings("rawtypes")
        Class modelClass = DataDictionaryUtility.getModelClassForAT(atDefinition);
        @SuppressWarnings("unchecked")
        List<ATColumnDefinition> atColDefinitions = atDefinition.getATColumnDefinitions();
        for (ATColumnDefinition atColumnDef : atColDefinitions) {
            String propertyName = atColumnDef.getName();
            DataDictionaryElement ddElem = ddClass.getDataDictionaryElement(propertyName);
            // Columns without a same-named DD element are skipped. Only columns described in the
            // DD class become properties.
            if (ddElem == null || !acceptProperty(ddElem, propertyFilter)) {
                continue;
            }
            
            short type = atColumnDef.getColumnType().getDataType();
            @SuppressWarnings("rawtypes")
            Class clazz = null;
            // data type 8: reference column
            if (type == 8) {

                // because of no real reference as datatype,
                // a generic class as ParentATRow or ATRow is necessary
                Class referencedType = ExtendedBeanUtility.getClassByName(DataTypeMapper.getClassNameByType(atColumnDef.getReferencedType()));
                // Reference types are compared by identity with the generic row classes. Any other
                // referenced class is used as it is.
                if (referencedType == ATRow.class || referencedType == ParentATRow.class)
                {
                    // there is no type information, therefore the model class of the referenced application table is used
                    clazz = DataDictionaryUtility.getModelClassForAT(atColumnDef.getApplicationTable());
                } else {
                    clazz = referencedType;
                }
            } else {
                // The column description is passed along because the same data type can map to
                // different classes depending on it.
                clazz = MesClassUtility.datatypeToClass(type, atColumnDef.getDescription());
            }
            IMESPropertyDesciptor propDescr = createCustomPropertyDescriptor(MESPropertyKind.AT_PROPERTY,
                    modelClass, propertyName, clazz, ddElem, ddDictionaryMsgPackName);
            propertyDescriptors.add(propDescr);
        }
        return propertyDescriptors;
    }

    /**
     * Filter a property.
     * @param propDesc
     * @param propertyFilter
     * @return
     */
    private boolean acceptProperty(ExtendedPropertyDescriptor propDesc, IPropertyFilter propertyFilter)
    {
        DataDictionaryElement ddElem = propDesc.getDataDictionaryElement();
        return acceptProperty(ddElem, propertyFilter);
    }

    /**
     * Filter a dictionary property.
     * @param ddElem
     * @param propertyFilter
     * @return
     */
    private boolean acceptProperty(DataDictionaryElement ddElem, IPropertyFilter propertyFilter)
    {
        // Both checks must pass: the subclass hook first, then the optional filter.
        if (!acceptProperty(ddElem)) {
            return false;
        }

        if (propertyFilter == null) {
            return true;
        }

        return propertyFilter.accept(ddElem);
    }

    /**
     * Get property descriptors for indexed properties.
     * @param beanClass The class.
     * @param propertyFilter Optional filter to remove properties from the result.
     * @return List of property descriptors for indexed properties.
     */
    @SuppressWarnings({"rawtypes"})
    protected List<IMESPropertyDesciptor> getFilteredIndexedProperties(final Class<?> beanClass,
                                                                       final IPropertyFilter propertyFilter)
    {
        // Indexed properties exist only for classes with an indexed-properties config class and an
        // available DD class.
        Class configClass = DataDictionaryUtility.getIndexedPropertiesConfigClass(beanClass);
        if (configClass == null) {
            return Collections.emptyList();
        }

        List<IMESPropertyDesciptor> propertyDescriptors = new ArrayList<>();

        DataDictionaryClass ddClass = getOrCreateDataDictionary(configClass);
        if (ddClass == null)
            return Collections.emptyList();
        String ddDictionaryMsgPackName = ddClass.getMessagePack().getName();
        @SuppressWarnings("unchecked")
        Vector<DataDictionaryElement> ddElems = ddClass.getDataDictionaryElements();
        for (DataDictionaryElement ddElem : ddElems) {
            // Filtering comes before name parsing, so rejected elements with malformed names never
            // throw.
            if (!acceptProperty(ddElem, propertyFilter)) {
                continue;
            }
            String xmlPropName = ddElem.getName();
            // The last separator splits the name. For example, "Lot_Size_2" gives name "Lot_Size"
            // and index 2. A missing or leading separator (index -1 or 0) is rejected.
            int index = xmlPropName.lastIndexOf(INDEXED_PROPERTY_SEPARATOR);
            if (index <= 0) {
                throw new MESRuntimeException(
                        "invalid indexed property name '" + xmlPropName +
                                "' in DD class '" + ddClass.getName() + "'");
            }
            String attrName = xmlPropName.substring(0, index);
            // A non-numeric or empty suffix such as "Weight_" or "Weight_x" throws
            // NumberFormatException, which aborts the whole introspection.
            int idx = Integer.parseInt(xmlPropName.substring(index + 1));
            IMESPropertyDesciptor propDescr = createIndexedPropertyDescriptor(beanClass, attrName, idx, ddElem, ddDictionaryMsgPackName);
            propertyDescriptors.add(propDescr);
        }

        return propertyDescriptors;
    }

    /**
     * Filter indexed property.
     *
     * @param ddElem
     * @return
     */
    protected abstract boolean acceptProperty(DataDictionaryElement ddElem);

    // CREATE PROPERTY DESCRIPTOR
    // template method
    public IMESPropertyDesciptor createMESStandardPropertyDescriptor(ExtendedPropertyDescriptor propDescr,
            Class<?> boundClass) {
        // This is a template method: the special type is resolved here and passed to the subclass
        // factory, which may get null.
        Class xtdPropType = getSpecialPropertyProperty(boundClass, propDescr);
        return createStandardPropertyDescriptor(propDescr, xtdPropType);
    }
    
    protected abstract IMESPropertyDesciptor createStandardPropertyDescriptor(
            final ExtendedPropertyDescriptor propDescr,
            @SuppressWarnings("rawtypes") Class xtdProperty);

    /**
     * This factory is for properties taken from a bean class descriptor (inner or config class).
     */
    protected abstract IMESPropertyDesciptor createCustomPropertyDescriptor(
            final MESPropertyKind propertyKind,
            final ExtendedPropertyDescriptor propDescr,
            @SuppressWarnings("rawtypes") Class xtdProperty);

    /**
     * This factory is for AT column properties, which have no bean descriptor and are built from
     * the model class, column name and type.
     */
    protected abstract IMESPropertyDesciptor createCustomPropertyDescriptor(final MESPropertyKind propertyKind,
                                                                            @SuppressWarnings("rawtypes") final Class modelClass,
                                                                            final String propertyName,
                                                                            @SuppressWarnings("rawtypes") final Class fieldClass,
                                                                            final DataDictionaryElement ddElem,
                                                                            final String propertyMsgPackName);

    /**
     * Create property descriptor for indexed property value.
     *
     * @param modelClass The modelclass which is contained within the definition.
     * @param propertyName   name of indexed property.
     * @param index          index of property.
     * @param ddElem         DD description.
     * @param propertyMsgPackName MessagePack to which the property description belongs to.
     * @return property descriptor.
     */
    @SuppressWarnings("rawtypes")
    protected abstract IMESPropertyDesciptor createIndexedPropertyDescriptor(
            final Class modelClass,
            final String propertyName,
            final int index,
            final DataDictionaryElement ddElem,
            final String propertyMsgPackName);
}
