package com.talvaria.mes.commons.parameter.identifier;

import com.datasweep.compatibility.client.ATRow;
import com.datasweep.compatibility.client.AccessPrivilege;
import com.datasweep.compatibility.client.DatasweepException;
import com.datasweep.compatibility.client.Response;
import com.datasweep.compatibility.ui.Time;
import com.talvaria.mes.commons.base.ifc.objects.BulkSaveableMESATObject;

import edu.umd.cs.findbugs.annotations.SuppressFBWarnings;

/**
 * Generated class for AT-Definition "RS_ParamIdentifier0100".<br>
 * <br><b>
 * Do not modify this class !!! <br>
 * Any changes to this class will be lost when the code is next generated.<br>
 * For details see {@link BulkSaveableMESATObject}.<br></b>
 */
public abstract class MESGeneratedParamIdentifier0100 extends BulkSaveableMESATObject {
	/** Name of the AT-definition which this class represents. */
	protected static final String ATDEFINITION_NAME = "RS_ParamIdentifier0100";
	/**
	 * Returns this class's own static constant. MESRtParamIdentifier0100 overrides this method,
	 * because hiding the constant alone would not change what this method returns.
	 */
	public String getATDefinitionName() {
		return ATDEFINITION_NAME;
	}

  ////////////////////////////////////////////////////////////////////////////////////////////////
  // constructors
  ////////////////////////////////////////////////////////////////////////////////////////////////

  /**
   * Constructor for given ID.
   *
   * @param id ID to instantiate.
   */
  public MESGeneratedParamIdentifier0100(long id) {
  	super(id);
  }

  /**
   * Copy constructor.
   *
   * @param id Instance to instantiate.
   */
  public MESGeneratedParamIdentifier0100(final MESGeneratedParamIdentifier0100 id) {
    super(id);
  }

  /**
   * Construct existing instance from ATRow.
   *
   * @param row Original ATRow to construct from.
   */
  public MESGeneratedParamIdentifier0100(ATRow row) {
    super(row);
  }
  
  /** 
   * Construct new instance. 
   */
  public MESGeneratedParamIdentifier0100() {
    super();
  }

  /////////////////////////////////////////////////////////////////////////////////////////////////
  // synchronization
  /////////////////////////////////////////////////////////////////////////////////////////////////
	@Override
	protected void synchronizeAfterATRowRefresh() {
	  // Only delegates. Properties here read straight from the ATRow, so there is no cached field
	  // to re-sync after a refresh.
	  super.synchronizeAfterATRowRefresh();
	}

  ////////////////////////////////////////////////////////////////////////////////////////////////
  // properties RS_Identifier
  ////////////////////////////////////////////////////////////////////////////////////////////////

  /**
   * Get property <b>"RS_Identifier"</b> 
   * of instance.
   * @return Value of property (String)
   */
  public String getIdentifier() {
    // The value is returned as stored and may be null. Callers that need non-null text use
    // getDataAsString, which maps null to an empty string.
    return (String)dgtATRow.getValue("RS_Identifier");
  }

  /**
   * Set property <b>"RS_Identifier"</b> 
   * of instance.
   * @param p_Identifier New value of property
   */
  public void setIdentifier(String p_Identifier) {
   // The old value is read before the row is written, so the change event carries both the
   // previous and the new value.
   String l_oldValue = getIdentifier();
   dgtATRow.setValue("RS_Identifier", p_Identifier);
   // Listeners must register for the bean name "identifier", not the column name "RS_Identifier".
   pcs.firePropertyChange("identifier", l_oldValue, p_Identifier);
  }
  /**
   * Delegates unchanged to the base class.
   */
  @Override
  public Response prepareATRowForSave(boolean isBulkSave) {
    return super.prepareATRowForSave(isBulkSave);
  }

  /**
   * Persist changes to this object in DB. Call this method to save(w) the instance.
   *
   * @param time Let RSDE set current date
   * @param comment Optional. Set null for no comment.
   * @param savePrivilege Optional. Set null for no savePrivilege.
   * @throws DatasweepException Thrown to indicate a general RSserver error.
   */
  @SuppressFBWarnings(value = "NM_METHOD_NAMING_CONVENTION", justification = "super class")
  @Override
  public final void Save(Time time, String comment, AccessPrivilege savePrivilege) throws DatasweepException {
    // Save is final here, so subclasses cannot change how an identifier is persisted.
    super.Save(time, comment, savePrivilege);
  }
}
