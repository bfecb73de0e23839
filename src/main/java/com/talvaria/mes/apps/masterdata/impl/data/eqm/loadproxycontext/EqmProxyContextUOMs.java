/*
 * Loads every unit of measure row once and keeps two lookups, from unit key to symbol and from
 * unit key to full name, which package code reads through the getters. Under the inherited
 * initialize sequence, createSqlStatement adds the three columns and stores their positions, and
 * initializeContextData then runs the statement and reads each row by those positions. The two
 * steps must therefore run in that order on the same instance.
 */
package com.talvaria.mes.apps.masterdata.impl.data.eqm.loadproxycontext;

import com.talvaria.mes.commons.base.ifc.sql.ISqlStatement;
import com.talvaria.mes.commons.base.ifc.sql.SqlStatementFactory;
import com.talvaria.mes.commons.base.ifc.utility.IDestructible;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public abstract class EqmProxyContextUOMs implements INonPerspectiveSpecificEqmProxyContextMapping, IDestructible {

  private int uomKeyColumn;
  private int uomSymbolColumn;
  private int uomNameColumn;

  private final Map<Long, String> uomSymbols = new HashMap<>();

  private final Map<Long, String> uomNames = new HashMap<>();

  @Override
  public ISqlStatement createSqlStatement() {
    ISqlStatement unitOfMeasureStatement = SqlStatementFactory.createSqlStatement("UNIT_OF_MEASURE", "Get Unit of Measures");
    // addColumn returns the index that each result row is later read at, so these three fields tie
    // the statement to the row parsing.
    uomKeyColumn = unitOfMeasureStatement.addColumn("unit_of_measure_key");
    uomSymbolColumn = unitOfMeasureStatement.addColumn("symbol");
    uomNameColumn = unitOfMeasureStatement.addColumn("full_name");
    return unitOfMeasureStatement;
  }

  @Override
  public void initializeContextData(final ISqlStatement sqlStatement) {
    initializeUOMs(sqlStatement);
  }

  /**
   * Fills the symbol and name maps from the unit of measure rows, keyed by the unit of measure key.
   */
  private void initializeUOMs(final ISqlStatement unitOfMeasureStatement) {
    // The result list is cast unchecked to string rows. A key that is not a decimal long makes
    // Long.parseLong throw and leaves the maps partly filled, and a repeated key keeps the values
    // of the last row.
    final List<String[]> result = (List<String[]>) (List) unitOfMeasureStatement.execute();
    for (String[] row : result) {
      long key = Long.parseLong(row[uomKeyColumn]);
      uomSymbols.put(key, row[uomSymbolColumn]);
      uomNames.put(key, row[uomNameColumn]);
    }
  }

  /**
   * Returns the live map rather than a copy, so callers also see the clearing done by destruct.
   */
  Map<Long, String> getUomSymbols() {
    return uomSymbols;
  }

  Map<Long, String> getUomNames() {
    return uomNames;
  }

  @Override
  public void destruct() {
    uomSymbols.clear();
    uomNames.clear();
  }

  @Override
  public boolean wasDestructed() {
    return false;
  }
}
