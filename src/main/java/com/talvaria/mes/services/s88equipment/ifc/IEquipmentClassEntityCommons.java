/*
 * Contract shared by equipment classes and equipment entities: plain getters and setters for the
 * descriptive fields, status control through a status manager, status graph assignment by graph
 * with lookup by purpose or name, and validations that report their findings as result objects.
 * Choice-list fields such as the equipment level can be read or written as the choice element, as
 * its meaning text or as its numeric value.
 */
package com.talvaria.mes.services.s88equipment.ifc;

import com.datasweep.compatibility.ui.Time;
import com.talvaria.mes.commons.base.ifc.choicelist.IMESChoiceElement;
import com.talvaria.mes.commons.base.ifc.validation.IValidatableBean;
import com.talvaria.mes.commons.versioning.ifc.fsm.IStatusControlled;
import com.talvaria.mes.commons.versioning.ifc.fsm.StatusControlledObjectManager;
import com.talvaria.mes.services.commons.ifc.statushistory.IMESStatusHistoryOwner;
import com.talvaria.mes.services.s88equipment.ifc.statusgraph.EquipmentStatusGraphPropertiesValidationErrorResult;
import com.talvaria.mes.services.s88equipment.ifc.statusgraph.IMESS88StatusGraph;
import com.talvaria.mes.services.s88equipment.ifc.statusgraph.IMESS88StatusGraphAssignment;
import com.talvaria.mes.services.s88equipment.ifc.statusgraph.StatusGraphUniquePurposeValidationErrorResult;

import java.util.List;

/**
 * Members common to equipment classes and equipment entities: the shared properties, the
 * equipment properties they hold, the status graphs assigned to them and their status.
 */
public interface IEquipmentClassEntityCommons extends IEquipmentPropertyHolder, IEquipmentValidationRequirement, IMESEqmChangeHistoryOwner,
		IStatusControlled, IValidatableBean, IMESStatusHistoryOwner {

	@Override
	String getDescription();

	void setDescription(String description);

	/**
	 * The Boolean object type lets implementations return null as well as true or false.
	 */
	Boolean getDisposable();

	void setDisposable(Boolean isDisposable);

	/**
	 * Three views of one equipment level: the choice element here, then its meaning text and its
	 * numeric value below.
	 */
	IMESChoiceElement getEquipmentLevel();

	void setEquipmentLevel(IMESChoiceElement equipmentLevel);

	String getEquipmentLevelAsMeaning();

	void setEquipmentLevelAsMeaning(String equipmentLevel);

	Long getEquipmentLevelAsValue();

	void setEquipmentLevelAsValue(Long value);

	/**
	 * Also declared by a super interface, like getDescription.
	 */
	@Override
	String getIdentifier();

	/**
	 * Only the getter comes from a super interface; the setter is declared here.
	 */
	void setIdentifier(String identifier);

	String getInventoryNumber();

	void setInventoryNumber(String inventoryNumber);

	Boolean getLogbookEnabled();

	void setLogbookEnabled(Boolean enabled);

	String getManufacturer();

	void setManufacturer(String manufacturer);

	/**
	 * Time is the type from com.datasweep.compatibility.ui.
	 */
	Time getManufacturingDate();

	void setManufacturingDate(Time manufacturingDate);

	String getModel();

	void setModel(String model);

	String getSerialNumber();

	void setSerialNumber(String serialNumber);

	String getShortDescription();

	void setShortDescription(String shortDescription);

	/**
	 * The status manager of this object.
	 */
	StatusControlledObjectManager getStatusManager();

	/**
	 * Whether this object is in its retired status.
	 */
	boolean isRetired();

	/**
	 * Assigns the status graph to this object and returns the new assignment.
	 */
	IMESS88StatusGraphAssignment addStatusGraph(IMESS88StatusGraph statusGraph);

	/**
	 * Removes the given assignment and is the counterpart of addStatusGraph, which creates
	 * assignments.
	 */
	void removeStatusGraphAssignment(IMESS88StatusGraphAssignment statusGraphAssignment);

	List<IMESS88StatusGraphAssignment> getStatusGraphAssignments();

	/**
	 * The assignment whose status graph has the given purpose, or null.
	 */
	IMESS88StatusGraphAssignment getStatusGraphAssignment(IMESChoiceElement purpose);

	/**
	 * The assignment of the status graph with the given identifier, or null.
	 */
	IMESS88StatusGraphAssignment getStatusGraphAssignment(String statusGraphName);

	/**
	 * Presence checks by purpose or by status graph name, matching the two
	 * getStatusGraphAssignment lookups.
	 */
	boolean hasStatusGraphAssignment(IMESChoiceElement purpose);

	boolean hasStatusGraphAssignment(String statusGraphName);

	/**
	 * Checks that no two assigned properties share a purpose.
	 */
	EquipmentPropertyUniquePurposeValidationErrorResult validateUniquePurposeOfAssignedProperties();

	/**
	 * Checks that no two assigned status graphs share a purpose.
	 */
	StatusGraphUniquePurposeValidationErrorResult validateUniquePurposeOfAssignedStatusGraphs();

	/**
	 * Checks that this object holds the properties the given status graph requires.
	 */
	EquipmentStatusGraphPropertiesValidationErrorResult validateRequiredStatusGraphProperties(IMESS88StatusGraph statusGraph);
}
