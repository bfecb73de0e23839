/*
 * Collects the parts of a message reference through chained calls and hands them to the abstract
 * createMessageReference, which each subclass implements to produce its concrete reference type.
 * The self type RefBuilderType lets every setter return the subclass builder, so chains keep
 * subclass methods available. All collections start as empty lists, and the parameter methods set
 * the kind to PARAMETER and fill in the parameter type and usually the primary reference from the
 * given parameters. The kind can be set only once, and build refuses to run until both the primary
 * reference and the kind are present.
 */
package com.talvaria.mes.apps.recipeeditor.impl.hierarchy.messages;

import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.IParameter;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.IParameterChild;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.IRecipeElement;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.check.AbstractRecipeStructureParameterCheck;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.messages.IRDMessageReference;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.messages.ISFCNonBranchingPointInRecipeStructure;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.messages.RDMessageReferenceKind;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.mfc.IMFCElement;
import com.talvaria.mes.clientfw.grapheditor.ifc.model.sfc.ISFCElement;
import com.talvaria.mes.commons.base.ifc.utility.CollectionUtility;
import com.talvaria.mes.services.s88.ifc.recipe.ParameterType;

import java.util.Collection;
import java.util.Collections;

/**
 * A builder for the recipe definition message reference objects
 * @param <VertexType> the concrete vertex type of the primary reference
 * @param <ReferenceType> the concrete reference type
 * @param <RefBuilderType> the concrete reference builder type
 */
public abstract class  RDMessageReferenceBuilder <VertexType extends ISFCNonBranchingPointInRecipeStructure, ReferenceType extends IRDMessageReference<VertexType>, RefBuilderType extends RDMessageReferenceBuilder<VertexType,
        ReferenceType,  RefBuilderType>   > {
    private VertexType primaryReference;
    private RDMessageReferenceKind referenceKind;
    /**
     * Defaults to an empty list so a build without any SFC call still passes a non-null
     * collection, which the reference's validation iterates.
     */
    private Collection<ISFCElement> referencedSFCElements = Collections.emptyList();
    private String referencedAttributeName;
    
    private ParameterType parameterType;
    private Collection<IParameter> referencedParameters = Collections.emptyList();
    private Collection<IParameterChild> referencedParameterChildren = Collections.emptyList();
    
    private Collection<IMFCElement> referencedMFCElements = Collections.emptyList();

    public RDMessageReferenceBuilder() {
    }

    public RDMessageReferenceBuilder(VertexType primaryRef) {
        this.primaryReference = primaryRef;
    }
    
    public RefBuilderType primaryReference(VertexType primaryRef) {
        this.primaryReference = primaryRef;
        // The unchecked cast is correct only when the subclass declares itself as its own
        // RefBuilderType.
        return (RefBuilderType)this;
    }
    
    /**
     * Lets subclasses turn a recipe element into their vertex type for the primary reference.
     */
    public abstract RefBuilderType primaryReference(IRecipeElement recipeElement);
    
    public RefBuilderType kind(RDMessageReferenceKind refKind) {
        // Setting the same kind again is allowed, for example PARAMETER twice, but any different
        // value, including null once a kind is set, throws IllegalStateException.
        if (this.referenceKind != null && this.referenceKind != refKind) {
            throw new IllegalStateException("Cannot redefine reference kind from " + this.referenceKind + " to " + refKind);
        }
        this.referenceKind = refKind;
        return (RefBuilderType)this;
    }
    
    public RefBuilderType referToSFCElements(Collection<? extends ISFCElement> sfcElements) {
        // The given collection is stored without copying and replaces any earlier SFC elements.
        this.referencedSFCElements = (Collection<ISFCElement>) sfcElements;
        return (RefBuilderType)this;
    }
    
    public RefBuilderType referToSFCElement(ISFCElement element) {
        // A null element yields a singleton holding null, which the reference's validation rejects
        // at build time.
        return referToSFCElements(Collections.singleton(element));
    }
    
    public RefBuilderType referToMFCElements(Collection<? extends IMFCElement> mfcElements) {
        this.referencedMFCElements = (Collection<IMFCElement>) mfcElements;
        return (RefBuilderType)this;
    }
    
    public RefBuilderType referToMFCElement(IMFCElement element) {
        return referToMFCElements(Collections.singleton(element));
    }
    public RefBuilderType referToAttribute(String attributeName) {
        this.referencedAttributeName = attributeName;
        return (RefBuilderType)this;
    }
    
    /**
     * Clears parameters and children, so the resulting reference names only a type; the reference
     * then skips its parameter and step checks.
     */
    public RefBuilderType referToParameterType(ParameterType paramType) {
    	kind(RDMessageReferenceKind.PARAMETER);
    	this.parameterType = paramType;
    	this.referencedParameters = Collections.emptyList();
    	this.referencedParameterChildren = Collections.emptyList();
    	return (RefBuilderType)this;
    }
    
    public RefBuilderType referToParameter(IParameter param) {
        kind(RDMessageReferenceKind.PARAMETER);
        // Takes the primary reference from the parameter's parent, setting it regardless of any
        // earlier primary reference.
        primaryReference(param.getParent());
        this.parameterType = param.getType();
        this.referencedParameters = Collections.singletonList(param);
        this.referencedParameterChildren = Collections.emptyList();
        return (RefBuilderType)this;
    }
 
    public RefBuilderType referToParameters(Collection<? extends IParameter> params) {
        kind(RDMessageReferenceKind.PARAMETER);
        // Unlike the single-parameter method, a primary reference set earlier is kept; only when
        // none exists is the lowest common ancestor of all parameters used.
        if (this.primaryReference == null) {
            primaryReference(AbstractRecipeStructureParameterCheck.getLowestCommonAncestor(params));
        }
        // The type comes from the first parameter only; the reference's validation later rejects
        // any parameter whose type differs from it.
        this.parameterType = CollectionUtility.getFirstElement(params).getType();
        this.referencedParameters = (Collection<IParameter>) params;
        this.referencedParameterChildren = Collections.emptyList();
        return (RefBuilderType)this;
    }
    
    public RefBuilderType referToParameterChild(IParameterChild param) {
        kind(RDMessageReferenceKind.PARAMETER);
        primaryReference(param.getParentElement());
        this.parameterType = param.getType();
        // The child's owning parameter is listed as well, so the reference names both the
        // parameter and the specific child.
        this.referencedParameters = Collections.singletonList(param.getParentParameter());
        this.referencedParameterChildren = Collections.singletonList(param);
        return (RefBuilderType)this;
    }
    
    /**
     * Checks only the two mandatory values; rules about parameters and SFC elements are enforced
     * when the reference is constructed.
     */
    public boolean validate() {
        return this.primaryReference != null && this.referenceKind != null;
    }

    /**
     * The builder keeps its state after building, so repeated calls pass the same values again and
     * can produce equal references.
     */
    public ReferenceType build() {
        if (!validate()) {
            throw new IllegalStateException("current reference not valid");
        }
        return createMessageReference(this.primaryReference, this.referenceKind, this.referencedSFCElements, this.referencedAttributeName, this.parameterType, this.referencedParameters, this.referencedParameterChildren, this.referencedMFCElements);
    }

    /**
     * RDMessageReference's constructor takes the kind before the primary reference, so an
     * implementation delegating to it must swap the first two arguments.
     */
    protected abstract ReferenceType createMessageReference(VertexType primaryRef, RDMessageReferenceKind refKind, Collection<? extends ISFCElement> sfcElements,
            String attributeName, ParameterType paramType, Collection<? extends IParameter> refParameters, Collection<? extends IParameterChild> refParameterChildren,
            Collection<? extends IMFCElement> mfcElements);
}
