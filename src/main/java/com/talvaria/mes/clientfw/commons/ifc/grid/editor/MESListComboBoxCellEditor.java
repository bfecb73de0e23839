/*
 * Extends the list combo-box cell editor so that its combo box carries a searchable during editing
 * and every converter context becomes a MESConverterContext. customizeExComboBox installs the
 * searchable, and both stopCellEditing and cancelCellEditing remove it before handing over to the
 * superclass. The searchable field guards both steps, so at most one searchable is installed at a
 * time. setConverterContext converts the incoming context, passes it to the setMESConverterContext
 * hook, and then passes it to the superclass.
 */
package com.talvaria.mes.clientfw.commons.ifc.grid.editor;

import com.datasweep.compatibility.client.Keyed;
import com.jidesoft.combobox.ListExComboBox;
import com.jidesoft.converter.ConverterContext;
import com.jidesoft.grid.ListComboBoxCellEditor;
import com.jidesoft.swing.ComboBoxSearchable;
import com.talvaria.mes.clientfw.commons.ifc.grid.converter.MESConverterContext;
import com.talvaria.mes.clientfw.docking.ifc.util.MESSearchableUtil;

import javax.swing.ComboBoxModel;

/**
 * <p>
 * MESListComboBoxCellEditor class.
 * </p>
 *
 */
public class MESListComboBoxCellEditor extends ListComboBoxCellEditor {

  /**
   * Shared empty item array for the Keyed constructor, so that combo box starts with no items.
   */
  private static final Object[] EMPTY_ARRAY = new Object[0];

  private static final long serialVersionUID = -6817779501135515731L;

  /**
   * Non-null only between installSearchable and uninstallSearchable.
   */
  private ComboBoxSearchable searchable;

  /**
   * <p>
   * Constructor for MESListComboBoxCellEditor.
   * </p>
   */
  public MESListComboBoxCellEditor() {
    super();
  }

  /**
   * <p>
   * Constructor for MESListComboBoxCellEditor.
   * </p>
   *
   * @param wrappedClass a {@link java.lang.Class} object.
   */
  public MESListComboBoxCellEditor(final Class<? extends Keyed> wrappedClass) {
    super(EMPTY_ARRAY, wrappedClass);
  }

  /**
   * <p>
   * Constructor for MESListComboBoxCellEditor.
   * </p>
   *
   * @param items a {@link java.lang.Object} object.
   * @param wrappedClass a {@link java.lang.Class} object.
   */
  public MESListComboBoxCellEditor(final Object[] items, final Class<?> wrappedClass) {
    super(items, wrappedClass);
  }

  private void installSearchable() {
    // The null check stops repeated customizing from installing a second searchable on the same
    // combo box.
    if (null == searchable) {
      searchable = MESSearchableUtil.installSearchable(_comboBox);
    }
  }

  private void uninstallSearchable() {
    if (null != searchable) {
      MESSearchableUtil.uninstallSearchable(searchable);
      // Clearing the field lets the next customizeExComboBox install a new searchable.
      searchable = null;
    }
  }

  @Override
  protected void customizeExComboBox() {
    super.customizeExComboBox();
    installSearchable();
  }

  @Override
  public boolean stopCellEditing() {
    // The searchable is removed before the superclass runs, whether or not stopping then succeeds.
    uninstallSearchable();
    return super.stopCellEditing();
  }

  @Override
  public void cancelCellEditing() {
    uninstallSearchable();
    super.cancelCellEditing();
  }

  /**
   * Builds a MESListExComboBox in place of the plain ListExComboBox, for the given model and
   * wrapped class.
   */
  protected ListExComboBox createListComboBox(final ComboBoxModel model, final Class<?> wrappedClass) {
    return new MESListExComboBox(model, wrappedClass);
  }

  @Override
  @SuppressWarnings("deprecation")
  public void setConverterContext(final ConverterContext context) {
    final MESConverterContext mesContext = MESConverterContext.create(context);
    // The hook receives the converted context before the superclass does.
    setMESConverterContext(mesContext);
    super.setConverterContext(mesContext);
  }

  /**
   * <p>
   * setMESConverterContext.
   * </p>
   *
   * @param context a {@link com.talvaria.mes.clientfw.commons.ifc.grid.converter.MESConverterContext} object.
   */
  public void setMESConverterContext(final MESConverterContext context) {
    // for overriding by subclasses
  }
}
