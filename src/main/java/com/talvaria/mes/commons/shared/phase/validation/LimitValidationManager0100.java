package com.talvaria.mes.commons.shared.phase.validation;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang3.tuple.ImmutablePair;
import org.apache.commons.lang3.tuple.Pair;

/**
 * Holds one validator per related object, a queue of values to validate, and at most one pending
 * violation per related object. Related objects are map keys, so equals() and hashCode() must be
 * consistent.
 */
public class LimitValidationManager0100 {

	/**
	 * Values for the clearViolationsBeforeValidate parameter. PRESERVE_VIOLATIONS keeps the
	 * violations of related objects that are not in the current batch.
	 */
	public static final boolean REMOVE_VIOLATIONS_BEFORE_VALIDATE = true;
	public static final boolean PRESERVE_VIOLATIONS = false;
	
	/** 
	 * For an unambiguous check, each validator is set for a related object, e.g. an operation or a process parameter. <br>
	 * It doesn't matter what class this object is, the only mandatory requirement is to overwrite the equals functionality.
	 */
	private final Map<Object, ILimitValidator0100> validators = new LinkedHashMap<>();
	
	/**
	 * The related object to a validator is used as key for the violations map.
	 * 
	 * Multiple violations for the same related object are not supported.
	 */
	private final Map<Object, ILimitViolation0100> violations = new HashMap<>();
	
	/** 
	 * For an unambiguous check, each validator is set for a related object, e.g. an operation or a process parameter. <br>
	 * It doesn't matter what class this object is, the only mandatory requirement is to overwrite the equals functionality.<br>
	 * The tuple contain also the value that should be validated 
	 */
	private final List<Pair<Object,Comparable>> valuesToValidate = new ArrayList<>();
	
	/**
	 * Initializes a validation manager with the given relatedObject/validator map.
	 * 
	 * @param validators the map with the relatedObject/validator couples. Can not be null.
	 */
	protected LimitValidationManager0100(final Map<Object, ILimitValidator0100> validators) {
		super();
		// The entries are copied into a LinkedHashMap, so the iteration order of the given map
		// fixes the order of getViolations(). A null map throws a NullPointerException.
		this.validators.putAll(validators);
	}
	
	/**
	 * Default constructor to support sub classes to this class.
	 */
	protected LimitValidationManager0100() {
		super();
	}

	
	/**
	 * Note: <code>relatedObject</code> and <code>validator</code> must not be null.
	 * 
	 * @param relatedObject the relatedObject, e.g. the process parameter or operation, that corresponds to the measurement input.
	 * @param validator the validator to be added to the list of validators.
	 */
	public void addValidator(final Object relatedObject, final ILimitValidator0100 validator) {
		if (relatedObject == null || validator == null) {
			throw new IllegalArgumentException("Null as parameter is not allowed");
		}
		// Registering an equal related object again replaces its validator but keeps its original
		// position in the order. Its pending violation stays until the object is validated again.
		validators.put(relatedObject, validator);
	}
	
	/**
	 * Clears all the values set for validation
	 */
	public void clearValuesForValidation() {
		this.valuesToValidate.clear();
	}
	
	/**
	 * Adds the given value for the given related object to the values for validation.
	 * 
	 * @param relatedObject the related object to which the validator is related to.
	 * @param value the value that should be checked for a possible violation.
	 */
	public void addValueForValidation(final Object relatedObject, final Comparable value) {
		
		// The validator must be registered before values are queued. This check also rejects a
		// null related object, because addValidator() never stores a null key.
		if(validators.get(relatedObject) == null) {
			throw new IllegalArgumentException("There is no validator for the given relatedObject: " + relatedObject);
		}
		
		if(value == null) {
			throw new IllegalArgumentException("Value must not be null");
		}
		
		// Duplicates are allowed. If the same related object is queued twice, both values are
		// validated, and the later one decides the stored violation.
		this.valuesToValidate.add(new ImmutablePair<Object,Comparable>(relatedObject, value));
	}
	
	/**
	 * @return the internal list with the relates objects and the corresponding value that shall be validated.
	 */
	public List<Pair<Object,Comparable>> getValuesForValidation(){
		// Returns the live list, not a copy, so changes made by callers affect the next
		// validateAllValuesForValidation().
		return this.valuesToValidate;
	}

	/**
	 * Validates all values added for validation and clears them afterwards.
	 * 
	 * @param clearViolationsBeforeValidate if {@link #REMOVE_VIOLATIONS_BEFORE_VALIDATE} will be used all existing violations are cleared.
	 * 
	 * @return true if there is no pending violation after the validation.
	 */
	public boolean validateAllValuesForValidation(final boolean clearViolationsBeforeValidate) {
		final boolean valid = this.validate(valuesToValidate, clearViolationsBeforeValidate);
		
		// The queue is cleared only after validate() returns. If a validator throws, the queued
		// values remain.
		this.clearValuesForValidation();
		return valid;
	}


	/**
	 * Validates the given values and keeps the detected violations.
	 * 
	 * A previous violation of the same relatedObject is overwritten, or removed if the new value is valid. 
	 * 
	 * @param valuesForValidation the values that will be validated.
	 * @param clearViolationsBeforeValidate if true all existing violations are cleared before validating.
	 * 
	 * @return true if there is no pending violation after the validation.
	 */
	public boolean validate(List<Pair<Object,Comparable>> valuesForValidation, boolean clearViolationsBeforeValidate) {
		
		if(clearViolationsBeforeValidate) {
			this.clearViolations();
		}

		for(Pair<Object,Comparable> pair : valuesForValidation) {
			Object relatedObject = pair.getKey();
			Comparable value = pair.getValue();
			
			// A vetoed value leaves any earlier violation of that related object untouched.
			if (vetoOnValidate(relatedObject, value)) {
				continue;
			}

			// The lookup never returns null for values queued through addValueForValidation(). A
			// list passed directly with an unregistered related object throws a
			// NullPointerException here.
			ILimitViolation0100 limitViolation = this.validators.get(relatedObject).validate(value);
			if(limitViolation != null) {
				// Overwrites any earlier violation of the same related object, so only the latest
				// is kept.
				violations.put(relatedObject, limitViolation);
			} 
			else {
				// A valid value removes the related object's earlier violation.
				if (this.violations.containsKey(relatedObject)) {
					this.violations.remove(relatedObject);
				}
			}
		}
		
		// The result covers all pending violations, including ones kept from earlier calls, not
		// only this batch.
		return this.violations.isEmpty();
	}
	
	/**
	 * Clears all the pending limit violations.
	 */
	public void clearViolations() {
		this.violations.clear();
	}

	/**
	 * Allows subclasses to skip the validation of the given related object.
	 * 
	 * @param relatedObject the related object to which the validator is related to.
	 * @param value the value that would be validated.
	 * 
	 * @return true if the value should not be validated.
	 */
	protected boolean vetoOnValidate(Object relatedObject, Comparable value) {
		// By default nothing is vetoed.
		return false;
	}
	
	/**
	 * Remove the violation rising from the given relatedObject from the pending limit violations.
	 * 
	 * @param relatedObject the key corresponding to the violation that should be removed.
	 * 
	 * @return true if a limit violation for the given relatedObject has been remove, false if there is no violation stored for the given parameter.
	 */
	public boolean removeViolation(Object relatedObject) {
		if (violations.containsKey(relatedObject)) {
			// Violations are stored only when non-null, so this is true whenever the key is
			// present.
			return violations.remove(relatedObject) != null;
		}
		return false;
	}
	
	/**
	 * @return true if there is a pending limit violation.
	 */
	public boolean hasViolations () {
		return !this.violations.isEmpty();
	}

	/*
	 * Gather the violations from the validators, in the order they have been added.
	 */
	private List<ILimitViolation0100> getOrderedViolations() {
		List<ILimitViolation0100> orderedViolations = new ArrayList<>();
		// Iterates the validators instead of the HashMap of violations, so the result follows
		// registration order rather than hash order.
		for (final Object relatedObject : validators.keySet()) {
			final ILimitViolation0100 limitViolation = this.violations.get(relatedObject);
			if (null != limitViolation) {
				orderedViolations.add(limitViolation);
			}
		}
		return orderedViolations;
	}
	
	/**
	 * @return the list with all the pending violations.
	 */
	public List<ILimitViolation0100> getViolations() {
		// Builds a new list on every call, so changing it does not affect the pending violations.
		return getOrderedViolations();
	}

	
	/**
	 * Retrieves a validator from this manager following a related object as key.
	 * 
	 * @param relatedObject the related object for the validator.
	 * 
	 * @return the related validator for the given relatedObject.
	 */
	public ILimitValidator0100 getValidator(Object relatedObject) {
		return this.validators.get(relatedObject);
	}
	
	/**
	 * Check if there is a validator for the given related object.
	 * 
	 * @param relatedObject the related object for the validator.
	 * 
	 * @return if there is a validator for the given relatedObject
	 */
	public boolean hasValidatorFor(Object relatedObject) {
		return this.getValidator(relatedObject) != null;
	}
}
