package com.talvaria.mes.apps.recipeeditor.ifc.expression.context;

import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.IRecipeElement;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.IRecipeElementContainer;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.reference.RecipeElementPath;
import com.talvaria.mes.services.s88.ifc.HierarchyLevel;
import com.talvaria.mes.services.s88.ifc.utility.InputExpressionUtility;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds a path from a start element to an end element, given as recipe element names.
 * <p>
 * The start element lies on the same or a higher hierarchy level than the end element. Each name in the path belongs
 * to the level directly below the level of the preceding name.
 * </p>
 * <p>
 * This class is immutable.
 * </p>
 */
public final class PathToRecipeElement {
    
    /**
     * Path of recipe element names from the start element to the end element.
     */
    private final RecipeElementPath path;
    
    /** Level of the end element */
    private final HierarchyLevel levelOfEndElement;
    
    /**
     * Creates a path whose end element is a phase.
     *
     * @param pathOfNames
     *            the non-empty path
     * @return the path to the phase
     */
    public static PathToRecipeElement createPathToPhase(final List<String> pathOfNames) {
        // The end level is PHASE, so the start level is PHASE raised by length - 1. Example: a
        // 3-name path starts at UNIT_PROCEDURE.
        return new PathToRecipeElement(pathOfNames, HierarchyLevel.PHASE);
    }
    
    /**
     * Creates a path to the recipe element. The path must be non-empty.
     *
     * @param pathOfNames
     *            the non-empty path.
     * @param levelEndElement
     *            level of the ending recipe element
     */
    public PathToRecipeElement(final List<String> pathOfNames, final HierarchyLevel levelEndElement) {
        // An empty list is rejected with IllegalArgumentException. levelEndElement is not checked
        // for null.
        this(new RecipeElementPath(pathOfNames), levelEndElement);
    }
    
    /**
     * Creates a new path description using the given path element.
     *
     * @param recipeElementPath
     *            element name list description
     * @param levelEndElement
     *            level of the ending recipe element
     */
    private PathToRecipeElement(final RecipeElementPath recipeElementPath, final HierarchyLevel levelEndElement) {
        // The start level is derived as the end level raised by length - 1, which only works for
        // at least one name.
        if (recipeElementPath.isEmpty()) {
            throw new IllegalArgumentException("path must not be empty");
        }
        this.path = recipeElementPath;
        this.levelOfEndElement = levelEndElement;
    }
    
    /**
     * Returns the list of recipe element names of the path.
     *
     * @return the list of recipe element names of the path
     */
    public List<String> getPathOfRecipeElementNames() {
        return this.path.getPathOfRecipeElementNames();
    }
    
    /**
     * Returns the number of recipe elements in the path.
     *
     * @return the number of recipe elements in the path
     */
    public int getLength() {
        return this.path.getLength();
    }
    
    /**
     * Returns true if the path contains no elements.
     *
     * @return true if the path contains no elements
     */
    public boolean isEmpty() {
        return this.path.isEmpty();
    }
    
    /**
     * Returns the name of the last element.
     *
     * @return the name of the last element.
     */
    public String getLastElementName() {
        // The path is never empty, so the index length - 1 is at least 0.
        return this.path.getElementName(this.path.getLength() - 1);
    }
    
    /**
     * Returns the name of the recipe element with the given (0 based, start counted from hierarchy level of the start
     * element) index.
     *
     * @param index
     *            the index
     * @return the name of the recipe element with the given (0 based, start counted from hierarchy level of the start
     *         element) index.
     */
    public String getElementName(final int index) {
        return this.path.getElementName(index);
    }
    
    /**
     * Returns the name of the recipe element at the given level.
     *
     * @param level
     *            hierarchy level to query
     * @return the name of the recipe element at the given level
     *
     * @throws IllegalArgumentException
     *             if the path has no entry on the given level
     */
    public String getElementName(final HierarchyLevel level) {
        return getElementName(getElementIndex(level));
    }
    
    /**
     * Returns the index of the path entry with the given level
     *
     * @param level
     *            hierarchy level to query
     * @return the (0 based, start counted from hierarchy level of the start element) index of the path entry with the
     *         given level
     *
     * @throws IllegalArgumentException
     *             if the parameter is not on the correct level
     */
    public int getElementIndex(final HierarchyLevel level) {
        // The index is the distance from the start level down to the requested level. Example:
        // start UNIT_PROCEDURE and level OPERATION give 1. A level above the start or below the
        // end throws.
        int allLevelsAboveStartElement = getLevelOfStartElement().getDeltaAbove(level);
        if (allLevelsAboveStartElement < 0 || allLevelsAboveStartElement >= getLength()) {
            throw new IllegalArgumentException();
        }
        return allLevelsAboveStartElement;
    }
    
    /**
     * Returns the hierarchy level of the path entry with the given index.
     *
     * @param index
     *            (0 based, start counted from hierarchy level of the start element)
     * @return the hierarchy level of the path entry with the given index.
     *
     * @throws IndexOutOfBoundsException
     *             if the index is out of the intervall <code>[0; getLength() - 1 ]</code>
     */
    public HierarchyLevel getElementLevel(final int index) {
        if (index < 0 || index >= getLength()) {
            throw new IndexOutOfBoundsException();
        }
        // Example: start UNIT_PROCEDURE with index 2 gives PHASE.
        return getLevelOfStartElement().getLevelBelow(index);
    }
    
    /**
     * Returns the level of the start element.
     *
     * @return the level of the start element.
     */
    public HierarchyLevel getLevelOfStartElement() {
        /*
         * Not stored explicitly, derived from the end level and the path length.
         */
        return getLevelOfEndElement().getLevelAbove(getLength() - 1);
    }
    
    /**
     * Returns the level of the end element.
     *
     * @return the level of the end element.
     */
    public HierarchyLevel getLevelOfEndElement() {
        return this.levelOfEndElement;
    }
    
    /**
     * Returns the path description as a string.
     *
     * @return the path description as a string.
     */
    @SuppressWarnings("squid:S2175")
    public String getDisplayString() {
        // Example, for names that masking leaves unchanged: "UP:U1/OP:O1/PH:P1". Each name is
        // masked for use inside an expression.
        StringBuilder builder = new StringBuilder();
        
        for (int i = 0; i < this.path.getLength(); i++) {
            if (i > 0) {
                builder.append('/');
            }
            builder.append(getLevelIndicatorForHierarchyLevel(getElementLevel(i)));
            builder.append(InputExpressionUtility.maskElementNameForExpression(this.path.getElementName(i)));
        }
        return builder.toString();
    }
    
    /**
     * Follows the path as an absolute path starting with the given recipe element container.
     *
     * @param containerOfStartElement
     *            the assumed existing parent of the start element
     * @return the referenced recipe element if any, otherwise null.
     */
    public IRecipeElement followAsAbsolutePath(final IRecipeElementContainer containerOfStartElement) {
        // The argument must be the parent of the first element; its level is not checked here.
        return this.path.followFrom(containerOfStartElement);
    }
    
    /**
     * Follows the path as a relative path starting from the given source element.
     *
     * @param sourceElement
     *            the assumed existing source element.
     * @return the referenced recipe element if any, otherwise null.
     */
    public IRecipeElement followAsRelativePath(final IRecipeElement sourceElement) {
        // Climbs from the source to its ancestor on this path's start level. A null source gives a
        // null container, which is passed straight to followFrom.
        IRecipeElementContainer container = calculateContainerOfStartElement(sourceElement, this);
        return this.path.followFrom(container);
    }
    
    /**
     * Returns true if, on all levels from the lower of both start levels down to the other path's end level, the
     * element names of this path equal those of the other path. The other path must not be empty.
     *
     * @param other
     *            other path
     * @return true if the element names on the common levels down to the other path's end level are equal
     */
    public boolean overlapsTailOf(final PathToRecipeElement other) {
        // The other path is checked before this one, so an empty other path throws even when this
        // path is empty.
        if (other.isEmpty()) {
            throw new IllegalArgumentException("other path must not be empty");
        }
        if (isEmpty()) {
            return false;
        }
        
        // Compares the levels from the lower of both start levels down to the other path's end.
        // Example: this path PR:A/UP:B/OP:C and other path UP:B/OP:C/PH:D give false, because
        // PHASE lies below this path's end.
        HierarchyLevel highestLevel = HierarchyLevel.min(getLevelOfStartElement(), other.getLevelOfStartElement());
        HierarchyLevel lowestLevel = other.getLevelOfEndElement();
        if (lowestLevel.isAbove(highestLevel) || lowestLevel.isBelow(getLevelOfEndElement())) {
            return false;
        }
        
        // The level != null check ends the loop after the lowest hierarchy level.
        for (HierarchyLevel level = highestLevel; level != null && level.isAboveOrEqual(lowestLevel); level = level
                .getLevelBelow()) {
            if (!getElementName(level).equals(other.getElementName(level))) {
                return false;
            }
        }
        return true;
    }
    
    @Override
    public int hashCode() {
        return this.path.hashCode();
    }
    
    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }
        PathToRecipeElement other = (PathToRecipeElement)obj;
        // Both the names and the end level must match. hashCode uses only the names, so equal
        // objects always get equal hashes.
        return this.path.equals(other.path) && this.levelOfEndElement == other.levelOfEndElement;
    }
    
    /**
     * Uses unmasked names. The end level is appended in brackets unless it is PHASE.
     */
    @Override
    @SuppressWarnings("squid:S2175")
    public String toString() {
        /*
         * Unmasked names!
         */
        return this.levelOfEndElement == HierarchyLevel.PHASE ? this.path.toString() : this.path.toString() + "["
                + this.levelOfEndElement.nameCamelCase() + "]";
    }
    
    /**
     * Returns the path entry level indicator for the given hierarchy level.
     *
     * @param level
     *            hierarchy level
     * @return the path entry level indicator for the given hierarchy level
     */
    public static String getLevelIndicatorForHierarchyLevel(final HierarchyLevel level) {
        // Levels not listed here get no prefix.
        switch (level) {
            case PROCEDURE:
                return "PR:";
            case UNIT_PROCEDURE:
                return "UP:";
            case OPERATION:
                return "OP:";
            case PHASE:
                return "PH:";
            default:
                return "";
        }
    }
    
    /**
     * Creates a full path from the root to the given recipe element, ending on the element's level.
     *
     * @param recipeElement
     *            recipe element
     * @return path from root
     */
    public static PathToRecipeElement createPathFromRootToElement(final IRecipeElement recipeElement) {
        // The end level is taken from the element itself, so the path can end above PHASE.
        return new PathToRecipeElement(RecipeElementPath.createPathFromRootToElement(recipeElement),
                recipeElement.getLevel());
    }
    
    /**
     * Follows an absolute path from the given element. The path must not contain any entry for the
     * containerOfStartElement.
     *
     * @param containerOfStartElement
     *            the container that is the parent of the first element of the given path
     * @param pathAsList
     *            the path
     * @return the recipe element referred to by the path
     */
    public static IRecipeElement followAbsolutePath(IRecipeElementContainer containerOfStartElement,
            final List<String> pathAsList) {
        // An empty list returns null. Each element found becomes the container for the next name,
        // and a null container stops with null.
        IRecipeElement recipeElement = null;
        IRecipeElementContainer container = containerOfStartElement;
        for (int i = 0; i < pathAsList.size(); i++) {
            if (container == null) {
                /*
                 * abort resolution if we could not find an element with that name
                 */
                return null;
            } else {
                recipeElement = container.getChildElementByName(pathAsList.get(i));
                container = recipeElement;
            }
        }
        return recipeElement;
    }
    
    /**
     * Calculates the container of the start element of a path that is intended to be followed starting from a given
     * source container. Returns null if the sourceElementContainer is null.
     *
     * @param sourceElementContainer
     *            container of the source element or null
     * @param path
     *            path to be followed
     *
     * @return container of the start element of the given path that is to be followed starting from a given source
     *         container. Returns null if the sourceElementContainer is null.
     */
    public static IRecipeElementContainer calculateContainerOfStartElement(
            final IRecipeElementContainer sourceElementContainer, final PathToRecipeElement path) {
        if (sourceElementContainer == null) {
            return null;
        }
        // Works from any container, not just an element, because the parent is resolved by level
        // rather than by depth.
        return sourceElementContainer.getAncestorContainerWithStepsOnLevel(path.getLevelOfStartElement());
    }
    
    /**
     *
     * Expands the relativePath with levels a level above its start with the corresponding elements of the absolutePath.
     *
     * @param absolutePath
     *            path to extract elements from for expansion
     * @param relativePath
     *            path to be expanded
     * @return PathToRecipeElement with other reference path
     */
    public static PathToRecipeElement mergeToAbsolutePath(final PathToRecipeElement absolutePath,
            final PathToRecipeElement relativePath) {
        // Example: absolute PR:A/UP:B/OP:C/PH:D and relative OP:X/PH:Y give PR:A/UP:B/OP:X/PH:Y.
        // The absolute path must have an entry on every level above the relative start, or
        // getElementName throws.
        List<String> paths = new ArrayList<>();
        HierarchyLevel firstLevel = relativePath.getLevelOfStartElement();
        
        for (HierarchyLevel level = absolutePath.getLevelOfStartElement(); level.isAbove(firstLevel); level = level
                .getLevelBelow()) {
            paths.add(absolutePath.getElementName(level));
        }
        HierarchyLevel lastLevel = relativePath.getLevelOfEndElement();
        
        // The level != null check ends the loop after the lowest hierarchy level.
        for (HierarchyLevel level = firstLevel; level != null && level.isAboveOrEqual(lastLevel); level = level
                .getLevelBelow()) {
            paths.add(relativePath.getElementName(level));
        }
        return new PathToRecipeElement(paths, lastLevel);
    }
}
