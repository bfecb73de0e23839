/*
 * Resolves the type or the value at the end of a property path, applying it one step at a time
 * from a bean class or a bean. A plain step goes through the extended property descriptor of the
 * current class. A step starting with FSM[ goes to getCurrentState, and a step ending in (CE)
 * reads a Long property and maps it to an element of the choice list assigned to that property.
 * Both walks end with null as soon as a step yields null or names no known property.
 */
package com.talvaria.mes.commons.base.ifc.utility;

import com.talvaria.datadictionary.ExtendedPropertyDescriptor;
import com.talvaria.mes.commons.base.ifc.choicelist.MESChoiceListHelper;
import com.talvaria.mes.commons.base.ifc.choicelist.MESChoicePropertyHelper;
import com.talvaria.mes.commons.base.ifc.exceptions.MESRuntimeException;

import java.lang.reflect.Method;

import org.apache.commons.lang3.StringUtils;

public class MESPropertyUtility {
    private static final String FSM_PROPERTY_PREFIX = "FSM[";
    private static final String CHOICE_ELEMENT_PROPERTY_SUFFIX = "(CE)";
    private static final Class<?> CHOICE_ELEMENT_CLASS;
    static {
        try {
            // Loaded by name when this class is initialised; if the class cannot be found,
            // initialisation fails and no method of this utility can be used.
            CHOICE_ELEMENT_CLASS = Class.forName("com.talvaria.mes.commons.base.impl.choicelist.MESChoiceElement");
        }
        catch(final ClassNotFoundException classNotFoundException) {
            throw new MESRuntimeException(classNotFoundException);
        }
    }
    private static final String GET_CURRENT_STATE_METHOD_NAME = "getCurrentState";
    
    
    
    public static Class<?> getPropertyType(final Class<?> beanClass, final Iterable<String> propertyPath) {
        Class<?> dataClass = beanClass;
        for(final String propertyName : propertyPath) {
            // A null type from an earlier step ends the walk, and an empty path returns beanClass
            // itself.
            if(dataClass == null) return null;
            dataClass = getPropertyType(dataClass, propertyName);
        }
        return dataClass;
    }
    
    
    
    private static Class<?> getPropertyType(final Class<?> beanClass, final String propertyName) {
        if(propertyName.startsWith(FSM_PROPERTY_PREFIX)) {
            // The state name inside the brackets does not matter here: the return type of
            // getCurrentState(String) is the type for every FSM step.
            final Method getCurrentStateMethod = ReflectionUtility.getPublicMethod(beanClass, GET_CURRENT_STATE_METHOD_NAME, new Class<?>[]{String.class});
            if(getCurrentStateMethod == null) {
                final String message = beanClass.getName() + " has no method " + GET_CURRENT_STATE_METHOD_NAME;
                throw new MESRuntimeException(message);
            }
            return getCurrentStateMethod.getReturnType();
        }
        String actualPropertyName = propertyName;
        // StringUtils.substring with a negative end counts from the end, so 'Unit(CE)' becomes
        // 'Unit'.
        if(propertyName.endsWith(CHOICE_ELEMENT_PROPERTY_SUFFIX)) actualPropertyName = StringUtils.substring(actualPropertyName, 0, -CHOICE_ELEMENT_PROPERTY_SUFFIX.length());
        final ExtendedPropertyDescriptor epd = ExtendedBeanUtility.getPropertyDescriptor(beanClass, actualPropertyName);
        if(epd == null) return null;
        if(propertyName.endsWith(CHOICE_ELEMENT_PROPERTY_SUFFIX)) {
            // throws if the property does not represent a choice element
            getChoiceListName(epd);
            // The reported type is the choice element class, not the Long actually stored in the
            // property.
            return CHOICE_ELEMENT_CLASS;
        }
        return epd.getPropertyType();
    }
    
    
    
    private static String getChoiceListName(final ExtendedPropertyDescriptor epd) {
        // A choice element property must be typed exactly Long; a property of primitive long type
        // fails this check.
        if(epd.getPropertyType() != Long.class) {
            throw new MESRuntimeException("property " + epd.getName() + " of '" + epd.getBeanInfo().getBeanDescriptor().getName() + "' does not represent a choice element");
        }
        final String choiceListName = MESChoicePropertyHelper.getChoiceListName(epd);
        if(StringUtils.isBlank(choiceListName)) {
            throw new MESRuntimeException("property " + epd.getName() + " of '" + epd.getBeanInfo().getBeanDescriptor().getName() + "' has no choice list assigned");
        }
        // The name returned is that of the fetched list, not the raw name stored on the property.
        return MESChoiceListHelper.fetchChoiceList(choiceListName).getName();
    }
    
    
    
    public static Object getPropertyValue(final Object bean, final Iterable<String> propertyPath) {
        Object dataObject = bean;
        for(final String propertyName : propertyPath) {
            if(dataObject == null) return null;
            dataObject = getPropertyValue(dataObject, propertyName);
        }
        return dataObject;
    }
    
    
    
    public static Object getPropertyValue(final Object bean, final String propertyName) {
        if(propertyName.startsWith(FSM_PROPERTY_PREFIX)) {
            // Drops the FSM[ prefix and the last character, so 'FSM[Status]' passes 'Status' to
            // getCurrentState.
            final String propertyName2 = StringUtils.substring(propertyName, FSM_PROPERTY_PREFIX.length(), -1);
            return ReflectionUtility.callMethod(bean, GET_CURRENT_STATE_METHOD_NAME, new Class[]{String.class}, new Object[]{propertyName2});
        }
        String actualPropertyName = propertyName;
        if(propertyName.endsWith(CHOICE_ELEMENT_PROPERTY_SUFFIX)) actualPropertyName = StringUtils.substring(actualPropertyName, 0, -CHOICE_ELEMENT_PROPERTY_SUFFIX.length());
        final ExtendedPropertyDescriptor epd = ExtendedBeanUtility.getPropertyDescriptor(bean.getClass(), actualPropertyName);
        if(epd == null) return null;
        
        // The raw value is read first; for a (CE) step it is the Long key that is then looked up
        // in the choice list.
        Object value = ExtendedBeanUtility.getPropertyValue(bean, epd);
        
        if(propertyName.endsWith(CHOICE_ELEMENT_PROPERTY_SUFFIX)) {
            final String choiceListName = getChoiceListName(epd);
            value = MESChoiceListHelper.getChoiceElement(choiceListName, (Long)value);
        }
        return value;
    }
    
    
    
    private MESPropertyUtility() {}
}
