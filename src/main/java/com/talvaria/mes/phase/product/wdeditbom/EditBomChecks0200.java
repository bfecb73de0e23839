/*
 * Validates the edit BOM dialog's fields one at a time. Each public check tests its inputs and, on
 * failure, passes a message key and optional arguments to the inherited addError. The BOM position
 * checks read the rows currently in the executor's view grid, so they depend on that grid holding
 * the BOM being edited. Material checks accept either a Part or an OrderStepInput, and quantity
 * and tolerance checks compare MeasuredValue objects against a list of units supplied by the
 * caller.
 */
package com.talvaria.mes.phase.product.wdeditbom;

import com.datasweep.compatibility.client.MeasuredValue;
import com.datasweep.compatibility.client.OrderStepInput;
import com.datasweep.compatibility.client.Part;
import com.datasweep.plantops.common.measuredvalue.IUnitOfMeasure;
import com.talvaria.mes.commons.base.ifc.choicelist.IMESChoiceElement;
import com.talvaria.mes.commons.base.ifc.i18n.I18nMessageUtility;
import com.talvaria.mes.commons.base.ifc.nameduda.MESNamedUDAOrderStepInput;
import com.talvaria.mes.commons.base.ifc.nameduda.MESNamedUDAPart;
import com.talvaria.mes.commons.base.ifc.services.PCContext;
import com.talvaria.mes.commons.base.ifc.utility.StringUtilsEx;
import com.talvaria.mes.commons.shared.phase.mvc.PhaseErrorCollector0100;
import com.talvaria.mes.services.order.ifc.OrderUtils;
import com.talvaria.mes.services.recipe.ifc.weighing.EnumWeighingTypes;

import java.math.BigDecimal;
import java.util.List;

import org.apache.commons.lang3.StringUtils;

/**
 * Collects validation errors for the input values of the edit BOM dialog.
 */

public class EditBomChecks0200 extends PhaseErrorCollector0100 {
	/**
	 * Gives the checks access to the view and its BOM grid; the constructor also takes the runtime
	 * phase from it for the base class.
	 */
	protected final RtPhaseExecutorWDEditBom0200 executor;

	public EditBomChecks0200(RtPhaseExecutorWDEditBom0200 executor, String msgPack) {
		super(executor.getRtPhase(), msgPack);
		this.executor = executor;
	}

	/**
	 * The branches are exclusive, so at most one error is added per call, and the empty check
	 * takes precedence; oBomitem is the row being edited.
	 */
	public void checkBomPos(String sBomPos, OrderStepInput oBomitem) {
		// Empty
		if (StringUtils.isEmpty(sBomPos))
			addError("BOMPositionInvalid_ErrorMsg");
			// Not numeric with bom contain filler
		else if (checkBomContainsFiller() && checkNotNumericBomPositions(sBomPos))
			addError("BOMPositionInvalid_ErrorMsg");
			// Duplicate
		else if (checkDuplicateBom(sBomPos, oBomitem))
			addError("BOMPositionDuplicate_ErrorMsg", sBomPos);

	}

	/**
	 * Returns true as soon as any grid row has the FILLER weighing type; only then must BOM
	 * positions be numeric.
	 */
	private boolean checkBomContainsFiller() {
		boolean isContained = false;

		List<RtPhaseTableRowModelWDEditBom0200> bomList = (List<RtPhaseTableRowModelWDEditBom0200>) (List) executor.getView().getBomItemsGrid().getObjects();
		for (RtPhaseTableRowModelWDEditBom0200 bom : bomList) {
			IMESChoiceElement weighingType = MESNamedUDAOrderStepInput.getWeighingType(bom.getOrderStepInput());
			if (EnumWeighingTypes.FILLER.equals(weighingType)) {
				isContained = true;
				break;
			}
		}

		return isContained;
	}

	/**
	 * A blank string returns false here; only non-blank text rejected by StringUtilsEx.isNumeric
	 * is flagged.
	 */
	private boolean checkNotNumericBomPositions(String sBomPos) {
		boolean wrongBomPos = false;
		// Not numeric
		if (!StringUtils.isBlank(sBomPos)) {
			if (!StringUtilsEx.isNumeric(sBomPos)) {
				wrongBomPos = true;
			}
		}

		return wrongBomPos;
	}

	private boolean checkDuplicateBom(String sBomPos, OrderStepInput oBomitem) {
		boolean bBomDuplicate = false;
		// Rows are compared to oBomitem by reference, so the edited row never counts as its own
		// duplicate; if oBomitem is not in the grid, any row with the same position is a
		// duplicate.
		for (Object oItem : executor.getView().getBomItemsGrid().getObjects()) {
			// Test if other items have the same bom position but avoid test of processed item itself
			if (sBomPos.equals(MESNamedUDAOrderStepInput.getPosition(((RtPhaseTableRowModelWDEditBom0200) oItem).getOrderStepInput())) && ((RtPhaseTableRowModelWDEditBom0200) oItem).getOrderStepInput() != oBomitem) {
				bBomDuplicate = true;
				break;
			}
		}
		return bBomDuplicate;
	}

	public void checkMaterial(Object oMaterialInput) {
		if (oMaterialInput != null) {

			Part oMaterialPart = null;
			if (oMaterialInput instanceof Part) {
				oMaterialPart = (Part) oMaterialInput;
			} else if (oMaterialInput instanceof OrderStepInput) {
				oMaterialPart = ((OrderStepInput) oMaterialInput).getPart();
			}

			// The || chain stops at the first failing check, so at most one MaterialInvalid error
			// is added. Input that is neither a Part nor an OrderStepInput yields no default
			// weighing method and fails.
			if (checkDefaultWeighingMethod(oMaterialInput) || checkAllowedWeighingMethods(oMaterialInput)
					|| checkUoMOfMaterialConvertibleToKg(oMaterialPart))
				addError("MaterialInvalid_ErrorMsg");
		} else {
			addError("MaterialInvalid_ErrorMsg");
		}
	}


	private boolean checkDefaultWeighingMethod(Object oMaterialInput) {
		boolean checkFailed = false;

		IMESChoiceElement weighingMethod = null;
		// No default weighing method
		if (oMaterialInput instanceof Part) {
			weighingMethod = MESNamedUDAPart.getDefaultWeighingMethod((Part) oMaterialInput);
		} else if (oMaterialInput instanceof OrderStepInput) {
			weighingMethod = MESNamedUDAOrderStepInput.getDefaultWeighingMethod((OrderStepInput) oMaterialInput);
		}

		if (weighingMethod == null) { // no default weighing method
			checkFailed = true;
		}

		return checkFailed;
	}

	private boolean checkAllowedWeighingMethods(Object oMaterialInput) {
		boolean checkFailed = false;

		Long lAllowedWeighingMethods = null;

		// No allowed weighing method
		if (oMaterialInput instanceof Part) {
			lAllowedWeighingMethods = MESNamedUDAPart.getAllowedWeighingMethods((Part) oMaterialInput);
		} else if (oMaterialInput instanceof OrderStepInput) {
			lAllowedWeighingMethods = MESNamedUDAOrderStepInput.getAllowedWeighingMethods((OrderStepInput) oMaterialInput);
		}

		// A stored 0 is treated like a missing value: both mean no weighing method is allowed.
		if (lAllowedWeighingMethods == null || lAllowedWeighingMethods.equals(0L)) { // no
			// allowed
			// weighing
			// method
			checkFailed = true;
		}

		return checkFailed;
	}

	// UoM of the material must be convertible to kg
	private boolean checkUoMOfMaterialConvertibleToKg(Part oMaterial) {
		boolean checkFailed = false;

		// A null part passes; otherwise the kg unit is looked up by its symbol on each call, and
		// OrderUtils.canConvert decides for this material.
		if (oMaterial != null && !OrderUtils.canConvert(MESNamedUDAPart.getUnitOfMeasure(oMaterial), PCContext.getFunctions().getUnitOfMeasureBySymbol("kg"), oMaterial)) {
			checkFailed = true;
		}

		return checkFailed;
	}

	/**
	 * Checks if the value of current weighing type is AUXILIARY.
	 */
	public void checkMaterialWeighingTypeAuxiliary(Part weighingMaterial) {
		IMESChoiceElement eWeighingType = MESNamedUDAPart.getWeighingType(weighingMaterial);
		// Compared by reference to the constant; the message gets the current type's text, or the
		// WeighingTypeEmpty label when none is set, then the AUXILIARY text.
		if (eWeighingType != EnumWeighingTypes.AUXILIARY)
			addError("WeighingTypeChange_InfoMsg", eWeighingType == null ? (I18nMessageUtility.getLocalizedMessage(msgPack, "WeighingTypeEmpty_Label")) : eWeighingType.getLocalizedMessage(), EnumWeighingTypes.AUXILIARY.getLocalizedMessage());
	}

	/**
	 * Checks planned quantity. Must be set, have a valid unit of measure and must not be negative.
	 */
	public void checkPlannedQty(MeasuredValue oPlannedQty, List<IUnitOfMeasure> oValidUnitsOfMeasure) {
		// Zero passes and negatives fail, e.g. 0 kg is accepted and -1 kg is not; the unit must be
		// found by indexOf, which uses the unit's equals.
		if (oPlannedQty == null || oValidUnitsOfMeasure.indexOf(oPlannedQty.getUnitOfMeasure()) == -1 || oPlannedQty.getValue().compareTo(BigDecimal.valueOf(0L)) < 0)
			addError("PlannedQtyInvalid_ErrorMsg");
	}

	/**
	 * Checks that both a lower and an upper tolerance (absolute or relative) are specified.
	 */
	public void checkTolerances(String sLowerAbsolute, String sUpperAbsolute, String sLowerRelative, String sUpperRelative) {
		// A side counts as set when either of its strings is non-null, so lower absolute plus
		// upper relative passes; lower absolute "2" with both upper values null adds
		// NoUpperTolerance.
		boolean upperToleranceSet = sUpperAbsolute != null || sUpperRelative != null;
		boolean lowerToleranceSet = sLowerAbsolute != null || sLowerRelative != null;
		if (!upperToleranceSet && !lowerToleranceSet) {
			addError("NoTolerance_ErrorMsg");
		} else if (lowerToleranceSet && !upperToleranceSet) {
			addError("NoUpperTolerance_ErrorMsg");
		} else if (!lowerToleranceSet && upperToleranceSet) {
			addError("NoLowerTolerance_ErrorMsg");
		}
	}

	public void checkToleranceRelative(MeasuredValue oTolerance, IUnitOfMeasure oPercentUOM, String sErrorMessage) {
		// The unit is matched by comparing symbol strings with the percent unit, and the caller
		// chooses the message key.
		if (oTolerance == null || !oPercentUOM.getSymbol().equals(oTolerance.getSymbol()) || oTolerance.getValue().compareTo(BigDecimal.valueOf(0L)) < 0)
			addError(sErrorMessage);
	}

	public void checkToleranceAbsolute(MeasuredValue oTolerance, List<IUnitOfMeasure> oValidUnitsOfMeasure, String sErrorMessage) {
		if (oTolerance == null || oValidUnitsOfMeasure.indexOf(oTolerance.getUnitOfMeasure()) == -1 || oTolerance.getValue().compareTo(BigDecimal.valueOf(0L)) < 0)
			addError(sErrorMessage);
	}

	/**
	 * Checks the length of a given comment text.
	 */
	public void checkComment(String sComment) {
		// The limit is inclusive: 30 characters pass and 31 add the error.
		if (sComment.length() > 30)
			addError("CommentLength_ErrorMsg");
	}
}
