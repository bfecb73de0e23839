/*
 * Keeps a bean's property descriptors in its own insertion-ordered map keyed by name, in step with
 * the base BeanIntrospector, and sends the base class's add, get, remove and copy calls through
 * that map. Every add goes to both the base class and the map, and every remove takes the entry
 * out of both. An immutable instance throws IllegalStateException on removal and on label changes.
 * Because addPropertyDescriptor removes the old entry first, it also fails on an immutable
 * instance.
 */
package com.talvaria.mes.clientfw.commons.ifc.grid;

import com.jidesoft.introspector.BeanIntrospector;
import com.jidesoft.introspector.BeanProperty;
import com.talvaria.mes.commons.base.ifc.exceptions.MESRuntimeException;
import com.talvaria.mes.commons.base.ifc.introspector.IMESPropertyDesciptor;

import java.beans.IntrospectionException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

public class ExtendedBeanIntrospector extends BeanIntrospector implements IMESExtendedBeanIntrospector {

	/**
	 * The LinkedHashMap order sets the order of copies. A plain put on an existing name keeps the
	 * old position, while addPropertyDescriptor removes first, so the replacement moves to the
	 * end.
	 */
	private final Map<String, IMESExtendedPropertyDescriptor> propertyDescriptors = new LinkedHashMap<String, IMESExtendedPropertyDescriptor>();

	private final Class<?> boundClazz;
	private final boolean immutable;
	private boolean useShortLabel = false;

	public ExtendedBeanIntrospector(Class<?> boundClass, List<IMESExtendedPropertyDescriptor> allProperties, boolean isImmutable) throws IntrospectionException {
		// No property names are given to the base class; properties come only from the descriptors
		// added below.
		super(boundClass, new String[0]);
		boundClazz = boundClass;
		for (IMESExtendedPropertyDescriptor property : allProperties) {
			addPropertyInternal(property);
		}
		// addPropertyInternal does not check this flag, so the initial descriptors are added even
		// when the instance is immutable.
		immutable = isImmutable;
	}

	public ExtendedBeanIntrospector(Class boundClass, List<IMESExtendedPropertyDescriptor> allProperties) throws IntrospectionException {
		this(boundClass, allProperties, false);
	}

	public ExtendedBeanIntrospector(Class boundClass, List<String> propertyNames, List<IMESExtendedPropertyDescriptor> allProperties) throws IntrospectionException {
		super(boundClass, new String[0]);
		boundClazz = boundClass;
		// Order follows propertyNames, and names with no matching descriptor are skipped. If
		// several descriptors share a name, each one reaches the base class, but the map keeps
		// only the last.
		for (String name : propertyNames) {
			for (IMESExtendedPropertyDescriptor property : allProperties) {
				if (Objects.equals(name, property.getName())) {
					addPropertyInternal(property);
				}
			}
		}
		immutable = false;
	}

	private void addPropertyInternal(IMESExtendedPropertyDescriptor property) {
		super.addProperty((BeanProperty) property);
		propertyDescriptors.put(property.getName(), property);
	}

	@Override
	public void addProperty(BeanProperty property) {
		// A property that is not an IMESPropertyDesciptor fails here with ClassCastException
		// before the type check below.
		addPropertyDescriptor((IMESPropertyDesciptor) property);
	}

	public void addPropertyDescriptor(IMESPropertyDesciptor property) {
		if (!(property instanceof IMESExtendedPropertyDescriptor)) {
			throw new MESRuntimeException("Can only add properties of type 'IMESExtendedBeanProperty'");
		}
		removeProperty(property.getName());
		addPropertyInternal((IMESExtendedPropertyDescriptor) property);
	}

	@Override
	public BeanProperty getProperty(String name) {
		return (BeanProperty) getPropertyDescriptor(name);
	}

	@Override
	public IMESExtendedPropertyDescriptor getPropertyDescriptor(String name) {
		return propertyDescriptors.get(name);
	}

	@Override
	public IMESExtendedPropertyDescriptor getPropertyDescriptor(String name, boolean ignoreCase) {
		// An exact key match wins. Otherwise the case-insensitive scan returns the first match in
		// insertion order, so with "Name" and "name" present, a lookup of "NAME" returns whichever
		// was added first.
		IMESExtendedPropertyDescriptor property = getPropertyDescriptor(name);
		if (property != null)
			return property;
		if (ignoreCase) {
			for (Map.Entry<String, IMESExtendedPropertyDescriptor> entry : propertyDescriptors.entrySet()) {
				if (entry.getKey().equalsIgnoreCase(name)) {
					return entry.getValue();
				}
			}
		}
		return null;
	}

	@Override
	public void removeProperty(String name) {
		removePropertyDescriptor(name);
	}

	public void removePropertyDescriptor(String name) {
		if (immutable)
			throw new IllegalStateException("not modifiable");
		IMESPropertyDesciptor property = getPropertyDescriptor(name);
		if (property != null) {
			super.removeProperty(name);
			propertyDescriptors.remove(property.getName());
		}
	}

	@Override
	public List<BeanProperty> getCopyOfProperties() {
		// The double cast only relabels the list type. Each element was added through a
		// BeanProperty cast.
		return (List<BeanProperty>) (List<?>) getCopyOfPropertyDescriptors();
	}

	public List<IMESPropertyDesciptor> getCopyOfPropertyDescriptors() {
		// Each entry is a clone, and the list is unmodifiable, so callers cannot add to or remove
		// from the stored set through it.
		List<IMESPropertyDesciptor> copy = new ArrayList<IMESPropertyDesciptor>(propertyDescriptors.size());
		for (IMESExtendedPropertyDescriptor property : propertyDescriptors.values()) {
			copy.add(property.clone());
		}
		return Collections.unmodifiableList(copy);
	}

	public void setUseShortLabel(boolean doUseShortLabel) {
		if (immutable)
			throw new IllegalStateException("not modifiable");
		// The flag is pushed to the stored descriptors only when it changes. Descriptors added
		// later keep their own setting.
		if (useShortLabel != doUseShortLabel) {
			useShortLabel = doUseShortLabel;
			for (IMESExtendedPropertyDescriptor property : propertyDescriptors.values()) {
				property.setUseShortLabel(doUseShortLabel);
			}
		}
	}

	@Override
	public String toString() {
		return boundClazz.getSimpleName() + " " + propertyDescriptors.toString();
	}

}
