/*
 * Pairs the recipe elements of two structures by name and reports each pair, and each element left
 * without a partner, to an IMappingCollector. mapRecipeElements pairs two given elements and then
 * walks down the tree, matching each left child to the right child of the same name and recursing
 * only into matched pairs. mapMappingRootsAndDescendants starts from two mapping roots: it pairs
 * their root elements when both exist, matches their children by the names that each root
 * supplies, and then continues by element name below each matched child. The mapper keeps no state
 * besides the collector, which receives calls in walk order.
 */
package com.talvaria.mes.apps.recipeeditor.impl.hierarchy.comparison.mapping;

import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.IRecipeElement;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.comparison.IRecipeStructureComparisonResultsCollector;

import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.function.Function;
import java.util.stream.Collectors;

public class RecipeElementMapper
{
	private final IMappingCollector<IRecipeElement> recipeElementMappingCollector;

	public RecipeElementMapper(IMappingCollector<IRecipeElement> mappingCollector)
	{
		super();

		this.recipeElementMappingCollector = mappingCollector;
	}

	public void mapRecipeElements(IRecipeElement leftRootElement, IRecipeElement rightRootElement)
	{
		recipeElementMappingCollector.addMapping(leftRootElement, rightRootElement);
		mapProperDescendantsByName(leftRootElement, rightRootElement);
	}

	private void mapProperDescendantsByName(IRecipeElement leftSubStructureRoot, IRecipeElement rightSubStructureRoot)
	{
		// Starts with every right child and removes each one as it is matched, so whatever is left
		// after the loop has no left child of the same name.
		final Set<IRecipeElement> unmappedRightElements = new HashSet<>(rightSubStructureRoot.getChildren());

		for (IRecipeElement leftChild : leftSubStructureRoot.getChildren())
		{
			IRecipeElement equallyNamedRightChild = rightSubStructureRoot.getChildElementByName(leftChild.getName());
			if (equallyNamedRightChild != null)
			{
				recipeElementMappingCollector.addMapping(leftChild, equallyNamedRightChild);
				unmappedRightElements.remove(equallyNamedRightChild);

				// Recursion follows only matched pairs; an unmatched child is reported on its own,
				// and its descendants are not reported separately.
				mapProperDescendantsByName(leftChild, equallyNamedRightChild);
			}
			else
			{
				recipeElementMappingCollector.addUnmappedComponents(IRecipeStructureComparisonResultsCollector.Side.LEFT,
						Collections.singleton(leftChild));
			}
		}

		// Right-side leftovers are reported in one batch per level, after the loop, while
		// left-side leftovers are reported one at a time inside it.
		if (!unmappedRightElements.isEmpty())
		{
			recipeElementMappingCollector.addUnmappedComponents(IRecipeStructureComparisonResultsCollector.Side.RIGHT, unmappedRightElements);
		}
	}

	public void mapMappingRootsAndDescendants(IRecipeStructureMappingRoot leftRoot, IRecipeStructureMappingRoot rightRoot)
	{
		IRecipeElement leftMappableRootElement = leftRoot.getMappableRootElement();
		IRecipeElement rightMappableRootElement = rightRoot.getMappableRootElement();

		// When neither root element exists, nothing is reported for the roots, but their children
		// are still mapped below.
		if (leftMappableRootElement != null && rightMappableRootElement != null)
		{
			recipeElementMappingCollector.addMapping(leftMappableRootElement, rightMappableRootElement);
		}
		else if (leftMappableRootElement != null)
		{
			recipeElementMappingCollector.addUnmappedComponents(IRecipeStructureComparisonResultsCollector.Side.LEFT,
					Collections.singleton(leftMappableRootElement));
		}
		else if (rightMappableRootElement != null)
		{
			recipeElementMappingCollector.addUnmappedComponents(IRecipeStructureComparisonResultsCollector.Side.RIGHT,
					Collections.singleton(rightMappableRootElement));
		}

		Collection<IRecipeElement> unmappedChildPhaseRefsOnRight = rightRoot.getChildElements();
		Set<IRecipeElement> rightUnmappedElements = new HashSet<>(unmappedChildPhaseRefsOnRight);

		// Keys come from rightRoot.getChildName and not from the element names; two right children
		// with the same name make toMap throw IllegalStateException.
		Map<String, IRecipeElement> rightChildNameMap = unmappedChildPhaseRefsOnRight.stream().collect(Collectors.toMap(rightRoot::getChildName, Function.identity()));

		for (IRecipeElement leftChild : leftRoot.getChildElements())
		{
			// The left name comes from leftRoot's own naming, e.g. a left child named "P1" there
			// pairs with the right child that rightRoot names "P1".
			IRecipeElement equallyNamedRightChild = rightChildNameMap.get(leftRoot.getChildName(leftChild));
			if (equallyNamedRightChild != null)
			{
				// This records the pair, but the levels below are then matched by element name
				// through getChildElementByName, not by the root-supplied names.
				mapRecipeElements(leftChild, equallyNamedRightChild);

				rightUnmappedElements.remove(equallyNamedRightChild);
			}
			else
			{
				recipeElementMappingCollector.addUnmappedComponents(IRecipeStructureComparisonResultsCollector.Side.LEFT,
						Collections.singleton(leftChild));
			}
		}

		if (!rightUnmappedElements.isEmpty())
		{
			recipeElementMappingCollector.addUnmappedComponents(IRecipeStructureComparisonResultsCollector.Side.RIGHT, rightUnmappedElements);
		}
	}
}
