/*
 * Wraps an IMESProcessParameterInstance as a recipe-editor process parameter. Identity, flags and
 * parameter class are read straight from the instance. Attribute input expressions are stored in
 * the instance as InputExpressionContainer objects, which are replaced by re-adding rather than
 * edited in place. The constructor registers the wrapper as a property-change listener on the
 * instance's associated process parameter data, and destruct detaches it. The nested
 * ProcessParameterWithReference reads a reference path from that data to resolve, extract and
 * rename a reference to another recipe element, relative to the parent element.
 */
package com.talvaria.mes.apps.recipeeditor.impl.hierarchy.parameter;

import com.talvaria.mes.apps.recipeeditor.ifc.expression.context.PathToRecipeElement;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.IProcessParameter;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.IRecipeElement;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.reference.IRecipeStructureReference;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.reference.IRecipeStructureReferenceSource;
import com.talvaria.mes.apps.recipeeditor.impl.expression.context.RDExpressionContextForParameterAttribute;
import com.talvaria.mes.apps.recipeeditor.impl.expression.processing.ExpressionToPnutsTranslator;
import com.talvaria.mes.apps.recipeeditor.impl.frame.model.parameters.ProcessParameterAttribute;
import com.talvaria.mes.apps.recipeeditor.impl.hierarchy.reference.PhaseReference;
import com.talvaria.mes.commons.base.ifc.expression.ExpressionWithDescription;
import com.talvaria.mes.commons.base.ifc.expression.processing.ExpressionTranslationResult;
import com.talvaria.mes.commons.base.ifc.utility.Pair;
import com.talvaria.mes.services.s88.ifc.HierarchyLevel;
import com.talvaria.mes.services.s88.ifc.library.IMESParameterClass;
import com.talvaria.mes.services.s88.ifc.recipe.IMESProcessParameterData;
import com.talvaria.mes.services.s88.ifc.recipe.IMESProcessParameterInstance;
import com.talvaria.mes.services.s88.ifc.recipe.IMESProcessParameterWithRecipeElementReference;
import com.talvaria.mes.services.s88.ifc.recipe.IS88Parameter;
import com.talvaria.mes.services.s88.ifc.recipe.InputExpressionContainer;
import com.talvaria.mes.services.s88.ifc.recipe.ParameterType;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

/**
 * Represents a parameter for a recipe element. Has an associated parameter instance of the type {@link IMESProcessParameterInstance}.
 */
public class ProcessParameter extends ParameterWrapper<IMESProcessParameterInstance> implements IProcessParameterImpl{

    /**
     * The double cast through List<?> is unchecked, so no element is type-checked here; an element
     * of another type would only fail when it is read as a process parameter instance.
     */
    public static List<IMESProcessParameterInstance> extractS88Instances(List<IProcessParameter> parameters) {
        return (List<IMESProcessParameterInstance>)(List<?>)extractS88InstancesGeneric(parameters);
    }
    
    public static IProcessParameter findParameterWithS88Instance(List<IProcessParameter> parameters, IMESProcessParameterInstance s88parameterToSearch) {
        return findParameterWithS88InstanceGeneric(parameters, s88parameterToSearch);
    }
    
    /**
     * The listener is attached to the data object the instance returns at construction time.
     */
    public ProcessParameter(IMESProcessParameterInstance par, IRecipeElement parent) {
        super(par, parent); 
        attachAsPropertyChangeListener(par.getAssociatedProcessParameterData());
    }
    
    @Override
    public void destruct() {
        // The wasDestructed guard makes a repeated destruct call do nothing, so detaching is not
        // repeated.
        if (!wasDestructed()) {
            // Detaches from the data the instance returns now, which is the attached data unless
            // the instance was replaced in between.
            detachAsPropertyChangeListener(getInstance().getAssociatedProcessParameterData());
            super.destruct();
        }
    }
    
    @Override
    public ParameterType getType() {
        return ParameterType.PROCESS;
    }
    
    @Override
    public ParameterType.ParameterSubType getSubType() {
        return ParameterType.ParameterSubType.NONE;
    }

    @Override
    public boolean canBeRemovedIndividually() {
        // A non-dynamic parameter can never be removed on its own; a dynamic one defers to the
        // base class rule.
        if (!isDynamic()) {
            return false;
        }
        return super.canBeRemoved();
    }

    @Override
    public final boolean canBeRemoved() {
        // Being final, subclasses keep the bundle check: removal also needs the parent to allow
        // removing the bundle this parameter belongs to.
        return canBeRemovedIndividually() && getParent().canRemoveProcessParameterBundle(this);
    }

    @Override
    public String getIdentifier() {
        // The user-facing identifier is the instance's short description, while
        // getInternalIdentifier and toString use the instance's own identifier.
        return getInstance().getShortDescription();
    }

    @Override
    public String getDisplayName() {
        return getIdentifier();
    }

    @Override
    public String getInternalIdentifier() {
        return getInstance().getIdentifier();
    }

    @Override
    public Collection<String> getAttributesWithExpressions() {
        return getInstance().getAllAttributesWithInputExpressions();
    }

    @Override
    public boolean hasExpressionForAttribute(String attributeName) {
        return getInstance().hasInputExpression(attributeName);
    }

    @Override
    public ExpressionWithDescription getExpressionForAttribute(String attributeName) {
        // An attribute with no stored container yields null rather than an empty expression.
        InputExpressionContainer iecontainer = getExpressionContainerForAttribute(attributeName);
        if (iecontainer == null) {
            return null;
        }
        // Returns the UI form of the expression, not the translation that translateExpressions
        // stores.
        String expr = iecontainer.getUiExpression();
        return new ExpressionWithDescription(expr, iecontainer.getDescription());
    }
    
    private InputExpressionContainer getExpressionContainerForAttribute(String attributeName) {
        InputExpressionContainer iecontainer = getInstance().getInputExpression(attributeName);
        return iecontainer;
    }

    @Override
    public void setExpression(String attributeName, ExpressionWithDescription expression) {
        // A null or deleted expression removes the attribute's stored expression. Otherwise a
        // fresh container replaces whatever was stored for that attribute.
        if (expression != null && !expression.isDeleted()) {
            InputExpressionContainer expContainer = InputExpressionContainer.createFromUiExpressionAndDescription(expression.getExpression(), expression.getDescription());
            this.getInstance().addInputExpression(attributeName, expContainer);
        } else {
            this.getInstance().removeInputExpression(attributeName);
        }
    }
    
    @Override
    public void setAutomaticallyResolvedExpression(String attributeName, ExpressionWithDescription expression) {
        // Same flow as setExpression, but the container comes from the automatically-resolved
        // factory instead of the UI-expression factory.
        if (expression != null && !expression.isDeleted()) {
            InputExpressionContainer expContainer = InputExpressionContainer.createFromAutomaticallyResolvedExpressionAndDescription(expression.getExpression(), expression.getDescription());
            this.getInstance().addInputExpression(attributeName, expContainer);
        } else {
            this.getInstance().removeInputExpression(attributeName);
        }
    }
    
    @Override
    public void markExpressionAsHavingExternalReference(String attributeName) {
        // The marked container is stored back under the same attribute, so the mark only takes
        // effect through this re-add. The attribute must already have an expression, because a
        // missing container is null here.
        InputExpressionContainer iec = getExpressionContainerForAttribute(attributeName).markAsHavingExternalReference();
        this.getInstance().addInputExpression(attributeName, iec);
    }
    
    @Override
    public boolean isExpressionMarkedAsHavingExternalReference(String attributeName) {
        InputExpressionContainer iec = getExpressionContainerForAttribute(attributeName);
        // An attribute without an expression reports false.
        return iec != null ? iec.hasExternalReference() : false;
    }
    
    @Override
    public boolean isExpressionMarkedAsHavingResolvedReference(String attributeName) {
        InputExpressionContainer iec = getExpressionContainerForAttribute(attributeName);
        // An attribute without an expression reports false here as well.
        return iec != null ? iec.hasResolvedReference() : false;
    }

    @Override
    public boolean translateExpressions() {
        boolean allTranslationsSuccessful = true;
        // The names are copied first because the loop re-adds containers into the instance while
        // it iterates.
        ArrayList<String> attributesWithExpressions = new ArrayList<>(getAttributesWithExpressions());
        for (String attributeName : attributesWithExpressions) {
            InputExpressionContainer expraw = getExpressionContainerForAttribute(attributeName);
            String expressionInUI = expraw.getUiExpression();
            ProcessParameterAttribute attribute = new ProcessParameterAttribute(this, attributeName);
            // A separate context is built per attribute, so the used outputs collected for one
            // attribute are not mixed with another's.
            RDExpressionContextForParameterAttribute context = new RDExpressionContextForParameterAttribute(attribute);
            ExpressionToPnutsTranslator translator = new ExpressionToPnutsTranslator(context);
            ExpressionTranslationResult res = translator.translateExpression(expressionInUI);
            // Once one translation has errors the result stays false. The loop still continues,
            // and every attribute, including a failed one, gets its translation stored.
            allTranslationsSuccessful = allTranslationsSuccessful && !res.hasErrors();
            // The translated expression and the context's used outputs are set on a container
            // derived from the raw one, which then replaces it under the attribute.
            InputExpressionContainer ieContainer = expraw.setTranslation(res.getTranslatedExpression(), context.getUsedOutputsAsString());
            this.getInstance().addInputExpression(attributeName, ieContainer);
        }
        return allTranslationsSuccessful;
    }

    @Override
    public IMESParameterClass getParameterClass() {
        return getInstance().getParameterClass();
    }

    @Override
    public IMESProcessParameterData getParameterData() {
        return getInstance().getAssociatedProcessParameterData();
    }

    @Override
    public boolean isDynamic() {
        return getInstance().isDynamic();
    }

    @Override
    public boolean isSystem() {
        return getInstance().isSystem();
    }

    @Override
    public boolean isSystemSlave() {
        return getInstance().isSystemSlave();
    }


    @Override
    public String toString() {
        // After destruct, the wrapper prints DESTROYED instead of reading the instance.
        if (wasDestructed()) {
            return "DESTROYED";
        }
        // Builds "identifier (className: data / dataAsString)". A missing class or missing data
        // leaves its part empty, for example "P1 (: )" when both are null.
        StringBuilder str = new StringBuilder();
        str.append(getInstance().getIdentifier());
        str.append(" (");
        IMESParameterClass parClass = getInstance().getParameterClass();
        if (parClass != null) {
            str.append(parClass.getName());
        }
        str.append(": ");
        IMESProcessParameterData parData = getInstance().getAssociatedProcessParameterData();
        if (parData != null) {
            str.append(parData).append(" / ").append(parData.getDataAsString());
        }
        str.append(")");
        return str.toString();
    }
    
    
    /**
     * Parameter whose data holds a reference path to another recipe element. Every method that
     * casts the associated data to IMESProcessParameterWithRecipeElementReference requires data of
     * that type.
     */
    public static class ProcessParameterWithReference extends ProcessParameter implements IProcessParameter.IProcessParameterWithReference, IRecipeStructureReferenceSource {

        public ProcessParameterWithReference(IMESProcessParameterInstance par, IRecipeElement parent) {
            super(par, parent); 
        }
        
        @Override
        public void replaceInstance(IS88Parameter newInstance) {
            super.replaceInstance(newInstance);
            // Re-attaches to the new instance's data so that property changes of the replacement
            // data reach this wrapper.
            attachAsPropertyChangeListener(getInstance().getAssociatedProcessParameterData());
        }

        @Override
        public IRecipeElement getReferencedRecipeElement() {
            // A parameter marked as having an external reference resolves to no element.
            if (isMarkedAsHavingExternalReference()) {
                return null;
            }
            IMESProcessParameterWithRecipeElementReference data = (IMESProcessParameterWithRecipeElementReference)getInstance().getAssociatedProcessParameterData();
            List<String> pathToRef = data.getRefPathAsList();
            HierarchyLevel endPointType = data.getLevelOfEndElementOnRefPath();
            // An empty path or an unknown end level also yields null.
            if (pathToRef.isEmpty() || endPointType == null) {
                return null;
            }
            PathToRecipeElement path = new PathToRecipeElement(pathToRef, endPointType);
            // The path is followed from the parent element, not from the recipe root.
            return path.followAsRelativePath(getParentElement());
        }
        
        /**
         * Parses the given path string with the data's parser instead of using the stored path,
         * while the end level still comes from the stored data. Unlike the no-argument overload,
         * this one does not check the external-reference mark.
         */
        public IRecipeElement getReferencedRecipeElement(String path) {
            IMESProcessParameterWithRecipeElementReference data = (IMESProcessParameterWithRecipeElementReference)getInstance().getAssociatedProcessParameterData();
            Pair<List<String>, Boolean> pair = data.parseRefPath(path);
            List<String> pathToRef = pair.getFirst();
            HierarchyLevel endPointType = data.getLevelOfEndElementOnRefPath();
            // A true second value from the parse, or an empty parsed path, gives null.
            if (pair.getSecond() || pathToRef.isEmpty()) {
                return null;
            }
            PathToRecipeElement reference = new PathToRecipeElement(pathToRef, endPointType);
            return reference.followAsRelativePath(getParentElement());
        }

        @Override
        public SourceKind getKind() {
            return SourceKind.PROCESS_PARAMETER_ATTRIBUTE_REF_PATH;
        }

        @Override
        public Collection<? extends IRecipeStructureReference> extractReferences() {
            // Externally referenced parameters and incomplete paths contribute no references;
            // otherwise exactly one PhaseReference over the relative path is returned.
            if (isMarkedAsHavingExternalReference()) {
                return Collections.emptyList();
            }
            IMESProcessParameterWithRecipeElementReference data = (IMESProcessParameterWithRecipeElementReference)getInstance().getAssociatedProcessParameterData();
            List<String> pathToRef = data.getRefPathAsList();
            HierarchyLevel endPointType = data.getLevelOfEndElementOnRefPath();
            if (pathToRef.isEmpty() || endPointType == null) {
                return Collections.emptyList();
            }
            PathToRecipeElement path = new PathToRecipeElement(pathToRef, endPointType);
            return Collections.singletonList(new PhaseReference(this, path));
        }

        @Override
        public void renameReferences(PathToRecipeElement oldPathToRenamedElement, String newElementName) {
            // This method checks neither the external mark nor an empty path before building the
            // path.
            IMESProcessParameterWithRecipeElementReference data = (IMESProcessParameterWithRecipeElementReference)getInstance().getAssociatedProcessParameterData();
            List<String> pathToRef = data.getRefPathAsList();
            HierarchyLevel endPointType = data.getLevelOfEndElementOnRefPath();
            PathToRecipeElement path = new PathToRecipeElement(pathToRef, endPointType);
            // Makes the reference absolute by merging the root-to-parent path with the stored
            // relative path, so it can be compared with the renamed element's absolute old path.
            PathToRecipeElement pathToRefElement = PathToRecipeElement.mergeToAbsolutePath(PathToRecipeElement.createPathFromRootToElement(getParentElement()), path);
            if (pathToRefElement.overlapsTailOf(oldPathToRenamedElement)) {
                // Only the path component at the renamed element's level is replaced with the new
                // name; the rest of the stored path is kept.
                data.setRefPathComponent(oldPathToRenamedElement.getLevelOfEndElement(), newElementName);
            }
        }

        @Override
        public IRecipeElement getParentElement() {
            return getParent();
        }

        /**
         * The mark is set on the parameter data itself, unlike
         * markExpressionAsHavingExternalReference, which marks an attribute's expression
         * container.
         */
        @Override
        public void markAsHavingExternalReference() {
            ((IMESProcessParameterWithRecipeElementReference)getInstance().getAssociatedProcessParameterData()).markAsExternalReference();
        }

        @Override
        public boolean isMarkedAsHavingExternalReference() {
            return ((IMESProcessParameterWithRecipeElementReference)getInstance().getAssociatedProcessParameterData()).isMarkedAsExternalReferernce();
        }

        @Override
        public boolean hasReferencePath() {
            // Only the non-empty path is checked, not the end level. So this can return true while
            // getReferencedRecipeElement still returns null.
            IMESProcessParameterWithRecipeElementReference data = (IMESProcessParameterWithRecipeElementReference)getInstance().getAssociatedProcessParameterData();
            List<String> pathToRef = data.getRefPathAsList();
            return !pathToRef.isEmpty();
        }
    }
}
