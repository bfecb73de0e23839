/*
 * Keeps an index from MFC position to the material parameters that are MFC-relevant and have a
 * non-blank position, and reports each position shared by more than one of them through the
 * subclass hook checkMFCPosition. The index is built from the phases when a model is set, then
 * updated step by step on graph, parameter-list and parameter-property events. Each update reports
 * whether a shared position appeared, grew or lost a member. Only then are all messages of this
 * check dropped and every shared position checked again.
 */
package com.talvaria.mes.apps.recipeeditor.impl.hierarchy.check.mfc;

import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.IElementContainerGraphModelChangedEvent;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.IMaterialParameter;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.IParameterListChange;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.IRecipeElement;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.IRecipeStructureModel;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.check.AbstractRecipeStructureCheck;
import com.talvaria.mes.commons.base.ifc.utility.MultiMap;
import com.talvaria.mes.services.s88.ifc.HierarchyLevel;
import com.talvaria.mes.services.s88.ifc.recipe.ParameterType;

import java.beans.PropertyChangeEvent;
import java.util.Collection;
import java.util.List;
import java.util.Set;

import org.apache.commons.lang3.StringUtils;

public abstract class AbstractMaterialParametersWithSameMFCPositionCheck extends AbstractRecipeStructureCheck {
	/**
	 * Values are the parameters using that position string. Only parameters that pass both the
	 * non-blank and the MFC-relevant tests are stored, so a key with a single value is never a
	 * finding.
	 */
	private MultiMap<String, IMaterialParameter> mapMFCPositionToMFCRelevantParameters;

	public AbstractMaterialParametersWithSameMFCPositionCheck() {
		mapMFCPositionToMFCRelevantParameters = new MultiMap<String, IMaterialParameter>();
	}

	//#region Initialization
	@Override
	public void setRecipeStructureModel(IRecipeStructureModel recipeStructureModel) {
		super.setRecipeStructureModel(recipeStructureModel);
		// Must run after super, because initialize reads the model through
		// getRecipeStructureModel; setting another model rebuilds the index from scratch.
		initialize();
	}

	private void initialize() {
		// Clearing first keeps entries of a previously set model from surviving.
		mapMFCPositionToMFCRelevantParameters.clear();

		// At setup only phase-level elements are scanned for material parameters.
		List<? extends IRecipeElement> phases = getRecipeStructureModel().getAllElements(HierarchyLevel.PHASE);

		for (IRecipeElement phase : phases) {
			// The raw cast lets the list returned for MATERIAL be iterated as IMaterialParameter.
			List<IMaterialParameter> materialParameters = (List) phase.getParameters(ParameterType.MATERIAL);

			for (IMaterialParameter materialParameter : materialParameters) {
				String mfcPosition = materialParameter.getMFCPosition();

				if (StringUtils.isNotBlank(mfcPosition) && materialParameter.isMFCRelevant()) {
					// The boolean result is ignored here; initialize itself starts no check.
					addParameterForMFCPosition(materialParameter, mfcPosition);
				}
			}
		}
	}
	//#endregion

	//#region Handle change events
	@Override
	public final void elementGraphModelChanged(final IElementContainerGraphModelChangedEvent event) {
		// Final, so subclasses change the reaction through handleElementGraphModelChanged; its
		// boolean result is dropped here.
		handleElementGraphModelChanged(event);
	}

	/**
	 * Returns whether the index change led to a full re-check, so an override can tell whether it
	 * still has to act.
	 */
	protected boolean handleElementGraphModelChanged(IElementContainerGraphModelChangedEvent event) {
		final boolean mapChangedAfterElementGraphModelChanged = updateMapAfterElementGraphModelChanged(event);

		if (mapChangedAfterElementGraphModelChanged) {
			checkRecipeStructureModelCompletely();
		}

		return mapChangedAfterElementGraphModelChanged;
	}

	private boolean updateMapAfterElementGraphModelChanged(IElementContainerGraphModelChangedEvent event) {
		boolean mapChanged = false;

		// Removals run before additions, so a parameter listed both as removed and as added in one
		// event ends up in the index.
		for (IRecipeElement removedElement : event.getRemovedElementsIncludingTheirDescendants()) {
			List<IMaterialParameter> materialParameters = (List) removedElement.getParameters(ParameterType.MATERIAL);

			for (IMaterialParameter materialParameter : materialParameters) {
				String mfcPosition = materialParameter.getMFCPosition();

				if (StringUtils.isNotBlank(mfcPosition) && materialParameter.isMFCRelevant()) {
					// The |= keeps the flag set once any step reports a change, while the loop
					// still updates every parameter.
					mapChanged |= removeParameterForMFCPosition(materialParameter, mfcPosition);
				}
			}
		}

		for (IRecipeElement addedElement : event.getAddedElementsIncludingTheirDescendants()) {
			List<IMaterialParameter> materialParameters = (List) addedElement.getParameters(ParameterType.MATERIAL);

			for (IMaterialParameter materialParameter : materialParameters) {
				String mfcPosition = materialParameter.getMFCPosition();

				if (StringUtils.isNotBlank(mfcPosition) && materialParameter.isMFCRelevant()) {
					mapChanged |= addParameterForMFCPosition(materialParameter, mfcPosition);
				}
			}
		}

		return mapChanged;
	}

	/**
	 * True only if the parameter was in the index and the position still has others afterwards: 2
	 * to 1 ends a duplicate whose message must go, and 3 to 2 changes the duplicate set. Going
	 * from 1 to 0 returns false because a single entry never had a message.
	 */
	private boolean removeParameterForMFCPosition(IMaterialParameter materialParameter, String mfcPosition) {
		boolean parameterRemoved = mapMFCPositionToMFCRelevantParameters.remove(mfcPosition, materialParameter);

		return parameterRemoved && mapMFCPositionToMFCRelevantParameters.getValueCount(mfcPosition) > 0;
	}

	/**
	 * True only if the add took effect and the position now holds at least two parameters: going
	 * from 1 to 2 creates a duplicate, but going from 0 to 1 does not.
	 */
	private boolean addParameterForMFCPosition(IMaterialParameter materialParameter, String mfcPosition) {
		boolean parameterAdded = mapMFCPositionToMFCRelevantParameters.add(mfcPosition, materialParameter);

		return parameterAdded && mapMFCPositionToMFCRelevantParameters.getValueCount(mfcPosition) > 1;
	}

	@Override
	public void parameterListChanged(IRecipeElement recipeElement, IParameterListChange parameterListChange) {
		// The recipe element is not used; the change object carries every affected parameter.
		final boolean mapChangedAfterParameterListChanged = updateMapAfterParameterListChanged(parameterListChange);

		if (mapChangedAfterParameterListChanged) {
			checkRecipeStructureModelCompletely();
		}
	}

	private boolean updateMapAfterParameterListChanged(IParameterListChange parameterListChange) {
		boolean mapChanged = false;

		// Only material lists can hold indexed parameters. As with graph changes, removals are
		// applied before additions.
		if (parameterListChange.getParameterType().equals(ParameterType.MATERIAL)) {
			for (IMaterialParameter materialParameter : (Iterable<IMaterialParameter>) (Iterable) parameterListChange.getRemovedParameters()) {
				String mfcPosition = materialParameter.getMFCPosition();

				if (StringUtils.isNotBlank(mfcPosition) && materialParameter.isMFCRelevant()) {
					mapChanged |= removeParameterForMFCPosition(materialParameter, mfcPosition);
				}
			}

			for (IMaterialParameter materialParameter : (Iterable<IMaterialParameter>) (Iterable) parameterListChange.getAddedParameters()) {
				String mfcPosition = materialParameter.getMFCPosition();

				if (StringUtils.isNotBlank(mfcPosition) && materialParameter.isMFCRelevant()) {
					mapChanged |= addParameterForMFCPosition(materialParameter, mfcPosition);
				}
			}
		}

		return mapChanged;
	}

	@Override
	public void parameterPropertyChanged(IRecipeElement parentElement, PropertyChangeEvent evt) {
		final boolean mapChangedAfterParameterPropertyChanged = updateMapAfterParameterPropertyChanged(evt);

		if (mapChangedAfterParameterPropertyChanged) {
			checkRecipeStructureModelCompletely();
		}
	}

	private boolean updateMapAfterParameterPropertyChanged(PropertyChangeEvent evt) {
		Object source = evt.getSource();

		if (!(source instanceof IMaterialParameter)) {
			return false;
		}

		IMaterialParameter materialParameter = (IMaterialParameter)source;
		boolean modified = false;

		String propertyName = evt.getPropertyName();

		// A position change matters only for relevant parameters, since others are never indexed.
		// The old value comes from the event because the parameter already holds the new one.
		if (propertyName.equals("MFCPosition") && materialParameter.isMFCRelevant()) {
			String oldMFCPosition = (String)evt.getOldValue();

			// A blank old position means the parameter was not in the index, so there is nothing
			// to remove.
			if (StringUtils.isNotBlank(oldMFCPosition)) {
				modified |= removeParameterForMFCPosition(materialParameter, oldMFCPosition);
			}

			String newMFCPosition = (String)evt.getNewValue();

			if (StringUtils.isNotBlank(newMFCPosition)) {
				modified |= addParameterForMFCPosition(materialParameter, newMFCPosition);
			}
		}
		else if (propertyName.equals("MFCRelevant") && StringUtils.isNotBlank(materialParameter.getMFCPosition())) {
			// The relevance flag changed while the position is non-blank. For example, turning it
			// on while two others share the position raises the count to 3 and triggers a
			// re-check.
			String mfcPosition = materialParameter.getMFCPosition();

			if (materialParameter.isMFCRelevant()) {
				modified |= addParameterForMFCPosition(materialParameter, mfcPosition);
			}
			else {
				modified |= removeParameterForMFCPosition(materialParameter, mfcPosition);
			}
		}

		return modified;
	}
	//#endregion

	@Override
	public final void checkRecipeStructureModelCompletely() {
		// Every message of this check is dropped first, so positions that are no longer shared
		// lose their messages before the shared ones are reported again.
		getCheckMessagesModel().removeAll(this);

		for (String mfcPosition : mapMFCPositionToMFCRelevantParameters.keySet()) {
			// Positions with a single parameter are skipped.
			if (mapMFCPositionToMFCRelevantParameters.getValueCount(mfcPosition) > 1) {
				checkMFCPosition(mfcPosition, mapMFCPositionToMFCRelevantParameters.get(mfcPosition));
			}
		}
	}

	/**
	 * Called once per shared position with all parameters using it; subclasses add their messages
	 * here.
	 */
	protected abstract void checkMFCPosition(String mfcPosition, Collection<IMaterialParameter> materialParametersWithMFCPosition);

	/**
	 * Gives subclasses the current index entries for a position.
	 */
	protected Collection<IMaterialParameter> getMaterialParametersWithMFCPosition(String mfcPosition) {
		return mapMFCPositionToMFCRelevantParameters.get(mfcPosition);
	}
}
