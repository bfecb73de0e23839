package com.talvaria.mes.clientfw.commons.ifc.grid;

import com.datasweep.compatibility.client.ATColumnDefinition;
import com.datasweep.compatibility.client.ATDefinition;
import com.datasweep.compatibility.client.ATRow;
import com.datasweep.compatibility.client.DataDictionaryClass;
import com.datasweep.compatibility.client.DataDictionaryElement;
import com.datasweep.compatibility.client.DatasweepException;
import com.datasweep.compatibility.client.DsMessages;
import com.datasweep.compatibility.client.ParentATRow;
import com.datasweep.compatibility.manager.ServerImpl;
import com.datasweep.plantops.common.utility.DataTypeMapper;
import com.jidesoft.introspector.Introspector;
import com.jidesoft.introspector.IntrospectorContext;
import com.jidesoft.introspector.IntrospectorManager;
import com.talvaria.datadictionary.ExtendedBeanInfo;
import com.talvaria.datadictionary.ExtendedBeanInfoFactory;
import com.talvaria.datadictionary.ExtendedPropertyDescriptor;
import com.talvaria.mes.commons.base.ifc.annotations.AddATRowsOfATDefinition;
import com.talvaria.mes.commons.base.ifc.annotations.AddPropertiesOfClass;
import com.talvaria.mes.commons.base.ifc.services.PCContext;
import com.talvaria.mes.commons.base.ifc.utility.AnnotationUtility;
import com.talvaria.mes.commons.base.ifc.utility.DataDictionaryUtility;
import com.talvaria.mes.commons.base.ifc.utility.ExtendedBeanUtility;
import com.talvaria.mes.commons.base.ifc.utility.MesClassUtility;
import com.talvaria.mes.commons.nameduda.ifc.MESNamedUDADataDictionaryElement;

import java.beans.IntrospectionException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * Extended introspection
 * 
 * Description:
 * The ExtendedBeanUtility of plantops provides only for a few Classes a {@link ExtendedBeanInfo}.
 * For all other Classes the {@link BeanInfo} will be delivered.
 * 
 * The JideGrid (JideTable) works with an {@link ExtendedBeanInfo}. Without support for
 * {@link DataDictionaryElement DataDictionaryElements} the JideGrid shows for the properties of the
 * AT-Object's bean properties only the names of the properties (without 'nice' name). In
 * CategorizedTables (PropertyTables) the 'standard' categories 'nearly from the treetop'.
 * 
 * Goals:
 * The 'automatic' use of
 * 
 * <li>the ExtendEdbeanInfo (of the plantops ExtendedBeanUtility) and</li>
 * <li>the {@link DataDictionaryElement DataDictionaryElements} attached to the properties</li>
 * 
 * on the displaying beans.
 */
public class JideTableIntrospectionSupport
{

    /**
     * Property filter (and sort index for propterties)
     */
    public static interface IPropertyFilter
    {
        /** 
         * retrieve a unique ID of a filter type
         * 
         * HINT: if filter does not belong to a group of similar filters OR the group of filters must
         * not be cached OR it is "too expensive" for creating an ID returning null (in this case an
         * cached introspector will newly created for each JideTable)
         * 
         * @return the identifier or 'null'
         */
        public String getId();

        /**
         * visibility and 'sort order' of properties of the {@link DataDictionaryElement} 
         * 
         * @param ddElement
         *            the ddElement
         * @return true for visible properties, false for hidden
         * 
         */
        public boolean accept(DataDictionaryElement ddElement);
    }

    /**
     * Comparator by GridIndices
     */
    private static class GridIndexComparator implements Comparator<ExtendedJideBeanProperty>
    {

        private static final int LESS = -1;

        private static final int EQUAL = 0;

        private static final int GREATER = 1;

        /**
         * Both sort indices are unboxed. Equal indices return 0, and Collections.sort is stable,
         * so ties keep list order: bean properties first, then customer properties, each in
         * descriptor order.
         */
        @Override
        public int compare(final ExtendedJideBeanProperty epd1, final ExtendedJideBeanProperty epd2)
        {
            Long idx1 = epd1.getSortIndex();
            Long idx2 = epd2.getSortIndex();

            if (idx1 < idx2)
            {
                return LESS;
            }
            else if (idx1 > idx2)
            {
                return GREATER;
            }
            else
            {
                return EQUAL;
            }
        }
    }

    /**
     * shared instance of sorting 
     */
    private static final Comparator GRID_INDEX_COMPARATOR = new GridIndexComparator();


    // ------------------------------------------------------------
    //     Methods
    // ------------------------------------------------------------

    /**
     * Retrieve for a given Class (the bean) the {@link ExtendedPropertyDescriptor} from the
     * {@link ExtendedBeanInfo} provided by {@link ExtendedBeanUtility}
     * 
     * @param theBoundClass
     *            the bean
     * @return the {@link ExtendedPropertyDescriptor ExtendedPropertyDescriptors}
     */
    private static List<ExtendedPropertyDescriptor> getAllPropertyDescriptors(final Class theBoundClass)
    {
        // Arrays.asList gives a fixed-size list backed by the descriptor array, so callers may
        // iterate it but not add or remove entries.
        ExtendedBeanInfo ebu = ExtendedBeanUtility.getExtendedBeanInfo(theBoundClass);
        ExtendedPropertyDescriptor[] epdList = ebu.getExtendedPropertyDescriptors();
        return Arrays.asList(epdList);
    }

    /**
     * Retrieve 'grid index' from a {@link DataDictionaryElement}
     * 
     * @param ddElem
     *            the {@link DataDictionaryElement}
     * @return the position
     */
    private static Long getGridIndex(final DataDictionaryElement ddElem)
    {
        Long gridIndex = MESNamedUDADataDictionaryElement.getGridOrder(ddElem);
        // An element without a grid order gets Long.MAX_VALUE, so it sorts after every ordered
        // property. For example, grid orders 3, none and 1 sort as 1, 3, none.
        return gridIndex == null ? Long.MAX_VALUE : gridIndex.longValue();
    }

    /**
     * get customer property descriptor for a Class
     * 
     * @param configClass
     *            the Class
     * @return the customer properties (as list)
     */
    private static List<SimplePropertyDescriptor> getCustomerProperties(final Class configClass)
    {
        List<SimplePropertyDescriptor> allProps = new ArrayList<SimplePropertyDescriptor>();
        // AddPropertiesOfClass takes precedence. AddATRowsOfATDefinition is only read when it is
        // absent, and with neither annotation the returned list stays empty.
        final AddPropertiesOfClass addPropsOfClass = (AddPropertiesOfClass) AnnotationUtility.getAnnotation(configClass,
                AddPropertiesOfClass.class);
        if (addPropsOfClass != null)
        {
            // ----------------------------------------
            //    Customer configuration.
            // ----------------------------------------
            Class innerClass = addPropsOfClass.theClass();
            allProps = getCustomerPropertiesOfInnerClass(configClass, innerClass);
        }
        else
        {
            // ----------------------------------------
            //    Customer? configuration using AT definition?
            // ----------------------------------------
            AddATRowsOfATDefinition addATRowsOfATDefinition = (AddATRowsOfATDefinition) AnnotationUtility.getAnnotation(
                    configClass,
                    AddATRowsOfATDefinition.class);
            if (addATRowsOfATDefinition != null)
            {
                String atDefName = addATRowsOfATDefinition.atDefinitionName();
                if (atDefName != null)
                {
                    // Only reached for a non-null AT definition name.
                    allProps = getCustomerPropertiesOfATDefinition(atDefName);
                }
            }
        }
        return allProps;
    }

    /**
     * Customer configuration.
     */
    private static List<SimplePropertyDescriptor> getCustomerPropertiesOfInnerClass(
            final Class configClass,
            final Class innerClass)
    {
        List<SimplePropertyDescriptor> allProps = new ArrayList<SimplePropertyDescriptor>();
        // Properties of the inner class come first, then those of the config class itself. Entries
        // with the same name are not merged; each becomes its own descriptor.
        List<ExtendedPropertyDescriptor> innerEpds = getAllPropertyDescriptors(innerClass);
        for (ExtendedPropertyDescriptor epd : innerEpds)
        {
            SimplePropertyDescriptor spd = new SimplePropertyDescriptor(epd);
            allProps.add(spd);
        }
        List<ExtendedPropertyDescriptor> customEpds = getAllPropertyDescriptors(configClass);
        for (ExtendedPropertyDescriptor epd : customEpds)
        {
            SimplePropertyDescriptor spd = new SimplePropertyDescriptor(epd);
            allProps.add(spd);
        }
        return allProps;
    }

    /**
     * Customer? configuration (or distribution) using AT definition.
     */
    private static List<SimplePropertyDescriptor> getCustomerPropertiesOfATDefinition(
            final String atDefName)
    {
        List<SimplePropertyDescriptor> allProps = new ArrayList<SimplePropertyDescriptor>();
        // Every column of the AT definition becomes one property, named after the column and owned
        // by the AT's model class.
        ATDefinition atDef = PCContext.getFunctions().getATDefinition(atDefName);
        Class<?> beanClass = DataDictionaryUtility.getModelClassForAT(atDef);
        List<ATColumnDefinition> atColList = atDef.getATColumnDefinitions();
        Class propClass = null;
        for (ATColumnDefinition atCol : atColList)
        {
            ATColumnDefinition.IColumnType colType = atCol.getColumnType();
            short dataType = colType.getDataType();
            String propName = atCol.getName();
            // ----------------------------------------
            //    determine property class type
            // ----------------------------------------
            if (dataType == 8)
            {
                // For data type 8 the class comes from the column's referenced type rather than
                // from the data type itself.
                short referencedType = atCol.getReferencedType();
                String className = DataTypeMapper.getClassNameByType(referencedType);
                propClass = ExtendedBeanUtility.getClassByName(className);
                if ((propClass == ATRow.class) || (propClass == ParentATRow.class))
                {
                    // ----------------------------------------
                    //    referenced to AT, for example toolBom
                    // ----------------------------------------
                    ATDefinition refATDef = atCol.getApplicationTable();
                    // A reference to an AT row is replaced by the model class of the referenced AT
                    // definition, so the property gets a concrete bean type.
                    propClass = DataDictionaryUtility.getModelClassForAT(refATDef);
                }
            }
            else
            {
                // ----------------------------------------
                //    get property class by data type
                // ----------------------------------------
                propClass = MesClassUtility.datatypeToClass(dataType);
            }
            // ----------------------------------------
            //    create collection of property descriptors
            // ----------------------------------------
            SimplePropertyDescriptor spd = new SimplePropertyDescriptor(propName, propClass, beanClass);
            allProps.add(spd);
        }
        return allProps;
    }

    /**
     * get existing or create (and save) {@link DataDictionaryClass} for given class
     * 
     * @param configClass
     *         associated config class (like network messagehandler, etc.)
     * @return the retrieved or created {@code DataDictionaryClass}
     */
    private static DataDictionaryClass getOrCreateDataDictionary(final Class configClass)
    {
        final ExtendedBeanInfoFactory ebif = ExtendedBeanUtility.getExtendedBeanInfoFactory();
        try
        {
            // An existing DataDictionaryClass is returned unchanged. Only when none exists are a
            // message pack and a new class created and saved on the server.
            DataDictionaryClass ddClass = ebif.getDataDictionaryClass(configClass);
            if (ddClass == null)
            {
                // For a config class Foo the message pack is named "DataDictionary_Default_Foo".
                // An existing pack of that name is reused.
                String messagesName = "DataDictionary_Default_" + configClass.getSimpleName();
                ServerImpl srv = PCContext.getServerImpl();
                DsMessages messages = (DsMessages) srv.getMessagesManager().getObject(messagesName);
                if (messages == null)
                {
                    // The new pack is saved before the DataDictionaryClass refers to it and is
                    // itself saved.
                    messages = srv.getMessagesManager().createMessages(messagesName);
                    messages.Save(null, null);
                }
                ddClass = ebif.createDataDictionaryClass(configClass);
                ddClass.setMessagePack(messages);
                ddClass.Save(null, null);
            }
            return ddClass;
        }
        catch (DatasweepException e)
        {
            // A DatasweepException from lookup, creation or saving is passed on to the caller
            // as the cause of an unchecked exception.
            throw new IllegalStateException("Data dictionary class for " + configClass.getName()
                    + " could not be retrieved or created", e);
        }
    }

    /**
     * add customer configured properties into properties list
     * 
     * @param properties
     *         properties list where customer properties are to be added
     * @param configClass
     *          the class having customer properties
     * @param propertyFilter
     *         property filter to be applied (or NULL)
     */
    private static void addCustomerProperties(
            final List<ExtendedJideBeanProperty> properties,
            final Class configClass,
            final IPropertyFilter propertyFilter)
    {
        List<SimplePropertyDescriptor> additionalProps = getCustomerProperties(configClass);
        DataDictionaryClass ddClass = getOrCreateDataDictionary(configClass);
        String msgPackName = ddClass.getMessagePack().getName();
        for (SimplePropertyDescriptor spd : additionalProps)
        {
            String propName = spd.getName();
            DataDictionaryElement ddElem = ddClass.getDataDictionaryElement(propName);
            // A customer property is only added if the config class's data dictionary has an
            // element for its name, and only if that element passes the filter when one is given.
            if ((ddElem != null) && ((propertyFilter == null) || propertyFilter.accept(ddElem)))
            {
                ExtendedPropertyDescriptor propDescr = spd.getPropertyDescriptor();
                Long idx = getGridIndex(ddElem);
                ExtendedJideBeanProperty bpd;
                // A descriptor without an ExtendedPropertyDescriptor, as built from an AT column,
                // is described by name, kind, bean class, type and message pack name instead.
                if (propDescr == null)
                {
                    bpd = new ExtendedJideBeanProperty(
                            idx.longValue(),
                            propName,
                            spd.getPropertyKind(),
                            spd.getBeanClass(),
                            spd.getPropertyType(),
                            ddElem,
                            msgPackName,
                            configClass);
                }
                else
                {
                    bpd = new ExtendedJideBeanProperty(idx.longValue(), propDescr, spd.getPropertyKind(), ddElem, configClass);
                }
                properties.add(bpd);
            }
            // Every customer descriptor is disposed, whether or not it was added.
            spd.dispose();
        }
    }

    // ------------------------------------------------------------
    //     initIntrospection - variants
    // ------------------------------------------------------------


    /**
     * prepare introspection for a given type of Class and a list of property names (possible
     * properties for introspection)
     * 
     * @param theBoundClass
     *         the business objects Class
     * @param propertyNames
     *         list of property names
     * @return the {@link ExtendedBeanIntrospector BeanInternspector} for the Class
     */
    public static ExtendedBeanIntrospector initIntrospection(final Class<?> theBoundClass, final List<String> propertyNames)
    {
        PropertyNameListFilterAndComparator filterAndComparator = null;
        // A null name list means no filter and no comparator. Sorting then falls back to
        // GRID_INDEX_COMPARATOR, and the introspector is cached under the plain "mesIntrospector"
        // context.
        if (propertyNames != null)
        {
            // ---------------------------------------
            //   caching of introspector is done 
            //     by '#' followed by the filter's ID
            // ---------------------------------------
            filterAndComparator = new PropertyNameListFilterAndComparator(propertyNames);
        }
        // The same object filters and sorts, so properties appear in the order of the given name
        // list.
        return initIntrospection(theBoundClass, /*propertyFilter*/filterAndComparator, /*propertyComparator*/filterAndComparator);
    }

    /**
     * prepare introspection for a given type of Class and (optional) filter
     * 
     * @param theBoundClass
     *         the business objects Class
     * @param propertyFilter
     *         filter used for introspection (list of properties and ordering)
     * @return the {@link ExtendedBeanIntrospector BeanInternspector} for the Class
     */
    public static ExtendedBeanIntrospector initIntrospection(
            final Class<?> theBoundClass,
            final IPropertyFilter propertyFilter)
    {
        // Without an explicit comparator, properties are ordered by their data dictionary grid
        // order.
        return initIntrospection(theBoundClass, propertyFilter, /*propertyComparator*/GRID_INDEX_COMPARATOR);
    }

    /**
     * prepare introspection for a given type of Class and (optional) filter and an optional
     * (possible different) comparator used for sorting 
     * 
     * @param theBoundClass
     *         the business objects Class
     * @param propertyFilter
     *         filter used for introspection (list of properties and 'general' ordering). CAUTION:
     *         the introspector is cached and reused on the propertyFilter.getId() (see
     *         IPropertyFitler#getId())
     * @param propertyComparator
     *         the comparator used for sorting of the properties.
     * @return the {@link ExtendedBeanIntrospector BeanInternspector} for the Class
     */
    public static ExtendedBeanIntrospector initIntrospection(
            final Class<?> theBoundClass,
            final IPropertyFilter propertyFilter,
            final Comparator<ExtendedJideBeanProperty> propertyComparator)
    {
        // ---------------------------------------
        //    Using ic == null   => new Introspector in each call
        // ---------------------------------------
        ExtendedBeanIntrospector ebisp = null;
        boolean makeImmutable;
        // The cache key is the bound class plus the filter ID only. The comparator is not part of
        // it, so a cached introspector keeps the order of whichever comparator built it first.
        IntrospectorContext ic = getIntrospectorContext(propertyFilter);
        if (ic == null)
        {
            // ---------------------------------------
            //   no caching of the introspector
            // ---------------------------------------
            makeImmutable = false;
            ebisp = createIntrospector(theBoundClass, propertyFilter, propertyComparator, makeImmutable);
        }
        else
        {
            // If an introspector is already registered for this class and context, it is reused,
            // and this call's filter and comparator are not applied.
            Introspector isp = IntrospectorManager.getIntrospector(theBoundClass, ic);
            if (isp instanceof ExtendedBeanIntrospector)
            {
                // ---------------------------------------
                //   there is already such an 'instance' 
                // ---------------------------------------
                ebisp = (ExtendedBeanIntrospector) isp;
            }
            else
            {
                // ---------------------------------------
                //      create new instance and
                //      register it in the IntrospectorManager
                // ---------------------------------------
                makeImmutable = true;
                // A registered introspector is shared by every table using the same class and
                // filter ID, so it is built immutable. An uncached one stays mutable.
                ebisp = createIntrospector(theBoundClass, propertyFilter, propertyComparator, makeImmutable);
                IntrospectorManager.registerIntrospector(theBoundClass, ebisp, ic);
            }
        }
        return ebisp;
    }


    /** 
     * create and retrieve introspector context
     * 
     * @param propertyFilter
     *          the property filter
     * @return the context 
     */
    private static IntrospectorContext getIntrospectorContext(IPropertyFilter propertyFilter)
    {
        // A filter without an ID disables caching, so each call builds its own introspector. A
        // null filter is still cached under the shared base name.
        if ((propertyFilter != null) && (propertyFilter.getId() == null))
        {
            // ---------------------------------------
            //      filter without ID => don't use 'caching' of 'Introspector'
            // ---------------------------------------
            return null;
        }
        StringBuilder contextName = new StringBuilder();
        contextName.append("mesIntrospector");
        if (propertyFilter != null)
        {
            // For example, a filter with ID "x" gives the context name "mesIntrospector#x".
            contextName.append("#").append(propertyFilter.getId());
        }
        IntrospectorContext ic = new IntrospectorContext(contextName.toString());
        return ic;
    }

    /**
     * Create an introspector 
     * 
     * @param boundClass
     *         class for which the introspector is to be created
     * @param propertyFilter
     *         NULL or property filter
     * @param propertyComparator
     *         NULL or comparator for sorting properties
     * @param makeImmutable
     *         flag: shall the introspector be immutable
     * @return the created introspector
     */
    private static ExtendedBeanIntrospector createIntrospector(
            final Class<?> boundClass,
            final IPropertyFilter propertyFilter,
            final Comparator<ExtendedJideBeanProperty> propertyComparator,
            final boolean makeImmutable)
    {
        ExtendedBeanIntrospector ebisp = null;
        try
        {
            List<ExtendedJideBeanProperty> beanProperties = getJideBeanProperties(boundClass, propertyFilter);
            if (propertyComparator != null)
            {
                // Sorting happens once, after bean and customer properties are combined, so
                // customer properties can be placed between bean properties.
                Collections.sort(beanProperties, propertyComparator);
            }
            else
            {
                // ---------------------------------------
                //    use default sorting at last round
                // ---------------------------------------
                Collections.sort(beanProperties, GRID_INDEX_COMPARATOR);
            }

            ebisp = new ExtendedBeanIntrospector(boundClass, beanProperties, makeImmutable);
        }
        catch (IntrospectionException e)
        {
            // An IntrospectionException makes this method return null rather than throw.
            ebisp = null;
        }
        return ebisp;
    }

    /**
     * extract (fully initialized) JIDE BeanProperties
     * including properties defined by customer.
     * 
     * @param boundClass
     *            the bean Class
     * @param propertyFilter
     *          the property filter (or NULL)
     * @return the list of properties
     */
    private static List<ExtendedJideBeanProperty> getJideBeanProperties(
            final Class<?> boundClass,
            final IPropertyFilter propertyFilter)
    {
        // ---------------------------------------
        //   decide by properties and their initial sort index
        // ---------------------------------------
        List<ExtendedPropertyDescriptor> epdList = getFilteredPropertyDesciptors(boundClass, propertyFilter);
        List<ExtendedJideBeanProperty> properties = new ArrayList<ExtendedJideBeanProperty>();
        for (ExtendedPropertyDescriptor epd : epdList)
        {
            // The initial sort index comes from the grid order of the property's data dictionary
            // element.
            Long idx = getGridIndex(epd.getDataDictionaryElement());
            ExtendedJideBeanProperty bpd = new ExtendedJideBeanProperty(idx.longValue(), epd);
            properties.add(bpd);
        }
        // ---------------------------------------
        //   now add additional customer properties
        // ---------------------------------------
        Class configClass = DataDictionaryUtility.getCustomerConfigClass(boundClass);
        // Customer properties are appended after the bean's own, filtered by the same filter.
        if (configClass != null)
        {
            addCustomerProperties(properties, configClass, /*propertyFilter*/propertyFilter);
        }
        return properties;
    }

    /**
     * retrieve all visible (and accepted) properties from ExtendedBean introspection
     * 
     * @param boundClass
     *            the introspected bean's class
     * @param propertyFilter
     *          the property's filter
     * @return the properties
     */
    private static List<ExtendedPropertyDescriptor> getFilteredPropertyDesciptors(
            final Class<?> boundClass,
            final IPropertyFilter propertyFilter)
    {
        List<ExtendedPropertyDescriptor> properties = new ArrayList<ExtendedPropertyDescriptor>();
        ExtendedBeanInfo ebu = ExtendedBeanUtility.getExtendedBeanInfo(boundClass);
        ExtendedPropertyDescriptor[] epdList = ebu.getExtendedPropertyDescriptors();
        boolean show;
        for (ExtendedPropertyDescriptor epd : epdList)
        {
            // Hidden properties are dropped before the filter is consulted, so the filter only
            // ever sees visible properties.
            show = !epd.isHidden();
            if (show && (propertyFilter != null))
            {
                show = propertyFilter.accept(epd.getDataDictionaryElement());
            }
            if (show)
            {
                properties.add(epd);
            }
        }
        return properties;
    }
}
