package com.talvaria.mes.clientfw.pmc.impl.view.activities;

import com.datasweep.compatibility.client.Response;
import com.datasweep.compatibility.ui.Form;
import com.talvaria.activity.ItemDescriptor;
import com.talvaria.mes.clientfw.commons.ifc.view.BasicAboutPanel;
import com.talvaria.mes.clientfw.commons.ifc.view.SystemInfoEntry;
import com.talvaria.mes.clientfw.commons.ifc.view.SystemInfoSection;
import com.talvaria.mes.clientfw.commons.ifc.view.activities.MESActivityControl;
import com.talvaria.mes.clientfw.docking.ifc.ui.MESEditorHeaderPanel;
import com.talvaria.mes.commons.base.ifc.i18n.I18nMessageUtility;
import com.talvaria.mes.commons.base.ifc.services.PCContext;
import com.talvaria.mes.commons.base.ifc.utility.AutoWaitCursor;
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
 * About dialog which displays the system information.
 * 
 * <p>
 * Information data is exchanged by an {@link SystemInfoSection}.
 */
@SuppressWarnings("restriction")
public class AboutDialogActivity extends MESActivityControl {

    /**
     * Name prefix for some components, intended to allow identification by test automation scripts.
     */
    private static final String DIALOG_NAME_PREFIX = "aboutDlg_";

    /** Reference to the panel to be used in this dialog. */
    private BasicAboutPanel aboutPanel;

    /**
     * Sets the border around aboutPanel to 8px by using border around the parent.
     */
    private static final int BORDER_WIDTH = 8;

    /**
     * This activity has no inputs, outputs, configuration or events. The framework overrides below
     * are empty or return null, and execution returns an empty Response.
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
    protected void configurationItemSet(String anItemName, Object anItemValue) {
    }

    @Override
    protected void inputItemSet(String anInputName, Object anInputValue) {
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

    /**
     * Initializes the dialog by populating aboutPanel
     */
    public void init() {

        final JPanel jPanel = (JPanel) this.getJComponent();
        jPanel.setOpaque(false);

        jPanel.setLayout(new BorderLayout());

        // center panel contains all system info section
        this.aboutPanel = new BasicAboutPanel();
        // The panel's content is created here, before addHeader reads the panel's header section.
        this.aboutPanel.createContent(false);
        this.aboutPanel.setBorder(BorderFactory.createEmptyBorder(AboutDialogActivity.BORDER_WIDTH, AboutDialogActivity.BORDER_WIDTH,
                AboutDialogActivity.BORDER_WIDTH, AboutDialogActivity.BORDER_WIDTH));
        jPanel.add(this.aboutPanel, BorderLayout.CENTER);

        // add a header panel with application logo and product info text
        this.addHeader(jPanel);

        // add a panel that carries the 'close', 'details' buttons
        this.addButtons(jPanel);
    }

    /**
     * Adds a header panel to contain logo and product information
     * 
     * @param aPanel
     *            the target panel of the header
     */
    private void addHeader(final JPanel aPanel) {
        // the first entry is the main info, the remaining entries form the detail text
        final SystemInfoSection headerSection = this.aboutPanel.getHeaderSection();
        // The header section must hold at least one entry, otherwise get(0) throws.
        final String mainInfo = headerSection.getEntries().get(0).getInfo();
        final StringBuilder builder = new StringBuilder();
        // Entries after the first are joined with line breaks and no leading break. Entries A, B,
        // C give main info A and detail text B, break, C. A single entry leaves the detail text
        // empty.
        for (int i = 1; i < headerSection.getEntries().size(); i++) {
            final SystemInfoEntry currentEntry = headerSection.getEntries().get(i);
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
                BorderFactory.createEmptyBorder(AboutDialogActivity.BORDER_WIDTH, AboutDialogActivity.BORDER_WIDTH,
                        AboutDialogActivity.BORDER_WIDTH, AboutDialogActivity.BORDER_WIDTH)));
        aPanel.add(headerPanel, BorderLayout.NORTH);
    }

    /**
     * Add a button panel with the 'close' and the 'details' button.
     * 
     * @param dataPanel
     *            the base panel where the buttons will be added
     * @return the OK button
     */
    private JButton addButtons(JPanel dataPanel) {
        // The OK caption comes from the Swing look-and-feel defaults, not from the message pack.
        String caption = (String) UIManager.getDefaults().get("OptionPane.okButtonText");
        final JButton okButton = new JButton();
        okButton.setText(caption);
        okButton.addActionListener(new ActionListener() {

            @Override
            public void actionPerformed(ActionEvent aEvent) {
                PCContext.getFunctions().closeDialog(0);
            }
        });

        caption = I18nMessageUtility.getLocalizedMessage("ui_AboutDialog", "Details_Btn");
        final JButton detailButton = new JButton(caption);
        // Only the details button gets a fixed name; the OK button has none.
        detailButton.setName(AboutDialogActivity.DIALOG_NAME_PREFIX + "Button_Details");
        detailButton.addActionListener(new ActionListener() {

            @Override
            public void actionPerformed(ActionEvent e) {
                // The wait cursor is reset when the block ends, even if loading or showing the
                // form throws.
                try (AutoWaitCursor awc = new AutoWaitCursor(AboutDialogActivity.this.getJComponent())) {
                    // opens a dialog with detailed product information
                    final Form dlgForm = PCContext.getFunctions().getForm("pmc_DetailsAboutDialog");
                    // The header section built for this dialog is handed to the details form as
                    // its HeaderSection property.
                    dlgForm.setProperty("HeaderSection", AboutDialogActivity.this.aboutPanel.getHeaderSection());
                    PCContext.getFunctions().showAsDialog(dlgForm);
                }
            }
        });

        final FlowLayout flowLayout = new FlowLayout(FlowLayout.RIGHT);
        final JPanel buttonPanel = new JPanel(flowLayout);
        // FlowLayout also leaves its horizontal gap at the panel edges, so subtracting it keeps
        // the total edge spacing at BORDER_WIDTH. With the default gap of 5 the inset is 3.
        final int innerInset = AboutDialogActivity.BORDER_WIDTH - flowLayout.getHgap();
        buttonPanel.setBorder(BorderFactory.createCompoundBorder(
                BorderFactory.createMatteBorder(1, 0, 0, 0, Color.GRAY),
                BorderFactory.createEmptyBorder(2 * AboutDialogActivity.BORDER_WIDTH, innerInset, innerInset, innerInset)));
        // The top gap is twice BORDER_WIDTH, 16 pixels. Details is added before OK, so OK ends up
        // rightmost in the right-aligned row.
        buttonPanel.add(detailButton);
        buttonPanel.add(okButton);
        dataPanel.add(buttonPanel, BorderLayout.SOUTH);

        return okButton;
    }
}
