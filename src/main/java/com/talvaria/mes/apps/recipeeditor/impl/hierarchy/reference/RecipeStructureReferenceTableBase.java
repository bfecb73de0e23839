/*
 * Keeps the references found in a recipe element hierarchy, grouped by the kind of their source,
 * and answers queries over them. Each query scans the references of one kind and copies the
 * matches into a new list, so callers can change a result without touching the table. Sources add
 * their references by extracting them and lose them through filters that match on the source or on
 * where its element sits; refreshing removes and then adds again. Static helpers collect the
 * distinct sources behind a set of references.
 */
package com.talvaria.mes.apps.recipeeditor.impl.hierarchy.reference;

import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.IRecipeElement;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.IRecipeElementContainer;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.IRecipeElementOutput;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.reference.IOutputReference;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.reference.IRecipeStructureReference;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.reference.IRecipeStructureReferenceSource;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.reference.IRecipeStructureReferenceSource.SourceKind;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.reference.IRecipeStructureReferenceTable;
import com.talvaria.mes.commons.base.ifc.utility.CollectionUtility;
import com.talvaria.mes.commons.base.ifc.utility.EnumMultiMap;
import com.talvaria.mes.commons.base.ifc.utility.ObjectUtilsEx;
import com.talvaria.mes.commons.base.ifc.utility.StringConstants;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

/** An aggregation of references within a hierarchy of elements. */
public class RecipeStructureReferenceTableBase implements IRecipeStructureReferenceTable
{
	/**
	 * Multi-map from source kind to the references extracted from sources of that kind, filled
	 * only by addReferences and emptied by the removal methods and clear.
	 */
	private final EnumMultiMap<SourceKind, IRecipeStructureReference> references;

	public RecipeStructureReferenceTableBase()
	{
		this.references = new EnumMultiMap<>( SourceKind.class );
	}

	public void clear()
	{
		this.references.clear();
	}

	@Override
	public Collection<IRecipeStructureReference> getReferences()
	{
		// Gives the references of every kind together, which markDanglingReferencesAsExternal and
		// toString rely on.
		return this.references.values();
	}

	@Override
	public Collection<IRecipeStructureReference> getReferences( SourceKind referenceKind )
	{
		return this.references.get( referenceKind );
	}

	public Collection<IRecipeStructureReference> getReferencesWithSourceAt( SourceKind referenceKind, IRecipeElement recipeElement )
	{
		Collection<IRecipeStructureReference> result = new ArrayList<>();

		for ( IRecipeStructureReference reference : getReferences( referenceKind ) ) {
			// Compares with ObjectUtilsEx.isSame rather than equals, so only references whose
			// source element matches by that test are kept.
			if ( ObjectUtilsEx.isSame( reference.getSourceElement(), recipeElement )) {
				result.add( reference );
			}
		}

		return result;
	}

	@Override
	public Collection<IRecipeStructureReference> getReferencesWithTargetAt( SourceKind referenceKind, IRecipeElement recipeElement )
	{
		Collection<IRecipeStructureReference> result = new ArrayList<>();

		for ( IRecipeStructureReference reference : getReferences( referenceKind ) ) {
			if ( ObjectUtilsEx.isSame( reference.getTargetElement(), recipeElement )) {
				result.add( reference );
			}
		}

		return result;
	}

	public Collection<IRecipeStructureReference> getReferencesWithElementOnTargetPath( SourceKind referenceKind, IRecipeElement recipeElement )
	{
		Collection<IRecipeStructureReference> result = new ArrayList<>();

		for ( IRecipeStructureReference reference : getReferences( referenceKind ) ) {
			if ( reference.isRecipeElementOnPath( recipeElement )) {
				result.add( reference );
			}
		}

		return result;
	}

	@Override
	public Collection<IRecipeStructureReference> getReferencesWithSomeElementOnTargetPath( SourceKind sourceKind, Collection<IRecipeElement> recipeElements )
	{
		Collection<IRecipeStructureReference> result = new ArrayList<>();

		for ( IRecipeStructureReference reference : getReferences( sourceKind ) ) {
			for ( IRecipeElement recipeElement : recipeElements ) {
				// A reference qualifies only if some element lies on its target path and its
				// source is also outside that same element, not merely outside any of the others.
				if ( reference.isRecipeElementOnPath( recipeElement ) && reference.isSourceOutsideOf( recipeElement )) {
					result.add( reference );
					// Stops at the first matching element so a reference is added at most once,
					// even when several of the given elements match it.
					break;
				}
			}
		}

		return result;
	}

	@Override
	public Collection<IRecipeStructureReference> getReferencesWithPeakAt( SourceKind sourceKind, IRecipeElement recipeElement )
	{
		Collection<IRecipeStructureReference> result = new ArrayList<>();

		for ( IRecipeStructureReference reference : getReferences( sourceKind ) ) {
			if ( reference.hasPeakAt( recipeElement )) {
				result.add( reference );
			}
		}

		return result;
	}

	@Override
	public Collection<IRecipeStructureReference> getOutsideReferencesWithElementOnTargetPath( SourceKind referenceKind, IRecipeElement recipeElement )
	{
		Collection<IRecipeStructureReference> result = new ArrayList<>();

		for ( IRecipeStructureReference reference : getReferences( referenceKind ) ) {
			// Keeps only references that reach into the element from a source outside it, leaving
			// out references whose source is outside but whose target path misses the element.
			if ( reference.isSourceOutsideOf( recipeElement ) && reference.isRecipeElementOnPath( recipeElement )) {
				result.add( reference );
			}
		}

		return result;
	}

	@Override
	public Collection<IRecipeStructureReference> getReferencesWithElementOnTargetPath( SourceKind referenceKind, IRecipeElementContainer container, String elementName )
	{
		Collection<IRecipeStructureReference> result = new ArrayList<>();

		for ( IRecipeStructureReference reference : getReferences( referenceKind ) ) {
			if ( reference.isRecipeElementOnPath( container, elementName )) {
				result.add( reference );
			}
		}

		return result;
	}

	public Collection<IOutputReference> getOutputReferencesWithTargetOutput( SourceKind sourceKind, IRecipeElementOutput output )
	{
		// These two kinds return an empty list that cannot be changed, so callers must not add to
		// it.
		if ( sourceKind == SourceKind.CAPABILITY_TRIGGER_PHASE_REFERENCE
		|| sourceKind == SourceKind.PROCESS_PARAMETER_ATTRIBUTE_REF_PATH ) {
			// N/A
			return Collections.emptyList();
		}

		Collection<IOutputReference> result = new ArrayList<>();

		for ( IRecipeStructureReference reference : getReferences( sourceKind )) {
			// Every reference of any other kind must implement IOutputReference, or this cast
			// throws ClassCastException.
			IOutputReference outputReference = (IOutputReference) reference;

			if ( ObjectUtilsEx.isSame( outputReference.getTargetOutput(), output )) {
				result.add( outputReference );
			}
		}

		return result;
	}

	public void refreshReferences( IRecipeStructureReferenceSource referenceSource )
	{
		// Removal has to come first: adding first and then removing would also drop the freshly
		// added references, because the filter matches every reference whose source equals this
		// one.
		removeReferences( referenceSource );
		addReferences( referenceSource );
	}

	public void addReferences( IRecipeStructureReferenceSource referenceSource )
	{
		// The kind reported by the source decides which bucket its references go into, and
		// removeReferences looks in that same bucket.
		Collection<? extends IRecipeStructureReference> referencesInSource = referenceSource.extractReferences();
		this.references.addAll( referenceSource.getKind(), referencesInSource );
	}

	public void removeReferences( final IRecipeStructureReferenceSource referenceSource )
	{
		CollectionUtility.IFilter<IRecipeStructureReference> filter = new CollectionUtility.IFilter<IRecipeStructureReference>() {
			@Override
			public boolean filter( IRecipeStructureReference reference )
			{
				// Matches sources with equals, so a separate source object that is equal to the
				// original also removes the original's references.
				return reference.getSource().equals( referenceSource );
			}
		};

		// Searches only the bucket for the source's own kind, not the whole table.
		removeFilteredReferences( referenceSource.getKind(), filter );
	}

	public final void removeFilteredReferences( CollectionUtility.IFilter<IRecipeStructureReference> filter )
	{
		this.references.removeFilteredValues( filter );
	}

	public final void removeFilteredReferences( SourceKind referenceKind, CollectionUtility.IFilter<IRecipeStructureReference> filter )
	{
		this.references.removeFilteredValues( referenceKind, filter );
	}

	public void removeReferencesWhoseSourceIsDescendantOf( final IRecipeElement recipeElement )
	{
		CollectionUtility.IFilter<IRecipeStructureReference> filter = new CollectionUtility.IFilter<IRecipeStructureReference>() {
			@Override
			public boolean filter( IRecipeStructureReference reference )
			{
				// Unlike removeReferences, this filter runs over the references of every kind.
				return reference.getSourceElement().isDescendantOf( recipeElement );
			}
		};

		this.removeFilteredReferences( filter );
	}

	@Override
	public void markDanglingReferencesAsExternal()
	{
		// A set is used so that a source with several dangling references is marked only once.
		Set<IRecipeStructureReferenceSource> referenceSources = new HashSet<>();

		for ( IRecipeStructureReference reference : getReferences() ) {
			if ( reference.isDangling() ) {
				referenceSources.add( reference.getSource() );
			}
		}

		for ( IRecipeStructureReferenceSource referenceSource : referenceSources ) {
			referenceSource.markAsHavingExternalReference();
		}
	}

	@Override
	public String toString()
	{
		// Caps the dump, so a table of 25 references prints a header saying 25 ref(s), the first
		// 10 references, and then a line holding "...".
		final int MAX_REFS_IN_EXCERPT = 10;

		Collection<IRecipeStructureReference> allReferences = getReferences();

		StringBuilder buffer = new StringBuilder();
		buffer.append( this.getClass().getSimpleName() ).append( ": " ).append( allReferences.size() ).append( " ref(s)" );

		int i = 0;

		for ( IRecipeStructureReference reference : allReferences ) {
			buffer.append( StringConstants.LINE_BREAK ).append( reference );

			// Counting before the check means i stops at 10 after the tenth reference is written.
			if ( ++i >= MAX_REFS_IN_EXCERPT ) {
				break;
			}
		}

		// The ellipsis appears only when references are left over. With exactly 10 references i
		// ends at 10, which equals the size, so none is printed; an empty table prints the header
		// alone.
		if ( i < allReferences.size() ) {
			buffer.append( StringConstants.LINE_BREAK ).append( "..." );
		}

		return buffer.toString();
	}

	public static void addSources( Set<IRecipeStructureReferenceSource> result, Collection<? extends IRecipeStructureReference> references )
	{
		for ( IRecipeStructureReference reference : references ) {
			// The set keeps each source only once, even if many of the given references come from
			// it.
			result.add( reference.getSource() );
		}
	}

	public static Set<IRecipeStructureReferenceSource> getSources( Collection<? extends IRecipeStructureReference> references )
	{
		Set<IRecipeStructureReferenceSource> result = new HashSet<>();
		addSources( result, references );
		return result;
	}
}
