/*
 * Builds the Swing components of cell-editor popup panels: localized labels, check boxes, plain
 * and numeric text fields with length-limiting documents, combo boxes, spacer panels and
 * GridBagConstraints with fixed insets. It also finds named buttons in the enclosing JIDE standard
 * dialog and sets table column widths by property name. The message provider is its only instance
 * state. Numeric fields are AllowEmptyValueFormattedTextField, which turns empty text into a null
 * value on focus loss and then, on a later event-dispatch turn, runs its input verifier and
 * notifies an IButtonStatesListener.
 */
package com.talvaria.mes.clientfw.docking.ifc.celleditor;

import com.jidesoft.combobox.ListExComboBox;
import com.jidesoft.dialog.ButtonPanel;
import com.jidesoft.dialog.StandardDialog;
import com.jidesoft.dialog.StandardDialogPane;
import com.talvaria.mes.clientfw.commons.ifc.grid.SortableTableEx;
import com.talvaria.mes.clientfw.commons.ifc.grid.model.BasicTableModelEx;
import com.talvaria.mes.clientfw.docking.ifc.editor.IMESMessageProvider;
import com.talvaria.mes.commons.base.ifc.utility.MaxLengthNumberDocument;
import com.talvaria.mes.commons.base.ifc.utility.MaxLengthPlainDocument;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.Insets;
import java.awt.event.FocusEvent;
import java.awt.event.KeyEvent;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.text.ParseException;

import javax.swing.DefaultComboBoxModel;
import javax.swing.InputVerifier;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JFormattedTextField;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.KeyStroke;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;
import javax.swing.table.TableColumn;
import javax.swing.text.Document;

import org.apache.commons.lang3.StringUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class CellEditorComponentCreator
{
  private static final Log LOGGER = LogFactory.getLog(CellEditorComponentCreator.class);

  /**
   * May be null, in which case every label gets empty text.
   */
  private final IMESMessageProvider messageProvider;

  protected static final int GRIDLAYOUT_HGAP = 5;
  protected static final int GRIDLAYOUT_VGAP = GRIDLAYOUT_HGAP;

  public static final int FIELD_HEIGHT = 21;
  public static final int FIELD_WIDTH = 105;
  protected static final int LABEL_WIDTH = 85;

  /**
   * Preferred field size is 105x21; the minimum is 52x21 (105 / 2 in integer division) and the
   * maximum 210x21.
   */
  private static final Dimension FIELD_SIZE = new Dimension(FIELD_WIDTH, FIELD_HEIGHT);
  private static final Dimension MIN_FIELD_SIZE = new Dimension(FIELD_WIDTH / 2, FIELD_HEIGHT);
  private static final Dimension MAX_FIELD_SIZE = new Dimension(FIELD_WIDTH * 2, FIELD_HEIGHT);

  private static final Dimension LABEL_SIZE = new Dimension(LABEL_WIDTH, FIELD_HEIGHT);

  /**
   * Default spacer width; large spacers use three times this, 75 pixels.
   */
  private static final int SPACER_WIDTH = 25;

  protected static final Color TEXT_FIELD_INACTIVE_BACKGROUND_COLOR = UIManager.getColor("TextField.inactiveBackground");

  protected static final boolean ENABLE_SELECT_FOR_DISABLED_FIELDS = true;

  public CellEditorComponentCreator(final IMESMessageProvider messagesProvider)
  {
    this.messageProvider = messagesProvider;
  }

  public JLabel createLabel(final String labelMsgId, final boolean setSizes)
  {
    // A null provider yields an empty label instead of a lookup.
    final String labelText = messageProvider != null ? messageProvider.getLocalizedMessage(labelMsgId) : "";
    return createLabelWithLocalizedText(labelText, setSizes);
  }

  public JLabel createLabelWithLocalizedText(final String labelText, final boolean setSizes)
  {
    final JLabel label = new JLabel(labelText);
    if (setSizes)
    {
      // Preferred width is the label width (85), but minimum and maximum reuse the field limits
      // (52 and 210).
      label.setPreferredSize(LABEL_SIZE);
      label.setMinimumSize(MIN_FIELD_SIZE);
      label.setMaximumSize(MAX_FIELD_SIZE);
    }
    return label;
  }

  public JLabel createLabel(final String labelMsgId)
  {
    return createLabel(labelMsgId, false);
  }

  /**
   * @param marathonname
   * @return JCheckBox
   */
  public JCheckBox createCheckBox(final String marathonname)
  {
    JCheckBox retbox;
    retbox = new JCheckBox();
    // The given name becomes the component name; nothing else is configured.
    retbox.setName(marathonname);
    return retbox;
  }

  public JFormattedTextField createNumericField(final String name, final IButtonStatesListener buttonStatesListener)
  {
    // Defaults: default field width, maxLength 0, the formatter's default format and negative
    // values allowed.
    return createNumericField(name, null, 0, null, true, buttonStatesListener);
  }

  public JFormattedTextField createNumericField(final String name, final Integer lengthFactor, final int maxLength,
      final NumberFormat numberFormat, final boolean allowNegativeValues, final IButtonStatesListener buttonStatesListener)
  {
    // The cast holds because isNumberField true always yields an
    // AllowEmptyValueFormattedTextField.
    return (JFormattedTextField) createInputField(name, lengthFactor, maxLength, true, numberFormat, allowNegativeValues, buttonStatesListener);
  }

  public JTextField createTextField(final String name, final Integer lengthFactor, final int maxLength, final IButtonStatesListener buttonStatesListener)
  {
    return createInputField(name, lengthFactor, maxLength, false, null, false, buttonStatesListener);
  }

  public JTextField createInputField(final String name, final Integer lengthFactor, final int maxLength,
      final boolean isNumberField, final NumberFormat numberFormat, final boolean allowNegativeValues, final IButtonStatesListener buttonStatesListener)
  {
    final JTextField field;
    if (isNumberField)
    {
      if (numberFormat != null)
      {
        // With a format the field uses it for parsing and display; without one the default
        // constructor is used.
        field = new AllowEmptyValueFormattedTextField(numberFormat, buttonStatesListener);
      }
      else
      {
        field = new AllowEmptyValueFormattedTextField(buttonStatesListener);
      }
    }
    else
    {
      field = new JTextField();
    }

    field.setName(name);

    //
    // set width according to lengthFactor specified
    if (lengthFactor == null)
    {
      field.setPreferredSize(FIELD_SIZE);
      field.setMinimumSize(MIN_FIELD_SIZE);
      field.setMaximumSize(MAX_FIELD_SIZE);
    }
    else
    {
      // The width scales with the factor, e.g. factor 3 gives 315x21 as both preferred and maximum
      // size; the minimum stays 52x21.
      final int width = FIELD_WIDTH * lengthFactor.intValue();
      final Dimension dimension = new Dimension(width, FIELD_HEIGHT);
      field.setPreferredSize(dimension);
      field.setMinimumSize(MIN_FIELD_SIZE);
      field.setMaximumSize(dimension);
    }

    //
    // set maxLength
    final Document document;
    if (isNumberField)
    {
      // True only when a format is given and it is a DecimalFormat; a null format counts as
      // non-decimal.
      final boolean isDecimalFormat = (numberFormat != null) ? numberFormat instanceof DecimalFormat : false;
      document = new MaxLengthNumberDocument(maxLength, isDecimalFormat, allowNegativeValues);
    }
    else
    {
      document = new MaxLengthPlainDocument(maxLength);
    }
    // Replaces the field's document after construction, so the length limit and number filtering
    // apply to all later input.
    field.setDocument(document);

    return field;
  }

  public JComboBox createComboBox(final String name, final Object[] choiceElementArray)
  {
    // Only minimum and maximum sizes are set; the preferred size comes from the combo box itself.
    final JComboBox combo = new JComboBox(choiceElementArray);
    combo.setName(name);
    combo.setMinimumSize(MIN_FIELD_SIZE);
    combo.setMaximumSize(MAX_FIELD_SIZE);
    return combo;
  }

  public ListExComboBox createListComboBox(final String name, final Object[] choiceElementArray)
  {
    final DefaultComboBoxModel model = new DefaultComboBoxModel(choiceElementArray);
    // Wraps the array in a DefaultComboBoxModel; the box is made non-editable and its minimum and
    // maximum are both pinned to 105x21.
    final ListExComboBox listComboBox = new ListExComboBox(model, Boolean.class);
    listComboBox.setName(name);
    listComboBox.setEditable(false);
    listComboBox.setMinimumSize(FIELD_SIZE);
    listComboBox.setMaximumSize(FIELD_SIZE);
    return listComboBox;
  }

  public JPanel createSpacerPanel()
  {
    return createSpacerPanel(SPACER_WIDTH, FIELD_HEIGHT);
  }

  public JPanel createLargeSpacerPanel()
  {
    final int spacerWidth = SPACER_WIDTH * 3;
    return createSpacerPanel(spacerWidth, FIELD_HEIGHT);
  }

  public JPanel createSpacerPanel(final int spacerHeight)
  {
    return createSpacerPanel(SPACER_WIDTH, spacerHeight);
  }

  public JPanel createSpacerPanel(final int spacerWidth, final int spacerHeight)
  {
    final JPanel spacerPanel = new JPanel();
    // Only the preferred size is set, so layouts that honor it reserve that gap.
    spacerPanel.setPreferredSize(new Dimension(spacerWidth, spacerHeight));
    return spacerPanel;
  }

  public GridBagConstraints createUIConstraints(final int xPos, final int yPos)
  {
    final GridBagConstraints constraints = new GridBagConstraints();
    constraints.anchor = GridBagConstraints.LINE_START;
    // Each cell gets 5 pixels above and to the left and none below or to the right, so gaps come
    // from the top-left of every cell.
    constraints.insets = new Insets(GRIDLAYOUT_HGAP, GRIDLAYOUT_VGAP, 0, 0);
    constraints.gridx = xPos;
    constraints.gridy = yPos;
    return constraints;
  }

  public GridBagConstraints createUIConstraints(final int xPos, final int yPos, final double xWeight)
  {
    final GridBagConstraints constraints = createUIConstraints(xPos, yPos);
    constraints.weightx = xWeight;
    // Rows never take extra vertical space; only the horizontal weight varies.
    constraints.weighty = 0.0;
    return constraints;
  }

  public GridBagConstraints createUIConstraints(final int xPos, final int yPos, final int gridWidth)
  {
    final GridBagConstraints constraints = createUIConstraints(xPos, yPos);
    // Zero or negative widths keep the default span of one cell.
    if (gridWidth > 0)
    {
      constraints.gridwidth = gridWidth;
    }
    return constraints;
  }

  public void add(final JComponent component, final JComponent parentComponent, final int xPos, final int yPos)
  {
    parentComponent.add(component, createUIConstraints(xPos, yPos));
  }

  public void add(final JComponent component, final JComponent parentComponent, final int xPos, final int yPos,
      final GridBagConstraints compConstraints)
  {
    // Placement comes entirely from compConstraints.
    parentComponent.add(component, compConstraints);
  }

  public ButtonPanel getButtonPanel(final JComponent component)
  {
    ButtonPanel panel = null;
    // The dialog pane is checked first; the dialog is the fallback, and the result is null when
    // neither is an ancestor.
    final StandardDialogPane dialogPane = (StandardDialogPane) SwingUtilities.getAncestorOfClass(StandardDialogPane.class, component);
    if (dialogPane != null)
    {
      panel = dialogPane.getButtonPanel();
    }
    else
    {
      final StandardDialog dialog = (StandardDialog) SwingUtilities.getAncestorOfClass(StandardDialog.class, component);
      if (dialog != null)
      {
        panel = dialog.getButtonPanel();
      }
    }
    return panel;
  }

  public JButton getButton(final String buttonName, final JComponent component)
  {
    final ButtonPanel buttonPanel = getButtonPanel(component);
    if (buttonPanel != null)
    {
      // The named component is cast to JButton, so a non-button component with that name causes a
      // ClassCastException.
      return (JButton) buttonPanel.getButtonByName(buttonName);
    }
    return null;
  }

  public void setColumnWidth(final SortableTableEx table, final String propertyName, final int colWidth,
      final boolean fixWidth)
  {
    // The table model must be a BasicTableModelEx, or the cast fails.
    final BasicTableModelEx model = (BasicTableModelEx) table.getModel();
    final int columnIndexOfProperty = BasicTableModelEx.getColumnIndexOfProperty(model, propertyName);
    // A result of -1 means no column maps to the property; an error is logged and nothing is
    // changed.
    if (columnIndexOfProperty == -1)
    {
      LOGGER.error("Column for property '" + propertyName + "' does not exist.");
      return;
    }

    try
    {
      // The property's model index is used directly as a column-model index; an out-of-range index
      // is caught and logged below.
      final TableColumn column = table.getColumnModel().getColumn(columnIndexOfProperty);
      column.setPreferredWidth(colWidth);
      if (fixWidth)
      {
        // Only the maximum width is capped, so a fixed column can still shrink below colWidth.
        column.setMaxWidth(colWidth);
      }
      // The property name becomes the column identifier, so later lookups by identifier find this
      // column.
      column.setIdentifier(propertyName);
    }
    catch (final ArrayIndexOutOfBoundsException e)
    {
      LOGGER.error("Could not set width of column for property '" + propertyName + "' with index: " + columnIndexOfProperty, e);
    }
  }

  public interface IButtonStatesListener
  {
    /**
     * Called by numeric fields after a focus loss has been verified, so implementors can refresh
     * dialog buttons.
     */
    void updateButtonStates();
  }

  /**
   * JFormattedTextField that allows empty value.
   */
  public static class AllowEmptyValueFormattedTextField extends JFormattedTextField
  {
    private static final long serialVersionUID = 1L;

    /**
     * Compared against each processed keystroke in processKeyBinding.
     */
    private KeyStroke enter = KeyStroke.getKeyStroke("ENTER");
    private KeyStroke escape = KeyStroke.getKeyStroke("ESCAPE");
    /**
     * Stays null for the constructors without a listener, and then no button refresh happens.
     */
    private IButtonStatesListener buttonStatesListener = null;

    public AllowEmptyValueFormattedTextField()
    {
      super();
    }

    public AllowEmptyValueFormattedTextField(final NumberFormat numberFormat)
    {
      super(numberFormat);
    }

    public AllowEmptyValueFormattedTextField(final IButtonStatesListener buttonStatesListenerParam)
    {
      super();
      this.buttonStatesListener = buttonStatesListenerParam;
    }

    public AllowEmptyValueFormattedTextField(final NumberFormat numberFormat, final IButtonStatesListener buttonStatesListenerParam)
    {
      super(numberFormat);
      this.buttonStatesListener = buttonStatesListenerParam;
    }

    @Override
    public void setFormatter(final JFormattedTextField.AbstractFormatter format)
    {
      super.setFormatter(format);
    }

    /**
     * {@inheritDoc}
     * <p>
     * If an ENTER or ESCAPE binding was processed (and the condition is not
     * {@code WHEN_IN_FOCUSED_WINDOW}), the binding is reported as handled only
     * while the edit value of this field is invalid.
     *
     * @param ks keystroke
     * @param e the event that needs to be dispatched
     * @param condition type of the condition to indicate when the event will be
     *            processed
     * @param pressed true if a key-pressed, false if a key-released
     * @return whether the key binding is reported as handled
     *
     * @see javax.swing.JComponent#dispatchEvent
     */
    @Override
    protected boolean processKeyBinding(final KeyStroke ks, final KeyEvent e, final int condition,
        final boolean pressed)
    {

      final boolean processKeyBinding = super.processKeyBinding(ks, e, condition, pressed);
      // When the field itself handled ENTER or ESCAPE, it reports the binding as handled only
      // while the edit is invalid. For example, valid text "12" plus ENTER returns false, so
      // ancestor components such as the table or dialog still receive the key.
      if (processKeyBinding && condition != JComponent.WHEN_IN_FOCUSED_WINDOW
          && (enter.equals(ks) || escape.equals(ks)))
      {
        return !isEditValid();
      }
      return processKeyBinding;
    }

    @Override
    protected void processFocusEvent(final FocusEvent e)
    {
      // Returning before super also skips the formatter's focus handling and the registered focus
      // listeners for temporary changes.
      if (e.isTemporary())
      {
        /*
         * Temporary focus changes are ignored.
         */
        return;
      }
      if (e.getID() == FocusEvent.FOCUS_LOST)
      {
        // Runs before super, so an empty field is already set to null when the formatter's own
        // focus-lost handling runs.
        onFocusLost();
      }

      if (e.getID() == FocusEvent.FOCUS_GAINED)
      {
        onFocusGained();
      }
      super.processFocusEvent(e);
    }

    private void onFocusLost()
    {
      // Empty or null text clears the value to null instead of keeping the last valid value.
      if (StringUtils.isEmpty(getText()))
      {
        setValue(null);
      }

      // Deferred to a later event-dispatch turn so it runs after the current focus change has
      // finished processing.
      SwingUtilities.invokeLater(new Runnable()
      {
        @Override
        public void run()
        {
          final InputVerifier inputVerifier = getInputVerifier();
          // Button states are refreshed only when an input verifier is installed; without one
          // nothing is verified or notified.
          if (inputVerifier != null)
          {
            inputVerifier.verify(AllowEmptyValueFormattedTextField.this);
            if (buttonStatesListener != null)
            {
              buttonStatesListener.updateButtonStates();
            }
          }
        }
      });
    }

    private void onFocusGained()
    {
      SwingUtilities.invokeLater(() -> {
                // Deferred so the caret is moved to the end of the text after the focus-gained
                // processing that follows.
                setCaretPosition(getText().length());
            });
    }

    /**
     * Sets the value converted from the current text by the formatter, if a
     * formatter is present.
     *
     * @throws ParseException if the text can not be converted to a value.
     * @see #setValue
     */
    @Override
    public void commitEdit() throws ParseException
    {
      // Logs the value before the commit replaces it.
      LOGGER.info("commitEdit() called, value = " + getValue());
      final JFormattedTextField.AbstractFormatter formatter = getFormatter();
      if (formatter != null)
      {
        // A ParseException from stringToValue propagates, and the value stays unchanged.
        setValue(formatter.stringToValue(getText()));
      }
    }

    @Override
    public String toString()
    {
      // Built from the component name, so a field without a name shows as
      // "null_FormattedTextField".
      return getName() + "_FormattedTextField";
    }

  }
}
