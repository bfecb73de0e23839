package com.talvaria.mes.apps.ebr.impl.cockpit.contextdialog;

import com.talvaria.mes.apps.ebr.ifc.cockpit.IDependentOnRuntimeEntity;
import com.talvaria.mes.apps.ebr.ifc.phase.ui.PhaseDialog;
import com.talvaria.mes.apps.ebr.impl.cockpit.CockpitController;
import com.talvaria.mes.apps.ebr.impl.cockpit.contextdialog.action.DialogBaseAction;
import com.talvaria.mes.commons.base.ifc.i18n.I18nMessageUtility;

import java.awt.GridBagConstraints;
import java.awt.Insets;
import java.util.ArrayList;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextArea;

import org.apache.commons.lang3.StringUtils;

/**
 * Superclass for dialog with several buttons. The layout is column oriented and the
 * label entries are separated by a line. Like:
 * <pre>
 * Column 1 
 * --------------------
 * Label1a   Button1a
 * Label1b   
 * 
 * Label2a   Button2a
 * Label2b   Button2b
 * --------------------
 * </pre>
 * 
 */
public class BaseActionDialog extends PhaseDialog
    implements IDependentOnRuntimeEntity
{
    /** Version ID. */
    private static final long serialVersionUID = 1L;

    /** Cockpit controller instance. */
    protected final CockpitController cockpitController;

    /** Prefix of name for action button object in action dialog. */
    private static final String ACTIONDIALOG_BUTTON_PREFIX = "CockpitActionDialogButton";

    /** Prefix of name for label object in action dialog. */
    private static final String ACTIONDIALOG_LABEL_PREFIX = "CockpitActionDialogLabel";

    /** Prefix of name for line panel in action dialog. */
    private static final String ACTIONDIALOG_LINE_PANEL_PREFIX = "CockpitActionDialogLinePanel";
    
    /** Prefix of name for spacer panel in action dialog. */
    private static final String ACTIONDIALOG_SPACER_PANEL_PREFIX = "CockpitActionDialogSpacerPanel";
    
    /** List of UI representatives of applicable actions. */
    protected List<DialogActionUI> allActionUIList = new ArrayList<DialogActionUI>();

    /** Message category for dialogs. */
    private final String msgcat;

    /**
     * Constructor.
     * 
     * @param aMsgcat
     *            The message category appropriate for this dialog.
     * @param theCockpitController
     *            The cockpit controller instance.
     */
    public BaseActionDialog(final String aMsgcat,
            final CockpitController theCockpitController)
    {
        // Every action dialog is created with the WARNING dialog type. Subclasses cannot choose
        // another type through this constructor.
        super(DialogType.WARNING);
        this.cockpitController = theCockpitController;
        // Row labels, text labels and the close button text all resolve their message IDs in this
        // category. A subclass therefore sets the category once, through the constructor.
        this.msgcat = aMsgcat;
    }

    /**
     * {@inheritDoc}
     * 
     * @see com.talvaria.mes.apps.ebr.ifc.phase.ui.PhaseDialog#getMessageCat()
     */
    public String getMessageCat()
    {
        return msgcat;
    }

    /**
     * Show the dialog modal.
     * 
     * @return The result of the showDialog method of the super class.
     */
    public int showDialog()
    {
        // show the dialog with unknown phase ID
        return super.showDialog("");
    }

    /**
     * Close this dialog (not modally !).
     */
    public void closeDialog()
    {
        // close window
        setVisible(false);
    }

    /**
     * Update which buttons are visible and enabled.
     */
    protected void updateButtonSensitivity()
    {
        // test for all buttons
        for (final DialogActionUI dau : this.allActionUIList)
        {
            // Button and label follow the action's enablement only as it is at the time of this
            // call. Call again after anything changes an action's state. The close row is in the
            // list too.
            dau.setEnabled(dau.getButton().getAction().isEnabled());
            // no need to set visible, as Actions always should be visible, their enablement show/hide them
        }
    }

    /**
     * Add an action and the label in a line. Like:
     * <pre>
     * Label1a   Button1a
     * </pre>
     * 
     * @param mainPanel
     *            The panel where the action and the label is added.
     * @param theGridY
     *            The line (y grid) in which the label is written.
     * @param action
     *            The action that is added to the panel.
     * @return The button and the text instance that where just added to the dialog
     */
    protected DialogActionUI addAction(final JPanel mainPanel,
            final int theGridY, final DialogBaseAction action)
    {
        // create constraints object for GridBagLayout in main panel
        final GridBagConstraints constraints = new GridBagConstraints();
        // The same constraints object is reused for the button cell below. GridBagLayout copies
        // constraints on add, so changing gridx and insets afterwards does not move the label.
        constraints.fill = GridBagConstraints.BOTH;
        constraints.anchor = GridBagConstraints.CENTER;

        // put label as per actual Action 
        constraints.gridy = theGridY;
        constraints.gridx = 0;
        // weightx stays 2.0 for the button cell as well, so both columns share extra width
        // equally.
        constraints.weightx = 2.0;

        // add new text to dialog
        final String labelMsgId = action.getLabelMsgId();
        final String labelText;
        final boolean multiLines;
        // A null or empty message ID gives an empty label without a lookup, so a row may hold only
        // a button.
        if (StringUtils.isEmpty(labelMsgId))
        {
            // no label defined
            labelText = "";
            multiLines = false;
        }
        else
        {
            // get localized label 
            labelText = I18nMessageUtility.getLocalizedMessage(this.msgcat,
                labelMsgId);
            multiLines = hasMultipleLines(labelText);
        }
        // Long labels are expected to wrap and get no top padding. For example, a 9-character
        // label keeps top inset 9 and a 15-character label gets 0. The bottom inset of 14
        // separates rows.
        constraints.insets = new Insets(multiLines ? 0 : 9, 19, 14, 9);
 
        final JTextArea text = createTextArea(labelText);
        // The name is the prefix plus the row, e.g. row 5 gives "CockpitActionDialogLabel5".
        // Titles and labels share this prefix, so each row index must be used only once per panel
        // to keep names distinct.
        text.setName(ACTIONDIALOG_LABEL_PREFIX + theGridY);
        mainPanel.add(text, constraints);

        // put Action button into dialog
        final GraphicalButtonWithIcon newButton = action.createButton(ACTIONDIALOG_BUTTON_PREFIX);
        // The button cell has no top inset, whatever the label's line count.
        constraints.insets = new Insets(0, 9, 14, 9);
        constraints.gridx = 1;
        mainPanel.add(newButton, constraints);

        // create container with button and text and add it to the list
        final DialogActionUI dialogActionUI = new DialogActionUI(text, newButton);
        // Registering the row here is what puts it under updateButtonSensitivity.
        this.allActionUIList.add(dialogActionUI);

        // return the action UI (test item)
        return dialogActionUI;
    }

    /**
     * Estimate whether a label text will be shown on more than one line.
     * 
     * @param labelText
     *            The label text, may be {@code null}.
     * @return True if the text is longer than 10 characters.
     */
    private boolean hasMultipleLines(final String labelText)
    {
        // The length is only an estimate of wrapping. Up to 10 characters counts as one line and
        // 11 or more as several. Null counts as one line.
        return labelText != null && labelText.length() > 10;
    }

    /**
     * Add the close action to the dialog.
     * 
     * @param aMainPanel
     *            The panel where the action and the label is added.
     * @param theGridY
     *            The line (y grid) in which the label is written.
     * @param abortAction
     *            The action to close the dialog.
     * @return The button instance that was just added to the dialog
     */
    protected DialogActionUI addCloseAction(final JPanel aMainPanel,
            final int theGridY, final DialogBaseAction abortAction)
    {
        // add action for the "Close" button
        final DialogActionUI closeButton = addAction(aMainPanel, theGridY, abortAction);

        // update button text
        final String closeText = I18nMessageUtility.getLocalizedMessage(
            this.getMessageCat(), abortAction.getButtonMsgId());
        // This must follow addAction, which creates the button. The text from the action's button
        // message ID replaces the button's text.
        closeButton.getButton().setText(closeText);

        // make the button the default focused control
        setDefaultFocus(closeButton.getButton());
        return closeButton;
    }

    /**
     * Add a title to the dialog (centered above buttons).
     * 
     * @param mainPanel
     *            The panel where the area is added.
     * @param theGridY
     *            The line (y grid) in which the title is written.
     * @param textMsgId
     *            The text of the title.
     * @param yInsets
     *            top inset for grouping.
     * @return The label.
     */
    protected JLabel addTitle(final JPanel mainPanel, final int theGridY,
            final String textMsgId, final int yInsets)
    {
        // create constraints object for GridBagLayout in main panel
        final GridBagConstraints constraints = new GridBagConstraints();
        constraints.fill = GridBagConstraints.HORIZONTAL;
        // Only the top inset varies. Passing 0 lets a second title line sit directly against the
        // first.
        constraints.insets = new Insets(yInsets, 9, 0, 9);

        // put title in first ... second column
        constraints.gridx = 0;
        constraints.gridy = theGridY;
        constraints.gridwidth = 2;
        // This overrides the HORIZONTAL fill set above, so the title stretches in both directions
        // across the two columns.
        constraints.fill = GridBagConstraints.BOTH;

        // create label
        final JLabel theLabel = new JLabel(textMsgId);
        // The label shows textMsgId as passed, without a message lookup. The callers here pass
        // already localized text such as the operation name or description.
        theLabel.setName(ACTIONDIALOG_LABEL_PREFIX + theGridY);
        mainPanel.add(theLabel, constraints);

        // return the label
        return theLabel;
    }

    /**
     * Add a fat info label as title to the dialog (centered above buttons).
     * 
     * @param mainPanel
     *            The panel where the area is added.
     * @param theGridY
     *            The line (y grid) in which the label is written.
     * @param textMsgId
     *            Message ID of the text of the title.
     * @return The text area.
     */
    protected JTextArea addLabel(final JPanel mainPanel, final int theGridY,
            final String textMsgId)
    {
        // get localized text
        final String text;
        // A null or empty message ID gives an empty area without a lookup.
        if (StringUtils.isEmpty(textMsgId))
        {
            text = "";
        }
        else
        {
            text = I18nMessageUtility.getLocalizedMessage(
                this.msgcat, textMsgId);
        }
        
        // create constraints object for GridBagLayout in main panel
        final GridBagConstraints constraints = new GridBagConstraints();
        constraints.fill = GridBagConstraints.HORIZONTAL;
        // There is no top or bottom inset, so the label sits directly above the following row,
        // such as a separation line.
        constraints.insets = new Insets(0, 9, 0, 9);
        constraints.gridx = 0;
        constraints.gridy = theGridY;
        constraints.gridwidth = 2;

        // put title in first ... second column
        // add new text to dialog
        final JTextArea textArea = createTextArea(text);
        textArea.setName(ACTIONDIALOG_LABEL_PREFIX + theGridY);
        mainPanel.add(textArea, constraints);

        // return the area
        return textArea;
    }

    /**
     * Add a line to the dialog.
     * 
     * @param aMainPanel
     *            The panel where the action and the label is added.
     * @param theGridY
     *            The line (y grid) in which the line is written.
     * @return The JPanel that is created for the line.
     */
    protected JPanel addLine(final JPanel aMainPanel, final int theGridY)
    {
        // create constraints object for GridBagLayout in main panel
        final GridBagConstraints constraints = new GridBagConstraints();
        constraints.fill = GridBagConstraints.BOTH;
        constraints.insets = new Insets(0, 9, 14, 9);

        // put line in first ... second column
        constraints.gridx = 0;
        constraints.gridy = theGridY;
        constraints.gridwidth = 2;

        // create panel with line and add it to main panel
        final JPanel line = new JPanel();
        // The panel has no children. Its size comes from the 1-pixel empty border, and fill BOTH
        // stretches it across both columns.
        final BoxLayout lb = new BoxLayout(line, BoxLayout.X_AXIS);
        line.setName(ACTIONDIALOG_LINE_PANEL_PREFIX + theGridY);
        line.setLayout(lb);
        line.setBorder(BorderFactory.createEmptyBorder(1, 1, 1, 1));
        aMainPanel.add(line, constraints);

        // return the line
        return line;
    }
    
    /**
     * Add a spacer to the dialog.
     * 
     * @param aMainPanel
     *            The panel where the action and the label is added.
     * @param theGridY
     *            The line (y grid) in which the spacer is placed.
     */
    protected void addSpacer(final JPanel aMainPanel, final int theGridY)
    {
        // create constraints object for GridBagLayout in main panel
        final GridBagConstraints constraints = new GridBagConstraints();
        constraints.fill = GridBagConstraints.BOTH;
        constraints.insets = new Insets(0, 9, 14, 9);

        // put line in first ... second column
        constraints.gridx = 0;
        constraints.gridy = theGridY;
        constraints.gridwidth = 2;

        // create transparent panel and add it to main panel
        final JPanel line = new JPanel();
        final BoxLayout lb = new BoxLayout(line, BoxLayout.X_AXIS);
        line.setName(ACTIONDIALOG_SPACER_PANEL_PREFIX + theGridY);
        line.setLayout(lb);
        // The 5-pixel empty border gives the otherwise empty panel its height. Being non-opaque,
        // it shows the parent background and only adds vertical space.
        line.setBorder(BorderFactory.createEmptyBorder(5, 5, 5, 5));
        line.setOpaque(false);
        aMainPanel.add(line, constraints);
    }

}
