/*
 * Builds immutable MESSimpleBeanIntrospector instances through the pipeline inherited from the
 * base class: standard properties are collected, then indexed and customer properties are merged
 * in, and no sort is applied. Indexed properties are turned off by returning an empty list from
 * getFilteredIndexedProperties. Because that override replaces the only shown caller of
 * createIndexedPropertyDescriptor, the inherited pipeline does not reach it. Every data dictionary
 * element passes the abstract filter hook, so only the optional IPropertyFilter can drop
 * properties.
 */
package com.talvaria.mes.commons.base.ifc.introspector;

import com.datasweep.compatibility.client.DataDictionaryElement;
import com.talvaria.datadictionary.ExtendedPropertyDescriptor;
import com.talvaria.mes.commons.base.ifc.exceptions.MESRuntimeException;

import java.util.Collections;
import java.util.List;

public class MESSimpleBeanIntrospectionSupport
        extends AbstractMESBeanIntrospectionSupport<IBeanIntrospector>
{
    /**
     * Singleton Accessor
     */
    public static final MESSimpleBeanIntrospectionSupport INSTANCE =
            new MESSimpleBeanIntrospectionSupport();

    /**
     * Because the constructor is private, INSTANCE is the only instance in use.
     */
    private MESSimpleBeanIntrospectionSupport() {
    }

    @SuppressWarnings("rawtypes")
    public IBeanIntrospector getBeanIntrospector(final Class boundClass)
    {
        boolean immutable = true;

        // A null filter and a null comparator are passed, so every property is kept. The list then
        // stays in collection order: standard properties first, then customer properties, with a
        // replaced entry moved to the end by mergeProperties.
        return this.createIntrospector(boundClass, null, null, immutable);
    }

    @Override
    protected IBeanIntrospector createIntrospector(final Class<?> boundClass,
                                                   final List<IMESPropertyDesciptor> beanProperties,
                                                   final boolean immutable) {
        // getBeanIntrospector always passes true, so this exception is raised only when another
        // caller of the protected createIntrospector asks for a mutable introspector.
        if (!immutable) {
            throw new MESRuntimeException("Can only create immutable introspectors");
        }
        return new MESSimpleBeanIntrospector(boundClass, beanProperties);
    }

    @Override
    protected IMESPropertyDesciptor createStandardPropertyDescriptor(final ExtendedPropertyDescriptor propDescr,
            @SuppressWarnings("rawtypes") final Class propertyClass) {
        // The class is null unless the descriptor is a UDA whose definition is a measured value,
        // in which case the base class supplies a BigDecimal-backed class.
        return new MESSimplePropertyDescriptor(propDescr, MESPropertyKind.OWN_PROPERTY, propertyClass);
    }

    @Override
    protected IMESPropertyDesciptor createCustomPropertyDescriptor(final MESPropertyKind propertyKind,
                                                                   final ExtendedPropertyDescriptor propDescr,
            @SuppressWarnings("rawtypes") final Class propertyClass) {
        // In the base class, this overload is called only for inner-class and config-class
        // properties, with MESPropertyKind.INNER_PROPERTY.
        return new MESSimplePropertyDescriptor(propDescr, propertyKind, propertyClass);
    }

    @SuppressWarnings("rawtypes")
    @Override
    protected IMESPropertyDesciptor createCustomPropertyDescriptor(
            final MESPropertyKind propertyKind,
            final Class modelClass,
            final String propertyName,
            final Class fieldClass,
            final DataDictionaryElement ddElem,
            final String propertyMsgPackName) {
        // This overload serves AT columns; for reference columns of data type 8, fieldClass is
        // either the referenced class or the model class of the referenced table.
        return new MESSimplePropertyDescriptor(modelClass, propertyName, fieldClass, propertyKind, ddElem, propertyMsgPackName);
    }

    /**
     * Get property descriptors for indexed properties.
     *
     * @param beanClass
     * @param propertyFilter Optional filter to remove properties from the result.
     * @return List of property descriptors for indexed properties.
     */
    @Override
    protected List<IMESPropertyDesciptor> getFilteredIndexedProperties(final Class<?> beanClass,
                                                                       final IPropertyFilter propertyFilter)
    {
        // Indexed properties are not supported, simply return an empty list.
        return Collections.emptyList();
    }

    @Override
    protected IMESPropertyDesciptor createIndexedPropertyDescriptor(
            final Class beanClass,
            final String propertyName,
            final int index,
            final DataDictionaryElement ddElem,
            final String propertyMsgPackName)
    {
        // Should not happen, because this class does not support indexed properties.
        throw new UnsupportedOperationException();
    }

    /**
     * {@inheritDoc}
     */
    @Override
    protected boolean acceptProperty(final DataDictionaryElement ddElem) {
        // Accepting every element, including a null one, leaves all filtering to the
        // IPropertyFilter.
        return true;
    }
}
