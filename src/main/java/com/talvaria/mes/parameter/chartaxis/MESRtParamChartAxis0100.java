package com.talvaria.mes.parameter.chartaxis;

import com.datasweep.compatibility.client.ATRow;

/**
 * RtParamChartAxis0100 Objects for AT-Definition: RS_RtParChartAxis0100
 */
public class MESRtParamChartAxis0100 extends MESParamChartAxis0100 {

   /**
    * Name of the AT-Definition
    */
   protected static final String ATDEFINITION_NAME = "RS_RtParChartAxis0100";

   @Override
   public String getATDefinitionName() {
      // Redirects the inherited accessors, defaults and save to RS_RtParChartAxis0100. The static
      // constant only hides the parent's; the override is what takes effect.
      return ATDEFINITION_NAME;
   }

   /**
    * Constructor for a data accessor object.
    *
    * @param rowid of the object to be loaded
    */
   public MESRtParamChartAxis0100(final long rowid) {
      super(rowid);
   }

   /**
    * Copy constructor
    *
    * @param other to be copied
    */
   public MESRtParamChartAxis0100(final MESParamChartAxis0100 other) {
      // Accepts any MESParamChartAxis0100, so a design-time object can be copied into a runtime
      // object.
      super(other);
   }


   /**
    * Internal constructor for internal use only.
    *
    * @param other wrapped data access row
    */
   public MESRtParamChartAxis0100(final ATRow other) {
      super(other);
   }


   /**
    * Constructor for a new data accessor object.
    */
   public MESRtParamChartAxis0100() {
      super();
   }

}
