package com.talvaria.mes.clientfw.commons.ifc.grid;

import com.datasweep.compatibility.client.DataDictionaryElement;
import com.jidesoft.introspector.Introspector;
import com.jidesoft.introspector.IntrospectorContext;
import com.jidesoft.introspector.IntrospectorManager;
import com.talvaria.datadictionary.ExtendedPropertyDescriptor;
import com.talvaria.mes.commons.base.ifc.exceptions.MESRuntimeException;
import com.talvaria.mes.commons.base.ifc.introspector.AbstractMESBeanIntrospectionSupport;
import com.talvaria.mes.commons.base.ifc.introspector.IMESPropertyDesciptor;
import com.talvaria.mes.commons.base.ifc.introspector.MESPropertyKind;

import java.beans.IntrospectionException;
import java.io.Serializable;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * MES enhancement of the {@link AbstractMESBeanIntrospectionSupport}.
 * 
 * Represents a utility class for MES UI implementations. Deals with the creation of extended bean introspectors for given MES (domain) objects.
 */
public abstract class AbstractMESExtendedBeanIntrospectionSupport extends AbstractMESBeanIntrospectionSupport<ExtendedBeanIntrospector>
{
    /**
     * Default {@link Comparator}, sorting by grid table index.
     */
    protected static final Comparator GRID_INDEX_COMPARATOR = new GridIndexComparator();

    /**
     * Marked as protected since this class isn't intended to be instantiated manually.
     */
    protected AbstractMESExtendedBeanIntrospectionSupport()
    {
        super();
    }

    /**
     * The introspector is picked by the runtime class of the row, so rowObject must not be null.
     */
    public IMESExtendedBeanIntrospector getBeanIntrospector(Object rowObject, List<String> args)
    {
        return getBeanIntrospector(rowObject.getClass(), args);
    }

    public ExtendedBeanIntrospector getBeanIntrospector(Class<?> rowClass, List<String> args)
    {
        PropertyNameListFilterAndComparator propertyFilter = null;

        if (args != null)
        {
            // The same object acts as both filter and comparator. With null args, no filter is
            // passed and the comparator stays null.
            propertyFilter = new PropertyNameListFilterAndComparator(args);
        }

        return getBeanIntrospector(rowClass, propertyFilter, propertyFilter);
    }

    public IMESExtendedBeanIntrospector getBeanIntrospector(Class<?> rowClass, IPropertyFilter propertyFilter)
    {
        return getBeanIntrospector(rowClass, propertyFilter, GRID_INDEX_COMPARATOR);
    }

    /**
     * Returns the bean introspector of the given class.
     * 
     * @param boundClass
     *            The class, whose bean properties should be represented.
     * @param propertyFilter
     *            An optional filter, defining filtering criteria. If provided with an ID, filtered bean introspectors will be cached individually.
     * @param propertyComparator
     *            An optional {@link Comparator} to determine the sorting order of the different extended beans. If {@code null}, default {@linkplain ExtendedPropertyDescriptor sort index} order will be
     *            taken.
     * 
     * @return The bean introspector of the given class.
     */
    public ExtendedBeanIntrospector getBeanIntrospector(Class<?> boundClass, final IPropertyFilter propertyFilter, final Comparator<IMESPropertyDesciptor> propertyComparator)
    {
        // The context is null only for a filter without an id. Such introspectors are built on
        // every call and never registered.
        final IntrospectorContext context = getIntrospectorContext(propertyFilter);
        // possibly unfiltered introspection
        if (context == null)
        {
            return createIntrospector(boundClass, propertyFilter, propertyComparator, false);
        }

        // filtered introspection
        Introspector introspector = IntrospectorManager.getIntrospector(boundClass, context);
        ExtendedBeanIntrospector beanIntrospector;

        // A registered introspector is returned as is, even if it was built with a different
        // comparator. The comparator of the first call for a class and context decides the order.
        if (introspector instanceof ExtendedBeanIntrospector)
        {
            beanIntrospector = (ExtendedBeanIntrospector) introspector;
        }
        else
        {
            // Cached introspectors are created immutable, while the uncached ones above are
            // created with false.
            beanIntrospector = createIntrospector(boundClass, propertyFilter, propertyComparator, true);
            // Register the extended bean introspector in the introspector manager.
            IntrospectorManager.registerIntrospector(boundClass, beanIntrospector, context);
        }

        return beanIntrospector;
    }

    /**
     * Constructs and returns a {@link IMESExtendedPropertyDescriptor standard property descriptor}, represented by the given {@link ExtendedPropertyDescriptor extended descriptor} and the given {@linkplain Class
     * type}.
     * 
     * @param propDescr
     *            the {@link ExtendedPropertyDescriptor descriptor} of the property.
     * @param propType
     *            The type of the property.
     * 
     * @return A new {@link IMESExtendedPropertyDescriptor standard property descriptor}, represented by the given {@link ExtendedPropertyDescriptor extended descriptor} and the given {@linkplain Class type}.
     */
    @Override
    protected IMESExtendedPropertyDescriptor createStandardPropertyDescriptor(final ExtendedPropertyDescriptor propDescr, final Class propType)
    {
        // Standard descriptors are always of kind OWN_PROPERTY.
        return new MESExtendedPropertyDescriptor(propDescr, MESPropertyKind.OWN_PROPERTY, propType);
    }

    /**
     * Constructs and returns a {@linkplain MESExtendedPropertyDescriptor custom property descriptor}, represented by the given {@link ExtendedPropertyDescriptor extended descriptor} and the given
     * {@linkplain Class type}.
     * 
     * @param kind
     *            The {@linkplain MESPropertyKind kind} of the bean property. This determines whether the property is an own bean property or UDA property.
     * @param propDescr
     *            The {@link ExtendedPropertyDescriptor descriptor} of the property.
     * @param propType
     *            The type of the enclosing property.
     * 
     * @return A new {@linkplain MESExtendedPropertyDescriptor custom property descriptor}, represented by the given {@link ExtendedPropertyDescriptor extended descriptor} and the given {@linkplain Class
     *         type}.
     */
    protected IMESPropertyDesciptor createCustomPropertyDescriptor(final MESPropertyKind kind, final ExtendedPropertyDescriptor propDescr, final Class propType)
    {
        return new MESExtendedPropertyDescriptor(propDescr, kind, propType);
    }

    /**
     * Constructs and returns a {@linkplain MESExtendedPropertyDescriptor custom property descriptor}, represented by the given parameters.
     * 
     * @param kind
     *            The {@linkplain MESPropertyKind kind} of the bean property. This determines whether the property is an own bean property or UDA property.
     * @param clazz
     *            The class, to which the property belongs.
     * @param propName
     *            The name of the property. Must not be {@code null} or empty.
     * @param propType
     *            The type of the property. If {@code null}, the given class will be assumed (usually {@linkplain String}).
     * @param ddElem
     *            The {@linkplain DataDictionaryElement data dictionary element}.
     * @param ddPkg
     *            The package name of the enclosing elements data dictionary entry.
     * 
     * @return A new {@linkplain MESExtendedPropertyDescriptor custom property descriptor}, represented by the given parameters.
     */
    @Override
    protected IMESExtendedPropertyDescriptor createCustomPropertyDescriptor(final MESPropertyKind kind, final Class clazz, final String propName, final Class propType, DataDictionaryElement ddElem,
                                                                            final String ddPkg)
    {
        return new MESExtendedPropertyDescriptor(clazz, propName, propType, kind, ddElem, ddPkg);
    }

    /**
     * Creates and returns an {@link IMESExtendedPropertyDescriptor indexed property descriptor} representing an <em>arrayed</em> property, defined by the given parameters. In general these are UDA
     * arrays.
     * 
     * @param clazz
     *            The class, to which the property belongs.
     * @param attriName
     *            The attribute identifier for the property. Should be {@code null} for in-built properties (which is somehow strange, since then creating custom (indexed) properties does make sense, does
     *            it?).
     * @param index
     *            The property index.
     * @param ddElem
     *            The {@linkplain DataDictionaryElement data dictionary element}.
     * @param ddPkg
     *            The package name of the enclosing elements data dictionary entry.
     * 
     * @return An {@link IMESExtendedPropertyDescriptor indexed property descriptor} representing an <em>arrayed</em> property, defined by the given parameters.
     */
    protected IMESPropertyDesciptor createIndexedPropertyDescriptor(final Class clazz, final String attriName, final int index, final DataDictionaryElement ddElem, final String ddPkg)
    {
        return new MESExtendedIndexedPropertyDescriptor(clazz, attriName, index, ddElem, ddPkg);
    }

    /**
     * Returns a (filter) specific introspector context. {@code null} if the given property filter does not define a filter uuid.
     * 
     * @param propertyFilter
     *            The property filter. May be {@code null}.
     * 
     * @return The introspector context associated with the given property filter.
     */
    protected IntrospectorContext getIntrospectorContext(final IPropertyFilter propertyFilter)
    {
        // The context name is the subclass simple name, plus "#" and the filter id when a filter
        // is given. For example, support class S with filter id "x" gives "S#x". A null filter
        // therefore shares the cache entry "S".
        if (propertyFilter != null && propertyFilter.getId() == null)
        {
            return null;
        }
        final StringBuilder sBuilder = new StringBuilder();
        sBuilder.append(this.getClass().getSimpleName());
        if (propertyFilter != null)
        {
            sBuilder.append('#').append(propertyFilter.getId());
        }
        return new IntrospectorContext(sBuilder.toString());
    }

    /**
     * Sort the properties, either using the given comparator or GRID_INDEX_COMPARATOR.
     * 
     * @param beanProperties
     *            The properties to sort.
     * @param com
     *            The comparator to use. May be {@code null}.
     */
    protected void sortProperties(List<IMESPropertyDesciptor> beanProperties, Comparator<IMESPropertyDesciptor> com)
    {
        if (com != null)
        {
            Collections.sort(beanProperties, com);
        }
        else
        {
            // The comparator is declared for IMESExtendedPropertyDescriptor. Through the raw type,
            // any other descriptor type fails its cast with ClassCastException.
            Collections.sort(beanProperties, GRID_INDEX_COMPARATOR);
        }
    }

    /**
     * Creates the {@link ExtendedBeanIntrospector extended bean introspector} instance for the given input.
     * 
     * @param boundClass
     *            The class, whose beanInfo should be represented. Must not be {@code null}.
     * @param properties
     *            The {@link PropertyDescriptor property descriptor} instances for the given bean class. Must not be {@code null}.
     * @param immutable
     *            If immutable is set to true, the IntrospectorContext is like a Descriptor Filter id set by bean.
     * 
     * @return The fully functional extended bean introspector. Never {@code null}.
     */
    @Override
    protected ExtendedBeanIntrospector createIntrospector(final Class<?> boundClass, final List<IMESPropertyDesciptor> properties, boolean immutable)
    {
        try
        {
            // The raw cast hands the list over without element checks.
            return new ExtendedBeanIntrospector(boundClass, (List) properties, immutable);
        }
        catch (IntrospectionException ie)
        {
            throw new MESRuntimeException("Introspector for class '" + boundClass.getSimpleName() + "' could not be created", ie);
        }
    }

    /**
     * Inner helper class for defining a comparator of {@linkplain IMESExtendedPropertyDescriptor extended bean property descriptions}. Compares only grid index which is by default equal to sort index.
     */
    private static class GridIndexComparator implements Comparator<IMESExtendedPropertyDescriptor>, Serializable
    {
        private static final long serialVersionUID = -2512492216804796158L;

        private static final int LESS = -1;
        private static final int EQUAL = 0;
        private static final int GREATER = 1;

        /**
         * Compares the given property descriptors regarding their grid index, which is set to the sort index by default.
         * 
         * @param epd1
         *            The first property descriptor. Must not be {@code null}.
         * @param epd2
         *            The second property descriptor. Must not be {@code null}.
         * 
         * @return A negative, zero, or a positive integer as the first argument is less than, equal to, or greater than the second.
         */
        @Override
        public int compare(final IMESExtendedPropertyDescriptor epd1, final IMESExtendedPropertyDescriptor epd2)
        {
            int compareResult = EQUAL;
            final Long aValue = epd1.getSortIndex();
            final Long anOtherValue = epd2.getSortIndex();
            // Both sort indexes must be non-null, because < and > unbox the Long values. They are
            // compared by value, not by reference.
            if (aValue < anOtherValue)
            {
                compareResult = LESS;
            }
            else if (aValue > anOtherValue)
            {
                compareResult = GREATER;
            }

            return compareResult;
        }
    }

}
