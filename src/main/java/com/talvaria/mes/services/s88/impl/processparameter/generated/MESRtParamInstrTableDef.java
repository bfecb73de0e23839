package com.talvaria.mes.services.s88.impl.processparameter.generated;

import com.datasweep.compatibility.client.ATRow;

/**RtParInstrTableDef realization of MESParamInstrTableDef.
  Works like MESParamInstrTableDef, but on the runtime ATDefinition.*/
public class MESRtParamInstrTableDef extends MESParamInstrTableDef {

    /**Name of the ATDefinition.*/
      protected static final String ATDEFINITION_NAME = "X_RtParInstrTableDef";

      /**
       * Redirects storage to X_RtParInstrTableDef. All inherited accessors and defaults still
       * apply.
       */
      @Override
      public String getATDefinitionName() {
          return ATDEFINITION_NAME;
      }

      public MESRtParamInstrTableDef(long key) {
          super(key);
      }

      public MESRtParamInstrTableDef(MESParamInstrTableDef that) {
          super(that);
      }

      public MESRtParamInstrTableDef(ATRow baseATRow) {
          super(baseATRow);
      }

      /**
       * The parent's no-arg constructor still sets the single-column default layout.
       */
      public MESRtParamInstrTableDef() {
          super();
      }
}
