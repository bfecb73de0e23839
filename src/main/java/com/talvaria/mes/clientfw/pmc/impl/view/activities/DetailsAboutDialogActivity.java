package com.talvaria.mes.clientfw.pmc.impl.view.activities;

import com.datasweep.compatibility.client.Response;
import com.talvaria.activity.ItemDescriptor;
import com.talvaria.mes.clientfw.commons.ifc.view.DetailedAboutPanel;
import com.talvaria.mes.clientfw.commons.ifc.view.SystemInfoEntry;
import com.talvaria.mes.clientfw.commons.ifc.view.SystemInfoSection;
import com.talvaria.mes.clientfw.commons.ifc.view.activities.MESActivityControl;
import com.talvaria.mes.clientfw.docking.ifc.ui.MESEditorHeaderPanel;
import com.talvaria.mes.commons.base.ifc.i18n.I18nMessageUtility;
import com.talvaria.mes.commons.base.ifc.services.PCContext;
import com.talvaria.mes.commons.base.ifc.utility.StringConstants;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.UIManager;

/**
 * Detail dialog that opens when pressing details button on an {@link AboutDialogActivity}.
 */
@SuppressWarnings("restriction")
public class DetailsAboutDialogActivity extends MESActivityControl {

    /**
     * Name prefix for some components, intended to allow identification by test automation scripts.
     */
    private static final String DIALOG_NAME_PREFIX = "aboutDetailsDlg_";

    /** Reference to the detail panel to be used in this dialog. */
    private DetailedAboutPanel aboutPanel;

    /** Reference to the system info section entry, which contains extra information to be published. */
    private SystemInfoSection headerSection;

    /** Sets the border around aboutPanel to 8px by using border around the parent. */
    private static final int BORDER_WIDTH = 8;

    /**
     * Initializes the dialog by populating aboutPanel.
     * 
     * @param argHeaderSection
     *            - the header section of the system information section.
     */
    public void init(final SystemInfoSection argHeaderSection) {

        this.headerSection = argHeaderSection;

        // A null section is replaced by one placeholder entry, because addHeader reads the first
        // entry.
        if (this.headerSection == null) {

            this.headerSection = new SystemInfoSection("n/a");
            this.headerSection.addEntry("n/a");
        }

        // The component is expected to be a JPanel; the cast throws otherwise.
        final JPanel jPanel = (JPanel) this.getJComponent();
        jPanel.setOpaque(false);

        jPanel.setLayout(new BorderLayout());

        // center panel contains all system info section
        this.aboutPanel = new DetailedAboutPanel();
        this.aboutPanel.setBorder(BorderFactory.createEmptyBorder(DetailsAboutDialogActivity.BORDER_WIDTH, DetailsAboutDialogActivity.BORDER_WIDTH,
                DetailsAboutDialogActivity.BORDER_WIDTH, DetailsAboutDialogActivity.BORDER_WIDTH));
        // The header goes NORTH and the buttons SOUTH around this center panel.
        jPanel.add(this.aboutPanel, BorderLayout.CENTER);

        // add a header panel with application logo and product info text
        this.addHeader(jPanel);

        // add a panel that carries the 'close', 'copy', buttons
        this.addButtons(jPanel);
    }

    /**
     * Adds a header panel to contain logo and product information.
     * 
     * @param aPanel
     *            the target panel of the header
     */
    private void addHeader(final JPanel aPanel) {
        // the first entry is the main info, the remaining entries form the detail text
        final String mainInfo = this.headerSection.getEntries().get(0).getInfo();
        final StringBuilder builder = new StringBuilder();
        // Entries after the first are joined with line breaks. Entries A, B, C give detail text B,
        // break, C. The placeholder section from init gives an empty detail text, and a passed
        // section with no entries throws at get(0).
        for (int i = 1; i < this.headerSection.getEntries().size(); i++) {
            final SystemInfoEntry currentEntry = this.headerSection.getEntries().get(i);
            if (i > 1) {
                builder.append(StringConstants.LINE_BREAK);
            }
            builder.append(currentEntry.getInfo());
        }
        final String mainDetailInfo = builder.toString();

        final ImageIcon logo = PCContext.getFunctions().getImage("About_Logo", false);
        final MESEditorHeaderPanel headerPanel = new MESEditorHeaderPanel(logo, mainInfo, mainDetailInfo);
        headerPanel.setBorder(BorderFactory.createCompoundBorder(
                BorderFactory.createMatteBorder(0, 0, 1, 0, Color.GRAY),
                BorderFactory.createEmptyBorder(DetailsAboutDialogActivity.BORDER_WIDTH, DetailsAboutDialogActivity.BORDER_WIDTH,
                        DetailsAboutDialogActivity.BORDER_WIDTH, DetailsAboutDialogActivity.BORDER_WIDTH)));
        aPanel.add(headerPanel, BorderLayout.NORTH);
    }

    /**
     * Add a button panel with the 'close', 'copy' buttons.
     * 
     * @param dataPanel
     *            the base panel where the buttons will be added
     * @return the OK button
     */
    private JButton addButtons(final JPanel dataPanel) {
        // The OK caption comes from the Swing look-and-feel defaults, not from the message pack.
        String caption = (String) UIManager.getDefaults().get("OptionPane.okButtonText");
        final JButton okButton = new JButton();
        okButton.setText(caption);
        okButton.addActionListener(new ActionListener() {

            @Override
            public void actionPerformed(final ActionEvent aEvent) {
                PCContext.getFunctions().closeDialog(0);
            }
        });

        caption = I18nMessageUtility.getLocalizedMessage("ui_AboutDialog", "CopyToClipboard_Btn");
        final JButton copyButton = new JButton(caption);
        // Only the copy button gets a fixed name; the OK button has none.
        copyButton.setName(DetailsAboutDialogActivity.DIALOG_NAME_PREFIX + "Button_Copy");
        copyButton.addActionListener(new ActionListener() {

            @Override
            public void actionPerformed(final ActionEvent e) {
                DetailsAboutDialogActivity.this.aboutPanel.copyContentsToClipboard();
            }
        });

        final FlowLayout flowLayout = new FlowLayout(FlowLayout.RIGHT);
        final JPanel buttonPanel = new JPanel(flowLayout);
        // FlowLayout also leaves its horizontal gap at the panel edges, so subtracting it keeps
        // the total edge spacing at BORDER_WIDTH. With the default gap of 5 the inset is 3.
        final int innerInset = DetailsAboutDialogActivity.BORDER_WIDTH - flowLayout.getHgap();
        buttonPanel.setBorder(BorderFactory.createCompoundBorder(
                BorderFactory.createMatteBorder(1, 0, 0, 0, Color.GRAY),
                BorderFactory.createEmptyBorder(2 * DetailsAboutDialogActivity.BORDER_WIDTH, innerInset, innerInset, innerInset)));
        // The top gap is twice BORDER_WIDTH, 16 pixels. Copy is added before OK, so OK ends up
        // rightmost in the right-aligned row.
        buttonPanel.add(copyButton);
        buttonPanel.add(okButton);
        dataPanel.add(buttonPanel, BorderLayout.SOUTH);

        return okButton;

    }

    /**
     * This activity has no inputs, outputs, configuration or events. The overrides below are empty
     * or return null, and execution returns an empty Response.
     */
    @Override
    protected void configurationLoaded() {
    }

    @Override
    protected void updateAfterExecute() {
    }

    @Override
    public ItemDescriptor[] inputDescriptors() {
        return null;
    }

    @Override
    protected void configurationItemSet(final String anItemName, final Object anItemValue) {
    }

    @Override
    protected void inputItemSet(final String anInputName, final Object anInputValue) {
    }

    @Override
    public ItemDescriptor[] outputDescriptors() {
        return null;
    }

    @Override
    public ItemDescriptor[] configurationDescriptors() {
        return null;
    }

    @Override
    public String getActivityDescription() {
        return null;
    }

    @Override
    protected String[] getActivityEvents() {
        return null;
    }

    @Override
    public Response activityExecute() {
        return new Response();
    }

    @Override
    protected void shutdown() {
        // nothing to do
    }

    @Override
    protected void startup() {
        // nothing to do
    }

}
