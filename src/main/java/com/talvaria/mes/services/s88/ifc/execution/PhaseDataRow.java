package com.talvaria.mes.services.s88.ifc.execution;

import java.util.List;

import org.apache.commons.lang3.ArrayUtils;

/**
 * Represents a row of a phase data table. A {@code PhaseDataRow} can be built from value objects or from persistent
 * strings, which are converted according to the associated {@code IPhaseDataAttributeDescriptor} of the column.
 * Furthermore, the {@code PhaseDataRow} may have a source (e.g. a runtime phase or runtime operation), if the source
 * was an operation, the row may represent a specific instance.
 */
public class PhaseDataRow
{
  /** the values of the row as objects */
  private Object[] values;
  /** descriptors specifying the columns of the row */
  private List<IPhaseDataAttributeDescriptor> attributeDescriptors;
  /** the object the row corresponds to */
  private Long sourceKey;

  /**
   * Constructs an instance from a given list of values.
   * 
   * @param theValues
   *          the values of the row (as objects)
   * @param theAttributeDescriptors
   *          the attribute descriptia (columns) of the phase data row
   * @param theSourceKey
   *          the source of the phase data row or {@code null} if no instance is specified
   */
  public PhaseDataRow(Object[] theValues, List<IPhaseDataAttributeDescriptor> theAttributeDescriptors, Long theSourceKey)
  {
    this(theValues, theAttributeDescriptors);
    sourceKey = theSourceKey;
  }

  /**
   * Constructs an instance from a given list of values.
   * 
   * @param theSerializedValues
   *          the values of the row as persisted strings
   * @param theAttributeDescriptors
   *          the attribute descriptia (columns) of the phase data row
   * @param theSourceKey
   *          the source of the phase data row or {@code null} if no instance is specified
   */
  public PhaseDataRow(List<String> theSerializedValues,
                      List<IPhaseDataAttributeDescriptor> theAttributeDescriptors,
                      Long theSourceKey)
  {
    this(theSerializedValues, theAttributeDescriptors);
    sourceKey = theSourceKey;
  }

  /**
   * Constructs an instance from a given list of values.
   * 
   * @param theValues
   *          the values of the row (as objects)
   * @param theAttributeDescriptors
   *          the attribute descriptia (columns) of the phase data row
   */
  public PhaseDataRow(Object[] theValues, List<IPhaseDataAttributeDescriptor> theAttributeDescriptors)
  {
    // Copies the array so that later changes to the caller's array do not alter the row; the
    // elements themselves are shared. A null array stays null.
    this.values = ArrayUtils.clone(theValues);
    // The descriptor list is kept by reference, not copied.
    this.attributeDescriptors = theAttributeDescriptors;
  }

  /**
   * Constructs an instance from a given list of values.
   * 
   * @param theSerializedValues
   *          the values of the row as persisted strings
   * @param theAttributeDescriptors
   *          the attribute descriptia (columns) of the phase data row
   */
  public PhaseDataRow(List<String> theSerializedValues, List<IPhaseDataAttributeDescriptor> theAttributeDescriptors)
  {
    // The descriptors are assigned first because the loop below uses them to convert each cell.
    this.attributeDescriptors = theAttributeDescriptors;
    this.values = new Object[theSerializedValues.size()];

    // Cell i is converted by descriptor i, so the descriptor list needs at least as many entries
    // as there are strings, otherwise get throws IndexOutOfBoundsException. Extra descriptors are
    // ignored.
    for (int i = 0; i < theSerializedValues.size(); i++)
    {
      this.values[i] = this.attributeDescriptors.get(i).createValueFromPersistentString(theSerializedValues.get(i));
    }
  }

  /**
   * @return the source key of this row or {@code null} (if no source has been specified at construction time).
   */
  public Long getSourceKey()
  {
    // This is null when one of the two-argument constructors was used.
    return this.sourceKey;
  }

  /**
   * @param colIdx
   *          the index of the cell for which the value is to be returned
   * @return the value of the cell with given column index
   */
  public Object getValueAt(int colIdx)
  {
    // An index outside the value array throws ArrayIndexOutOfBoundsException.
    return this.values[colIdx];
  }

  /**
   * Returns the display string for the value at a specific column index.
   * 
   * @param colIdx
   *          the column index.
   * @return the display string for the value at column index {@code colIdx}.
   */
  public String getDisplayStringAt(int colIdx)
  {
    // The descriptor at the same index formats the value, so the column order of values and
    // descriptors must match.
    return this.attributeDescriptors.get(colIdx).getDisplayStringForValue(getValueAt(colIdx));
  }

  /**
   * Returns the persistent representation for the value at a specific column index.
   * 
   * @param colIdx
   *          the column index
   * @return the persistent representation for the value at column index {@code colIdx}.
   */
  public String getPersistentStringAt(int colIdx)
  {
    return this.attributeDescriptors.get(colIdx).convertValueToPersistentString(getValueAt(colIdx));
  }
}
