package com.talvaria.mes.shared.ai.ui;

import com.talvaria.mes.apps.ebr.ifc.phase.IPhaseExecutor;
import com.talvaria.mes.apps.ebr.ifc.swing.ConfirmButton;
import com.talvaria.mes.apps.ebr.ifc.swing.PhaseColumnLayout;
import com.talvaria.mes.apps.ebr.ifc.swing.PhaseSeparator;
import com.talvaria.mes.apps.ebr.ifc.swing.PhaseSwingHelper;
import com.talvaria.mes.commons.base.ifc.i18n.I18nMessageUtility;
import com.talvaria.mes.commons.shared.phase.decorator.DecoratorProxy0300;
import com.talvaria.mes.services.s88.ifc.execution.IMESRtPhase;
import com.talvaria.mes.shared.ai.TagIDMsgIDMap0200;
import com.talvaria.mes.shared.ai.tagdata.AITagData0200;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.util.Map;

import javax.swing.BoxLayout;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * This panel displays values of an analog input so that the user is able to set
 * a new value
 * for it.
 *
 */
public abstract class OverrideValuePanel0200 extends JPanel {

    private static final long serialVersionUID = 1L;

    public static final String MSGPACK = "PhaseEqmAI0200";

    /**
     * The ui row which is represented by this panel.
     */
    protected AITableRowModel0200 uiRowModel;

    /**
     * Status of this panel, edit for panels who can be edited and so on.
     */
    protected final IPhaseExecutor.Status statusOfPanel;

    private ConfirmButton confirmButton;

    /**
     * Only the layout and fields are set here. The abstract factory methods run later in createUI,
     * after the subclass constructor has finished.
     */
    public OverrideValuePanel0200(AITableRowModel0200 uiRowModel, IPhaseExecutor.Status statusOfPanel) {
        this.setOpaque(false);
        PhaseColumnLayout pcl = new PhaseColumnLayout(this, PhaseColumnLayout.Layout.LAYOUT_SINGLE_COLUMN);
        setLayout(pcl);
        this.uiRowModel = uiRowModel;
        this.statusOfPanel = statusOfPanel;
    }

    /**
     * Creates the UI for override by adding the content to the panel. The
     * content consists of two panels
     * which consists of the headers and the labels.
     */
    public void createUI() {
        JPanel contentPanel = PhaseSwingHelper.createPanel();
        contentPanel.setLayout(new BoxLayout(contentPanel, BoxLayout.PAGE_AXIS));

        contentPanel.add(createInstructionPanel());
        contentPanel.add(createValuePanel());
        add(contentPanel, PhaseColumnLayout.Column.FIRST_COLUMN);
        // The confirm button belongs to the PhaseColumnLayout. getConfirmButton returns null until
        // this line has run.
        confirmButton = ((PhaseColumnLayout) getLayout()).getConfirmButton();
    }

    /**
     * Returns the confirm button which is needed for the listener. The button is
     * located in the PhaseColumnLayout.
     */
    public ConfirmButton getConfirmButton() {
        return confirmButton;
    }

    /**
     * Creates a panel with the property (name of the analog input) and the
     * corresponding label
     * for the instruction.
     */
    protected JPanel createInstructionPanel() {
        JPanel p = PhaseSwingHelper.createPanel();
        p.setName("instructionPanel");
        GridBagLayout gbl = new GridBagLayout();
        p.setLayout(gbl);
        // The labels span the label column (200) plus the value column (middle plus right minus 9)
        // used in createValuePanel.
        int col2_size = PhaseColumnLayout.LEFT_COLUMN_WIDTH + PhaseColumnLayout.MIDDLE_COLUMN_WIDTH + PhaseColumnLayout.RIGHT_COLUMN_WIDTH - 9;
        JLabel propLabel = PhaseSwingHelper.createMultiLineLabel(uiRowModel.getProperty(), p,
                col2_size);
        propLabel.setName("headerLabel" + createComponentNameSuffix());

        // separator
        JPanel sep = new PhaseSeparator();
        // The separator keeps its own height but its width is fixed at 200, the width of the label
        // column.
        sep.setPreferredSize(new Dimension(200, sep.getPreferredSize().height));

        JLabel instLabel = PhaseSwingHelper.createMultiLineLabel(getLabelInstructionText(), p,
                col2_size);
        instLabel.setName("instructionLabel" + createComponentNameSuffix());

        // GridBagLayout stores a copy of the constraints on add, so one object is reused and
        // adjusted for each cell.
        GridBagConstraints constr = new GridBagConstraints();
        constr.fill = GridBagConstraints.NONE;
        constr.ipadx = 0;
        constr.ipady = 0;
        constr.anchor = GridBagConstraints.FIRST_LINE_START;
        // The bottom inset of 9 spaces the rows apart.
        constr.insets = new Insets(0, 0, 9, 0);
        setGBConstraints(constr, 0, 0, 1, 1);
        p.add(propLabel, constr);

        constr.anchor = GridBagConstraints.LINE_START;
        constr.insets = new Insets(0, 0, 9, 0);
        setGBConstraints(constr, 0, 1, 1, 1);
        p.add(sep, constr);

        constr.anchor = GridBagConstraints.LAST_LINE_START;
        constr.insets = new Insets(0, 0, 9, 0);
        setGBConstraints(constr, 0, 2, 1, 1);
        p.add(instLabel, constr);


        return p;
    }

    /**
     * @return the component name suffix which is always the property string
     *         which is already unique.
     */
    public String createComponentNameSuffix() {
        // Component names are only unique if no two rows share a property.
        return uiRowModel.getProperty();
    }

    /**
     * Returns the label instruction text which should be shown.
     *
     */
    protected abstract String getLabelInstructionText();

    /**
     * Create the panel with the original value and the new value. It lays out
     * two panels with the original value and the new value as well as two labels
     * for the original value and the new value.
     */
    protected Component createValuePanel() {
        // create the panel for the value input lays out the panels with the
        // values
        JPanel p = PhaseSwingHelper.createPanel();
        GridBagLayout gbl = new GridBagLayout();
        // Column 0 holds the labels at a fixed 200, and column 1 holds the value panels. Weights 0
        // and 1 give all extra width to the value column.
        int[] gbWidths = new int[] { 200, PhaseColumnLayout.MIDDLE_COLUMN_WIDTH + PhaseColumnLayout.RIGHT_COLUMN_WIDTH - 9 };
        double[] gbCwidth = new double[] { 0, 1.0 };
        gbl.columnWidths = gbWidths;
        gbl.columnWeights = gbCwidth;
        p.setLayout(gbl);

        // labels on the left side
        JLabel leftLabelCurrVal = PhaseSwingHelper.createMultiLineLabel(getLabelCurrentValuesText(), p, 200);
        PhaseSwingHelper.setConcatedName(leftLabelCurrVal, leftLabelCurrVal.getName(), "labelCurrentVal"
                + createComponentNameSuffix());
        JLabel leftLabelOverrideVal = PhaseSwingHelper.createMultiLineLabel(getLabelOverrideValuesText(), p,
                200);
        PhaseSwingHelper.setConcatedName(leftLabelOverrideVal, leftLabelOverrideVal.getName(), "labelOverrideVal"
                + createComponentNameSuffix());

        GridBagConstraints constr = new GridBagConstraints();
        constr.fill = GridBagConstraints.HORIZONTAL;
        constr.ipadx = 0;
        constr.ipady = 0;
        constr.anchor = GridBagConstraints.FIRST_LINE_START;
        constr.insets = new Insets(0, 0, 9, 0);
        // Rows start at 1, and no component uses row 0.
        setGBConstraints(constr, 0, 1, 1, 1);
        p.add(leftLabelCurrVal, constr);

        constr.anchor = GridBagConstraints.LAST_LINE_START;
        // A left inset of 9 separates each value panel from its label.
        constr.insets = new Insets(0, 9, 9, 0);
        setGBConstraints(constr, 1, 1, 1, 1);
        // The subclass panels are built here, so their input fields exist only after createUI.
        p.add(createOrigValuePanel(), constr);

        constr.anchor = GridBagConstraints.FIRST_LINE_START;
        constr.insets = new Insets(0, 0, 9, 0);
        setGBConstraints(constr, 0, 2, 1, 1);
        p.add(leftLabelOverrideVal, constr);

        constr.anchor = GridBagConstraints.LAST_LINE_START;
        constr.insets = new Insets(0, 9, 9, 0);
        setGBConstraints(constr, 1, 2, 1, 1);
        p.add(createNewValuePanel(), constr);

        return p;
    }

    /**
     * Convenience method for setting the grid bag constraints.
     *
     */
    private void setGBConstraints(GridBagConstraints constr, int gridx, int gridy, int gridwidth,
                                  int gridheight) {
        constr.gridx = gridx;
        constr.gridy = gridy;
        constr.gridwidth = gridwidth;
        constr.gridheight = gridheight;
    }

    /**
     * Returns the text for the label of the current values field.
     */
    protected abstract String getLabelCurrentValuesText();

    /**
     * Returns the text for the label of the override values field.
     */
    protected abstract String getLabelOverrideValuesText();

    /**
     * Creates the panel with the current value.
     */
    protected abstract Component createOrigValuePanel();

    /**
     * Creates the panel with the new value.
     */
    protected abstract Component createNewValuePanel();

    /**
     * Adds a decorated original value of the given tag to the given panel,
     * using the given width.
     */
    protected void addOriginalValueLabel(String tag, JComponent panel, int width) {
        // The display value goes through the decorator together with the message ID mapped for the
        // tag, or the tag ID itself. The result is cast to String.
        String mvDisplayString = (String) DecoratorProxy0300.getInstance()
                .decorateValue(uiRowModel.getDisplayValue(tag), uiRowModel, TagIDMsgIDMap0200.getInstance().getMsgIDOrTagID(tag));
        // Despite the JComponent parameter, the panel must be a JPanel or this cast fails.
        JLabel origValue = PhaseSwingHelper.createMultiLineLabel(mvDisplayString, (JPanel) panel, width);
        PhaseSwingHelper.setConcatedName(origValue, origValue.getName(), tag + createComponentNameSuffix());
        panel.add(origValue);
    }

    public AITagData0200 getTagData() {
        return uiRowModel.getTagData();
    }

    /**
     * Returns the chosen override value(s) in map to set.
     */
    public abstract Map<String, Object> getOverrideValues();

    /**
     * Returns information about the current and the new override value(s) which
     * can be shown in the exception.
     */
    public String getOverrideValuesInfoForException() {
        return I18nMessageUtility.getLocalizedMessage(MSGPACK, "Property_Label",
                new Object[] { uiRowModel.getProperty() });
    }

    /**
     * Checks whether some overriding value was entered.
     */
    public abstract boolean checkOverrideValuesSetWithErrorDialog(IMESRtPhase phase);
}
