package com.talvaria.mes.phase.equnbind;

import com.talvaria.mes.commons.parameter.booltrue.MESParamBooleanTrue0100;
import com.talvaria.mes.commons.parameter.equipmentobject.MESParamEqObject0200;
import com.talvaria.mes.commons.parameter.plaininstruction.MESParamPlainInstr0100;
import com.talvaria.mes.commons.shared.phase.mvc.AbstractPhaseExecutor0200;
import com.talvaria.mes.commons.shared.phase.mvc.AbstractPhaseModel0200;
import com.talvaria.mes.services.s88equipment.ifc.IMESS88Equipment;
import com.talvaria.mes.shared.childgrid.EqChildGridHelper0100;
import com.talvaria.mes.shared.childgrid.RtPhaseTableRowModelChildGrid0100;

import java.util.List;

/**
 * Model implementation for the RtPhase "EqUnbind0200".
 * This class prepares the phase data (persisted information) for the view to display and makes the RtPhaseEntity data
 * persisted out of the phase input and the user interface.
 */
public class RtPhaseModelEqUnbind0200 extends AbstractPhaseModel0200<MESRtPhaseDataEqUnbind0200,MESRtPhaseOutputEqUnbind0200> {
	//
	// ------------------------------------------------------------------------
	// ENUMs
	// ------------------------------------------------------------------------
	//
	/**
	 * User triggered exception types enumeration
	 * The entries of this enumeration must match exactly with the @Key attributes defined in the phase package->phase library for the user-triggered exceptions of the phase.
	 */
	enum UserTriggeredExceptions {
	   //Insert here if there are user-triggered exceptions to be reported
	}
	
	/**
	 * System triggered exception types enumeration
	 * The entries of this enumeration must match exactly with the @Key attributes defined in the phase package->phase library for the system-triggered defects by the phase.
	 */
	enum SystemTriggeredExceptions {
		/**
		 * isExceptionSigned looks entries up by their enum name, so renaming one quietly stops
		 * that exception being detected, with no error.
		 */
		DATA_MISMATCH_EXCEPTION_CHECK_KEY,
		UNBIND_FAILED_EXCEPTION_CHECK_KEY
	}

	//
	// ------------------------------------------------------------------------
	// member variables
	// ------------------------------------------------------------------------
	//
	private IMESS88Equipment identifiedEquipment = null;
	/**
	 * Cached list that getChildEntities fills and setPhaseData persists. If getChildEntities never
	 * ran, setPhaseData writes no child grid data.
	 */
	private List<RtPhaseTableRowModelChildGrid0100> equipmentChildList = null;
	
	// Parameter names and keys
	public static final String PARAMETERNAME_EXCEPTION_UNBIND_FAILED = "Equipment unbind failed";
	public static final String PARAMETERNAME_EXCEPTION_DATA_MISMATCH = "Equipment data mismatch";

	//
	// ------------------------------------------------------------------------
	// constructors
	// ------------------------------------------------------------------------
	//
	/**
	 * Create helper for phase handling.
	 * 
	 * @param executor
	 *            Our executor.
	 */
	protected RtPhaseModelEqUnbind0200(AbstractPhaseExecutor0200 executor) {
		super(executor);
	}
	
	//
	// ------------------------------------------------------------------------
	// methods
	// ------------------------------------------------------------------------
	//
	/**
     * Return the equipment identifier which should be displayed by the view.
     * @return Equipment identifier
     */
	public String getEquipmentIdentifier() {
		// Once phase data exists, the view shows the persisted value rather than the current
		// input, so a completed phase keeps what was recorded.
		return hasRtPhaseData() ? getRtPhaseData().getEqIdentifier() : getPhaseInputEquipmentIdentifier();
	}
	
	/**
     * Return the equipment short description which should be displayed by the view.
     * @return Equipment short description
     */
	public String getEquipmentShortDescription() {
		return hasRtPhaseData() ? getRtPhaseData().getEqShortDescription() : getPhaseInputEquipmentShortDescription();
	}
	
	/**
	 * Get the referenced equipment input.
	 * @return the equipment parameter value object instance
	 */
	public MESParamEqObject0200 getParamIdentifiedEquipment() {
		return executor.getProcessParameterData(MESParamEqObject0200.class, "Identified equipment entity");
	}
	
	/**
	 * Get the equipment entity provided as phase input.
	 * @return the equipment entity object input by the user in the view
	 */
	public IMESS88Equipment getPhaseInputEquipment() {
		// Only a found equipment is cached. While the parameter yields null, every call reads the
		// parameter again.
		if (identifiedEquipment == null){
			MESParamEqObject0200 paramIdentifiedEquipment = getParamIdentifiedEquipment();
			identifiedEquipment = (paramIdentifiedEquipment != null) ? paramIdentifiedEquipment.getEquipmentObject() : null;
		}
		return identifiedEquipment;
	}
	
	/**
	 * Get the instruction to be taken into account by the user.
	 * @return the plain instruction parameter value object instance
	 */
	public MESParamPlainInstr0100 getParameterInstruction() {
		return executor.getProcessParameterData(MESParamPlainInstr0100.class, "Instruction");
	}
	
	/**
	 * Return the Equipment identifier provided as phase input.
	 * @return Equipment identifier
	 */
	public String getPhaseInputEquipmentIdentifier() {
		// Gives "" instead of null when there is no input equipment, so the persisted identifier
		// and the navigator text are never null.
		return (getPhaseInputEquipment() != null) ? getPhaseInputEquipment().getIdentifier() : "";
	}
	
	/**
	 * Return the Equipment short description provided as phase input.
	 * @return Equipment short description
	 */
	public String getPhaseInputEquipmentShortDescription() {
		// Also falls back to "" when the equipment has no short description.
		return (getPhaseInputEquipment() != null && getPhaseInputEquipment().getShortDescription() != null) ? getPhaseInputEquipment().getShortDescription() : "";
	}
	
	/**
	 * Return whether the child entities should be shown.
	 * @return value of the "Show children" parameter
	 */
	public Boolean getParamShowChildren() {
		return executor.getProcessParameterData(MESParamBooleanTrue0100.class, "Show children").getEnabled();
	}
	
	/**
     * Returns the phase output. This phase has no output, so null is always returned.
     * @return null
     */
	@Override
	public MESRtPhaseOutputEqUnbind0200 getRtPhaseOutput() {
		return null;
	}
	
	/**
	 * Return the list of child entities of the input equipment.
	 * @return List of child grid row models
	 */
	public List<RtPhaseTableRowModelChildGrid0100> getChildEntities() {		
		// If the persisted bytes are null, equipmentChildList keeps whatever it held before (null
		// on a fresh model).
		if (hasRtPhaseData()) {  // phase data exists: restore the persisted child grid
			byte[] bb = ((MESRtPhaseDataEqUnbind0200) getRtPhase().getRtPhaseData()).getChildGridData();
			if (bb != null) {
				 equipmentChildList = EqChildGridHelper0100.deserializeChildGridValues(bb);
			}
		} else { // no phase data yet: build the child list from the phase input equipment
			IMESS88Equipment enteredIdentifiedEquipment = getPhaseInputEquipment();
			// Each call without phase data rebuilds the list from the equipment, so callers
			// calling twice get two fresh lists.
			equipmentChildList = (enteredIdentifiedEquipment != null) ? EqChildGridHelper0100.getEquipmentChildList(enteredIdentifiedEquipment, null, null) : null;
		}
		return equipmentChildList;
	}
	
	/**
	 * Checks whether any of the system-triggered or user-triggered exceptions of this phase has been signed.
	 * The enums UserTriggeredExceptions and SystemTriggeredExceptions have to match exactly the @Key attributes of the
	 * exceptions configured in the phase library.
	 *
	 * @return true if at least one exception has been signed
	 */	
	public boolean isExceptionSigned() {
	  // Stops at the first signed exception. With UserTriggeredExceptions empty, only the system
	  // keys can return true.
	  for (SystemTriggeredExceptions syste : SystemTriggeredExceptions.values()) {
	    if (executor.isExceptionSigned(syste.toString()))
	      return true;
	  }
	  for (UserTriggeredExceptions user : UserTriggeredExceptions.values()) {
	    if (executor.isExceptionSigned(user.toString()))
	      return true;
	  }
    return false;
	}

	/**
	 * Model updates persistence.
	 */
	public void setPhaseData() {
		// getChildEntities must have run before this, otherwise equipmentChildList is null. In
		// that case any child grid data already stored is left unchanged.
		final MESRtPhaseDataEqUnbind0200 rtPhaseData = this.getRtPhaseData();
		rtPhaseData.setEqIdentifier(this.getPhaseInputEquipmentIdentifier());
		rtPhaseData.setEqShortDescription(this.getPhaseInputEquipmentShortDescription());
		if (equipmentChildList != null) {
			rtPhaseData.setChildGridData(EqChildGridHelper0100.serializeChildGridValues(equipmentChildList));
		}
	}

}
