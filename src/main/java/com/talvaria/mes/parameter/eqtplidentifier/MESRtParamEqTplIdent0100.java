package com.talvaria.mes.parameter.eqtplidentifier;

import com.datasweep.compatibility.client.ATRow;

/**
 * Runtime variant of the template equipment identifier parameter.
 */
public class MESRtParamEqTplIdent0100 extends MESParamEqTplIdent0100
{
  /**
   * Constructor.
   * 
   * @param atRow
   */
  public MESRtParamEqTplIdent0100(ATRow atRow)
  {
    super(atRow);
  }

  /**
   * Constructor. This is used to create copies.
   * 
   * @param object
   */
  public MESRtParamEqTplIdent0100(MESRtParamEqTplIdent0100 object)
  {
    super(object);
  }

  /**
   * @param objectKey
   */
  public MESRtParamEqTplIdent0100(long objectKey)
  {
    super(objectKey);
  }

  public MESRtParamEqTplIdent0100()
  {
    super();
  }

  /**
   * Return the AT table name.
   * 
   * @return the AT table name.
   */
  @Override
  public String getATDefinitionName()
  {
    return ("RS_RtParString0100");
  }

}
