package com.talvaria.mes.apps.recipeeditor.impl.hierarchy.persistence;

import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.IParameter;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.IPersistentMessage;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.IPersistentMessagesPool;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.IRecipeElement;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.check.fw.CheckMessageLevel;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.check.fw.CheckMessageReferenceKind;
import com.talvaria.mes.apps.recipeeditor.impl.hierarchy.PersistentMessage;
import com.talvaria.mes.commons.base.ifc.exceptions.MESRuntimeException;
import com.talvaria.mes.commons.base.ifc.utility.Pair;
import com.talvaria.mes.services.s88.ifc.ConstantMessageArgument;
import com.talvaria.mes.services.s88.ifc.HierarchyLevel;
import com.talvaria.mes.services.s88.ifc.ILocalizableMessageArgument;
import com.talvaria.mes.services.s88.ifc.LocalizableMessageArgument;
import com.talvaria.mes.services.s88.ifc.recipe.compact.CompactCheckMessageLevel;
import com.talvaria.mes.services.s88.ifc.recipe.compact.CompactCheckMessageReferenceKind;
import com.talvaria.mes.services.s88.ifc.recipe.compact.ICompactCheckMessage;
import com.talvaria.mes.services.s88.ifc.recipe.compact.ICompactCheckMessagesPool;
import com.talvaria.mes.services.s88.ifc.recipe.compact.ICompactMessageArgument;
import com.talvaria.mes.services.s88.ifc.recipe.compact.ICompactParameter;
import com.talvaria.mes.services.s88.ifc.recipe.compact.ICompactRecipeEntityTreeNode;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The static helper class which helps to convert persistent check messages
 * from compact representation to recipe and vice versa. Keeps agnostic with a concrete format of check message
 */
public class PersistentMessagesHelperForCompactRepresentation {

    /**
     * The class holds only static conversions, so it is never instantiated.
     */
    private PersistentMessagesHelperForCompactRepresentation() {
    }

    /**
     * Converts compact check messages to persistent messages of the recipe representation
     *
     * @param persistentMessagesPool the pool with persistent messages to fill
     * @param checkMessages          the compact check messages
     * @param rootElement            the recipe root element
     */
    public static void addPersistedCheckMessages(IPersistentMessagesPool persistentMessagesPool, List<ICompactCheckMessage> checkMessages, IRecipeElement rootElement) {
        // A recipe-level root is never matched itself: searches start from its first child, so a
        // recipe root with no children throws here. Any other level is used directly as the search
        // start.
        IRecipeElement parentRecipeElement = rootElement.getLevel().equals(HierarchyLevel.RECIPE) ? rootElement.getChildren().get(0) : rootElement;

        // The cache is shared by every message in this call, so messages pointing into the same
        // branch reuse earlier alignments. It is discarded when the call returns.
        Map<ICompactRecipeEntityTreeNode, IRecipeElement> compactEntityToRecipeElementMap = new HashMap<>();

        for (ICompactCheckMessage checkMessage : checkMessages) {
            ICompactRecipeEntityTreeNode primaryReference = checkMessage.getPrimaryReference();
            Collection<ICompactParameter> referencedParameters = checkMessage.getReferencedParameters();

            // in case primary reference is empty let's try to take it from parameters
            if (primaryReference == null && referencedParameters != null && !referencedParameters.isEmpty()) {
                // Without an explicit reference, the owner of the first referenced parameter
                // stands in for it. Which parameter comes first depends on the collection's
                // iteration order.
                primaryReference = referencedParameters.iterator().next().getParent();
            }

            IRecipeElement primaryReferenceRecipeElement;

            // A message with neither an entity nor a parameter reference is attached to the root's
            // parent, or to the root itself when it has none. This mirrors the opposite direction,
            // which stores a recipe-level reference as null.
            if (primaryReference == null) {
                primaryReferenceRecipeElement = rootElement.getParent() != null ? rootElement.getParent() : rootElement;
            } else {
                // The cache is filled during earlier searches, so a node already aligned needs no
                // walk. A failed search yields null, and the message is then built with a null
                // element.
                primaryReferenceRecipeElement = compactEntityToRecipeElementMap.containsKey(primaryReference)
                        ? compactEntityToRecipeElementMap.get(primaryReference)
                        : getRecipeElement(primaryReference, parentRecipeElement, compactEntityToRecipeElementMap);
            }

            IPersistentMessage persistentMessage = new PersistentMessage(checkMessage.getMessagePack(),
                    checkMessage.getMessageID(),
                    createMessageArguments(checkMessage.getMessageArguments()),
                    checkMessage.getType(),
                    getCheckMessageLevel(checkMessage.getLevel()),
                    getCheckMessageReferenceKind(checkMessage.getReferenceKind()),
                    primaryReferenceRecipeElement,
                    checkMessage.getReferencedAttributeName(),
                    referencedParameters == null || primaryReferenceRecipeElement == null ? null : getParameters(referencedParameters, primaryReferenceRecipeElement));
            persistentMessagesPool.addCheckMessage(persistentMessage);
        }
    }

    /**
     * Import localizable message arguments from the persisted message arguments
     *
     * @param compactMessageArguments compact persisted message arguments
     *
     * @return list of localizable message arguments
     */
    private static List<ILocalizableMessageArgument> createMessageArguments(List<ICompactMessageArgument> compactMessageArguments) {
        List<ILocalizableMessageArgument> messageArguments = new ArrayList<>();

        // Argument order is kept. A non-null constant value takes precedence, and only an argument
        // without one is turned into a message pack and ID reference.
        for (ICompactMessageArgument argument : compactMessageArguments) {
            if (argument.getConstantValue() != null) {
                messageArguments.add(new ConstantMessageArgument(argument.getConstantValue()));
            } else {
                messageArguments.add(new LocalizableMessageArgument(argument.getMessagePack(), argument.getMessageID()));
            }
        }

        return messageArguments;
    }

    /**
     * Converts compact check message level to the runtime representation
     *
     * @param level the check message level to be converted
     * @return the check message level enum item
     */
    private static CheckMessageLevel getCheckMessageLevel(CompactCheckMessageLevel level) {
        // Switching on a null level throws NullPointerException. The default branch rejects any
        // constant added to the compact enum later.
        switch (level) {
            case ERROR:
                return CheckMessageLevel.ERROR;
            case WARNING:
                return CheckMessageLevel.WARNING;
            case INFO:
                return CheckMessageLevel.INFO;
            default:
                throw new MESRuntimeException("Unsupported message level: " + level);
        }
    }

    /**
     * Converts compact check message reference kind to the runtime representation
     *
     * @param referenceKind the reference kind to be converted
     * @return the check message reference kind
     */
    private static CheckMessageReferenceKind getCheckMessageReferenceKind(CompactCheckMessageReferenceKind referenceKind) {
        // ENTITY maps to ELEMENT. Switching on null throws NullPointerException.
        switch (referenceKind) {
            case ENTITY:
                return CheckMessageReferenceKind.ELEMENT;
            case PARAMETER:
                return CheckMessageReferenceKind.PARAMETER;
            default:
                throw new MESRuntimeException("Unsupported persisted message reference type: " + referenceKind);
        }
    }

    /**
     * Searches for the recipe element aligned with the compact reference in the recipe element tree
     *
     * @param primaryCompactReference the compact entity reference to be mapped
     * @param rootRecipeElement       the recipe root in which the tree nodes are to be searched
     * @param compactEntityToRecipeElementMap map that maps ICompactRecipeEntityTreeNode to IRecipeElement entities. The map is needed to avoid duplicated searching for the same objects.
     *
     * @return the aligned recipe element, or null if none is found
     */
    private static IRecipeElement getRecipeElement(ICompactRecipeEntityTreeNode primaryCompactReference, IRecipeElement rootRecipeElement,
                                                   Map<ICompactRecipeEntityTreeNode, IRecipeElement> compactEntityToRecipeElementMap) {
        // The walk up stops at the nearest cached ancestor, so repeated lookups in one branch only
        // descend the unaligned part.
        final Pair<IRecipeElement, List<ICompactRecipeEntityTreeNode>> parentRecipeElementPathToRootFromCompactEntity =
                getPathToRoot(primaryCompactReference, compactEntityToRecipeElementMap);
        final IRecipeElement parentRecipeElement =
                parentRecipeElementPathToRootFromCompactEntity.getFirst() != null
                        ? parentRecipeElementPathToRootFromCompactEntity.getFirst()
                        : rootRecipeElement;
        final List<ICompactRecipeEntityTreeNode> pathToRoot = parentRecipeElementPathToRootFromCompactEntity.getSecond();
        return getRecipeElement(pathToRoot, 0, parentRecipeElement, compactEntityToRecipeElementMap);
    }

    /**
     * Builds the path from the closest already aligned ancestor down to the compact entity
     *
     * @param compactEntity         the aligned compact entity whose path is searched
     * @param compactEntityToRecipeElementMap map that maps ICompactRecipeEntityTreeNode to IRecipeElement entities. The map is needed to avoid duplicated searching for the same objects.
     *
     * @return pair of the closest parent recipe element and the path to root path from compact entity.
     * There is possibility that the first element in the pair is null. But in this case the second element is guaranteed to be non empty
     */
    private static Pair<IRecipeElement, List<ICompactRecipeEntityTreeNode>> getPathToRoot(ICompactRecipeEntityTreeNode compactEntity,
                                                                                          Map<ICompactRecipeEntityTreeNode, IRecipeElement> compactEntityToRecipeElementMap) {
        List<ICompactRecipeEntityTreeNode> path = new ArrayList<>();
        ICompactRecipeEntityTreeNode compactEntityPathNode = compactEntity;
        //Step 1. We start from the nearest reference to the parameter or msg owner. This entity should be reachable in the recipe tree.
        //If not then its ancestor should be reachable in this case we will find its ancestor.
        do {
            // Inserting at index 0 keeps the path ordered parent first. For example, with HOTA1
            // under HOTA under C, and C already mapped, the path ends as [C, HOTA, HOTA1], so the
            // descent walks from the top down.
            path.add(0, compactEntityPathNode); //parent will be processed earlier than child
            compactEntityPathNode = compactEntityPathNode.getParent();
        } while (compactEntityPathNode != null && !compactEntityToRecipeElementMap.containsKey(compactEntityPathNode));

        // When the loop stopped at an already aligned ancestor, it is prepended so that index 0
        // corresponds to the element the search resumes from. When the loop ran off the top
        // instead, the node is null, nothing is added, and index 0 is the topmost compact node.
        if (compactEntityToRecipeElementMap.containsKey(compactEntityPathNode)) {
            //save the last aligned compact entity
            path.add(0, compactEntityPathNode);
        }

        // The first value is null when no ancestor was aligned. The caller then falls back to the
        // given root, and index 0 of the path must match that root by level and name.
        return new Pair<>(compactEntityToRecipeElementMap.getOrDefault(compactEntityPathNode, null), path);
    }

    /**
     * Searches for the aligned recipe element in the start recipe element subtree
     *
     * @param pathToRoot               the path to root for search function like this A -> B -> C -> HOTA -> HOTA1. Consecutive steps make the path to be shorter by one element from its beginning.
     * @param currentNodeIndex         the index in path which corresponds to the recipe element
     * @param currentRecipeElement     the recipe element from recipe tree
     * @param compactEntityToRecipeElementMap map that collects the compact entities already aligned with recipe elements
     *
     * @return the element relevant to provided path
     */
    private static IRecipeElement getRecipeElement(List<ICompactRecipeEntityTreeNode> pathToRoot, int currentNodeIndex,
                                                   IRecipeElement currentRecipeElement, Map<ICompactRecipeEntityTreeNode, IRecipeElement> compactEntityToRecipeElementMap) {
        ICompactRecipeEntityTreeNode currentRecipeElementCandidate = pathToRoot.get(currentNodeIndex);//take the current recipe element

        final HierarchyLevel compactElementLevel = currentRecipeElementCandidate.getHierarchyLevel();
        final HierarchyLevel recipeElementSubtreeRootLevel = currentRecipeElement.getLevel();
        // A subtree root that is already deeper than the path entry means the two trees are out of
        // step. Descending further could never match, so this fails loudly instead.
        if (recipeElementSubtreeRootLevel.isBelow(compactElementLevel)) {
            throw new MESRuntimeException("Recipe structute element level is " + recipeElementSubtreeRootLevel
                    + " but the compact structure level is " + compactElementLevel);
        }

        // A node matches only when both level and name are equal. Otherwise null is returned, so
        // the caller goes on to the next sibling. Among same-named siblings at one level, the
        // first in child order wins.
        if (recipeElementSubtreeRootLevel.equals(compactElementLevel) && currentRecipeElementCandidate.getName().equals(currentRecipeElement.getName())) {
            // Only the first alignment found for a compact node is kept. The opposite direction
            // overwrites its entry instead.
            if (!compactEntityToRecipeElementMap.containsKey(currentRecipeElementCandidate)) {
                compactEntityToRecipeElementMap.put(currentRecipeElementCandidate, currentRecipeElement);
            }

            // The last path index is the referenced node itself, so this ends the descent.
            if (pathToRoot.size() - 1 == currentNodeIndex) {
                return currentRecipeElement;//the match is found
            }

            //recipe structure is still ahead
            for (IRecipeElement child : currentRecipeElement.getChildren()) {
                final IRecipeElement result = getRecipeElement(pathToRoot, currentNodeIndex + 1, child, compactEntityToRecipeElementMap);
                if (result != null) {
                    return result;
                }
            }
        }
        return null;
    }

    /**
     * Searches for the aligned compact parameters entities in the recipe element
     *
     * @param referencedCompactParameters the compact parameters entities to search for
     * @param parentRecipeElement         the recipe element with parameters in which the search is performed
     *
     * @return the list of recipe parameters corresponding to compact representation
     */
    private static Collection<IParameter> getParameters(Collection<ICompactParameter> referencedCompactParameters, IRecipeElement parentRecipeElement) {
        List<IParameter> result = new ArrayList<>();

        // A recipe parameter matches when its instance row is the first AT row of the compact
        // parameter. Every match of that type is collected, so one compact parameter can yield
        // several entries. A compact parameter with no AT rows throws NoSuchElementException.
        for (ICompactParameter compactParameter : referencedCompactParameters) {
            for (IParameter parameter : parentRecipeElement.getParameters(compactParameter.getType())) {
                if (compactParameter.getATRows().iterator().next().equals(parameter.getInstance().getATRow())) {
                    result.add(parameter);
                }
            }
        }

        return result;
    }

    /**
     * Converts persisted check messages from the runtime representation to the compact representation
     *
     * @param compactCheckMessagesPool the pool with compact check messages to fill
     * @param checkMessages            recipe check messages
     * @param compactRootEntity        the compact recipe root entity
     */
    public static void addCompactCheckMessages(ICompactCheckMessagesPool compactCheckMessagesPool, List<IPersistentMessage> checkMessages,
                                               ICompactRecipeEntityTreeNode compactRootEntity) {
        // The cache lives for this call only and is shared across all messages passed in.
        Map<IRecipeElement, ICompactRecipeEntityTreeNode> recipeElementToCompactEntityMap = new HashMap<>();

        for (IPersistentMessage checkMessage : checkMessages) {
            IRecipeElement primaryReference = checkMessage.getPrimaryReference();
            Collection<IParameter> referencedParameters = checkMessage.getReferencedParameters();

            // in case primary reference is empty let's try to take it from parameters
            if (primaryReference == null && referencedParameters != null && !referencedParameters.isEmpty()) {
                primaryReference = referencedParameters.iterator().next().getParent();
            }

            // Unlike the opposite direction, a message that cannot be located after the parameter
            // fallback is rejected, not attached to the root.
            if (primaryReference == null) {
                throw new MESRuntimeException("Primary reference cannot be null, check message: " + checkMessage.getLocalizedMessage());
            }

            ICompactRecipeEntityTreeNode primaryCompactReference;

            // A recipe-level reference is stored as null. When read back, a null reference is
            // attached to the root's parent or to the root.
            if (primaryReference.getLevel() == HierarchyLevel.RECIPE) {
                primaryCompactReference = null;
            } else {
                primaryCompactReference = recipeElementToCompactEntityMap.containsKey(primaryReference)
                        ? recipeElementToCompactEntityMap.get(primaryReference)
                        : getCompactRecipeEntity(primaryReference, compactRootEntity, recipeElementToCompactEntityMap);
            }

            compactCheckMessagesPool.addCompactCheckMessage(checkMessage.getMessagePack(),
                    checkMessage.getMessageID(),
                    checkMessage.getMessageArguments(),
                    checkMessage.getType(),
                    getCompactMessageLevel(checkMessage.getLevel()),
                    getCompactCheckMessageReferenceKind(checkMessage.getReferenceKind()),
                    primaryCompactReference,
                    referencedParameters == null ? null : getCompactParameters(referencedParameters, primaryCompactReference),
                    checkMessage.getReferencedAttributeName());
        }
    }

    /**
     * Converts check message level from the runtime representation to compact
     *
     * @param level the check message level to be converted
     * @return the compact check message level
     */
    private static CompactCheckMessageLevel getCompactMessageLevel(CheckMessageLevel level) {
        // This is the inverse of the compact-to-recipe level mapping, so the two must be kept in
        // step.
        switch (level) {
            case ERROR:
                return CompactCheckMessageLevel.ERROR;
            case WARNING:
                return CompactCheckMessageLevel.WARNING;
            case INFO:
                return CompactCheckMessageLevel.INFO;
            default:
                throw new MESRuntimeException("Unsupported message level: " + level);
        }
    }

    /**
     * Converts check message reference kind from the runtime representation to compact
     *
     * @param referenceKind the reference kind to be converted
     * @return the compact check message reference kind
     */
    private static CompactCheckMessageReferenceKind getCompactCheckMessageReferenceKind(CheckMessageReferenceKind referenceKind) {
        // ELEMENT maps back to ENTITY, as the inverse of the compact-to-recipe mapping.
        switch (referenceKind) {
            case ELEMENT:
                return CompactCheckMessageReferenceKind.ENTITY;
            case PARAMETER:
                return CompactCheckMessageReferenceKind.PARAMETER;
            default:
                throw new MESRuntimeException("Unsupported persisted message reference type: " + referenceKind);
        }
    }

    /**
     * Searches for the compact entity aligned with the recipe element in the compact entity tree
     *
     * @param primaryReference the recipe element reference to be mapped
     * @param compactRecipeElement  the compact entity root node in which the tree elements are to be searched
     * @param recipeElementToCompactEntityMap map that maps IRecipeElement to ICompactRecipeEntityTreeNode entities. The map is needed to avoid duplicated searching for the same objects.
     *
     * @return the aligned compact entity, or null if none is found
     */
    private static ICompactRecipeEntityTreeNode getCompactRecipeEntity(IRecipeElement primaryReference, ICompactRecipeEntityTreeNode compactRecipeElement,
                                                                       Map<IRecipeElement, ICompactRecipeEntityTreeNode> recipeElementToCompactEntityMap) {
        // As in the opposite direction, the search resumes at the closest aligned compact
        // ancestor, or else at the compact root.
        final Pair<ICompactRecipeEntityTreeNode, List<IRecipeElement>> parentCompactRecipeElementPathToRootFromRecipeElement =
                getPathToRoot(primaryReference, recipeElementToCompactEntityMap);

        final ICompactRecipeEntityTreeNode parentCompactRecipeEntity =
                parentCompactRecipeElementPathToRootFromRecipeElement.getFirst() != null
                        ? parentCompactRecipeElementPathToRootFromRecipeElement.getFirst()
                        : compactRecipeElement;

        final List<IRecipeElement> pathToRoot = parentCompactRecipeElementPathToRootFromRecipeElement.getSecond();
        return getCompactRecipeEntity(pathToRoot, 0, parentCompactRecipeEntity, recipeElementToCompactEntityMap);
    }

    /**
     * Builds the path from the closest already aligned ancestor below the recipe level down to the recipe element
     *
     * @param parameterAssociatedRecipeElement          the recipe element whose path is searched
     * @param recipeElementToCompactEntityMap map that maps IRecipeElement to ICompactRecipeEntityTreeNode entities. The map is needed to avoid duplicated searching for the same objects.
     *
     * @return pair of the closest parent compact entity and the path to root from the recipe element.
     * There is possibility that the first element in the pair is null. But in this case the second element is guaranteed to be non empty
     */
    private static Pair<ICompactRecipeEntityTreeNode, List<IRecipeElement>> getPathToRoot(IRecipeElement parameterAssociatedRecipeElement,
                                                                                          Map<IRecipeElement, ICompactRecipeEntityTreeNode> recipeElementToCompactEntityMap) {
        List<IRecipeElement> path = new ArrayList<>();
        IRecipeElement pathElement = parameterAssociatedRecipeElement;
        //Step 1. We start from the nearest reference to the parameter. This entity should be reachable in the recipe tree.
        //If not then its ancestor should be reachable in this case we will find its ancestor.
        do {
            path.add(0, pathElement); //parent will be processed earlier than child
            pathElement = pathElement.getParent();
        } while (pathElement != null
                && pathElement.getLevel().isBelow(HierarchyLevel.RECIPE)
                && !recipeElementToCompactEntityMap.containsKey(pathElement));

        // As in the compact-to-recipe direction, the aligned ancestor is prepended so that index 0
        // matches the compact node the search restarts from.
        if (recipeElementToCompactEntityMap.containsKey(pathElement)) {
            //save the last aligned recipe element
            path.add(0, pathElement);
        }

        return new Pair<>(recipeElementToCompactEntityMap.getOrDefault(pathElement, null), path);
    }

    /**
     * Searches for the aligned compact recipe element in the start compact recipe entity subtree
     *
     * @param pathToRoot             the path to root for search function like this A -> B -> C -> HOTA -> HOTA1. Consecutive steps make the path to be shorter by one element from its beginning.
     * @param currentNodeIndex       the index in path which corresponds to the compact recipe element
     * @param currentCompactElement  the compact recipe element from compact recipe tree
     * @param recipeElementToCompactEntityMap map that collects the recipe elements already aligned with compact entities
     *
     * @return the element relevant to provided path
     */
    private static ICompactRecipeEntityTreeNode getCompactRecipeEntity(List<IRecipeElement> pathToRoot, int currentNodeIndex,
                                                                       ICompactRecipeEntityTreeNode currentCompactElement,
                                                                       Map<IRecipeElement, ICompactRecipeEntityTreeNode> recipeElementToCompactEntityMap) {
        IRecipeElement currentRecipeElementCandidate = pathToRoot.get(currentNodeIndex);//take the current recipe element

        final HierarchyLevel recipeElementLevel = currentRecipeElementCandidate.getLevel();
        final HierarchyLevel compactElementLevel = currentCompactElement.getHierarchyLevel();
        if (compactElementLevel.isBelow(recipeElementLevel)) {
            throw new MESRuntimeException("Recipe structute element level is " + recipeElementLevel
                    + " but the compact structure level is " + compactElementLevel);
        }

        if (compactElementLevel.equals(recipeElementLevel) && currentRecipeElementCandidate.getName().equals(currentCompactElement.getName())) {
            recipeElementToCompactEntityMap.put(currentRecipeElementCandidate, currentCompactElement);

            if (pathToRoot.size() - 1 == currentNodeIndex) {
                return currentCompactElement;//the match is found
            }

            //compact structure is still ahead
            for (ICompactRecipeEntityTreeNode child : currentCompactElement.getChildren()) {
                final ICompactRecipeEntityTreeNode result = getCompactRecipeEntity(pathToRoot, currentNodeIndex + 1, child, recipeElementToCompactEntityMap);
                if (result != null) {
                    return result;
                }
            }
        }
        return null;
    }

    /**
     * Searches for the aligned compact parameters entities in the compact recipe element tree
     *
     * @param referencedParameters     the parameters entities to search for
     * @param parentRecipeElementNode  the compact tree node with parameters in which the search is performed
     *
     * @return the list of compact recipe parameters entities corresponding to the provided parameters
     */
    private static List<ICompactParameter> getCompactParameters(Collection<IParameter> referencedParameters, ICompactRecipeEntityTreeNode parentRecipeElementNode) {
        List<ICompactParameter> result = new ArrayList<>();

        for (IParameter parameter : referencedParameters) {
            for (ICompactParameter compactParameter : parentRecipeElementNode.getParameters(parameter.getType())) {
                // Only the first AT row of each compact parameter is compared. All matches are
                // added, and an empty AT row collection throws NoSuchElementException.
                if (compactParameter.getATRows().iterator().next().equals(parameter.getInstance().getATRow())) {
                    result.add(compactParameter);
                }
            }
        }

        return result;
    }

}
