package com.talvaria.mes.phase.getvalues.model;

import com.talvaria.mes.apps.ebr.ifc.phase.IPhaseExecutor;
import com.talvaria.mes.commons.parameter.exceptiondef.MESParamExceptionDef0300;
import com.talvaria.mes.commons.parameter.parameterbundleattributes.MESParamParBundleAttr0200;
import com.talvaria.mes.phase.getvalues.MESRtPhaseDataGetValues0210;
import com.talvaria.mes.phase.getvalues.MESRtPhaseOutputGetValues0210;
import com.talvaria.mes.phase.getvalues.RtPhaseExecutorGetValues0210;
import com.talvaria.mes.phase.getvalues.RtPhaseViewGetValues0210;
import com.talvaria.mes.phase.getvalues.validation.impl.Range0210;
import com.talvaria.mes.services.s88.ifc.recipe.IS88ProcessParameterBundle;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The Model that is responsible for all bundle models that exist in this phase. It provides and capsulates all methods
 * and members necessary to handle a parameter bundle of one type. It is the analog to the pattern the phase uses; this
 * class act as one of them
 */
public abstract class BundleModelType0210<T, W extends Comparable<W>> {


	/**
	 * All maps are keyed by the bundle's user-defined identifier, so bundles sharing an identifier
	 * share entries. LinkedHashMap keeps insertion order, which is the order performCorrection and
	 * performOverride walk.
	 */
	protected Map<String, T> valueMap;
	protected Map<String, T> overrideValueMap;
	protected Map<String, T> oldValueValueMap;
	protected Map<String, T> correctValueMap;
	protected Map<String, List<Range0210<W>>> rangesMap;
	/**
	 * Maps an identifier to an error text. A missing or empty text means no error.
	 */
	protected Map<String, String> configurationErrors;
	protected RtPhaseExecutorGetValues0210 executor;

	/**
	 * Creates an instance of the phase model The map used to store the values are correctly initialized.
	 * 
	 * @param phaseExecutor
	 *            Hand over the executor this is called upon. So we are able to get the context, view, etc.
	 */
	public BundleModelType0210(final RtPhaseExecutorGetValues0210 phaseExecutor) {
		super();
		this.executor = phaseExecutor;
		valueMap = new LinkedHashMap<String, T>();
		overrideValueMap = new LinkedHashMap<String, T>();
		oldValueValueMap = new LinkedHashMap<String, T>();
		correctValueMap = new LinkedHashMap<String, T>();
		rangesMap = new LinkedHashMap<String, List<Range0210<W>>>();
		configurationErrors = new LinkedHashMap<String, String>();
	}

	/**
	 * Feeds the phase data with the curent values of this model. This function gets a specific
	 * parameter bundle and an index. The given index references one parameter bundle (on every modl class) Implement
	 * this call in all type models (and their type; a model capsules only his type)
	 * 
	 * @param pd
	 *            The phase data where the values should be put in
	 * @param ppb
	 *            the parameter bundle from where we can get the value
	 * @param idx
	 *            the position where the data should be put
	 */
	public abstract void setPhaseData(MESRtPhaseDataGetValues0210 pd, IS88ProcessParameterBundle ppb, int idx);

	/**
	 * Feeds the given phase output with the value of the given parameter bundle at the given position index. To be
	 * implemented in all bundle types.
	 * 
	 * @param po
	 *            the phase output
	 * @param ppb
	 *            the parameter bundle
	 * @param idx
	 *            the positionthe data must be written to.
	 *            <p>
	 *            Implement this call in all type models (and their type; a model capsules only his type)
	 */
	public abstract void setPhaseOutput(MESRtPhaseOutputGetValues0210 po, IS88ProcessParameterBundle ppb,
			int idx);

	/**
	 * Set values that were loaded from the parameter bundles to the internal value map
	 * <p>
	 * From the given data model the value is pulled out set to the internal map. If the value was never set nothing is
	 * happening. No setter is called here, the protected map is used directly. This function only touches this class and
	 * its parent
	 * 
	 * @param pd
	 *            the phase data model
	 * @param ppb
	 *            the given parameter bundle
	 * @param idx
	 *            the position the data is stored
	 */
	public abstract void initPhaseData(MESRtPhaseDataGetValues0210 pd, IS88ProcessParameterBundle ppb, int idx);

	/**
	 * Extracts the value of the given map for the given parameter bundle
	 * 
	 * @param ppb
	 *            the given parameter bundle
	 * @return the stored value, or null if no value was set
	 */
	public T getValue(final IS88ProcessParameterBundle ppb) {
		// Returns null both when nothing was set and when null was set explicitly through
		// setValue.
		return valueMap.get(ppb.getUserDefinedIdentifier());
	}

	/**
	 * Extracts the correct value (ignoring an limit exceeding) of the given map for the given parameter bundle
	 * 
	 * @param ppb
	 *            the parameter bundle to get the value from
	 * @return the stored value, or null if no value was set
	 */
	public T getCorrectValue(final IS88ProcessParameterBundle ppb) {
		return correctValueMap.get(ppb.getUserDefinedIdentifier());
	}

	/**
	 * Extracts the override value (ignoring an limit exceeding) of the given map for the given parameter bundle
	 * 
	 * @param ppb
	 *            the parameter bundle to get the value from
	 * @return the stored value, or null if no value was set
	 */
	public T getOverrideValue(final IS88ProcessParameterBundle ppb) {
		return overrideValueMap.get(ppb.getUserDefinedIdentifier());
	}

	/**
	 * Extracts the old value ( a value that was correct) of the given map for the given parameter bundle
	 * 
	 * @param ppb
	 *            the parameter bundle to get the value from
	 * @return the stored value, or null if no value was set
	 */
	public T getOldValue(final IS88ProcessParameterBundle ppb) {
		return oldValueValueMap.get(ppb.getUserDefinedIdentifier());
	}

	/**
	 * Set the value (in the map) of the given parameter bundle
	 * <p>
	 * If the executor is active and a limit check is requested, the value is checked against the current limits
	 * of the parameter bundle. The executor is capable of showing exception dialogs if the value is faulty.
	 * 
	 * @param ppb
	 *            the parameter bundle we want the value to set
	 * @param value
	 *            the value we want as the new current value
	 * @param performLimitCheck
	 *            whether the limit check should be executed
	 */
	public void setValue(final IS88ProcessParameterBundle ppb, final T value,
			final boolean performLimitCheck) {
		// The value is stored before the check, so the map holds the new value even if the check
		// reports a violation.
		valueMap.put(ppb.getUserDefinedIdentifier(), value);

		// Limits are checked only while the executor is ACTIVE. In any other status the value is
		// stored unchecked, whatever performLimitCheck says.
		if (executor.getStatus() == IPhaseExecutor.Status.ACTIVE && performLimitCheck) {
			executor.getValueChecks().executeLimitCheck(ppb, value);
		}
	}

	/**
	 * Set the value (in the map) of the given parameter bundle
	 * <p>
	 * Does not perform any limit checks. Null values are ignored.
	 * 
	 * @param ppb
	 *            the parameter bundle to set the value to
	 * @param value
	 *            the value to set
	 */
	public void initValue(final IS88ProcessParameterBundle ppb, final T value) {
		// Unlike setValue, null never overwrites a stored value.
		if (value != null)
			valueMap.put(ppb.getUserDefinedIdentifier(), value);
	}

	/**
	 * Set the correct value (in the map) of the given parameter bundle
	 * 
	 * @param ppb
	 *            the parameter bundle we want the value to set
	 * @param value
	 *            the value we want to correct
	 */
	public void setCorrectValue(final IS88ProcessParameterBundle ppb, final T value) {
		correctValueMap.put(ppb.getUserDefinedIdentifier(), value);
	}

	/**
	 * Removes the correction value from the map for the given parameter bundle
	 * 
	 * @param ppb
	 *            the parameter bundle to remove the value for
	 */
	public void removeCorrectValue(final IS88ProcessParameterBundle ppb) {
		correctValueMap.remove(ppb.getUserDefinedIdentifier());
	}

	/**
	 * Set the override value (in the map) of the given parameter bundle
	 * 
	 * @param ppb
	 *            the parameter bundle we want the value to set
	 * @param value
	 *            the value we want to override
	 */
	public void setOverrideValue(final IS88ProcessParameterBundle ppb, final T value) {
		overrideValueMap.put(ppb.getUserDefinedIdentifier(), value);
	}

	/**
	 * Removes the override value (in the map) of the given parameter bundle
	 * 
	 * @param ppb
	 *            the parameter bundle to remove the value for
	 */
	public void removeOverrideValue(final IS88ProcessParameterBundle ppb) {
		overrideValueMap.remove(ppb.getUserDefinedIdentifier());
	}

	/**
	 * Save the current value of the given parameter bundle as the old value. The value will lay in memory. (not only in
	 * the UI values in the UI components)
	 * 
	 * @param ppb
	 *            the parameter bundle we want the value to set
	 * @param value
	 *            the value we want as the old one
	 */
	public void setOldValue(final IS88ProcessParameterBundle ppb, final T value) {
		oldValueValueMap.put(ppb.getUserDefinedIdentifier(), value);
	}

	/**
	 * Removes the old value (in the map) of the given parameter bundle
	 * 
	 * @param ppb
	 *            the parameter bundle to remove the value for
	 */
	public void removeOldValue(final IS88ProcessParameterBundle ppb) {
		oldValueValueMap.remove(ppb.getUserDefinedIdentifier());
	}

	/**
	 * Transfer data that was set to be the correct one at free text values to be the actual value
	 */
	public void performCorrection() {
		// Entries are removed through the iterator while walking the map. Removing them through
		// the map itself would throw ConcurrentModificationException. The correction map is empty
		// on return.
		final Iterator<Map.Entry<String, T>> iter = correctValueMap.entrySet().iterator();
		while (iter.hasNext()) {
			final Map.Entry<String, T> entry = iter.next();
			final String uid = entry.getKey();
			// The correction replaces the current value without any limit check.
			valueMap.put(uid, entry.getValue());
			iter.remove();
		}
	}

	/**
	 * Transfers all override values to the value map and refreshes the panel of each affected bundle. The override map
	 * is empty after the method returns.
	 */
	@SuppressWarnings("unchecked")
	public void performOverride() {
		final Iterator<Map.Entry<String, T>> iter = overrideValueMap.entrySet().iterator();
		while (iter.hasNext()) {
			final Map.Entry<String, T> entry = iter.next();
			final String uid = entry.getKey();
			// The view is refreshed only after valueMap is updated, so the panel shows the
			// override value. A view that is not RtPhaseViewGetValues0210 causes a
			// ClassCastException.
			valueMap.put(uid, entry.getValue());
			executor.getView().refreshBundlePanel(uid);
			iter.remove();
		}
	}

	/**
	 * The usage identifier of the process parameter that holds the data of this specific bundle type. This is needed
	 * to identify the correct process parameter in the given parameter bundle, because the parameter bundle can have
	 * arbitrary names.
	 * 
	 * @return the unique identifier
	 */
	public abstract String getUsageIdentifier4Bundle();

	/**
	 * Retrieve the data object of the parameter bundle where we want the data from
	 * 
	 * @param ppb
	 *            the parameter bundle where the data should come from
	 * @return The process parameter bundle data object
	 */
	public MESParamParBundleAttr0200 getProcessParameterBundleData(final IS88ProcessParameterBundle ppb) {
		// The subclass's usage identifier selects the process parameter. No exception is caught
		// here, unlike the exception definition lookups.
		return executor.getProcessParameterData(MESParamParBundleAttr0200.class,
				ppb.getInternalIdentifierOfProcessParameter(getUsageIdentifier4Bundle()));
	}

	/**
	 * Some bundles are automatically override after its creation, without the user setting the same value again in the
	 * UI. They may be necessary to be part of the history, if so they need an exception definition. This methods returns
	 * the name of the definition that should be set, so the modul is able to find it. It is a unique identifier.
	 * 
	 * @return the name of the exception definition
	 */
	public abstract String getExceptionDefinitionOverride4Bundle();

	/**
	 * Some bundles are automatically corrected after its creation, without the user setting the same value again in the
	 * UI. They may be necessary to be part of the history, if so they need an exception definition. This methods returns
	 * the name of the definition that should be set, so the modul is able to find it. It is a unique identifier.
	 * 
	 * @return the name of the exception definition
	 */
	public abstract String getExceptionDefinitionCorrection4Bundle();

	/**
	 * Returns the ranges of the bundle.
	 * 
	 * @param ppb
	 *            the parameter bundle to get all necessary data from
	 * @return The ranges of the bundle
	 */
	public abstract List<Range0210<W>> getRanges(IS88ProcessParameterBundle ppb);

	/**
	 * Get exception definition of bundle (override)
	 * 
	 * @param ppb
	 *            the parameter bundle to get all necessary data from
	 * @return The exception definition (null if not found)
	 */
	public MESParamExceptionDef0300 getProcessParameterBundleExceptionDefOverride(
			final IS88ProcessParameterBundle ppb) {
		// An IllegalArgumentException from the lookup is taken to mean the definition is absent
		// and yields null. Other exceptions propagate.
		try {
			return executor.getProcessParameterData(MESParamExceptionDef0300.class,
					ppb.getInternalIdentifierOfProcessParameter(getExceptionDefinitionOverride4Bundle()));
		} catch (final IllegalArgumentException iae) {
			return null;
		}
	}

	/**
	 * Get exception definition of bundle (correction)
	 * 
	 * @param ppb
	 *            the parameter bundle to get all necessary data from
	 * @return The exception definition (null if not found)
	 */
	public MESParamExceptionDef0300 getProcessParameterBundleExceptionDefCorrect(
			final IS88ProcessParameterBundle ppb) {
		try {
			return executor.getProcessParameterData(MESParamExceptionDef0300.class,
					ppb.getInternalIdentifierOfProcessParameter(getExceptionDefinitionCorrection4Bundle()));
		} catch (final IllegalArgumentException iae) {
			return null;
		}
	}

	/**
	 * Things to be checked on start
	 */
	public void performChecksOnStart(final IS88ProcessParameterBundle ppb) {
		// nothing to do here
	}

	/**
	 * Converts a stored value to the comparable type used by Range0210. Each subclass decides how
	 * null is handled.
	 */
	protected abstract W wrap(T val);

	public String getConfigurationErrors(final IS88ProcessParameterBundle ppb) {
		return configurationErrors.get(ppb.getUserDefinedIdentifier());
	}

	public boolean hasConfigurationErrors(final IS88ProcessParameterBundle ppb) {
		// A null error text and an empty one both count as no configuration error.
		return configurationErrors.get(ppb.getUserDefinedIdentifier()) != null
				&& !configurationErrors.get(ppb.getUserDefinedIdentifier()).isEmpty();
	}

}
