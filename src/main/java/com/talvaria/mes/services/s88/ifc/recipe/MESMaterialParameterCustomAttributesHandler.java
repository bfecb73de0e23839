/*
 * Copies custom attributes into material parameters from a part or an ERP BOM item, and from a
 * material parameter out to a process BOM item, handing the field mapping to GenericCopyUtility.
 * The mode-based overloads copy only in the modes they list and do nothing in any other mode.
 * Copies into a parameter happen only for INPUT parameters, while the copy to a process BOM item
 * has no type check.
 */
package com.talvaria.mes.services.s88.ifc.recipe;

import com.datasweep.compatibility.client.Part;
import com.datasweep.compatibility.client.ProcessBomItem;
import com.talvaria.mes.commons.base.ifc.utility.GenericCopyUtility;

/**
 * Default implementation of handling the custom attribute setting of a material parameter based on the part specific
 * custom attributes
 * 
 *
 */
public class MESMaterialParameterCustomAttributesHandler implements IMaterialParameterCustomAttributesHandler {
	@Override
	public void copyCustomAttributes(Part material, IMESMaterialParameter parameter, PartCopyMode copyMode, Part previousMaterial) {

		switch (copyMode) {
			case INITIAL:
				copyMatchingAttributesToMaterialInputParameter(material, parameter);
				break;

			// Any mode other than INITIAL leaves the parameter unchanged; previousMaterial is
			// never read.
			default:
				break;
		}
	}

	private void copyMatchingAttributesToMaterialInputParameter(Part material, IMESMaterialParameter parameter) {
		// OUTPUT parameters are skipped, so only INPUT parameters receive the part's attributes.
		if (parameter.getType() == IMESMaterialParameter.TYPE.INPUT) {
			GenericCopyUtility.genericUDA2ATRowCopying("Part", material, "X_MaterialParameter", parameter.getATRow());
		}
	}

	@Override
	@Deprecated
	public void copyCustomAttributes(Part material, IMESMaterialParameter parameter) {
		this.copyMatchingAttributesToMaterialInputParameter(material, parameter);
	}

	@Override
	public void copyCustomAttributes(IMESERPBomItem erpBomItem, IMESMaterialParameter parameter, ERPBomItemCopyMode copyMode) {

		switch (copyMode) {
			case INITIAL:
			// INITIAL and ERP_BOM_CHANGED fall through to the same copy, which passes false for
			// copyNullValues.
			case ERP_BOM_CHANGED:
				copyMatchingAttributesWithoutNullValuesToMaterialInputParameter(erpBomItem, parameter);
				break;

			default:
				break;

		}

	}

	private void copyMatchingAttributesWithoutNullValuesToMaterialInputParameter(IMESERPBomItem erpBomItem, IMESMaterialParameter parameter) {
		if (parameter.getType() == IMESMaterialParameter.TYPE.INPUT) {
			GenericCopyUtility.genericATRow2ATRowCopying(erpBomItem, parameter, false);
		}
	}

	@Override
	@Deprecated
	public void copyCustomAttributes(IMESERPBomItem erpBomItem, IMESMaterialParameter parameter, boolean copyNullValues) {
		if (parameter.getType() == IMESMaterialParameter.TYPE.INPUT) {
			GenericCopyUtility.genericATRow2ATRowCopying(erpBomItem, parameter, copyNullValues);
		}
	}

	@Override
	public void copyCustomAttributes(IMESMaterialParameter parameter, ProcessBomItem bomItem) {
		// Unlike the other overloads, no INPUT check is made here, so the attributes of output
		// parameters are copied too.
		GenericCopyUtility.genericATRow2UDACopying("X_MaterialParameter", parameter.getATRow(), "ProcessBomItem", bomItem);

	}
}
