/*
 * Represents one named attribute of a process parameter's data bean as a reference source that can
 * carry an expression. Its identity is the parameter plus the attribute name; expression reads and
 * writes go through the parameter, keyed by that name. The display name and type come either from
 * a grid Property or from the extended bean info of the parameter's associated data class. When
 * neither is known yet, they are looked up lazily. resolveExternalReference strips the
 * external-reference marker, type-checks the expression against the attribute type, and stores it
 * only when the check reports no problems.
 */
package com.talvaria.mes.apps.recipeeditor.impl.frame.model.parameters;

import com.jidesoft.grid.Property;
import com.talvaria.datadictionary.ExtendedPropertyDescriptor;
import com.talvaria.mes.apps.recipeeditor.ifc.expression.context.PathToRecipeElement;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.IProcessParameter;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.IRecipeElement;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.reference.IOutputReference;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.reference.IRecipeStructureReferenceSource;
import com.talvaria.mes.apps.recipeeditor.impl.expression.context.RDExpressionContextForParameterAttribute;
import com.talvaria.mes.apps.recipeeditor.impl.expression.processing.ExpressionToPnutsTranslator;
import com.talvaria.mes.apps.recipeeditor.impl.hierarchy.reference.IRecipeStructureReferenceSourceWithExpression;
import com.talvaria.mes.apps.recipeeditor.impl.hierarchy.reference.OutputReferencesInExpressionHelper;
import com.talvaria.mes.commons.base.ifc.exceptions.MESRuntimeException;
import com.talvaria.mes.commons.base.ifc.expression.ExpressionWithDescription;
import com.talvaria.mes.commons.base.ifc.utility.ExtendedBeanUtility;
import com.talvaria.mes.services.s88.ifc.utility.InputExpressionUtility;

import java.util.Collection;
import java.util.List;

public class ProcessParameterAttribute implements IRecipeStructureReferenceSourceWithExpression {

	private final IProcessParameter parameter;
	private final String attributeName;
	/**
	 * These fields are not final because getDisplayName and getAttributeType fill them on demand
	 * when they are still null.
	 */
	private String attributeDisplayName;
	private Class<?> attributeType;

	/**
	 * If the Property reports a null display name or type, that value is resolved later through
	 * the bean descriptor on first access.
	 */
	public ProcessParameterAttribute(IProcessParameter theParameter, Property theAttribute) {
		super();
		this.parameter = theParameter;
		this.attributeName = theAttribute.getName();
		this.attributeDisplayName = theAttribute.getDisplayName();
		this.attributeType = theAttribute.getType();
	}

	public ProcessParameterAttribute(IProcessParameter theParameter, String theAttributeName) {
		super();
		this.parameter = theParameter;
		this.attributeName = theAttributeName;
		// Unlike the Property constructor, this one resolves eagerly, so an unknown attribute name
		// fails at construction with MESRuntimeException.
		ExtendedPropertyDescriptor attributePropertyDescriptor = getAttributePropertyDescriptor(theParameter,
				theAttributeName);
		attributeDisplayName = attributePropertyDescriptor.getDisplayName();
		attributeType = attributePropertyDescriptor.getPropertyType();
	}

	private static ExtendedPropertyDescriptor getAttributePropertyDescriptor(IProcessParameter parameter,
			String attributeName) {
		// The lookup uses the runtime class of the associated data object, so properties declared
		// on a concrete subclass are found as well.
		ExtendedPropertyDescriptor extendedPropertyDescriptor = ExtendedBeanUtility
				.getExtendedBeanInfo(parameter.getInstance().getAssociatedProcessParameterData().getClass())
				.getExtendedPropertyDescriptor(attributeName);
		if (extendedPropertyDescriptor == null) {
			throw new MESRuntimeException("unknown attribute '" + attributeName + "' for process parameter " + parameter);
		}
		return extendedPropertyDescriptor;
	}

	public IProcessParameter getParameter() {
		return parameter;
	}

	@Override
	public IRecipeElement getParentElement() {
		return parameter.getParent();
	}

	public String getAttributeName() {
		return attributeName;
	}

	public String getDisplayName() {
		// A null display name triggers the descriptor lookup, which can throw MESRuntimeException
		// if the attribute name is unknown.
		if (attributeDisplayName == null) {
			determineDisplayNameAndType();
		}
		return attributeDisplayName;
	}

	/**
	 * Both fields are overwritten together, even when only one of them was missing.
	 */
	private void determineDisplayNameAndType() {
		ExtendedPropertyDescriptor attributePropertyDescriptor = getAttributePropertyDescriptor(parameter, attributeName);
		attributeDisplayName = attributePropertyDescriptor.getDisplayName();
		attributeType = attributePropertyDescriptor.getPropertyType();
	}

	public Class<?> getAttributeType() {
		if (attributeType == null) {
			determineDisplayNameAndType();
		}
		return attributeType;
	}

	@Override
	public IRecipeStructureReferenceSource.SourceKind getKind() {
		return IRecipeStructureReferenceSource.SourceKind.PARAMETER_ATTRIBUTE;
	}

	@Override
	public Collection<IOutputReference> extractReferences() {
		return OutputReferencesInExpressionHelper.extractReferences(this);
	}

	@Override
	public void renameReferences(PathToRecipeElement oldPathToRenamedElement, String newElementName) {
		OutputReferencesInExpressionHelper.renameReferences(this, oldPathToRenamedElement, newElementName);
	}

	@Override
	public void markAsHavingExternalReference() {
		getParameter().markExpressionAsHavingExternalReference(getAttributeName());
	}

	@Override
	public boolean isMarkedAsHavingExternalReference() {
		return getParameter().isExpressionMarkedAsHavingExternalReference(getAttributeName());
	}

	@Override
	public String getExpression() {
		ExpressionWithDescription expressionForAttribute = parameter.getExpressionForAttribute(attributeName);
		// Returns null when the parameter holds no expression for this attribute.
		return expressionForAttribute != null ? expressionForAttribute.getExpression() : null;
	}

	@Override
	public void setExpression(String expression) {
		// The parameter's existing ExpressionWithDescription is edited in place and handed back,
		// so its description is kept and only the expression text changes.
		ExpressionWithDescription expressionForAttribute = parameter.getExpressionForAttribute(attributeName);
		expressionForAttribute.setExpression(expression);
		parameter.setExpression(attributeName, expressionForAttribute);
	}

	@Override
	public void setAutomaticallyResolvedExpression(String expression) {
		// Same as setExpression, except the result is stored through the parameter's
		// automatically-resolved path.
		ExpressionWithDescription expressionForAttribute = parameter.getExpressionForAttribute(attributeName);
		expressionForAttribute.setExpression(expression);
		parameter.setAutomaticallyResolvedExpression(attributeName, expressionForAttribute);
	}

	@Override
	public boolean isLocked() {
		return parameter.isLocked();
	}

	public boolean hasExpression() {
		return parameter.hasExpressionForAttribute(attributeName);
	}

	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		// Combines the parameter's hash and the attribute name with the usual 31 multiplier. Equal
		// objects share the same parameter instance, so their hashes agree.
		result = prime * result + parameter.hashCode();
		result = prime * result + attributeName.hashCode();
		return result;
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj) {
			return true;
		}
		if (obj == null || getClass() != obj.getClass()) {
			return false;
		}
		ProcessParameterAttribute other = (ProcessParameterAttribute) obj;
		// The parameter is compared by identity, so attributes of two distinct but equal parameter
		// objects are not equal.
		return parameter == other.parameter && attributeName.equals(other.attributeName);
	}

	@Override
	public String toString() {
		StringBuilder result = new StringBuilder();

		// Builds the parent element path from the root joined by backslashes, then appends the
		// parameter identifier, attribute name and simple type name. For example, elements A and
		// B, identifier P and attribute x of type Double give A\B#P.x [Double].
		for (IRecipeElement parent : (List<IRecipeElement>) (List) getParentElement().getPathFromRoot()) {
			if (result.length() > 0) {
				result.append("\\");
			}
			result.append(parent.getName());
		}

		result.append("#").append(getParameter().getIdentifier());
		result.append(".").append(getAttributeName());
		// getAttributeType may run the lazy descriptor lookup here, so toString can throw for an
		// unknown attribute.
		result.append(" [").append(getAttributeType().getSimpleName()).append("]");

		return result.toString();
	}

	@Override
	public boolean resolveExternalReference(boolean markAsResolved) {
		// The external-reference marker is removed before checking, so the stored result no longer
		// carries it.
		String expression = InputExpressionUtility.unmarkExternalReference(getExpression());
		RDExpressionContextForParameterAttribute context = new RDExpressionContextForParameterAttribute(this);
		// Setting the expected result type makes the check also reject expressions that evaluate
		// to a type other than this attribute's type.
		context.setExpectedResultType(getAttributeType());
		ExpressionToPnutsTranslator expressionToPnutsTranslator = new ExpressionToPnutsTranslator(context);

		// An empty problem list means the expression is accepted. Otherwise nothing is stored and
		// false is returned, so the marked expression stays as it was.
		if (expressionToPnutsTranslator.checkExpression(expression).isEmpty()) {
			if (markAsResolved) {
				setAutomaticallyResolvedExpression(expression);
			} else {
				setExpression(expression);
			}
			return true;
		} else {
			return false;
		}
	}
}
