/*
 * Resolves data-dictionary bean classes and their ExtendedBeanInfo, then reads and writes bean
 * properties by reflection. UDA property descriptors are handled differently: they go through the
 * bean's getUDA(String) and setUDA(Object, String), with the UDA name as an extra argument. Bean
 * infos come from the factory of the context server. Before a class is first built, its static
 * registerUDASupport is called, and the factory is queried while holding the data dictionary
 * manager lock and then its client cache lock. Display names come from a fixed chain of sources,
 * which includes registered providers kept in shared copy-on-write lists. Default values are
 * strings converted through ConverterRegistry.
 */
package com.talvaria.mes.commons.base.ifc.utility;

import com.datasweep.compatibility.client.ATRow;
import com.datasweep.compatibility.client.AbstractClient;
import com.datasweep.compatibility.client.ClassUtility;
import com.datasweep.compatibility.client.DataDictionaryClass;
import com.datasweep.compatibility.client.DataDictionaryFilter;
import com.datasweep.compatibility.client.DatasweepException;
import com.datasweep.compatibility.client.Keyed;
import com.datasweep.compatibility.manager.DataDictionaryClassManager;
import com.datasweep.compatibility.manager.ObjectManager;
import com.datasweep.compatibility.manager.ServerImpl;
import com.datasweep.manager.ClientCache;
import com.datasweep.plantops.common.dataobjects.DUDADefinitionItem;
import com.talvaria.compatibility.ui.objectbinderenhanced.ObjectBinderEnhanced;
import com.talvaria.converter.ConverterRegistry;
import com.talvaria.converter.StringConverter;
import com.talvaria.datadictionary.ExtendedBeanDescriptor;
import com.talvaria.datadictionary.ExtendedBeanInfo;
import com.talvaria.datadictionary.ExtendedBeanInfoFactory;
import com.talvaria.datadictionary.ExtendedPropertyDescriptor;
import com.talvaria.datadictionary.UdaPropertyDescriptor;
import com.talvaria.mes.commons.base.ifc.exceptions.MESRuntimeException;
import com.talvaria.mes.commons.base.ifc.i18n.I18nMessageUtility;
import com.talvaria.mes.commons.base.ifc.objects.IMESATObject;
import com.talvaria.mes.commons.base.ifc.objects.INamedMESObject;
import com.talvaria.mes.commons.base.ifc.objects.ITitledMESObject;
import com.talvaria.mes.commons.base.ifc.services.PCContext;

import java.beans.BeanDescriptor;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.CopyOnWriteArrayList;

import org.apache.commons.lang3.StringUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Instances only wrap one ExtendedBeanInfo for getPropertyNameList; every other member is static
 * and needs no instance.
 */
public class ExtendedBeanUtility {
    private static final Log LOGGER = LogFactory.getLog(ExtendedBeanUtility.class);

    /**
     * May be null; getPropertyNameList then returns an empty array instead of failing.
     */
    private ExtendedBeanInfo beanInfo = null;    
    /**
     * Sorted class names filled on the first getAllBeanNames call. It is volatile so other threads
     * see the assignment, and callers get clones so the cached array cannot be changed through
     * them.
     */
    private static volatile String[] allBeanNames = null;

    /**
     * Asked in registration order by getDisplayObjectType, and the first non-null answer wins.
     * Copy-on-write lets registration run while another thread iterates.
     */
    private static final CopyOnWriteArrayList<IObjectTypeLocalizationProvider> OBJECT_TYPE_LOCALIZATION_PROVIDERS
                                                    = new CopyOnWriteArrayList<IObjectTypeLocalizationProvider>();

    /**
     * Asked in registration order by getDisplayName after the display-method script and before the
     * interface-based fallbacks.
     */
    private static final CopyOnWriteArrayList<IObjectNameLocalizationProvider> OBJECT_NAME_LOCALIZATION_PROVIDERS
                                                    = new CopyOnWriteArrayList<IObjectNameLocalizationProvider>();

    public ExtendedBeanUtility(ExtendedBeanInfo ebi) {
        this.beanInfo = ebi;
    }

	public ExtendedBeanInfo getExtendedBeanInfo() {
		return beanInfo;
	}

    /**
     * The created object is discarded, so only its constructor's side effects matter.
     * setDefaultValues calls this before any default string is converted.
     */
    public static void registerConverters() {
        new ObjectBinderEnhanced();
    }


    //////////////////////////////////////////////////////////////////////////////////////////////////////
    //  LOCALIZATION HANDLING
    //////////////////////////////////////////////////////////////////////////////////////////////////////

    public static void registerObjectLocalizationProvider(IObjectTypeLocalizationProvider provider) {
        // A provider equal to one already present is ignored. Nothing removes providers, so they
        // stay registered for the life of the class.
        OBJECT_TYPE_LOCALIZATION_PROVIDERS.addIfAbsent(provider);
    }

    /**
     * Same rule as the type-provider overload, but for the list used by getDisplayName.
     */
    public static void registerObjectLocalizationProvider(IObjectNameLocalizationProvider provider) {
        OBJECT_NAME_LOCALIZATION_PROVIDERS.addIfAbsent(provider);
    }


    //////////////////////////////////////////////////////////////////////////////////////////////////////
    //  TYPE / CLASS HANDLING
    //////////////////////////////////////////////////////////////////////////////////////////////////////

    public static Class getClassByName(String beanClassName) {
        // Null or empty names return null without a log entry, unlike the lookup failures below.
        if (StringUtils.isEmpty(beanClassName)) {
            return null;
        }
        // A short name is qualified, e.g. "Part" becomes
        // "com.datasweep.compatibility.client.Part".
        String completeBeanClassName = getCompleteBeanClassName(beanClassName);
        Class c = null;
        try {
            // A ClassNotFoundException and a null result are both logged as warnings and both give
            // null.
            c = DataDictionaryClass.findClassId(completeBeanClassName);
        } catch (ClassNotFoundException e) {
            LOGGER.warn("Called 'getClassByName' cannot find class '" + completeBeanClassName + "'. ", e);
            return null;
        }
        if (null == c) {
            LOGGER.warn("Called 'getClassByName' cannot find class '" + completeBeanClassName + "'.");
            return null;
        }
        return c;
    }

    /**
     * @return false if class is not Found
     */
    public static boolean existsClassWithName(String beanClassName) {
        // The name must be non-null: it goes straight to getCompleteBeanClassName, which calls
        // indexOf on it.
        String completeBeanClassName = getCompleteBeanClassName(beanClassName);
        try {
            return null != DataDictionaryClass.findClassId(completeBeanClassName);
        } catch (ClassNotFoundException e) {
            return false;
        }
    }

    private static String getCompleteBeanClassName(String beanClassName) {
        final String s;
        // Any dot counts as already qualified, so "java.util.Date" stays unchanged; only names
        // without a dot get the client package prefix.
        if (beanClassName.indexOf(".") < 0) {
            s = "com.datasweep.compatibility.client." + beanClassName;
        } else {
            s = beanClassName;
        }
		return s;
    }

	public static String[] getAllBeanNames() {
    	// Threads arriving before the first assignment may each build the list; the last write
    	// stays cached.
    	if ( allBeanNames == null ) {
    		allBeanNames = getBeanClassList();
    	}
    	
    	return allBeanNames.clone();
    }

    public static String[] getBeanClassList() {
        // Uses the default server, while the bean info lookups below use the PCContext server.
        return getBeanClassList(ServerImpl.getDefaultServer());
    }

    public static String[] getBeanClassList(ServerImpl srv) {
        // A null server or a dictionary error gives null, not an empty array, so callers must
        // check for null.
        if (null == srv) {
            return null;
        }
        DataDictionaryFilter filter = new DataDictionaryFilter(srv);
        List filteredDataDictionaryClasses = null;
        try {
            filteredDataDictionaryClasses = DataDictionaryClass.getFilteredDataDictionaryClasses(srv, filter);
        } catch (DatasweepException e) {
            LOGGER.error(e.getLocalizedMessage(), e);
            return null;
        }
        List list = new ArrayList();
        // The empty entry sorts before any non-empty name, so after sorting the result starts with
        // it, e.g. ["", "Area", "Part"].
        list.add("");
        Iterator it = filteredDataDictionaryClasses.iterator();
        while (it.hasNext()) {
            list.add(((DataDictionaryClass) it.next()).getName());
        }
        // Natural String order is case sensitive, so "Zone" sorts before "area".
        Collections.sort(list);
        return (String[]) list.toArray(new String[list.size()]);
    }

    //////////////////////////////////////////////////////////////////////////////////////////////////////
    //  PROPERTY HANDLING
    //////////////////////////////////////////////////////////////////////////////////////////////////////

    public static String[] getColumnNames(ExtendedBeanInfo ebi) {
        // A null info gives null here, whereas the instance method with a null beanInfo gives an
        // empty array.
        if (null == ebi) {
            return null;
        }
        return new ExtendedBeanUtility(ebi).getPropertyNameList();
    }

    public static String[] getColumnNames(String beanClassName) {
        // The name is resolved through MesClassUtility and the PCContext server; an unresolvable
        // name yields null info and so a null result.
        return getColumnNames(ExtendedBeanUtility.getExtendedBeanInfo(beanClassName));
    }

    public String[] getPropertyNameList() {
        if (null == beanInfo) {
            return new String[0];
        }
        // Keeps the descriptor order of the bean info without sorting, skips hidden descriptors
        // and, like getBeanClassList, puts "" first.
        List list = Arrays.asList(beanInfo.getExtendedPropertyDescriptors());
        List list1 = new ArrayList();
        list1.add("");
        for (ExtendedPropertyDescriptor descriptor : (List<ExtendedPropertyDescriptor>) list) {
            if (!descriptor.isHidden()) {
                list1.add(descriptor.getName());
            }
        }
        return (String[]) list1.toArray(new String[list1.size()]);
    }

    /**
     * Get the class of the property, pointing to an object that will be contained/referenced
     * The property class itself may be:
     *  a) The very class we ask for (single value direct property)
     *      e.g. "ReceiveDate" -> Date.class
     *  a) An array (multiple value direct property)
     *      e.g. "Attributes" -> Attribute[].class
     *  b) The class that is used in a UDA
     */

    public static Class getPropertyClass(ExtendedPropertyDescriptor propDescr) {
        // A null descriptor gives null rather than an exception.
        if (null == propDescr) {
            return null;
        }
        Class udaClass;
        // A UDA descriptor takes its type from the UDA definition of its owning bean class, found
        // by UDA name. It gives null when no definition exists.
        if (propDescr instanceof UdaPropertyDescriptor) {
            UdaPropertyDescriptor descriptor = (UdaPropertyDescriptor) propDescr;
            Class beanClass = propDescr.getBeanInfo().getBeanDescriptor().getBeanClass();
            DUDADefinitionItem oneUDADescriptor = UDAUtility.INSTANCE.getOneUDADescriptor(beanClass, descriptor.getUdaName());
            if (null == oneUDADescriptor) {
                return null;
            }
            udaClass = UDAUtility.getUDAClass(oneUDADescriptor);
        } else {
            // The declared property type may be an array class; getReferenceClass unwraps it.
            udaClass = propDescr.getPropertyType();    //this is the class we look for!    
        }
        return udaClass;
    }
    
    /**
     * Returns the class that is pointed to by the property, even if it is an array of objects.
     */
    public static Class getReferenceClass(ExtendedPropertyDescriptor propDescr){
    	Class clazz = ExtendedBeanUtility.getPropertyClass(propDescr);
    	if (null == clazz) {
    		return null;
    	}
    
    	// E.g. Attribute[].class becomes Attribute.class; a non-array class is returned as is.
    	if (clazz.isArray() ) {
    		clazz = clazz.getComponentType();
    	}
    	return clazz;
    }

    public static Method getGetter(ExtendedPropertyDescriptor propDesc, Class beanClass) {
        Method method = null;
        // Every UDA descriptor shares the bean's public getUDA(String). If the class lacks it, the
        // error is logged and null is returned, and getPropertyValue then warns and returns null.
        if (propDesc instanceof UdaPropertyDescriptor) {
            Class[] parameterTypes = {String.class};
            try {
                method = beanClass.getMethod("getUDA", parameterTypes);
            } catch (NoSuchMethodException e) {
                LOGGER.error(e.getLocalizedMessage(), e);
            }
        } else {
            // beanClass is not used on this branch; the read method may be null for write-only
            // properties.
            method = propDesc.getReadMethod();
        }
        return method;
    }

    public static Method getSetter(ExtendedPropertyDescriptor propDesc, Class beanClass) {
        Method method = null;
        if (propDesc instanceof UdaPropertyDescriptor) {
            // The order (Object, String) puts the value first and the UDA name second, which
            // buildSetterArguments and setPropertyValue follow.
            Class[] parameterTypes = {Object.class, String.class};
            try {
                method = beanClass.getMethod("setUDA", parameterTypes);
            } catch (NoSuchMethodException e) {
                LOGGER.error(e.getLocalizedMessage(), e);
            }
        } else {
            // May be null for read-only properties; setPropertyValue then logs a warning and
            // returns without invoking anything.
            method = propDesc.getWriteMethod();
        }
        return method;
    }

    public static Object[] buildSetterArguments(ExtendedPropertyDescriptor propDesc, String defVal) {
        Object[] args = null;
        // Conversion uses getPropertyType even for UDA descriptors, so the UDA value type from
        // getPropertyClass is not consulted here.
        Object convertedValue = convertArgument(propDesc, defVal);
        if (propDesc instanceof UdaPropertyDescriptor) {
            UdaPropertyDescriptor descriptor = (UdaPropertyDescriptor) propDesc;
            // Value first, then UDA name, matching the setUDA(Object, String) signature from
            // getSetter.
            args = new Object[]{convertedValue, descriptor.getUdaName()};
        } else {
            args = new Object[]{convertedValue};
        }
        return args;
    }

    public static Object convertArgument(ExtendedPropertyDescriptor propDesc, String defVal) {
        Object result = defVal;
        StringConverter converter = ConverterRegistry.findConverter(propDesc.getPropertyType());
        // A null string stays null. Without a converter for the property type, the raw string is
        // passed on, and a non-String setter then fails inside Method.invoke with an
        // IllegalArgumentException that callers catch and log.
        if (defVal != null && converter != null) {
            result = converter.toObject(defVal);
        }
        return result;
    }

    /**
     * @param propertyName e.g. Line
     * @return e.g. a PropertyDescriptor for the Line of a Segment
     */
    public static ExtendedPropertyDescriptor getPropertyDescriptor(Class<?> beanClass, String propertyName) {
        // The bean class must resolve to bean info: the result of getExtendedBeanInfo is used
        // without a null check.
        return getExtendedBeanInfo(beanClass).getExtendedPropertyDescriptor(propertyName);
    }

    /**
     * @param propertyNames e.g. Line. Area. HierarchyPath
     * @return e.g. a PropertyDescriptor for the HierarchyPath of an Area of a Line of a Segment
     */
    public static ExtendedPropertyDescriptor getPropertyDescriptor(Class<?> beanClass, Iterable<String> propertyNames) {
        // Each step looks up the next name on the previous property's declared type. E.g. Segment
        // with [Line, Area, HierarchyPath] goes Segment→Line type→Area type and returns the
        // HierarchyPath descriptor. An empty iterable returns null.
        Class c = beanClass;
        ExtendedPropertyDescriptor descriptor = null;
        for (String propertyName : propertyNames) {
            // Reached when a property's type is null; any unresolved step makes the whole path
            // null.
            if (c == null) {
                return null;
            }
            descriptor = getPropertyDescriptor(c, propertyName);
            if (descriptor == null) {
                return null;
            }
            c = descriptor.getPropertyType();
        }
        return descriptor;
    }

    public static Object getPropertyValue(Object bean, ExtendedPropertyDescriptor propDesc) {
        // The bean must be non-null; its runtime class, not the descriptor's bean class, is
        // searched for the getter.
        Class c = bean.getClass();
        Method getter = getGetter(propDesc, c);
        if (getter == null) {
            String message = "Could not find getter of property '" + propDesc.getName() + "' of bean '" + getDisplayName(bean) + "' of class '" + c.getSimpleName() + "'.";
            LOGGER.warn(message);
            return null;
        }
        return getPropertyValue(bean, propDesc, getter);
    }

    public static Object getPropertyValue(Object bean, ExtendedPropertyDescriptor propDesc, Method getter) {
        Object[] args = null;
        // Non-UDA getters get null args, which Method.invoke accepts for methods that take no
        // arguments.
        if (propDesc instanceof UdaPropertyDescriptor) {
            UdaPropertyDescriptor descriptor = (UdaPropertyDescriptor) propDesc;
            args = new Object[]{descriptor.getUdaName()};
        }
        try {
            return getter.invoke(bean, args);
        } catch (IllegalArgumentException | IllegalAccessException | InvocationTargetException e) {
            String message = "Could not get value of property '" + propDesc.getName() + "' of bean '" + getDisplayName(bean)
                             + "' of class '" + bean.getClass().getSimpleName() + "'.";
            LOGGER.warn(message, e);
        }
        return null;
    }

    public static Object getPropertyValue(Object bean, String propertyName) {
    	ExtendedBeanInfo extendedBeanInfo = getExtendedBeanInfo(bean);
		// A missing bean info or unknown property gives null silently, with no warning beyond the
		// one for a null bean.
		ExtendedPropertyDescriptor descriptor = extendedBeanInfo != null ? extendedBeanInfo.getExtendedPropertyDescriptor(propertyName) : null;
        return descriptor != null ? getPropertyValue(bean, descriptor) : null;
    }

    public static Object getPropertyValue(Object bean, Iterable<String> propertyNames) {
        // Walks values rather than types, e.g. segment with ["Line", "Area"] returns that
        // segment's line's area. It stops at the first null, and an empty list returns the bean
        // itself.
        Object value = bean;
        for (String propertyName : propertyNames) {
            if (value == null) {
                return null;
            }
            // Each step uses the runtime class of the current value, unlike
            // getPropertyDescriptor(Class, Iterable), which uses declared types.
            value = getPropertyValue(value, propertyName);
        }
        return value;
    }

    public static void setPropertyValue(Object bean, ExtendedPropertyDescriptor propDesc, Object value) {
        Class c = bean.getClass();
        Method setter = getSetter(propDesc, c);
        if (setter == null) {
            // A null value prints as "null" in both the argument and class slots of the message.
            final String valueClassName = (value == null) ? null : value.getClass().getSimpleName();
            String message = String.format("No setter found for property '%s' and argument '%s' (%s) in bean '%s' (%s)",
                                            propDesc.getName(), value, valueClassName, getDisplayName(bean), c.getSimpleName());
            LOGGER.warn(message);
            return;
        }
        setPropertyValue(bean, propDesc, value, setter);
    }

    public static void setPropertyValue(Object bean, ExtendedPropertyDescriptor propDesc, Object value, Method setter) {
        Object[] args;
        // Argument layout mirrors buildSetterArguments: value, then UDA name for UDA descriptors.
        if (propDesc instanceof UdaPropertyDescriptor) {
            UdaPropertyDescriptor descriptor = (UdaPropertyDescriptor) propDesc;
            args = new Object[]{value, descriptor.getUdaName()};
        } else {
            args = new Object[]{value};
        }
        try {
            setter.invoke(bean, args);
        } catch (IllegalArgumentException | IllegalAccessException | InvocationTargetException e) {
            String message = "Could not set value of property '" + propDesc.getName() + "' of bean '" + getDisplayName(bean)
                             + "' of class '" + bean.getClass().getSimpleName() + "' to '" + value + "'.";
            LOGGER.warn(message, e);
        }
    }

    public static void setPropertyValue(Object bean, String propertyName, Object propertyValue) {
        ExtendedBeanInfo extendedBeanInfo = getExtendedBeanInfo(bean);
        ExtendedPropertyDescriptor descriptor = extendedBeanInfo != null ? extendedBeanInfo.getExtendedPropertyDescriptor(propertyName) : null;
        // An unknown property or missing bean info makes this a silent no-op.
        if (descriptor != null) {
            setPropertyValue(bean, descriptor, propertyValue);
        }
    }


    //////////////////////////////////////////////////////////////////////////////////////////////////////
    //  DEFAULT VALUE HANDLING
    //////////////////////////////////////////////////////////////////////////////////////////////////////

    public static void setDefaultValue(Object bean, ExtendedPropertyDescriptor propDesc) {
        String defaultValue = propDesc.getDefaultValue();
        // Null and empty defaults are skipped, so an empty string can never be applied as a
        // default.
        if (StringUtils.isEmpty(defaultValue)) {
            return;
        }
        Class c = bean.getClass();
        // No setter means no default and no log entry, unlike setPropertyValue, which warns.
        Method setter = getSetter(propDesc, c);
        if (setter == null) {
            return;
        }
        Object[] args = null;
        // Converts the default string and adds the UDA name where the setter needs it.
        args = buildSetterArguments(propDesc, defaultValue);
        try {
            setter.invoke(bean, args);
        } catch (IllegalArgumentException | IllegalAccessException | InvocationTargetException ex) {
            String message = "Could not set default-value of property '" + propDesc.getName() + "' of bean '"
                             + getDisplayName(bean) + "' of class '" + c.getSimpleName() + ".";
            LOGGER.warn(message, ex);
        }
    }

    public static void setDefaultValues(Object bean) {
        if ( bean == null ) {
            LOGGER.warn("Called 'setDefaultValues' with null bean.");
            return;
        }
        // Looks up info by the bean's runtime class and returns quietly when none exists.
        ExtendedBeanInfo extendedBeanInfo = getExtendedBeanInfo(bean.getClass());
        if (extendedBeanInfo == null) return;
        // Must run before the loop so converted defaults can use the converters this sets up.
        registerConverters();
        // The array is cast as a whole, so its runtime type must be ExtendedPropertyDescriptor[].
        // Unlike getPropertyNameList, hidden descriptors also receive defaults.
        ExtendedPropertyDescriptor[] propertyDescriptors = (ExtendedPropertyDescriptor[]) extendedBeanInfo.getPropertyDescriptors();
        for (ExtendedPropertyDescriptor descriptor : propertyDescriptors) {
            setDefaultValue(bean, descriptor);
        }
    }


    //////////////////////////////////////////////////////////////////////////////////////////////////////
    //  OBJECT HANDLING
    //////////////////////////////////////////////////////////////////////////////////////////////////////

    private static String getDisplayIdentifier(Object forObject) {
        if (forObject == null) {
            return null;
        }
        // A configured display method is Pnuts code run against the object. A null script result
        // becomes "", which getDisplayName treats as no answer.
        String displayMethod = DataDictionaryUtility.getDisplayMethod(forObject);
        if (StringUtils.isEmpty(displayMethod)) {
            return null;
        }
        return Objects.toString(MesPNutsUtility.execPnutsCode(displayMethod, forObject), "");
    }

    /**
     * Sources are tried in a fixed order and the first usable one wins. A null object gives "" and
     * a String is returned unchanged.
     */
    public static String getDisplayName(Object forObject) {
        if (forObject == null) return "";

        if (forObject instanceof String) {
            return (String) forObject;
        }

        String displayIdentifier = getDisplayIdentifier(forObject);
        if (StringUtils.isNotEmpty(displayIdentifier)) {
            return displayIdentifier;
        }

        // A provider's answer counts when it is non-null, so even an empty string from a provider
        // ends the search.
        for (IObjectNameLocalizationProvider provider : OBJECT_NAME_LOCALIZATION_PROVIDERS) {
            String localizedObjectName = provider.getLocalizedObjectName(forObject);
            if (localizedObjectName != null) {
                return localizedObjectName;
            }
        }

        // From here on only non-empty names count. An object implementing several of these types
        // gets the first match in this order.
        if (forObject instanceof INamedMESObject) {
            String uniqueDisplayName = ((INamedMESObject)forObject).getUniqueDisplayName();
            if (StringUtils.isNotEmpty(uniqueDisplayName)) {
                return uniqueDisplayName;
            }
        }

        if (forObject instanceof ATRow) {
            String identifier = AtDefinitionUtility.getIdentifier((ATRow)forObject);
            if (StringUtils.isNotEmpty(identifier)) {
                return identifier;
            }
        }

        if (forObject instanceof IMESATObject) {
            // IMESATObject uses the identifier of its underlying ATRow.
            String identifier = AtDefinitionUtility.getIdentifier(((IMESATObject)forObject).getATRow(), false);
            if (StringUtils.isNotEmpty(identifier)) {
                return identifier;
            }
        }

        if (forObject instanceof AbstractClient) {
            String name = ((AbstractClient)forObject).getName();
            if (StringUtils.isNotEmpty(name)) {
                return name;
            }
        }

        // Reflective getName is a late fallback and is logged as a warning. The result is cast, so
        // a non-String return would throw ClassCastException.
        String reflectedName = (String) ReflectionUtility.callMethod(forObject, "getName", false);
        if (StringUtils.isNotEmpty(reflectedName)) {
            LOGGER.warn("Called '" + forObject.getClass().getSimpleName() + ".getName()' by reflection: " + reflectedName);
            return reflectedName;
        }

        // The toString result is returned even when empty; only a non-empty one is logged.
        String toStringName = forObject.toString();
        if (StringUtils.isNotEmpty(toStringName)) {
            LOGGER.warn("Called '" + forObject.getClass().getSimpleName() + ".toString()' to get the name: " + toStringName);
        }
        return toStringName;
    }

    public static String getDisplayTitle(final Object forObject) {
        final String title;
        // A titled object's title is returned even if null or empty, without falling back to
        // getDisplayName.
        if (forObject instanceof ITitledMESObject) {
            title = ((ITitledMESObject)forObject).getTitle();
        } else {
            title = getDisplayName(forObject);
        }
        return title;
    }

    public static String getDisplayName(Class beanClass, boolean useNameAsFallback) {
        // The class must resolve to bean info: the result of getExtendedBeanInfo is used without a
        // null check.
        BeanDescriptor beanDescriptor = getExtendedBeanInfo(beanClass).getBeanDescriptor();
        if (beanDescriptor == null) {
        	return "";
        }
        String displayName = beanDescriptor.getDisplayName();
        // With true, the display name is returned even when it equals the technical name. With
        // false, a name "Part" with display name "Part" gives "".
        if (useNameAsFallback) {
        	return displayName;
        }
        if (StringUtils.equals(beanDescriptor.getName(), displayName)) {
        	displayName = "";
        }
        
        return displayName;
    }

    public static String getDisplayName(Class beanClass) {
    	return getDisplayName(beanClass, true);
    }

    public static String getDisplayObjectType(Object bean) {
        // Providers come first. The fallback passes false, so a type without a distinct display
        // name yields "". The bean must be non-null for that fallback.
        for(IObjectTypeLocalizationProvider provider : OBJECT_TYPE_LOCALIZATION_PROVIDERS) {
            String localizedObjectTypeName = provider.getLocalizedObjectTypeName(bean);
            if (localizedObjectTypeName != null) {
                return localizedObjectTypeName;
            }
        }

        return getDisplayName(bean.getClass(), false);
    }

    public static String getDisplayName(Long objectKey, short objectType) {
        Keyed object = getObject(objectKey, objectType);
        String displayName;
        if (object != null) {
            displayName = getDisplayName(object);
        } else {
            // An object that is not found is shown by its key digits, e.g. key 1234 gives "1234".
            displayName = Long.toString(objectKey);
        }

        return displayName;
    }

	public static Keyed getObject(Long objectKey, short objectType) {
		Keyed keyed = null;			
		try {
			// A missing object is logged as a warning and a dictionary error as an error. Both
			// return null, so callers see the same result.
			keyed = PCContext.getFunctions().getObject(objectType, objectKey);
			if ( keyed == null ) {
				String displayName = ClassUtility.getDisplayName(ClassUtility.toClass(objectType));
				LOGGER.warn("Keyed object of type '" + displayName + "' and key <"+ objectKey +"> not found!");
			}
		} catch (DatasweepException e) {
			String message = String.format("Could not find object with key '%d' of type '%d'", objectKey, objectType);
			LOGGER.error(MESRuntimeException.buildMessage(message, e), e);
		}
		return keyed;
	}


    public static String getErrorMessage(final String msgID, final Object[] args) {
        // Looks up msgID in the "pmc_ExceptionMessage" bundle and formats it with args.
        return I18nMessageUtility.getLocalizedMessage("pmc_ExceptionMessage", msgID, args);
    }

    public static String getErrorMessage(final String msgID, final Object bean) {
    	// The bean's display name is the single message argument; a null bean gives "".
    	String displayName = getDisplayName(bean);
        return getErrorMessage(msgID, new Object[]{ displayName });
    }


    //////////////////////////////////////////////////////////////////////////////////////////////////////
    //  INFO HANDLING
    //////////////////////////////////////////////////////////////////////////////////////////////////////

    public static ExtendedBeanInfoFactory getExtendedBeanInfoFactory(){
    	// One factory per context server; every bean info lookup in this class goes through it.
    	return ExtendedBeanInfoFactory.getInstance(PCContext.getServerImpl());
    }	
    
	public static ExtendedBeanInfo getExtendedBeanInfo(Object bean) {
    	if ( bean == null ) {
    		LOGGER.warn("Called 'getExtendedBeanInfo' with null bean.");
    		return null;
    	}
    	// Uses the runtime class, so a subclass gets its own bean info.
    	return getExtendedBeanInfo(bean.getClass());
    }

    public static ExtendedBeanInfo getExtendedBeanInfo(String beanClassName) {
        return getExtendedBeanInfo(beanClassName, PCContext.getServerImpl());
    }

    /**
     * Returns null if no valid ServerImpl or bean class name was given (may be "")
     */
    public static ExtendedBeanInfo getExtendedBeanInfo(String beanClassName, ServerImpl srv) {
    	// Null or empty names give null without a log entry.
    	if (StringUtils.isEmpty(beanClassName)) {
    		return null;
    	}
    		
        return getExtendedBeanInfo(MesClassUtility.getBeanClass(beanClassName), srv);
    }

	public static ExtendedBeanInfo getExtendedBeanInfoByClassName(String beanClassName) {
        // Resolves through the data dictionary with package qualification, unlike
        // getExtendedBeanInfo(String), which uses MesClassUtility.
        Class classByName = getClassByName(beanClassName);
        if (null == classByName)
        	return null;
        
		return getExtendedBeanInfo(classByName);
	}

    public static ExtendedBeanInfo getExtendedBeanInfo(Class beanClass) {
        return getExtendedBeanInfo(beanClass, PCContext.getServerImpl());
    }

    public static ExtendedBeanInfo getExtendedBeanInfo(Class beanClass, ServerImpl srv) {
        // A null server gives null silently, before the null-class warning.
        if (null == srv) {
            return null;
        }
        if (null == beanClass) {
            LOGGER.warn("Called 'getExtendedBeanInfo' with null class.");
            return null; //could issue exception
        }
        
        ExtendedBeanInfoFactory extendedBeanInfoFactory = getExtendedBeanInfoFactory();

        // Register the UDA support of the bean class only if the factory has not cached it yet.
        Map cache = (Map) ReflectionUtility.getFieldValue(extendedBeanInfoFactory, "beanInfoCache");
        // The cache check runs outside the locks below, so it only decides whether
        // registerUDASupport is called before the factory lookup.
        if ( ! cache.containsKey(beanClass) ) {
        	ReflectionUtility.callFunction(beanClass, "registerUDASupport", false);
        }

		// Acquire the locks in the agreed-on ordering.
        DataDictionaryClassManager dataDictionaryClassManager = PCContext.getServerImpl().getDataDictionaryClassManager();
		// The manager and its cache come from the context server. Any other code locking both must
		// take the manager first, then its cache, or threads can deadlock.
		ClientCache clientCache = getClientCache(dataDictionaryClassManager);
        synchronized (dataDictionaryClassManager) {
            synchronized (clientCache) {
                return extendedBeanInfoFactory.getExtendedBeanInfo(beanClass);
            }
        }
    }
    
    /**
     * Reads the manager's "cache" field reflectively; its value must be a ClientCache or the cast
     * fails.
     */
    static ClientCache getClientCache(ObjectManager objectManager) {
        return (ClientCache) ReflectionUtility.getFieldValue(objectManager, "cache");
    }

    public static ExtendedBeanDescriptor getExtendedBeanDescriptor(Class beanClass) {
        // Uses the context server; a null class or server gives null.
        ExtendedBeanInfo extendedBeanInfo = getExtendedBeanInfo(beanClass);
        if (null == extendedBeanInfo) {
            return null;
        }
        return extendedBeanInfo.getExtendedBeanDescriptor();
    }

    public static ExtendedBeanDescriptor getExtendedBeanDescriptor(String beanClassName) {
        Class c;
        try {
            // Class.forName needs a fully qualified Java name and adds no package prefix, unlike
            // getClassByName. So "Part" alone is logged and gives null.
            c = Class.forName(beanClassName);
        } catch (ClassNotFoundException e) {
            LOGGER.warn(e.getLocalizedMessage(), e);
            return null;
        }
        return getExtendedBeanDescriptor(c);
    }

}
