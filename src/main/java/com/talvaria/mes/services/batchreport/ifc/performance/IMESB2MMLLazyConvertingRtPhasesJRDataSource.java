package com.talvaria.mes.services.batchreport.ifc.performance;

import com.talvaria.mes.services.batchreport.ifc.IMESB2MMLJRDataSource;

/**
 * <pre>
 * This special data source for the report template phase nodes converts on demand the physical phase elements.
 * Therefore a processing intensive bean copy operation is avoided.
 * </pre>
 */
public interface IMESB2MMLLazyConvertingRtPhasesJRDataSource extends IMESB2MMLJRDataSource {

}
