/*
 * Lists the edit BOM dialog's input fields, pairing each with a localized label and a control
 * name, and maps a Swing text field back to its entry through the field's component name.
 */
package com.talvaria.mes.phase.product.wdeditbom;

import com.talvaria.mes.commons.base.ifc.i18n.I18nMessageUtility;

import javax.swing.JTextField;

public enum EditBomDialogInputType0200 {
	/**
	 * Each label is looked up once, when the enum class is initialized, and then stored; getLabel
	 * returns that stored text rather than looking it up again.
	 */
	BOM_POS(I18nMessageUtility.getLocalizedMessage("PhaseWDEditBom0200", "EditBomDialog_BomPosLabel"), "BomPos"),
	MATERIAL_ID(I18nMessageUtility.getLocalizedMessage("PhaseWDEditBom0200", "EditBomDialog_MaterialIdLabel"), "MaterialId"),
	MATERIAL_DESCRIPTION(I18nMessageUtility.getLocalizedMessage("PhaseWDEditBom0200", "EditBomDialog_MaterialDescriptionLabel"), "MaterialDescription"),
	WEIGHING_MATERIAL_TYPE(I18nMessageUtility.getLocalizedMessage("PhaseWDEditBom0200", "EditBomDialog_WeighingMaterialTypeLabel"), "WeighingMaterialType"),
	PLANNED_QUANTITY(I18nMessageUtility.getLocalizedMessage("PhaseWDEditBom0200", "EditBomDialog_PlannedQuantityLabel"), "PlannedQuantity"),
	LOWER_TOLERANCE_ABSOLUTE(I18nMessageUtility.getLocalizedMessage("PhaseWDEditBom0200", "EditBomDialog_LowerToleranceAbsoluteLabel"), "LowerToleranceAbsolute"),
	UPPER_TOLERANCE_ABSOLUTE(I18nMessageUtility.getLocalizedMessage("PhaseWDEditBom0200", "EditBomDialog_UpperToleranceAbsoluteLabel"), "UpperToleranceAbsolute"),
	LOWER_TOLERANCE_RELATIVE(I18nMessageUtility.getLocalizedMessage("PhaseWDEditBom0200", "EditBomDialog_LowerToleranceRelativeLabel"), "LowerToleranceRelative"),
	UPPER_TOLERANCE_RELATIVE(I18nMessageUtility.getLocalizedMessage("PhaseWDEditBom0200", "EditBomDialog_UpperToleranceRelativeLabel"), "UpperToleranceRelative"),
	COMMENT(I18nMessageUtility.getLocalizedMessage("PhaseWDEditBom0200", "EditBomDialog_CommentLabel"), "CommentLabel");

	private String label;
	private String controlName;

	EditBomDialogInputType0200(String label, String controlName) {
		this.label = label;
		this.controlName = controlName;
	}

	public String getLabel() {
		return label;
	}

	public String getControlName() {
		return controlName;
	}

	/**
	 * Matches by substring of the field's name, testing constants in the order below and returning
	 * the first whose control name it contains. For example, a field named "txtPlannedQuantity"
	 * gives PLANNED_QUANTITY, and a name that contains no control name gives null.
	 */
	public static EditBomDialogInputType0200 getType(JTextField field) {
		if (field.getName().contains(BOM_POS.getControlName())) {
			return BOM_POS;
		}
		if (field.getName().contains(MATERIAL_ID.getControlName())) {
			return MATERIAL_ID;
		}
		if (field.getName().contains(MATERIAL_DESCRIPTION.getControlName())) {
			return MATERIAL_DESCRIPTION;
		}
		if (field.getName().contains(PLANNED_QUANTITY.getControlName())) {
			return PLANNED_QUANTITY;
		}
		if (field.getName().contains(LOWER_TOLERANCE_ABSOLUTE.getControlName())) {
			return LOWER_TOLERANCE_ABSOLUTE;
		}
		if (field.getName().contains(UPPER_TOLERANCE_ABSOLUTE.getControlName())) {
			return UPPER_TOLERANCE_ABSOLUTE;
		}
		if (field.getName().contains(LOWER_TOLERANCE_RELATIVE.getControlName())) {
			return LOWER_TOLERANCE_RELATIVE;
		}
		if (field.getName().contains(UPPER_TOLERANCE_RELATIVE.getControlName())) {
			return UPPER_TOLERANCE_RELATIVE;
		}
		if (field.getName().contains(COMMENT.getControlName())) {
			return COMMENT;
		}

		return null;
	}

}
