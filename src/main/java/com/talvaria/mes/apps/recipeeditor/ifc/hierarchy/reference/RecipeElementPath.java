package com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.reference;

import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.IRecipeElement;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.IRecipeElementContainer;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.IRecipeStructureModel;
import com.talvaria.mes.clientfw.grapheditor.ifc.util.IImmutable;
import com.talvaria.mes.commons.base.ifc.utility.CollectionUtility;
import com.talvaria.mes.services.s88.ifc.utility.InputExpressionUtility;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import org.apache.commons.lang3.StringUtils;

/**
 * This is a representation of a path of recipe element names from an <em>ancestor element</em>
 * to a <em>descendant element</em>.
 *
 */
public final class RecipeElementPath implements Iterable<String>, IImmutable {

    /** Separates element names in path strings. */
    public static final char ELEMENT_SEP = '/';

    /**
     * Contains the names of the recipe elements from the ancestor to
     * the descendant; set at creation time, is immutable
     */
    private final List<String> pathOfRecipeElementNames;


    /**
     * Creates a RecipeElementPath.
     *
     * @param	pathOfNames	list of recipe element names from source to target, must not be null (after creation of
     * 						this object, any modification to the given List has no effect on the paths elements)
     */
    public RecipeElementPath (final List<String> pathOfNames) {
        // Rejects null with an IllegalArgumentException rather than failing later on first use.
        if (pathOfNames == null)
            throw new IllegalArgumentException("pathOfNames must not be null"); //$NON-NLS-1$
        // An empty input shares the immutable empty list. Any other input is copied, so later
        // changes to the caller's list never reach this path.
        if (pathOfNames.isEmpty())
            this.pathOfRecipeElementNames = Collections.emptyList();
        else
            this.pathOfRecipeElementNames = new ArrayList<> (pathOfNames);
    }

    /**
     * Creates a RecipeElementPath.
     *
     * @param	pathOfNames	list of recipe element names from source to target
     */
    public RecipeElementPath (final String... pathOfNames) {
        // Arrays.asList gives a fixed-size view of the array, which the other constructor copies.
        // A null array fails inside Arrays.asList, before the null check is reached.
        this (Arrays.asList(pathOfNames));
    }

    /**
     * Follows this path starting at the passed container.
     *
     *  @pre	containerOfStartElement != null
     */
    public IRecipeElement followFrom (final IRecipeElementContainer containerOfStartElement) {
        return followPath(containerOfStartElement, this.pathOfRecipeElementNames);
    }

    /**
     * @return	an unmodifiable view of the path of recipe elements; never null
     */
    public List<String> getPathOfRecipeElementNames () {
        return Collections.unmodifiableList(this.pathOfRecipeElementNames);
    }

    /**
     * @return	the length of the path
     */
    public int getLength () {
        return this.pathOfRecipeElementNames.size();
    }

    /**
     * @return 	true if the path is empty
     * @see #getLength()
     */
    public boolean isEmpty () {
        return this.pathOfRecipeElementNames.isEmpty();
    }


    /**
     * @return 	the i-th element name in this path; 0-based index
     *
     * @param 	recipeElementIndex	an index in the range for 0(inclusive) and {@link #getLength()}-1 (inclusive)
     * @pre		recipeElementIndex >= 0 && recipeElementIndex < getLength()
     */
    public String getElementName (final int recipeElementIndex) {
        return this.pathOfRecipeElementNames.get(recipeElementIndex);
    }

    /**
     * @return 	a copy of this path with different recipe element name for the i-th element in this path,
     * 			since paths are immutable;
     * 			never null
     *
     * @param 	recipeElementIndex	an index in the range for 0(inclusive) and {@link #getLength()}-1 (inclusive)
     * @pre		recipeElementIndex >= 0 && recipeElementIndex < getLength()
     * @pre		newRecipeElementName != null
     */
    public RecipeElementPath changeElementName (final int recipeElementIndex, final String newRecipeElementName) {
        // The constructor copies the list, so the set below changes only the copy and this path
        // stays as it was. The precondition rules out an empty path, whose shared empty list
        // cannot be written. An index out of range throws IndexOutOfBoundsException.
        final RecipeElementPath copyContainingChangedName = new RecipeElementPath(this.pathOfRecipeElementNames);
        copyContainingChangedName.pathOfRecipeElementNames.set(recipeElementIndex, newRecipeElementName);
        return copyContainingChangedName;
    }


    /**
     * @return	the path as a slash separated string of masked element names for display purposes
     */
    public String getDisplayString () {
        final StringBuilder result = new StringBuilder();
        for (final String pathElementName : this.pathOfRecipeElementNames) {
            // The separator goes only between names, so ["A", "B"] gives "A/B" before masking, and
            // an empty path gives an empty string.
            if (result.length() > 0)
                result.append(ELEMENT_SEP);
            result.append(InputExpressionUtility.maskElementNameForExpression(pathElementName));
        }
        return result.toString();
    }

    @Override
    public Iterator<String> iterator () {
        // Iterates the unmodifiable view, so remove() on the iterator throws instead of changing
        // this immutable path.
        return getPathOfRecipeElementNames().iterator();
    }


    /** Considers {@link #pathOfRecipeElementNames}. */
    @Override
    public int hashCode () {
        // Matches equals: both use the list's hashCode and equals over the names in order.
        return this.pathOfRecipeElementNames.hashCode();
    }

    @Override
    public boolean equals (final Object obj) {
        if (this == obj)
            return true;
        // Requires the exact class. The class is final, so no subclass can break symmetry.
        if ((obj == null) || (getClass() != obj.getClass()))
            return false;
        final RecipeElementPath other = (RecipeElementPath) obj;
        return this.pathOfRecipeElementNames.equals(other.pathOfRecipeElementNames);
    }

    /**
     * @return	the path as a slash separated string but without any masking
     */
    @Override
    public String toString () {
        // Names are joined without masking, so a name that contains ELEMENT_SEP makes the string
        // ambiguous to split.
        return StringUtils.join(this.pathOfRecipeElementNames, ELEMENT_SEP);
    }


    //**********************************************************
    // Factory Methods
    //**********************************************************

    /**
     * @return	a new {@link RecipeElementPath} describing a path from the root recipe element to some other element
     *
     * @precondition	recipeElement != null
     */
    public static RecipeElementPath createPathFromRootToElement (final IRecipeElement recipeElement) {
        return createPathFromRecipeElements(recipeElement.getPathFromRoot());
    }

    /**
     * @return	a new {@link RecipeElementPath} describing a path from <b>one step below the</b> root element to some other element
     *
     * @precondition	recipeElement != null
     */
    public static RecipeElementPath createPathFromBelowRootToElement (final IRecipeElement recipeElement) {
        return createPathFromRecipeElements(recipeElement.getPathFromAncestor(recipeElement.getRecipeStructureModel().getRootElement(), false));
    }

    private static RecipeElementPath createPathFromRecipeElements (final List<IRecipeElement> pathOfElements) {
        // Keeps the order of the given elements, one name per element, so the path length equals
        // the list size.
        final List<String> pathAsList = CollectionUtility.map(pathOfElements, IRecipeElement::getName);
        final RecipeElementPath path = new RecipeElementPath(pathAsList);
        return path;
    }


    /**
     * @return	the {@link IRecipeElement} on a direct path in the {@link IRecipeStructureModel} from a given
     * 			reference source;
     * 			may be null
     *
     * @pre	referenceSource != null
     * @pre	path != null
     */
    public static IRecipeElement followPath (final IRecipeElementContainer referenceSource, final RecipeElementPath path) {
        return followPath(referenceSource, path.pathOfRecipeElementNames);
    }

    /**
     * @return	the {@link IRecipeElement} on a direct path in the {@link IRecipeStructureModel} from a given
     * 			recipe element container for the given pathAsList;
     * 			may be null
     *
     * @param 	containerOfStartElement	the recipe element container to start drill down at
     * @param	pathAsList			a list of recipe element names describing a path from containerOfStartElement
     * 								to some recipe element; the list must be empty to select containerOfStartElement
     *
     * @pre		containerOfStartElement != null
     * @pre		pathAsList != null
     * @pre		pathAsList.stream().allMatch( s -> s != null )
     */
    @SuppressWarnings ("nls")
    public static IRecipeElement followPath (final IRecipeElementContainer containerOfStartElement, final List<String> pathAsList) {
        IRecipeElement rcpe = null;
        final Iterator<String> namesOnPath = pathAsList.iterator();
        // An empty path selects the start itself. An element is returned as is, and a structure
        // model yields its root element. Any other container skips the loop and gives null.
        if ( ! namesOnPath.hasNext()) {
            if (containerOfStartElement instanceof IRecipeElement) {
                return (IRecipeElement) containerOfStartElement;
            }
            if (containerOfStartElement instanceof IRecipeStructureModel) {
                final IRecipeStructureModel recipeStructureModel = (IRecipeStructureModel) containerOfStartElement;
                return recipeStructureModel.getRootElement();
            }
        }
        IRecipeElementContainer nextContainer = containerOfStartElement;
        // Walks one name per level, e.g. ["A", "B"] looks up child A of the start, then child B of
        // A. Once a lookup gives null, the next name ends the walk with null.
        while (namesOnPath.hasNext()) {
            if (nextContainer == null) {
                return null;
            }
            rcpe = nextContainer.getChildElementByName(namesOnPath.next());
            nextContainer = rcpe;
        }
        return rcpe;
    }

}
