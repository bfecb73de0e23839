/*
 * Models one reference from a source, such as an expression holder, to an output of another recipe
 * element. The output is given as a path relative to an ancestor container of the source. The
 * constructor resolves that start container once from the source's parent element and the level
 * where the path starts. Target lookups then follow the path names from that container on every
 * call, so they return null as soon as a name along the path no longer matches. The two
 * path-membership checks walk upward level by level and compare container names with the path.
 * Equality and hashing use only the source and the path.
 */
package com.talvaria.mes.apps.recipeeditor.impl.hierarchy.reference;

import com.talvaria.mes.apps.recipeeditor.ifc.expression.context.PathToRecipeElement;
import com.talvaria.mes.apps.recipeeditor.ifc.expression.context.PathToRecipeElementOutput;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.IRecipeElement;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.IRecipeElementContainer;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.IRecipeElementOutput;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.reference.IOutputReference;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.reference.IRecipeStructureReferenceSource;
import com.talvaria.mes.apps.recipeeditor.impl.hierarchy.helper.RecipeElementComparator;
import com.talvaria.mes.commons.base.ifc.utility.ObjectUtilsEx;
import com.talvaria.mes.services.s88.ifc.HierarchyLevel;

public class OutputReference implements IOutputReference {
    /**
     * The object the reference was found in. Its parent element is the source element that this
     * class reports.
     */
    private final IRecipeStructureReferenceSource source;
    /**
     * Null when the source had no parent element at construction time. Every lookup below then
     * yields null or false. It is not recomputed if the source is later moved.
     */
    private final IRecipeElementContainer containerOfStartElementOfPath;
    private final PathToRecipeElementOutput path;

    public OutputReference(IRecipeStructureReferenceSource sourceOfReference, PathToRecipeElementOutput pathToOutput) {
        // Must be assigned before the next line, which reads this field rather than the parameter.
        this.source = sourceOfReference;
        this.containerOfStartElementOfPath = calculateContainerOfStartElement(source.getParentElement(), pathToOutput);
        this.path = pathToOutput;
    }

    private static IRecipeElementContainer calculateContainerOfStartElement(IRecipeElement sourceElement,
                                                                          PathToRecipeElementOutput path) {
        if (sourceElement == null) {
            return null;
        }
        // The path is interpreted relative to the ancestor container whose steps lie on the path's
        // start level.
        return sourceElement.getAncestorContainerWithStepsOnLevel(path.getLevelOfStartElement());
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
        // Only the element part held inside the output path; getRelativePathToOutput returns the
        // whole path.
        return path.getPathToRecipeElement();
    }

    @Override
    public PathToRecipeElementOutput getRelativePathToOutput() {
        return path;
    }

    @Override
    public IRecipeElement getTargetElement() {
        if (containerOfStartElementOfPath == null) {
            return null;
        }
        // Resolved afresh on each call, so a rename or move along the path shows at once.
        return path.followPathToRecipeElement(containerOfStartElementOfPath);
    }

    @Override
    public IRecipeElementOutput getTargetOutput() {
        if (containerOfStartElementOfPath == null) {
            return null;
        }
        return path.followPathToRecipeElementOutput(containerOfStartElementOfPath);
    }

    @Override
    public boolean isDangling() {
        // Also true when the start container is null, because getTargetOutput returns null in that
        // case.
        return getTargetOutput() == null;
    }

    @Override
    public boolean isSourceOutsideOf(IRecipeElement recipeElement) {
        // True unless the given element is an ancestor of the source element.
        return !recipeElement.isAncestorOf(getSourceElement());
    }

    @Override
    public boolean isRecipeElementOnPath(IRecipeElement recipeElement) {
        if (containerOfStartElementOfPath == null) {
            return false;
        }
        // An element deeper than the path's last element cannot lie on it.
        if (recipeElement.getLevel().isBelow(path.getLevelOfEndElement())) {
            return false;
        }
        // if the element which is tested has a higher level of detail each element on the way up
        // has to be checked if it is in the path
        HierarchyLevel levelOfContainedElements = containerOfStartElementOfPath.getLevelOfContainedElements();
        HierarchyLevel level = recipeElement.getLevel();
        IRecipeElementContainer container = recipeElement;
        // Example: the start container holds elements on level L and the tested element is two
        // levels below L. The loop compares the element's name, then its parent's name, then its
        // grandparent's name with the path names for those three levels. It then leaves with
        // container set to the next ancestor up. If the element is above L, the loop does not run,
        // and only the start container itself matches.
        while (level.isBelowOrEqual(levelOfContainedElements)) {
            if (!container.getName().equals(path.getElementName(level))) {
                return false;
            }
            level = level.getLevelAbove();
            container = container.getContainer();
        }
        // Compared by identity, so a container elsewhere in the tree with the same names does not
        // match.
        return ObjectUtilsEx.isSame(container, containerOfStartElementOfPath);
    }

    @Override
    public boolean isRecipeElementOnPath(IRecipeElementContainer containerOfElement, String elementName) {
        if (containerOfStartElementOfPath == null) {
            return false;
        }
        // Tests a name inside a container rather than an existing element. The level used is the
        // level of the elements that container holds.
        HierarchyLevel levelOfContainedElements = containerOfElement.getLevelOfContainedElements();
        // if element is out of range, then return false
        if (levelOfContainedElements.isAbove(path.getLevelOfStartElement()) || levelOfContainedElements.isBelow(path.getLevelOfEndElement())) {
            return false;
        }
        // The path's name for that level must equal elementName exactly; case matters for
        // String.equals.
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
        // The walk starts one level above the named element because that name was already checked.
        // It then compares containerOfElement and each of its ancestors up to the start
        // container's level.
        HierarchyLevel levelAbove = levelOfContainedElements.getLevelAbove();
        while (levelAbove.isBelowOrEqual(levelOfStartContainer)) {
            if (!container.getName().equals(path.getElementName(levelAbove))) {
                return false;
            }
            levelAbove = levelAbove.getLevelAbove();
            container = container.getContainer();
        }
        return ObjectUtilsEx.isSame(container, containerOfStartElementOfPath);
    }

    @Override
    public boolean hasPeakAt(IRecipeElement recipeElement) {
        // Only a reference whose source lies inside recipeElement can peak there.
        if (!getSourceElement().isDescendantOf(recipeElement)) {
            return false;
        }
        IRecipeElement targetElement = getTargetElement();
        if (targetElement == null) {
            return false;
        }
        // The peak is the lowest common ancestor of source and target, and it must be
        // recipeElement itself by identity.
        return ObjectUtilsEx.isSame(RecipeElementComparator.getLowestCommonAncestor(getSourceElement(), targetElement), recipeElement);
    }

    @Override
    public int hashCode() {
        // Example: a source hash of 2 and a path hash of 5 give 31 * (31 * 1 + 2) + 5 = 1028. This
        // matches equals, which also compares only source and path.
        final int prime = 31;
        int result = 1;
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
        // Exact class comparison, so an instance of a subclass never equals an OutputReference.
        if (getClass() != obj.getClass()) {
            return false;
        }
        OutputReference other = (OutputReference) obj;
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
