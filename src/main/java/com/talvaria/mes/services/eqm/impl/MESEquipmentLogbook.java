/*
 * Holds one equipment logbook record on top of a generated row-backed base class. It adds
 * in-memory fields for a calibration result, up to four test results and before/after GxP context
 * maps. When built from an ATRow, these fields are parsed from the row's columns. When Save runs,
 * they are written back into the columns together with the timestamp, the logged-in user and the
 * GxP context, so loading and saving form a round trip. Choice-list wrappers translate stored
 * state, operation and client-context values to and from choice elements, and signature methods
 * copy signer data into the first and second signature columns.
 */
package com.talvaria.mes.services.eqm.impl;

import com.datasweep.compatibility.client.ATRow;
import com.datasweep.compatibility.client.AccessPrivilege;
import com.datasweep.compatibility.client.DatasweepException;
import com.datasweep.compatibility.client.Equipment;
import com.datasweep.compatibility.client.MeasuredValue;
import com.datasweep.compatibility.client.Response;
import com.datasweep.compatibility.client.User;
import com.datasweep.compatibility.ui.Time;
import com.talvaria.mes.commons.base.ifc.choicelist.IMESChoiceElement;
import com.talvaria.mes.commons.base.ifc.choicelist.MESChoiceListHelper;
import com.talvaria.mes.commons.base.ifc.exceptions.MESRuntimeException;
import com.talvaria.mes.commons.base.ifc.functional.MeasuredValueUtilities;
import com.talvaria.mes.commons.base.ifc.services.PCContext;
import com.talvaria.mes.commons.deviation.ifc.IESignatureExecutor;
import com.talvaria.mes.commons.deviation.ifc.IMESSignature;
import com.talvaria.mes.services.eqm.ifc.GxPContextMap;
import com.talvaria.mes.services.eqm.ifc.IGxPContextMapForLogbook;
import com.talvaria.mes.services.eqm.ifc.IMESEquipmentLogbook;
import com.talvaria.mes.services.eqm.impl.generated.MESGeneratedEquipmentLogbook;
import com.talvaria.mes.services.s88equipment.ifc.IMESS88Equipment;

import edu.umd.cs.findbugs.annotations.SuppressFBWarnings;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicLong;

import org.apache.commons.lang3.ArrayUtils;

/**
 * Model Object EquipmentLogbook
 *
 */
public class MESEquipmentLogbook extends MESGeneratedEquipmentLogbook implements IMESEquipmentLogbook {

    /**
     * Before- and after-change GxP context. It is set by the setters below or, for rows built from
     * an ATRow, by the factory in extractColumns, and fillColumns writes it to the previous and
     * current columns.
     */
    private IGxPContextMapForLogbook historyDataBefore;
    private IGxPContextMapForLogbook historyDataAfter;
    /**
     * In-memory form of the calibration value and unit columns; a null here clears both columns on
     * save.
     */
    private MeasuredValue calibrationResult;
    /**
     * In-memory form of the four test result column pairs. Rows built from an ATRow always get a
     * four-element array, with a null entry wherever the value or unit column is missing.
     */
    private MeasuredValue[] testingResult;
    /**
     * Name of the choice list used to map the stored current and previous state values to choice
     * elements.
     */
    public static final String EQM_STATE_CHOICE = "EqmState";
    /**
     * sequence index for creation of logbook entries, starting at one
     */
    private static final AtomicLong CREATION_SEQ_INDEX = new AtomicLong(1);

    public MESEquipmentLogbook() {
    }


    public MESEquipmentLogbook(final long key) {
        super(key);
    }


    public MESEquipmentLogbook(final MESEquipmentLogbook source) {
        super(source);
    }

    /**
     * Constructor for ATRow.
     */
    public MESEquipmentLogbook(final ATRow baseATRow) {
        super(baseATRow);
        // Reads the row's columns into the in-memory fields only after super has bound the row,
        // because extraction reads through the base class getters.
        extractColumns();
    }

    /**
     * Builds a new entry for an S88 equipment and an operation. It throws IllegalArgumentException
     * if the equipment is null or has no platform equipment with the same identifier, and the
     * operation must be non-null because its value is read.
     */
    public MESEquipmentLogbook(final IMESS88Equipment pEquipment, final IMESChoiceElement pOperation) {
        super();
        setS88Equipment(pEquipment);
        setOperationChoice(pOperation);
    }

    private void setS88Equipment(final IMESS88Equipment pEquipment) {
        if (pEquipment == null) {
            throw new IllegalArgumentException("pEquipment must not be null");
        }
        // Resolves the S88 identifier to the platform Equipment by name, because setEquipment
        // takes the platform object.
        final Equipment equipmentByName = PCContext.getFunctions().getEquipmentByName(pEquipment.getIdentifier());
        if (equipmentByName == null) {
            throw new IllegalArgumentException(String.format("Equipment with identifier: %s must not be null", pEquipment.getIdentifier()));
        }
        setEquipment(equipmentByName);
    }

    @Override
    public IGxPContextMapForLogbook getHistoryDataBefore() {
        return historyDataBefore;
    }

    @Override
    public IGxPContextMapForLogbook getHistoryDataAfter() {
        return historyDataAfter;
    }

    public void setHistoryDataBefore(final GxPContextMap gxPContext) {
        // Stores a logbook wrapper around the given map rather than the argument itself.
        historyDataBefore = new GxPContextMapForLogbook(gxPContext);
    }

    public void setHistoryDataAfter(final GxPContextMap gxPContext) {
        historyDataAfter = new GxPContextMapForLogbook(gxPContext);
    }


    public void setTestingResult(final MeasuredValue[] result) {
        // Keeps a shallow copy, so later changes to the caller's array do not alter what
        // fillTestResults writes; a null argument stays null.
        testingResult = ArrayUtils.clone(result);
    }


    public MeasuredValue[] getTestingResult() {
        // Returns a shallow copy, so callers cannot replace the entries of the stored array.
        return ArrayUtils.clone(testingResult);
    }

    public MeasuredValue getCalibrationResult() {
        return calibrationResult;
    }


    public void setCalibrationResult(final MeasuredValue deviation) {
        calibrationResult = deviation;
    }


    public IMESChoiceElement getNewStatus() {
        // Maps the stored current state value back to its element in the EqmState choice list.
        return MESChoiceListHelper.getChoiceElement(EQM_STATE_CHOICE, getCurrentState());
    }

    public IMESChoiceElement getOldStatus() {
        return MESChoiceListHelper.getChoiceElement(EQM_STATE_CHOICE, getPreviousState());
    }

    public void setClientContextChoice(final IMESChoiceElement ctx) {
        // Stores only the element's value; getClientContextChoice looks the element up again in
        // the EqmLogbookClientContext list.
        setClientContext(ctx.getValue());
    }

    public IMESChoiceElement getClientContextChoice() {
        return MESChoiceListHelper.getChoiceElement("EqmLogbookClientContext", super.getClientContext());
    }

    public void setNewStatus(final IMESChoiceElement status) {
        // A null status clears the current state column instead of failing.
        setCurrentState(status != null ? status.getValue() : null);
    }

    public void setNewStatus(final String statusMeaning) {
        // Takes the meaning of a state, not its value: the element is looked up by meaning, and
        // its value is what gets stored.
        setCurrentState(MESChoiceListHelper.getChoiceElement(EQM_STATE_CHOICE, statusMeaning).getValue());
    }

    public void setOldStatus(final IMESChoiceElement status) {
        setPreviousState(status != null ? status.getValue() : null);
    }

    public void setOldStatus(final String statusMeaning) {
        setPreviousState(MESChoiceListHelper.getChoiceElement(EQM_STATE_CHOICE, statusMeaning).getValue());
    }


    /**
     * Final, so the call from the constructor cannot reach a subclass override.
     */
    public final void setOperationChoice(final IMESChoiceElement operation) {
        setOperation(operation.getValue());
    }

    public IMESChoiceElement getOperationChoice() {
        return MESChoiceListHelper.getChoiceElement("EqmLogBookOperation", super.getOperation());
    }


    public void addToSignatureContext(final IESignatureExecutor signatureExecutor) {
        // Hands the underlying row to the executor, so the signature context includes this entry's
        // column data.
        signatureExecutor.addContext(getATRow());
    }


    public void attachSignature(final IMESSignature signature) {
        if (signature == null) {
            throw new MESRuntimeException("signature must not be null");
        }
        // A null username means the signature was never performed, and the signature is rejected.
        if (signature.getUsername() == null) {
            throw new MESRuntimeException("signature must have been successfully performed");
        }
        // The username NOTSET leaves every signature column unchanged. Any other username copies
        // the first and second signer's user name, first name, last name and comment.
        if (!"NOTSET".equals(signature.getUsername())) {
            setFirstSigUserName(signature.getUsername());
            setFirstSigUserFirstName(signature.getUserFirstName());
            setFirstSigUserLastName(signature.getUserLastName());
            setFirstSigComment(signature.getComment());
            setSecondSigUserName(signature.getUsername2());
            setSecondSigUserFirstName(signature.getUser2FirstName());
            setSecondSigUserLastName(signature.getUser2LastName());
            setSecondSigComment(signature.getComment2());

        }
    }


    public void attachSignature(final IESignatureExecutor signatureExecutor) {
        if (signatureExecutor == null) {
            throw new MESRuntimeException("signatureExecutor must not be null");
        }
        // A disabled executor is accepted and leaves the signature columns untouched.
        if (!signatureExecutor.isEnabled()) {
            // it's ok to have no signature
            return;
        }
        // A null first user name means the executor never completed, which is treated as an error
        // rather than as an unsigned entry.
        if (signatureExecutor.getFirstUserName() == null) {
            throw new MESRuntimeException("signatureExecutor must have been successfully executed - but not saved");
        }
        // Same NOTSET rule as the IMESSignature variant: the executor ran, but no signer data is
        // copied.
        if (!"NOTSET".equals(signatureExecutor.getFirstUserName())) {
            setFirstSigUserName(signatureExecutor.getFirstUserName());
            setFirstSigUserFirstName(signatureExecutor.getFirstUserFirstName());
            setFirstSigUserLastName(signatureExecutor.getFirstUserLastName());
            setFirstSigComment(signatureExecutor.getFirstComment());
            setSecondSigUserName(signatureExecutor.getSecondUserName());
            setSecondSigUserFirstName(signatureExecutor.getSecondUserFirstName());
            setSecondSigUserLastName(signatureExecutor.getSecondUserLastName());
            setSecondSigComment(signatureExecutor.getSecondComment());
        }
    }


    public boolean hasAttachedSignature() {
        // Checks only the first signer's user name column, so an entry signed with NOTSET reports
        // false unless it already held a signer.
        return getFirstSigUserName() != null;
    }


    public String getFirstSignatureUserName() {
        return getFirstSigUserName();
    }


    public String getFirstSignatureUserFirstName() {
        return getFirstSigUserFirstName();
    }


    public String getFirstSignatureUserLastName() {
        return getFirstSigUserLastName();
    }


    public String getFirstSignatureComment() {
        return getFirstSigComment();
    }


    public String getSecondSignatureUserName() {
        return getSecondSigUserName();

    }


    public String getSecondSignatureUserFirstName() {
        return getSecondSigUserFirstName();
    }


    public String getSecondSignatureUserLastName() {
        return getSecondSigUserLastName();
    }


    public String getSecondSignatureComment() {
        return getSecondSigComment();
    }


    /**
     * Fills every derived column from the in-memory fields first, so the row the base class
     * persists matches them. The base save is called with a null time and comment and the default
     * access privilege.
     */
    @Override
    @SuppressFBWarnings(value = "NM_METHOD_NAMING_CONVENTION", justification = "super class")
    public void Save(final Time time, final String comment, final AccessPrivilege accessPrivilege) throws DatasweepException {
        // fill all possible columns
        fillColumns();
        super.Save(null, null, PCContext.getDefaultAccessPrivilege());
    }


    /**
     * Helper, creates MeasuredValue if both the amount and unit is not null. Otherwise null is returned.
     */
    private MeasuredValue createMeasuredValue(final BigDecimal val, final String uom) {
        // Returns null unless both parts are present, so a value without a unit, or a unit without
        // a value, reads as no result.
        MeasuredValue value = null;

        if (val != null && uom != null) {
            value = MeasuredValueUtilities.createMV(val, uom);
        }
        return value;
    }

    /**
     * Extracts the calibration result and test results values
     */
    private void extractColumns() {
        extractCalibrationResult();
        extractTestResults();

        // Builds both context maps from this row's previous and current GxP columns; this is the
        // counterpart of GxPContextToLogbookWriter in fillColumns.
        final GxPContextMapForLogbookFactory factory = new GxPContextMapForLogbookFactory(this);
        historyDataBefore = factory.createPreviousGxPContextMap();
        historyDataAfter = factory.createCurrentGxPContextMap();
    }


    /**
     * Extract the calibration result
     */
    private void extractCalibrationResult() {
        calibrationResult = createMeasuredValue(getCalibrationResultValue(), getCalibrationResultUom());
    }

    /**
     * Extract the test results
     */
    private void extractTestResults() {
        final List<MeasuredValue> list = new ArrayList<MeasuredValue>();
        list.add(createMeasuredValue(getTestResultValue0(), getTestResultUom0()));
        list.add(createMeasuredValue(getTestResultValue1(), getTestResultUom1()));
        list.add(createMeasuredValue(getTestResultValue2(), getTestResultUom2()));
        list.add(createMeasuredValue(getTestResultValue3(), getTestResultUom3()));
        // Always yields four entries, one per column pair in slot order; for example, if only pair
        // 2 is filled, the result is [null, null, value, null].
        testingResult = list.toArray(new MeasuredValue[list.size()]);
    }

    /**
     * Fill the calibration result to the corresponding columns
     */
    private void fillCalibrationResult() {
        // A null result writes null to both columns, clearing any stored calibration.
        final MeasuredValue calibrationResult = getCalibrationResult();
        BigDecimal decimal = null;
        String symbol = null;
        if (calibrationResult != null) {
            decimal = calibrationResult.getValue();
            symbol = calibrationResult.getSymbol();
        }
        setCalibrationResultValue(decimal);
        setCalibrationResultUom(symbol);
    }

    /**
     * Fill the test results to the corresponding columns
     */
    private void fillTestResults() {
        // Works on the copy returned by getTestingResult, not on the field itself.
        final MeasuredValue[] testingResult = getTestingResult();
        // A null or empty array leaves all four column pairs untouched, unlike a null calibration
        // result, which clears its columns.
        if (testingResult == null || testingResult.length == 0) {
            return;
        }
        // Only four column pairs exist, so five or more results fail the save before any test
        // column is written.
        if (testingResult.length > 4) {
            throw new MESRuntimeException("Too many test result parameters");
        }
        // Writes slots 0 to length-1 only: a two-element array sets pairs 0 and 1 and keeps
        // whatever pairs 2 and 3 already hold, and a null entry clears its pair.
        for (int i = 0; i < testingResult.length; i++) {
            final MeasuredValue value = testingResult[i];
            final BigDecimal resultValue;
            final String symbol;
            if (value != null) {
                resultValue = value.getValue();
                symbol = value.getSymbol();
            } else {
                resultValue = null;
                symbol = null;
            }
            switch (i) {
            case 0:
                setTestResultValue0(resultValue);
                setTestResultUom0(symbol);
                break;
            case 1:
                setTestResultValue1(resultValue);
                setTestResultUom1(symbol);
                break;
            case 2:
                setTestResultValue2(resultValue);
                setTestResultUom2(symbol);
                break;
            case 3:
                setTestResultValue3(resultValue);
                setTestResultUom3(symbol);
                break;
            default:
                throw new MESRuntimeException("illegal index for testing result");
            }
        }
    }

    /**
     * Fill the all columns of the logbook from the object fields
     */
    private void fillColumns() {
        // Keeps a timestamp already set by the caller or loaded from the row; only an unset
        // timestamp gets the current server time.
        if (this.getTimestamp() == null) {
            setTimestamp(PCContext.getCurrentServerTime());
        }

        // Falls back to the server's user manager when the functions context has no current user;
        // if both are null, the logged-in user columns keep their earlier values.
        User currentUser = PCContext.getFunctions().getCurrentUser();
        if (currentUser == null) {
            currentUser = PCContext.getServerImpl().getUserManager().getCurrentUser();
        }
        if (currentUser != null) {
            setLoggedInUserName(currentUser.getName());
            setLoggedInUserFirstName(currentUser.getFirstName());
            setLoggedInUserLastName(currentUser.getLastName());
        }

        fillCalibrationResult();
        fillTestResults();

        // Copies historyDataBefore and historyDataAfter into the previous and current context
        // columns, after the result columns have been filled.
        final GxPContextToLogbookWriter writer = new GxPContextToLogbookWriter(this);
        writer.fillPreviousFieldsFromEquipmentGxPContextMapForLogbook();
        writer.fillCurrentFieldsFromEquipmentGxPContextMapForLogbook();
    }


    @Override
    public String toString() {
        // Joins the equipment name, the client context meaning and the key; for example, equipment
        // P1 with meaning Cleaning and key 42 gives "P1.Cleaning. 42". A missing equipment prints
        // (null) and a missing context prints null.
        final String equipmentName = getEquipment() == null ? "(null)" : getEquipment().getName();
        final StringBuilder builder = new StringBuilder();
        builder.append(equipmentName);
        builder.append(".");
        builder.append(getClientContextChoice() != null ? getClientContextChoice().getMeaning() : null);
        builder.append(". ");
        builder.append(getKey());
        return builder.toString();
    }



    @Override
    protected Response prepareATRowForSave() {
        final Response response = super.prepareATRowForSave();
        // Only rows not yet stored get a sequence number, so saving an existing entry again keeps
        // its first index.
        if (isNew()) {
            setCreationSeqIndex(Long.valueOf(CREATION_SEQ_INDEX.getAndIncrement()));
        }
        return response;
    }


    @Override
    public String getPreviousBatchIdentifier() {
        return getPrevBatchIdentifier();
    }


    @Override
    public String getPreviousSublotIdentifier() {
        return getPrevSublotIdentifier();
    }


    @Override
    public Long getPreviousLocationKey() {
        // Some location, room, order step and part keys are read straight from the row by column
        // name, while other keys go through generated setters such as setPreviousOrderKey.
        return getKeyValue("X_previousLocation");
    }


    @Override
    public String getPreviousLocationIdentifier() {
        return getPrevLocationIdentifier();
    }


    @Override
    public Long getPreviousRoomKey() {
        return getKeyValue("X_previousRoom");
    }


    @Override
    public String getPreviousRoomIdentifier() {
        return getPrevRoomIdentifier();
    }


    @Override
    public String getPreviousProcessOrderIdentifier() {
        return getPrevPoiIdentifier();
    }


    @Override
    public Long getPreviousOrderStepKey() {
        return getKeyValue("X_previousOrderstep");
    }


    @Override
    public String getPreviousOrderStepIdentifier() {
        return getPrevOSIdentifier();
    }


    @Override
    public String getPreviousOrderStepInputIdentifier() {
        return getPrevOSIIdentifier();
    }


    @Override
    public String getPreviousOrderStepOutputIdentifier() {
        return getPrevOSOIdentifier();
    }


    @Override
    public Long getPreviousProductPartKey() {
        return getKeyValue("X_previousPart");
    }


    @Override
    public String getPreviousProductPartIdentifier() {
        return getPrevPartIdentifier();
    }


    @Override
    public void setPreviousProcessOrderKey(final Long key) {
        setPreviousOrderKey(key);
    }


    @Override
    public void setPreviousProcessOrderIdentifier(final String identifier) {
        setPrevPoiIdentifier(identifier);
    }


    @Override
    public void setPreviousOrderStepKey(final Long key) {
        // Writes directly to the X_previousOrderstep column, the same column that
        // getPreviousOrderStepKey reads.
        setKeyValue("X_previousOrderstep", key);
    }


    @Override
    public void setPreviousOrderStepIdentifier(final String value) {
        setPrevOSIdentifier(value);
    }


    @Override
    public void setPreviousOrderStepInputKey(final Long key) {
        setPreviousOSInputKey(key);
    }


    @Override
    public void setPreviousOrderStepInputIdentifier(final String identifier) {
        setPrevOSIIdentifier(identifier);
    }


    @Override
    public void setPreviousOrderStepOutputKey(final Long key) {
        setPreviousOSOKey(key);
    }


    @Override
    public void setPreviousOrderStepOutputIdentifier(final String identifier) {
        setPrevOSOIdentifier(identifier);
    }


    @Override
    public void setPreviousProductPartKey(final Long key) {
        setKeyValue("X_previousPart", key);
    }


    @Override
    public void setPreviousProductPartIdentifier(final String identifier) {
        setPrevPartIdentifier(identifier);
    }


    @Override
    public void setPreviousBatchIdentifier(final String identifier) {
        setPrevBatchIdentifier(identifier);
    }


    @Override
    public void setPreviousSublotIdentifier(final String identifier) {
        setPrevSublotIdentifier(identifier);
    }


    @Override
    public void setPreviousLocationKey(final Long key) {
        setKeyValue("X_previousLocation", key);
    }


    @Override
    public void setPreviousLocationIdentifier(final String identifier) {
        setPrevLocationIdentifier(identifier);
    }


    @Override
    public void setPreviousRoomKey(final Long key) {
        setKeyValue("X_previousRoom", key);
    }


    @Override
    public void setPreviousRoomIdentifier(final String identifier) {
        setPrevRoomIdentifier(identifier);
    }


    @Override
    public String getCurrentBatchIdentifier() {
        return getCurrBatchIdentifier();
    }


    @Override
    public String getCurrentSublotIdentifier() {
        return getCurrSublotIdentifier();
    }


    @Override
    public Long getCurrentLocationKey() {
        // Reads the X_currentLocation column directly; setCurrentLocationKey writes the same
        // column.
        return getKeyValue("X_currentLocation");
    }


    @Override
    public String getCurrentLocationIdentifier() {
        return getCurrLocationIdentifier();
    }


    @Override
    public Long getCurrentRoomKey() {
        return getKeyValue("X_currentRoom");
    }


    @Override
    public String getCurrentRoomIdentifier() {
        return getCurrRoomIdentifier();
    }


    @Override
    public String getCurrentProcessOrderIdentifier() {
        return getCurrPoiIdentifier();
    }


    @Override
    public Long getCurrentOrderStepKey() {
        return getKeyValue("X_currentOrderstep");
    }


    @Override
    public String getCurrentOrderStepIdentifier() {
        return getCurrOSIdentifier();
    }


    @Override
    public String getCurrentOrderStepInputIdentifier() {
        return getCurrOSIIdentifier();
    }


    @Override
    public String getCurrentOrderStepOutputIdentifier() {
        return getCurrOSOIdentifier();
    }


    @Override
    public Long getCurrentProductPartKey() {
        return getKeyValue("X_currentPart");
    }


    @Override
    public String getCurrentProductPartIdentifier() {
        return getCurrPartIdentifier();
    }


    @Override
    public void setCurrentProcessOrderKey(final Long key) {
        // The current process order key goes through the generated setCurrentOrderKey rather than
        // a direct column write.
        setCurrentOrderKey(key);
    }


    @Override
    public void setCurrentProcessOrderIdentifier(final String identifier) {
        setCurrPoiIdentifier(identifier);
    }


    @Override
    public void setCurrentOrderStepKey(final Long key) {
        setKeyValue("X_currentOrderstep", key);
    }


    @Override
    public void setCurrentOrderStepInputKey(final Long key) {
        setCurrentOSInputKey(key);
    }


    @Override
    public void setCurrentOrderStepIdentifier(final String value) {
        setCurrOSIdentifier(value);
    }


    @Override
    public void setCurrentOrderStepInputIdentifier(final String identifier) {
        setCurrOSIIdentifier(identifier);
    }


    @Override
    public void setCurrentOrderStepOutputKey(final Long key) {
        setCurrentOSOKey(key);
    }


    @Override
    public void setCurrentOrderStepOutputIdentifier(final String identifier) {
        setCurrOSOIdentifier(identifier);
    }


    @Override
    public void setCurrentProductPartKey(final Long key) {
        setKeyValue("X_currentPart", key);
    }


    @Override
    public void setCurrentProductPartIdentifier(final String identifier) {
        setCurrPartIdentifier(identifier);
    }


    @Override
    public void setCurrentBatchIdentifier(final String identifier) {
        setCurrBatchIdentifier(identifier);
    }


    @Override
    public void setCurrentSublotIdentifier(final String identifier) {
        setCurrSublotIdentifier(identifier);
    }


    @Override
    public void setCurrentLocationKey(final Long key) {
        setKeyValue("X_currentLocation", key);
    }


    @Override
    public void setCurrentLocationIdentifier(final String identifier) {
        setCurrLocationIdentifier(identifier);
    }


    @Override
    public void setCurrentRoomKey(final Long key) {
        setKeyValue("X_currentRoom", key);
    }


    @Override
    public void setCurrentRoomIdentifier(final String identifier) {
        setCurrRoomIdentifier(identifier);
    }


    private Long getKeyValue(final String columnName) {
        // Reads the inherited row by column name and casts the result; a null column gives null,
        // and a value of any other type throws ClassCastException.
        return (Long) dgtATRow.getValue(columnName);
    }


    private void setKeyValue(final String columnName, final Long key) {
        // Writes straight into the inherited row without going through a generated setter.
        dgtATRow.setValue(columnName, key);
    }

}
