package com.talvaria.mes.apps.recipeeditor.impl.hierarchy.check;

import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.IHierarchicalParameter;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.IParameter;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.IParameterChild;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.IRecipeElement;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.check.AbstractRecipeStructureSingleHierarchicalParameterCheck;
import com.talvaria.mes.commons.base.ifc.exceptions.MESRuntimeException;
import com.talvaria.mes.commons.base.ifc.utility.CollectionUtility;
import com.talvaria.mes.commons.base.ifc.utility.MultiMap;
import com.talvaria.mes.services.s88.ifc.recipe.ParameterType;

import java.beans.PropertyChangeEvent;
import java.util.Collection;

import org.apache.commons.lang3.StringUtils;

/**
 *         Abstract base class for checks reporting errors for parameters having children whose identifiers aren't unique or empty identifiers.
 */
public abstract class AbstractParameterChildIdentifierUniqueAndNotEmptyCheck extends AbstractRecipeStructureSingleHierarchicalParameterCheck {
	private final ParameterType relevantParameterType;
	private final String relevantChildPropertyName;
	
	/**
	 * Constructor.
	 * 
	 * @param relevantParameterType
	 *            Type of relevant parameters.
	 * @param relevantChildPropertyName
	 *            Name of a property of the children needed for this check and, hence, whose change needs to trigger the check again.
	 */
	public AbstractParameterChildIdentifierUniqueAndNotEmptyCheck(final ParameterType relevantParameterType, final String relevantChildPropertyName) {
		this.relevantParameterType = relevantParameterType;
		this.relevantChildPropertyName = relevantChildPropertyName;
	}
	
	@Override
	protected boolean isRelevantParameterType(final ParameterType parameterType) {
		return parameterType == relevantParameterType;
	}
	
	@Override
	protected boolean isRelevantPropertyChange(final PropertyChangeEvent event) {
		// No change to a parameter property re-triggers this check. Only a change to the child
		// property named in the constructor does.
		return false;
	}
	
	@Override
	protected boolean isRelevantParameterChildPropertyChange(final IParameterChild parameterChild, final PropertyChangeEvent event) {
		// Exactly one child property re-triggers the check. It is the name passed to the
		// constructor.
		return event.getPropertyName().equals(relevantChildPropertyName);
	}
	
	@Override
	protected void checkParameter(final IParameter parameter) {
		// The cast requires every parameter of the relevant type to be an IHierarchicalParameter.
		// Any other implementation throws ClassCastException here.
		checkIdentifiersOfPropertyChildren((IHierarchicalParameter) parameter);
	}
	
	private void checkIdentifiersOfPropertyChildren(final IHierarchicalParameter parentParameter) {
		
		MultiMap<String, IParameterChild> parameterChildrenByIdentifierMap = associateIdentifierWithParameterChildren(parentParameter);
		
		for (String propertyID : parameterChildrenByIdentifierMap.keySet()) {
			Collection<IParameterChild> parameterChildrenOfIdentifier = parameterChildrenByIdentifierMap.get(propertyID);
			// The empty case is tested first. Several children with a null or empty identifier are
			// handed to reportChildrenWithEmptyIdentifier and are never reported as ambiguous.
			if (StringUtils.isEmpty(propertyID))
				reportChildrenWithEmptyIdentifier(parameterChildrenOfIdentifier);
			else
				if (parameterChildrenOfIdentifier.size() > 1)
					reportChildrenWithAmbiguousIdentifier(propertyID, parameterChildrenOfIdentifier);
		}
		
	}
	
	/**
	 * Creates a map which associates each identifier with the parameter children having this identifier.
	 * 
	 * @param parentParameter
	 *            The iterated parameter.
	 * @return The map.
	 */
	private MultiMap<String, IParameterChild> associateIdentifierWithParameterChildren(final IHierarchicalParameter parentParameter) {
		MultiMap<String, IParameterChild> parameterChildrenByIdentifierMap = new MultiMap<>();
		// This is a single pass over the children of one parameter, so each child ends up under
		// exactly one identifier key.
		for (IParameterChild parameterChild : parentParameter.getParameterChildren()) {
			String identifier = getIdentifierOfChild(parameterChild);
			parameterChildrenByIdentifierMap.add(identifier, parameterChild);
		}
		
		return parameterChildrenByIdentifierMap;
	}
	
	/**
	 * Override to get the identifier.
	 * 
	 * @param parameterChild
	 *            The inspected parameter child whose identifier must be returned.
	 * @return The identifier of the parameter child.
	 */
	protected abstract String getIdentifierOfChild(IParameterChild parameterChild);
	
	/**
	 * Called when parameter children were found which have an empty identifier. Throws an exception by default.
	 * 
	 * @param parameterChildrenWithEmptyIdentifier
	 *            the parameter children with empty identifier
	 */
	protected void reportChildrenWithEmptyIdentifier(final Collection<IParameterChild> parameterChildrenWithEmptyIdentifier) {
		// By default an empty identifier is a hard failure rather than a check message, so the
		// editor must prevent it. Subclasses may override this to report it instead.
		throw new MESRuntimeException("Identifier must not be empty. Please make sure the field is mandatory and uses the PS-string cell editor factory.");
	}
	
	/**
	 * Called when an identifier is ambiguous, i.e. when there are multiple parameter children with the same identifier.
	 * 
	 * @param ambiguousIdentifier
	 *            the ambiguous identifier.
	 * @param parameterChildrenOfIdentifier
	 *            The parameter children with the ambiguous identifier. The collection contains at least two parameter children.
	 */
	protected void reportChildrenWithAmbiguousIdentifier(final String ambiguousIdentifier, final Collection<IParameterChild> parameterChildrenOfIdentifier) {
		// Any element of the collection works here. All of them are children of the same parent
		// parameter, and the caller passes at least two.
		IParameterChild firstParameterChild = CollectionUtility.getFirstElement(parameterChildrenOfIdentifier);
		IHierarchicalParameter parameter = firstParameterChild.getParentParameter();
		IRecipeElement owningRecipeElement = parameter.getParent();
		String parameterDisplayName = getParameterDisplayName(parameter);
		
		String message = getLocalizedMessage(getIdentifierAmbiguousErrorMsgID(), owningRecipeElement.getName(), parameterDisplayName, ambiguousIdentifier);
		// The error is attached to every child that shares the identifier, not only to the first
		// one.
		addParameterChildrenRelatedError(message, getCheckMessageTypeIdentifierAmbiguous(), parameterChildrenOfIdentifier);
	}
	
	/**
	 * Gets the name of a parameter to be displayed in the error message (reported in the messages panel).
	 * 
	 * @param parameter
	 *            The inspected parameter.
	 * @return The display name of the parameter.
	 */
	protected abstract String getParameterDisplayName(final IHierarchicalParameter parameter);
	
	/**
	 * Gets the ID of the error message.
	 * 
	 * @return The ID.
	 */
	protected abstract String getIdentifierAmbiguousErrorMsgID();
	
	/**
	 * Gets the type of check message being used.
	 * 
	 * @return The type.
	 */
	protected abstract String getCheckMessageTypeIdentifierAmbiguous();
	
}
