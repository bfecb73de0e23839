/*
 * Describes what a recipe-definition message points to: a primary non-branching point in the
 * recipe structure, a reference kind, and optional SFC elements, attribute name, parameter type,
 * parameters, parameter children and MFC elements. The constructor keeps the given collections
 * themselves, computes the hash once and then validates the combination, throwing
 * IllegalArgumentException on a bad one. Equality and hashing ignore the order inside each
 * collection, so two references built from the same elements listed in different orders are equal
 * and hash alike.
 */
package com.talvaria.mes.apps.recipeeditor.impl.hierarchy.messages;

import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.IParameter;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.IParameterChild;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.IRecipeElement;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.check.fw.StepInRecipeStructure;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.messages.IRDMessageReference;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.messages.ISFCNonBranchingPointInRecipeStructure;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.messages.RDMessageReferenceKind;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.mfc.IMFCElement;
import com.talvaria.mes.clientfw.grapheditor.ifc.graphalg.sfc.SFCGraphUtil;
import com.talvaria.mes.clientfw.grapheditor.ifc.model.sfc.ISFCElement;
import com.talvaria.mes.commons.base.ifc.utility.CollectionUtility;
import com.talvaria.mes.commons.base.ifc.utility.ObjectUtilsEx;
import com.talvaria.mes.services.s88.ifc.recipe.ParameterType;

import java.util.Collection;
import java.util.Objects;

/**
 * @param <VertexType> the concrete vertex type of the primary referenced element      
 */
public class RDMessageReference<VertexType extends ISFCNonBranchingPointInRecipeStructure> implements IRDMessageReference<VertexType> {
    private final VertexType primaryReference;
    private final RDMessageReferenceKind referenceKind;
    private final Collection<ISFCElement> referencedSFCElements;
    private final String referencedAttributeName;
    
    private final ParameterType parameterType;
    private final Collection<IParameter> referencedParameters;
    private final Collection<IParameterChild> referencedParameterChildren;

    private final Collection<IMFCElement> referencedMFCElements;
    
    /**
     * Computed once in the constructor from all fields, so none of the passed collections may
     * change after construction or the cached value stops matching equals.
     */
    private final int hashCode;
    
    public RDMessageReference(RDMessageReferenceKind refKind, VertexType refNonBranchingPointInStructure, Collection<? extends ISFCElement> refSFCElements,
            String refAttributeName, ParameterType paramType, Collection<? extends IParameter> refParameters, Collection<? extends IParameterChild> refParameterChildren,
            Collection<? extends IMFCElement> refMFCNodes) {
        this.primaryReference = refNonBranchingPointInStructure;
        this.referenceKind = refKind;
        // The unchecked cast only narrows the wildcard type; the caller's collection object itself
        // is stored and later returned by the getter.
        this.referencedSFCElements = (Collection<ISFCElement>) refSFCElements;
        this.referencedAttributeName = refAttributeName;
        this.parameterType = paramType;
        this.referencedParameters = (Collection<IParameter>) refParameters;
        this.referencedParameterChildren = (Collection<IParameterChild>) refParameterChildren;
        this.referencedMFCElements = (Collection<IMFCElement>) refMFCNodes;
        
        // The hash is computed before validation, but a failed validation throws out of the
        // constructor, so no object with invalid fields is ever returned.
        this.hashCode = calculateHashCode();
        
        validateFields();
    }
    
    /**
     * Collections are iterated directly, so each must be non-null; an empty SFC collection passes,
     * while a null element in it is rejected. Parameter children and MFC elements are not checked
     * here.
     */
    private void validateFields() {
        if (this.referenceKind == null) {
            throw new IllegalArgumentException("referenceKind must not be null");
        }
        if (this.primaryReference == null) {
            throw new IllegalArgumentException("referenced non-branching point must not be null");
        }
        
        for (ISFCElement sfcElement : this.referencedSFCElements) {
            if (sfcElement == null) {
                throw new IllegalArgumentException("referenced SFC element must not be null");
            }
        }
        // Parameter checks run only when parameters are present, so a reference carrying just a
        // parameter type and no parameters is accepted with any primary reference.
        if (!this.referencedParameters.isEmpty()) {
            if (!(this.primaryReference instanceof StepInRecipeStructure)) {
                throw new IllegalArgumentException("parameter related messages need step as primary reference");
            }
            IRecipeElement refElement = ((StepInRecipeStructure)this.primaryReference).getRecipeElementOfStep();
            for (IParameter param : this.referencedParameters) {
                // Each parameter's parent must lie under the recipe element of the step; for
                // example, a parameter of an element outside that step's subtree is rejected.
                if (!refElement.isAncestorOf(param.getParent())) {
                    throw new IllegalArgumentException("parent of parameter " + param + " is no descendant of ref element");
                }
                // Compared with != by identity, so every parameter must carry exactly the stored
                // parameter type.
                if (param.getType() != this.parameterType) {
                    throw new IllegalArgumentException("parameter " + param + " has wrong type");
                }
            }
        }
    }
    
    @Override
    public final VertexType getPrimaryReference() {
        return this.primaryReference;
    }
    
    @Override
    public RDMessageReferenceKind getReferenceKind() {
        return this.referenceKind;
    }
    
    @Override
    public Collection<ISFCElement> getReferencedSFCElements() {
        return this.referencedSFCElements;
    }
    
    @Override
    public String getReferencedAttributeName() {
        return this.referencedAttributeName;
    }
    
    @Override
    public ParameterType getReferencedParameterType() {
    		return this.parameterType;
    }
    
    @Override
    public Collection<IParameter> getReferencedParameters() {
        return this.referencedParameters;
    }
    
    @Override
    public Collection<IParameterChild> getReferencedParameterChildren() {
        return this.referencedParameterChildren;
    }

    @Override
    public Collection<IMFCElement> getReferencedMFCElements() {
        return this.referencedMFCElements;
    }

    @Override
    public int hashCode() {
        return this.hashCode;
    }
    
    /**
     * Collections are hashed without order so that the hash stays consistent with equals, which
     * compares them without order.
     */
    private int calculateHashCode() {
        return Objects.hash(this.primaryReference, this.referenceKind, this.parameterType, CollectionUtility.hashWithoutOrder(this.referencedSFCElements),
                this.referencedAttributeName, CollectionUtility.hashWithoutOrder(this.referencedParameters), CollectionUtility.hashWithoutOrder(this.referencedParameterChildren),
                CollectionUtility.hashWithoutOrder(this.referencedMFCElements));
    }

    @SuppressWarnings("rawtypes")
    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Requires the exact same runtime class, so an instance of a subclass never equals a plain
        // RDMessageReference even with identical fields.
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }
        RDMessageReference other = (RDMessageReference) obj;
        // The kind is compared by identity, the other single values through
        // ObjectUtilsEx.areEqual, and every collection as an unordered group.
        return ObjectUtilsEx.areEqual(this.primaryReference, other.primaryReference) && this.referenceKind == other.referenceKind && ObjectUtilsEx.areEqual(this.parameterType, other.parameterType) && CollectionUtility.areEqualWithoutOrder(this.referencedSFCElements, other.referencedSFCElements) &&
                ObjectUtilsEx.areEqual(this.referencedAttributeName, other.referencedAttributeName) &&
                CollectionUtility.areEqualWithoutOrder(this.referencedParameters, other.referencedParameters) && CollectionUtility.areEqualWithoutOrder(this.referencedParameterChildren, other.referencedParameterChildren) &&
                CollectionUtility.areEqualWithoutOrder(this.referencedMFCElements, other.referencedMFCElements);
    }

    /**
     * Prints only the kind, the primary reference and, when present, the SFC elements; parameters,
     * attribute and MFC elements are left out of the text.
     */
    @Override
    public String toString() {
        StringBuilder result = new StringBuilder();
        result.append("{");
        result.append(this.referenceKind);
        result.append(", ref: ").append(this.primaryReference);
        if (!this.referencedSFCElements.isEmpty()) {
            result.append(", sfc: ").append(SFCGraphUtil.debugToString(this.referencedSFCElements));
        }
        result.append("}");
        return result.toString();
    }
}
