package com.talvaria.mes.apps.wd.impl;

import com.datasweep.compatibility.client.OrderStepInput;
import com.datasweep.compatibility.client.OrderStepOutput;
import com.datasweep.plantops.common.measuredvalue.IMeasuredValue;
import com.talvaria.mes.apps.wd.ifc.IWDEquipmentService;
import com.talvaria.mes.commons.base.ifc.i18n.I18nMessageUtility;
import com.talvaria.mes.commons.base.ifc.services.ServiceFactory;
import com.talvaria.mes.commons.base.ifc.utility.Tolerances;
import com.talvaria.mes.services.eqm.ifc.GxPContextMap;
import com.talvaria.mes.services.eqm.ifc.IGxPContextMapService;
import com.talvaria.mes.services.eqm.ifc.IMESEquipment;
import com.talvaria.mes.services.eqm.ifc.IMESEquipmentService;
import com.talvaria.mes.services.eqm.ifc.IMESRoomEquipment;
import com.talvaria.mes.services.eqm.ifc.IMESRoomEquipmentService;
import com.talvaria.mes.services.eqm.ifc.IMESScaleEquipment;
import com.talvaria.mes.services.eqm.ifc.MesWeighingMode;
import com.talvaria.mes.services.eqm.ifc.cleaning.RoomCleaningStatusGraphUtility;
import com.talvaria.mes.services.eqm.ifc.exceptions.GxpContextSetVetoException;
import com.talvaria.mes.services.s88.ifc.IS88EquipmentExecutionService;
import com.talvaria.mes.services.s88.ifc.execution.ExecuteInBoundContextConfiguration;
import com.talvaria.mes.services.s88.ifc.execution.IRuntimeEntity;
import com.talvaria.mes.services.s88.ifc.recipe.PlannedQuantityMode;
import com.talvaria.mes.services.wd.ifc.InvalidDataException;

/**
 * The WD equipment service provides methods for binding rooms and scales and handling their GxP context.
 */
public final class WDEquipmentService extends WDLegacyEquipmentService implements IWDEquipmentService
{

	/**
	 * Delegates with no weighing mode, so the context map is built from the OrderStepInput alone.
	 */
	public void resetGxPContextAndReleaseRoom(final IMESRoomEquipment mesRoom, final OrderStepInput osi,
			final IRuntimeEntity rtEntity) throws GxpContextSetVetoException
	{

		resetGxPContextAndReleaseRoom(mesRoom, osi, null, rtEntity);
	}

	public void resetGxPContextAndReleaseRoom(final IMESRoomEquipment mesRoom, final OrderStepInput osi,
			final MesWeighingMode currentWeighingMode, final IRuntimeEntity rtEntity) throws GxpContextSetVetoException
	{

		// Reset goes through IMESEquipmentService with (false, true, true), while
		// setGxPContextOnRoom uses IMESRoomEquipmentService with (false, false, true); keep the
		// two paths paired when changing either one.
		ExecuteInBoundContextConfiguration configuration = new ExecuteInBoundContextConfiguration(false, true, true);
		GxPContextMap map = ServiceFactory.getService(IGxPContextMapService.class)
				.createGxPContextForOrderStepInput(osi, currentWeighingMode);
		ServiceFactory.getService(IMESEquipmentService.class).resetGxPContext(mesRoom, map,
				rtEntity, configuration);
	}

	/**
	 * A veto can come back as the return value from the room service as well as being thrown, so
	 * callers must check the result for null.
	 */
	public GxpContextSetVetoException setGxPContextOnRoom(final IMESRoomEquipment mesRoom, final OrderStepInput osi,
			final MesWeighingMode currentWeighingMode, final IRuntimeEntity rtEntity) throws GxpContextSetVetoException
	{

		GxPContextMap map = ServiceFactory.getService(IGxPContextMapService.class)
				.createGxPContextForOrderStepInput(osi, currentWeighingMode);
		ExecuteInBoundContextConfiguration configuration = new ExecuteInBoundContextConfiguration(false, false, true);

		return ServiceFactory.getService(IMESRoomEquipmentService.class).setGxPContext(
				mesRoom, map, rtEntity, configuration);
	}

	/**
	 * Creates a GxPContextMap for the OrderStepInput.
	 * 
	 * @param osi
	 *            the OrderStepInput
	 * @return the created GxPContextMap
	 */
	private GxPContextMap createGxPContext(final OrderStepInput osi)
	{

		// GXP_CONTEXT_SERVICE is inherited; these two overloads are the only places where the
		// scale methods build their context map.
		return GXP_CONTEXT_SERVICE.createGxPContextForOrderStepInput(osi);
	}

	/**
	 * Creates a GxPContextMap for the OrderStepOutput.
	 * 
	 * @param oso
	 *            the OrderStepOutput
	 * @return the created GxPContextMap
	 */
	private GxPContextMap createGxPContext(final OrderStepOutput oso)
	{

		return GXP_CONTEXT_SERVICE.createGxPContextForOrderStepOutput(oso);
	}

	/**
	 * Binds the scale equipment to an activity execution and updates the current gxp context on the execution.
	 * 
	 * @param osi
	 *            the OrderStepInput the activity execution is started for or <code>null</code> if the current step is
	 *            determined by the UI service
	 * @param scale
	 *            the scale to be bind
	 * @param rtEntity
	 *            the current runtime activity set
	 * @param commit
	 *            the new state for the commit flag
	 * @throws GxpContextSetVetoException
	 *             if the gxp context update was vetoed, e.g. because an active campaign does not match the given
	 *             activity
	 */
	private void bindScaleAndSetGxPContextImpl(final OrderStepInput osi, final IMESScaleEquipment scale,
			final IRuntimeEntity rtEntity, final boolean commit) throws GxpContextSetVetoException
	{

		// Fails with IllegalStateException before the context map is built or any service is
		// called.
		assertScaleNotNullForGxPContext(scale);
		// Bind uses (true, false, false); setGxPContextOnScaleImpl uses (false, false, true). The
		// two methods differ only in this configuration.
		ExecuteInBoundContextConfiguration configuration = new ExecuteInBoundContextConfiguration(true, false, false);
		ServiceFactory.getService(IMESEquipmentService.class).setGxPContext(scale,
				createGxPContext(osi), rtEntity, configuration, commit);
	}

	/**
	 * Binds the scale equipment to an activity execution and updates the current gxp context on the execution.
	 * 
	 * @param oso
	 *            the OrderStepOutput the activity execution is started for or <code>null</code> if the current step is
	 *            determined by the UI service
	 * @param scale
	 *            the scale to be bind
	 * @param rtEntity
	 *            the current runtime activity set
	 * @param commit
	 *            the new state for the commit flag
	 * @throws GxpContextSetVetoException
	 *             if the gxp context update was vetoed, e.g. because an active campaign does not match the given
	 *             activity
	 */
	private void bindScaleAndSetGxPContextImpl(final OrderStepOutput oso, final IMESScaleEquipment scale,
			final IRuntimeEntity rtEntity, final boolean commit) throws GxpContextSetVetoException
	{

		// Same sequence as the OrderStepInput overload; keep the two in step.
		assertScaleNotNullForGxPContext(scale);
		ExecuteInBoundContextConfiguration configuration = new ExecuteInBoundContextConfiguration(true, false, false);
		ServiceFactory.getService(IMESEquipmentService.class).setGxPContext(scale,
				createGxPContext(oso), rtEntity, configuration, commit);
	}

	/**
	 * Updates the current gxp context on the scale for an activity execution.
	 * 
	 * @param osi
	 *            the OrderStepInput the activity execution is started for
	 * @param scale
	 *            the scale to be updated
	 * @param rtEntity
	 *            the current runtime activity set
	 * @param commit
	 *            the new state for the commit flag
	 * @throws GxpContextSetVetoException
	 *             if the gxp context update was vetoed, e.g. because an active campaign does not match the given
	 *             activity
	 */
	private void setGxPContextOnScaleImpl(final OrderStepInput osi, final IMESScaleEquipment scale,
			final IRuntimeEntity rtEntity, final boolean commit) throws GxpContextSetVetoException
	{

		assertScaleNotNullForGxPContext(scale);
		// Same configuration as the room set and the scale reset-only calls. Only the bind and
		// release variants set the first flag.
		ExecuteInBoundContextConfiguration configuration = new ExecuteInBoundContextConfiguration(false, false, true);
		ServiceFactory.getService(IMESEquipmentService.class).setGxPContext(scale,
				createGxPContext(osi), rtEntity, configuration, commit);
	}

	/**
	 * Updates the current gxp context on the scale for an activity execution.
	 * 
	 * @param oso
	 *            the OrderStepOutput the activity execution is started for
	 * @param scale
	 *            the scale to be updated
	 * @param rtEntity
	 *            the current runtime activity set
	 * @param commit
	 *            the new state for the commit flag
	 * @throws GxpContextSetVetoException
	 *             if the gxp context update was vetoed, e.g. because an active campaign does not match the given
	 *             activity
	 */
	private void setGxPContextOnScaleImpl(final OrderStepOutput oso, final IMESScaleEquipment scale,
			final IRuntimeEntity rtEntity, final boolean commit) throws GxpContextSetVetoException
	{

		assertScaleNotNullForGxPContext(scale);
		ExecuteInBoundContextConfiguration configuration = new ExecuteInBoundContextConfiguration(false, false, true);

		ServiceFactory.getService(IMESEquipmentService.class).setGxPContext(scale,
				createGxPContext(oso), rtEntity, configuration, commit);
	}

	/**
	 * Asserts that the given scale is not <code>null</code>.
	 * 
	 * @param scale
	 *            the scale to be checked
	 * @throws IllegalStateException
	 *             if the given scale is <code>null</code>
	 */
	private void assertScaleNotNullForGxPContext(final IMESScaleEquipment scale)
	{

		// The bind, set and check paths throw IllegalStateException. The OrderStepInput reset
		// paths go through assertScaleNotNullForUnbind and throw IllegalArgumentException instead.
		if (scale == null)
		{
			throw new IllegalStateException("No scale to for update of GxPContext");
		}
	}

	public void bindScaleAndSetGxPContext(final OrderStepInput osi, final IMESScaleEquipment scale,
			final IRuntimeEntity rtEntity) throws GxpContextSetVetoException
	{

		// The public variants always commit; the check variants pass false.
		bindScaleAndSetGxPContextImpl(osi, scale, rtEntity, true);
	}

	public void setGxPContextOnScale(final OrderStepInput osi, final IMESScaleEquipment scale,
			final IRuntimeEntity rtEntity) throws GxpContextSetVetoException
	{

		setGxPContextOnScaleImpl(osi, scale, rtEntity, true);
	}

	public void checkSetGxPContextOnScale(final OrderStepInput osi, final IMESScaleEquipment scale,
			final IRuntimeEntity rtEntity) throws GxpContextSetVetoException
	{

		// Same call as setGxPContextOnScale, but with no configuration and commit false.
		// checkBindScaleToDevice uses this pattern to test whether the context can be set, so a
		// veto still arrives as GxpContextSetVetoException.
		assertScaleNotNullForGxPContext(scale);
		ServiceFactory.getService(IMESEquipmentService.class).setGxPContext(scale,
				createGxPContext(osi), rtEntity, null, false);
	}

	public void resetGxPContextAndReleaseScale(final OrderStepInput osi, final IMESScaleEquipment scale,
			final IRuntimeEntity rtEntity) throws GxpContextSetVetoException
	{

		assertScaleNotNullForUnbind(scale);
		// Release uses (true, true, false), which mirrors the bind configuration with the second
		// flag set. resetGxPContextOnScale uses (false, false, true) and leaves the first flag
		// clear.
		ExecuteInBoundContextConfiguration configuration = new ExecuteInBoundContextConfiguration(true, true, false);
		ServiceFactory.getService(IMESEquipmentService.class).resetGxPContext(scale,
				createGxPContext(osi), rtEntity, configuration);
	}

	public void resetGxPContextOnScale(final OrderStepInput osi, final IMESScaleEquipment scale,
			final IRuntimeEntity rtEntity) throws GxpContextSetVetoException
	{

		assertScaleNotNullForUnbind(scale);
		ExecuteInBoundContextConfiguration configuration = new ExecuteInBoundContextConfiguration(false, false, true);
		ServiceFactory.getService(IMESEquipmentService.class).resetGxPContext(scale,
				createGxPContext(osi), rtEntity, configuration);
	}

	private void assertScaleNotNullForUnbind(final IMESScaleEquipment scale)
	{

		if (scale == null)
		{
			throw new IllegalArgumentException("No scale to unbind");
		}
	}

	public void bindScaleAndSetGxPContext(final OrderStepOutput oso, final IMESScaleEquipment scale,
			final IRuntimeEntity rtEntity) throws GxpContextSetVetoException
	{

		bindScaleAndSetGxPContextImpl(oso, scale, rtEntity, true);
	}

	public void setGxPContextOnScale(final OrderStepOutput oso, final IMESScaleEquipment scale,
			final IRuntimeEntity rtEntity) throws GxpContextSetVetoException
	{

		setGxPContextOnScaleImpl(oso, scale, rtEntity, true);
	}

	public void checkSetGxPContextOnScale(final OrderStepOutput oso, final IMESScaleEquipment scale,
			final IRuntimeEntity rtEntity) throws GxpContextSetVetoException
	{

		assertScaleNotNullForGxPContext(scale);
		ServiceFactory.getService(IMESEquipmentService.class).setGxPContext(scale,
				createGxPContext(oso), rtEntity, null, false);
	}

	public void resetGxPContextAndReleaseScale(final OrderStepOutput oso, final IMESScaleEquipment scale,
			final IRuntimeEntity rtEntity) throws GxpContextSetVetoException
	{

		// This inline check throws IllegalStateException, while the OrderStepInput overload throws
		// IllegalArgumentException.
		if (scale == null)
		{
			throw new IllegalStateException("No scale to unbind");
		}
		ExecuteInBoundContextConfiguration configuration = new ExecuteInBoundContextConfiguration(true, true, false);
		ServiceFactory.getService(IMESEquipmentService.class).resetGxPContext(scale,
				createGxPContext(oso), rtEntity, configuration);
	}

	public void resetGxPContextOnScale(final OrderStepOutput oso, final IMESScaleEquipment scale,
			final IRuntimeEntity rtEntity) throws GxpContextSetVetoException
	{

		if (scale == null)
		{
			throw new IllegalStateException("No scale to unbind");
		}
		ExecuteInBoundContextConfiguration configuration = new ExecuteInBoundContextConfiguration(false, false, true);
		ServiceFactory.getService(IMESEquipmentService.class).resetGxPContext(scale,
				createGxPContext(oso), rtEntity, configuration);
	}

	public String getRoomCleaningInfoImpl(final IMESRoomEquipment mesRoom, final boolean isWWO)
	{

		// Refresh and then update expiry before reading the cleaning state, so the state reflects
		// expiry on the current data. A null room fails here with NullPointerException.
		mesRoom.refresh();
		// There is no runtime entity here, so null is passed through to updateExpiry.
		updateExpiry(mesRoom, null);

		String currentCleaningStateID = mesRoom.getCurrentCleaningState().getIdentifier();

		// In WWO mode a room in state "IN_USE" also needs cleaning, even when the status graph
		// does not mark that state as requiring it.
		boolean isToBeCleaned = RoomCleaningStatusGraphUtility.isCleaningRequiredState(mesRoom, currentCleaningStateID)
				|| (isWWO && "IN_USE".equals(currentCleaningStateID));

		if (isToBeCleaned)
		{
			return I18nMessageUtility.getLocalizedMessage(MSG_PACK_NAME, isWWO ? "RoomToBeCleanedWWO"
			        : "RoomToBeCleaned", new Object[] { mesRoom.getName() });
		}
		else
		{
			// null means no cleaning is needed; otherwise the result is a localized message naming
			// the room.
			return null;
		}

	}

	public IMeasuredValue[] getNominalAndTolerances(final IMeasuredValue nominalValue, final Tolerances tolerances,
			final IMESScaleEquipment currentMESScale)
	{

		try
		{
			return determineNominalAndLimits(nominalValue, tolerances, currentMESScale);
		}
		catch (InvalidDataException e)
		{
			// An InvalidDataException is reported to the exception handler and not rethrown, so
			// the caller gets null and must check for it.
			getExceptionHandler().handleError(e.getLocalizedMessage(), null, null, -1, e);
		}
		return null;
	}

	public IMeasuredValue[] getNominalAndTolerances(final IMeasuredValue nominalValue, final Tolerances tolerances,
			final IMESScaleEquipment currentMESScale, PlannedQuantityMode plannedQtyMode)
	{

		try
		{
			// Same as the three-argument variant, but passes the planned quantity mode into the
			// limit calculation.
			return determineNominalAndLimits(nominalValue, tolerances, currentMESScale, plannedQtyMode);
		}
		catch (InvalidDataException e)
		{
			getExceptionHandler().handleError(e.getLocalizedMessage(), null, null, -1, e);
		}
		return null;
	}

	public IMeasuredValue[] getNominalAndTolerancesWithoutResolutionOffset(final IMeasuredValue nominalValue,
			final Tolerances tolerances, final IMESScaleEquipment currentMESScale)
	{

		try
		{
			// This variant calls determineNominalAndLimitsWithoutResolutionOffset; null on invalid
			// data, as in the other variants.
			return determineNominalAndLimitsWithoutResolutionOffset(nominalValue, tolerances, currentMESScale);
		}
		catch (InvalidDataException e)
		{
			getExceptionHandler().handleError(e.getLocalizedMessage(), null, null, -1, e);
		}
		return null;
	}

	/**
	 * Gets the weighing mode for the current weighing.
	 * 
	 * @param isCampaignWeighing
	 *            <code>true</code> if a campaign weighing is performed
	 * @return the campaign weighing mode or the recipe weighing mode
	 */
	public static MesWeighingMode getCurrentWeighingMode(final boolean isCampaignWeighing)
	{

		if (isCampaignWeighing)
		{
			return MesWeighingMode.CampaignWeighing;
		}
		return MesWeighingMode.RecipeWeighing;
	}

	public void updateExpiry(final IMESEquipment equipment, final IRuntimeEntity rtEntity)
	{

		IS88EquipmentExecutionService equipmentService = ServiceFactory
		        .getService(IS88EquipmentExecutionService.class);

		// Updates expiry on every graph of the equipment's S88 equipment. The equipment must be
		// non-null; rtEntity may be null.
		equipmentService.updateExpiryOnAllGraphs(equipment.getS88Equipment(), rtEntity);
	}
}
