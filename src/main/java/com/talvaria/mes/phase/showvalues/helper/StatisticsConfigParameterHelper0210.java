/*
 * Reads the statistics display flags (average, minimum, maximum, sum and standard deviation) for a
 * process parameter bundle from the phase model's statistics bundle configuration. Each of the
 * five methods follows the same pattern and turns a missing configuration or an unset flag into
 * false, so callers never receive null. None of them keeps any state between calls.
 */
package com.talvaria.mes.phase.showvalues.helper;

import com.talvaria.mes.phase.showvalues.RtPhaseModelShowValues0210;
import com.talvaria.mes.services.s88.ifc.recipe.IS88ProcessParameterBundle;

public class StatisticsConfigParameterHelper0210 {

  /**
   * The configuration is fetched once for the null check and again to read the flag. A null
   * configuration or a null flag both give false.
   */
  public static Boolean getShowAvg( RtPhaseModelShowValues0210 model,
                                    IS88ProcessParameterBundle processParameterBundle ) {
    Boolean bol = null;
    if ( model.getProcessParameterStatisticsBundleConfiguration( processParameterBundle ) != null ) {
      bol = model.getProcessParameterStatisticsBundleConfiguration( processParameterBundle ).getShowAvg();
    }
    // Turns an unset flag into false.
    return bol != null ? bol : false;
  }

  public static Boolean getShowMin( RtPhaseModelShowValues0210 model,
                                    IS88ProcessParameterBundle processParameterBundle ) {
    Boolean bol = null;
    if ( model.getProcessParameterStatisticsBundleConfiguration( processParameterBundle ) != null ) {
      bol = model.getProcessParameterStatisticsBundleConfiguration( processParameterBundle ).getShowMin();
    }
    return bol != null ? bol : false;
  }

  public static Boolean getShowMax( RtPhaseModelShowValues0210 model,
                                    IS88ProcessParameterBundle processParameterBundle ) {
    Boolean bol = null;
    if ( model.getProcessParameterStatisticsBundleConfiguration( processParameterBundle ) != null ) {
      bol = model.getProcessParameterStatisticsBundleConfiguration( processParameterBundle ).getShowMax();
    }
    return bol != null ? bol : false;
  }

  public static Boolean getShowSum( RtPhaseModelShowValues0210 model,
                                    IS88ProcessParameterBundle processParameterBundle ) {
    Boolean bol = null;
    if ( model.getProcessParameterStatisticsBundleConfiguration( processParameterBundle ) != null ) {
      bol = model.getProcessParameterStatisticsBundleConfiguration( processParameterBundle ).getShowSum();
    }
    return bol != null ? bol : false;
  }
  
  /**
   * Same lookup as the other flags; standard deviation is hidden unless the configuration sets it
   * to true.
   */
  public static Boolean getShowStdDeviation( RtPhaseModelShowValues0210 model,
                                             IS88ProcessParameterBundle processParameterBundle ) {
    Boolean bol = null;
    if ( model.getProcessParameterStatisticsBundleConfiguration( processParameterBundle ) != null ) {
      bol = model.getProcessParameterStatisticsBundleConfiguration( processParameterBundle ).getShowStdDeviation();
    }
    return bol != null ? bol : false;
  }
}
