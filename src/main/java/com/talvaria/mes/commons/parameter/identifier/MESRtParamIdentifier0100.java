package com.talvaria.mes.commons.parameter.identifier;

import com.datasweep.compatibility.client.ATRow;

/**
 * A runtime variant with the same RS_Identifier accessors, stored under RS_RtParIdentifier0100.
 */
public class MESRtParamIdentifier0100 extends MESParamIdentifier0100 {

	/** Name of the AT-definition which this class represents. */
	protected static final String ATDEFINITION_NAME = "RS_RtParIdentifier0100";
	
	/**
	 * This override is required. The static field above only hides the parent's constant, and the
	 * parent method would otherwise still return RS_ParamIdentifier0100.
	 */
	@Override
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
  public MESRtParamIdentifier0100(long id) {
  	super(id);
  }

  /**
   * Copy constructor.
   *
   * @param id Instance to instantiate.
   */
  public MESRtParamIdentifier0100(final MESParamIdentifier0100 id) {
    super(id);
  }

  /**
   * Construct existing instance from ATRow.
   *
   * @param row Original ATRow to construct from.
   */
  public MESRtParamIdentifier0100(ATRow row) {
    super(row);
  }
  
  /** 
   * Construct new instance. 
   */
  public MESRtParamIdentifier0100() {
    super();
  }
}
