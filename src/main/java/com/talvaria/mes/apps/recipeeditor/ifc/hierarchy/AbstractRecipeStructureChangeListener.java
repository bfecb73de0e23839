package com.talvaria.mes.apps.recipeeditor.ifc.hierarchy;

import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.mfc.IMFCStructureChangeEvent;

import java.beans.PropertyChangeEvent;

/**
 * This can be used to implement {@link IRecipeStructureChangeListener}s that
 * consider only a few kinds of changes.
 * 
 * 
 */
public abstract class AbstractRecipeStructureChangeListener implements IRecipeStructureChangeListener {

	/**
	 * Default constructor.
	 */
	public AbstractRecipeStructureChangeListener() {
		super();
	}

	@Override
	public void elementGraphModelChanged(IElementContainerGraphModelChangedEvent event) {

		// Empty changes are graph changes that were locked and never replayed. Nothing actually
		// changed, so somethingChanged is not called for them.
		if (!event.isEmptyChange()) {
			somethingChanged(event.getSource());
		}
	}

	@Override
	public void elementPropertyChanged(IRecipeElement recipeElement, PropertyChangeEvent e) {

		// somethingChanged always runs before elementRenamed. The old and new values of a "name"
		// event must be Strings, or the casts below throw.
		somethingChanged(recipeElement);
		if ("name".equals(e.getPropertyName())) {
			elementRenamed(recipeElement, (String)e.getOldValue(), (String)e.getNewValue());
		}
	}

	@Override
	public void recipeEntityChanged(IRecipeElement recipeElement) {

		// nothing to do
	}

	/**
	 * This method will be called if the name of a recipe element was changed.
	 * The default implementation does nothing. Subclasses may override it.
	 * 
	 * @param recipeElement
	 *            the element which was renamed
	 * @param oldName
	 *            the old name
	 * @param newName
	 *            the new name
	 */
	protected void elementRenamed(IRecipeElement recipeElement, String oldName, String newName) {

		// default implementation does nothing
	}

	@Override
	public void parameterListChanged(IRecipeElement recipeElement, IParameterListChange parameterListChange) {

		somethingChanged(recipeElement);
	}

	@Override
	public void persistentMessagesPoolChanged() {

		// default implementation does nothing
	}

	@Override
	public void parameterPropertyChanged(IRecipeElement parentElement, PropertyChangeEvent event) {

		// default impl. calls somethingChanged()
		somethingChanged(parentElement);
	}

	/**
	 * The container that gets notified is the element owning the parent parameter of the changed
	 * child list.
	 */
	@Override
	public void parameterChildrenListChanged(IParameterChildrenListChange parameterChildrenListChange) {

		// default impl. calls somethingChanged()
		somethingChanged(parameterChildrenListChange.getParentParameter().getParent());
	}

	@Override
	public void parameterChildPropertyChanged(IParameterChild parameterChild, PropertyChangeEvent e) {

		somethingChanged(parameterChild.getParentElement());
	}

	@Override
	public void structurePropertyChanged(IRecipeStructureModel recipeStructureModel, PropertyChangeEvent e) {

		// Renaming the structure model itself is not reported. Every other structure property
		// counts as a change.
		if (!"name".equals(e.getPropertyName())) {
			somethingChanged(recipeStructureModel);
		}
	}

	/**
	 * A null container is passed here, so overrides of somethingChanged must accept null.
	 */
	@Override
	public void mfcStructureChanged(IMFCStructureChangeEvent event) {

		// default impl. calls somethingChanged() without a container
		somethingChanged(null);
	}

	@Override
	public void elementOutputsListChanged(IRecipeElementOutputsListChange event) {

		// default implementation does nothing
	}

	@Override
	public void complexChangeBegins(IRecipeStructureModel recipeStructureModel) {

		// default implementation does nothing
	}

	@Override
	public void complexChangeEnds(IRecipeStructureModel recipeStructureModel) {

		// default implementation does nothing
	}

	/**
	 * This method will be called if the recipe structure was modified in any
	 * way. Will not be called during complex changes.
	 * 
	 * @param recipeElementContainer
	 *            {@link IRecipeStructureModel} or {@link IRecipeElement}, can be <code>null</code>
	 */
	protected void somethingChanged(IRecipeElementContainer recipeElementContainer) {

		// do nothing
	}
}
