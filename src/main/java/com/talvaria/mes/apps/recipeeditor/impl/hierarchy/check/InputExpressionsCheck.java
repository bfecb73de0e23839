/*
 * Checks the input expressions of process-parameter attributes on phase-level recipe elements. It
 * reports syntax errors, reference errors, expressions marked as external references and
 * references that have been resolved. Expressions are parsed by ExpressionToPnutsTranslator
 * against a context built from the parameter's parent; that context is cached in
 * currentExpressionContext and cleared whenever an element is judged relevant or a source is
 * checked again. Graph, outputs-list and element-property changes go first to a
 * ReferencesCheckHelper that holds this check as its IReferencesCheck.
 * checkReferencesOfSourceAgain re-evaluates a single parameter attribute.
 */
package com.talvaria.mes.apps.recipeeditor.impl.hierarchy.check;

import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.IElementContainerGraphModelChangedEvent;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.IParameter;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.IProcessParameter;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.IRecipeElement;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.IRecipeElementOutputsListChange;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.check.AbstractCheckMessageQuickFix;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.check.AbstractRecipeStructureSingleParameterCheck;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.check.fw.CheckMessageLevel;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.check.fw.ICheckMessage;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.reference.IRecipeStructureReferenceSource;
import com.talvaria.mes.apps.recipeeditor.impl.expression.context.RDExpressionContextForParameterAttribute;
import com.talvaria.mes.apps.recipeeditor.impl.expression.processing.ExpressionToPnutsTranslator;
import com.talvaria.mes.apps.recipeeditor.impl.frame.model.parameters.ProcessParameterAttribute;
import com.talvaria.mes.apps.recipeeditor.impl.hierarchy.check.fw.CheckMessageQuickFixRegistry;
import com.talvaria.mes.apps.recipeeditor.impl.hierarchy.parameter.ProcessParameter;
import com.talvaria.mes.commons.base.ifc.expression.processing.error.IExpressionRecognitionError;
import com.talvaria.mes.commons.base.ifc.utility.CollectionUtility;
import com.talvaria.mes.services.s88.ifc.HierarchyLevel;
import com.talvaria.mes.services.s88.ifc.recipe.ParameterType;
import com.talvaria.mes.services.s88.ifc.utility.InputExpressionUtility;

import java.beans.PropertyChangeEvent;
import java.util.Collection;
import java.util.List;

/**
 * Checks the input expressions of all parameters of all recipe elements. Input expressions must have a correct pnuts
 * syntax. References in the input expression are checked for existence.
 * <p>
 * This check is also responsible for creation and registration of a corresponding quick fix.
 */
public class InputExpressionsCheck extends AbstractRecipeStructureSingleParameterCheck implements
        ReferencesCheckHelper.IReferencesCheck {

    /**
     * Resource keys for the error texts; reportCheckErrors picks the singular or plural key from
     * how many errors of each kind were found.
     */
    static final String NON_REF_ERROR_MSG_SINGULAR = "parameterExpressionNonReferenceError_ErrorMsg"; //$NON-NLS-1$
    static final String NON_REF_ERROR_MSG_PLURAL = "parameterExpressionNonReferenceErrors_ErrorMsg"; //$NON-NLS-1$
    static final String REF_ERROR_MSG_SINGULAR = "parameterExpressionReferenceError_ErrorMsg"; //$NON-NLS-1$
    static final String REF_ERROR_MSG_PLURAL = "parameterExpressionReferenceErrors_ErrorMsg"; //$NON-NLS-1$
    /**
     * Key used when an expression is marked as an external reference; such an expression is
     * reported but not parsed.
     */
    static final String REF_TO_EXTERNAL_ELEMENT_ERROR_MSG = "parameterExpressionRefToExternalElement_ErrorMsg"; //$NON-NLS-1$
    /**
     * Key for the INFO message added when an attribute's expression is marked as having a resolved
     * reference.
     */
    static final String RESOLVED_REF_INFO_MSG = "parameterExpressionRefToExternalElementResolved_ErrorMsg"; //$NON-NLS-1$

    static {
        // Registration runs once, when the class is initialized, so the external-reference setting
        // at that moment decides whether code "0025RS" gets this quick fix.
        InputExpressionsCheckQuickFix inputExpressionsCheckQuickFix = new InputExpressionsCheckQuickFix();
        if (InputExpressionUtility.resolveExternalReferencesEnabled()) {
            CheckMessageQuickFixRegistry.register("0025RS", inputExpressionsCheckQuickFix); //$NON-NLS-1$
        }
    }

    /**
     * A property name with this suffix reports a change to an attribute's expression; the
     * attribute name is what comes before it, for example "minValue.EXPR" gives "minValue".
     */
    private static final String EXPRESSION_PROPERTY_MARKER = ".EXPR"; //$NON-NLS-1$

    /**
     * The helper is given this check as its IReferencesCheck callback target.
     */
    private final ReferencesCheckHelper expressionsCheckHelper = new ReferencesCheckHelper(this);

    /** Used as optimization between multiple check calls. */
    private RDExpressionContextForParameterAttribute currentExpressionContext;

    /** {@inheritDoc} */
    protected boolean isRelevantParameterType(ParameterType parameterType) {
        // Only PROCESS parameters pass, which is what the casts to IProcessParameter further down
        // depend on.
        return parameterType == ParameterType.PROCESS;
    }

    /** {@inheritDoc} */
    protected boolean isRelevantRecipeElement(IRecipeElement recipeElement) {
        // Only PHASE elements are checked.
        if (recipeElement.getLevel() != HierarchyLevel.PHASE) {
            return false;
        }
        // The method has a side effect: judging an element relevant discards the cached context,
        // so the next expression check builds a fresh one.
        this.currentExpressionContext = null;
        return true;
    }

    /** {@inheritDoc} */
    @Override
    public void parameterPropertyChanged(IRecipeElement parentElement, PropertyChangeEvent event) {
        // special check for expressions
        String propertyName = event.getPropertyName();
        // Other property changes take the generic re-check path of the base class.
        if (!propertyName.endsWith(EXPRESSION_PROPERTY_MARKER)) {
            super.parameterPropertyChanged(parentElement, event);
            return;
        }
        IParameter parameter = (IParameter) event.getSource();
        // isRelevantRecipeElement also clears the cached expression context in this branch.
        if (isRelevantParameterType(parameter.getType()) && isRelevantRecipeElement(parentElement)) {
            String attributeName = propertyName.substring(0, propertyName.length() - EXPRESSION_PROPERTY_MARKER
                    .length());
            // actualize errors:
            getCheckMessagesModel().removeAll(this, parameter, attributeName);
            // Old messages for this attribute were removed just above, so a deleted expression
            // leaves no stale message behind; only an expression that still exists is checked
            // again.
            if (((IProcessParameter) parameter).hasExpressionForAttribute(attributeName)) {
                checkExpressionOfParameterAttribute((IProcessParameter) parameter, attributeName);
            }
        }
    }

    /** {@inheritDoc} */
    protected boolean isRelevantPropertyChange(PropertyChangeEvent event) {
        String propertyName = event.getPropertyName();
        // Only these two property names trigger the generic re-check; expression edits are handled
        // separately in parameterPropertyChanged.
        return propertyName.equals("shortDescription") || //$NON-NLS-1$
                propertyName.equals(IProcessParameter.PROPERTY_LOCKED);

    }

    /** {@inheritDoc} */
    protected void checkParameter(IParameter parameter) {
        IProcessParameter processParameter = (IProcessParameter) parameter;
        // The double cast through a raw Collection is unchecked and assumes the elements are
        // Strings; every attribute that has an expression is checked.
        for (String attributeName : (Collection<String>) (Collection) processParameter.getAttributesWithExpressions()) {
            checkExpressionOfParameterAttribute(processParameter, attributeName);
        }
    }

    private void checkExpressionOfParameterAttribute(IProcessParameter parameter, String attributeName) {
        ProcessParameterAttribute paramAttribute = new ProcessParameterAttribute(parameter, attributeName);
        // This assumes an expression exists, which both callers ensure through
        // hasExpressionForAttribute or getAttributesWithExpressions.
        String expression = parameter.getExpressionForAttribute(attributeName).getExpression();
        if (InputExpressionUtility.isMarkedAsExternalReference(expression)) {
            reportExternalReferenceError(paramAttribute);
        } else {
            // The context is built lazily and reused for later attributes until
            // isRelevantRecipeElement or checkReferencesOfSourceAgain clears it.
            if (this.currentExpressionContext == null) {
                this.currentExpressionContext = new RDExpressionContextForParameterAttribute(parameter
                        .getParent());
            }
            // The expected result type is set anew for each attribute because the cached context
            // is shared across attributes.
            this.currentExpressionContext.setExpectedResultType(paramAttribute.getAttributeType());
            List<IExpressionRecognitionError> expressionErrors = new ExpressionToPnutsTranslator(
                    this.currentExpressionContext).checkExpression(expression);
            reportCheckErrors(paramAttribute, expressionErrors);
            // This INFO message is added on top of any errors found for the same attribute.
            if (parameter.isExpressionMarkedAsHavingResolvedReference(attributeName)) {
                reportResolvedReferenceInformation(paramAttribute);
            }
        }
    }

    /** {@inheritDoc} */
    @Override
    protected CheckMessageLevel getDefaultMessageLevel(IParameter parameter) {
        // With external reference resolution enabled, building blocks get WARNING and other models
        // get ERROR; otherwise the base class decides.
        if (InputExpressionUtility.resolveExternalReferencesEnabled()) {
            return getRecipeStructureModel().isBuildingBlock() ? CheckMessageLevel.WARNING : CheckMessageLevel.ERROR;
        }
        return super.getDefaultMessageLevel(parameter);
    }

    private void reportExternalReferenceError(ProcessParameterAttribute parameterAttribute) {
        IProcessParameter parameter = parameterAttribute.getParameter();
        String errorMessage = getLocalizedMessage(REF_TO_EXTERNAL_ELEMENT_ERROR_MSG, parameter.getParent()
                .getName(), parameter.getIdentifier(), parameterAttribute.getDisplayName());
        // Only the external-reference message uses this adjustable level; the other messages have
        // fixed levels.
        CheckMessageLevel messageLevel = getDefaultMessageLevel(parameter);
        getCheckMessagesModel().addParameterRelatedMessage(errorMessage, "0025RS", //$NON-NLS-1$
                messageLevel, parameter, parameterAttribute.getAttributeName(), this);
    }

    private void reportResolvedReferenceInformation(ProcessParameterAttribute parameterAttribute) {
        IProcessParameter parameter = parameterAttribute.getParameter();
        String infoMessage = getLocalizedMessage(RESOLVED_REF_INFO_MSG, parameter.getParent()
                .getName(), parameter.getIdentifier(), parameterAttribute.getDisplayName());
        getCheckMessagesModel().addParameterRelatedMessage(infoMessage, "0141RS", CheckMessageLevel.INFO, //$NON-NLS-1$
                parameter, parameterAttribute.getAttributeName(), this);
    }

    private void reportCheckErrors(ProcessParameterAttribute paramAttribute,
            List<IExpressionRecognitionError> expressionErrors) {
        // An empty error list adds no message.
        if (expressionErrors.isEmpty()) {
            return;
        }
        // Errors are split into two messages; for example, 3 errors of which 1 is a reference
        // error give a plural message under "0021RS" and a singular one under "0036RS".
        int referenceErrorCount = ReferencesCheckHelper.countReferenceErrors(expressionErrors);
        int nonReferenceErrorCount = expressionErrors.size() - referenceErrorCount;
        if (nonReferenceErrorCount > 0) {
            IProcessParameter parameter = paramAttribute.getParameter();
            String errorMessage = getLocalizedMessage(
                    (nonReferenceErrorCount == 1) ? NON_REF_ERROR_MSG_SINGULAR : NON_REF_ERROR_MSG_PLURAL,
                    parameter.getParent().getName(), parameter.getIdentifier(), paramAttribute
                            .getDisplayName());
            getCheckMessagesModel().addParameterRelatedMessage(errorMessage, "0021RS", CheckMessageLevel.ERROR, //$NON-NLS-1$
                    parameter, paramAttribute.getAttributeName(), this);
        }
        if (referenceErrorCount > 0) {
            IProcessParameter parameter = paramAttribute.getParameter();
            String errorMessage = getLocalizedMessage(
                    (referenceErrorCount == 1) ? REF_ERROR_MSG_SINGULAR : REF_ERROR_MSG_PLURAL, parameter.getParent()
                            .getName(), parameter.getIdentifier(), paramAttribute.getDisplayName());
            getCheckMessagesModel().addParameterRelatedMessage(errorMessage, "0036RS", CheckMessageLevel.ERROR, //$NON-NLS-1$
                    parameter, paramAttribute.getAttributeName(), this);
        }
    }

    // --- SPECIAL CHECK HELPER PART

    /** {@inheritDoc} */
    @Override
    public void elementGraphModelChanged(IElementContainerGraphModelChangedEvent event) {
        this.expressionsCheckHelper.handleElementGraphModelChanged(event);
        super.elementGraphModelChanged(event);
    }

    /** {@inheritDoc} */
    @Override
    public void elementOutputsListChanged(IRecipeElementOutputsListChange event) {
        this.expressionsCheckHelper.handleElementOutputsListChanged(event);
        super.elementOutputsListChanged(event);
    }

    /** {@inheritDoc} */
    @Override
    public void elementPropertyChanged(IRecipeElement recipeElement, PropertyChangeEvent e) {
        this.expressionsCheckHelper.handleElementPropertyChanged(recipeElement, e);
        super.elementPropertyChanged(recipeElement, e);
    }

    /** {@inheritDoc} */
    @Override
    public IRecipeStructureReferenceSource.SourceKind getSourceKind() {
        // Sources handed back by the helper are therefore cast to ProcessParameterAttribute in
        // checkReferencesOfSourceAgain.
        return IRecipeStructureReferenceSource.SourceKind.PARAMETER_ATTRIBUTE;
    }

    /** {@inheritDoc} */
    @Override
    public void checkReferencesOfSourceAgain(IRecipeStructureReferenceSource source) {
        ProcessParameterAttribute processParameterAttribute = (ProcessParameterAttribute) source;
        // Old messages for just this attribute are removed, and the context is cleared so that a
        // fresh one is built from the parameter's parent.
        getCheckMessagesModel().removeAll(this, processParameterAttribute.getParameter(), processParameterAttribute
                .getAttributeName());
        this.currentExpressionContext = null;
        checkExpressionOfParameterAttribute(processParameterAttribute.getParameter(), processParameterAttribute
                .getAttributeName());
    }

    /**
     * Quick fix to resolve external references in parameter expressions. 
     */
    private static class InputExpressionsCheckQuickFix extends AbstractCheckMessageQuickFix {

        @Override
        public boolean fix(ICheckMessage issue) {
            // If no attribute matches, the fix reports success without changing anything.
            boolean success = true;
            String parameterAttribute = issue.getReference().getReferencedAttributeName();
            // The reference is expected to name exactly one parameter, taken by
            // CollectionUtility.getSingletonElement.
            ProcessParameter paramToFix =
                    (ProcessParameter) CollectionUtility.getSingletonElement(issue.getReference()
                            .getReferencedParameters());
            for (String attributeName : paramToFix.getAttributesWithExpressions()) {
                // Only the attribute named in the message is fixed, and only while it still has an
                // expression.
                if (attributeName.equals(parameterAttribute) && paramToFix.hasExpressionForAttribute(attributeName)) {
                    ProcessParameterAttribute paramAttrToFix = new ProcessParameterAttribute(paramToFix, attributeName);
                    // Short-circuit evaluation means that after one failure, no further resolve is
                    // attempted and false is returned.
                    success = success && paramAttrToFix.resolveExternalReference(false);
                }
            }
            return success;
        }
    }
}
