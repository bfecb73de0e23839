package com.talvaria.mes.clientfw.commons.ifc.grid.editor;

import com.jidesoft.utils.PortingUtils;
import com.talvaria.mes.clientfw.commons.ifc.layout.ComponentOrientationAwareJPanel;
import com.talvaria.mes.commons.base.ifc.functional.MESDuration;
import com.talvaria.mes.commons.base.ifc.functional.MESDurationConverter;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;

import javax.swing.AbstractButton;
import javax.swing.JDialog;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import org.apache.commons.lang3.StringUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Class <code>MESDurationControl</code> represents control for editing MESDuration
 * values in dialogs, etc.
 */
public class MESDurationControl extends ComponentOrientationAwareJPanel implements OpenPopupKeyListener.IComponentWithPopup {

  private static final long serialVersionUID = 1L;

  private static final Log LOGGER = LogFactory.getLog(MESDurationControl.class);

  private JTextField editDuration;
  private AbstractButton popupButton;

  private boolean inSimulationMode;

  private String contextSensitiveHelpMessageId = null;

  /**
   * This does nothing here. openPopup calls it only when a help message id has been set.
   */
  public void installContextSensitiveHelp(final JDialog dialogComp, final String helpId) {
  }

  public void uninstallContextSensitiveHelp(final JDialog dialogComp) {
  }

  /**
   * Construct instance of <code>MESDurationControl</code> in normal mode.
   */
  public MESDurationControl() {
    this(false);
  }

  /**
   * Construct instance of <code>MESDurationControl</code>.
   *
   * @param inSimulationMode true to run in simulation mode
   */
  public MESDurationControl(boolean inSimulationMode) {
    super();
    this.inSimulationMode = inSimulationMode;
    // setName dereferences editDuration, so the content must exist before the control can be
    // named.
    createContent();
  }

  @Override
  public void setName(String name) {
    super.setName(name);
    if (name != null) {
      // The inner field's name is derived from the control's name, e.g. "Start" gives
      // "Start_InternalTextField".
      editDuration.setName(name + "_InternalTextField");
    } else {
      editDuration.setName(null);
    }
  }

  /**
   * Used to set the Message Identifier that will be used to display
   * the help for the text control.
   */
  public void setHelpMessageId(final String helpId) {
    contextSensitiveHelpMessageId = helpId;
  }

  private void createContent() {
    editDuration = new JTextField();
    editDuration.setEditable(true);
    FocusListener focusListener = new FocusListener() {
      @Override
      public void focusGained(FocusEvent e) {
      }

      @Override
      public void focusLost(FocusEvent e) {
        // The text is checked on every focus loss, so invalid text is discarded as soon as the
        // user leaves the field.
        validateEnteredString();
      }
    };
    editDuration.addFocusListener(focusListener);
 
    ActionListener popupActionListener = new ActionListener() {
      @Override
      public void actionPerformed(final ActionEvent evt) {
        openPopup();
      }
    };    

    popupButton = MESCellEditorUtils.createOpenDialogButton(this);
    popupButton.addActionListener(popupActionListener);

    setLayout(new BorderLayout());
    add(editDuration, BorderLayout.CENTER);
    add(popupButton, BorderLayout.EAST);
  }

  protected void validateEnteredString() {
    String enteredString = editDuration.getText();
    try {
      MESDuration mesDuration = MESDurationConverter.convert(enteredString);
      if (LOGGER.isInfoEnabled()) {
        LOGGER.info("Duration string '" + enteredString + "' is valid: " + mesDuration);
      }
    } catch (MESDurationConverter.MESDurationParseExeption e) {
      LOGGER.warn(e.getMessage());
      // Invalid text is cleared rather than kept for correction, and the user is notified.
      editDuration.setText("");
      PortingUtils.notifyUser();
    }
  }

  /**
   * @return the editDuration
   */
  public JTextField getEditDuration() {
    return editDuration;
  }

  /**
   * @return the popupButton
   */
  public AbstractButton getPopupButton() {
    return popupButton;
  }

  /**
   * Set the value displayed/edited by this control.
   *
   * @param value duration
   */
  public final void setValue(final MESDuration value) {
    if (value != null) {
      final String durationString = MESDurationConverter.convert(value);
      editDuration.setText(durationString);
    } else {
      editDuration.setText(null);
    }
    // The repaint is queued on the event dispatch thread instead of being run inline.
    SwingUtilities.invokeLater(new Runnable() {
      @Override
      public void run() {
        repaint();
      }
    });
  }

  /**
   * @return value currently displayed/edited by this control; null is returned
   *         if duration value is not defined or could not be parsed
   */
  public final MESDuration getValue() {
    // Parse errors are swallowed here. Both empty and invalid text give null, so use getDuration
    // to tell them apart.
    try {
      return getDuration();
    } catch (MESDurationConverter.MESDurationParseExeption e) {
      LOGGER.info("Parsing duration failed", e);
      return null;
    }
  }

  /**
   * @return value currently displayed/edited by this control or null value is
   *         not defined
   * @throws MESDurationConverter.MESDurationParseExeption when entered text cannot be converted to MESDuration value
   */
  public final MESDuration getDuration() throws MESDurationConverter.MESDurationParseExeption {
    String durationString = editDuration.getText();
    if (StringUtils.isBlank(durationString)) {
      return null;
    }
    return MESDurationConverter.convert(durationString);
  }

  @Override
  public void openPopup() {
    // Unparsable text seeds the dialog as null, so the dialog opens with every field empty.
    final MESDuration currentVal = getValue();
    final MESDurationDialog dialog = new MESDurationDialog(this, currentVal, inSimulationMode);
    if (contextSensitiveHelpMessageId != null) {
      installContextSensitiveHelp(dialog, contextSensitiveHelpMessageId);
    }
    // The field changes only when the dialog was confirmed. A null result, meaning all fields were
    // empty, clears the field.
    if (dialog.showDialog()) {
      setValue(dialog.getResult());
    }

    if (contextSensitiveHelpMessageId != null) {
      uninstallContextSensitiveHelp(dialog);
    }
    // The modal showDialog has returned by now, so the dialog can be disposed.
    dialog.dispose();
  }

}
