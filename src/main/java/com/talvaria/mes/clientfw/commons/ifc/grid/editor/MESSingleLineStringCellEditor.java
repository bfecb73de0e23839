package com.talvaria.mes.clientfw.commons.ifc.grid.editor;

import com.jidesoft.grid.StringCellEditor;
import com.jidesoft.validation.ValidationResult;
import com.talvaria.mes.clientfw.commons.ifc.grid.IMESExtendedPropertyDescriptor;
import com.talvaria.mes.clientfw.commons.ifc.grid.model.BasicTableModelEx;
import com.talvaria.mes.commons.base.ifc.utility.MaxLengthPlainDocument;
import com.talvaria.mes.commons.base.ifc.utility.StringUtilsEx;

import java.awt.Component;

import javax.swing.JTable;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class MESSingleLineStringCellEditor extends StringCellEditor
{

  private static final long serialVersionUID = 408826505049640033L;
  private static final Log LOGGER = LogFactory.getLog(MESSingleLineStringCellEditor.class);
  /**
   * The value handed in when editing starts; it is returned unchanged when the edit is equivalent
   * to it.
   */
  private String initialValue;
  /**
   * Set when editing starts and cleared when it ends, so validation sees the row's bean only
   * during an edit.
   */
  private Object editedBean;

  /**
   * Builds MESSingleLineStringCellEditor instances for String data.
   */
  public static class MESSingleLineStringCellEditorFactory extends DefaultMESCellEditorFactory
  {
    /**
     * Constructor
     */
    public MESSingleLineStringCellEditorFactory()
    {
      super(MESSingleLineStringCellEditor.class, String.class);
    }
  }

  /**
   * Document limiting the text to the maximum length of the edited property.
   */
  private class MESStringDocument extends MaxLengthPlainDocument
  {
    private static final long serialVersionUID = 1L;

    /**
     * Evaluated on each call, so the limit follows the descriptor of the cell currently being
     * edited.
     */
    public int getMaximumLength()
    {
      // do logic to determine the desired max length
      return MESSingleLineStringCellEditor.this.getMaximumLength();
    }
  }

  /**
   * Constructor
   */
  public MESSingleLineStringCellEditor()
  {
    // overwrite default document handler, specific for max length handling
    _textField.setDocument(new MESStringDocument());
  }

  @Override
  public Component getTableCellEditorComponent(JTable table, Object value, boolean isSelected, int row, int column)
  {
    // Determine current edited bean
    editedBean = BasicTableModelEx.getObjectInTableRow(table, row);
    // The bean must be captured before super runs, because super may set the value and start
    // validation.
    return super.getTableCellEditorComponent(table, value, isSelected, row, column);
  }

  @Override
  public boolean stopCellEditing()
  {
    boolean rbResult = super.stopCellEditing();
    // A rejected stop keeps the editor open, so the edited bean is kept for the next validation
    // attempt.
    if(rbResult)
    {
      editingFinished();
    }
    return rbResult;
  }

  @Override
  public void cancelCellEditing()
  {
    super.cancelCellEditing();
    // Cancelling always ends the edit, so the bean is cleared unconditionally.
    editingFinished();
  }

  /**
   * Performs cleanup work at end of editing.
   */
  protected void editingFinished()
  {
    editedBean = null;
  }

  /**
   * Gets the bean that is currently being edited
   * 
   * @return the value
   */
  protected Object getEditedBean()
  {
    return editedBean;
  }

  @Override
  public void setCellEditorValue(Object value)
  {
    // memorize original value to return it if the edited value is equivalent
    initialValue = (String)value;
    // The cast requires a String or null; any other value type throws ClassCastException.
    super.setCellEditorValue(value);
  }

  @Override
  public Object getCellEditorValue()
  {
    // If the value hasn't changed, the initial value of the field is kept, as the SQL type may contain
    // additional information, that has been stripped off, and would otherwise be lost.
    String rsCellEditorValue = (String)super.getCellEditorValue();
    if(StringUtilsEx.areEquivalent(initialValue, rsCellEditorValue))
    {
      return initialValue;
    }
    // else: value has changed -> return current edited value.
    return rsCellEditorValue;
  }

  /**
   * Final so subclasses hook in through validateValue; the default validation runs only when
   * validateValue returns null.
   */
  @Override
  public final ValidationResult validate(Object oldValue, Object newValue)
  {
    MESEditValidationResult rdtoMESResult = validateValue(oldValue, newValue);
    if(rdtoMESResult != null)
    {
      return rdtoMESResult;
    }
    // then perform the default validation
    return super.validate(oldValue, newValue);
  }

  /**
   * Performs the MES-specific validation of the edited value.<br>
   * Default implementation delegates to {@link CellEditorValidatorHelper}.
   * 
   * @param oldValue
   * @param newValue
   * @return MESResult ({@code null} on success)
   */
  protected MESEditValidationResult validateValue(Object oldValue, Object newValue)
  {
    return CellEditorValidatorHelper.validateValue(oldValue, newValue, getBeanPropertyDescriptor(), getEditedBean());
  }

  /**
   * Returns the bean property descriptor associated to this editor (i.e. of the edited cell).
   * 
   * @return the value (may be {@code null})
   */
  protected IMESExtendedPropertyDescriptor getBeanPropertyDescriptor()
  {
    // The user object is only used when it is an IMESExtendedPropertyDescriptor; anything else
    // yields null.
    Object robUserObject = getEditorContext().getUserObject();
    if(robUserObject instanceof IMESExtendedPropertyDescriptor)
    {
      return (IMESExtendedPropertyDescriptor)robUserObject;
    }
    return null;
  }



  /**
   * Returns the maximum length supported for the underlying entry.
   * 
   * @return maximum length
   */
  protected int getMaximumLength()
  {
    IMESExtendedPropertyDescriptor rdtoPropDescr = getBeanPropertyDescriptor();
    if(rdtoPropDescr != null)
    {
      int rilLength = rdtoPropDescr.getLength();
      // A length of zero or less is only logged and still returned as it is.
      if(rilLength <= 0)
      {
	// log just a warning
	LOGGER.warn("no field length configured for property " + rdtoPropDescr.getName());
      }
      return rilLength;
    }
    // -1 means no property descriptor is available.
    return -1;
  }

}
