package com.talvaria.mes.apps.recipeeditor.impl.hierarchy.check.mfc.erp;

import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.HierarchyLevelAndStructureTypeTraits;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.IMasterRecipeStructureModel;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.IMaterialParameter;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.IRecipeElement;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.IRecipeStructureModel;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.mfc.IMFCInput;
import com.talvaria.mes.apps.recipeeditor.impl.hierarchy.check.mfc.AbstractRecipeStructureSingleMFCInputCheck;
import com.talvaria.mes.services.s88.ifc.HierarchyLevelHelper;

import java.beans.PropertyChangeEvent;

import org.apache.commons.lang3.StringUtils;

/**
 * Checks if for every MFC input in the MFC structure there is a Position/Material entry in the ERP BoM with the same position.
 */
public class ERPBomContainsAllActualBomPositionsCheck extends AbstractRecipeStructureSingleMFCInputCheck {

	/** Message ID for error text reported when there is no corresponding ERP BoM item for a  position of an MFC input */
	static final String ERP_BOMITEM_CHECK_NO_ERP_BOM_ITEM_WITH_MFC_POSITION_MSG_ID = "ERPBOMItemPhaseLevelCheck_NonExistingERPBomItem_ErrorMsg";

	/** Whether this check is currently active */
	private boolean active;

	@Override
	public boolean isApplicableForRecipeStructureModel(IRecipeStructureModel recipeStructureModel) {
		// Only master recipes are checked, and the cast in getRecipeStructureModel relies on this.
		return recipeStructureModel.isMasterRecipe();
	}

	@Override
	public void setRecipeStructureModel(IRecipeStructureModel recipeStructureModel) {
		super.setRecipeStructureModel(recipeStructureModel);
		updateActiveFlag();
	}

	/**
	 * Determines if the whole check has to be activated or deactivated and sets the active flag accordingly.
	 *
	 * @see #active
	 */
	private void updateActiveFlag() {
		active = ERPBomHelper.hasERPBom(getRecipeStructureModel());
	}

	@Override
	public void structurePropertyChanged(IRecipeStructureModel recipeStructureModel, PropertyChangeEvent e) {
		if (e.getPropertyName().equals("erpBOM")) {
			boolean wasActive = active; // keep old state
			updateActiveFlag(); // now is updated
			// On deactivation, earlier messages are removed. When active, a full recheck runs.
			if (wasActive && !active) {
				getCheckMessagesModel().removeAll(this);
			} else if (active) {
				checkRecipeStructureModelCompletely();
			}
		}
	}

	@Override
	public final IMasterRecipeStructureModel getRecipeStructureModel() {
		return (IMasterRecipeStructureModel) super.getRecipeStructureModel();
	}

	@Override
    protected boolean isRelevantPropertyChange(PropertyChangeEvent event) {
		// Property changes trigger a recheck only while an ERP BoM exists, and only for
		// MFCPosition.
		return "MFCPosition".equals(event.getPropertyName()) && active;
	}

	@Override
	public void checkRecipeStructureModelCompletely() {
		// Without an ERP BoM the full check is skipped entirely.
		if (!active) {
			return;
		}
		super.checkRecipeStructureModelCompletely();
	}

	@Override
	protected void checkMFCInput(IMFCInput mfcInput) {
		// Single-input checks can arrive outside the full check, so they are guarded too.
		if (!active) {
			return;
		}
		String mfcPosition = mfcInput.getMFCPosition();
		// Null, empty and whitespace-only positions are skipped, because they need no BoM item.
		if (StringUtils.isBlank(mfcPosition)) {
			// no MFC position assigned
			return;
		}
		// The error goes on the input's material parameter and names its parent element and level.
		if (!getRecipeStructureModel().getERPBom().hasItem(mfcPosition)) {
			IMaterialParameter materialInputParameter = mfcInput.getMaterialInputParameter();
			IRecipeElement parent = materialInputParameter.getParent();
			String localizedName = HierarchyLevelAndStructureTypeTraits.getLocalizedName(parent.getLevel(), HierarchyLevelHelper.LetterCase.LOWER_CASE);
			addParameterRelatedError(getLocalizedMessage(ERP_BOMITEM_CHECK_NO_ERP_BOM_ITEM_WITH_MFC_POSITION_MSG_ID, new Object[] { parent.getName(), localizedName, mfcPosition }),
					"0055RS", materialInputParameter, null);
		}
	}

}
