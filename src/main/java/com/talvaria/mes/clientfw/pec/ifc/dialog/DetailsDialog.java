/*
 * Shows a DetailsPanel inside the base dialog with a copy-to-clipboard button and an OK button, at
 * a fixed preferred size. The content panel is supplied at construction and laid out when
 * createContentWithHeaderMessage runs. The copy button acts on that same panel, so whatever text
 * it holds is what gets copied.
 */
package com.talvaria.mes.clientfw.pec.ifc.dialog;

import com.talvaria.mes.clientfw.commons.ifc.view.DetailsPanel;
import com.talvaria.mes.commons.base.ifc.i18n.I18nMessageUtility;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Implementation of a Dialog which provides a container for a {@link DetailsPanel}.
 */
public class DetailsDialog extends PECBaseDialog {

  private static final long serialVersionUID = 1L;
  private static final Dimension DEFAULT_SIZE = new Dimension(700, 437);

  private final DetailsPanel contentPanel;

  public DetailsDialog(final DialogType theDialogType, final String detailsText) {
    this(theDialogType, new DetailsPanel(detailsText));
  }

  /**
   * Protected so subclasses can supply their own DetailsPanel subtype; the panel is only held here
   * until content creation lays it out.
   */
  protected DetailsDialog(final DialogType theDialogType, final DetailsPanel detailsPanel) {
    super(theDialogType);
    contentPanel = detailsPanel;
  }

  @Override
  public Dimension getPreferredSize() {
    // Always the same 700 by 437 size, whatever the content.
    return DEFAULT_SIZE;
  }

  public int showDialog() {
    // Passes a null message; the content builder below ignores its header and message arguments.
    return showDialog(null);
  }

  @Override
  protected void createContentWithHeaderMessage(String header, String... messages) {
    getMainPanel().setLayout(new GridBagLayout());
    setName("PhaseDialog-AboutDetails"); //$NON-NLS-1$

    GridBagConstraints constraints = new GridBagConstraints();
    constraints.insets = new Insets(18, 18, 18, 18);
    constraints.fill = GridBagConstraints.BOTH;
    constraints.gridx = 0;
    constraints.weightx = 1;
    constraints.weighty = 1;

    // Row 0 holds the content panel, which takes all spare space in both directions; row 1 holds
    // the button panel at its natural size with a bottom margin of 18.
    constraints.gridy = 0;
    getMainPanel().add(contentPanel, constraints);

    constraints.insets = new Insets(0, 0, 18, 0);

    constraints.gridy = 1;
    constraints.weightx = 0;
    constraints.weighty = 0;

    PECDialogButton buttonCopyToClipboard = new PECDialogButton(
        I18nMessageUtility.getLocalizedMessage("ui_AboutDialog", "CopyToClipboard_Btn") //$NON-NLS-1$ //$NON-NLS-2$
    );
    buttonCopyToClipboard.setName(getDialogPrefix() + "Button_Copy"); //$NON-NLS-1$
    buttonCopyToClipboard.addActionListener(new ActionListener() {
      @Override
      public void actionPerformed(ActionEvent e) {
        contentPanel.copyContentsToClipboard();
      }
    });
    getButtonPanel().add(buttonCopyToClipboard);
    this.addDefaultButton(
        new ButtonConfiguration<DetailsDialog>(OK_MSG, OK_MSG, DialogEvent.OK_OPTION, DialogEvent.OK_OPTION)
    );
    getMainPanel().add(getButtonPanel(), constraints);
  }

}
