/*
 * Maps one runtime data row of the material identification phase onto typed properties: each
 * getter reads a named column of the inherited dgtATRow, and each setter writes that column back
 * and then reports the change through the inherited pcs. String columns pass through
 * StringUtilsEx, encoded on the way in and decoded on the way out. Byte-array, Boolean and
 * MeasuredValue columns are stored and returned unchanged. Every setter reads the old value before
 * writing, so the change event carries both the prior and the new value. The class is abstract,
 * and its refresh and save hooks only delegate to MESRtPhaseData.
 */
package com.talvaria.mes.phase.product.materialidentification;

import com.datasweep.compatibility.client.ATRow;
import com.datasweep.compatibility.client.MeasuredValue;
import com.datasweep.compatibility.client.Response;
import com.talvaria.mes.commons.base.ifc.utility.StringUtilsEx;
import com.talvaria.mes.services.s88.ifc.processdata.MESRtPhaseData;

public abstract class MESGeneratedRtPhaseDataMatIdent0710 extends MESRtPhaseData {
	
	
	/**
	 * Returned by getATDefinitionName; every column name used below starts with the same RS_
	 * prefix as this definition name.
	 */
	protected static final String ATDEFINITION_NAME = "RS_PhDatMatIdent0710";
	
	public String getATDefinitionName() {
		return ATDEFINITION_NAME;
	}
	
	/**
	 * Each of the four constructors only forwards to the matching MESRtPhaseData constructor: by
	 * row ID, by copying another instance of this class, by wrapping an existing ATRow, or with no
	 * arguments. None of them sets a column.
	 */
	public MESGeneratedRtPhaseDataMatIdent0710(long ID) {
		super(ID);
	}
	
	public MESGeneratedRtPhaseDataMatIdent0710(MESGeneratedRtPhaseDataMatIdent0710 source) {
		super(source);
	}
	
	public MESGeneratedRtPhaseDataMatIdent0710(ATRow baseATRow) {
		super(baseATRow);
	}
	
	public MESGeneratedRtPhaseDataMatIdent0710() {
		super();
	}
	
	/**
	 * The override only calls the parent. A subclass that overrides it again should keep the super
	 * call, as here, so the inherited handling is not skipped.
	 */
	@Override
	protected void synchronizeAfterATRowRefresh() {
		super.synchronizeAfterATRowRefresh();
	}

	/**
	 * Decodes the stored text for callers, while setMaterialID encodes it with encodeStringForDB.
	 * The column therefore keeps the encoded form, and callers work with the decoded one.
	 */
	public String getMaterialID() {
		return StringUtilsEx.decodeStringForUI((String)dgtATRow.getValue("RS_materialID"));
	}
	
	public void setMaterialID(String value) {
		// The old value must be captured through the getter before the write; reading it
		// afterwards would make old and new equal in the event. It is the decoded text, which
		// matches the raw value passed as the new one.
		String MaterialID = this.getMaterialID();
		dgtATRow.setValue("RS_materialID", StringUtilsEx.encodeStringForDB(value));
		pcs.firePropertyChange("materialID", MaterialID, value);
	}

	public String getMfcPos() {
		return StringUtilsEx.decodeStringForUI((String)dgtATRow.getValue("RS_mfcPos"));
	}
	
	/**
	 * The event property name is the column name without its RS_ prefix, as for every property
	 * here; listeners subscribe by that shorter name.
	 */
	public void setMfcPos(String value) {
		String mfcPosition = this.getMfcPos();
		dgtATRow.setValue("RS_mfcPos", StringUtilsEx.encodeStringForDB(value));
		pcs.firePropertyChange("mfcPos", mfcPosition, value);
	}

	/**
	 * Cast directly, with no decoding. A column holding anything other than a Boolean makes this
	 * cast throw ClassCastException, and the same holds for each cast getter below.
	 */
	public Boolean getIsHeader() {
		return (java.lang.Boolean)dgtATRow.getValue("RS_isHeader");
	}
	
	public void setIsHeader(Boolean value) {
		Boolean isHeader = this.getIsHeader();
		dgtATRow.setValue("RS_isHeader", value);
		pcs.firePropertyChange("isHeader", isHeader, value);
	}

	public String getMaterialDescription() {
		return StringUtilsEx.decodeStringForUI((String)dgtATRow.getValue("RS_materialDescription"));
	}
	
	public void setMaterialDescription(String value) {
		String MaterialDescription = this.getMaterialDescription();
		dgtATRow.setValue("RS_materialDescription", StringUtilsEx.encodeStringForDB(value));
		pcs.firePropertyChange("materialDescription", MaterialDescription, value);
	}

	 /**
	  * Byte arrays go in and out as stored, without the StringUtilsEx encoding used for String
	  * columns; batchID, sublotID and batchSublotDisplStr follow the same pattern.
	  */
	 public byte[] getCommentToExecution() {
	    byte[] value = (byte[])dgtATRow.getValue("RS_commentToExecution");
	    return value;
	  }

	  public void setCommentToExecution(byte[] value)
	  {
	    byte[] commentToExecution = getCommentToExecution();
	    
	    dgtATRow.setValue("RS_commentToExecution", value);
	    
	    this.pcs.firePropertyChange("commentToExecution", commentToExecution, value);
	  }

	  public byte[] getBatchID() {
	    byte[] value = (byte[])dgtATRow.getValue("RS_batchID");
	    return value;
	  }

	  public void setBatchID(byte[] value)
	  {
	    byte[] batchID = getBatchID();
	    
	    dgtATRow.setValue("RS_batchID", value);
	    
	    this.pcs.firePropertyChange("batchID", batchID, value);
	  }

	  public byte[] getSublotID() {
	    byte[] value = (byte[])dgtATRow.getValue("RS_sublotID");
	    return value;
	  }

	  public void setSublotID(byte[] value)
	  {
	    byte[] sublotID = getSublotID();
	    
	    dgtATRow.setValue("RS_sublotID", value);
	    
	    this.pcs.firePropertyChange("sublotID", sublotID, value);
	  }

	  public String getLogisticUnitID() {
	    String value = (String)dgtATRow.getValue("RS_logisticUnitID");
	    return StringUtilsEx.decodeStringForUI(value);
	  }

	  public void setLogisticUnitID(String value)
	  {
	    String logisticUnitID = getLogisticUnitID();
	    
	    dgtATRow.setValue("RS_logisticUnitID", StringUtilsEx.encodeStringForDB(value));
	    
	    this.pcs.firePropertyChange("logisticUnitID", logisticUnitID, value);
	  }

	  public byte[] getBatchSublotDisplStr() {
	    byte[] value = (byte[])dgtATRow.getValue("RS_batchSublotDisplStr");
	    return value;
	  }

	  public void setBatchSublotDisplStr(byte[] value)
	  {
	    byte[] batchSublotDisplStr = getBatchSublotDisplStr();
	    
	    dgtATRow.setValue("RS_batchSublotDisplStr", value);
	    
	    this.pcs.firePropertyChange("batchSublotDisplStr", batchSublotDisplStr, value);
	  }

	  /**
	   * MeasuredValue columns are likewise stored and returned unchanged; plannedQty,
	   * identifiedQty and accountedQty all follow this pattern.
	   */
	  public com.datasweep.compatibility.client.MeasuredValue getPlannedQty() {
	    com.datasweep.compatibility.client.MeasuredValue value = (com.datasweep.compatibility.client.MeasuredValue)dgtATRow.getValue("RS_plannedQty");
	    return value;
	  }

	  public void setPlannedQty(com.datasweep.compatibility.client.MeasuredValue value)
	  {
	    com.datasweep.compatibility.client.MeasuredValue plannedQty = getPlannedQty();
	    
	    dgtATRow.setValue("RS_plannedQty", value);
	    
	    this.pcs.firePropertyChange("plannedQty", plannedQty, value);
	  }

	  public com.datasweep.compatibility.client.MeasuredValue getIdentifiedQty() {
	    com.datasweep.compatibility.client.MeasuredValue value = (com.datasweep.compatibility.client.MeasuredValue)dgtATRow.getValue("RS_identifiedQty");
	    return value;
	  }

	  public void setIdentifiedQty(com.datasweep.compatibility.client.MeasuredValue value)
	  {
	    com.datasweep.compatibility.client.MeasuredValue identifiedQty = getIdentifiedQty();
	    
	    dgtATRow.setValue("RS_identifiedQty", value);
	    
	    this.pcs.firePropertyChange("identifiedQty", identifiedQty, value);
	  }

	  public java.lang.Boolean getIsUnidentified() {
	    java.lang.Boolean value = (java.lang.Boolean)dgtATRow.getValue("RS_isUnidentified");
	    return value;
	  }

	  public void setIsUnidentified(java.lang.Boolean value)
	  {
	    java.lang.Boolean isUnidentified = getIsUnidentified();
	    
	    dgtATRow.setValue("RS_isUnidentified", value);
	    
	    this.pcs.firePropertyChange("isUnidentified", isUnidentified, value);
	  }

	  public com.datasweep.compatibility.client.MeasuredValue getAccountedQty() {
	    com.datasweep.compatibility.client.MeasuredValue value = (com.datasweep.compatibility.client.MeasuredValue)dgtATRow.getValue("RS_accountedQty");
	    return value;
	  }

	  public void setAccountedQty(com.datasweep.compatibility.client.MeasuredValue value)
	  {
	    com.datasweep.compatibility.client.MeasuredValue accountedQty = getAccountedQty();
	    
	    dgtATRow.setValue("RS_accountedQty", value);
	    
	    this.pcs.firePropertyChange("accountedQty", accountedQty, value);
	  }

	  /**
	   * Kept as its own encoded String column. Nothing in this class derives it from RS_plannedQty
	   * or updates it when setPlannedQty runs, so the two are set independently.
	   */
	  public String getPlannedQtyWithLimits() {
	    String value = (String)dgtATRow.getValue("RS_plannedQtyWithLimits");
	    return StringUtilsEx.decodeStringForUI(value);
	  }

	  public void setPlannedQtyWithLimits(String value)
	  {
	    String plannedQtyWithLimits = getPlannedQtyWithLimits();
	    
	    dgtATRow.setValue("RS_plannedQtyWithLimits", StringUtilsEx.encodeStringForDB(value));
	    
	    this.pcs.firePropertyChange("plannedQtyWithLimits", plannedQtyWithLimits, value);
	  }

	  public String getPlannedQtyDisplString() {
	    String value = (String)dgtATRow.getValue("RS_plannedQtyDisplString");
	    return StringUtilsEx.decodeStringForUI(value);
	  }

	  public void setPlannedQtyDisplString(String value)
	  {
	    String plannedQtyDisplString = getPlannedQtyDisplString();
	    
	    dgtATRow.setValue("RS_plannedQtyDisplString", StringUtilsEx.encodeStringForDB(value));
	    
	    this.pcs.firePropertyChange("plannedQtyDisplString", plannedQtyDisplString, value);
	  }

	  public String getAccountingStatus() {
	    String value = (String)dgtATRow.getValue("RS_accountingStatus");
	    return StringUtilsEx.decodeStringForUI(value);
	  }

	  public void setAccountingStatus(String value)
	  {
	    String accountingStatus = getAccountingStatus();
	    
	    dgtATRow.setValue("RS_accountingStatus", StringUtilsEx.encodeStringForDB(value));
	    
	    this.pcs.firePropertyChange("accountingStatus", accountingStatus, value);
	  }

	  /**
	   * Read and written as a plain Boolean like isHeader and isUnidentified; the setter fires the
	   * change with the previous Boolean as the old value.
	   */
	  public Boolean getLocalIdentified() {
	    Boolean value = (Boolean)dgtATRow.getValue("RS_localIdentified");
	    return value;
	  }

	  public void setLocalIdentified(Boolean value)
	  {
	    Boolean localIdentified = getLocalIdentified();
	    
	    dgtATRow.setValue("RS_localIdentified", value);
	    
	    this.pcs.firePropertyChange("localIdentified", localIdentified, value);
	  }
	  
	  /**
	   * The column RS_Result starts with a capital R, unlike the other columns, but the setter
	   * fires the event under the lower-case name result, so listeners must use that name.
	   */
	  public String getResult() {
	    String value = (String)dgtATRow.getValue("RS_Result");
	    return StringUtilsEx.decodeStringForUI(value);
	  }

	  public void setResult(String value)
	  {
	    String result = getResult();
	    
	    dgtATRow.setValue("RS_Result", StringUtilsEx.encodeStringForDB(value));
	    
	    this.pcs.firePropertyChange("result", result, value);
	  }
	
	
	
	/**
	 * Only delegates to the parent and returns its Response unchanged; any save-time preparation
	 * specific to this phase would go in a subclass override.
	 */
	@Override
	protected Response prepareATRowForSave() {
		return super.prepareATRowForSave();
	}

	
}
