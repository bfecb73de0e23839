package com.talvaria.mes.services.s88.ifc.utility;

import java.util.Arrays;
import java.util.List;

import org.apache.commons.lang3.StringUtils;

/**
 * This enum is a helper for DB tables associated with equipment phases recipes.
 *
 */
public enum TableDescriptor {

  /**
   * A constant's first argument is its parent table, the second the table it is derived from. A
   * referenced constant must be declared above, since a later one cannot be referenced here.
   */
  phaseLib,
  procedure,
  unitProcedure(procedure),
  operation(unitProcedure),
  phase(operation, phaseLib),
  rtOperation,
  rtPhase(rtOperation),
  rtPhaseDataPAVStr(rtPhase);

  private TableDescriptor parentTableDesciptor = null;
  /**
   * Static lists are initialized after the constants, so only methods can use them, never the
   * constructors. Nullability is listed explicitly, not derived from whether a parent was given.
   */
  private static List<TableDescriptor> parentTableNullable =
      Arrays.asList(procedure, phaseLib);

  private TableDescriptor derivedFromDescriptor = null;
  private static List<TableDescriptor> derivedFromTableNullable =
      Arrays.asList(procedure, unitProcedure, operation, phaseLib);

  private static List<TableDescriptor> activitySet =
      Arrays.asList(procedure, unitProcedure, operation);

  TableDescriptor() {
    /* nothing to do */
  }

  TableDescriptor(TableDescriptor parentTable) {
    parentTableDesciptor = parentTable;
  }

  TableDescriptor(TableDescriptor parentTable, TableDescriptor derivedFrom) {
    this(parentTable);
    derivedFromDescriptor = derivedFrom;
  }

  /**
   * Example: phaseLib gives "X_PhaseLib", rtPhaseDataPAVStr gives "X_RtPhaseDataPAVStr".
   */
  public String getATDefinitionName() {
    return "X_" + StringUtils.capitalize(toString());
  }

  /**
   * Example: unitProcedure gives "unitProcedureName".
   */
  public String getColumnNameName() {
    return toString() + "Name";
  }

  /**
   * @return the parent table associated with this instance
   */
  public TableDescriptor getParent() {
    return parentTableDesciptor;
  }

  /**
   * @return the table this instance is derived from
   */
  public TableDescriptor getDerivedFrom() {
    return derivedFromDescriptor;
  }

  /**
   * @return true if parent is nullable
   */
  public boolean isParentNullable() {
    return parentTableNullable.contains(this);
  }

  /**
   * @return true if derived-from is nullable
   */
  public boolean isDerivedFromNullable() {
    return derivedFromTableNullable.contains(this);
  }

  public boolean hasActivitySet() {
    return activitySet.contains(this);
  }
}
