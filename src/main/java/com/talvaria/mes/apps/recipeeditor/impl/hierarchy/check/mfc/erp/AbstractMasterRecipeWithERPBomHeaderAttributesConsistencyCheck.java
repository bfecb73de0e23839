package com.talvaria.mes.apps.recipeeditor.impl.hierarchy.check.mfc.erp;

import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.IMasterRecipeStructureModel;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.IRecipeStructureModel;
import com.talvaria.mes.apps.recipeeditor.impl.hierarchy.check.mfc.AbstractMasterRecipeStructureAttributesCheck;
import com.talvaria.mes.services.s88.ifc.recipe.IMESERPBomHeader;

import java.beans.PropertyChangeEvent;

/**
 * Base class for check of consistency of master recipe attributes with the corresponding header attributes of the ERP BoM.
 */
public abstract class AbstractMasterRecipeWithERPBomHeaderAttributesConsistencyCheck extends AbstractMasterRecipeStructureAttributesCheck {

	/** Whether this check is currently active */
	private boolean active;

	protected final boolean isActive() {
		return active;
	}

	/**
	 * Explicitly sets the flag indicating whether this check should currently be active or not.
	 *
	 * @param active true marks this check to be active, false marks it as inactive
	 */
	private void setActive(boolean active) {
		this.active = active;
	}

	@Override
	public void setRecipeStructureModel(IRecipeStructureModel recipeStructureModel) {
		super.setRecipeStructureModel(recipeStructureModel);
		// The flag is recomputed on every model change, so it always matches the current model's
		// ERP BoM.
		updateActiveFlag();
	}

	/**
	 * Determines if the whole check has to be activated or deactivated and sets the active flag accordingly.
	 *
	 * @see #isActive()
	 */
	private void updateActiveFlag() {
		setActive(ERPBomHelper.hasERPBom(getRecipeStructureModel()));
	}

	@Override
	public void structurePropertyChanged(IRecipeStructureModel recipeStructureModel, PropertyChangeEvent e) {
		// ERP BoM replacement is handled here. All other property changes go to the base class.
		if (e.getPropertyName().equals("erpBOM")) {
			boolean wasActive = isActive(); // keep old state
			updateActiveFlag(); // now is updated
			// On deactivation, earlier messages are cleared, because nothing would recheck them.
			// When active, including a BoM swapped for another, a full check runs. Inactive to
			// inactive does nothing.
			if (wasActive && !isActive()) {
				getCheckMessagesModel().removeAll(this);
			} else if (isActive()) {
				checkRecipeStructureModelCompletely();
			}
		} else {
			super.structurePropertyChanged(recipeStructureModel, e);
		}
	}

	@Override
	protected final void checkMasterRecipeAttributes() {
		// The ERP BoM header is read only while the flag says an ERP BoM is present.
		if (isActive()) {
			IMasterRecipeStructureModel recipeStructureModel = getRecipeStructureModel();
			checkConsistencyOfMasterRecipeAttributesWithERPBomHeader(recipeStructureModel, recipeStructureModel.getERPBom().getHeader());
		}
	}

	/**
	 * Subclass specific check of the master recipe attributes against the ERP BoM header
	 * @param recipeStructureModel the recipe structure model
	 * @param header the ERP BOM header
	 */
	protected abstract void checkConsistencyOfMasterRecipeAttributesWithERPBomHeader(final IMasterRecipeStructureModel recipeStructureModel, final IMESERPBomHeader header);

}
