package com.talvaria.mes.parameter.tworangelimitdefinition;

import com.datasweep.compatibility.client.ATRow;
import com.datasweep.compatibility.client.AccessPrivilege;
import com.datasweep.compatibility.client.DatasweepException;
import com.datasweep.compatibility.client.MeasuredValue;
import com.datasweep.compatibility.client.Response;
import com.datasweep.compatibility.ui.Time;
import com.talvaria.mes.commons.base.ifc.functional.MeasuredValueUtilities;
import com.talvaria.mes.commons.base.ifc.objects.BulkSaveableMESATObject;

import edu.umd.cs.findbugs.annotations.SuppressFBWarnings;

/**
 * MESGeneratedParamTwoRangeLimit0100 class : AT Class representation of the AT-definition RS_ParamTwoRangeLimit0100
 *
 * This class deals with instances of RS_ParamTwoRangeLimit0100 objects.
 * In particular, it provides:
 *
 * <ul>
 * <li> getter and setter methods, one pair for each ATRow attribute/value.
 * Those methods shall be used to change the data.
 * No copies of the data are kept inside this class.
 * </ul>
 *
 * @see com.talvaria.mes.commons.base.ifc.objects.MESATObject
 */
public abstract class MESGeneratedParamTwoRangeLimit0100 extends BulkSaveableMESATObject {

	/**
	 * AT definition of this object.
	 */
	protected static final String ATDEFINITION_NAME = "RS_ParamTwoRangeLimit0100";

	/**
	 * Subclasses override this to report a derived AT definition, since the static constant below
	 * cannot be overridden.
	 */
	public String getATDefinitionName() {
		return ATDEFINITION_NAME;
	}

	// ===========================================================
	// ===========================================================
	// === F O R M A L I T I E S
	// ===========================================================
	// ===========================================================
	/**
	 * Creates a MESGeneratedParamTwoRangeLimit0100 object representing an existing AT '{@link #ATDEFINITION_NAME
	 * RS_ParamTwoRangeLimit0100}' object.
	 * <p>
	 * The AT instance corresponding to the given OID must exist for the result to be useful,
	 * otherwise the object is evaluated as '{@link MESATObject#isWrapped isWrapped()}==false'.
	 *
	 * @param key
	 *            the ATRow OID
	 */
	public MESGeneratedParamTwoRangeLimit0100(final long key) {
		super(key);
	}

	/**
	 * Creates a MESGeneratedParamTwoRangeLimit0100 wrapper of the ATRow.
	 * <p>
	 * The ATRow must not be modified outside this object!
	 *
	 * @param baseATRow
	 *            the ATRow to wrap.
	 */
	public MESGeneratedParamTwoRangeLimit0100(final ATRow baseATRow) {
		super(baseATRow);
	}

	/**
	 * Creates a MESGeneratedParamTwoRangeLimit0100 same instance.
	 *
	 * @param source
	 *            the object to be copied
	 */
	public MESGeneratedParamTwoRangeLimit0100(final MESGeneratedParamTwoRangeLimit0100 source) {
		super(source);
	}

	/**
	 * Creates a MESGeneratedParamTwoRangeLimit0100 not wrapping any object !
	 * See {@link MESATObject#MESATObject() super()} for more details.
	 */
	public MESGeneratedParamTwoRangeLimit0100() {
		super();
	}

	/**
	 * Only delegates to the superclass; the suppression covers the deprecation warning on this
	 * override.
	 */
	@SuppressWarnings("deprecation")
	@Override
	protected void synchronizeAfterATRowRefresh() {
		super.synchronizeAfterATRowRefresh();
	}

	// ===========================================================
	// ===========================================================
	// === G E T T E R  &  S E T T E R
	// ===========================================================
	// ===========================================================

	/**
	 * Return value of attribute 'RS_LLLimit'.
	 * This method shall be used to obtain the LLLimit data.
	 *
	 * @return LLLimit
	 */
	public java.math.BigDecimal getLLLimit() {
		// The attribute holds a MeasuredValue rather than a plain number. An unset attribute gives
		// null, and only the numeric part is returned.
		MeasuredValue measuredValue = (MeasuredValue) dgtATRow.getValue("RS_LLLimit");
		return measuredValue == null ? null : measuredValue.getValue();
	}

	/**
	 * Changes value of attribute 'RS_LLLimit'.
	 * This method shall be used to set the new ParamTwoRangeLimit0100.LLLimit data.
	 *
	 * @param inBigDecimallimitvalue
	 */
	public void setLLLimit(final java.math.BigDecimal inBigDecimallimitvalue) {
		// The old value is read before the write so that the change notification carries the
		// previous value. Read afterwards, old and new would be the same.
		java.math.BigDecimal tmpBigDecimallimitvalue = getLLLimit();
		// Null clears the attribute. Any other value is wrapped in a measured value, which is the
		// form the getter unwraps.
		dgtATRow.setValue("RS_LLLimit", inBigDecimallimitvalue == null ? null : MeasuredValueUtilities.createMV(inBigDecimallimitvalue, ""));
		// The event name is the property name with its first letter lower-cased ("lLLimit").
		// Listeners must use this exact spelling.
		pcs.firePropertyChange("lLLimit", tmpBigDecimallimitvalue, inBigDecimallimitvalue);
	}

	/**
	 * Return value of attribute 'RS_LLimit'.
	 * This method shall be used to obtain the LLimit data.
	 *
	 * @return LLimit
	 */
	public java.math.BigDecimal getLLimit() {
		MeasuredValue measuredValue = (MeasuredValue) dgtATRow.getValue("RS_LLimit");
		return measuredValue == null ? null : measuredValue.getValue();
	}

	/**
	 * Changes value of attribute 'RS_LLimit'.
	 * This method shall be used to set the new ParamTwoRangeLimit0100.LLimit data.
	 *
	 * @param inBigDecimallimitvalue
	 */
	public void setLLimit(final java.math.BigDecimal inBigDecimallimitvalue) {
		java.math.BigDecimal tmpBigDecimallimitvalue = getLLimit();
		// Same wrap-or-clear rule as for RS_LLLimit.
		dgtATRow.setValue("RS_LLimit", inBigDecimallimitvalue == null ? null : MeasuredValueUtilities.createMV(inBigDecimallimitvalue, ""));
		// The event name is "lLimit", with only the first letter lower-cased.
		pcs.firePropertyChange("lLimit", tmpBigDecimallimitvalue, inBigDecimallimitvalue);
	}

	/**
	 * Return value of attribute 'RS_HLimit'.
	 * This method shall be used to obtain the HLimit data.
	 *
	 * @return HLimit
	 */
	public java.math.BigDecimal getHLimit() {
		MeasuredValue measuredValue = (MeasuredValue) dgtATRow.getValue("RS_HLimit");
		return measuredValue == null ? null : measuredValue.getValue();
	}

	/**
	 * Changes value of attribute 'RS_HLimit'.
	 * This method shall be used to set the new ParamTwoRangeLimit0100.HLimit data.
	 *
	 * @param inBigDecimallimitvalue
	 */
	public void setHLimit(final java.math.BigDecimal inBigDecimallimitvalue) {
		java.math.BigDecimal tmpBigDecimallimitvalue = getHLimit();
		dgtATRow.setValue("RS_HLimit", inBigDecimallimitvalue == null ? null : MeasuredValueUtilities.createMV(inBigDecimallimitvalue, ""));
		// The event name is "hLimit".
		pcs.firePropertyChange("hLimit", tmpBigDecimallimitvalue, inBigDecimallimitvalue);
	}

	/**
	 * Return value of attribute 'RS_HHLimit'.
	 * This method shall be used to obtain the HHLimit data.
	 *
	 * @return HHLimit
	 */
	public java.math.BigDecimal getHHLimit() {
		MeasuredValue measuredValue = (MeasuredValue) dgtATRow.getValue("RS_HHLimit");
		return measuredValue == null ? null : measuredValue.getValue();
	}

	/**
	 * Changes value of attribute 'RS_HHLimit'.
	 * This method shall be used to set the new ParamTwoRangeLimit0100.HHLimit data.
	 *
	 * @param inBigDecimallimitvalue
	 */
	public void setHHLimit(final java.math.BigDecimal inBigDecimallimitvalue) {
		java.math.BigDecimal tmpBigDecimallimitvalue = getHHLimit();
		dgtATRow.setValue("RS_HHLimit", inBigDecimallimitvalue == null ? null : MeasuredValueUtilities.createMV(inBigDecimallimitvalue, ""));
		// The event name is "hHLimit", not "hhLimit".
		pcs.firePropertyChange("hHLimit", tmpBigDecimallimitvalue, inBigDecimallimitvalue);
	}

	// ===========================================================
	// ===========================================================
	// === P R O C E S S O R  &  M I S C E L L A N E O U S
	// ===========================================================
	// ===========================================================

	/**
	 * @param isBulkSave
	 *            true if the object is saved as part of a bulk save
	 * @return Response to pass to a tabular response builder.
	 */
	@Override
	public Response prepareATRowForSave(final boolean isBulkSave) {
		// Adds nothing to the superclass preparation. The bulk-save flag and the response pass
		// through unchanged.
		Response responseExecutor = super.prepareATRowForSave(isBulkSave);

		return responseExecutor;
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	@SuppressFBWarnings(value = "NM_METHOD_NAMING_CONVENTION", justification = "super class")
	public final void Save(final Time time, final String comment, final AccessPrivilege accessPrivilege) throws DatasweepException {
		// Declared final, so subclasses cannot change saving. The capitalised method
		// name follows the superclass signature, which is why the naming warning is suppressed.
		super.Save(time, comment, accessPrivilege);
	}
}
