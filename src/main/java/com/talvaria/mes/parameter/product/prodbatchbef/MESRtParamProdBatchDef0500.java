package com.talvaria.mes.parameter.product.prodbatchbef;

import com.datasweep.compatibility.client.ATRow;

/**
 * Runtime counterpart of {@link MESParamProdBatchDef0500}, stored under its own AT definition.
 *
 */
@SuppressWarnings("serial")
public class MESRtParamProdBatchDef0500 extends MESParamProdBatchDef0500 {
    /**
     * Hides the parent constant. The override of getATDefinitionName is what sends loading and
     * saving to the runtime definition.
     */
    protected static final String ATDEFINITION_NAME = "RS_RtParProdBatchDef0500";

    
    /**
     * @return the ATDefinition Name
     */
    @Override
    public String getATDefinitionName() {
      return ATDEFINITION_NAME;
    }
    
    /**
     * Default constructor which is used to set up a default ATRow.
     * 
     * @param logicalID
     *          the logical id
     */
    public MESRtParamProdBatchDef0500 (final long logicalID) {
      // The parent constructor still runs setDefaultValues, so runtime rows get the same default
      // batch status.
      super(logicalID);
    }
    
    /**
     * Constructor used to create a copy of another MESATObject.
     * 
     * @param object
     *          to make a copy of.
     */
    public MESRtParamProdBatchDef0500(final MESParamProdBatchDef0500 object) {
      // Accepts any MESParamProdBatchDef0500 as the source, including one stored under the
      // non-runtime definition.
      super(object);
    }
    
    /**
     * Default constructor which is used to create a MESATObject from an existing ATRow.
     * 
     * @param atRow
     *          the at row
     */
    public MESRtParamProdBatchDef0500 (final ATRow atRow) {
      super(atRow);
    }
    
    /**
     * Default constructor for MESRtParamProdBatchDef0500.
     */
    public MESRtParamProdBatchDef0500() {
    }
  
}
