/*
 * Exposes each IMESEquipmentLogbook operation to PNuts scripts under the same name and parameter
 * types, but every method, getter or setter, returns a Response instead of the plain value or
 * void. No method here declares a checked exception. Reads and writes go through the same logbook
 * entry fields as the business interface: context history, status change, calibration and testing
 * results, signatures, and current and previous batch-centric identifiers and keys.
 */
package com.talvaria.mes.services.eqm.ifc;

import com.datasweep.compatibility.client.MeasuredValue;
import com.datasweep.compatibility.client.Response;
import com.talvaria.mes.commons.base.ifc.choicelist.IMESChoiceElement;
import com.talvaria.mes.commons.deviation.ifc.IESignatureExecutor;
import com.talvaria.mes.commons.deviation.ifc.IMESSignature;
import com.talvaria.mes.services.eqm.ifc.generated.IMESGeneratedEquipmentLogbookPNuts;

/**
 * PNuts interface for entries in the MES equipment logbook
 */
public interface IMESEquipmentLogbookPNuts extends IMESGeneratedEquipmentLogbookPNuts {

	/**
	 * Counterpart of the boolean hasAttachedSignature in IMESEquipmentLogbook; the Response takes
	 * the place of the primitive result.
	 */
	Response hasAttachedSignature();

	@Override
	Response getEquipment();

	Response getCalibrationResult();

	/**
	 * The business getter returns a MeasuredValue array, and IMESEquipmentLogbook sets
	 * MAX_TESTING_RESULT, the maximum number of logged test results, to 4.
	 */
	Response getTestingResult();

	@Override
	Response getTimestamp();

	Response getClientContextChoice();

	Response getNewStatus();

	Response getOldStatus();

	Response getOperationChoice();

	/**
	 * The business getter behind this returns an IGxPContextMapForLogbook, while
	 * setHistoryDataAfter below takes a GxPContextMap, so the type read back differs from the type
	 * written.
	 */
	Response getHistoryDataAfter();

	Response getHistoryDataBefore();

	/**
	 * Key getters correspond to boxed Long results in the business interface, so a key may be null
	 * rather than zero.
	 */
	Response getCurrentLocationKey();

	Response getCurrentOrderStepKey();

	Response getCurrentProductPartKey();

	Response getCurrentRoomKey();

	Response getPreviousLocationKey();

	Response getPreviousOrderStepKey();

	Response getPreviousProductPartKey();

	Response getPreviousRoomKey();

	Response getCurrentBatchIdentifier();

	Response getCurrentLocationIdentifier();

	Response getCurrentOrderStepIdentifier();

	Response getCurrentOrderStepInputIdentifier();

	Response getCurrentOrderStepOutputIdentifier();

	Response getCurrentProcessOrderIdentifier();

	Response getCurrentProductPartIdentifier();

	Response getCurrentRoomIdentifier();

	Response getCurrentSublotIdentifier();

	/**
	 * First and second signature each expose user name, first name, last name and comment as
	 * separate getters, apart from the logged-in user fields.
	 */
	Response getFirstSignatureComment();

	Response getFirstSignatureUserFirstName();

	Response getFirstSignatureUserLastName();

	Response getFirstSignatureUserName();

	@Override
	Response getFsmRelationshipName();

	@Override
	Response getFsmStateModelName();

	@Override
	Response getLoggedInUserFirstName();

	@Override
	Response getLoggedInUserLastName();

	@Override
	Response getLoggedInUserName();

	Response getPreviousBatchIdentifier();

	Response getPreviousLocationIdentifier();

	Response getPreviousOrderStepIdentifier();

	Response getPreviousOrderStepInputIdentifier();

	Response getPreviousOrderStepOutputIdentifier();

	Response getPreviousProcessOrderIdentifier();

	Response getPreviousProductPartIdentifier();

	Response getPreviousRoomIdentifier();

	Response getPreviousSublotIdentifier();

	Response getSecondSignatureComment();

	Response getSecondSignatureUserFirstName();

	Response getSecondSignatureUserLastName();

	Response getSecondSignatureUserName();

	/**
	 * Signature methods accept either an IESignatureExecutor or an IMESSignature; for the two
	 * attachSignature overloads a Java caller selects one by the static type of its argument.
	 */
	Response addToSignatureContext( IESignatureExecutor signatureExecutor );

	Response attachSignature( IESignatureExecutor signatureExecutor );

	Response attachSignature( IMESSignature signature );

	Response setCalibrationResult( MeasuredValue calibrationResult );

	Response setClientContextChoice( IMESChoiceElement clientContextChoice );

	Response setCurrentBatchIdentifier( String currentBatchIdentifier );

	Response setCurrentLocationIdentifier( String currentLocationIdentifier );

	Response setCurrentLocationKey( Long currentLocationKey );

	Response setCurrentOrderStepIdentifier( String currentOrderStepIdentifier );

	Response setCurrentOrderStepInputIdentifier( String currentOrderStepInputIdentifier );

	Response setCurrentOrderStepInputKey( Long currentOrderStepInputKey );

	Response setCurrentOrderStepKey( Long currentOrderStepKey );

	Response setCurrentOrderStepOutputIdentifier( String currentOrderStepOutputIdentifier );

	Response setCurrentOrderStepOutputKey( Long currentOrderStepOutputKey );

	Response setCurrentProcessOrderIdentifier( String currentProcessOrderIdentifier );

	Response setCurrentProcessOrderKey( Long currentProcessOrderKey );

	Response setCurrentProductPartIdentifier( String currentProductPartIdentifier );

	Response setCurrentProductPartKey( Long currentProductPartKey );

	Response setCurrentRoomIdentifier( String currentRoomIdentifier );

	Response setCurrentRoomKey( Long currentRoomKey );

	Response setCurrentSublotIdentifier( String currentSublotIdentifier );

	@Override
	Response setFsmRelationshipName( String relationshipName );

	@Override
	Response setFsmStateModelName( String stateModelName );

	/**
	 * Takes a GxPContextMap, the same type the business setter takes, although the matching getter
	 * reads back an IGxPContextMapForLogbook.
	 */
	Response setHistoryDataAfter( GxPContextMap historyDataAfter );

	Response setHistoryDataBefore( GxPContextMap historyDataBefore );

	/**
	 * setNewStatus and setOldStatus each have a String and an IMESChoiceElement overload; since
	 * String does not implement IMESChoiceElement, a bare null argument from Java is ambiguous and
	 * needs a cast.
	 */
	Response setNewStatus( IMESChoiceElement newStatus );

	Response setNewStatus( String newStatus );

	Response setOldStatus( IMESChoiceElement oldStatus );

	Response setOldStatus( String oldStatus );

	Response setOperationChoice( IMESChoiceElement operationChoice );

	Response setPreviousBatchIdentifier( String previousBatchIdentifier );

	Response setPreviousLocationIdentifier( String previousLocationIdentifier );

	/**
	 * Key setters take a boxed Long, so null is accepted here where a primitive long would not be.
	 */
	Response setPreviousLocationKey( Long previousLocationKey );

	Response setPreviousOrderStepIdentifier( String previousOrderStepIdentifier );

	Response setPreviousOrderStepInputIdentifier( String previousOrderStepInputIdentifier );

	Response setPreviousOrderStepInputKey( Long previousOrderStepInputKey );

	Response setPreviousOrderStepKey( Long previousOrderStepKey );

	Response setPreviousOrderStepOutputIdentifier( String previousOrderStepOutputIdentifier );

	Response setPreviousOrderStepOutputKey( Long previousOrderStepOutputKey );

	Response setPreviousProcessOrderIdentifier( String previousProcessOrderIdentifier );

	Response setPreviousProcessOrderKey( Long previousProcessOrderKey );

	Response setPreviousProductPartIdentifier( String previousProductPartIdentifier );

	Response setPreviousProductPartKey( Long previousProductPartKey );

	Response setPreviousRoomIdentifier( String previousRoomIdentifier );

	Response setPreviousRoomKey( Long previousRoomKey );

	Response setPreviousSublotIdentifier( String previousSublotIdentifier );

	/**
	 * Nothing in this signature limits the array length; the business interface names 4 as the
	 * maximum number of test results.
	 */
	Response setTestingResult( MeasuredValue[] measuredValues );

}
