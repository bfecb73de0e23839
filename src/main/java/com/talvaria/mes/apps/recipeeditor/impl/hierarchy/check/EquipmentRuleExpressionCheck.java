/*
 * Checks the rule expressions of equipment property requirement children on phase-level recipe
 * elements. For each child that can carry an expression, checkRuleExpression reports an empty
 * expression, reports an expression marked as an external reference and stops there, and otherwise
 * checks the expression with a translator chosen by rule type. Translation errors are split into
 * reference and non-reference counts, each giving its own message, and a resolved reference adds
 * an info message. Expression contexts are cached per element and cleared when a new phase element
 * or a single source is rechecked. Element events are passed to a ReferencesCheckHelper before the
 * base class, and a static quick-fix can resolve external references.
 */
package com.talvaria.mes.apps.recipeeditor.impl.hierarchy.check;

import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.IElementContainerGraphModelChangedEvent;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.IEquipmentRequirementParameter.IEquipmentPropertyReqChildParameter;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.IHierarchicalParameter;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.IParameter;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.IParameterChild;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.IProcessParameter;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.IRecipeElement;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.IRecipeElementOutputsListChange;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.check.AbstractCheckMessageQuickFix;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.check.AbstractRecipeStructureSingleParameterChildCheck;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.check.fw.CheckMessageLevel;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.check.fw.ICheckMessage;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.reference.IRecipeStructureReferenceSource;
import com.talvaria.mes.apps.recipeeditor.impl.expression.context.RDExpressionContextForEquipmentRule;
import com.talvaria.mes.apps.recipeeditor.impl.expression.processing.ConditionalRuleToPnutsTranslator;
import com.talvaria.mes.apps.recipeeditor.impl.expression.processing.ExpressionToPnutsTranslator;
import com.talvaria.mes.apps.recipeeditor.impl.hierarchy.check.fw.CheckMessageQuickFixRegistry;
import com.talvaria.mes.apps.recipeeditor.impl.hierarchy.reference.IRecipeStructureReferenceSourceWithExpression;
import com.talvaria.mes.commons.base.ifc.choicelist.IMESChoiceElement;
import com.talvaria.mes.commons.base.ifc.exceptions.MESRuntimeException;
import com.talvaria.mes.commons.base.ifc.expression.processing.error.IExpressionRecognitionError;
import com.talvaria.mes.services.s88.ifc.HierarchyLevel;
import com.talvaria.mes.services.s88.ifc.recipe.IMESEquipmentReqParameter;
import com.talvaria.mes.services.s88.ifc.recipe.ParameterType;
import com.talvaria.mes.services.s88.ifc.utility.InputExpressionUtility;
import com.talvaria.mes.services.s88equipment.ifc.EnumEqmPropertyReqType;

import java.beans.PropertyChangeEvent;
import java.util.Collection;
import java.util.List;

import org.apache.commons.lang3.StringUtils;

public class EquipmentRuleExpressionCheck extends AbstractRecipeStructureSingleParameterChildCheck
											implements ReferencesCheckHelper.IReferencesCheck {
	
	/**
	 * Message keys; the singular or plural variant is chosen by the error count in
	 * reportCheckErrors.
	 */
	static final String NON_REF_ERROR_MSG_SINGULAR = "equipmentRuleExpressionNonReferenceError_ErrorMsg";
	static final String NON_REF_ERROR_MSG_PLURAL = "equipmentRuleExpressionNonReferenceErrors_ErrorMsg";
	static final String REF_ERROR_MSG_SINGULAR = "equipmentRuleExpressionReferenceError_ErrorMsg";
	static final String REF_ERROR_MSG_PLURAL = "equipmentRuleExpressionReferenceErrors_ErrorMsg";
	static final String REF_TO_EXTERNAL_ELEMENT_ERROR_MSG = "equipmentRuleExpressionRefToExternalElement_ErrorMsg";
	static final String EMPTY_EXPRESSION_MSG = "equipmentRuleExpressionUndefined_ErrorMsg";
	static final String RESOLVED_REF_INFO_MSG = "equipmentRuleExpressionRefToExternalElementResolved_ErrorMsg";
	
	/**
	 * The helper receives this check as its IReferencesCheck; the three element event handlers
	 * below forward their events to it.
	 */
	private final ReferencesCheckHelper expressionsCheckHelper = new ReferencesCheckHelper(this);

	static {
		// Runs once when the class is loaded, so whether the fix is registered depends on the
		// setting at that time.
		EquipmentRuleExpressionCheckQuickFix fix = new EquipmentRuleExpressionCheckQuickFix();
		if (InputExpressionUtility.resolveExternalReferencesEnabled()) { // the quick-fix is only active if external references can be resolved
			// Registered under the same type code that reportExternalReferenceError attaches to
			// its message.
			CheckMessageQuickFixRegistry.register("0090RS", fix);
		}
	}

	@Override
	public IRecipeStructureReferenceSource.SourceKind getSourceKind() {
		return IRecipeStructureReferenceSource.SourceKind.EQUIPMENT_RULE;
	}
	
	/**
	 * Contexts are created lazily from the first child of each rule type and reused for later
	 * children, one per type, until they are reset.
	 */
	private RDExpressionContextForEquipmentRule currentExpressionContext;
	private RDExpressionContextForEquipmentRule currentConditionalRuleExpressionContext;
	
	@Override
	protected boolean isRelevantParameterType(ParameterType parameterType) {
		return parameterType == ParameterType.EQUIPMENT_REQUIREMENT;
	}
	
	@Override
	protected boolean isRelevantPropertyChange(PropertyChangeEvent event) {
		// Among parameter property changes, only a change of the locked state triggers a recheck.
		return event.getPropertyName().equals(IProcessParameter.PROPERTY_LOCKED);
	}
	
	@Override
	protected boolean isRelevantParameterChildPropertyChange(IParameterChild parameterChild, PropertyChangeEvent event) {
		String property = event.getPropertyName();
		// A child is rechecked when its expression text or its identifier changes.
		return property.equals("uiExpression") ||
			   property.equals("identifier");
	}
	
	@Override
	protected boolean isRelevantRecipeElement(IRecipeElement recipeElement) {
		// Non-phase elements are skipped and leave the cached contexts untouched.
		if (recipeElement.getLevel() != HierarchyLevel.PHASE) {
			return false;
		}
		// Reset so that contexts built for one phase are not reused for the next.
		currentExpressionContext = null;
		currentConditionalRuleExpressionContext = null;
		return true;
		
	}
	
	@Override
	protected void checkParameterChild(final IParameterChild parameterChild) {
		// Relies on every child of an equipment requirement parameter being of this type; any
		// other child would throw ClassCastException.
		final IEquipmentPropertyReqChildParameter paramChild = (IEquipmentPropertyReqChildParameter) parameterChild;
                
		if (paramChild.canHaveExpression()) {
			checkRuleExpression(paramChild);
		}
	}
	
	private void checkRuleExpression(IEquipmentPropertyReqChildParameter parameterChild) {
		String expression = parameterChild.getExpressionContainer().getUiExpression();
		// No return here, so after reporting an empty expression the same text still goes through
		// the following checks.
		if (StringUtils.isEmpty(expression)) {
			reportEmptyExpressionError(parameterChild);
		}
		// An expression marked as external gets only this message; it is not translated and no
		// resolved-reference info is added.
		if (InputExpressionUtility.isMarkedAsExternalReference(expression)) {
			reportExternalReferenceError(parameterChild);
			return;
		}
		
		IMESChoiceElement type = parameterChild.getInstance().getActualType();
		
		ExpressionToPnutsTranslator translator;
		// Enum constants are compared by identity; any type other than flexible or conditional
		// rule throws and aborts the check.
		if (type == EnumEqmPropertyReqType.FLEXIBLE_RULE) {
			if (currentExpressionContext == null) {
				currentExpressionContext = new RDExpressionContextForEquipmentRule(parameterChild);
			}
			translator = new ExpressionToPnutsTranslator(currentExpressionContext);
		} else if (type == EnumEqmPropertyReqType.CONDITIONAL_RULE) {
			if (currentConditionalRuleExpressionContext == null) {
				currentConditionalRuleExpressionContext = new RDExpressionContextForEquipmentRule(parameterChild);
			}
			translator = new ConditionalRuleToPnutsTranslator(currentConditionalRuleExpressionContext);
		} else {
			throw new MESRuntimeException("Unsupported rule type " + type);
		}
		List<IExpressionRecognitionError> errors = translator.checkExpression(expression);
		reportCheckErrors(parameterChild, errors);
		if (parameterChild.isExpressionMarkedAsHavingResolvedReference()) {
			reportResolvedReferenceInformation(parameterChild);
		}
	}
	
	private void reportEmptyExpressionError(IEquipmentPropertyReqChildParameter parameterChild) {
		reportError(parameterChild, EMPTY_EXPRESSION_MSG, "0092RS");
	}
	
	private void reportCheckErrors(
			final IEquipmentPropertyReqChildParameter parameterChild, 
			List<IExpressionRecognitionError> errors) {
		// Nothing is reported when translation found no errors.
		if (errors.isEmpty()) {
			return;
		}
		// Example: five errors of which two are reference errors give three non-reference errors,
		// so both plural messages are reported; one reference error alone gives only the singular
		// reference message.
		int referenceErrorsCount = ReferencesCheckHelper.countReferenceErrors(errors);
		int nonReferenceErrorsCount = errors.size() - referenceErrorsCount;

		if (nonReferenceErrorsCount > 0) {
			reportError(parameterChild,
					nonReferenceErrorsCount == 1 ? NON_REF_ERROR_MSG_SINGULAR : NON_REF_ERROR_MSG_PLURAL,
					"0089RS");
		}
		if (referenceErrorsCount > 0) {
			reportError(parameterChild,
					referenceErrorsCount == 1 ? REF_ERROR_MSG_SINGULAR : REF_ERROR_MSG_PLURAL,
					"0091RS");
		}
	}	
	
	/**
	 * Every message names the element, the parameter identifier and the child's display name, and
	 * relates to the uiExpression attribute.
	 */
	private void reportError(final IEquipmentPropertyReqChildParameter parameterChild, 
							 final String msgId, final String type) {
		IHierarchicalParameter parameter = parameterChild.getParentParameter();
		IRecipeElement element = parameter.getParent();
		String parameterDisplayName = getParameterDisplayName(parameter);
		addParameterChildRelatedError(
				getLocalizedMessage(msgId, element.getName(), parameterDisplayName, parameterChild.getDisplayName()),
				type, parameterChild, "uiExpression");
	}
	
	static String getParameterDisplayName(final IHierarchicalParameter parameter) {
		// Assumes the parameter's instance is an equipment requirement parameter; the identifier
		// is used as the display name.
		IMESEquipmentReqParameter equipmentReqParameter = (IMESEquipmentReqParameter) parameter.getInstance();
		return equipmentReqParameter.getIdentifier();
	}
		
		
	
	@Override
	protected CheckMessageLevel getDefaultMessageLevel(IParameter parameter) {
		// With external resolution enabled, regular recipes get ERROR and building blocks WARNING;
		// otherwise the base class decides.
		if (InputExpressionUtility.resolveExternalReferencesEnabled()) {
			return (!getRecipeStructureModel().isBuildingBlock()) ? CheckMessageLevel.ERROR : CheckMessageLevel.WARNING;
		} else {
			return super.getDefaultMessageLevel(parameter);
		}
	}
		
	private void reportExternalReferenceError(final IEquipmentPropertyReqChildParameter parameterChild) {
		IHierarchicalParameter parameter = parameterChild.getParentParameter();
		IRecipeElement element = parameter.getParent();
		String parameterDisplayName = getParameterDisplayName(parameter);
		// Unlike reportError, the level is given explicitly from getDefaultMessageLevel, and this
		// check is passed along with the message.
		addParameterChildRelatedMessage(
				getLocalizedMessage(REF_TO_EXTERNAL_ELEMENT_ERROR_MSG, 
						element.getName(), parameterDisplayName, parameterChild.getDisplayName()),
				"0090RS",
				getDefaultMessageLevel(parameter),
				parameterChild, "uiExpression", this);
	}
	
	private void reportResolvedReferenceInformation(final IEquipmentPropertyReqChildParameter parameterChild) {
		IHierarchicalParameter parameter = parameterChild.getParentParameter();
		IRecipeElement element = parameter.getParent();
		String parameterDisplayName = getParameterDisplayName(parameter);
		// Always reported at INFO level, whatever the structure type.
		addParameterChildRelatedMessage(
				getLocalizedMessage(RESOLVED_REF_INFO_MSG, 
						element.getName(), parameterDisplayName, parameterChild.getDisplayName()),
				"0142RS",
				CheckMessageLevel.INFO,
				parameterChild, "uiExpression", this);
	}
	
	@Override
	public void elementGraphModelChanged(IElementContainerGraphModelChangedEvent event) {
		// The helper sees the event before the base class handles it.
		expressionsCheckHelper.handleElementGraphModelChanged(event);
		super.elementGraphModelChanged(event);
	}
	
	@Override
	public void elementOutputsListChanged(IRecipeElementOutputsListChange e) {
		expressionsCheckHelper.handleElementOutputsListChanged(e);
		super.elementOutputsListChanged(e);
	}
	
	@Override
	public void elementPropertyChanged(IRecipeElement recipeElement, PropertyChangeEvent e) {
		expressionsCheckHelper.handleElementPropertyChanged(recipeElement, e);
		super.elementPropertyChanged(recipeElement, e);
	}
	
	@Override
	public void checkReferencesOfSourceAgain(IRecipeStructureReferenceSource sourceAgain) {
		IEquipmentPropertyReqChildParameter source = (IEquipmentPropertyReqChildParameter) sourceAgain;
		getCheckMessagesModel().removeAll(this, source);
		currentExpressionContext = null;
		currentConditionalRuleExpressionContext = null;
		checkRuleExpression(source);
	}


	/**
	 * Resolves external references of the children that a check message refers to.
	 */
	private static class EquipmentRuleExpressionCheckQuickFix extends AbstractCheckMessageQuickFix {

		@Override
		public boolean fix(final ICheckMessage issue) {
			// resolve the external references of the referenced children
			Collection<? extends IParameterChild> referencedChildren = issue.getReference().getReferencedParameterChildren();
			boolean result = true;
			for (IParameterChild child : referencedChildren) {
				// Children without expression support, or not marked as external, are skipped and
				// do not change the result.
				if (child instanceof IRecipeStructureReferenceSourceWithExpression) {
					IRecipeStructureReferenceSourceWithExpression source =
							(IRecipeStructureReferenceSourceWithExpression)child;
					if (source.isMarkedAsHavingExternalReference()) {
						// Short-circuits: once one resolution returns false, later marked children
						// are not tried. For example, if A fails, B is left unresolved; with no
						// children the fix returns true.
						result = result && source.resolveExternalReference(false);
					}
				}
			}
			return result;
		}

		
	}


}
