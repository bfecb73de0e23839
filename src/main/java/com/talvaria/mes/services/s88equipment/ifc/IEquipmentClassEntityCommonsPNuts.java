package com.talvaria.mes.services.s88equipment.ifc;

import com.datasweep.compatibility.client.Response;
import com.datasweep.compatibility.ui.Time;
import com.talvaria.mes.commons.base.ifc.choicelist.IMESChoiceElement;
import com.talvaria.mes.commons.base.ifc.objects.IMESATObjectPNuts;
import com.talvaria.mes.services.s88equipment.ifc.statusgraph.IMESS88StatusGraph;
import com.talvaria.mes.services.s88equipment.ifc.statusgraph.IMESS88StatusGraphAssignment;

/**
 * This interface defines the PNuts methods common to equipment classes and entities.<br>
 * For documentation hints, see {@link IEquipmentClassEntityCommons}.
 * 
 */
public interface IEquipmentClassEntityCommonsPNuts extends IMESATObjectPNuts {

	/**
	 * See {@link IEquipmentClassEntityCommons#addStatusGraph(IMESS88StatusGraph)}.
	 */
	public Response addStatusGraph(IMESS88StatusGraph statusGraph);

	/**
	 * See {@link IEquipmentClassEntityCommons#getDescription()}.
	 */
	public Response getDescription();

	/**
	 * See {@link IEquipmentClassEntityCommons#getDisposable()}.
	 */
	public Response getDisposable();

	/**
	 * See {@link IEquipmentClassEntityCommons#getEquipmentLevel()}.
	 */
	public Response getEquipmentLevel();

	/**
	 * See {@link IEquipmentClassEntityCommons#getEquipmentLevelAsMeaning()}.
	 */
	public Response getEquipmentLevelAsMeaning();

	/**
	 * See {@link IEquipmentClassEntityCommons#getEquipmentLevelAsValue()}.
	 */
	public Response getEquipmentLevelAsValue();

	/**
	 * See {@link IEquipmentClassEntityCommons#getIdentifier()}.
	 */
	public Response getIdentifier();

	/**
	 * See {@link IEquipmentClassEntityCommons#getInventoryNumber()}.
	 */
	public Response getInventoryNumber();

	/**
	 * See {@link IEquipmentClassEntityCommons#getLogbookEnabled()}.
	 */
	public Response getLogbookEnabled();

	/**
	 * See {@link IEquipmentClassEntityCommons#getManufacturer()}.
	 */
	public Response getManufacturer();

	/**
	 * See {@link IEquipmentClassEntityCommons#getManufacturingDate()}.
	 */
	public Response getManufacturingDate();

	/**
	 * See {@link IEquipmentClassEntityCommons#getModel()}.
	 */
	public Response getModel();

	/**
	 * See {@link IEquipmentClassEntityCommons#getSerialNumber()}.
	 */
	public Response getSerialNumber();

	/**
	 * See {@link IEquipmentClassEntityCommons#getShortDescription()}.
	 */
	public Response getShortDescription();

	/**
	 * See {@link IEquipmentClassEntityCommons#getStatusGraphAssignment(IMESChoiceElement)}.
	 */
	public Response getStatusGraphAssignment(IMESChoiceElement choice);

	/**
	 * See {@link IEquipmentClassEntityCommons#getStatusGraphAssignment(String)}.
	 */
	public Response getStatusGraphAssignment(String statusGraphName);

	/**
	 * See {@link IEquipmentClassEntityCommons#getStatusGraphAssignments()}.
	 */
	public Response getStatusGraphAssignments();

	/**
	 * See {@link IEquipmentClassEntityCommons#getStatusManager()}.
	 */
	public Response getStatusManager();

	/**
	 * See {@link IEquipmentClassEntityCommons#hasStatusGraphAssignment(IMESChoiceElement)}.
	 */
	public Response hasStatusGraphAssignment(IMESChoiceElement choice);

	/**
	 * See {@link IEquipmentClassEntityCommons#hasStatusGraphAssignment(String)}.
	 */
	public Response hasStatusGraphAssignment(String statusGraphName);

	/**
	 * See {@link IEquipmentClassEntityCommons#isRetired()}.
	 */
	public Response isRetired();

	/**
	 * See {@link IEquipmentClassEntityCommons#removeStatusGraphAssignment(IMESS88StatusGraphAssignment)}.
	 */
	public Response removeStatusGraphAssignment(IMESS88StatusGraphAssignment statusGraphAssignment);

	/**
	 * See {@link IEquipmentClassEntityCommons#setDescription(String)}.
	 */
	public Response setDescription(String description);

	/**
	 * See {@link IEquipmentClassEntityCommons#setDisposable(Boolean)}.
	 */
	public Response setDisposable(Boolean isDisposable);

	/**
	 * See {@link IEquipmentClassEntityCommons#setEquipmentLevel(IMESChoiceElement)}.
	 */
	public Response setEquipmentLevel(IMESChoiceElement equipmentLevel);

	/**
	 * See {@link IEquipmentClassEntityCommons#setEquipmentLevelAsMeaning(String)}.
	 */
	public Response setEquipmentLevelAsMeaning(String equipmentLevel);

	/**
	 * See {@link IEquipmentClassEntityCommons#setEquipmentLevelAsValue(Long)}.
	 */
	public Response setEquipmentLevelAsValue(Long value);

	/**
	 * See {@link IEquipmentClassEntityCommons#setIdentifier(String)}.
	 */
	public Response setIdentifier(String identifier);

	/**
	 * See {@link IEquipmentClassEntityCommons#setInventoryNumber(String)}.
	 */
	public Response setInventoryNumber(String inventoryNumber);

	/**
	 * See {@link IEquipmentClassEntityCommons#setLogbookEnabled(Boolean)}.
	 */
	public Response setLogbookEnabled(Boolean enabled);

	/**
	 * See {@link IEquipmentClassEntityCommons#setManufacturer(String)}.
	 */
	public Response setManufacturer(String manufacturer);

	/**
	 * See {@link IEquipmentClassEntityCommons#setManufacturingDate(Time)}.
	 */
	public Response setManufacturingDate(Time manufacturingDate);

	/**
	 * See {@link IEquipmentClassEntityCommons#setModel(String)}.
	 */
	public Response setModel(String model);

	/**
	 * See {@link IEquipmentClassEntityCommons#setSerialNumber(String)}.
	 */
	public Response setSerialNumber(String serialNumber);

	/**
	 * See {@link IEquipmentClassEntityCommons#setShortDescription(String)}.
	 */
	public Response setShortDescription(String shortDescription);

	/**
	 * See {@link IEquipmentClassEntityCommons#validateUniquePurposeOfAssignedProperties()}.
	 */
	public Response validateUniquePurposeOfAssignedProperties();

	/**
	 * See {@link IEquipmentClassEntity#validateUniquePurposeOfAssignedStatusGraphs()}.
	 */
	public Response validateUniquePurposeOfAssignedStatusGraphs();

	/**
	 * See {@link IEquipmentClassEntity#validateRequiredStatusGraphProperties(IMESS88StatusGraph)}.
	 */
	public Response validateRequiredStatusGraphProperties(IMESS88StatusGraph statusGraphAssignment);
}
