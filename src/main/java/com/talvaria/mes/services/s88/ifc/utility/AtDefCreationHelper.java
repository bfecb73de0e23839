package com.talvaria.mes.services.s88.ifc.utility;

import com.datasweep.compatibility.client.ATColumnDefinition;
import com.datasweep.compatibility.client.ATDefinition;
import com.datasweep.compatibility.client.DatasweepException;
import com.talvaria.mes.commons.base.ifc.exceptions.MESRuntimeException;
import com.talvaria.mes.commons.base.ifc.services.PCContext;
import com.talvaria.mes.commons.base.ifc.utility.AtDefinitionUtility;

import java.util.List;

import org.apache.commons.lang3.StringUtils;

/**
 * Helper class to create the  {@link ATDefinition}s with the given name and
 * description and for clearing the existing columns.
 */
public class AtDefCreationHelper {

  /**
   * No prefix is passed for this column, so its final name comes from the default naming logic.
   */
  private static final String COL_NAME_DESCRIPTION = "description";
  private static final int COL_TEXTLENGTH_DESCRIPTION = 255;

  /**
   * Column text length of the AT_X_*-Table for the name attribute
   */
  public static final int COL_TEXTLENGTH_NAME = 64;

  /**
   * Column text length of the AT_X_*-Table for the class attribute
   * of the {@link AT_X_S88EquipmentClassBase} like tables
   */
  public static final int COL_TEXTLENGTH_CLASSNAME = 255;

  /**
   * Column text length of the AT_X_*-Table for an STRING actual value of the
   * {@link AT_X_S88EquipmentPropertyBase} like tables
   */
  public static final int COL_TEXTLENGTH_ACTUALVALUE_STR = 255;

  private static final String COL_NAME_PARENT = "parent";
  private static final String COL_NAME_DERIVEDFROM = "derivedFrom";
  private static final String COL_NAME_ACTIVITYSET = "activitySet";

  /**
   * This class only has static members, so it is never instantiated.
   */
  private AtDefCreationHelper() {
    // static helper class
  }

  /**
   * Assembles the AT column name based on the given AT definition and column
   * names parts.
   *
   * @param atColumnName     Name of the AT column
   * @param atColumnPrefix   AT column name prefix, <code>null</code> if
   *                         default logic should be used
   * @return The assembled AT column name
   * @see AtDefinitionUtility#buildPSATColumnName(String)
   */
  private static String getATColumnName(final String atColumnName,
      final String atColumnPrefix) {
    String columnName;
    // StringUtils.isEmpty covers both null and "", and either one selects the default naming. With
    // prefix "X_" and name "activitySet", the result is "X_activitySet".
    if (StringUtils.isEmpty(atColumnPrefix)) {
      columnName = AtDefinitionUtility.buildPSATColumnName(atColumnName);
    } else {
      columnName = atColumnPrefix + atColumnName;
    }
    return columnName;
  }

  /**
   * Creates a data AT column with the given name, data type and description.
   * Depending on whether an AT column with the given name already exists:
   * <ul>
   *   <li>Yes: The existing AT column gets updated.</li>
   *   <li>No: AT column will be added.</li>
   * </ul>
   *
   * @param atDef       The {@link ATDefinition}
   * @param atColumnName       The AT column name
   * @param atColumnDataType   The AT column data type
   * @param description The description of the AT column
   * @return The created AT column definition
   * @see #createDataATColumn(ATDefinition, String, short, String, String)
   */
  public static ATColumnDefinition createDataATColumn(final ATDefinition atDef,
      final String atColumnName, final short atColumnDataType,
      final String description) {
    return createDataATColumn(atDef, atColumnName, atColumnDataType,
        description, null);
  }

  /**
   * Creates a data AT column with the given name, data type and description.
   * The name of the AT column can be adapted via the given details. <br/>
   * If <code>atColumnPrefix</code> is given, the prefix is used as
   * prefix for the column name, without any restrictions to the
   * column name.<br/>
   * If no <code>atColumnPrefix</code> is given, a default logic for the
   * creation of AT column names gets applied.
   *
   * @param atDef       The {@link ATDefinition}
   * @param atColumnName       The AT column name
   * @param atColumnDataType   The AT column data type
   * @param description The description of the AT column
   * @param atColumnPrefix     The prefix of the AT column name
   * @return The created AT column definition
   */
  public static ATColumnDefinition createDataATColumn(final ATDefinition atDef,
      final String atColumnName, final short atColumnDataType,
      final String description,
      final String atColumnPrefix) {

    // The lookup uses the final column name. Calling this again with the same name and prefix
    // updates that column instead of adding a second one.
    String fullPsAtColumnName = getATColumnName(atColumnName, atColumnPrefix);
    ATColumnDefinition atColumnDef =
        atDef.getATColumnDefinition(fullPsAtColumnName);
    if (atColumnDef == null) {
      atColumnDef = atDef.addATColumnDefinitionData(atColumnDataType);
    } else {
      atColumnDef.setDataType(atColumnDataType);
    }
    // Name and description are set in both branches, so a newly added column also gets the final,
    // prefixed name.
    atColumnDef.setName(fullPsAtColumnName);
    atColumnDef.setDescription(description);
    return atColumnDef;
  }

  /**
   * Creates an PC object AT column with the given name, PC object type and
   * description. If an AT column with the given name already exists, it gets
   * updated. Otherwise, it is added.
   *
   * @param atDef        The {@link ATDefinition}
   * @param atColumnName The AT column name
   * @param pcObjType    The AT column PC object type
   * @param description  The description of the AT column
   * @return The created AT column definition
   * @see #createObjectATColumn(ATDefinition, String, short, String, String)
   */
  public static ATColumnDefinition createObjectATColumn(
      final ATDefinition atDef,
      final String atColumnName,
      final short pcObjType, final String description) {
    return createObjectATColumn(atDef, atColumnName, pcObjType, description,
        null);
  }

  /**
   * Creates an PC object AT column with the given name, PC object type and
   * description. The name of the AT column can be adapted via the given
   * details. <br/>
   * If <code>atColumnPrefix</code> is given, the prefix is used as
   * prefix for the column name, without any restrictions to the
   * column name.<br/>
   * If no <code>atColumnPrefix</code> is given, a default logic for the
   * creation of AT column names gets applied.
   *
   * @param atDef        The {@link ATDefinition}
   * @param atColumnName The AT column name
   * @param pcObjType    The AT column PC object type
   * @param description  The description of the AT column
   * @param atColumnPrefix     The prefix of the AT column name
   * @return The created AT column definition
   */
  public static ATColumnDefinition createObjectATColumn(
      final ATDefinition atDef,
      final String atColumnName,
      final short pcObjType, final String description,
      final String atColumnPrefix) {

    // Same create-or-update rule as the data columns. An existing column found under this name is
    // switched to an object column.
    String fullPsAtColumnName = getATColumnName(atColumnName, atColumnPrefix);
    ATColumnDefinition atColumnDef =
        atDef.getATColumnDefinition(fullPsAtColumnName);
    if (atColumnDef == null) {
      atColumnDef = atDef.addATColumnDefinitionObject(pcObjType, -1L);
    } else {
      // object data type
      atColumnDef.setDataType((short) 8);
      // The object type is replaced even if the existing column held a different one.
      atColumnDef.setObjectType(pcObjType);
    }
    atColumnDef.setName(fullPsAtColumnName);
    atColumnDef.setDescription(description);
    return atColumnDef;
  }

  /**
   * Creates an AT column of type (entity) with the given name, AT definition
   * name
   * and description. If an AT column with the given name already exists, it
   * gets updated. Otherwise, it is added.
   *
   * @param atDef            The {@link ATDefinition}
   * @param atColumnName             The AT column name
   * @param appATDefinitionName The entity AT definition name
   * @param description         The description of the AT column
   * @param atColumnPrefix             The optional prefix for the AT column
   * @return The created AT column definition
   */
  public static ATColumnDefinition createAppTableATColumn(
      final ATDefinition atDef,
      final String atColumnName,
      final String appATDefinitionName,
      final String description,
      final String atColumnPrefix) {
    // The name must refer to an existing AT definition. Unlike createATColDefATObject, this method
    // makes no null check before the overload uses the result.
    return createAppTableATColumn(atDef, atColumnName,
        PCContext.getFunctions().getATDefinition(appATDefinitionName),
        description, atColumnPrefix);
  }

  /**
   * Creates an AT column of type (entity) with the given name, AT definition
   * name
   * and description. If an AT column with the given name already exists, it
   * gets updated. Otherwise, it is added.
   *
   * @param atDef            the AT definition to which the column should be added
   * @param atColumnName             the AT column name
   * @param appATDefinition the AT definition of the target Database table
   * @param description         the description of the AT column
   * @param atColumnPrefix             optional prefix for AT column
   * @return The created AT column definition
   */
  public static ATColumnDefinition createAppTableATColumn(
      final ATDefinition atDef,
      final String atColumnName,
      final ATDefinition appATDefinition,
      final String description,
      final String atColumnPrefix) {
    ATColumnDefinition colDef;
    String fullPsAtColumnName = getATColumnName(atColumnName, atColumnPrefix);

    colDef = atDef.getATColumnDefinition(fullPsAtColumnName);

    // An AT column of type (entity) is defined by the mix of data, object type,
    // app table key
    if (colDef == null) {
      // A new column is linked by the key of the target definition. An existing one is rebuilt
      // below with data type, object type and application table.
      colDef = atDef.addATColumnDefinitionAppTable(appATDefinition.getKey());
    } else {
      // object data type, application table object type
      colDef.setDataType((short) 8);
      colDef.setObjectType((short) 64);
      // The application table is replaced even if the existing column pointed to another table.
      colDef.setApplicationTable(appATDefinition);
    }

    // set common properties
    colDef.setName(fullPsAtColumnName);
    colDef.setDescription(description);

    return colDef;
  }

  /**
   * Creates the ATColumnDefinition with name and description for a boolean
   * ATColumn
   * of the given AT-definition. If there already exists an column has the given
   * name, it
   * is loaded and modified accordingly.
   *
   * @param atDefinition the AT definition to which the column should be added
   * @param atColumnName       the AT column name
   * @param defaultValue the default value
   * @param description  the description of the column
   * @see #createDataATColumn(ATDefinition, String, short, String)
   */
  public static void createATColDefBoolean(final ATDefinition atDefinition,
      final String atColumnName,
      final boolean defaultValue, final String description) {
    // Boolean columns use data type 9 and default naming, because no prefix is passed.
    ATColumnDefinition colDef = createDataATColumn(
        atDefinition,
        atColumnName,
        (short) 9,
        description);
    // The default is stored as the text "1" or "0". The column is not nullable, so every row holds
    // a value.
    colDef.setDefaultValue(defaultValue ? "1" : "0");
    colDef.setNullable(false);
  }

  /**
   * Creates the ATColumnDefinition with name and description for a string
   * ATColumn
   * of the given AT-definition. If there already exists an column has the given
   * name, it
   * is loaded and modified accordingly.
   *
   * @param atDefinition the AT definition to which the column should be added
   * @param atColumnName       the AT column name
   * @param maxLength    the maximum number of characters the stored string
   *                     can be long
   * @param nullable     can the ATColumnValue set to null?
   * @param description  the description of the column
   * @see #createDataATColumn(ATDefinition, String, short, String)
   */
  public static void createATColDefString(final ATDefinition atDefinition,
      final String atColumnName,
      final int maxLength,
      final boolean nullable, final String description) {

    ATColumnDefinition colDef = createDataATColumn(
        atDefinition,
        atColumnName,
        (short) 4,
        description);

    // Only string columns get a text length. Callers here pass COL_TEXTLENGTH_NAME (64) or the
    // description length (255).
    colDef.setTextLength(maxLength);
    colDef.setNullable(nullable);
  }

  /**
   * Creates the ATColumnDefinition with name and description for a long
   * ATColumn
   * of the given AT-definition. If there already exists an column has the given
   * name, it
   * is loaded and modified accordingly.
   *
   * @param atDefinition the AT definition to which the column should be added
   * @param atColumnName       the AT column name
   * @param nullable     can the ATColumnValue set to null?
   * @param description  the description of the column
   * @see #createDataATColumn(ATDefinition, String, short, String)
   */
  public static void createATColDefLong(final ATDefinition atDefinition,
      final String atColumnName,
      final boolean nullable, final String description) {
    ATColumnDefinition colDef = createDataATColumn(
        atDefinition,
        atColumnName,
        (short) 2,
        description);
    colDef.setNullable(nullable);
  }

  /**
   * Creates ATColumnDefinition for referencing to an AT-Table given by name.
   * If the column already exists in the AT-Definition, it is
   * updated with the given properties.
   *
   * @param atDefinition the AT-Definition to which the column should be added
   * @param atColumnName       the AT column name
   * @param table        the descriptor of the referenced table
   * @param nullable     find out whether ATColumnValue can be null
   * @param description  the description of the column
   * @see #createATColDefPCTable(ATDefinition, String, short, String, String)
   * @see #createAppTableATColumn(ATDefinition, String, ATDefinition, String,
   *        String)
   */
  public static void createATColDefATObject(final ATDefinition atDefinition,
      final String atColumnName,
      final TableDescriptor table, final boolean nullable,
      final String description) {
    String atDefinitionName = table.getATDefinitionName();
    ATDefinition targetATDefinition = PCContext.getFunctions().getATDefinition(atDefinitionName);
    // This fails early with the missing definition's name, instead of handing null on to
    // createAppTableATColumn.
    if (targetATDefinition == null) {
      throw new IllegalArgumentException(
          atDefinitionName + " does not refer to valid ATDefinition");
    }
    ATColumnDefinition atColDef = createAppTableATColumn(
        atDefinition,
        atColumnName,
        targetATDefinition,
        description,
        null);
    // The nullable flag is applied after the create-or-update call, so it overrides whatever an
    // existing column had.
    atColDef.setNullable(nullable);
  }

  /**
   * The name column's AT name comes from the descriptor. It is required and limited to 64
   * characters.
   */
  static void createATColDefName(final ATDefinition atDefinition,
      final TableDescriptor table) {
    String description = "Name of this recipe entity";
    createATColDefString(atDefinition, table.getColumnNameName(),
        COL_TEXTLENGTH_NAME, false, description);
  }

  /**
   * The description column is optional and limited to 255 characters.
   */
  static void createATColDefDescription(final ATDefinition atDefinition) {
    String description = "Description of this recipe entity";
    createATColDefString(atDefinition, COL_NAME_DESCRIPTION,
        COL_TEXTLENGTH_DESCRIPTION, true, description);
  }

  /**
   * Creates an AT column definition of type (entity) for the parent
   * link.
   *
   * @param atDefinition the AT definition to which the column should be added
   * @param table        The descriptor of the referenced table.
   */
  public static void createATColDefParent(final ATDefinition atDefinition,
      final TableDescriptor table) {
    TableDescriptor parentTable = table.getParent();
    // A table without a parent adds no parent column. Unlike the activity set, an existing parent
    // column is not removed here.
    if (parentTable != null) {
      String description = "Reference to the parent recipe entity";
      createATColDefATObject(atDefinition, COL_NAME_PARENT,
          parentTable, table.isParentNullable(), description);
    }
  }

  static void createATColDefDerivedFrom(final ATDefinition atDefinition,
      final TableDescriptor table) {
    TableDescriptor derivedFromTable = table.getDerivedFrom();
    // Same rule as the parent: without a derivedFrom table nothing is added or removed.
    if (derivedFromTable != null) {
      String description =
          "Reference to entity where this recipe entity " + "was copied from";
      createATColDefATObject(atDefinition, COL_NAME_DERIVEDFROM,
          derivedFromTable,
          table.isDerivedFromNullable(), description);
    }
  }

  /**
   * The activity set is the only common column built with a caller-given prefix.
   * createCommonATColumnDefinitions passes "X_".
   */
  static void createATColDefActivitySet(final ATDefinition atDefinition,
      final TableDescriptor table,
      final String atColumnPrefix) {

    String description = "Activity set with the associated SFC";
    String atColumnName = COL_NAME_ACTIVITYSET;
    // first check if the definition has an activity set being defined
    if (table.hasActivitySet()) {
      // 123: PC object type of the activity set
      createObjectATColumn(atDefinition, atColumnName,
          (short) 123, description, atColumnPrefix)
          .setNullable(true);
    } else {
      // remove an existing activity set column
      ATColumnDefinition colDef = atDefinition.getATColumnDefinition(atColumnName);
      if (colDef != null) {
        atDefinition.removeATColumnDefinition(colDef);
      }
    }
  }

  /**
   * Creates an PC table AT column with the given name, PC object type and
   * description. If an AT column with the given name already exists, it gets
   * updated. Otherwise it is added.
   *
   * @param atDefinition the AT definition to which the column should be added
   * @param atColumnName       the name of the column to add
   * @param pcObjTypeKey the corresponding PC object type to reference to
   * @param description  the description of the column
   * @param atColumnPrefix     the prefix for the new column name
   * @see #createATColDefATObject(ATDefinition, String, TableDescriptor,
   *        boolean, String)
   * @see #createAppTableATColumn(ATDefinition, String, String, String, String)
   */
  public static void createATColDefPCTable(final ATDefinition atDefinition,
      final String atColumnName, final short pcObjTypeKey,
      final String description, final String atColumnPrefix) {
    createObjectATColumn(atDefinition, atColumnName,
        pcObjTypeKey, description, atColumnPrefix).setNullable(true);
  }

  /**
   * The order matters only in that every column is created or updated on the same definition. Only
   * the activity set gets the "X_" prefix; the others use default naming.
   */
  static void createCommonATColumnDefinitions(final ATDefinition atDefinition,
      final TableDescriptor table) {
    createATColDefName(atDefinition, table);
    createATColDefDescription(atDefinition);
    createATColDefParent(atDefinition, table);
    createATColDefDerivedFrom(atDefinition, table);
    createATColDefActivitySet(atDefinition, table, "X_");
  }

  /**
   * Creates a new ATDefinition with the given name or deletes the AT column
   * definitions of an already existing one.
   *
   * @param atDefName The name of the AT definition
   * @param description The description of the AT definition
   * @return The new AT definition
   */
  public static ATDefinition createATDefinition(
      final String atDefName, final String description) {

    // An existing saved definition has all its column definitions removed, so callers rebuild it
    // from scratch. A definition that is still new keeps its columns.
    ATDefinition atDef = PCContext.getFunctions().getATDefinition(atDefName);
    if (atDef == null) {
      atDef = PCContext.getFunctions().createATDefinition(atDefName);
    } else if (!atDef.isNew()) {
      // Delete existing AT column definitions
      @SuppressWarnings("unchecked")
      List<ATColumnDefinition> atColDefs = atDef.getATColumnDefinitions();
      for (ATColumnDefinition atColDef : atColDefs) {
        atDef.removeATColumnDefinition(atColDef);
      }
    }

    // The description is set in all three cases: created, cleared, or new and unsaved.
    atDef.setDescription(description);
    return atDef;
  }

  /**
   * Creates a new ATDefinition from the table descriptor with common columns.
   *
   * @param tableDescriptor The TableDescriptor
   * @param description         The description of the AT definition
   * @return The new AT definition
   * @throws Exception declared for callers
   * @see #createATDefinition(TableDescriptor, boolean, String)
   */
  public static ATDefinition createATDefinition(
      final TableDescriptor tableDescriptor, final String description)
      throws Exception {

    // This overload always creates the common columns.
    return createATDefinition(tableDescriptor, true, description);
  }

  /**
   * Creates a new ATDefinition from the table descriptor. If
   * <code>createCommonColumns = true</code> then common columns are
   * created as well.
   *
   * @param tableDescriptor   The TableDescriptor
   * @param createCommonColumns If the common columns should be created.
   * @param description           The description of the AT definition
   * @return The new AT definition
   * @throws Exception declared for callers
   * @see #createATDefinition(String, String)
   * @see #createCommonATColumnDefinitions(ATDefinition, TableDescriptor)
   */
  public static ATDefinition createATDefinition(
      final TableDescriptor tableDescriptor,
      final boolean createCommonColumns,
      final String description)
      throws Exception {

    // Existing columns are cleared before the common columns are added, so the common columns are
    // rebuilt rather than merged.
    ATDefinition atDef = createATDefinition(tableDescriptor.getATDefinitionName(),
        description);

    // With false, the returned definition has no columns if it existed and was saved before.
    if (createCommonColumns) {
      createCommonATColumnDefinitions(atDef, tableDescriptor);
    }
    return atDef;
  }

  /**
   * Saves and refreshes the given ATDefinition.
   *
   * @param atDef The ATDefinition (without comment)
   */
  public static void save(final ATDefinition atDef) {
    save(atDef, null);
  }

  /**
   * Saves and refreshes the given ATDefinition.
   *
   * @param atDef The ATDefinition
   * @param comment   The comment on save
   */
  public static void save(final ATDefinition atDef, final String comment) {
    // Saved through check-out and check-in with the default access privilege. The comment may be
    // null.
    PCContext.getFunctions().saveWithCheckOutCheckIn(atDef, null,
        comment, PCContext.getDefaultAccessPrivilege());

    // If the refresh fails, the save has already happened. The failure is wrapped unchecked, so
    // save declares no checked exception.
    try {
      // Refresh the ATDefinition to keep the sync with the database
      atDef.refresh();
    } catch (DatasweepException e) {
      throw new MESRuntimeException("failed to refresh ATDefinition", e);
    }
  }

}
