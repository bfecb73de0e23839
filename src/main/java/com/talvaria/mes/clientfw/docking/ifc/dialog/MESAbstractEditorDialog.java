package com.talvaria.mes.clientfw.docking.ifc.dialog;

import com.talvaria.mes.clientfw.commons.ifc.helper.GUIHelper;
import com.talvaria.mes.clientfw.docking.ifc.editor.IMESMessageProvider;
import com.talvaria.mes.clientfw.docking.ifc.help.MESHelpUtil;
import com.talvaria.mes.clientfw.docking.ifc.ui.MESEditorHeaderPanel;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.FlowLayout;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JPanel;

import org.apache.commons.lang3.StringUtils;

/**
 * The basic class for modal dialogs. It provides classes and methods
 * for a standardized representation of dialogs. It is used for example for some
 * editors.
 *
 */
public abstract class MESAbstractEditorDialog extends JDialog {
    private static final long serialVersionUID = 1L;

    /** The panel with the buttons. */
    private JPanel buttonPanel;

    /** Owner of this dialog. */
    private final JFrame owner;

    /** To get messages. */
    private final IMESMessageProvider messageProvider;

    /** The icon in the dialog image panel. */
    private final ImageIcon icon;

    /** The header title of this dialog. */
    private String headerTitle;

    /** The subtitle of this dialog. */
    private String subTitle;

    /**
     * Standard constructor.
     *
     * @param theOwner - owner of this dialog
     * @param msgProvider - to get english messages and translations
     * @param captionMsgID - message key for the caption
     * @param theIcon - the image in the image panel
     */
    protected MESAbstractEditorDialog(JFrame theOwner,
            IMESMessageProvider msgProvider,
            String captionMsgID,
            ImageIcon theIcon) {
        // Both key arguments are null here, so no header title or subtitle is set. A header then
        // appears only if theIcon is not null.
        this(theOwner, msgProvider, captionMsgID, null, null, theIcon);
    }

    /**
     * Extended constructor.
     *
     * @param theOwner - owner of this dialog
     * @param msgProvider - to get english messages and translations
     * @param captionMsgID - message key for the caption
     * @param headerMsgID - message key for the header title
     * @param subTitleMsgID - message key for the subtitle
     * @param theIcon - the image in the image panel
     */
    protected MESAbstractEditorDialog(JFrame theOwner,
            IMESMessageProvider msgProvider,
            String captionMsgID,
            String headerMsgID,
            String subTitleMsgID,
            ImageIcon theIcon) {

        super(theOwner);
        this.owner = theOwner;
        // messageProvider must be assigned before getMessageProvider() is used on the next lines,
        // which means msgProvider must not be null here.
        this.messageProvider = msgProvider;
        this.icon = theIcon;
        this.setTitle(getMessageProvider().getLocalizedMessage(captionMsgID));
        // A null key skips the lookup, and the title stays null so createUI() does not count it
        // toward creating a header.
        if (headerMsgID != null) {
            this.setHeaderTitle(getMessageProvider().getLocalizedMessage(headerMsgID));
        }
        if (subTitleMsgID != null) {
            this.setSubTitle(getMessageProvider().getLocalizedMessage(subTitleMsgID));
        }

    }

    /**
     * Constructor.
     *
     * @param theOwner - owner of this dialog
     * @param caption - the caption
     * @param headerTitle - the header title
     * @param subTitle - the subtitle
     * @param theIcon - the image in the image panel
     * @param msgProvider - to get english messages and translations
     */
    protected MESAbstractEditorDialog(JFrame theOwner, String caption,
            String headerTitle, String subTitle,
            ImageIcon theIcon,
            IMESMessageProvider msgProvider) {

        super(theOwner);
        this.owner = theOwner;
        this.messageProvider = msgProvider;
        this.icon = theIcon;
        this.setTitle(caption);
        // Unlike the key-based constructor, empty strings are skipped here too. For example, ""
        // leaves the header title null.
        if (!StringUtils.isEmpty(headerTitle)) {
            this.setHeaderTitle(headerTitle);
        }
        if (!StringUtils.isEmpty(subTitle)) {
            this.setSubTitle(subTitle);
        }

    }

    /**
     * @return the owner
     */
    protected JFrame getJFrameOwner() {
        return owner;
    }

    /**
     * Create the panel with image on the left-hand side and header.
     */
    protected void createHeader() {
        // The header uses the title and subtitle values current at the time createUI() runs, not
        // those at construction.
        MESEditorHeaderPanel headerPanel = new MESEditorHeaderPanel(getIcon(), getHeaderTitle(), getSubTitle());
        getContentPane().add(headerPanel, BorderLayout.NORTH);
    }

    /**
     * Create the panel in the center of this dialog.
     *
     * @return the panel showing the content of this dialog
     */
    protected abstract JComponent createContent();

    /**
     * Update the center panel of this dialog with the given content.
     *
     * @param content the panel for the center of this dialog
     */
    private void setContent(final Component content) {
        // A null content leaves the CENTER area empty instead of failing.
        if (null != content) {
            getContentPane().add(content, BorderLayout.CENTER);
        }
    }

    /**
     * Add the given buttons to the button panel.
     *
     * @param buttons buttons to add
     */
    public void addButtons(final JButton[] buttons) {
        // buttonPanel exists only after createUI() has created it. Call this from createContent()
        // or later; an earlier call fails with a NullPointerException.
        for (int i = 0; i < buttons.length; i++) {
            buttonPanel.add(buttons[i]);
        }
        buttonPanel.invalidate();
    }

    /**
     * The container calls this method whenever the dialog box should be opened.
     * Usually, the method contains calls to other methods, i.e., for dialog
     * location and visibility.
     */
    public void showAsModalDialog() {
        // build the GUI
        createUI();
        // place the dialog box
        GUIHelper.center(this);
        // set modal
        setModal(true);
        // if we have a active helpprovider, then show help as well
        if (MESHelpUtil.isProvidingHelpURL(this)) {
            MESHelpUtil.showDialogProvidingHelpURL(this);
        } else { // show the dialog only if there is no help needed
            // The dialog is set modal before this call, so setVisible(true) blocks until the
            // dialog is closed.
            setVisible(true);
        }
    }

    /**
     * Create the components in the dialog.
     */
    protected void createUI() {
        // get owners image
        if (owner != null) {
            // The dialog takes over the owner's window icons. Without an owner it keeps the
            // default icons.
            setIconImages(owner.getIconImages());
        }

        // add the contents
        getContentPane().setLayout(new BorderLayout());

        // A header is created only if at least one of title, icon or subtitle is not null.
        if ((getHeaderTitle() != null) || (getIcon() != null) || (getSubTitle() != null)) {
            createHeader();
        }

        // add the buttons at the bottom of the dialog
        buttonPanel = new JPanel();
        buttonPanel.setLayout(new FlowLayout(FlowLayout.RIGHT));
        // A 1-pixel gray line along the top separates the buttons from the content, with 16 pixels
        // of space above the buttons and 8 on the other sides.
        buttonPanel.setBorder(BorderFactory.createCompoundBorder(
                BorderFactory.createMatteBorder(1, 0, 0, 0, Color.GRAY),
                BorderFactory.createEmptyBorder(16, 8, 8, 8)));

        // The button panel is added before createContent() is called, so subclasses can add
        // buttons from inside createContent().
        getContentPane().add(buttonPanel, BorderLayout.SOUTH);

        // add the center panel
        setContent(createContent());

    }

    /**
     * Access the {@link IMESMessageProvider} given to the constructor.<br>
     * The intent is to use this object inside of {@link #createContent()}
     * implementations.
     *
     * @return message provider
     */
    protected final IMESMessageProvider getMessageProvider() {
        return messageProvider;
    }

    /**
     * Access the icon given to the constructor.<br>
     * The intent is to use this object inside of {@link #createContent()}
     * implementations.
     *
     * @return icon for display in the title/header panel
     */
    protected final ImageIcon getIcon() {
        return icon;
    }

    /**
     * Access the header title given to the constructor.<br>
     * The intent is to use this object inside of {@link #createContent()}
     * implementations.
     *
     * @return the text to display in the title
     */
    protected final String getHeaderTitle() {
        return headerTitle;
    }

    /**
     * Set the header title.
     *
     * @param theHeaderTitle title to display
     */
    protected final void setHeaderTitle(String theHeaderTitle) {
        this.headerTitle = theHeaderTitle;
    }

    /**
     * @return the subTitle
     */
    protected final String getSubTitle() {
        return subTitle;
    }

    /**
     * @param theSubTitle Sets the subTitle to theSubTitle
     */
    protected final void setSubTitle(String theSubTitle) {
        this.subTitle = theSubTitle;
    }

}
