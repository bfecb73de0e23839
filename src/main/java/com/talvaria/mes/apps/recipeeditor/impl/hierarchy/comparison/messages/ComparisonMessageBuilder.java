/*
 * Collects the parts of one recipe comparison message through chained setters, checks that the
 * master, base and master-parent references fit the difference mode, and creates a
 * ComparisonMessage from them. Each setter stores its value and returns the same builder, so most
 * calls can come in any order. There are two exceptions. componentReferenceDependingOnAction reads
 * the difference mode, so differenceMode must be set first. propertyDifference overwrites the
 * values and clears any word-wrapped values set earlier. build runs validate first, and the
 * builder keeps its state afterwards.
 */
package com.talvaria.mes.apps.recipeeditor.impl.hierarchy.comparison.messages;

import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.comparison.IPropertyDifference;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.comparison.IRecipeStructureComparisonResultsCollector;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.comparison.messages.ComparisonDifferenceMode;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.comparison.messages.ComparisonDifferenceType;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.comparison.messages.ComparisonDifferenceTypeGroup;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.comparison.messages.IComparisonMessage;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.comparison.messages.IComparisonMessageReference;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.messages.RDMessageReferenceKind;
import com.talvaria.mes.commons.base.ifc.exceptions.MESRuntimeException;

public class ComparisonMessageBuilder {

    /**
     * Side whose values count as master. BASE is whatever opposite() returns for it, so property
     * differences are read from both sides of the same pair.
     */
    private static final IRecipeStructureComparisonResultsCollector.Side MASTER = ComparisonMessage.MASTER;
    private static final IRecipeStructureComparisonResultsCollector.Side BASE = MASTER.opposite();

    private ComparisonDifferenceType differenceType;
    private ComparisonDifferenceMode differenceMode;
    private String identifier;
    private String subIdentifier;

    private String localizedPredecessorNames;
    private String localizedSuccessorNames;
    private String localizedPredecessorNamesWordWrapped;
    private String localizedSuccessorNamesWordWrapped;

    private String localizedAttributeName;
    private String localizedMasterValue;
    private String localizedBaseValue;

    private String localizedMasterValueWordWrapped;
    private String localizedBaseValueWordWrapped;

    /**
     * masterReference points into the master structure and baseReference into the base. Which of
     * them must be set depends on the difference mode (see validate).
     */
    private IComparisonMessageReference masterReference;
    private IComparisonMessageReference baseReference;
    /**
     * Lets a message without a master reference pass the first check in validate. Only REMOVED
     * messages gain from this, because ADDED and CHANGED also require masterReference.
     */
    private IComparisonMessageReference masterParentReference;


    public ComparisonMessageBuilder differenceType(ComparisonDifferenceType diffType) {
        this.differenceType = diffType;
        return this;
    }

    public ComparisonMessageBuilder differenceMode(ComparisonDifferenceMode diffMode) {
        this.differenceMode = diffMode;
        return this;
    }

    public ComparisonMessageBuilder identifier(String theIdentifier) {
        this.identifier = theIdentifier;
        return this;
    }

    public ComparisonMessageBuilder subIdentifier(String theSubIdentifier) {
        this.subIdentifier = theSubIdentifier;
        return this;
    }

    public ComparisonMessageBuilder masterReference(IComparisonMessageReference reference) {
        this.masterReference = reference;
        return this;
    }

    public ComparisonMessageBuilder baseReference(IComparisonMessageReference reference) {
        this.baseReference = reference;
        return this;
    }

    /**
     * ADDED puts the reference on the master side and clears the base side. REMOVED does the
     * opposite. It throws when no mode is set yet and for any other mode, including CHANGED, which
     * needs both references set separately.
     */
    public ComparisonMessageBuilder componentReferenceDependingOnAction(IComparisonMessageReference reference) {
        if (this.differenceMode == null) {
            throw new MESRuntimeException("action must be set");
        }
        switch (this.differenceMode) {
        case ADDED:
            return this.masterReference(reference).baseReference(null);
        case REMOVED:
            return this.masterReference(null).baseReference(reference);
        default:
            throw new MESRuntimeException("only for added or removed, change needs two references");
        }
    }

    public ComparisonMessageBuilder masterParentReference(IComparisonMessageReference reference) {
        this.masterParentReference = reference;
        return this;
    }

    public ComparisonMessageBuilder masterValue(String theLocalizedMasterValue) {
        this.localizedMasterValue = theLocalizedMasterValue;
        return this;
    }

    public ComparisonMessageBuilder baseValue(String theLocalizedBaseValue) {
        this.localizedBaseValue = theLocalizedBaseValue;
        return this;
    }

    public ComparisonMessageBuilder masterValueWordWrapped(String theLocalizedMasterValue) {
        this.localizedMasterValueWordWrapped = theLocalizedMasterValue;
        return this;
    }

    public ComparisonMessageBuilder baseValueWordWrapped(String theLocalizedBaseValue) {
        this.localizedBaseValueWordWrapped = theLocalizedBaseValue;
        return this;
    }

    /**
     * Takes the attribute name from the master side and the values from both sides. It resets the
     * word-wrapped values to null, so call masterValueWordWrapped or baseValueWordWrapped after
     * this method, or they are lost.
     */
    public ComparisonMessageBuilder propertyDifference(IPropertyDifference propertyDifference) {
        this.localizedAttributeName = propertyDifference.getLocalizedPropertyName(MASTER);
        this.localizedMasterValue = propertyDifference.getLocalizedValue(MASTER);
        this.localizedBaseValue = propertyDifference.getLocalizedValue(BASE);

        this.localizedMasterValueWordWrapped = null;
        this.localizedBaseValueWordWrapped = null;

        return this;
    }

    public ComparisonMessageBuilder predecessors(String theLocalizedPredecessors) {
        this.localizedPredecessorNames = theLocalizedPredecessors;
        return this;
    }

    public ComparisonMessageBuilder successors(String theLocalizedSuccessors) {
        this.localizedSuccessorNames = theLocalizedSuccessors;
        return this;
    }

    public ComparisonMessageBuilder predecessorsWordWrapped(String theLocalizedPredecessors) {
        this.localizedPredecessorNamesWordWrapped = theLocalizedPredecessors;
        return this;
    }

    public ComparisonMessageBuilder successorsWordWrapped(String theLocalizedSuccessors) {
        this.localizedSuccessorNamesWordWrapped = theLocalizedSuccessors;
        return this;
    }

    /**
     * Returns false for any combination of references that does not fit the mode; only an
     * unexpected mode throws.
     */
    public boolean validate() {
        // Example: a REMOVED message with no master reference but with a base reference and a
        // master parent passes here because of the parent, then passes the REMOVED case. Without
        // the master parent it fails here.
        if (masterReference == null && masterParentReference == null) {
            return false;
        }

        switch (this.differenceMode) {
        case ADDED:
            if (masterReference == null) {
                return false;
            }
            if (baseReference != null) {
                return false;
            }
            break;
        case REMOVED:
            if (masterReference != null) {
                return false;
            }
            if (baseReference == null) {
                return false;
            }
            break;
        case CHANGED:
            if (masterReference == null || baseReference == null) {
                return false;
            }
            break;
        default:
            throw new MESRuntimeException("Unexpected difference mode");
        }

        // Vertex-group messages must point at a vertex. The side that holds the single reference
        // (master for ADDED, base for REMOVED) must have kind VERTEX. CHANGED messages, and
        // references without a kind, skip this check.
        if (this.differenceType.getGroup() == ComparisonDifferenceTypeGroup.VERTEX) {
            RDMessageReferenceKind referenceKind;
            switch (this.differenceMode) {
            case ADDED:
                referenceKind = this.masterReference.getReferenceKind();
                break;
            case REMOVED:
                referenceKind = this.baseReference.getReferenceKind();
                break;
            default:
                referenceKind = null;
                break;
            }
            if (referenceKind != null && referenceKind != RDMessageReferenceKind.VERTEX) {
                return false;
            }
        }

        return true;
    }

    /**
     * Throws IllegalStateException rather than return a message that breaks the rules in validate.
     * Callers can call validate first to avoid the exception.
     */
    public IComparisonMessage build() {
        if (!validate()) {
            throw new IllegalStateException("current reference not valid");
        }

        return new ComparisonMessage(this.differenceType, this.differenceMode, this.identifier, this.subIdentifier, this.masterReference,
                this.baseReference, this.masterParentReference, this.localizedAttributeName, this.localizedMasterValue,
                this.localizedBaseValue, this.localizedMasterValueWordWrapped, this.localizedBaseValueWordWrapped, this.localizedPredecessorNames,
                this.localizedSuccessorNames, this.localizedPredecessorNamesWordWrapped, this.localizedSuccessorNamesWordWrapped);
    }

}
