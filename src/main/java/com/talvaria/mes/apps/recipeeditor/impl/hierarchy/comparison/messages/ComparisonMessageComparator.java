package com.talvaria.mes.apps.recipeeditor.impl.hierarchy.comparison.messages;

import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.check.fw.StepInRecipeStructure;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.comparison.messages.IComparisonMessage;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.messages.ISFCNonBranchingPointInRecipeStructure;
import com.talvaria.mes.apps.recipeeditor.impl.hierarchy.helper.RecipeElementComparator;
import com.talvaria.mes.commons.base.ifc.utility.ObjectUtilsEx;

import edu.umd.cs.findbugs.annotations.SuppressFBWarnings;

import java.util.Comparator;

import org.apache.commons.lang3.ObjectUtils;

/**
 * Stateless singleton comparator.
 */
@SuppressFBWarnings(value = "SE_COMPARATOR_SHOULD_BE_SERIALIZABLE", justification = "serializablity not supported")
public enum ComparisonMessageComparator implements Comparator<IComparisonMessage> {

    INSTANCE;

    /**
     * Messages are ordered by reference position first, then by type, mode, identifier,
     * sub-identifier, predecessor names, successor names, attribute, master value and base value.
     * The result is zero only when all of these are equal.
     */
    @Override
    public int compare(IComparisonMessage msg1, IComparisonMessage msg2) {
        int compareReferences = compareReferences(msg1, msg2);
        if (compareReferences != 0) {
            return compareReferences;
        }

        int compareDifferenceType = msg1.getDifferenceType().compareTo(msg2.getDifferenceType());
        if (compareDifferenceType != 0) {
            return compareDifferenceType;
        }

        int compareDifferenceMode = msg1.getDifferenceMode().compareTo(msg2.getDifferenceMode());
        if (compareDifferenceMode != 0) {
            return compareDifferenceMode;
        }

        // ObjectUtils.compare puts null before any non-null value.
        int compareIdentifier = ObjectUtils.compare(msg1.getIdentifier(), msg2.getIdentifier());
        if (compareIdentifier != 0) {
            return compareIdentifier;
        }

        int compareSubIdentifier = ObjectUtils.compare(msg1.getSubIdentifier(), msg2.getSubIdentifier());
        if (compareSubIdentifier != 0) {
            return compareSubIdentifier;
        }

        int comparePredecessorNames = ObjectUtils.compare(msg1.getLocalizedPredecessorNames(), msg2.getLocalizedPredecessorNames());
        if (comparePredecessorNames != 0) {
            return comparePredecessorNames;
        }

        int compareSuccessorNames = ObjectUtils.compare(msg1.getLocalizedSuccessorNames(), msg2.getLocalizedSuccessorNames());
        if (compareSuccessorNames != 0) {
            return compareSuccessorNames;
        }

        int compareAttribute = ObjectUtils.compare(msg1.getLocalizedAttribute(), msg2.getLocalizedAttribute());
        if (compareAttribute != 0) {
            return compareAttribute;
        }

        int compareMasterValue = ObjectUtils.compare(msg1.getLocalizedMasterValue(), msg2.getLocalizedMasterValue());
        if (compareMasterValue != 0) {
            return compareMasterValue;
        }

        int compareBaseValue = ObjectUtils.compare(msg1.getLocalizedBaseValue(), msg2.getLocalizedBaseValue());
        if (compareBaseValue != 0) {
            return compareBaseValue;
        }

        return compareBaseValue;
    }

    /**
     * A primary reference counts as master-side only when its structure model is the same object
     * as the message's master comparison partner. Master-side messages are ordered by vertex
     * position. Base-side messages are ordered by the step that holds them in the master.
     */
    private int compareReferences(IComparisonMessage msg1, IComparisonMessage msg2) {
        ISFCNonBranchingPointInRecipeStructure primaryReference1 = msg1.getPrimaryReference();
        ISFCNonBranchingPointInRecipeStructure primaryReference2 = msg2.getPrimaryReference();

        boolean primaryOfFirstInMaster = ObjectUtilsEx.isSame(primaryReference1.getRecipeStructureModel(), msg1.getMasterComparisonPartner());
        boolean primaryOfSecondInMaster = ObjectUtilsEx.isSame(primaryReference2.getRecipeStructureModel(), msg2.getMasterComparisonPartner());

        if (primaryOfFirstInMaster && primaryOfSecondInMaster) {
            // both primary reference in master => order using their position in the recipe master
            return compareVerticesFromSameStructure(primaryReference1, primaryReference2);
        } else if (!primaryOfFirstInMaster && !primaryOfSecondInMaster) {
            // both primary reference in base => order unique using the position of their master parents
            return compareMessagesWithPrimaryReferenceInBase(msg1, msg2);
        } else {
            // primary reference of ONE object in master and the primary reference of the other object is in the base
            if (primaryOfFirstInMaster) {
                return compareMessageFromMasterWithMessageFromBase(msg1, msg2);
            } else {
                // primaryOfSecondInMaster=true =>
                // the order shall be the same also if compare is called for (msg2, msg1)
                int compare = compareMessageFromMasterWithMessageFromBase(msg2, msg1);
                // Negated so that compare(a, b) == -compare(b, a), as Comparator requires. The
                // helper always takes the master-side message first.
                return -compare;
            }
        }
    }

    private int compareVerticesFromSameStructure(ISFCNonBranchingPointInRecipeStructure vertex1,
            ISFCNonBranchingPointInRecipeStructure vertex2) {
        return RecipeElementComparator.compareVerticesInRecipeStructure(vertex1, vertex2);
    }

    /**
     * Both messages are base-side. A message whose master parent is nested inside the other
     * message's parent sorts first. If the parents are not nested, the step position in the recipe
     * decides, then the vertex position.
     */
    private int compareMessagesWithPrimaryReferenceInBase(IComparisonMessage msg1, IComparisonMessage msg2) {
        StepInRecipeStructure parentOfPrimaryReferenceInMaster1 = msg1.getParentOfPrimaryReferenceInMaster();
        StepInRecipeStructure parentOfPrimaryReferenceInMaster2 = msg2.getParentOfPrimaryReferenceInMaster();

        if (parentOfPrimaryReferenceInMaster1.isAncestorOf(parentOfPrimaryReferenceInMaster2, true)) {
            // parent of msg2 is descendant of parent of msg1
            return 1;
        } else if (parentOfPrimaryReferenceInMaster2.isAncestorOf(parentOfPrimaryReferenceInMaster1, true)) {
            // parent of msg1 is descendant of parent of msg2
            return -1;
        }

        // not ancestor/descendant relationship, the most defining
        // criteria is the position of the step in the recipe master
        int compareStepsInRecipe = RecipeElementComparator.compareStepsInRecipe(parentOfPrimaryReferenceInMaster1,
                parentOfPrimaryReferenceInMaster2);
        if (compareStepsInRecipe != 0) {
            return compareStepsInRecipe;
        }

        // same step position => compare position of primary vertices
        return compareVerticesFromSameStructure(msg1.getPrimaryReference(), msg2.getPrimaryReference());
    }

    /**
     * A master message sorts before a base message when the base message's master parent contains
     * its primary reference. Otherwise the master vertex is compared with the position of that
     * parent step.
     */
    private int compareMessageFromMasterWithMessageFromBase(IComparisonMessage masterMessage, IComparisonMessage baseMessage) {
        ISFCNonBranchingPointInRecipeStructure primaryReference1 = masterMessage.getPrimaryReference();
        StepInRecipeStructure parentOfPrimaryReferenceInMaster2 = baseMessage.getParentOfPrimaryReferenceInMaster();

        if (parentOfPrimaryReferenceInMaster2.isAncestorOf(primaryReference1, false)) {
            // the master parent of the base message contains the primary reference of the master message
            return -1;
        }

        // compare position of the master primary vertex with the master parent of the base message
        return compareVerticesFromSameStructure(primaryReference1,
                (ISFCNonBranchingPointInRecipeStructure) parentOfPrimaryReferenceInMaster2);
    }
}
