/*
 * Cell editor for decimal equipment properties in automation usage. For each edited property it
 * chooses between two popups based on the tag definitions of the property's type: a range popup
 * with tags for limits, or a verification popup. Both popups receive the help message id and the
 * read-only style. register binds the editor only to automation usage of the decimal type.
 */
package com.talvaria.mes.apps.masterdata.ifc.eqmPropertyEditor;

import com.talvaria.mes.clientfw.commons.ifc.grid.editor.IMESCellEditorFactory;
import com.talvaria.mes.services.s88equipment.ifc.EnumEqmPropertyTypeUsage;
import com.talvaria.mes.services.s88equipment.ifc.IEquipmentPropertyCommons;
import com.talvaria.mes.services.s88equipment.ifc.TagDefinition;
import com.talvaria.mes.services.s88equipment.ifc.technical.DecimalEquipmentPropertyType;

import java.math.BigDecimal;
import java.util.List;

import javax.swing.CellEditor;

public class DecimalEquipmentPropertyForAutomationCellEditor
		extends AbstractDecimalEquipmentPropertyTypeCellEditor<IEquipmentPropertyCommons> {

	private static final long serialVersionUID = 1L;

	public DecimalEquipmentPropertyForAutomationCellEditor() {
		super();
	}

	@Override
	protected AbstractEquipmentPropertyTypeCellEditorPopupPanel createPopupPanel(
			IEquipmentPropertyCommons objectToEdit) {
		// The check is made on each popup creation, so a change to the type's tag definitions
		// takes effect the next time the editor opens.
		if (hasVerification(objectToEdit))
			return new NumberWithVerificationForAutomationPopupPanel<IEquipmentPropertyCommons, BigDecimal>(objectToEdit,
					getHelpMsgID(), hasReadOnlyStyle());
		else
			return new NumberRangeForAutomationPopupPanel<IEquipmentPropertyCommons, BigDecimal>(objectToEdit, getHelpMsgID(),
					hasReadOnlyStyle());
	}

	// the property is treated as verification when no "low" or "high" tag is defined
	@SuppressWarnings("unchecked")
	private boolean hasVerification(final IEquipmentPropertyCommons objectToEdit) {
		// Trace: tags value and low give continue on value and false on low, so the range panel is
		// used. Tags value alone, or no tags at all, give true and the verification panel.
		for (TagDefinition def : (List<TagDefinition>) objectToEdit.getEquipmentPropertyType().getTagDefinitions()) {
			// Calls equals on the tag id, so every tag definition must carry a non-null id.
			if (!def.getTagId().equals("low") && !def.getTagId().equals("high"))
				continue;
			return false;
		}
		return true;
	}

	public static void register() {
		// Registered for automation usage only.
		EquipmentPropertyEditorManager.registerCellEditorFactoryForProperty(new IMESCellEditorFactory() {

			@Override
			public CellEditor create() {
				return new DecimalEquipmentPropertyForAutomationCellEditor();
			}

		}, DecimalEquipmentPropertyType.class, EnumEqmPropertyTypeUsage.AUTOMATION);
	}
}
