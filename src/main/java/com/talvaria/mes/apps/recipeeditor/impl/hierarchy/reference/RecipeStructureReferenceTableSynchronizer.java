/*
 * Listens for changes to the recipe structure and keeps a reference table in step with them.
 * Element removals and additions run first, then transition changes in the SFC graph, then changes
 * to parameters and to parameter children. Each update removes the references of the changed
 * sources and adds them again. It does this either through paired remove and add calls or through
 * a refresh, and the handled parameter type decides which table method is called.
 */
package com.talvaria.mes.apps.recipeeditor.impl.hierarchy.reference;

import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.AbstractRecipeStructureChangeListener;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.IElementContainerGraphModelChangedEvent;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.IParameter;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.IParameterChild;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.IParameterChildrenListChange;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.IParameterListChange;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.IProcessParameter;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.IRecipeElement;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.reference.IRecipeStructureReferenceSource;
import com.talvaria.mes.apps.recipeeditor.impl.frame.model.parameters.ProcessParameterAttribute;
import com.talvaria.mes.clientfw.grapheditor.ifc.model.sfc.ISFCTransition;
import com.talvaria.mes.services.s88.ifc.recipe.ParameterType;

import java.beans.PropertyChangeEvent;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.Set;

/** Gets notifications about changes in the recipe structure and updates a recipe structure reference table accordingly. */
public class RecipeStructureReferenceTableSynchronizer extends AbstractRecipeStructureChangeListener
{
	/**
	 * A parameter property name ending in this suffix names the expression of a process parameter
	 * attribute, for example "minValue.EXPR" for the attribute "minValue".
	 */
	private static final String EXPRESSION_PROPERTY_MARKER = ".EXPR";
	/**
	 * Attribute filter used both to decide whether an SFC change matters and to pick the
	 * transitions whose condition changed.
	 */
	private static final Set<String> ATTRIBUTE_SET_TRANSITION_CONDITION = Collections.singleton( "transitionCondition" );

	private final RecipeStructureReferenceTable referenceTable;

	public RecipeStructureReferenceTableSynchronizer( RecipeStructureReferenceTable referenceTable )
	{
		this.referenceTable = referenceTable;
	}

	@Override
	public void elementGraphModelChanged( IElementContainerGraphModelChangedEvent event )
	{
		// Updates required by element addition or removal:

		for ( IRecipeElement removedElements : (Collection<IRecipeElement>) (Collection) event.getRemovedElements() ) {
			// Removals are handled before additions, so an element that is both removed and added
			// in one event still has its references afterwards.
			this.referenceTable.removeReferencesWhoseSourceIsDescendantOf( removedElements );
		}

		for ( IRecipeElement addedElement : (Collection<IRecipeElement>) (Collection) event.getAddedElements() ) {
			this.referenceTable.addReferencesForElementAndDescendants( addedElement );
		}

		// Updates required by SFC graph changes:

		if ( event.containsCombinatorialChange() || event.containsAttributeChange( ATTRIBUTE_SET_TRANSITION_CONDITION )) {
			// Element additions and removals already processed above.
			// Combinatorial changes count as removals and additions:
			this.referenceTable.removeReferencesInTransitionConditions( event.getSource(), event.getRemovedSFCElements( ISFCTransition.class ));
			// Added transitions are handled after removed ones, and only then are the transitions
			// with changed conditions refreshed.
			this.referenceTable.addReferencesInTransitionConditions( event.getSource(), event.getAddedSFCElements( ISFCTransition.class ));

			// Change occur when transition conditions change:
			this.referenceTable.refreshReferencesInTransitionConditions( event.getSource(), event.getSFCElementsWithAttributeChange( ISFCTransition.class, ATTRIBUTE_SET_TRANSITION_CONDITION ));
		}
	}

	@Override
	public void parameterPropertyChanged( IRecipeElement parentElement, PropertyChangeEvent event )
	{
		String propertyName = event.getPropertyName();
		IParameter parameter = (IParameter) event.getSource();

		// Property changes of any other parameter type do not touch the table.
		if ( parameter.getType() == ParameterType.PROCESS ) {
			if( propertyName.endsWith( EXPRESSION_PROPERTY_MARKER )) {
				IProcessParameter processParameter = (IProcessParameter) parameter;
				// Strips the suffix to get the attribute name: "minValue.EXPR" gives "minValue".
				String attributeName = propertyName.substring( 0, propertyName.length() - EXPRESSION_PROPERTY_MARKER.length() );

				// Each attribute expression is its own reference source, wrapped here from the
				// parameter and the attribute name.
				ProcessParameterAttribute processParameterAttribute = new ProcessParameterAttribute( processParameter, attributeName );
				this.referenceTable.refreshReferences( processParameterAttribute );
			}
			else if ( propertyName.equals( "refPath" )) {
				// For a refPath change the process parameter itself is the source, so it must
				// implement IRecipeStructureReferenceSource or the cast fails.
				IRecipeStructureReferenceSource referenceSource = (IRecipeStructureReferenceSource) parameter;
				this.referenceTable.refreshReferences( referenceSource );
			}
		}
	}

	@Override
	public void parameterListChanged( IRecipeElement element, IParameterListChange parameterListChange )
	{
		ParameterType parameterType = parameterListChange.getParameterType();

		if ( parameterType == ParameterType.PROCESS ) {
			// Raw List casts pass the changed parameters on as the element type the table methods
			// expect; removals go before additions.
			this.referenceTable.removeReferencesInProcessParameterAttributes( (List) parameterListChange.getRemovedParameters() );
			this.referenceTable.addReferencesInProcessParameterAttributes( (List) parameterListChange.getAddedParameters() );
		}
		else if ( parameterType == ParameterType.EQUIPMENT_REQUIREMENT || parameterType == ParameterType.CAPABILITY ) {
			// Equipment requirement and capability parameters carry their references in their
			// children, so the changes go to the children of each parameter. Changes to other
			// parameter types are ignored.
			this.referenceTable.removeReferencesInChildrenOfHierarchicalParameter( (List) parameterListChange.getRemovedParameters() );
			this.referenceTable.addReferencesInChildrenOfHierarchicalParameters( (List) parameterListChange.getAddedParameters() );
		}
	}

	@Override
	public void parameterChildrenListChanged( IParameterChildrenListChange parameterChildrenListChange )
	{
		ParameterType parameterType = parameterChildrenListChange.getParameterType();

		if ( parameterType == ParameterType.EQUIPMENT_REQUIREMENT || parameterType == ParameterType.CAPABILITY ) {
			this.referenceTable.removeReferencesInParameterChildren( parameterChildrenListChange.getRemovedParameterChildren() );
			this.referenceTable.addReferencesInParameterChildren( parameterChildrenListChange.getAddedParameterChildren() );
		}
	}

	@Override
	public void parameterChildPropertyChanged( IParameterChild parameterChild, PropertyChangeEvent event )
	{
		// Two separate checks, but a child has one type, so at most one refresh runs for a given
		// event.
		if ( parameterChild.getType() == ParameterType.EQUIPMENT_REQUIREMENT && event.getPropertyName().equals( "uiExpression" )) {
			this.referenceTable.refreshReferencesInParameterChild( parameterChild );
		}
		if ( parameterChild.getType() == ParameterType.CAPABILITY && event.getPropertyName().equals( "triggerPhasePath" )) {
			this.referenceTable.refreshReferencesInParameterChild( parameterChild );
		}
	}
}
