package com.talvaria.mes.apps.recipeeditor.impl.frame.model.messages;

import com.jidesoft.converter.ConverterContext;
import com.jidesoft.grid.ContextSensitiveTableModel;
import com.jidesoft.grid.EditorContext;
import com.jidesoft.grid.Property;
import com.jidesoft.introspector.BeanProperty;
import com.jidesoft.introspector.Introspector;
import com.talvaria.mes.clientfw.commons.ifc.grid.MESExtendedBeanIntrospectionSupport;
import com.talvaria.mes.commons.base.ifc.introspector.AbstractMESBeanIntrospectionSupport;

import javax.swing.ListModel;

import org.apache.commons.lang3.ArrayUtils;

/**
 * This class maps any {@link ListModel} to a special {@link ContextSensitiveTableModel} that supports direct mapping of list elements to table rows. The
 * table model can also give the information about the cell class at column index of a row within each list element. Each column is a bean property of
 * the list entries, as given by the introspector.
 * 
 * @param <E> Type of entry of the given list model.
 */
public class BeanListModelToTableModelAdaptor<E> extends ListModelToTableModelAdaptor<E> implements ContextSensitiveTableModel {

  private static final long serialVersionUID = 1L;

  public static final int NO_IDX = -1;

  private final Introspector introspector;

  private final String[] propertyNames;

  private Property[] properties;

  public BeanListModelToTableModelAdaptor(ListModel<E> listModelToWrap, Class<? extends E> beanClass) {
    // A null property filter makes every introspected property a column.
    this(listModelToWrap, MESExtendedBeanIntrospectionSupport.initIntrospection(beanClass, (AbstractMESBeanIntrospectionSupport.IPropertyFilter) null));
  }

  /**
   * Create a new instance of {@link BeanListModelToTableModelAdaptor}.
   * 
   * @param listModelToWrap list model to wrap. Must not be <code>null</code>.
   * @param theIntrospector introspector that is used in order to obtain the property names and the properties. Must not be <code>null</code>.
   */
  public BeanListModelToTableModelAdaptor(ListModel<E> listModelToWrap, Introspector theIntrospector) {
    super(listModelToWrap);
    this.introspector = theIntrospector;
    // Names are read once, so the number and order of columns stay fixed for this adaptor's
    // lifetime.
    this.propertyNames = theIntrospector.getPropertyNames();
  }

  /**
   * Gets the {@link Property} at column specified by <code>columnIndex</code>. 
   * @param columnIndex column index of the wanted property
   * @return property at column with index <code>columnIndex</code>
   */
  public Property getPropertyAt(int columnIndex) {
    // Lazy cache with one Property per column, filled on first access. An index outside [0,
    // getColumnCount()) throws ArrayIndexOutOfBoundsException.
    if (properties == null) {
      properties = new Property[getColumnCount()];
    }
    Property property = properties[columnIndex];
    if (property == null) {
      property = introspector.getProperty(propertyNames[columnIndex]);
      properties[columnIndex] = property;
    }
    return property;
  }

  /**
   * Gets the column index of the property with the given name.
   * @param propertyName name of the property
   * @return the column index of the property or {@link #NO_IDX} if there is no such property
   */
  public int getColumnIndexOfProperty(String propertyName) {
    int indexOf = ArrayUtils.indexOf(propertyNames, propertyName);
    // A name that is not found yields NO_IDX.
    return (indexOf == -1) ? NO_IDX : indexOf;
  }

  @Override
  public int getColumnCount() {
    return propertyNames.length;
  }

  @Override
  public String getColumnName(int columnIndex) {
    final String displayName = getPropertyAt(columnIndex).getDisplayName();
    // Falls back to the raw property name when no display name is set.
    return displayName != null ? displayName : propertyNames[columnIndex];
  }

  @Override
  public Class<?> getColumnClass(int columnIndex) {
    return getPropertyAt(columnIndex).getType();
  }

  @Override
  public Class<?> getCellClassAt(int row, int column) {
    // Every row of a column reports the same class.
    return getColumnClass(column);
  }

  @Override
  public Object getValueAt(int rowIndex, int columnIndex) {
    Property property = getPropertyAt(columnIndex);
    // One Property object serves all rows of a column. It has to be pointed at the row object
    // before each read, or it returns the value of the previously read row.
    prepareProperty(property, rowIndex, columnIndex);
    return property.getValue();
  }

  protected void prepareProperty(Property property, int rowIndex, int columnIndex) {
    // Other Property kinds are read without being bound to a row.
    if (property instanceof BeanProperty) {
      ((BeanProperty) property).setInstance(getRowObjectAt(rowIndex));
    }
  }

  @Override
  public ConverterContext getConverterContextAt(int rowIndex, int columnIndex) {
    return getPropertyAt(columnIndex).getConverterContext();
  }

  @Override
  public EditorContext getEditorContextAt(int rowIndex, int columnIndex) {
    return getPropertyAt(columnIndex).getEditorContext();
  }

  @Override
  public void fireTableStructureChanged() {
    super.fireTableStructureChanged();
    // The cache is cleared after listeners are notified, so the next access loads the properties
    // again from the introspector. The names stay the same.
    properties = null;
  }

}
