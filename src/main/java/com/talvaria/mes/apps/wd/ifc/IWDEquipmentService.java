package com.talvaria.mes.apps.wd.ifc;

import com.datasweep.compatibility.client.DatasweepException;
import com.datasweep.compatibility.client.OrderStepInput;
import com.datasweep.compatibility.client.OrderStepOutput;
import com.datasweep.compatibility.ui.Form;
import com.datasweep.plantops.common.measuredvalue.IMeasuredValue;
import com.talvaria.mes.commons.base.ifc.services.IMESService;
import com.talvaria.mes.commons.base.ifc.utility.Tolerances;
import com.talvaria.mes.services.eqm.ifc.IMESEquipment;
import com.talvaria.mes.services.eqm.ifc.IMESRoomEquipment;
import com.talvaria.mes.services.eqm.ifc.IMESScaleEquipment;
import com.talvaria.mes.services.eqm.ifc.MesWeighingMode;
import com.talvaria.mes.services.eqm.ifc.exceptions.GxpContextSetVetoException;
import com.talvaria.mes.services.s88.ifc.execution.IRuntimeEntity;
import com.talvaria.mes.services.s88.ifc.recipe.PlannedQuantityMode;
import com.talvaria.mes.services.wd.ifc.InvalidDataException;

/**
 *  Interface of service class for Equipment
 */
public interface IWDEquipmentService extends IMESService {

	/**
	 * Method to access the cleaning status of a room equipment object
	 * @param roomEquipmentObj the room equipment object
	 * @param includePlannedCleaning flag indicating if the planned cleaning from recipe will be included
	 * @return Text description of the cleaning state including all dates if date flag set to true.
	 */
	public String getRoomCleaningInfoImpl(IMESRoomEquipment roomEquipmentObj, boolean includePlannedCleaning);

	/**
	 * Method to set the material and operation GxP context on a room (for the runtime entity).
	 * @param room MES Room Equipment
	 * @param orderStep The OrderStepInput corresponding to the entity RunTimeEntity operates on.
	 * @param runtimeEntity Current Material + Operation Context (Sublot + RuntimeEntity)
	 * @param scaleWeighingMode {@link MesWeighingMode}
	 * @throws GxpContextSetVetoException throws {@link GxpContextSetVetoException}
	 */
	GxpContextSetVetoException setGxPContextOnRoom(final IMESRoomEquipment room, final OrderStepInput orderStep, final MesWeighingMode scaleWeighingMode,
			final IRuntimeEntity runtimeEntity) throws GxpContextSetVetoException;

	/**
	 * Method to reset the material and operation GxP context on a room (for the runtime entity).
	 * @param room MES Room Equipment
	 * @param orderStep The OrderStepInput corresponding to the entity RunTimeEntity operates on.
	 * @param scaleWeighingMode {@link MesWeighingMode}
	 * @param runtimeEntity Current Material + Operation Context (Sublot + RuntimeEntity)
	 * @throws GxpContextSetVetoException throws {@link GxpContextSetVetoException}
	 */
	void resetGxPContextAndReleaseRoom(IMESRoomEquipment room, OrderStepInput orderStep, MesWeighingMode scaleWeighingMode, IRuntimeEntity runtimeEntity)
			throws GxpContextSetVetoException;

	/**
	 * Method to reset the GxP context on a room and release it (for the runtime entity).
	 * @param roomEquipment MES Room Equipment
	 * @param orderStep The OrderStepInput corresponding to the entity RunTimeEntity operates on.
	 * @param runtimeEntity Current Material + Operation Context (Sublot + RuntimeEntity)
	 * @throws GxpContextSetVetoException throws {@link GxpContextSetVetoException}
	 */
	void resetGxPContextAndReleaseRoom(IMESRoomEquipment roomEquipment, OrderStepInput orderStep, IRuntimeEntity runtimeEntity)
			throws GxpContextSetVetoException;

	/**
	 * Method to bind a device to the current runtime entity and set GxP context on the device with the input material from the runtime entity.
	 * @param orderStep The OrderStepInput corresponding to the entity RunTimeEntity operates on.
	 * @param scale {@link IMESScaleEquipment} representing MES Scale Equipment ID
	 * @param runtimeEntity Current Material + Operation Context (Sublot + RuntimeEntity)
	 * @throws GxpContextSetVetoException throws {@link GxpContextSetVetoException}
	 */
	void bindScaleAndSetGxPContext(OrderStepInput orderStep, IMESScaleEquipment scale, IRuntimeEntity runtimeEntity) throws GxpContextSetVetoException;

	/**
	 * Method to set the GxP context on a device with the input material from the RuntimeEntity.
	 * @param orderStep The OrderStepInput corresponding to the entity RunTimeEntity operates on.
	 * @param scale {@link IMESScaleEquipment} representing MES Scale Equipment ID
	 * @param runtimeEntity Current Material + Operation Context (Sublot + RuntimeEntity)
	 * @throws GxpContextSetVetoException throws {@link GxpContextSetVetoException}
	 */
	void setGxPContextOnScale(OrderStepInput orderStep, IMESScaleEquipment scale, IRuntimeEntity runtimeEntity) throws GxpContextSetVetoException;

	/**
	 * Method to check the material and operation GxP context set on a device based on the input runtime entity (Material + Operation).
	 * @param orderStep The OrderStepInput corresponding to the entity RunTimeEntity operates on.
	 * @param scale {@link IMESScaleEquipment} representing MES Scale Equipment ID
	 * @param runtimeEntity Current Material + Operation Context (Sublot + RuntimeEntity)
	 * @throws GxpContextSetVetoException throws {@link GxpContextSetVetoException}
	 */
	void checkSetGxPContextOnScale(OrderStepInput orderStep, IMESScaleEquipment scale, IRuntimeEntity runtimeEntity) throws GxpContextSetVetoException;

	/**
	 * Method to unbind the device set the material and operation GxP context on a device to the current runtime entity (Material + Operation).
	 * @param orderStep The OrderStepInput corresponding to the entity RunTimeEntity operates on.
	 * @param scale {@link IMESScaleEquipment} representing MES Scale Equipment ID
	 * @param runtimeEntity Current Material + Operation Context (Sublot + RuntimeEntity)
	 * @throws GxpContextSetVetoException throws {@link GxpContextSetVetoException}
	 */
	void resetGxPContextAndReleaseScale(OrderStepInput orderStep, IMESScaleEquipment scale, IRuntimeEntity runtimeEntity) throws GxpContextSetVetoException;

	/**
	 * Method to reset the material and operation GxP context on a device for the current runtime entity (Material + Operation).
	 * @param orderStep The OrderStepInput corresponding to the entity RunTimeEntity operates on.
	 * @param scale {@link IMESScaleEquipment} representing MES Scale Equipment ID
	 * @param runtimeEntity Current Material + Operation Context (Sublot + RuntimeEntity)
	 * @throws GxpContextSetVetoException throws {@link GxpContextSetVetoException}
	 */
	void resetGxPContextOnScale(OrderStepInput orderStep, IMESScaleEquipment scale, IRuntimeEntity runtimeEntity) throws GxpContextSetVetoException;

	/**
	 * Method to set GxP context on a device based on output order step. The materials from the current runtime input entity linked to the output order step will be added as context on the device (operation and lot).
	 * @param oso {@link OrderStepOutput} representing MES OrderStep Output
	 * @param scale {@link IMESScaleEquipment} representing MES Scale Equipment ID
	 * @param refreshedRuntimeEntity Current Material + Operation Context (Sublot + RuntimeEntity)
	 * @throws GxpContextSetVetoException throws {@link GxpContextSetVetoException}
	 */
	void setGxPContextOnScale(OrderStepOutput oso, IMESScaleEquipment scale, IRuntimeEntity refreshedRuntimeEntity) throws GxpContextSetVetoException;

	/**
	 * Method to bind and set GxP context on a device based on output order step. The materials from the current runtime input entity linked to the output order step will be added as context on the device (operation and lot).
	 * @param oso {@link OrderStepOutput} representing MES OrderStep Output
	 * @param scale {@link IMESScaleEquipment} representing MES Scale Equipment ID
	 * @param refreshedRuntimeEntity Current Material + Operation Context (Sublot + RuntimeEntity)
	 * @throws GxpContextSetVetoException throws {@link GxpContextSetVetoException}
	 */
	void bindScaleAndSetGxPContext(OrderStepOutput oso, IMESScaleEquipment scale, IRuntimeEntity refreshedRuntimeEntity) throws GxpContextSetVetoException;

	/**
	 * Method to check the material and operation GxP context set on a device based on the output runtime entity (Material + Operation).
	 * @param oso {@link OrderStepOutput} representing MES OrderStep Output the scale is related to
	 * @param scale {@link IMESScaleEquipment} representing MES Scale Equipment ID
	 * @param runtimeEntity Current Material + Operation Context (Sublot + RuntimeEntity)
	 * @throws GxpContextSetVetoException throws {@link GxpContextSetVetoException}
	 */
	void checkSetGxPContextOnScale(OrderStepOutput oso, IMESScaleEquipment scale, IRuntimeEntity runtimeEntity) throws GxpContextSetVetoException;

	/**
	 * Method to unbind the device set the material and operation GxP context on a device to the output runtime entity (Material + Operation).
	 * @param oso {@link OrderStepOutput} representing MES OrderStep Output the scale is related to
	 * @param scale {@link IMESScaleEquipment} representing MES Scale Equipment ID
	 * @param runtimeEntity Current Material + Operation Context (Sublot + RuntimeEntity)
	 * @throws GxpContextSetVetoException throws {@link GxpContextSetVetoException}
	 */
	void resetGxPContextAndReleaseScale(OrderStepOutput oso, IMESScaleEquipment scale, IRuntimeEntity runtimeEntity) throws GxpContextSetVetoException;

	/**
	 * Method to reset the material and operation GxP context on a device for the output runtime entity (Material + Operation).
	 * @param oso {@link OrderStepOutput} representing MES OrderStep Output the scale is related to
	 * @param scale {@link IMESScaleEquipment} representing MES Scale Equipment ID
	 * @param runtimeEntity Current Material + Operation Context (Sublot + RuntimeEntity)
	 * @throws GxpContextSetVetoException throws {@link GxpContextSetVetoException}
	 */
	void resetGxPContextOnScale(OrderStepOutput oso, IMESScaleEquipment scale, IRuntimeEntity runtimeEntity) throws GxpContextSetVetoException;

	/**
	 * Method to bind a device to a client/server, B FSEQUIPMENT is updated for equipment scale id.
	 * @param scale {@link IMESScaleEquipment} representing MES Scale
	 * @throws GxpContextSetVetoException throws {@link GxpContextSetVetoException}
	 */
	void bindScaleToDevice(IMESScaleEquipment scale) throws GxpContextSetVetoException;

	/**
	 * Method to check whether a device can be bound to a client/server.
	 * @param scale {@link IMESScaleEquipment} representing MES Scale whos binding shall be checked.
	 * @throws GxpContextSetVetoException throws {@link GxpContextSetVetoException}
	 */
	void checkBindScaleToDevice(IMESScaleEquipment scale) throws GxpContextSetVetoException;

	/**
	 * Method to unbind a device from a client/server, B_FSEQUIPMENT is updated to ""
	 * @param scale {@link IMESScaleEquipment} representing MES Scale Equipment ID
	 * @throws GxpContextSetVetoException throws {@link GxpContextSetVetoException}
	 */
	void unbindScaleFromDevice(IMESScaleEquipment scale) throws GxpContextSetVetoException;

	/**
	 * Becomes true in case scale equipment is/will be bound to current client device (which is determined by logon).
	 * @param scale {@link IMESScaleEquipment} representing MES Scale whos binding shall be checked.
	 * @return boolean which become true in case scale equipment is/will be bound to current client device (which is determined by logon)
	 * @throws DatasweepException throws DatasweepException
	 */
	public boolean isScaleBoundToCurrentDevice(final IMESScaleEquipment scale) throws DatasweepException;

	/**
	 * Method to bind scale to machine port
	 * @param viewbase the form
	 * @param scale MES Scale
	 * @throws GxpContextSetVetoException throws {@link GxpContextSetVetoException}
	 */
	void bindScaleToDevice(Form viewbase, final IMESScaleEquipment scale) throws GxpContextSetVetoException;

	/**
	 * Method to unbind scale to machine port
	 *
	 * @param viewbase the form
	 * @param scale MES Scale
	 * @throws GxpContextSetVetoException throws {@link GxpContextSetVetoException}
	 */
	void unbindScaleFromDevice(Form viewbase, final IMESScaleEquipment scale) throws GxpContextSetVetoException;

	/**
	 * Calculates the nominal value and lower and upper limit of a weighing in consideration of residual amount, resolution ( rounding of high and low limit ), and the tolerance values.
	 * The weight passed by argument runtimeEntityAmount will rounded to the resolution of the weighing scale.
	 * @param runtimeEntityAmount input weight amount
	 * @param tolerances {@link Tolerances}
	 * @param scale {@link IMESScaleEquipment} representing MES Scale
	 * @return Nominal, high and lower limit
	 * @deprecated Deprecated code
	 */
	@Deprecated
	public IMeasuredValue [] getNominalAndTolerances (IMeasuredValue runtimeEntityAmount,Tolerances tolerances,IMESScaleEquipment scale);


	/**
	 * Calculates the nominal value and lower and upper limit of a weighing in consideration of residual amount, resolution ( rounding of high and low limit ), and the tolerance values.
	 * The weight passed by argument runtimeEntityAmount will rounded to the resolution of the weighing scale.
	 * @param runtimeEntityAmount runtimeEntityAmount input weight amount
	 * @param tolerances tolerances
	 * @param scale {@link IMESScaleEquipment} representing MES Scale
	 * @param usedPlannedQuantityMode {@link PlannedQuantityMode}
	 * @return Nominal, high and lower limit
	 */
	public IMeasuredValue [] getNominalAndTolerances (final IMeasuredValue runtimeEntityAmount,final Tolerances tolerances,final IMESScaleEquipment scale,PlannedQuantityMode usedPlannedQuantityMode);

	/**
	 * Calculates the nominal value and lower and upper limit of a weighing in consideration of residual amount, resolution ( rounding of high and low limit ), and the tolerance values.
	 * The weight passed by argument runtimeEntityAmount will rounded to the resolution of the weighing scale.
	 * The rounding of the nominal value and the limits to the resolution will not take place
	 * @param runtimeEntityAmount input weight amount
	 * @param tolerances {@link Tolerances}
	 * @param scale {@link IMESScaleEquipment} representing MES Scale
	 * @return Nominal, high and lower limit
	 */
	public IMeasuredValue [] getNominalAndTolerancesWithoutResolutionOffset (IMeasuredValue runtimeEntityAmount,Tolerances tolerances,IMESScaleEquipment scale);


	/**
	 * Determines the limits for the goods-in-weighing: Nominal, High Limit, Low Limit.
	 * The weight passed by argument runtimeEntityAmount will rounded to the resolution of the weighing scale.
	 * @param runtimeEntityAmount input weight amount
	 * @param tolerances {@link Tolerances}
	 * @param scale {@link IMESScaleEquipment} representing MES Scale
	 * @return Array of measured values, each element in order of [nominal, High limit, Low limit]
	 * @throws InvalidDataException throws {@link com.talvaria.mes.services.wd.ifc.InvalidDataException}
	 * @deprecated Deprecated code
	 */
	@Deprecated
	public IMeasuredValue [] determineNominalAndLimits (final IMeasuredValue runtimeEntityAmount, final Tolerances tolerances, final IMESScaleEquipment scale) throws InvalidDataException;


	/**
	 * Determines the limits for current input order (step): Nominal, High Limit, Low Limit.
	 * The weight passed by argument runtimeEntityAmount will rounded to the resolution of the weighing scale.
	 * @param runtimeEntityAmount input weight amount
	 * @param tolerances {@link Tolerances}
	 * @param scale {@link IMESScaleEquipment} representing MES Scale
	 * @param usedPlannedQuantityMode {@link PlannedQuantityMode}
	 * @return Array of measured values, each element in order of [nominal, High Limit, Low Limit]
	 * @throws InvalidDataException throws {@link com.talvaria.mes.services.wd.ifc.InvalidDataException}
	 */
	public IMeasuredValue [] determineNominalAndLimits (final IMeasuredValue runtimeEntityAmount, final Tolerances tolerances, final IMESScaleEquipment scale, PlannedQuantityMode usedPlannedQuantityMode) throws InvalidDataException;


	/**
	 * Determines the limits for the input order (step): Nominal, High Limit, Low Limit.
	 * The weight passed by argument runtimeEntityAmount will rounded to the resolution of the weighing scale.
	 * The rounding of the nominal value and the limits to the resolution of the weighing scale will not take place
	 * @param runtimeEntityAmount input weight amount
	 * @param tolerances {@link Tolerances}
	 * @param scale {@link IMESScaleEquipment} representing MES Scale
	 * @return Array of measured values, each element in order of [nominal, High Limit, Low Limit]
	 * @throws InvalidDataException throws {@link com.talvaria.mes.services.wd.ifc.InvalidDataException}
	 */
	public IMeasuredValue [] determineNominalAndLimitsWithoutResolutionOffset (final IMeasuredValue runtimeEntityAmount, final Tolerances tolerances, final IMESScaleEquipment scale) throws InvalidDataException;

	/**
	 * Updates given equipment, add or update expiry date property using between planned input and output expiry date.
	 * Usually the expiry date of the equipment is the relevant date for the entity. If the entity is a warehouse or room and it operates on output side, the expiry date is determined by output.
	 * @param equipment MES Equipment
	 * @param runtimeEntity the runtime entity
	 */
	void updateExpiry(final IMESEquipment equipment, final IRuntimeEntity runtimeEntity);

}
