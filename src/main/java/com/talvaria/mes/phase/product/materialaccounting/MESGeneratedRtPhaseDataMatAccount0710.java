package com.talvaria.mes.phase.product.materialaccounting;

import com.datasweep.compatibility.client.ATRow;
import com.datasweep.compatibility.client.MeasuredValue;
import com.datasweep.compatibility.client.Response;
import com.talvaria.mes.commons.base.ifc.utility.StringUtilsEx;
import com.talvaria.mes.services.s88.ifc.processdata.MESRtPhaseData;

/**
 * Generated class for a process data object of type {@link MESRtPhaseDataMatAccount0710}. WARNING: This file might be changed by a code
 * generator. Do not make changes unless you know what you're doing.
 */
public abstract class MESGeneratedRtPhaseDataMatAccount0710 extends MESRtPhaseData {
  /** The name of the attribute table used to store the members of this class in the database. */
  protected static final String ATDEFINITION_NAME = "RS_PhDatMatAccount0710";

  //~ Methods ------------------------------------------------------------------------------------

  /** @see MESRtPhaseDataMatAccount0710#getATDefinitionName() */
  public String getATDefinitionName() {
    // This must stay equal to the private ATDEFINITION_NAME in
    // MESGeneratedRtPhaseDataMatAccount0710Filter. That filter queries the named table and wraps
    // its rows as this type, so a mismatch makes it read a different table.
    return ATDEFINITION_NAME;
  }

  /**
   * Constructor.
   *
   * @param key The key used to find the attribute table row for this object.
   */
  public MESGeneratedRtPhaseDataMatAccount0710(final long key) {
    // The key names an existing attribute table row; loading that row is left to MESRtPhaseData.
    super(key);
  }

  /**
   * Constructor. This constructor creates a new row in the attribute table and copies all values from the copyFrom object to it.
   *
   * @param copyFrom The object, from which the values are copied.
   */
  public MESGeneratedRtPhaseDataMatAccount0710(final MESGeneratedRtPhaseDataMatAccount0710 copyFrom) {
    // By the constructor contract a new row is created, so the copy and copyFrom are stored in
    // separate rows afterwards.
    super(copyFrom);
  }

  /**
   * Constructor. Wraps the given <code>ATRow</code>.
   *
   * @param wrapATRow Wraps the given <code>ATRow</code>. Must not be <code>null</code>!
   */
  public MESGeneratedRtPhaseDataMatAccount0710(final ATRow wrapATRow) {
    super(wrapATRow);
  }

  /** Default constructor. */
  public MESGeneratedRtPhaseDataMatAccount0710() {
    super();
  }

  /** @see com.talvaria.mes.commons.base.ifc.objects.MESATObject#synchronizeAfterATRowRefresh() */
  @Override
  protected void synchronizeAfterATRowRefresh() {
    // This class caches nothing in fields, and every getter reads dgtATRow directly. So a refresh
    // needs no work beyond the parent's.
    super.synchronizeAfterATRowRefresh();
  }

  /**
   * The attribute "<b>materialID</b>" not only provides the material code or name of the material, but also all it's details, needed to access the material: Company,
   * Charge no., Quality, etc.
   * NOTE: In case of "Header Material", this attribute remains empty. If "materialID" is empty, then the value of attribute "mfcPos" <b>must be used</b>. If "mfcPos" is also
   * empty, a proper mfc position must be searched manually.
   *
   * @return The value for attribute "materialID".
   */
  public String getMaterialID() {
    // String columns hold the encoded form. Getters decode and setters encode, so code that reads
    // or writes an "RS_" column on the row directly must apply the same pair of calls.
    return StringUtilsEx.decodeStringForUI((String) dgtATRow.getValue("RS_materialID"));
  }

  /**
   * Setter for attribute "<b>materialID</b>".
   * <p>
   * The attribute "<b>materialID</b>" not only provides the material code or name of the material, but also all it's details, needed to access the material: Company,
   * Charge no., Quality, etc.
   * NOTE: In case of "Header Material", this attribute remains empty. If "materialID" is empty, then the value of attribute "mfcPos" <b>must be used</b>. If "mfcPos" is also
   * empty, a proper mfc position must be searched manually.
   *
   * @param value The value for attribute "materialID".
   */
  public void setMaterialID(final String value) {
    // The old value is read through the getter before the row changes, so listeners get it
    // decoded, in the same unencoded form as the new value passed on below.
    String oldValue = getMaterialID();
    dgtATRow.setValue("RS_materialID", StringUtilsEx.encodeStringForDB(value));
    // The event uses the property name without the "RS_" column prefix, so listeners must watch
    // "materialID", not the column name.
    pcs.firePropertyChange("materialID", oldValue, value);
  }

  /**
   * MFC line position if mfc device for the phase is defined. If this value is empty, then attribute "materialID" must be used.
   *
   * @return The value for attribute "mfcPos".
   */
  public String getMfcPos() {
    return StringUtilsEx.decodeStringForUI((String) dgtATRow.getValue("RS_mfcPos"));
  }

  /**
   * Setter for attribute "<b>mfcPos</b>".
   * <p>
   * MFC line position if mfc device for the phase is defined. If this value is empty, then attribute "materialID" must be used.
   *
   * @param value The value for attribute "mfcPos".
   */
  public void setMfcPos(final String value) {
    String oldValue = getMfcPos();
    dgtATRow.setValue("RS_mfcPos", StringUtilsEx.encodeStringForDB(value));
    pcs.firePropertyChange("mfcPos", oldValue, value);
  }

  /**
   * Determines, if the material is considered to be the "Header Material". If value of this attribute is "true" then attributes "materialID" and "mfcPos" are empty.
   *
   * @return The value for attribute "isHeader".
   */
  public Boolean getIsHeader() {
    // The value is returned as a boxed Boolean straight from the row. A caller that unboxes it to
    // boolean throws NullPointerException whenever the row yields null.
    return (Boolean)dgtATRow.getValue("RS_isHeader");
  }

  /**
   * Setter for attribute "<b>isHeader</b>".
   * <p>
   * Determines, if the material is considered to be the "Header Material". If value of this attribute is "true" then attributes "materialID" and "mfcPos" are empty.
   *
   * @param value The value for attribute "isHeader".
   */
  public void setIsHeader(final Boolean value) {
    Boolean oldValue = getIsHeader();
    // Boolean and MeasuredValue attributes skip the string encoding; only String columns pass
    // through encodeStringForDB.
    dgtATRow.setValue("RS_isHeader", value);
    pcs.firePropertyChange("isHeader", oldValue, value);
  }

  /**
   * The fully qualified description of the material. Format: 01) Material Name, 02) Company Name, 03) Original Label, 04) Org. Charge.No, 05) Material Supplier, 06)
   * Identifier
   *
   * @return The value for attribute "materialDescription".
   */
  public String getMaterialDescription() {
    return StringUtilsEx.decodeStringForUI((String) dgtATRow.getValue("RS_materialDescription"));
  }

  /**
   * Setter for attribute "<b>materialDescription</b>".
   * <p>
   * The fully qualified description of the material. Format: 01) Material Name, 02) Company Name, 03) Original Label, 04) Org. Charge.No, 05) Material Supplier, 06)
   * Identifier
   *
   * @param value The value for attribute "materialDescription".
   */
  public void setMaterialDescription(final String value) {
    String oldValue = getMaterialDescription();
    dgtATRow.setValue("RS_materialDescription", StringUtilsEx.encodeStringForDB(value));
    pcs.firePropertyChange("materialDescription", oldValue, value);
  }

  /**
   * The Batch: Material businesses potentially have a high degree of variability, for this reason the Batch concept was introduced to manage different batches of a material The
   * number of
   * GMP Facility
   *
   * @return The value for attribute "batchID".
   */
  public String getBatchID() {
    return StringUtilsEx.decodeStringForUI((String) dgtATRow.getValue("RS_batchID"));
  }

  /**
   * Setter for attribute "<b>batchID</b>".
   * <p>
   * The Batch: Material businesses potentially have a high degree of variability, for this reason the Batch concept was introduced to manage different batches of a material
   * The number of
   * GMP Facility
   *
   * @param value The value for attribute "batchID".
   */
  public void setBatchID(final String value) {
    String oldValue = getBatchID();
    dgtATRow.setValue("RS_batchID", StringUtilsEx.encodeStringForDB(value));
    pcs.firePropertyChange("batchID", oldValue, value);
  }

  /**
   * Concatenated sublot containing all information relevant to the sublot.
   *
   * @return The value for attribute "sublotID".
   */
  public String getSublotID() {
    return StringUtilsEx.decodeStringForUI((String) dgtATRow.getValue("RS_sublotID"));
  }

  /**
   * Setter for attribute "<b>sublotID</b>".
   * <p>
   * Concatenated sublot containing all information relevant to the sublot.
   *
   * @param value The value for attribute "sublotID".
   */
  public void setSublotID(final String value) {
    String oldValue = getSublotID();
    dgtATRow.setValue("RS_sublotID", StringUtilsEx.encodeStringForDB(value));
    pcs.firePropertyChange("sublotID", oldValue, value);
  }

  /**
   * The identified material quantity: this value is filled automatically: 01) identification by bar code scanning or 02) typing in the text box displayed, on "Find Me !"
   * button
   * click.
   *
   * @return The value for attribute "identifiedQty".
   */
  public MeasuredValue getIdentifiedQty() {
    // This is only a cast, so the column must hold a MeasuredValue or the call throws
    // ClassCastException.
    return (MeasuredValue)dgtATRow.getValue("RS_identifiedQty");
  }

  /**
   * Setter for attribute "<b>identifiedQty</b>".
   * <p>
   * The identified material quantity: this value is filled automatically: 01) identification by bar code scanning or 02) typing in the text box displayed, on "Find Me !"
   * button
   * click.
   *
   * @param value The value for attribute "identifiedQty".
   */
  public void setIdentifiedQty(final MeasuredValue value) {
    MeasuredValue oldValue = getIdentifiedQty();
    dgtATRow.setValue("RS_identifiedQty", value);
    pcs.firePropertyChange("identifiedQty", oldValue, value);
  }

  /**
   * The material quantity consumed during the execution
   *
   * @return The value for attribute "consumedQty".
   */
  public MeasuredValue getConsumedQty() {
    return (MeasuredValue)dgtATRow.getValue("RS_consumedQty");
  }

  /**
   * Setter for attribute "<b>consumedQty</b>".
   * <p>
   * The material quantity consumed during the execution
   *
   * @param value The value for attribute "consumedQty".
   */
  public void setConsumedQty(final MeasuredValue value) {
    MeasuredValue oldValue = getConsumedQty();
    dgtATRow.setValue("RS_consumedQty", value);
    pcs.firePropertyChange("consumedQty", oldValue, value);
  }

  /**
   * The material quantity wasted during the execution
   *
   * @return The value for attribute "wastedQty".
   */
  public MeasuredValue getWastedQty() {
    return (MeasuredValue)dgtATRow.getValue("RS_wastedQty");
  }

  /**
   * Setter for attribute "<b>wastedQty</b>".
   *
   * @param value The value for attribute "wastedQty".
   */
  public void setWastedQty(final MeasuredValue value) {
    MeasuredValue oldValue = getWastedQty();
    dgtATRow.setValue("RS_wastedQty", value);
    pcs.firePropertyChange("wastedQty", oldValue, value);
  }

  /**
   * The material quantity sampled during the execution
   *
   * @return The value for attribute "sampledQty".
   */
  public MeasuredValue getSampledQty() {
    return (MeasuredValue)dgtATRow.getValue("RS_sampledQty");
  }

  /**
   * Setter for attribute "<b>sampledQty</b>".
   *
   * @param value The value for attribute "sampledQty".
   */
  public void setSampledQty(final MeasuredValue value) {
    MeasuredValue oldValue = getSampledQty();
    dgtATRow.setValue("RS_sampledQty", value);
    pcs.firePropertyChange("sampledQty", oldValue, value);
  }

  /**
   * The material quantity, returned back to the stock
   *
   * @return The value for attribute "returnedQty".
   */
  public MeasuredValue getReturnedQty() {
    return (MeasuredValue)dgtATRow.getValue("RS_returnedQty");
  }

  /**
   * Setter for attribute "<b>returnedQty</b>".
   *
   * @param value The value for attribute "returnedQty".
   */
  public void setReturnedQty(final MeasuredValue value) {
    MeasuredValue oldValue = getReturnedQty();
    dgtATRow.setValue("RS_returnedQty", value);
    pcs.firePropertyChange("returnedQty", oldValue, value);
  }

  /**
   * The attribute is needed to capture the material attributes defined on the recipe. The details of the attribute: 01) 01) MatQty: Material quantity (Qty setpoint +
   * LoLo + Lo + Hi + HiHi) - Measured Value 02) ConsumedQty: Material Consumed Quantity (MeasuredValue) 03) MaterialAccountingStatus: Completed (ACCMTRL_COMPLETED) / Missing
   * (ACCMTRL_MISSING) n) ... NOTE: Particular values of the corresponding attributes are concatenated using ";" char.
   *
   * @return The value for attribute "plannedQtyWithLimits".
   */
  public String getPlannedQtyWithLimits() {
    return StringUtilsEx.decodeStringForUI((String) dgtATRow.getValue("RS_plannedQtyWithLimits"));
  }

  /**
   * Setter for attribute "<b>plannedQtyWithLimits</b>".
   * <p>
   * The attribute is needed to capture the material attributes defined on the recipe. The details of the attribute: 01) 01) MatQty: Material quantity (Qty setpoint +
   * LoLo + Lo + Hi + HiHi) - Measured Value 02) ConsumedQty: Material Consumed Quantity (MeasuredValue) 03) MaterialAccountingStatus: Completed (ACCMTRL_COMPLETED) / Missing
   * (ACCMTRL_MISSING) n) ... NOTE: Particular values of the corresponding attributes are concatenated using ";" char.
   *
   * @param value The value for attribute "plannedQtyWithLimits".
   */
  public void setPlannedQtyWithLimits(final String value) {
    String oldValue = getPlannedQtyWithLimits();
    // The whole ";"-joined string is encoded as one value. Split it only after reading it back
    // through the getter, which undoes the encoding.
    dgtATRow.setValue("RS_plannedQtyWithLimits", StringUtilsEx.encodeStringForDB(value));
    pcs.firePropertyChange("plannedQtyWithLimits", oldValue, value);
  }

  /**
   * The current material accounting status: ACCMTRL_MISSING / ACCMTRL_WASTED / ACCMTRL_COMPLETED / ...
   *
   * @return The value for attribute "accountingStatus".
   */
  public String getAccountingStatus() {
    return StringUtilsEx.decodeStringForUI((String) dgtATRow.getValue("RS_accountingStatus"));
  }

  /**
   * Setter for attribute "<b>accountingStatus</b>".
   * <p>
   * The current material accounting status: ACCMTRL_MISSING / ACCMTRL_WASTED / ACCMTRL_COMPLETED / ...
   *
   * @param value The value for attribute "accountingStatus".
   */
  public void setAccountingStatus(final String value) {
    String oldValue = getAccountingStatus();
    dgtATRow.setValue("RS_accountingStatus", StringUtilsEx.encodeStringForDB(value));
    pcs.firePropertyChange("accountingStatus", oldValue, value);
  }

  /**
   * The result of the execution. It is used in output parameters.
   *
   * @return The value for attribute "result".
   */
  public String getResult() {
    // This class stores the result in column "RS_result". The output object of this phase keeps
    // its result in a separate table under "RS_Result", and nothing here links the two.
    return StringUtilsEx.decodeStringForUI((String) dgtATRow.getValue("RS_result"));
  }

  /**
   * Setter for attribute "<b>result</b>".
   * <p>
   * The result of the execution. It is used in output parameters.
   *
   * @param value The value for attribute "result".
   */
  public void setResult(final String value) {
    String oldValue = getResult();
    dgtATRow.setValue("RS_result", StringUtilsEx.encodeStringForDB(value));
    pcs.firePropertyChange("result", oldValue, value);
  }

  /**
   * The attribute counts sequential assessments of "Missing Material" values, to support potential senseless flagging of attribute "isModified".
   *
   * @return The value for attribute "isModified".
   */
  public Boolean getIsModified() {
    return (Boolean)dgtATRow.getValue("RS_isModified");
  }

  /**
   * Setter for attribute "<b>isModified</b>".
   * <p>
   * The attribute counts sequential assessments of "Missing Material" values, to support potential senseless flagging of attribute "isModified".
   *
   * @param value The value for attribute "isModified".
   */
  public void setIsModified(final Boolean value) {
    Boolean oldValue = getIsModified();
    dgtATRow.setValue("RS_isModified", value);
    pcs.firePropertyChange("isModified", oldValue, value);
  }

  /** @see com.talvaria.mes.commons.base.ifc.objects.MESATObject#prepareATRowForSave() */
  @Override
  protected Response prepareATRowForSave() {
    // The override adds nothing and passes the parent's Response back unchanged, so any check
    // before saving happens in MESRtPhaseData or its supertypes.
    Response response = super.prepareATRowForSave();

    return response;
  }
}
