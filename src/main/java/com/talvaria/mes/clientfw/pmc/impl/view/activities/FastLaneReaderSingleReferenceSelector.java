package com.talvaria.mes.clientfw.pmc.impl.view.activities;

import com.datasweep.compatibility.ui.Form;
import com.talvaria.activity.ItemDescriptor;
import com.talvaria.datadictionary.ExtendedBeanDescriptor;
import com.talvaria.mes.clientfw.commons.ifc.helper.MESGlobalSettingsHelper;
import com.talvaria.mes.clientfw.commons.ifc.view.activities.grid.BeanPropertyEditor;
import com.talvaria.mes.commons.base.ifc.i18n.I18nMessageUtility;
import com.talvaria.mes.commons.base.ifc.utility.ExtendedBeanUtility;

import java.util.List;
import java.util.Vector;

/**
 * Activity to select single references in Fast Lane Reader form.
 */
public class FastLaneReaderSingleReferenceSelector extends SingleReferenceSelector
{

  /** The name of the dialog Form that displays the results. */
  private static final String POPUP_FORM_NAME = "pmc_fastLaneReaderSingleReferenceSelectorForm";

  private static final String DESCRIPTION = "This activity can set a reference on any object." +
      "It uses Fast Lane Reader to fetch the data to be displayed in grid.";

  /** Configuration key for the key column name. */
  public static final String CONFIG_KEY_COLUMN = "configKeyColumn";

  /** Configuration key for the SQL statement. */
  public static final String CONFIG_SQL = "configSQL";

  /** Configuration key prefix for extended columns. */
  public static final String CONFIG_EXT_COLUMN_PREFIX = "ext_column_";

  /** The name used for the configuration value that stores the number of extended columns. */
  public static final String CONFIG_COLUMN_COUNT = "numberColumns";

  /** The default number of columns. */
  private static final int DEFAULT_NR_COLUMNS = 1;

  /** The constant for 9. */
  protected static final int NINE = 9;

  /**
   * Creates a column descriptor for a new column.
   * 
   * @param colIdx
   *          the column's number index
   * @return a column descriptor
   */
  protected ItemDescriptor createColumnDescriptor(int colIdx)
  {
    // Creates and stores an empty descriptor only when none exists yet, so an already configured
    // column is kept.
    String s = buildExtendedColumnConfig(colIdx);
    if (getConfigurationItem(s) == null)
    {
      FastLaneReaderColumnDescriptor fastLaneReaderColumnDesc = new FastLaneReaderColumnDescriptor();
      setConfigurationItem(s, fastLaneReaderColumnDesc);
    }
    // Alternating key/value pairs. Extended columns always get the "g)" prefix, after the a) to e)
    // items of stdConfDescriptors.
    Object[] params = new Object[] {
        "propertyEditorClass", BeanPropertyEditor.class, "displayName",
        "g) Extended column " + colIdx };
    ItemDescriptor result = ItemDescriptor.createItemDescriptor(
        FastLaneReaderSingleReferenceSelector.class, s, FastLaneReaderColumnDescriptor.class, params);
    return result;
  }

  /**
   * Generates the name for a column configuration item.
   * 
   * @param idx
   *          the index of the column (a one based index)
   * @return the corresponding configuration item's name
   */
  protected String buildExtendedColumnConfig(int idx)
  {
    // Pads to two digits so names sort in order: 1 gives "ext_column_01", 10 gives
    // "ext_column_10". Indices above 99 get three digits.
    String number = idx <= NINE ? "0" : "";
    number += idx;
    return CONFIG_EXT_COLUMN_PREFIX + number;
  }

  @Override
  public String getActivityDescription()
  {
    return DESCRIPTION;
  }

  /**
   * Returns the column descriptors.
   * 
   * @return the column descriptors
   */
  public FastLaneReaderColumnDescriptor[] getFastLaneReaderColumnDescriptors()
  {
    // Reads the items under the same 1-based names that createColumnDescriptor writes, one per
    // configured column.
    int nrColumns = getNrColumns();
    FastLaneReaderColumnDescriptor[] result = new FastLaneReaderColumnDescriptor[nrColumns];
    for (int i = 0; i < result.length; i++)
    {
      String configName = buildExtendedColumnConfig(i + 1);
      FastLaneReaderColumnDescriptor cd = (FastLaneReaderColumnDescriptor) 
        getConfigurationItem(configName);
      result[i] = cd;
    }
    return result;
  }

  /**
   * Gets the name of the key column.
   *
   * @return An empty string, null or the name of the key column.
   */
  public String getKeyName() 
  {
    return (String) getConfigurationItem(CONFIG_KEY_COLUMN);
  }

  /**
   * Reads the column count from the configuration.
   * 
   * @return the column count
   */
  protected int getNrColumns()
  {
    // Falls back to 1 when the item is missing or is not an Integer.
    int result = DEFAULT_NR_COLUMNS;
    Object propertyValue = getConfigurationItem(CONFIG_COLUMN_COUNT);
    if (null != propertyValue && propertyValue instanceof Integer)
    {
      result = (Integer) propertyValue;
    }
    return result;
  }

  /**
   * Gets the SQL statement.
   *
   * @return The SQL statement.
   */
  public String getSQL() 
  {
    return (String) getConfigurationItem(CONFIG_SQL);
  }

  /**
   * Sets the column count and updates the configuration accordingly.
   * 
   * @param nrColumns
   *          the new column count
   */
  protected void setNrColumns(int nrColumns)
  {
    // Writes the configuration only when the count actually changes.
    boolean b = nrColumns != getNrColumns();
    if (b)
    {
      setConfigurationItem(CONFIG_COLUMN_COUNT, nrColumns);
    }
  }

  @Override
  protected void showPopupSelectionDialog()
  {
    try
    {
      // obtain the Form and pass the parameters
      Form form = MESGlobalSettingsHelper.getFormEnvironment().getForm(POPUP_FORM_NAME);
      String referenceType = getBoundClassName();
      // All parameters are set on the form before it is shown, and the dialog reads them from
      // these property names.
      form.setProperty("FILTER", createUserFilter(getConfiguration("Filter", false)));
      form.setProperty("COLUMNS", getFastLaneReaderColumnDescriptors());
      form.setProperty("REFERENCE_TYPE", referenceType);
      form.setProperty("SQL", getSQL());
      form.setProperty("KEY_COLUMN", getKeyName());
      // display and wait for return
      Object result = showPopupSelectionDialog(form, referenceType, 
          "singleReferenceSelectorForm_Title", "SELECTED_OBJECT");
      // A null result leaves the current reference unchanged.
      if (result == null)
      {
        return;
      }
      setSelectedReference(result);
    }
    catch (Exception ex)
    {
      // Any failure while preparing or showing the dialog goes to the exception handler instead of
      // propagating.
      getExceptionHandler().handleUnexpectedProblem(ex);
    }
  }

  @Override
  protected void setFormTitle(Form assignmentForm, String referenceType, String titleMsgId)
  {
    // With no bean descriptor, args stays null and the title message is formatted without
    // arguments.
    Object[] args = null;
    ExtendedBeanDescriptor ebd = ExtendedBeanUtility.getExtendedBeanDescriptor(referenceType);
    if (null != ebd)
    {
      args = new Object[] { ebd.getDisplayName() };
    }
    assignmentForm.setText(I18nMessageUtility.getLocalizedMessage("ui_Common", 
        titleMsgId, args));
  }

  @Override
  protected List<ItemDescriptor> stdConfDescriptors(boolean reuse)
  {
    // Each ch++ advances the prefix, so the labels read a) to e) in the order added here.
    char ch = 'a';
    List<ItemDescriptor> descList = new Vector<ItemDescriptor>();
    descList.add(createItemDescriptor("ReferenceType", String.class, new Object[] {
        "displayName", ch++ + ") Reference class", "shortDescription",
        "The target property on which the reference is going to be set." }, ""));
    descList.add(createItemDescriptor(CONFIG_COLUMN_COUNT, Integer.class, new Object[] {
        "displayName", ch++ + ") Number of columns", "shortDescription",
        "Number of columns in grid. Default: 1" }, DEFAULT_NR_COLUMNS));
    descList.add(createItemDescriptor("Filter", String.class, new Object[] {
        "displayName", ch++ + ") Filter", "shortDescription",
        "The named filter to limit the reference objects." }, ""));
    descList.add(createItemDescriptor(CONFIG_SQL, String.class, new Object[] {
        "displayName", ch++ + ") SQL statement beginning with \"from\"" }, ""));
    descList.add(createItemDescriptor(CONFIG_KEY_COLUMN, String.class, new Object[] {
        "displayName", ch++ + ") Key column name" }, ""));
    // One item per configured column, numbered from 1. Changing numberColumns changes how many
    // column items the next call offers.
    int nrColumns = getNrColumns();
    for (int i = 0; i < nrColumns; i++)
    {
      int colIdx = i + 1;
      ItemDescriptor columnDescriptor = createColumnDescriptor(colIdx);
      descList.add(columnDescriptor);
    }
    return descList;
  }
}
