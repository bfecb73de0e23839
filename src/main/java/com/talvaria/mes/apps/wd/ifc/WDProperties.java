/*
 * Property names under which weighing state is kept on forms and runtime activity sets, plus
 * static lookups for the current work center, room and scale. The work center lookup falls back
 * from the process context to a station and writes the result back into the context. The scale
 * lookup prefers the form's own property before asking the shared ScalesResource.
 */
package com.talvaria.mes.apps.wd.ifc;

import com.datasweep.compatibility.client.Equipment;
import com.datasweep.compatibility.client.RuntimeActivitySet;
import com.datasweep.compatibility.client.RuntimeActivitySetStep;
import com.datasweep.compatibility.client.Station;
import com.datasweep.compatibility.client.User;
import com.datasweep.compatibility.client.WorkCenter;
import com.datasweep.compatibility.ui.Form;
import com.talvaria.mes.commons.base.ifc.exceptions.MESRuntimeException;
import com.talvaria.mes.commons.base.ifc.services.PCContext;
import com.talvaria.mes.services.eqm.ifc.IMESScaleEquipment;

public class WDProperties {
	public static final String PROPERTY_CURRENT_ROOM = "currentRoom";
	public static final String PROPERTY_ROOMSTATE = "roomState";
	public static final String PROPERTY_CURRENT_WORKCENTER = "currentWorkCenter";
	public static final String PROPERTY_EMBEDDEDFORM_SC = "embeddedFormScalesControl";
	public static final String PROPERTY_SELECTED_ORDERSTEPS = "selectedOSs";
	public static final String PROPERTY_SELECTED_ORDERSTEP = "selectedOS";
	public static final String PROPERTY_SELECTED_OSI = "selectedOSI";
	public static final String PROPERTY_IS_CAMPAIGN_WEIGHING = "isCampaignWeighing";
	public static final String PROPERTY_CURRENT_MES_SCALE = "currentMESScale";
	public static final String PROPERTY_WEIGHT = "WEIGHT";
	public static final String PROPERTY_TARE = "TARE";
	public static final String PROPERTY_SKIP_ZERO_SIGNATURE = "skipZeroSignature";
	public static final String PROPERTY_NOMINAL_QTY = "nominalQuantity";
	public static final String PROPERTY_NOMINAL_TOL_UPPER = "nominalToleranceUpper";
	public static final String PROPERTY_NOMINAL_TOL_LOWER = "nominalToleranceLower";
	public static final String PROPERTY_NET_OFFLINE_SIGNATURE = "netOfflineSignature";
	public static final String PROPERTY_SELECTED_WM = "selectedWM";
	public static final String PROPERTY_ROOM_STATUS = "roomStatus";
	public static final String PROPERTY_REPRINT_LABEL_CACHE = "reprintLabelCache";
	public static final String PROPERTY_KEEP_TARGET_SUBLOT = "keepTargetSL";
	public static final String PROPERTY_GOTO_TARE = "GO_TARE";
	public static final String PROPERTY_GOTO_ZERO = "GO_ZERO";
	public static final String PROPERTY_REMOVAL_KEEP_SOURCE_CHANGE_TARGET = "rmwKeepSourceChangeTarget";
	public static final String PROPERTY_IDONLY_WAS_ACTIVE = "identificationOnlyWasActive";
	public static final String PROPERTY_OS_COMPLETED = "OScompleted";
	public static final String PROPERTY_WL_COMPLETED = "WLCompleted";
	public static final String PROPERTY_EXPECTED_BATCH = "expectedBatch";

	/**
	 * Lookup order: the work center already in the process context, then the context's station,
	 * then a station named STA_ followed by the current user's name, then one named WAD_Station.
	 * For example, user OP1 with no context station tries STA_OP1 first.
	 */
	public static final WorkCenter getCurrentWADWorkCenter(Form activeDsForm) {
		WorkCenter wc = PCContext.getFunctions().getCurrentWorkCenter();
		if (wc == null) {
			Station station = PCContext.getFunctions().getStation();
			if (station == null) {
				User user = PCContext.getFunctions().getCurrentUser();
				station = PCContext.getFunctions().getStation("STA_" + user.getName());
				if (station == null) {
					station = PCContext.getFunctions().getStation("WAD_Station");
				}
			}
			if (station == null) {
				throw new MESRuntimeException("No current station configured.");
			}
			// A station without a work center leads to the exception below.
			wc = station.getWorkCenter();
		}
		if (wc == null) {
			throw new MESRuntimeException("No current work center configured at this station.");
		}
		// Place workcenter in the process context for later use.
		PCContext.getFunctions().setCurrentWorkCenter(wc);

		// Later calls find this work center in the context and skip the station lookup.
		return wc;
	}

	/**
	 * Only static members; no instances.
	 */
	private WDProperties() {

	}

	/**
	 * Callers need a form that holds a step under CurrentRuntimeActivitySetStep; otherwise
	 * getRuntimeActivitySet dereferences null.
	 */
	private static RuntimeActivitySetStep getRuntimeActivitySetStep(Form form) {
		return (RuntimeActivitySetStep) form
				.getProperty("CurrentRuntimeActivitySetStep");
	}

	private static RuntimeActivitySet getRuntimeActivitySet(Form form) {
		return getRuntimeActivitySetStep(form).getRuntimeActivitySet();
	}

	/**
	 * Reads the room from the form's runtime activity set, not from the form itself.
	 */
	public static final Equipment getCurrentRoom(Form activeDsForm) {
		return (Equipment) getRuntimeActivitySet(activeDsForm).getValue(PROPERTY_CURRENT_ROOM);
	}

	/**
	 * A scale set on the form under currentMESScale takes precedence. The fallback blocks on the
	 * ScalesResource worker thread.
	 */
	public static final IMESScaleEquipment getMESScale(Form activeDsForm) {
		IMESScaleEquipment me = (IMESScaleEquipment) activeDsForm.getProperty(
				PROPERTY_CURRENT_MES_SCALE);
		if (null != me) {
			return me;
		}
		return ScalesResource.getInstance().getScaleEqm();
	}

	/**
	 * Always the scale held by ScalesResource, or null when none is set.
	 */
	public static final IMESScaleEquipment getMESScale() {
		return ScalesResource.getInstance().getScaleEqm();
	}
}
