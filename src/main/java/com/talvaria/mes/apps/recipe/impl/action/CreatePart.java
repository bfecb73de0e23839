package com.talvaria.mes.apps.recipe.impl.action;

import com.datasweep.compatibility.client.FilterSearchConstraint;
import com.datasweep.compatibility.client.MeasuredValue;
import com.datasweep.compatibility.client.Part;
import com.talvaria.mes.clientfw.pmc.ifc.action.BasicAction;
import com.talvaria.mes.clientfw.pmc.ifc.filters.IMESUFUserFilter;
import com.talvaria.mes.commons.base.ifc.functional.MeasuredValueUtilities;
import com.talvaria.mes.commons.base.ifc.nameduda.MESNamedUDAPart;
import com.talvaria.mes.commons.base.ifc.services.ServiceFactory;
import com.talvaria.mes.commons.base.ifc.utility.MesClassUtility;
import com.talvaria.mes.services.commons.ifc.packaginglevels.IPackagingLevelService;
import com.talvaria.mes.services.recipe.ifc.IMESRecipeService;

/**
 * Create a part.
 */
public class CreatePart extends BasicAction {
	private static final long serialVersionUID = 8552318528391562213L;

	private static final String CATEGORY_MES = "MES";
	private static final MeasuredValue DEFAULT_PLANNED_POTENCY = MeasuredValueUtilities.createMV("100 %");

	/**
	 * Sets the given part {@code part} to external.
	 * 
	 * @param part  the part {@code part} to set to external
	 * 
	 */
	public static void setPartExternal(Part part) {
		// The flag is written only when it is not already false, so a part that is already
		// external is left unchanged.
		Long internal = MESNamedUDAPart.getInternal(part);
		if (!MesClassUtility.LONG_FALSE.equals(internal)) {
			MESNamedUDAPart.setInternal(part, MesClassUtility.LONG_FALSE);
		}
	}


	// @see com.talvaria.mes.clientfw.pmc.ifc.action.BasicAction#executeAction()
	@Override
	public Object executeAction(){
		// The part is created with an empty string argument, and setDefaultValues fills in
		// category, revisions and UDAs before it is returned.
		Part part = ServiceFactory.getService(
				IMESRecipeService.class).createPart("");
			
		setDefaultValues(part);
		return part;
	}

	/**
	 * Set default values for tailor made application specific UDAs and standard attributes.
	 * 
	 * @param part the part for which default values should be set.
	 */
	private void setDefaultValues(Part part) {
		// UDAs and standard attributes with default values independent from current
		// user configuration are set here.
		part.setCategory(CATEGORY_MES);
		// Both revision fields start at "1" for a new part.
		part.setExtendedRevision("1");
		part.setRevision("1");

		setPartExternal(part);

		// set material type to the value from the matching filter at the
		// object creation dialog:
		MESNamedUDAPart.setMaterialTypeAsValue(
				part, getMaterialTypeFromFilter());

		ServiceFactory.getService(IPackagingLevelService.class).setDefaultPackagingLevelsOnPart(part);
		// Planned potency defaults to the single MeasuredValue parsed once from "100 %".
		MESNamedUDAPart.setPlannedPotency(part, DEFAULT_PLANNED_POTENCY);
		MESNamedUDAPart.setSamplingRequired(part, MesClassUtility.LONG_FALSE);
		MESNamedUDAPart.setWhApplyForPicking(part, MesClassUtility.LONG_FALSE);
		
	}

	/**
	 * Reads the material type from the "X_materialType" constraint of the affected user filter.
	 * 
	 * @return the material type value provided by the user.
	 */
	private Long getMaterialTypeFromFilter() {
		// The affected user filter must carry an "X_materialType" constraint whose first entry
		// holds the type as a numeric string; a non-numeric string makes Long.parseLong throw
		// NumberFormatException.
		IMESUFUserFilter filter = getAffectedObject(IMESUFUserFilter.class);

		FilterSearchConstraint constraint =
				filter.getNamedFilter() .getFilter() .getConstraint("X_materialType") .get(0);
		
		return Long.parseLong((String) constraint.getValue());
	}
}
