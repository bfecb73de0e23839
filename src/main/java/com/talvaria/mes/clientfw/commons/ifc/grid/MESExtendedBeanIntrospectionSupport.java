/*
 * Supplies bean introspectors through one shared instance whose filter rejects data dictionary
 * elements flagged hidden. Each static initIntrospection overload forwards to that instance's
 * getBeanIntrospector, chosen by its arguments. These are a bean with hidden attribute names, a
 * class with a sorting order, or a class with an optional property filter and comparator.
 */
package com.talvaria.mes.clientfw.commons.ifc.grid;

import com.datasweep.compatibility.client.DataDictionaryElement;
import com.talvaria.datadictionary.ExtendedPropertyDescriptor;
import com.talvaria.mes.commons.base.ifc.introspector.AbstractMESBeanIntrospectionSupport;

import java.util.Comparator;
import java.util.List;

public final class MESExtendedBeanIntrospectionSupport extends AbstractMESExtendedBeanIntrospectionSupport {

    /**
     * Created eagerly when the class loads; every static entry point shares it.
     */
    private static final MESExtendedBeanIntrospectionSupport INSTANCE = new MESExtendedBeanIntrospectionSupport();

    protected MESExtendedBeanIntrospectionSupport() {
        super();
    }

    @Override
    protected boolean acceptProperty(DataDictionaryElement ddElem) {
        return !ddElem.getHidden();
    }

    public static IMESExtendedBeanIntrospector initIntrospection(Object beanObject, List<String> hiddenAttributes) {
        return INSTANCE.getBeanIntrospector(beanObject, hiddenAttributes);
    }

    public static ExtendedBeanIntrospector initIntrospection(Class<?> dataClazz, List<String> sortingOrder) {
        return INSTANCE.getBeanIntrospector(dataClazz, sortingOrder);
    }

    public static IMESExtendedBeanIntrospector initIntrospection(Class<?> dataClazz) {
        // The null is cast so the call resolves to the filter overload rather than the
        // sorting-order one.
        return INSTANCE.getBeanIntrospector(dataClazz, (AbstractMESBeanIntrospectionSupport.IPropertyFilter) null);
    }

    public static IMESExtendedBeanIntrospector initIntrospection(Class<?> dataClazz, AbstractMESBeanIntrospectionSupport.IPropertyFilter propertyFilter) {
        return INSTANCE.getBeanIntrospector(dataClazz, propertyFilter);
    }

    public static IMESExtendedBeanIntrospector initIntrospection(Class<?> dataClazz, AbstractMESBeanIntrospectionSupport.IPropertyFilter propertyFilter, Comparator<IMESExtendedPropertyDescriptor> comparator) {
        // The raw Comparator cast lets the typed comparator pass to the inherited method.
        return INSTANCE.getBeanIntrospector(dataClazz, propertyFilter, (Comparator) comparator);
    }

    public static IMESExtendedPropertyDescriptor createBeanProperty(ExtendedPropertyDescriptor epd) {
        return INSTANCE.createStandardPropertyDescriptor(epd, null);
    }

}
