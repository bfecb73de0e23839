package com.talvaria.mes.clientfw.grapheditor.impl.model.sfc.persistence;

import java.util.HashSet;
import java.util.Set;

/**
 * Simple class to generate unique names by appending an increasing sequence
 * number.
 */
public class UniqueNameProvider {

	// memorizes all names which have been processed so far
	private Set<String> usedNames = new HashSet<>();

	/**
	 * Creates a unique name derived from the given input. If the given input
	 * name has not been processed so far, it is remembered and returned.
	 * Otherwise, an increasing sequence number is appended until a unique name
	 * has been found.
	 *
	 * @param name
	 *            input name to generate a unique name for
	 * @return unique name being derived from the given input name
	 */
	public String createUniqueName(final String name) {
		// For example, "step" passed three times gives "step", "step1" and "step2". If "step1" was
		// used earlier, the second "step" becomes "step2".
		int id = 0;
		String result = name;
		while (usedNames.contains(result)) {
			result = name + (++id);
		}
		usedNames.add(result);
		return result;
	}
}
