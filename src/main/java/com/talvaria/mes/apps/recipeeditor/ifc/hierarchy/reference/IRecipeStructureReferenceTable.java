package com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.reference;

import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.IRecipeElement;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.IRecipeElementContainer;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.IRecipeElementOutput;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.reference.IRecipeStructureReferenceSource.SourceKind;

import java.util.Collection;

/**
 * A table containing all {@link IRecipeStructureReference}s of a {@link IRecipeStructureModel},
 * i.e. references from {@link IRecipeStructureReferenceSource}s to other {@link IRecipeElement}s.
 *
 */
public interface IRecipeStructureReferenceTable {

    /**
     * @return	all recipe references
     */
    public Collection<IRecipeStructureReference> getReferences ();

    /**
     * @return	all recipe references of the given source kind
     */
    public Collection<IRecipeStructureReference> getReferences (SourceKind sourceKind);



    /**
     * @return	all references with the given kind at the given {@link IRecipeElement}
     *
     * @precondition	recipeElement != null
     */
    public Collection<IRecipeStructureReference> getReferencesWithSourceAt (SourceKind kind, IRecipeElement recipeElement);

    /**
     * @return	all references with the given kind referencing the given target {@link IRecipeElement}
     */
    public Collection<IRecipeStructureReference> getReferencesWithTargetAt (SourceKind kind, IRecipeElement recipeElement);

    /**
     * @return	all references with the given kind having the passed {@link IRecipeElement} on their reference path
     */
    public Collection<IRecipeStructureReference> getReferencesWithElementOnTargetPath (SourceKind kind, IRecipeElement recipeElement);

    /**
     * @return	all references with given kind having any of the given recipe elements on their target path
     */
    public Collection<IRecipeStructureReference> getReferencesWithSomeElementOnTargetPath (SourceKind kind, Collection<IRecipeElement> recipeElements);


    /**
     * @return	a collection of references of the given kind having the given
     * 			{@link IRecipeElement} as the peak of their target path
     */
    public Collection<IRecipeStructureReference> getReferencesWithPeakAt (SourceKind kind, IRecipeElement recipeElement);


    /**
     * @return	all references of the given kind having the given recipe element on their reference path
     * 			whose source is outside of the given recipe element
     *
     * @precondition	recipeElement != null
     */
    public Collection<IRecipeStructureReference> getOutsideReferencesWithElementOnTargetPath (SourceKind kind, IRecipeElement recipeElement);


    /**
     * @return	all references with the given kind having the sub-element of the container given by name on their reference path
     *
     * @precondition	element != null && elementName != null
     */
    public Collection<IRecipeStructureReference> getReferencesWithElementOnTargetPath (SourceKind kind, IRecipeElementContainer element, String elementName);



    /**
     * @return	all output references of the given kind having the given {@link IRecipeElementOutput}
     * 			as output target
     *
     * @postcondition	result.allSatisfy( reference.getTargetOutput() == output )
     */
    public Collection<IOutputReference> getOutputReferencesWithTargetOutput (SourceKind kind, IRecipeElementOutput output);


    /**
     * Marks all dangling references as external references.
     */
    public void markDanglingReferencesAsExternal ();

}
