package com.talvaria.mes.shared.ai.ui;

import com.talvaria.mes.apps.ebr.ifc.phase.IPhaseExecutor;
import com.talvaria.mes.apps.ebr.ifc.swing.ConfirmButton;
import com.talvaria.mes.apps.ebr.ifc.swing.PhaseColumnLayout;
import com.talvaria.mes.apps.ebr.ifc.swing.PhaseSwingHelper;
import com.talvaria.mes.commons.base.ifc.i18n.I18nMessageUtility;
import com.talvaria.mes.services.s88.ifc.execution.IMESRtPhase;
import com.talvaria.mes.shared.ai.TagIDMsgIDMap0200;
import com.talvaria.mes.shared.ai.decorator.DecoratorProxy0100;
import com.talvaria.mes.shared.ai.tagdata.AITagData0100;
import com.talvaria.mes.commons.shared.phase.viewhelper.swing.LayoutHelper0201;

import java.awt.Component;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.util.Map;

import javax.swing.BoxLayout;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * Base abstract panel to create an override view for either numeric or string tag values.
 * 
 * To be extended in regard to the type of data managed by the represented AI tag.
 * 
 */
public abstract class OverrideValuePanel0100 extends JPanel {

    private static final long  serialVersionUID = 1L;
    /**
     * Message pack that holds every localized key used by this panel and its subclasses.
     */
    public static final String MSGPACK          = "PhaseEqmAI0100";
    /**
     * Boxed index. Compared with 0 in createNameSuffix to build component name suffixes.
     */
    protected Integer          idx;
    protected AITableRowModel0100   uiRowModel;
    protected final IPhaseExecutor.Status statusOfPanel;

    private ConfirmButton      confirmButton;

    /**
     * Constructs a panel to override values of a single displayed live data value.
     * 
     * @param idx
     * @param uiRowModel
     * @param statusOfPanel
     */
    public OverrideValuePanel0100( int idx, AITableRowModel0100 uiRowModel, IPhaseExecutor.Status statusOfPanel ) {

        this.setOpaque( false );
        // The column layout also supplies the confirm button that createUI picks up.
        this.setLayout( new PhaseColumnLayout( this, PhaseColumnLayout.Layout.LAYOUT_SINGLE_COLUMN ) );

        this.idx = idx;
        this.uiRowModel = uiRowModel;
        this.statusOfPanel = statusOfPanel;

    }

    /**
     * Creates instruction panel and value panel, which includes the measured value fields. Adds the panels to the table cell.
     * 
     */
    public void createUI() {
        // createValuePanel calls the abstract create methods, and those assign the subclass text
        // fields. Those fields are only usable after this method has run.
        JPanel exceptionPanel = PhaseSwingHelper.createPanel();
        exceptionPanel.setLayout( new BoxLayout( exceptionPanel, BoxLayout.PAGE_AXIS ) );

        exceptionPanel.add( createInstructionPanel() );
        exceptionPanel.add( this.createValuePanel() );

        this.add( exceptionPanel, PhaseColumnLayout.Column.FIRST_COLUMN );

        // Taken from the layout after the content is added. getConfirmButton returns null until
        // createUI has run.
        confirmButton = ( (PhaseColumnLayout)this.getLayout() ).getConfirmButton();
    }

    public ConfirmButton getConfirmButton() {
        return confirmButton;
    }

    /**
     * Creates and returns a panel with instructions to override the value of a single displayed live data value.
     * 
     * @return Panel with instruction texts.
     */
    protected JPanel createInstructionPanel() {
        JPanel overridePanel = PhaseSwingHelper.createPanel();
        overridePanel.setName( "instructionPanel" );

        // The width covers the 200 px label column plus the value column, so the instruction text
        // spans both columns of the value grid.
        JLabel explanationLabel =
                PhaseSwingHelper.createMultiLineLabel( this.getLabelInstructionText(),
                                                       overridePanel,
                                                       PhaseColumnLayout.LEFT_COLUMN_WIDTH + PhaseColumnLayout.MIDDLE_COLUMN_WIDTH + PhaseColumnLayout.RIGHT_COLUMN_WIDTH
                                                               - 9 );

        explanationLabel.setName( "instructionLabel" + createNameSuffix() );
        overridePanel.add( explanationLabel );
        return overridePanel;
    }

    public String createNameSuffix() {
        // Index 0 gives no suffix, and any other index gives its decimal text. For example, idx 3
        // turns "labelCurrentVal" into "labelCurrentVal3", which keeps component names unique
        // across rows.
        String suffix = idx == 0 ? "" : idx.toString();
        return suffix;
    }

    /**
     * Returns the String value of the instructions text label, which indicates, that the live tag value can be overriden.
     * 
     * @return Instructions to additionally set the new value.
     */
    protected abstract String getLabelInstructionText();

    /**
     * Creates a panel with the labels for the current and override values, the original value panel and the new value panel.
     * 
     * @return Panel that contains the value labels and panels.
     */
    protected Component createValuePanel() {
        JPanel valuePanel = PhaseSwingHelper.createPanel();

        GridBagLayout gridKeyValues = new GridBagLayout();
        // Column 0 is fixed at 200 px for the title labels. Column 1 is the combined width minus
        // 9, matching the 9 px left inset given to the value panels.
        gridKeyValues.columnWidths = new int[]
                { 200, PhaseColumnLayout.MIDDLE_COLUMN_WIDTH + PhaseColumnLayout.RIGHT_COLUMN_WIDTH - 9 };
        valuePanel.setLayout( gridKeyValues );
        JLabel searchTitleLabel = PhaseSwingHelper.createMultiLineLabel( this.getLabelCurrentValuesText(), valuePanel, 200 );
        PhaseSwingHelper.setConcatedName( searchTitleLabel, searchTitleLabel.getName(), "labelCurrentVal" + createNameSuffix() );

        JLabel actionTitleLabel = PhaseSwingHelper.createMultiLineLabel( this.getLabelOverrideValuesText(), valuePanel, 200 );
        PhaseSwingHelper.setConcatedName( actionTitleLabel, actionTitleLabel.getName(), "labelOverrideVal" + createNameSuffix() );

        // One constraints object is reused for all four adds. GridBagLayout keeps its own copy on
        // each add, so changing it afterwards does not move components already added.
        GridBagConstraints gbc_0 = new GridBagConstraints();
        gbc_0.fill = GridBagConstraints.HORIZONTAL;
        gbc_0.ipadx = 0;
        gbc_0.ipady = 0;
        gbc_0.anchor = GridBagConstraints.FIRST_LINE_START;
        gbc_0.insets = new Insets( 0, 0, 9, 0 );
        LayoutHelper0201.setGBConstraints( gbc_0, 0, 1, 1, 1 );
        valuePanel.add( searchTitleLabel, gbc_0 );

        gbc_0.anchor = GridBagConstraints.FIRST_LINE_END;
        // The 9 px left inset separates the value panels from the label column. It is also why 9
        // is subtracted from the value widths.
        gbc_0.insets = new Insets( 0, 9, 9, 0 );
        LayoutHelper0201.setGBConstraints( gbc_0, 1, 1, 1, 1 );
        valuePanel.add( this.createOrigValuePanel(), gbc_0 );

        gbc_0.anchor = GridBagConstraints.FIRST_LINE_START;
        gbc_0.insets = new Insets( 0, 0, 9, 0 );
        LayoutHelper0201.setGBConstraints( gbc_0, 0, 2, 1, 1 );
        valuePanel.add( actionTitleLabel, gbc_0 );

        gbc_0.anchor = GridBagConstraints.FIRST_LINE_END;
        gbc_0.insets = new Insets( 0, 9, 9, 0 );
        LayoutHelper0201.setGBConstraints( gbc_0, 1, 2, 1, 1 );
        valuePanel.add( this.createNewValuePanel(), gbc_0 );

        return valuePanel;
    }

    /**
     * @return Label indicating the current values.
     */
    protected abstract String getLabelCurrentValuesText();

    /**
     * @return Label indicating the action to override values.
     */
    protected abstract String getLabelOverrideValuesText();

    /**
     * Creates and returns a panel with the original live data tag values.
     * 
     * @return Component that renders the original live data tag values.
     */
    protected abstract Component createOrigValuePanel();

    /**
     * Creates and return a panel with touch fields to override the values.
     * 
     * @return Component that includes the touch fields for setting override values.
     */
    protected abstract Component createNewValuePanel();

    /**
     * Adds a JLabel to the properties panel to show the current live data value for the given live data property.
     * <p>
     * Called multiple times for each displayed value.
     * 
     * @param liveDataPropertyKey Property config key of the live data value, which original tag value to be displayed
     * @param origValuePanel Container component which to add the new label to.
     * @param collWidth Width of the container to calculate the display length.
     */
    protected void addOriginalValueLabel( String liveDataPropertyKey, JComponent origValuePanel, int collWidth ) {
        // The display value is passed through the decorator under the column ID mapped from the
        // property key. The cast requires the decorator to return a String here.
        String origValue = uiRowModel.getDisplayValue( liveDataPropertyKey );
        TagIDMsgIDMap0200 msgIDMap = TagIDMsgIDMap0200.getInstance();
        String liveDataPropertyColumn = msgIDMap.getMsgIDOrTagID( liveDataPropertyKey );
        origValue =
                (String)DecoratorProxy0100.getInstance().decorateValue( origValue, uiRowModel, liveDataPropertyColumn );
        JLabel origUoM = PhaseSwingHelper.createMultiLineLabel( origValue, (JPanel)origValuePanel, collWidth );
        // The label is named by the property key plus the row suffix, e.g. "high2" for index 2.
        PhaseSwingHelper.setConcatedName( origUoM, origUoM.getName(), liveDataPropertyKey + createNameSuffix() );
        origValuePanel.add( origUoM );
    }

    /**
     * @return TagData entity bean with generic data belonging to the displayed AI tag value.
     */
    public AITagData0100 getTagData() {
        return uiRowModel.getTagData();
    }

    /**
     * Abstract method to be implemented by inheriting child classes.<br>
     * The child implementation should create and return the map of property columns and corresponding to override tagdata texts.
     *
     *
     * @return Map of property columns and corresponding to override tagdata texts.
     */
    public abstract Map<String, Object> getOverrideValues();

    /**
     * This method returns the override values of the property as String in formatted manner to create a related log message for the
     * exception.
     * <p>
     * In other words: a log message based on property is constructed. The child implementation should extend the formatted String
     * creation by the string requiring the override field values of the property.
     * 
     */
    public String getOverrideValuesInfoForException() {
        String property = uiRowModel.getProperty();
        // Only the property line is returned here. Subclasses append a line break and their
        // current and new values.
        return I18nMessageUtility.getLocalizedMessage( MSGPACK, "Property_Label", new Object[] { property } );
    }

    /**
     * This method checks, if the override values are set.<br>
     * If the override value textfield(s) are not set, an AppMessage is shown.
     * 
     * @param phase Related phase from EBR application.
     * @return True if the override values are set, false otherwise.
     */
    public abstract boolean checkOverrideValuesSetWithErrorDialog( IMESRtPhase phase );
}
