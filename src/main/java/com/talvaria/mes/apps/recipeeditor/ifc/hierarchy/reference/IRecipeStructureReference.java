package com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.reference;

import com.talvaria.mes.apps.recipeeditor.ifc.expression.context.PathToRecipeElement;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.IRecipeElement;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.IRecipeElementContainer;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.reference.IRecipeStructureReferenceSource.SourceKind;

/**
 * A interface representing a reference in a recipe structure model.
 * Such a reference always consists of a <em>source</em> part and a <em>target path</em>, pointing to
 * some element in the recipe hierarchical model.
 *
 */
public interface IRecipeStructureReference {

    /**
     * @return	the source of this reference
     */
    public IRecipeStructureReferenceSource getSource ();

    /**
     * @return	the kind of the source
     */
    public SourceKind getSourceKind ();

    /**
     * @return	the recipe element containing the source part
     */
    public IRecipeElement getSourceElement ();


    /**
     * @return	the referenced element
     */
    public IRecipeElement getTargetElement ();

    /**
     * @pre	- source element is clear
     *
     * @return 	the reference path of this reference relative to the source element
     */
    public PathToRecipeElement getRelativePath ();

    /**
     * @return	true if this reference is dangling, and false otherwise
     */
    public boolean isDangling ();

    /**
     * @return	true if the source element is not inside the given container
     *
     * @pre	- {@code container != null}
     */
    public boolean isSourceOutsideOf (IRecipeElement container);

    /**
     * @return	true if the given {@link IRecipeElement} is on the reference path
     *
     * @pre	- {@code other != null}
     */
    public boolean isRecipeElementOnPath (IRecipeElement other);

    /**
     * @return	true if the child of the given container with the given name is on the reference path
     *
     * @pre	- {@code container != null}
     * @pre	- {@code childName != null}
     */
    public boolean isRecipeElementOnPath (IRecipeElementContainer container, String childName);

    /**
     * @return	true if the reference peak is at the given element and false otherwise
     *
     * @pre	- {@code element != null}
     */
    public boolean hasPeakAt (IRecipeElement element);

}
