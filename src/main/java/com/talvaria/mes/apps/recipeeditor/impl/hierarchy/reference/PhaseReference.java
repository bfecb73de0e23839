/*
 * Models a reference from a source to another recipe element as a whole, not to one of its
 * outputs. The path is given relative to an ancestor container of the source. The constructor
 * computes that start container once through PathToRecipeElement from the source's parent element.
 * getTargetElement follows the path from it on each call, so the target is null when the start
 * container is null or a name no longer resolves. The two isRecipeElementOnPath overloads decide
 * whether an existing element, or a name inside a container, lies on the path. Equality and
 * hashing depend only on the source and the path.
 */
package com.talvaria.mes.apps.recipeeditor.impl.hierarchy.reference;

import com.talvaria.mes.apps.recipeeditor.ifc.expression.context.PathToRecipeElement;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.IRecipeElement;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.IRecipeElementContainer;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.reference.IRecipeStructureReference;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.reference.IRecipeStructureReferenceSource;
import com.talvaria.mes.apps.recipeeditor.impl.hierarchy.helper.RecipeElementComparator;
import com.talvaria.mes.commons.base.ifc.utility.ObjectUtilsEx;
import com.talvaria.mes.services.s88.ifc.HierarchyLevel;

public class PhaseReference implements IRecipeStructureReference {
    private final IRecipeStructureReferenceSource source;
    /**
     * Fixed at construction. If it is null, the target is null, the reference is dangling, and
     * every path test returns false.
     */
    private final IRecipeElementContainer containerOfStartElementOfPath;
    private final PathToRecipeElement path;

    public PhaseReference(IRecipeStructureReferenceSource sourceOfReference, PathToRecipeElement pathToElement) {
        // Reads the field set on the line above, so the assignment order matters.
        this.source = sourceOfReference;
        this.containerOfStartElementOfPath = PathToRecipeElement.calculateContainerOfStartElement(source.getParentElement(), pathToElement);
        this.path = pathToElement;
    }

    @Override
    public IRecipeStructureReferenceSource.SourceKind getSourceKind() {
        return source.getKind();
    }

    @Override
    public IRecipeStructureReferenceSource getSource() {
        return source;
    }

    @Override
    public IRecipeElement getSourceElement() {
        return source.getParentElement();
    }

    @Override
    public PathToRecipeElement getRelativePath() {
        return path;
    }

    @Override
    public IRecipeElement getTargetElement() {
        if (containerOfStartElementOfPath == null) {
            return null;
        }
        // The relative path is followed like an absolute one, starting at the resolved start
        // container instead of the root.
        return path.followAsAbsolutePath(containerOfStartElementOfPath);
    }

    @Override
    public boolean isDangling() {
        // Also true when the start container could not be resolved.
        return getTargetElement() == null;
    }

    @Override
    public boolean isSourceOutsideOf(IRecipeElement recipeElement) {
        return !recipeElement.isAncestorOf(getSourceElement());
    }

    @Override
    public boolean isRecipeElementOnPath(IRecipeElement recipeElement) {
        if (containerOfStartElementOfPath == null) {
            return false;
        }
        // An element deeper than the path's end element cannot be on the path.
        if (recipeElement.getLevel().isBelow(path.getLevelOfEndElement())) {
            return false;
        }
        HierarchyLevel levelOfContainedElements = containerOfStartElementOfPath.getLevelOfContainedElements();
        HierarchyLevel level = recipeElement.getLevel();
        IRecipeElementContainer container = recipeElement;
        // if the element which is tested has a higher level of detail (is deeper in the virtual hierarchy tree),
        // then each element on the way up has to be checked if it is in the path
        while (level.isBelowOrEqual(levelOfContainedElements)) {
            // Each pass checks one level, from the tested element upward, and stops once the level
            // is above the start container's level. Example: an element one level below that level
            // gets two name checks, one for itself and one for its parent. An element above it
            // gets none and must be the start container itself.
            if (!container.getName().equals(path.getElementName(level))) {
                return false;
            }
            level = level.getLevelAbove();
            container = container.getContainer();
        }
        // Identity test: after the walk, the container reached must be the very start container.
        return ObjectUtilsEx.isSame(container, containerOfStartElementOfPath);
    }

    @Override
    public boolean isRecipeElementOnPath(IRecipeElementContainer containerOfElement, String elementName) {
        if (containerOfStartElementOfPath == null) {
            return false;
        }
        // Works on a name rather than an element, so it can test an element that does not exist
        // yet in the container.
        HierarchyLevel levelOfContainedElements = containerOfElement.getLevelOfContainedElements();
        // if element is out of reference range, then return false
        if (levelOfContainedElements.isAbove(path.getLevelOfStartElement()) || levelOfContainedElements.isBelow(path.getLevelOfEndElement())) {
            return false;
        }
        // Name at the contained level must match exactly.
        if (!path.getElementName(levelOfContainedElements).equals(elementName)) {
            return false;
        }
        // check if container can be changed to a reference
        levelOfContainedElements = containerOfElement.getLevelOfContainedElements();
        HierarchyLevel levelOfStartElement = path.getLevelOfStartElement();
        if (containerOfElement.getGraphViewType() == IRecipeElementContainer.GraphViewType.TOP_COMPONENT_VIEW
                && levelOfStartElement.isAbove(levelOfContainedElements)) {
            // when a reference points to a container outside the phase
            return false;
        }
        // if the element in which the steps are contained is "below" the container of the start element,
        // then each element on the way up has to be checked if it is on the path
        HierarchyLevel levelOfStartContainer = containerOfStartElementOfPath.getLevelOfContainedElements();
        IRecipeElementContainer container = containerOfElement;
        // Begins one level above the named element, whose name has already been matched.
        HierarchyLevel levelAbove = levelOfContainedElements.getLevelAbove();
        while (levelAbove.isBelowOrEqual(levelOfStartContainer)) {
            if (!container.getName().equals(path.getElementName(levelAbove))) {
                return false;
            }
            levelAbove = levelAbove.getLevelAbove();
            container = container.getContainer();
        }
        // Like the other overload, the walk must end on the start container itself.
        return ObjectUtilsEx.isSame(container, containerOfStartElementOfPath);
    }

    @Override
    public boolean hasPeakAt(IRecipeElement recipeElement) {
        // A reference from outside recipeElement never peaks there.
        if (!getSourceElement().isDescendantOf(recipeElement)) {
            return false;
        }
        IRecipeElement targetElement = getTargetElement();
        if (targetElement == null) {
            return false;
        }
        // True only when recipeElement is by identity the lowest common ancestor of the source and
        // target elements.
        return ObjectUtilsEx.isSame(RecipeElementComparator.getLowestCommonAncestor(getSourceElement(), targetElement), recipeElement);
    }

    @Override
    public int hashCode() {
        final int prime = 31;
        int result = 1;
        // Example: with source hash 2 and path hash 5 the result is 31 * 33 + 5 = 1028. The cached
        // container is left out, like in equals.
        result = prime * result + source.hashCode();
        result = prime * result + path.hashCode();
        return result;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null) {
            return false;
        }
        // Requires the exact same class, so subclasses never compare equal.
        if (getClass() != obj.getClass()) {
            return false;
        }
        PhaseReference other = (PhaseReference) obj;
        if (!ObjectUtilsEx.areEqual(source, other.source)) {
            return false;
        }
        if (!ObjectUtilsEx.areEqual(path, other.path)) {
            return false;
        }
        return true;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("Ref: ");
        sb.append(source);
        sb.append(" -> ");
        sb.append(path);
        return sb.toString();
    }
}
