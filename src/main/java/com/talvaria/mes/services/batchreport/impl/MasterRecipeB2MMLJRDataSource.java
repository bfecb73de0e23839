/*
 * Exposes master recipe B2MML data to reports as a hierarchical JasperReports data source, with
 * all behaviour inherited from the base class it extends.
 */
package com.talvaria.mes.services.batchreport.impl;

import com.talvaria.mes.services.batchreport.ifc.IMasterRecipeB2MMLJRDataSource;
import com.talvaria.mes.services.batchreport.ifc.performance.AbstractB2MMLJRDataSource;

import java.util.Collection;

/**
 * Hierarchical datasource implementation for reporting.
 */
public class MasterRecipeB2MMLJRDataSource extends AbstractB2MMLJRDataSource implements IMasterRecipeB2MMLJRDataSource {

  /**
   * The top-level beans are handed unchanged to the base data source.
   */
  public MasterRecipeB2MMLJRDataSource(Collection topLevelBeans) {
    super(topLevelBeans);
  }

}
