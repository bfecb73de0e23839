/*
 * Pairs the parameter children of two hierarchical parameters by their internal identifier and
 * reports the pairs and leftovers to an IMappingCollector. Each side is grouped into a MultiMap
 * keyed by identifier. For each left key, values are taken from both sides and paired until one
 * side has none left for that key. Whatever remains on either side afterwards is reported as
 * unmapped.
 */
package com.talvaria.mes.apps.recipeeditor.impl.hierarchy.comparison.mapping;

import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.IHierarchicalParameter;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.IParameterChild;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.comparison.IRecipeStructureComparisonResultsCollector;
import com.talvaria.mes.commons.base.ifc.utility.MultiMap;

import java.util.ArrayList;

public class RecipeStructureParameterChildrenMapper
{
	private final IMappingCollector<IParameterChild> parameterChildrenMappingCollector;

	public RecipeStructureParameterChildrenMapper(IMappingCollector<IParameterChild> mappingCollector)
	{
		super();

		this.parameterChildrenMappingCollector = mappingCollector;
	}

	public void mapParameterChildren(IHierarchicalParameter leftParameter, IHierarchicalParameter rightParameter)
	{
		MultiMap<String, IParameterChild> leftParameterChildrenMap = browseParameterChildren(leftParameter);
		MultiMap<String, IParameterChild> rightParameterChildrenMap = browseParameterChildren(rightParameter);
		
		// Keys are copied into a list first, so the loop does not iterate a key set that the
		// removals below change.
		ArrayList<String> keyList = new ArrayList<>(leftParameterChildrenMap.keySet());
		for (String key : keyList)
		{
			// Example: two left children and three right children share key "X", which gives two
			// pairs and leaves one right "X" child to be reported as unmapped.
			while (leftParameterChildrenMap.containsKey(key) && rightParameterChildrenMap.containsKey(key))
			{
				IParameterChild leftParameterChild = leftParameterChildrenMap.removeFirstValue(key);
				IParameterChild rightParameterChild = rightParameterChildrenMap.removeFirstValue(key);
				
				parameterChildrenMappingCollector.addMapping(leftParameterChild, rightParameterChild);
			}
		}
		
		// Each side's leftovers go out in one call, including children whose key never appears on
		// the other side.
		if (!leftParameterChildrenMap.isEmpty())
		{
			parameterChildrenMappingCollector.addUnmappedComponents(IRecipeStructureComparisonResultsCollector.Side.LEFT,
					leftParameterChildrenMap.values());
		}
		if (!rightParameterChildrenMap.isEmpty())
		{
			parameterChildrenMappingCollector.addUnmappedComponents(IRecipeStructureComparisonResultsCollector.Side.RIGHT,
					rightParameterChildrenMap.values());
		}
	}

	private MultiMap<String, IParameterChild> browseParameterChildren(IHierarchicalParameter parameter)
	{
		MultiMap<String, IParameterChild> parameterChildMap = new MultiMap<>();
		for (IParameterChild child : parameter.getParameterChildren())
		{
			parameterChildMap.add(determineMappingKeyForParameter(child), child);
		}
		return parameterChildMap;
	}
	
	/**
	 * The internal identifier is the only matching key, so children that share an identifier
	 * within one parameter are paired in the order the MultiMap returns them.
	 */
	private String determineMappingKeyForParameter(IParameterChild parameterChild)
	{
		return parameterChild.getInternalIdentifier();
	}
}
