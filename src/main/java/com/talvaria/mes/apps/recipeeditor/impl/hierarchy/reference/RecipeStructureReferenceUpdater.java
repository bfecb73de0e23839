/*
 * Rewrites references after steps in an SFC graph are renamed. For each rename it asks the
 * reference table which references had a target path through the container and the old step name.
 * It then has each source of those references rename them to the new name. Parameter expressions
 * and other non-transition sources come first, then transition conditions. Transition changes are
 * bracketed by begin and end modification on every graph view touched, and each view is rebuilt at
 * the end. Undoable edit events are suppressed for the whole run.
 */
package com.talvaria.mes.apps.recipeeditor.impl.hierarchy.reference;

import com.talvaria.mes.apps.recipeeditor.ifc.expression.context.PathToRecipeElement;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.IRecipeElement;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.IRecipeElementContainer;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.IRecipeStructureModel;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.reference.IRecipeStructureReference;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.reference.IRecipeStructureReferenceSource;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.reference.IRecipeStructureReferenceSource.SourceKind;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.reference.IRecipeStructureReferenceTable;
import com.talvaria.mes.apps.recipeeditor.impl.hierarchy.ElementContainerGraphModelChangedEvent;
import com.talvaria.mes.clientfw.grapheditor.ifc.model.sfc.ISFCStep;
import com.talvaria.mes.clientfw.grapheditor.ifc.modelview.sfc.ISFCGraphView;
import com.talvaria.mes.clientfw.grapheditor.ifc.util.GraphModelChangeUtil.NameChange;
import com.talvaria.mes.services.s88.ifc.HierarchyLevel;

import java.util.Collection;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.stream.Collectors;

/** Aids in fixing up references inside a recipe structure. */
public final class RecipeStructureReferenceUpdater
{
	public static void updateReferencesAfterRenamesInGraphModel( ElementContainerGraphModelChangedEvent graphModelChangeEvent, IRecipeStructureModel model )
	{
		// After step renaming, we update the references that go through the old names:

		IRecipeElementContainer elementContainer = graphModelChangeEvent.getSource();	// Event source is always an element container.
		IRecipeStructureReferenceTable referenceTable = model.getReferenceTable();

		// The reference fixups are suppressed as undoable edits, and the finally block below
		// always ends the suppression, even if an update throws.
		model.beginSuppressingUndoableEditEvents();

		try {
			Collection<NameChange<ISFCStep>> stepNameChanges = graphModelChangeEvent.getNameChanges( ISFCStep.class );		// All step renames.

			updateReferencesInParameterExpressions( elementContainer, stepNameChanges, referenceTable );
			updateReferencesInTransitionConditions( elementContainer, stepNameChanges, referenceTable );
		}
		finally {
			model.endSuppressingUndoableEditEvents();
		}
	}

	private static void updateReferencesInParameterExpressions( IRecipeElementContainer elementContainer, final Collection<NameChange<ISFCStep>> stepNameChanges, IRecipeStructureReferenceTable referenceTable )
	{
		for ( NameChange<ISFCStep> stepNameChanged : stepNameChanges ) {
			for ( SourceKind referenceKind : IRecipeStructureReferenceSource.SourceKind.values() ) {
				// Transitions are left out here because they need the graph view bracketing done
				// in updateReferencesInTransitionConditions.
				if ( referenceKind != SourceKind.TRANSITION ) {
					Set<IRecipeStructureReferenceSource> referenceSources = getSourcesWithExpressionsToUpdateForNameChange( referenceTable, referenceKind, elementContainer, stepNameChanged );
					updateReferencesInSources( referenceSources, elementContainer, stepNameChanged );
				}
			}
		}
	}

	private static Set<IRecipeStructureReferenceSource> getSourcesWithExpressionsToUpdateForNameChange( IRecipeStructureReferenceTable referenceTable, SourceKind referenceKind, IRecipeElementContainer elementContainer, NameChange<ISFCStep> stepNameChanged )
	{
		// Looks the references up by the old step name, since their target paths still name the
		// step as it was before the rename.
		Collection<IRecipeStructureReference> references = referenceTable.getReferencesWithElementOnTargetPath( referenceKind, elementContainer, stepNameChanged.getOldName() );
		Set<IRecipeStructureReferenceSource> referenceSources = RecipeStructureReferenceTable.getSources( references );
		return referenceSources;
	}

	private static void updateReferencesInSources( Set<IRecipeStructureReferenceSource> referenceSources, IRecipeElementContainer elementContainer, NameChange<ISFCStep> stepNameChanged )
	{
		// Builds the path only when some source needs updating.
		if( ! referenceSources.isEmpty() ) {
			List<String> elementNameHierarchy = elementContainer.getPathFromRoot().stream().map( IRecipeElement::getName ).collect( Collectors.toList() );
			// The old path is the names of the elements on the container's path from root,
			// followed by the old step name. For path elements named A and B and a rename of S1 to
			// S2, it is [A, B, S1], and each source renames it to S2.
			elementNameHierarchy.add( stepNameChanged.getOldName() );

			// The level of the container's contained elements is the level of the renamed step,
			// and it goes into the path.
			HierarchyLevel levelOfContainedElements = elementContainer.getLevelOfContainedElements();
			PathToRecipeElement pathToRecipeElement = new PathToRecipeElement( elementNameHierarchy, levelOfContainedElements );

			for ( IRecipeStructureReferenceSource referenceSource : referenceSources ) {
				referenceSource.renameReferences( pathToRecipeElement, stepNameChanged.getNewName() );
			}
		}
	}

	private static void updateReferencesInTransitionConditions( IRecipeElementContainer elementContainer, final Collection<NameChange<ISFCStep>> stepNameChanges, IRecipeStructureReferenceTable referenceTable )
	{
		Set<ISFCGraphView> graphViewsWithModifications = new HashSet<>();

		try {
			for ( NameChange<ISFCStep> stepNameChanged : stepNameChanges ) {
				Set<IRecipeStructureReferenceSource> transitionsWithConditionToUpdate = getSourcesWithExpressionsToUpdateForNameChange( referenceTable, SourceKind.TRANSITION, elementContainer, stepNameChanged );

				// Views are opened for modification before the conditions are rewritten, so that
				// the changes fall inside the bracket.
				prepareUpdatingTransitionConditions( transitionsWithConditionToUpdate, graphViewsWithModifications );
				updateReferencesInSources( transitionsWithConditionToUpdate, elementContainer, stepNameChanged );
			}
		}
		finally {
			// Runs even if a rename fails, so every view that was begun is also ended and rebuilt.
			finishUpdatingTransitionConditions( graphViewsWithModifications );
		}
	}

	private static void prepareUpdatingTransitionConditions( Set<IRecipeStructureReferenceSource> transitionsWithConditionToUpdate, final Set<ISFCGraphView> graphViewsWithModifications )
	{
		for ( IRecipeStructureReferenceSource referenceSource : transitionsWithConditionToUpdate ) {
			// Every TRANSITION source is expected to be a TransitionInRecipeStructure, or this
			// cast throws ClassCastException.
			TransitionInRecipeStructure refSourceTransition = (TransitionInRecipeStructure) referenceSource;

			ISFCGraphView transitionGraphView = refSourceTransition.getParentElement().getGraphView();

			// beginModification is called at most once per view, even when several transitions or
			// renames share it, matching the single end call in
			// finishUpdatingTransitionConditions.
			if( ! graphViewsWithModifications.contains( transitionGraphView ) ) {
				graphViewsWithModifications.add( transitionGraphView );
				transitionGraphView.getGraphBuilder().beginModification();
			}
		}
	}

	private static void finishUpdatingTransitionConditions( final Set<ISFCGraphView> graphViewsWithModifications )
	{
		for ( ISFCGraphView graphView : graphViewsWithModifications ) {
			graphView.getGraphBuilder().endModification();
			// The view is rebuilt only after its modification has ended.
			graphView.rebuild();
		}
	}
}
