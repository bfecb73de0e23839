/*
 * Maps property names to descriptors for one bound class. The constructor indexes the given list
 * once, and after that the map is only read. Lookups return the stored descriptor. The copy method
 * hands out clones in an unmodifiable list, and static helpers decapitalize the names of grid or
 * JavaBeans properties.
 */
package com.talvaria.mes.commons.base.ifc.introspector;

import com.jidesoft.grid.Property;

import java.beans.Introspector;
import java.beans.PropertyDescriptor;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Simple bean introspector (without internal references)
 */
public class MESSimpleBeanIntrospector
        implements IBeanIntrospector
{
    /** Class. */
    private final Class<?> boundClazz;

    /** Map from property descriptors. */
    private final Map<String, IMESPropertyDesciptor> propertyDescriptors;

    public MESSimpleBeanIntrospector(final Class boundClass,
                                     final List<IMESPropertyDesciptor> allProperties)
    {
        boundClazz = boundClass;
        // A HashMap does not keep the order of allProperties, so any sorting done before
        // construction is lost in getCopyOfPropertyDescriptors.
        propertyDescriptors = new HashMap<String, IMESPropertyDesciptor>();
        for (IMESPropertyDesciptor pDescr : allProperties) {
            // When two descriptors share a name, the later one in the list overwrites the earlier
            // one.
            addPropertyInternal(pDescr);
        }
    }

    private IMESPropertyDesciptor addPropertyInternal(final IMESPropertyDesciptor property)
    {
        // The value returned by put is the replaced descriptor, or null if there was none; the
        // constructor ignores it.
        return propertyDescriptors.put(property.getName(), property);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public IMESPropertyDesciptor getPropertyDescriptor(final String name)
    {
        // The lookup is exact and case-sensitive, and it returns null for an unknown name.
        return propertyDescriptors.get(name);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public List<IMESPropertyDesciptor> getCopyOfPropertyDescriptors()
    {
        List<IMESPropertyDesciptor> propertyList = new ArrayList<IMESPropertyDesciptor>(
                propertyDescriptors.size());
        for (IMESPropertyDesciptor oProp : propertyDescriptors.values()) {
            // Each element is a clone, not the stored instance.
            propertyList.add(oProp.clone());
        }
        return Collections.unmodifiableList(propertyList);
    }


    /**
     * Returns the name of the property decapitalized.
     *
     * @param property Property.
     * @return Name of the property.
     */
    public static <T extends Property> String getDecapitalizedPropertyName(final T property)
    {
        // "Name" becomes "name", but "URL" stays "URL" because its first two letters are
        // uppercase.
        return Introspector.decapitalize(property.getName());
    }

    /**
     * Returns the name of the property decapitalized.
     *
     * @param property Property.
     * @return Name of the property.
     */
    public static <T extends PropertyDescriptor> String getDecapitalizedPropertyName(final T property)
    {
        return Introspector.decapitalize(property.getName());
    }


    @Override
    public String toString()
    {
        // The output is the simple class name followed by the HashMap's brace-enclosed
        // name=descriptor pairs.
        return boundClazz.getSimpleName() + " " + propertyDescriptors.toString();
    }

}
