/*
 * Shows a modal dialog in which a duration is edited section by section in a MESDurationDataPanel,
 * starting from the value passed to the constructor. The caller calls showDialog, which blocks
 * until the dialog is hidden and then reports whether it was confirmed; only after a true result
 * should getResult be read. OK hides the dialog only when every entered section parses, while
 * Cancel and the window close button always hide it and mark it canceled. Reset puts the panel
 * back to the constructor's value without closing.
 */
package com.talvaria.mes.clientfw.commons.ifc.grid.editor;

import com.datasweep.plantops.swing.JBaseDialog;
import com.datasweep.plantops.swing.UIConstants;
import com.jidesoft.dialog.ButtonPanel;
import com.jidesoft.plaf.UIDefaultsLookup;
import com.talvaria.mes.clientfw.commons.ifc.layout.AWTComponentOrientationAdapter;
import com.talvaria.mes.commons.base.ifc.functional.MESDuration;
import com.talvaria.mes.commons.base.ifc.i18n.I18nMessageUtility;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;

class MESDurationDialog extends JBaseDialog {

  private static final long serialVersionUID = 1L;

  private boolean canceled = false;

  private MESDuration initialValue;

  private MESDurationDataPanel durationDataPanel;

  /**
   * Creates a modal dialog. Call method showDialog() to display it.
   */
  public MESDurationDialog(final Component parent, MESDuration value, boolean inSimulationMode) {
    // The owner is narrowed to a Frame, and the second argument requests a modal dialog, which is
    // what makes showDialog block.
    super(determineParent(parent), true);

    // Must run before the panel is filled below, because durationDataPanel is created inside
    // createContent.
    createContent(inSimulationMode);
    initForm(inSimulationMode);

    // Kept so that reset can restore it; the panel itself is the only holder of the edited value.
    this.initialValue = value;
    this.durationDataPanel.setDurationValue(value);
    setLocationRelativeTo(parent);
  }

  /**
   * Used to determine a valid parent Frame if possible. Since we could have
   * one of very many component types passed in and we only want a valid Frame.
   */
  protected static Frame determineParent(final Component parent) {
    if (parent instanceof Frame) {
      return (Frame)parent;
    } else {
      // getAncestorOfClass yields null when the component has no Frame ancestor, so the dialog may
      // end up without an owner frame.
      return (Frame)SwingUtilities.getAncestorOfClass(Frame.class, parent);
    }
  }

  /**
   * Shows this dialog as a modal one.
   * 
   * @return true if this dialog was not canceled
   */
  boolean showDialog() {
    pack();
    // For a modal dialog this call returns only after hideDialog hides it, so canceled already
    // reflects the button that closed it.
    setVisible(true);
    return !canceled;
  }

  /**
   * Handle the closing of the dialog appropriately.
   */
  protected void closeDialog() {
    hideDialog(true);
  }

  /**
   * Get the resulting change in value.
   * 
   * @return Return either null indicating nothing is entered or the entered duration.
   */
  final MESDuration getResult() {
    // Re-evaluates the text fields each time; null means every field was empty or a section could
    // not be parsed.
    return durationDataPanel.getDurationValue();
  }

  // ===== form initialization ===== //

  private void initForm(boolean inSimulationMode) {
    // Decide the title
    final String title;
    if (inSimulationMode) {
      // Simulation mode uses a fixed English title and skips the localized message lookup.
      title = "Duration dialog";
    } else {
      title = I18nMessageUtility.getLocalizedMessage("ui_CellEditors", "DurationDialog_Title");
    }    
    setTitle(title);

    setVisible(false);
    setResizable(false);

    // Hide the dialog when the user presses the close button on the window.
    addWindowListener(new WindowAdapter() {
      @Override
      public void windowClosing(final WindowEvent e) {
        // Closing the window counts as cancel, so the result is ignored by a caller that checks
        // showDialog.
        hideDialog(true);
      }
    });
  }

  private void hideDialog() {
    setVisible(false);
  }

  private void hideDialog(boolean canceled) {
    // An OK press with an unparsable section leaves the dialog open and canceled unchanged; a
    // cancel always closes.
    if (!canceled && !durationDataPanel.isEnteredDurationValid()) {
      return;
    }

    this.canceled = canceled;
    hideDialog();
  }

  // ===== content creation ===== //

  private void createContent(boolean inSimulationMode) {
    final JPanel mainPanel = createMainPanel(inSimulationMode);

    getContentPane().setLayout(new BorderLayout());
    getContentPane().add(mainPanel, BorderLayout.CENTER);
  }

  private JPanel createMainPanel(boolean inSimulationMode) {
    final JPanel mainPanel = new JPanel(new BorderLayout(11, 11));
    mainPanel.setBorder(UIConstants.dialogBorder);

    durationDataPanel = new MESDurationDataPanel(inSimulationMode);
    mainPanel.add(durationDataPanel, BorderLayout.CENTER);
    mainPanel.add(createButtonPanel(inSimulationMode), BorderLayout.SOUTH);

    AWTComponentOrientationAdapter.adaptContainer(mainPanel);

    return mainPanel;
  }

  private JPanel createButtonPanel(boolean inSimulationMode) {
    final String okLabel = getUILabel("OK", inSimulationMode);
    final JButton okButton = new JButton();
    okButton.setText(okLabel);
    okButton.setMnemonic(UIConstants.okButtonMnemonic);
    okButton.addActionListener(new ActionListener() {
      @Override
      public void actionPerformed(final ActionEvent e) {
        hideDialog(false);
      }
    });

    final String cancelLabel = getUILabel("CANCEL", inSimulationMode);
    final JButton cancelButton = new JButton();
    cancelButton.setText(cancelLabel);
    cancelButton.setMnemonic(UIConstants.cancelButtonMnemonic);
    cancelButton.addActionListener(new ActionListener() {
      @Override
      public void actionPerformed(final ActionEvent e) {
        hideDialog(true);
      }
    });

    // Text and mnemonic come from the look-and-feel defaults under the color chooser reset keys.
    final String resetText = UIDefaultsLookup.getString("ColorChooser.resetText");
    final JButton resetButton = new JButton();
    resetButton.setText(resetText);
    resetButton.setMnemonic(UIDefaultsLookup.getInt("ColorChooser.resetMnemonic"));
    resetButton.addActionListener(new ActionListener() {
      @Override
      public void actionPerformed(final ActionEvent e) {
        reset();
      }
    });

    final ButtonPanel buttonPanel = new ButtonPanel();
    buttonPanel.setAlignment(SwingConstants.RIGHT);
    buttonPanel.addButton(okButton);
    buttonPanel.addButton(cancelButton, "CANCEL");
    buttonPanel.addButton(resetButton, "ALTERNATIVE");

    // Pressing Enter triggers OK and therefore goes through the same validation.
    getRootPane().setDefaultButton(okButton);

    return buttonPanel;
  }

  private void reset() {
    // Restores the constructor's value rather than a previously accepted one, and leaves the
    // dialog open.
    durationDataPanel.setDurationValue(initialValue);
  }

  private String getUILabel(String key, boolean inSimulationMode) {
    // In simulation mode the key itself, such as OK, is used as the button text.
    return inSimulationMode ? key : I18nMessageUtility.getLocalizedMessage("PlantOperationsUIMessage", key);
  }

}
