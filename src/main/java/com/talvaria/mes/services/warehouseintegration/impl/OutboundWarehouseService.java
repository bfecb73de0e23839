/*
 * Sends outbound requests and notifications about logistic units and sublots to a connected
 * warehouse system. Each operation that calls the warehouse first reads the connection flag from
 * the MES configuration. When the flag is off, the operation returns at once with null, an empty
 * list or nothing, and no message is built. Otherwise, most operations that take sublots first
 * drop those flagged temporary. Each operation then builds a requestor whose constructor creates
 * the message, and callWarehouse sends it, turning checked warehouse exceptions into runtime ones.
 * Apart from static constants and a logger the class keeps no state, so its operations need no
 * particular call order.
 */
package com.talvaria.mes.services.warehouseintegration.impl;

import com.datasweep.compatibility.client.OrderStep;
import com.datasweep.compatibility.client.Sublot;
import com.datasweep.compatibility.ui.Time;
import com.talvaria.mes.commons.base.ifc.configuration.MESConfiguration;
import com.talvaria.mes.commons.base.ifc.i18n.I18nMessageUtility;
import com.talvaria.mes.commons.base.ifc.nameduda.MESNamedUDASublot;
import com.talvaria.mes.commons.base.ifc.utility.Pair;
import com.talvaria.mes.services.warehouseintegration.ifc.IOutboundWarehouseService;
import com.talvaria.mes.services.warehouseintegration.ifc.WarehouseCommunicationException;
import com.talvaria.mes.services.warehouseintegration.ifc.WarehouseCommunicationRuntimeException;
import com.talvaria.mes.services.warehouseintegration.ifc.WarehouseException;
import com.talvaria.mes.services.warehouseintegration.ifc.WarehouseFunctionalRuntimeException;
import com.talvaria.mes.services.warehouseintegration.ifc.messaging.ProcessCreateLogisticUnitMessage;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang3.StringUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class OutboundWarehouseService implements IOutboundWarehouseService
{
	private static final Log LOGGER = LogFactory.getLog(OutboundWarehouseService.class);

	/**
	 * Boolean configuration key read on every call by isWarehouseSystemConnected; when it is not
	 * set, the system counts as not connected.
	 */
	private static final String WAREHOUSE_CONNECTED_CONFIG_KEY = "WarehouseManagementConnected";
	/**
	 * Inclusive upper bound applied to both values returned by createLogisticUnit: a value of 80
	 * characters passes, one of 81 fails.
	 */
	private static final int MAXIMUM_LENGTH_OF_LU_IDENTIFIER_OR_BARCODE = 80;

	/**
	 * Message catalog from which the localized error texts named by the two keys below are
	 * resolved.
	 */
	private static final String MSGCAT = "srv_warehouseintegration";

	private static final String ERR_CREATE_LU_IDENTIFIER_EMPTY = "CreateLU_Identifier_Empty_ErrorMsg";
	private static final String ERR_CREATE_LU_IDENTIFIER_TOO_LONG = "CreateLU_Identifier_Too_Long_ErrorMsg";

	@Override
	@SuppressWarnings("synthetic-access")
	public Pair<String, String> createLogisticUnit()
	{
		// When no warehouse is connected the caller gets null rather than an empty pair, so
		// callers must handle null.
		if (!isWarehouseSystemConnected())
		{
			return null;
		}

		LOGGER.info("createLogisticUnit() calling warehouse");

		// Building the requestor also builds the request message; a WarehouseException at that
		// point is reported as a functional error, not as a communication failure.
		final CreateLogisticUnitRequestor requestor;
		try
		{
			requestor = new CreateLogisticUnitRequestor();
		}
		catch (final WarehouseException e)
		{
			throw new WarehouseFunctionalRuntimeException(e);
		}

		// On any failure callWarehouse throws, so the reply below is read only after a successful
		// send.
		callWarehouse(requestor);

		// Both parts of the pair are checked below; rejecting either one rejects the whole result.
		final Pair<String, String> createdLogisticUnit = requestor.getCreatedLogisticUnit();

		// Emptiness is checked before length because StringUtils.isEmpty also accepts null, which
		// the length() calls below would not survive.
		if (StringUtils.isEmpty(createdLogisticUnit.getFirst()) || StringUtils.isEmpty(createdLogisticUnit.getSecond()))
		{
			// fail if empty identifier or barcode
			final String errMessage = I18nMessageUtility.getLocalizedMessage(MSGCAT, ERR_CREATE_LU_IDENTIFIER_EMPTY);
			// When a reply message exists, its received XML is attached to the exception so the
			// warehouse answer can be inspected; otherwise null is attached.
			throw new WarehouseFunctionalRuntimeException(errMessage, requestor.getReceivedMessage() != null
					? requestor.getReceivedMessage().getReceivedXmlObject() : null);
		}

		// Example: a first value of 81 characters with a 12-character second value fails here,
		// while 80 and 12 pass.
		if (createdLogisticUnit.getFirst().length() > MAXIMUM_LENGTH_OF_LU_IDENTIFIER_OR_BARCODE
				|| createdLogisticUnit.getSecond().length() > MAXIMUM_LENGTH_OF_LU_IDENTIFIER_OR_BARCODE)
		{
			// fail if too long
			final String maxLengthString = Integer.toString(MAXIMUM_LENGTH_OF_LU_IDENTIFIER_OR_BARCODE);
			// The localized text is filled with the first value of the pair and the limit as text,
			// for example "80".
			final String errMessage = I18nMessageUtility.getLocalizedMessage(MSGCAT, ERR_CREATE_LU_IDENTIFIER_TOO_LONG,
					new String[] { createdLogisticUnit.getFirst(), maxLengthString });
			throw new WarehouseFunctionalRuntimeException(errMessage, requestor.getReceivedMessage() != null
					? requestor.getReceivedMessage().getReceivedXmlObject() : null);
		}

		return createdLogisticUnit;
	}

	/**
	 * No extra data is supplied for this operation; the immutable empty map is returned whether or
	 * not a warehouse is connected.
	 */
	@Override
	public Map<String, Object> getOtherInformationForCreateLogisticUnit()
	{
		return Collections.emptyMap();
	}

	@Override
	@SuppressWarnings("synthetic-access")
	public Pair<String, String> getLogisticUnit(final String luIdentifier, final String luBarcode)
	{
		// Returns null when disconnected, the same as createLogisticUnit.
		if (!isWarehouseSystemConnected())
		{
			return null;
		}

		LOGGER.info("getLogisticUnit() calling warehouse");

		final GetLogisticUnitRequestor requestor;
		try
		{
			requestor = new GetLogisticUnitRequestor(luIdentifier, luBarcode);
		}
		catch (final WarehouseException e)
		{
			throw new WarehouseFunctionalRuntimeException(e);
		}

		callWarehouse(requestor);

		// The result is returned as the requestor provides it, without the emptiness and length
		// checks that createLogisticUnit applies.
		return requestor.getLogisticUnit();
	}

	/**
	 * Like every getOtherInformationFor method here, this ignores its arguments and returns an
	 * immutable empty map, so callers cannot add to it.
	 */
	@SuppressWarnings({"static-method", "unused"})
	@Override
	public Map<String, Object> getOtherInformationForGetLogisticUnit(final String luIdentifier, final String luBarcode)
	{
		return Collections.emptyMap();
	}

	@Override
	@SuppressWarnings("synthetic-access")
	public void printLogisticUnitLabel(final String luIdentifier)
	{
		// When not connected the print request is skipped without logging or any error.
		if (!isWarehouseSystemConnected())
		{
			return;
		}

		LOGGER.info("printLogisticUnitLabel() calling warehouse");
		final PrintLogisticUnitLabelRequestor requestor;
		try
		{
			requestor = new PrintLogisticUnitLabelRequestor(luIdentifier);
		}
		catch (final WarehouseException e)
		{
			throw new WarehouseFunctionalRuntimeException(e);
		}

		callWarehouse(requestor);
	}

	@SuppressWarnings({"static-method", "unused"})
	@Override
	public Map<String, Object> getOtherInformationForPrintLogisticUnitLabel(final String luIdentifier)
	{
		return Collections.emptyMap();
	}

	@Override
	@SuppressWarnings("synthetic-access")
	public void reprintLogisticUnitLabel(final String luIdentifier)
	{
		// Same early exit as printLogisticUnitLabel; a reprint is sent through its own requestor
		// and message type.
		if (!isWarehouseSystemConnected())
		{
			return;
		}

		LOGGER.info("reprintLogisticUnitLabel() calling warehouse");
		final ReprintLogisticUnitLabelRequestor requestor;
		try
		{
			requestor = new ReprintLogisticUnitLabelRequestor(luIdentifier);
		}
		catch (final WarehouseException e)
		{
			throw new WarehouseFunctionalRuntimeException(e);
		}

		callWarehouse(requestor);
	}

	@SuppressWarnings({"static-method", "unused"})
	@Override
	public Map<String, Object> getOtherInformationForReprintLogisticUnitLabel(final String luIdentifier)
	{
		return Collections.emptyMap();
	}

	@Override
	@SuppressWarnings("synthetic-access")
	public List<String> getSublotsOfLogisticUnit(final String luIdentifier)
	{
		// Returns an immutable empty list, not null, when disconnected, so callers can iterate
		// without a null check but must not add to it.
		if (!isWarehouseSystemConnected())
		{
			return Collections.emptyList();
		}

		LOGGER.info("getSublotsOfLogisticUnit() calling warehouse");
		final GetSublotsOfLogisticUnitRequestor requestor;
		try
		{
			requestor = new GetSublotsOfLogisticUnitRequestor(luIdentifier);
		}
		catch (final WarehouseException e)
		{
			throw new WarehouseFunctionalRuntimeException(e);
		}

		callWarehouse(requestor);

		return requestor.getSublotIdentifiers();
	}

	@SuppressWarnings({"static-method", "unused"})
	@Override
	public Map<String, Object> getOtherInformationForGetSublotsOfLogisticUnit(final String luIdentifier)
	{
		return Collections.emptyMap();
	}

	@Override
	@SuppressWarnings("synthetic-access")
	public void moveSublotsToLogisticUnit(final List<Sublot> sublots, final String luIdentifier, final boolean relocateLU)
	{
		if (!isWarehouseSystemConnected())
		{
			return;
		}

		// Temporary sublots never reach the warehouse; if all of them are temporary, or the list
		// is empty, no message is sent and nothing is logged.
		final List<Sublot> filteredSublots = removeTemporarySublots(sublots);
		if (filteredSublots.isEmpty())
		{
			return;
		}

		LOGGER.info("moveSublotsToLogisticUnit() calling warehouse");
		final MoveSublotsToLogisticUnitRequestor requestor;
		try
		{
			requestor = new MoveSublotsToLogisticUnitRequestor(filteredSublots, luIdentifier, relocateLU);
		}
		catch (final WarehouseException e)
		{
			throw new WarehouseFunctionalRuntimeException(e);
		}

		callWarehouse(requestor);
	}

	@SuppressWarnings({"static-method", "unused"})
	@Override
	public Map<String, Object> getOtherInformationForMoveSublotsToLogisticUnit(final List<Sublot> sublots,
			final String luIdentifier, final boolean relocateLU)
	{
		return Collections.emptyMap();
	}

	@Override
	@SuppressWarnings("synthetic-access")
	public void addSublotToContainer(final Sublot sublot, final String luIdentifier)
	{
		if (!isWarehouseSystemConnected())
		{
			return;
		}

		// A temporary sublot ends the call early with no message.
		if (isTemporarySublot(sublot))
		{
			return;
		}

		LOGGER.info("moveSublotToLogisticUnit() calling warehouse");
		final AddSublotToContainerRequestor requestor;
		try
		{
			requestor = new AddSublotToContainerRequestor(sublot, luIdentifier);
		}
		catch (final WarehouseException e)
		{
			throw new WarehouseFunctionalRuntimeException(e);
		}

		callWarehouse(requestor);
	}

	@SuppressWarnings({"static-method", "unused"})
	@Override
	public Map<String, Object> getOtherInformationForAddSublotToContainer(final Sublot sublot, final String luIdentifier)
	{
		return Collections.emptyMap();
	}

	@Override
	@SuppressWarnings("synthetic-access")
	public void removeSublotFromContainer(final Sublot sublot, final String luIdentifier)
	{
		if (!isWarehouseSystemConnected())
		{
			return;
		}

		if (isTemporarySublot(sublot))
		{
			return;
		}

		LOGGER.info("removeSublotFromLogisticUnit() calling warehouse");
		final RemoveSublotFromContainerRequestor requestor;
		try
		{
			requestor = new RemoveSublotFromContainerRequestor(sublot, luIdentifier);
		}
		catch (final WarehouseException e)
		{
			throw new WarehouseFunctionalRuntimeException(e);
		}

		callWarehouse(requestor);
	}

	@SuppressWarnings({"static-method", "unused"})
	@Override
	public Map<String, Object> getOtherInformationForRemoveSublotFromContainer(final Sublot sublot,
			final String luIdentifier)
	{
		return Collections.emptyMap();
	}

	/**
	 * Returns a new list that keeps the input order and leaves the passed collection unmodified; a
	 * null collection makes the loop throw NullPointerException.
	 */
	private static List<Sublot> removeTemporarySublots(final Collection<Sublot> sublots)
	{
		final List<Sublot> result = new ArrayList<>();
		for (final Sublot sublot : sublots)
		{
			if (!isTemporarySublot(sublot))
			{
				result.add(sublot);
			}
		}
		return result;
	}

	private static boolean isTemporarySublot(final Sublot sublot)
	{
		// Only the value 1 marks a sublot as temporary; null, 0 or any other number counts as
		// permanent.
		final Long temporary = MESNamedUDASublot.getTemporary(sublot);
		return temporary != null && temporary.longValue() == 1;
	}

	@Override
	@SuppressWarnings("synthetic-access")
	public void sublotsCreated(final List<Sublot> sublots)
	{
		if (!isWarehouseSystemConnected())
		{
			return;
		}

		final List<Sublot> filteredSublots = removeTemporarySublots(sublots);
		if (filteredSublots.isEmpty())
		{
			return;
		}

		LOGGER.info("sublotsCreated() calling warehouse");
		final SublotsCreatedRequestor requestor;
		try
		{
			requestor = new SublotsCreatedRequestor(filteredSublots);
		}
		catch (final WarehouseException e)
		{
			// The original list, including any temporary sublots that were filtered out, is
			// attached to the exception as its result.
			final WarehouseFunctionalRuntimeException ex = new WarehouseFunctionalRuntimeException(e);
			ex.setResult(sublots);
			throw ex;
		}

		callWarehouse(requestor);
	}

	@SuppressWarnings({"static-method", "unused"})
	@Override
	public Map<String, Object> getOtherInformationForSublotsCreated(final List<Sublot> sublots)
	{
		return Collections.emptyMap();
	}

	@Override
	@SuppressWarnings("synthetic-access")
	public void sublotQuantityAdjusted(final Sublot sublot)
	{
		if (!isWarehouseSystemConnected())
		{
			return;
		}

		if (isTemporarySublot(sublot))
		{
			return;
		}

		LOGGER.info("sublotQuantityAdjusted() calling warehouse");
		// This requestor's constructor declares no checked exception, so no wrapping is needed
		// here; errors while sending still go through callWarehouse.
		final SublotQuantityAdjustedRequestor requestor = new SublotQuantityAdjustedRequestor(sublot);
		callWarehouse(requestor);
	}

	@SuppressWarnings({"static-method", "unused"})
	@Override
	public Map<String, Object> getOtherInformationForSublotQuantityAdjusted(final Sublot sublot)
	{
		return Collections.emptyMap();
	}

	@Override
	@SuppressWarnings("synthetic-access")
	public void sublotQualityStatusChanged(final Sublot sublot, final String oldQualityStatusMeaning, final String comment,
			final String transactionProcess, final String transactionProcessReference, final Time timeStamp,
			final OrderStep orderStep)
	{
		if (!isWarehouseSystemConnected())
		{
			return;
		}

		if (isTemporarySublot(sublot))
		{
			return;
		}

		LOGGER.info("sublotQualityStatusChanged() calling warehouse");
		// All seven arguments are passed unchanged through the requestor to the message factory;
		// this constructor also declares no checked exception.
		final SublotQualityStatusChangedRequestor requestor = new SublotQualityStatusChangedRequestor(sublot,
				oldQualityStatusMeaning, comment, transactionProcess, transactionProcessReference, timeStamp, orderStep);
		callWarehouse(requestor);
	}

	@SuppressWarnings({"static-method", "unused"})
	@Override
	public Map<String, Object> getOtherInformationForSublotQualityStatusChanged(final Sublot sublot)
	{
		return Collections.emptyMap();
	}

	@Override
	@SuppressWarnings("synthetic-access")
	public void sublotsLogicallyDeleted(final Collection<Sublot> sublots)
	{
		if (!isWarehouseSystemConnected())
		{
			return;
		}

		// Accepts any Collection; the filtered copy is a List because removeTemporarySublots
		// always builds an ArrayList.
		final List<Sublot> filteredSublots = removeTemporarySublots(sublots);
		if (filteredSublots.isEmpty())
		{
			return;
		}

		LOGGER.info("sublotsLogicallyDeleted() calling warehouse");
		final SublotsDeletedRequestor requestor;
		try
		{
			requestor = new SublotsDeletedRequestor(filteredSublots);
		}
		catch (final WarehouseException e)
		{
			throw new WarehouseFunctionalRuntimeException(e);
		}

		callWarehouse(requestor);
	}

	@SuppressWarnings({"static-method", "unused"})
	@Override
	public Map<String, Object> getOtherInformationForSublotsLogicallyDeleted(final Collection<Sublot> sublots)
	{
		return Collections.emptyMap();
	}

	@Override
	@SuppressWarnings("synthetic-access")
	public void moveLogisticUnit(final String luIdentifier, final List<Sublot> sourceLUSublots, final String targetLUIdentifier,
			final boolean relocateLogisticUnit)
	{
		if (!isWarehouseSystemConnected())
		{
			return;
		}

		LOGGER.info("moveLogisticUnit() calling warehouse");
		final MoveLogisticUnitRequestor requestor;
		try
		{
			// The source sublots are passed on as given, without the temporary filter used by the
			// other sublot operations.
			requestor = new MoveLogisticUnitRequestor(luIdentifier, sourceLUSublots, targetLUIdentifier, relocateLogisticUnit);
		}
		catch (final WarehouseException e)
		{
			throw new WarehouseFunctionalRuntimeException(e);
		}

		callWarehouse(requestor);
	}

	@SuppressWarnings({"static-method", "unused"})
	@Override
	public Map<String, Object> getOtherInformationForMoveLogisticUnit(final String luIdentifier,
			final String targetLUIdentifier)
	{
		return Collections.emptyMap();
	}

	/**
	 * Shared send step for every operation in this class; it is protected, so a subclass can
	 * replace how a requestor is sent.
	 */
	@SuppressWarnings("static-method")
	protected void callWarehouse(final CommonWarehouseRequestor requestor)
	{
		// Communication problems and functional errors become different runtime exception types so
		// callers can tell them apart; both are logged at warn level with only their message
		// before being rethrown.
		try
		{
			requestor.sendRequest();
		}
		catch (final WarehouseCommunicationException e)
		{
			LOGGER.warn(e.getMessage());
			throw new WarehouseCommunicationRuntimeException(e);

		}
		catch (final WarehouseException e)
		{
			LOGGER.warn(e.getMessage());
			throw new WarehouseFunctionalRuntimeException(e);
		}
	}

	@Override
	@SuppressWarnings("static-method")
	public boolean isWarehouseSystemConnected()
	{
		// Read from the configuration on every call rather than cached in this class; false is the
		// default passed when the key is unset.
		return MESConfiguration.getMESConfiguration().getBoolean(WAREHOUSE_CONNECTED_CONFIG_KEY, false,
				"Defines if a warehouse management system is connected to PharmaSuite.");
	}
}
