package com.talvaria.mes.apps.ebr.ifc.phase;

import com.jidesoft.converter.ConverterContext;
import com.jidesoft.converter.ObjectConverterManager;
import com.talvaria.mes.clientfw.commons.ifc.grid.IMESExtendedBeanIntrospector;
import com.talvaria.mes.clientfw.commons.ifc.grid.IMESExtendedPropertyDescriptor;
import com.talvaria.mes.clientfw.commons.ifc.grid.MESExtendedBeanIntrospectionSupport;
import com.talvaria.mes.commons.base.ifc.i18n.I18nMessageUtility;
import com.talvaria.mes.commons.base.ifc.introspector.AbstractMESBeanIntrospectionSupport;
import com.talvaria.mes.commons.base.ifc.utility.ReflectionUtility;
import com.talvaria.mes.services.s88.ifc.recipe.IMESProcessParameterData;
import com.talvaria.mes.services.s88.ifc.recipe.IMESProcessParameterInstance;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.SortedMap;
import java.util.TreeMap;

import org.apache.commons.lang3.StringUtils;

/**
 * Listener class that tracks any changes done to a process parameter.<br>
 * If such a parameter is registered, then this tracker will register {@link PropertyChangeListener} for the corresponding {@link IMESProcessParameterData}.<br>
 * Here you can get all collected changes for each {@link IMESProcessParameterData} of a {@link IMESProcessParameterInstance}.<br>
 * A change is a {@link PropertyChangeEvent} where the initial old value differs from the new value. For example setting 'locked' to <code>true</code>
 * and then back to <code>false</code> would NOT result into a change. But setting e.g. 'locked' to <code>true</code> results into a change.  
 *
 */
class ProcessParameterChangeTracker implements PropertyChangeListener {

	/**
	 * Holder class, so the localized message is looked up on first read of the constant rather
	 * than when the tracker class loads.
	 */
	private static final class FieldHolder {
		/**
		 * The empty display string
		 */
		private static final String DEFAULT_EMPTY_DISPLAY_STRING = I18nMessageUtility.getLocalizedMessage("pec_ExceptionMessage", "PhaseRepairModeNullValueExc_Msg");
	}

	/**
	 * The parameter for which changes will be tracked
	 */
	private final IMESProcessParameterInstance processParameterInstance;

	/**
	 * The current introspector
	 */
	private final IMESExtendedBeanIntrospector introspector;

	/**
	 * The set of property names to ignore
	 */
	private final Set<String> propertyNamesToIgnore;

	/**
	 * We will track all property changes with additional information for each property name.<br>
	 * This results into only one {@link PropertyChangeEvent} for each property name that has at least one change.
	 */
	private final SortedMap<String, PropertyChangeEvent> propertyChanges = new TreeMap<>();

	/**
	 * Private constructor
	 * @param theParameter
	 * @param thePropertyNamesToIgnore 
	 */
	private ProcessParameterChangeTracker(final IMESProcessParameterInstance theParameter, final Set<String> thePropertyNamesToIgnore) {
		super();
		this.processParameterInstance = theParameter;
		// Must come after processParameterInstance is assigned, because createIntrospector reads
		// it.
		this.introspector = createIntrospector();
		this.propertyNamesToIgnore = new HashSet<>();
		// Copies the set, so later changes to the caller's set do not affect this tracker; a null
		// set throws NullPointerException here.
		this.propertyNamesToIgnore.addAll(thePropertyNamesToIgnore);
	}

	/**
	 * Creates an empty registry that will contain all data model links with their associated {@link ProcessParameterChangeTracker}
	 * @return the new registry
	 */
	public static Map<IMESProcessParameterData, ProcessParameterChangeTracker> createTracker() {
		return new HashMap<>();
	}

	/**
	 * Registers the given <code>parameter</code> for tracking.<br>
	 * If it is not registered yet, then this method will register a property change listener on the corresponding {@link IMESProcessParameterData}.
	 * @param parameter
	 * @param registry 
	 * @param thePropertyNamesToIgnore
	 * @return the associated tracker
	 */
	public static ProcessParameterChangeTracker registerParameter(final IMESProcessParameterInstance parameter,
			final Map<IMESProcessParameterData, ProcessParameterChangeTracker> registry,
			final Set<String> thePropertyNamesToIgnore) {
		IMESProcessParameterData associatedProcessParameterData = parameter.getAssociatedProcessParameterData();
		// One tracker per IMESProcessParameterData: a later instance sharing the same data gets
		// the first tracker back, with the first instance and its ignore set; the ignore set
		// passed later is not applied.
		ProcessParameterChangeTracker tracker = registry.get(associatedProcessParameterData);
		if (tracker == null) {
			tracker = new ProcessParameterChangeTracker(parameter, thePropertyNamesToIgnore);
			associatedProcessParameterData.addPropertyChangeListener(tracker);
			registry.put(associatedProcessParameterData, tracker);
		}
		return tracker;
	}

	/**
	 * Disposes all the data model links an their associated {@link ProcessParameterChangeTracker}s
	 * @param registry
	 */
	public static void shutdown(final Map<IMESProcessParameterData, ProcessParameterChangeTracker> registry) {
		// Detaches every listener before clearing, so the data objects stop notifying trackers
		// that are no longer in the registry.
		for (Map.Entry<IMESProcessParameterData, ProcessParameterChangeTracker> entry : registry.entrySet()) {
			// remove the listener of this tracker
			entry.getKey().removePropertyChangeListener(entry.getValue());
		}
		registry.clear();
	}

	/**
	 * @return the introspector
	 */
	private IMESExtendedBeanIntrospector createIntrospector() {

		IMESExtendedBeanIntrospector result;

		// The bean class is resolved by name from the parameter class's instance class name.
		Class<?> clazz = ReflectionUtility.getClass(processParameterInstance.getParameterClass().getInstanceClassName());
		result = MESExtendedBeanIntrospectionSupport.initIntrospection(clazz,
				                                                       (AbstractMESBeanIntrospectionSupport.IPropertyFilter) null);
		return result;
	}

	/**
	 * 
	 * @return the {@link IMESExtendedBeanIntrospector}
	 */
	IMESExtendedBeanIntrospector getIntrospector() {
		return introspector;
	}

	@Override
	public void propertyChange(final PropertyChangeEvent evt) {
		// Events whose source is not the data currently associated with the instance are dropped.
		if (Objects.equals(processParameterInstance.getAssociatedProcessParameterData(), evt.getSource())) {
			trackPropertyChange(evt);
		}
	}

	/**
	 * Tracks the given property change events.<br>
	 * It may add a new or an updated event or it may remove it again, if no change has been done. e.g. if 'locked' changes from
	 * <code>true</code> to <code>false</code>, then the property change event for 'locked' will be removed.
	 * @param evt
	 */
	private void trackPropertyChange(final PropertyChangeEvent evt) {
		String propertyName = evt.getPropertyName();
		// get previous change
		PropertyChangeEvent event = propertyChanges.get(propertyName);

		final PropertyChangeEvent changeEvent;
		// The first event for a property is kept as is; later ones are merged, keeping the
		// earliest old value. Example: locked false->true is stored as (false, true); a following
		// true->false merges into (false, false), which is no change, so the entry is removed.
		if (event == null) {
			changeEvent = evt;
		} else {
			// update previous change and keep the previous old value
			changeEvent = new PropertyChangeEvent(evt.getSource(), propertyName, event.getOldValue(), evt.getNewValue());
		}

		// When no entry existed and the event changes nothing, there is nothing to store or
		// remove.
		if (isChange(changeEvent)) {
			// it is an important change => store it
			propertyChanges.put(propertyName, changeEvent);
		} else if (event != null) {
			// it is NOT an important change => remove it
			propertyChanges.remove(propertyName);
		}
	}

	/**
	 * @param evt
	 * @return <code>true</code> if this is a real change, else <code>false</code> (if new and old value are equal)
	 */
	private boolean isChange(final PropertyChangeEvent evt) {
		return !Objects.equals(evt.getOldValue(), evt.getNewValue());
	}

	/**
	 * Return all tracked property change events.<br>
	 * For each property name, there exists at most one property change event.<br>
	 * This property change event (modification) joins all changes for this property name.
	 * @return all tracked changes
	 */
	public Collection<PropertyChangeEvent> getPropertyChangeEvents() {
		// Read-only live view in property-name order from the TreeMap; later tracked changes show
		// up in it.
		return Collections.unmodifiableCollection(propertyChanges.values());
	}

	/**
	 * @return the display string of the data model link
	 */
	public String getParameterDisplayString() {
		return processParameterInstance.getIdentifier();
	}

	/**
	 * Transforms the given <code>propertyChangeEvent</code> to a property name display string.
	 * @param propertyChangeEvent contains the property name
	 * @return the property name display string
	 */
	public String getPropertyNameDisplayString(final PropertyChangeEvent propertyChangeEvent) {
		String propertyName = propertyChangeEvent.getPropertyName();
		IMESExtendedPropertyDescriptor propertyDescriptor = getPropertyDescriptor(propertyName);
		// A name such as "aBc" that has no descriptor is retried as "ABc"; failing both, the raw
		// property name is shown.
		if (propertyDescriptor == null && isDecapitalized(propertyName)) {
			propertyDescriptor = getPropertyDescriptor(capitalize(propertyName));
		}
		return propertyDescriptor != null ? propertyDescriptor.getDisplayName() : propertyName;
	}

	/**
	 * Transforms the old value of the given <code>propertyChangeEvent</code> to a display string.
	 * @param propertyChangeEvent contains the old value
	 * @return the old value display string
	 */
	public String getOldValueDisplayString(final PropertyChangeEvent propertyChangeEvent) {
		return displayStringValue(propertyChangeEvent.getPropertyName(), propertyChangeEvent.getOldValue());
	}

	/**
	 * Transforms the new value of the given <code>propertyChangeEvent</code> to a display string.
	 * @param propertyChangeEvent contains the new value
	 * @return the new value display string
	 */
	public String getNewValueDisplayString(final PropertyChangeEvent propertyChangeEvent) {
		return displayStringValue(propertyChangeEvent.getPropertyName(), propertyChangeEvent.getNewValue());
	}

	/**
	 * Transforms the given <code>value</code> into a String.<br>
	 * If the value is <code>null</code> or the previous transformation leads to an {@link StringUtils#isEmpty(CharSequence) empty String}
	 * then a default text is returned.
	 * @param propertyName 
	 * @param value
	 * @return the display string
	 */
	private String displayStringValue(final String propertyName, final Object value) {
		String result = toString(propertyName, value);
		// A null value or a conversion that yields null or "" is shown as the localized default
		// text.
		return StringUtils.defaultIfEmpty(result, FieldHolder.DEFAULT_EMPTY_DISPLAY_STRING);
	}

	/**
	 * @param propertyName
	 * @param value
	 * @return the string representation of the value
	 */
	private String toString(final String propertyName, final Object value) {
		if (value == null) {
			// Returning null lets displayStringValue substitute the default text.
			return null;
		}
		// Unlike getPropertyDescriptor, this lookup does not try the "Meaning" alternative.
		IMESExtendedPropertyDescriptor propertyDescriptor = introspector.getPropertyDescriptor(propertyName);
		if (propertyDescriptor == null && isDecapitalized(propertyName)) {
			propertyDescriptor = introspector.getPropertyDescriptor(capitalize(propertyName));
		}
		// With a descriptor, the declared property type and its converter context drive the
		// conversion; without one, the converter is chosen from the value alone.
		if (propertyDescriptor != null) {
			ConverterContext converterContext = propertyDescriptor.getConverterContext();
			return ObjectConverterManager.toString(value, propertyDescriptor.getPropertyType(), converterContext);
		} else {
			return ObjectConverterManager.toString(value);
		}
	}

	/**
	 * 
	 * @param propertyName
	 * @return true if property name is decapitalized, otherwise false
	 */
	private boolean isDecapitalized(String propertyName) {
		// Expects at least two characters; charAt throws StringIndexOutOfBoundsException on
		// shorter names. True only for lower-then-upper starts such as "aB".
		return (Character.isLowerCase(propertyName.charAt(0)) && Character.isUpperCase(propertyName.charAt(1)));
	}
	
	/**
	 * 
	 * @param propertyName
	 * @return capitalized String
	 */
	private String capitalize(String propertyName) {
		char[] charArray = propertyName.toCharArray();
		// Only the first character changes: "aBc" becomes "ABc".
		charArray[0] = Character.toUpperCase(charArray[0]);
		return new String(charArray);
	}

	/**
	 * Returns the {@link IMESExtendedPropertyDescriptor} of the given <code>propertyName</code>.<br>
	 * In the first step this method will ask the introspector for the property descriptor. If it does not exists, then an alternative
	 * property name is created by invoking
	 * {@link #getAlternativePropertyName(String)} and again the introspector will be called to get the property descriptor.
	 * @param propertyName for which the property descriptor is returned (or <code>null</code>)
	 * @return the property descriptor, or <code>null</code>
	 */
	private IMESExtendedPropertyDescriptor getPropertyDescriptor(String propertyName) {
		IMESExtendedPropertyDescriptor result = introspector.getPropertyDescriptor(propertyName);
		if (result == null) {
			result = getAlternativePropertyDescriptor(propertyName);
		}
		return result;
	}

	/**
	 * @param propertyName
	 * @return the alternative property descriptor or <code>null</code>
	 */
	private IMESExtendedPropertyDescriptor getAlternativePropertyDescriptor(final String propertyName) {
		return introspector.getPropertyDescriptor(getAlternativePropertyName(propertyName));
	}

	/**
	 * @param evt
	 * @return <code>true</code> if the property name of the given event is of importance, else <code>false</code>
	 */
	public boolean isImportant(final PropertyChangeEvent evt) {
		String propertyName = evt.getPropertyName();
		// Ignored names are never important, even when they are known properties.
		if (propertyNamesToIgnore.contains(propertyName)) {
			return false;
		}
		// A property the bean declares is always important.
		if (introspector.getPropertyDescriptor(propertyName) != null) {
			return true;
		}
		// A name unknown to the bean with no "Meaning" counterpart still counts as important.
		if (getAlternativePropertyDescriptor(propertyName) == null) {
			return true;
		}
		// only the alternative property is known: not important if the alternative property changed too
		return !containsPropertyChangeEvent(getAlternativePropertyName(propertyName));
	}

	/**
	 * @param alternativePropertyName
	 * @return <code>true</code> if this {@link #propertyChanges collection} contains a {@link PropertyChangeEvent} with given <code>propertyName</code>.
	 */
	private boolean containsPropertyChangeEvent(final String alternativePropertyName) {
		// Stored events are keyed by their own property name, so this scan matches at most one
		// entry.
		for (PropertyChangeEvent other : getPropertyChangeEvents()) {
			if (Objects.equals(other.getPropertyName(), alternativePropertyName)) {
				return true;
			}
		}
		return false;
	}

	/**
	 * @param propertyName
	 * @return the alternative property name with the suffix "Meaning" appended
	 */
	private String getAlternativePropertyName(final String propertyName) {
		// Example: "status" becomes "statusMeaning".
		return propertyName + "Meaning";
	}

}
