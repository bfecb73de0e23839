/*
 * Builds completion hints for references to recipe elements and their outputs, written as parts
 * joined by '/' and '.'. Setting a provider loads its start elements for every hierarchy level,
 * sorted, into a map. With one reference part, start elements whose names begin with the typed
 * text (ignoring case) are offered. With more parts, the complete parts are resolved left to right
 * into candidate elements, and then matching children of each candidate, outputs of the first
 * candidate, or both are offered, depending on the separator that ends the last complete part.
 * Level indicators on parts limit the levels searched, and each new descriptor passes through the
 * optional marker.
 */
package com.talvaria.mes.apps.recipeeditor.impl.frame.ui.expression.intellihints;

import com.talvaria.mes.apps.recipeeditor.ifc.expression.context.RecipeElementWithContextInfo;
import com.talvaria.mes.apps.recipeeditor.ifc.expression.language.IIntelliHintsRecipeElementProvider;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.IRecipeElement;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.IRecipeElementOutput;
import com.talvaria.mes.clientfw.docking.ifc.expression.editor.intellihints.IIntelliHintDescriptor;
import com.talvaria.mes.clientfw.docking.ifc.expression.editor.intellihints.IIntelliHintsContext;
import com.talvaria.mes.clientfw.docking.ifc.expression.editor.intellihints.IIntelliHintsController;
import com.talvaria.mes.commons.base.ifc.exceptions.MESRuntimeException;
import com.talvaria.mes.commons.base.ifc.utility.IDestructible;
import com.talvaria.mes.commons.base.ifc.utility.StringUtilsEx;
import com.talvaria.mes.services.s88.ifc.HierarchyLevel;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.Optional;

import org.apache.commons.lang3.StringUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Component which implements IntelliHints for reference completion based on the recipe elements.
 */
class IntelliHintsRecipeElementSupport
		implements IDestructible
{
	private static final Log LOGGER = LogFactory.getLog(IntelliHintsRecipeElementSupport.class);

	/**
	 * Char which is used to separate name segments in complex expressions consisting of multiple elements like
	 * 'Recipe/Unit'
	 */
	private static final char ELEMENT_SEP = '/';

	/**
	 * When the last complete part ends with this char, children are not offered and outputs are.
	 * ELEMENT_SEP blocks outputs in the same way.
	 */
	private static final char OUTPUT_SEP = '.';

	/**
	 * One shared, non-selectable descriptor, added by addReferenceHints when the indicator flag is
	 * on and nothing matched.
	 */
	private static final IIntelliHintDescriptor EMPTY_REFS_INTELLI_HINTS_DESCRIPTOR = new NoReferencesAvailableIntelliHintDescriptor();

	/**
	 * Controller handed to each created context; destruct sets it to null, and wasDestructed
	 * checks that.
	 */
	private IIntelliHintsController intelliHints;

	/**
	 * Stays null until setRecipeElementProvider, and child, output and selectability lookups all
	 * go through it.
	 */
	private IIntelliHintsRecipeElementProvider recipeElementProvider = null;

	/**
	 * Optional; when it is null, descriptors are created without any marker setup.
	 */
	private IIntelliHintsRecipeElementMarker recipeElementMarker = null;

	/**
	 * Map with all potential start recipe elements separated by hierarchy level.
	 */
	private RecipeElementIntelliHintDescriptorsMap allStartRecipeElements = new RecipeElementIntelliHintDescriptorsMap();

	/**
	 * Only read back through areLevelIndicatorsInsertedAlways within this class.
	 */
	private boolean alwaysInsertLevelIndicators;

	/**
	 * Checked in addReferenceHints to decide whether the informational empty hint is added.
	 */
	private boolean indicateEmptyReferences;

	public IntelliHintsRecipeElementSupport(final IIntelliHintsController intelliHintsToSupport)
	{
		super();

		this.intelliHints = intelliHintsToSupport;

		// Both flags start as false, so the empty-references hint stays off until a caller enables
		// it.
		setIndicateNoReferences(false);
		setAlwaysInsertLevelIndicators(false);
	}

	/**
	 * @param indicateNoReferences the indicateNoReferences to set; if true, and no hint can be selected for the
	 *            reference, a corresponding informational hint is shown.
	 */
	public void setIndicateNoReferences(final boolean indicateNoReferences)
	{
		this.indicateEmptyReferences = indicateNoReferences;
	}

	/**
	 * Returns whether level indicators are always inserted when a new element is selected to continue a reference
	 * chain.
	 * 
	 * @see #setAlwaysInsertLevelIndicators(boolean)
	 * @return boolean
	 */
	public boolean areLevelIndicatorsInsertedAlways()
	{
		return alwaysInsertLevelIndicators;
	}

	/**
	 * @param alwaysInsertLevelIndicators boolean false<br>
	 *            (true): Level indicators are always inserted when a new element is selected to continue a reference
	 *            chain.<br>
	 *            (false): Level indicators only inserted, while entering a reference.
	 */
	public final void setAlwaysInsertLevelIndicators(final boolean alwaysInsertLevelIndicators)
	{
		this.alwaysInsertLevelIndicators = alwaysInsertLevelIndicators;
	}

	/**
	 * The start elements are rebuilt at once, so the provider must be non-null: the first level's
	 * lookup dereferences it.
	 */
	public final void setRecipeElementProvider(final IIntelliHintsRecipeElementProvider recipeElementProvider)
	{
		this.recipeElementProvider = recipeElementProvider;

		initializeRecipeElementsByRecipeElementProvider();
	}

	private void initializeRecipeElementsByRecipeElementProvider()
	{
		// Clearing first makes sure no start elements from a previous provider remain after it is
		// replaced.
		allStartRecipeElements.clear();

		for (final HierarchyLevel hierarchyLevel : HierarchyLevel.values())
		{
			initializeRecipeElementsByProvider(hierarchyLevel);
		}
	}

	private void initializeRecipeElementsByProvider(final HierarchyLevel hierarchyLevel)
	{
		// Start elements are requested separately for each level, so the map is keyed by the level
		// that was asked for.
		final Collection<RecipeElementWithContextInfo> availableRecipeElementsForStartingReferencePath = recipeElementProvider
				.getAvailableRecipeElementsForStartingReferencePath(hierarchyLevel);

		final List<RecipeElementIntelliHintDescriptor> recipeElementDescriptors = new ArrayList<RecipeElementIntelliHintDescriptor>(
				availableRecipeElementsForStartingReferencePath.size());

		for (final RecipeElementWithContextInfo startRecipeElement : availableRecipeElementsForStartingReferencePath)
		{
			// createRecipeElementDescriptor throws MESRuntimeException if an element's own level
			// differs from the requested level, which aborts the whole reload.
			recipeElementDescriptors.add(createRecipeElementDescriptor(startRecipeElement, hierarchyLevel));
		}

		// Descriptors are sorted with StringUtilsEx.sortAlphabetical before insertion, so the map
		// receives each level's entries in that order.
		StringUtilsEx.sortAlphabetical(recipeElementDescriptors);

		for (final RecipeElementIntelliHintDescriptor recipeElementDescriptor : recipeElementDescriptors)
		{
			allStartRecipeElements.addRecipeElementDescriptor(hierarchyLevel, recipeElementDescriptor);
		}
	}

	public void setRecipeElementMarker(final IIntelliHintsRecipeElementMarker recipeElementMarker)
	{
		this.recipeElementMarker = recipeElementMarker;
	}

	public IntelliHintsContextForReferencesWithLevelIndicators createInputContext(final String defaultContext)
	{
		// The controller reference is null after destruct, so contexts created then get no
		// controller.
		return IntelliHintsContextForReferencesWithLevelIndicators.createContext(defaultContext, intelliHints);
	}

	public void addReferenceHints(final IIntelliHintsContext contextObject,
			final List<IIntelliHintDescriptor> newHintList)
	{
		// Contexts not created by createInputContext fail this cast with ClassCastException.
		addReferenceHints((IntelliHintsContextForReferencesWithLevelIndicators) contextObject, newHintList);
	}

	public void addReferenceHints(final IntelliHintsContextForReferencesWithLevelIndicators contextObject,
			final List<IIntelliHintDescriptor> newHintList)
	{
		// Reference hints are collected apart from newHintList so that the emptiness check sees
		// only them and not hints the caller added earlier.
		final List<IIntelliHintDescriptor> referenceIntelliHints = new ArrayList<>();

		offerReferenceHints(contextObject, referenceIntelliHints);
		// The informational hint needs three things: the flag is on, nothing matched, and the
		// context reports an empty reference part.
		if (indicateEmptyReferences && referenceIntelliHints.isEmpty() && contextObject.isEmptyReferencePart())
		{
			referenceIntelliHints.add(EMPTY_REFS_INTELLI_HINTS_DESCRIPTOR);
		}

		newHintList.addAll(referenceIntelliHints);
	}

	private void offerReferenceHints(final IntelliHintsContextForReferencesWithLevelIndicators contextObject,
			final List<IIntelliHintDescriptor> newHintList)
	{
		// With a single part, the user is still typing the first element, so only start elements
		// are matched.
		if (contextObject.getReferencePartCount() == 1)
		{
			newHintList.addAll(getMatchingStartElements(contextObject.getLastReferencePart()));
		}
		else
		{
			// the last character of input is an separator, means the text can be left - only if a reference identifier is
			// complete, the child/outputs can be selected for this reference
			final List<RecipeElementIntelliHintDescriptor> recipeElementCandidatesWithMatchingSubPath =
					determineRecipeElementsMatchingSubPathOfCompleteParts(contextObject);
			// Limits outputs to those of the first candidate, even when several candidates (for
			// example from different levels) resolve from the same path.
			boolean outputsOfParentAlreadyInserted = false;

			final ReferencePartWithLevelIndicator lastReferencePart = contextObject.getLastReferencePart();
			// An empty candidate list adds nothing. For "Recipe/" plus a typed "U", each
			// candidate's children beginning with "u" are listed and outputs are skipped, because
			// the last complete part ends with '/'.
			for (final RecipeElementIntelliHintDescriptor parentRecipeElement : recipeElementCandidatesWithMatchingSubPath)
			{
				// Children are skipped once the last complete part ends with '.', because an
				// output, not a child element, is expected next.
				if (!contextObject.doesLastCompleteReferencePartEndWith(OUTPUT_SEP))
				{
					newHintList.addAll(getMatchingChildrenOfParent(parentRecipeElement, lastReferencePart));
				}

				// only the outputs of the first matching parent are offered
				if (!contextObject.doesLastCompleteReferencePartEndWith(ELEMENT_SEP) && !outputsOfParentAlreadyInserted)
				{
					newHintList.addAll(getMatchingOutputs(parentRecipeElement, lastReferencePart));
					outputsOfParentAlreadyInserted = true;
				}
			}
		}
	}

	/**
	 * @param contextObject
	 * @return List of recipe elements for which childs can be listed, since the typed complete reference elements match
	 *         from the beginning
	 */
	private List<RecipeElementIntelliHintDescriptor> determineRecipeElementsMatchingSubPathOfCompleteParts(
			final IntelliHintsContextForReferencesWithLevelIndicators contextObject)
	{
		// If the first part is incomplete, the loop breaks at index 0 and this empty list is
		// returned.
		List<RecipeElementIntelliHintDescriptor> possibleRecipeElements = Collections.emptyList();

		final int referencePartCount = contextObject.getReferencePartCount();
		// Each complete part narrows the candidates, and the loop stops at the first incomplete
		// one. For parts "R1/", "U1/", "ph": index 0 finds R1 among the start elements, index 1
		// keeps each candidate's child named U1, and index 2 breaks.
		for (int i = 0; i < referencePartCount; i++)
		{
			final ReferencePartWithLevelIndicator referencePart = contextObject.getReferencePart(i);

			if (!referencePart.isComplete())
			{
				break;
			}
			else if (i == 0)
			{
				possibleRecipeElements = determineRecipeElementsMatchingFirstCompletePart(referencePart,
						contextObject.getLevelOfFirstReferencePart());
			}
			else
			{
				// Once the list becomes empty it stays empty, because later parts have no parents
				// to search under.
				possibleRecipeElements = determineRecipeElementsMatchingLaterCompletePart(referencePart,
						possibleRecipeElements);
			}
		}

		// Skips building the string concatenation when debug logging is off.
		if (LOGGER.isDebugEnabled())
		{
			LOGGER.debug("List of candidates: " + possibleRecipeElements.size() + ": " + possibleRecipeElements);
		}

		return possibleRecipeElements;
	}

	private List<RecipeElementIntelliHintDescriptor> determineRecipeElementsMatchingFirstCompletePart(
			final ReferencePartWithLevelIndicator firstReferencePart, final Optional<HierarchyLevel> levelOfFirstReferencePart)
	{
		final ArrayList<RecipeElementIntelliHintDescriptor> potentialRecipeElements = new ArrayList<>();

		// With no level for the first part, each level is searched, so there can be one match per
		// level and more than one candidate.
		if (!levelOfFirstReferencePart.isPresent())
		{
			// no level info, we have to start search based on name on all levels and collect all recipe elements
			for (final HierarchyLevel hierarchyLevel : HierarchyLevel.values())
			{
				addRecipeElementsMatchingFirstCompletePartOnLevel(firstReferencePart,
						hierarchyLevel,
						potentialRecipeElements);
			}
		}
		else
		{
			addRecipeElementsMatchingFirstCompletePartOnLevel(firstReferencePart,
					levelOfFirstReferencePart.get(),
					potentialRecipeElements);
		}

		return potentialRecipeElements;
	}

	private void addRecipeElementsMatchingFirstCompletePartOnLevel(
			final ReferencePartWithLevelIndicator firstReferencePart, final HierarchyLevel level,
			final List<RecipeElementIntelliHintDescriptor> potentialRecipeElements)
	{
		// A null parent makes findElement look the content up among the start elements of this
		// level.
		final RecipeElementIntelliHintDescriptor matchingRecipeElement = findElement(firstReferencePart,
				level, null);

		if (matchingRecipeElement != null)
		{
			potentialRecipeElements.add(matchingRecipeElement);
		}
	}

	private List<RecipeElementIntelliHintDescriptor> determineRecipeElementsMatchingLaterCompletePart(
			final ReferencePartWithLevelIndicator referencePart,
			final List<RecipeElementIntelliHintDescriptor> possibleParentRecipeElements)
	{
		final List<RecipeElementIntelliHintDescriptor> possibleRecipeElements = new ArrayList<>();

		for (final RecipeElementIntelliHintDescriptor parentRecipeElementDescriptor : possibleParentRecipeElements)
		{
			// Each parent is searched one level down, at its contained-elements level; parents
			// without a matching child drop out of the result.
			final RecipeElementIntelliHintDescriptor recipeElementCandidate = findElement(referencePart,
					parentRecipeElementDescriptor.getRecipeElement().getLevelOfContainedElements(),
					parentRecipeElementDescriptor);

			if (recipeElementCandidate != null)
			{
				possibleRecipeElements.add(recipeElementCandidate);
			}
		}

		return possibleRecipeElements;
	}

	/**
	 * @param referencePart
	 * @param expectedLevel
	 * @param parentRecipeElement parent, may be null for top elements
	 * @return the matching recipe element descriptor, or null if none matches
	 */
	private RecipeElementIntelliHintDescriptor findElement(final ReferencePartWithLevelIndicator referencePart, final HierarchyLevel expectedLevel,
			final RecipeElementIntelliHintDescriptor parentRecipeElement)
	{
		// Rejects a null level, or a level that differs from the part's level indicator, before
		// any lookup.
		if (!isPossibleLevelForElementReferencePart(expectedLevel, referencePart))
		{
			// level and level indicator do not match, we cannot expect to find something on that level
			return null;
		}

		final String referenceNamePart = referencePart.getContent();
		if (parentRecipeElement == null)
		{
			// top recipe element requested, find among all top level elements of the expected level
			return allStartRecipeElements.getRecipeElementDescriptor(referenceNamePart, expectedLevel);
		}
		else
		{
			final IRecipeElement parentRecipeElementData = parentRecipeElement.getRecipeElement();
			// Callers always pass the parent's contained level, so a mismatch means inconsistent
			// hierarchy data and is raised as MESRuntimeException.
			if (parentRecipeElementData.getLevelOfContainedElements() != expectedLevel)
			{
				LOGGER.error("Levels " + expectedLevel + " and " + parentRecipeElementData.getLevel() + " do not match!");
				throw new MESRuntimeException("Inconsistent hierarchy levels " + expectedLevel + " and "
						+ parentRecipeElementData.getLevelOfContainedElements()
						+ " to find child recipe elements!");

			}
			final IRecipeElement childElementByName = parentRecipeElementData.getChildElementByName(referenceNamePart);
			if (childElementByName != null)
			{
				// A child found by name counts only if the provider also lists it as allowed for
				// continuing the path from this parent.
				if (recipeElementProvider.getAvailableRecipeElementsForContinuingReferencePath(parentRecipeElementData)
						.contains(childElementByName))
				{
					// A new descriptor is built for each lookup, so the marker is applied again to
					// every resolved child.
					return createRecipeElementDescriptor(childElementByName);
				}
			}
			return null;
		}
	}

	private boolean isPossibleLevelForElementReferencePart(final HierarchyLevel hierarchyLevel, final ReferencePartWithLevelIndicator referencePart)
	{
		// A null level never matches, even when the part has no level indicator.
		return hierarchyLevel != null && matchesLevelOfLevelIndicator(hierarchyLevel, referencePart);
	}

	private static boolean matchesLevelOfLevelIndicator(final HierarchyLevel hierarchyLevel, final ReferencePartWithLevelIndicator referencePart)
	{
		final Optional<HierarchyLevel> levelIndicatorLevel = referencePart.getLevelIndicator();

		// A part without an indicator matches any level; one with an indicator matches only the
		// identical level.
		return !levelIndicatorLevel.isPresent() || levelIndicatorLevel.get() == hierarchyLevel;
	}

	/**
	 * @param incompleteReferencePartWithLevelIndicator
	 * @return List
	 */
	private List<? extends RecipeElementIntelliHintDescriptor> getMatchingStartElements(
			final ReferencePartWithLevelIndicator incompleteReferencePartWithLevelIndicator)
	{
		// note: first character of input is not a separator, means the text right now should be the start of the first
		// element, for which all possible element names should be listed
		final String normalizedUserInput = normalizedName(incompleteReferencePartWithLevelIndicator.getContent());
		// Results are grouped by level, in HierarchyLevel declaration order, and each level keeps
		// its stored order.
		final List<RecipeElementIntelliHintDescriptor> matchingStartRecipeElementDescriptors = new ArrayList<>();

		for (final HierarchyLevel hierarchyLevel : HierarchyLevel.values())
		{
			if (isPossibleLevelForElementReferencePart(hierarchyLevel, incompleteReferencePartWithLevelIndicator))
			{
				addMatchingRecipeElements(matchingStartRecipeElementDescriptors, normalizedUserInput, hierarchyLevel);
			}
		}

		return Collections.unmodifiableList(matchingStartRecipeElementDescriptors);
	}

	private static String normalizedName(final String original)
	{
		// Input and names are both lowercased with the default locale, so comparisons ignore case.
		// For example, "Mi" becomes "mi" and matches "Mixer", which becomes "mixer".
		return original.toLowerCase(Locale.getDefault());
	}

	private void addMatchingRecipeElements(final List<RecipeElementIntelliHintDescriptor> targetList, final String normalizedUserInput,
			final HierarchyLevel hierarchyLevel)
	{
		for (final RecipeElementIntelliHintDescriptor recipeElementDescriptor : allStartRecipeElements.getRecipeElementDescriptors(hierarchyLevel))
		{
			if (prefixMatches(normalizedUserInput, recipeElementDescriptor.getRecipeElementName()))
			{
				targetList.add(recipeElementDescriptor);
			}
		}
	}

	private static boolean prefixMatches(final String normalizedPrefix, final String completeValueToCheck)
	{
		// An empty prefix matches every name, so right after a separator all candidates are
		// listed.
		return StringUtils.isEmpty(normalizedPrefix) || normalizedName(completeValueToCheck).startsWith(normalizedPrefix);
	}

	private List<? extends RecipeElementIntelliHintDescriptor> getMatchingChildrenOfParent(final RecipeElementIntelliHintDescriptor parentRecipeElementDescriptor,
			final ReferencePartWithLevelIndicator referencePart)
	{
		final IRecipeElement parentRecipeElement = parentRecipeElementDescriptor.getRecipeElement();
		// If the parent's contained level conflicts with the part's level indicator, no children
		// are offered.
		if (!matchesLevelOfLevelIndicator(parentRecipeElement.getLevelOfContainedElements(), referencePart))
		{
			return Collections.emptyList();
		}

		final List<RecipeElementIntelliHintDescriptor> availableChildRecipeElements = new ArrayList<>();
		final String normalizedUserInput = normalizedName(referencePart.getContent());

		// Candidates come from the provider's continuation list, not from every child of the
		// parent, and new descriptors are built and sorted on each call.
		for (final IRecipeElement childRecipeElement : recipeElementProvider
				.getAvailableRecipeElementsForContinuingReferencePath(parentRecipeElement))
		{
			if (prefixMatches(normalizedUserInput, childRecipeElement.getName()))
			{
				availableChildRecipeElements.add(createRecipeElementDescriptor(childRecipeElement));
			}
		}

		StringUtilsEx.sortAlphabetical(availableChildRecipeElements);

		return Collections.unmodifiableList(availableChildRecipeElements);
	}

	/**
	 * Outputs are matched on their display name, and the result is sorted and returned
	 * unmodifiable.
	 */
	private List<RecipeElementOutputIntelliHintDescriptor> getMatchingOutputs(
			final RecipeElementIntelliHintDescriptor parentRecipeElementDescriptor, final ReferencePartWithLevelIndicator referencePart)
	{
		// the text of the last reference part is the prefix of the output names to be listed
		final String normalizedUserInput = normalizedName(referencePart.getContent());
		final IRecipeElement parentRecipeElement = parentRecipeElementDescriptor.getRecipeElement();
		final List<RecipeElementOutputIntelliHintDescriptor> matchingOutputElements = new ArrayList<>();

		for (final IRecipeElementOutput recipeElementOutput : recipeElementProvider.getAvailableOutputs(parentRecipeElement))
		{
			if (prefixMatches(normalizedUserInput, recipeElementOutput.getDisplayName()))
			{
				matchingOutputElements.add(new RecipeElementOutputIntelliHintDescriptor(recipeElementOutput));
			}
		}

		StringUtilsEx.sortAlphabetical(matchingOutputElements);

		return Collections.unmodifiableList(matchingOutputElements);
	}

	/**
	 * Used for children found while resolving or listing a path; start elements use the overload
	 * that carries context info.
	 */
	private RecipeElementIntelliHintDescriptor createRecipeElementDescriptor(final IRecipeElement recipeElement)
	{
		final RecipeElementIntelliHintDescriptor recipeElementDescriptor = new RecipeElementIntelliHintDescriptor(recipeElement, this);
		initRecipeElementMarker(recipeElementDescriptor);

		return recipeElementDescriptor;
	}

	private RecipeElementIntelliHintDescriptor createRecipeElementDescriptor(final RecipeElementWithContextInfo startRecipeElement,
			final HierarchyLevel hierarchyLevel)
	{
		final HierarchyLevel rceLevel = startRecipeElement.getRecipeElement().getLevel();
		// Guards the per-level map against elements the provider returned for the wrong level.
		if (rceLevel != hierarchyLevel)
		{
			throw new MESRuntimeException("Invalid hierarchy levels " + hierarchyLevel + " and " + rceLevel + " for recipe element " + startRecipeElement
					+ " / " + startRecipeElement.getRecipeElement());
		}

		final RecipeElementIntelliHintDescriptor recipeElementDescriptor = new RecipeElementIntelliHintDescriptor(startRecipeElement, this);
		initRecipeElementMarker(recipeElementDescriptor);

		return recipeElementDescriptor;
	}

	private void initRecipeElementMarker(final RecipeElementIntelliHintDescriptor recipeElement)
	{
		if (recipeElementMarker != null)
		{
			// The marker is applied as each descriptor is created, so changing the marker later
			// does not affect the start elements already loaded.
			recipeElementMarker.initMarker(recipeElement);
		}
	}

	/**
	 * True when the provider allows at least one child to continue the path below this element.
	 */
	public boolean supportsFurtherRecipeElementsBelow(final IRecipeElement recipeElement)
	{
		return !recipeElementProvider.getAvailableRecipeElementsForContinuingReferencePath(recipeElement).isEmpty();
	}

	/**
	 * True when the provider lists at least one output for this element.
	 */
	public boolean supportsOutputsFor(final IRecipeElement recipeElement)
	{
		return !recipeElementProvider.getAvailableOutputs(recipeElement).isEmpty();
	}

	public boolean canCurrentInputBeSelected(final IIntelliHintsContext contextObject)
	{
		return recipeElementProvider.canCurrentInputBeSelected(contextObject);
	}

	/**
	 * Releases the start-element map and the controller reference; afterwards wasDestructed
	 * returns true because intelliHints is null.
	 */
	@Override
	public void destruct()
	{
		allStartRecipeElements.clear();
		allStartRecipeElements = null;

		intelliHints = null;
	}

	public boolean wasDestructed()
	{
		return intelliHints == null;
	}
}
