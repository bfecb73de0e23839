package com.talvaria.mes.commons.base.ifc.expression.processing.generation;

import com.talvaria.mes.commons.base.ifc.exceptions.MESRuntimeException;
import com.talvaria.mes.commons.base.ifc.utility.ArrayMap;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.Map;

/** Manages the mapping from an annotated reference to the variable in the Pnuts script. The mapping may be cleared and new references may be mapped
 * later.
 *
 * @param <R> the type of the references */
public class ReferenceToVariableMapping<R> {

	public static final String PNUTS_VAR_NAME_PREFIX = "v";

	private final Map<R, String> referenceToVariableNameMap = new ArrayMap<R, String>();

	private final List<R> usedReferences = new ArrayList<R>();

	public void clear() {
		referenceToVariableNameMap.clear();
		usedReferences.clear();
	}

	public boolean isEmpty() {
		return referenceToVariableNameMap.isEmpty();
	}

	/** @param reference the reference
	 * @return the found or newly created variable name */
	public String getOrAddVariableForReference(R reference) {
		// Stored names are never null, so a null here means the reference is absent.
		String variableName = referenceToVariableNameMap.get(reference);
		if (variableName != null) {
			return variableName;
		} else {
			return addVariableForNewReference(reference);
		}
	}

	/** @param reference the new reference
	 * @return the newly created variable name */
	public String addVariableForNewReference(R reference) {
		// Example: with two references mapped, the next one gets "v3".
		int index = referenceToVariableNameMap.size() + 1;
		String variableName = PNUTS_VAR_NAME_PREFIX + index;
		String replacedVarName = referenceToVariableNameMap.put(reference, variableName); // returns a previous variable name for this key or null.
		if (replacedVarName != null) {
			// Adding the same reference twice fails, so each reference owns one variable.
			throw new MESRuntimeException("duplicate reference added " + reference);
		}

		// Keeps insertion order, so the reference at position i maps to v(i+1).
		usedReferences.add(reference);
		return variableName;
	}

	/** @param variableName the variable name
	 * @return the found reference or null */
	public R getReferenceForVariable(final String variableName) {

		// A linear scan over all entries; returns null when no reference has this name.
		for (Map.Entry<R, String> entry : referenceToVariableNameMap.entrySet()) {
			if (entry.getValue().equals(variableName)) {
				return entry.getKey();
			}
		}

		return null;
	}

	public List<R> getUsedReferences() {
		return Collections.unmodifiableList(usedReferences);
	}

	public Collection<String> getUsedVariables() {
		return Collections.unmodifiableCollection(referenceToVariableNameMap.values());
	}

	@Override
	public String toString() {
		return getClass().getSimpleName() + ": " + referenceToVariableNameMap;
	}

}
