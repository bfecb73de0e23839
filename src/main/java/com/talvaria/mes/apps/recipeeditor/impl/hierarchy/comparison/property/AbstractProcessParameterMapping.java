/*
 * Parses a named list of mapping lines into property-name translations between pairs of elements,
 * and stores each translation in both directions in the map the subclass returns from getMapping.
 * The constructor walks the lines in order. A line outside braces names the elements. Each line
 * between "{" and "}" gives one property name per element, and closing the block builds a
 * translation for every pair of those elements. Callers later fetch a translation with
 * getNonDefaultMappingFromSourceToTarget, which matches element names by prefix.
 */
package com.talvaria.mes.apps.recipeeditor.impl.hierarchy.comparison.property;

import com.talvaria.mes.commons.base.ifc.exceptions.MESRuntimeException;
import com.talvaria.mes.commons.base.ifc.services.PCContext;
import com.talvaria.mes.commons.base.ifc.utility.ArrayMap;
import com.talvaria.mes.commons.base.ifc.utility.Pair;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;

public abstract class AbstractProcessParameterMapping {

	protected AbstractProcessParameterMapping(String mappingListName) {

		List<String> parameterMappingList = PCContext.getFunctions().getList(mappingListName).getItems();

		List<String[]> propertiesMapping = new ArrayList<>();
		String[] mappingElementNames = null;
		boolean startMappingBlock = false;
		for (String parameterMappingLineWithPotentialWhitespace: parameterMappingList) {
			// Only the brace lines are matched after trimming. For example, "A:B", "{", "x:y", "}"
			// stores A→B {x→y} and B→A {y→x}.
			switch (parameterMappingLineWithPotentialWhitespace.trim()) {
			case "{":
				startMappingBlock = true;
				break;
			case "}":
				startMappingBlock = false;
				// A single element name has no partner to pair with, and a block with no rows adds
				// nothing, so both are skipped. The reset below means each block needs its own
				// header line, or its first row fails with "Missing keys".
				if (mappingElementNames != null && mappingElementNames.length > 1 && ! propertiesMapping.isEmpty()) {
					// Only explicitly specified mappings need to be added
					addNonDefaultMapping(mappingElementNames, propertiesMapping);
				}
				mappingElementNames = null;
				propertiesMapping.clear();
				break;
			default:
				mappingElementNames = processMappings(mappingElementNames, propertiesMapping, startMappingBlock, parameterMappingLineWithPotentialWhitespace);
				break;
			}
		}

		// A "{" never followed by "}" fails the whole list, and the rows of that open block were
		// never stored.
		if (startMappingBlock) {
			throw new MESRuntimeException("Parameter mapping in " + mappingListName + " not well formatted.");
		}
	}

	/**
	 * Outside a mapping block a line holds the colon-separated element names; inside a block it holds the
	 * colon-separated property names mapped between those elements.
	 *
	 * @return the element names valid for the following lines
	 */
	private String[] processMappings(String[] mappingElementNames, List<String[]> propertiesMapping,
			boolean startMappingBlock, final String parameterMappingLineWithPotentialWhitespace) {
		String[] properties = parameterMappingLineWithPotentialWhitespace.split(":");
		// A row must have exactly as many names as the header, so header "A:B:C" rejects the row
		// "x:y".
		if (startMappingBlock) {
			if (mappingElementNames == null) {
				throw new MESRuntimeException("Missing keys for parameter mapping: " + parameterMappingLineWithPotentialWhitespace);
			} else if (properties.length != mappingElementNames.length) {
				throw new MESRuntimeException("Property name mapping not one-to-one: " + parameterMappingLineWithPotentialWhitespace);
			}
			propertiesMapping.add(properties);
		} else {
			mappingElementNames = properties;
		}
		return mappingElementNames;
	}

	abstract protected Map<Pair<String, String>, Map<String, String>> getMapping();

	private void addNonDefaultMapping(String[] mappingElementNames, List<String[]> propertiesMappings) {
		// Visits each pair once, with i before k, so A:B:C gives (A,B), (A,C) and (B,C); the
		// reverse directions are added inside addNonDefaultMappingInternal.
		for (int i = 0; i < mappingElementNames.length-1; i++) {
			for (int k = i+1; k < mappingElementNames.length; k++) {
				addNonDefaultMappingInternal(mappingElementNames[i], mappingElementNames[k],
				        createMapping(propertiesMappings, i, k));
			}
		}
	}

	/**
	 * Builds the column-i to column-k translation. With rows x:y:z and u:v:w, and i=0, k=2, it
	 * gives {x→z, u→w}. If a name repeats in column i, only its last target is kept.
	 */
	private Map<String, String> createMapping(List<String[]> propertiesMappings, int i, int k) {
		Map<String, String> propertiesMapping = new ArrayMap<>();
		for (String[] properties: propertiesMappings) {
			propertiesMapping.put(properties[i], properties[k]);
		}
		return propertiesMapping;
	}

	protected void addNonDefaultMapping(String sourceElementName, String targetElementName, Map<String, String> propertiesMapping) {
		addNonDefaultMappingInternal(sourceElementName, targetElementName, propertiesMapping);
	}

	private void addNonDefaultMappingInternal(String sourceElementName, String targetElementName, Map<String, String> propertiesMapping) {
		Pair<String, String> sourceElementNameTargetElementName = new Pair<>(sourceElementName, targetElementName);
		propertiesMapping = new ArrayMap<>(propertiesMapping);
		getMapping().put(sourceElementNameTargetElementName, Collections.unmodifiableMap(propertiesMapping));

		Pair<String, String> targetElementNameSourceElementName = sourceElementNameTargetElementName.swapped();
		Map<String, String> inverseMapping = new ArrayMap<>();
		for (Entry<String, String> mappingEntry: propertiesMapping.entrySet()) {
			inverseMapping.put(mappingEntry.getValue(), mappingEntry.getKey());
		}

		// Two keys with the same value collapse into one entry in the inverse, so {a→x, b→x} fails
		// here. The forward entry already put into getMapping above remains when this throws.
		if (propertiesMapping.size() != inverseMapping.size()) {
			throw new MESRuntimeException("propertyNameMapping not one-to-one: " + propertiesMapping);
		}

		// For (A,A) with {x→y}, the merged result stored under the single key (A,A) is {x→y, y→x}.
		if (sourceElementName.equals(targetElementName)) {
			// Same element on both sides: merge both directions into one mapping.
			propertiesMapping.putAll(inverseMapping);
			getMapping().put(sourceElementNameTargetElementName, Collections.unmodifiableMap(propertiesMapping));
		} else {
			getMapping().put(targetElementNameSourceElementName, Collections.unmodifiableMap(inverseMapping));
		}
	}

	protected void removeNonDefaultMappingForTesting(String sourceElementName, String targetElementName) {
		Pair<String, String> sourceElementNameTargetElementName = new Pair<>(sourceElementName, targetElementName);
		getMapping().remove(sourceElementNameTargetElementName);
		getMapping().remove(sourceElementNameTargetElementName.swapped());
	}

	/**
	 * Returns the first entry, in the map's iteration order, whose two key elements are prefixes
	 * of the given names, so "Phase1" matches a key element "Phase". If nothing matches, an empty
	 * immutable map is returned.
	 */
	protected Map<String, String> getNonDefaultMappingFromSourceToTarget(final String sourceElementName, final String targetElementName) {
		for (Entry<Pair<String, String>, Map<String, String>> mappingBetweenElements: getMapping().entrySet()) {
			String nonDefaultSourceElementNameType = mappingBetweenElements.getKey().getFirst();
			String nonDefaultTargetElementNameType = mappingBetweenElements.getKey().getSecond();
			if (sourceElementName.startsWith(nonDefaultSourceElementNameType) && targetElementName.startsWith(nonDefaultTargetElementNameType)) {
				return mappingBetweenElements.getValue();
			}
		}
		return Collections.emptyMap();
	}

}
