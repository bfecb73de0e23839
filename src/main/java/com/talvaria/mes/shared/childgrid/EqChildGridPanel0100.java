/*
 * A Swing panel that stacks a wrapped instruction label above an MESStandardGrid of
 * RtPhaseTableRowModelChildGrid0100 rows. The constructor builds both parts, with a label made
 * from empty parent values and grid columns found by introspecting the row model minus the
 * invisible property names. Each setGridAndHeaderData overload then replaces the label text,
 * replaces the rows and clears the selection, through the label and grid references kept from
 * construction.
 */
package com.talvaria.mes.shared.childgrid;

import com.datasweep.compatibility.client.DataDictionaryElement;
import com.talvaria.mes.apps.ebr.ifc.phase.IPhaseExecutor;
import com.talvaria.mes.apps.ebr.ifc.phase.ui.UIConstants;
import com.talvaria.mes.apps.ebr.ifc.swing.PhaseColumnLayout;
import com.talvaria.mes.apps.ebr.ifc.swing.PhaseSwingHelper;
import com.talvaria.mes.clientfw.commons.ifc.grid.MESExtendedBeanIntrospectionSupport;
import com.talvaria.mes.clientfw.commons.ifc.swing.MESStandardGrid;
import com.talvaria.mes.commons.base.ifc.introspector.AbstractMESBeanIntrospectionSupport;
import com.talvaria.mes.commons.base.ifc.utility.Pair;
import com.talvaria.mes.commons.shared.phase.mvc.PhaseViewHelper0200;
import com.talvaria.mes.services.s88equipment.ifc.IMESS88Equipment;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.util.Arrays;
import java.util.List;

import javax.swing.BoxLayout;
import javax.swing.JLabel;
import javax.swing.JPanel;

import org.apache.commons.lang3.StringUtils;

public class EqChildGridPanel0100 extends JPanel
{
    private static final long serialVersionUID = 1L;
    /**
     * Passed to the grid factory when the grid is created; it is not read after that.
     */
    private IPhaseExecutor.Status phaseStatus;
    /**
     * Exact, case-sensitive property names of the row model to hide; null hides none.
     */
    private List<String> invisibleProperties = null;
    /**
     * Kept so both setters can change the header text after construction.
     */
    private JLabel childrenOfParentInstructionLabel;

    // components
    private MESStandardGrid equipmentChildGrid;

    /**
     * Uses UIConstants.DEFAULT_PANEL_WIDTH as the width for wrapping the label.
     */
    public EqChildGridPanel0100(IPhaseExecutor.Status phaseStatus, List<String> invisibleProperties)
    {
        this(phaseStatus, invisibleProperties, UIConstants.DEFAULT_PANEL_WIDTH);
    }

    /**
     * The Y-axis BoxLayout shows components in the order they are added, so the instruction panel
     * sits above the grid.
     */
    public EqChildGridPanel0100(IPhaseExecutor.Status phaseStatus, List<String> invisibleProperties, int calculatedWidth)
    {
        super();

        // initialize member variable
        this.phaseStatus = (phaseStatus);
        this.invisibleProperties = invisibleProperties;

        // panel
        this.setOpaque(false);
        this.setLayout(new BoxLayout(this, BoxLayout.Y_AXIS));

        // instruction panel
        Pair<JPanel, JLabel> pair;
        // This placeholder label text is replaced by whichever setGridAndHeaderData overload is
        // called.
        pair = createInstructionPanel(
                        createChildrenOfParentLabelString(StringUtils.EMPTY,
                                        StringUtils.EMPTY), calculatedWidth);
        this.add(pair.getFirst());
        childrenOfParentInstructionLabel = pair.getSecond();

        // add child grid
        this.add(createEqChildPanel());
    }

    /**
     * Delegates to PhaseViewHelper0200 with two message keys from the row model's pack plus both
     * values. The constructor and the null-parent case pass empty strings.
     */
    private String createChildrenOfParentLabelString(String equipmentIdentifier, String equipmentDescr)
    {
        return PhaseViewHelper0200.formatIdentifierAndShortDescription(RtPhaseTableRowModelChildGrid0100.MSGPACK,
                        "childEntitiesParentIdentifierNoShortDescription_Content",
                        "childEntitiesParentIdentifierWithShortDescription_Content",
                        equipmentIdentifier,
                        equipmentDescr);
    }

    /**
     * The casts assume PhaseSwingHelper.createPanel returns a panel with a FlowLayout. The label
     * wraps at width minus 18, which matches the two 9-pixel horizontal gaps FlowLayout puts
     * beside it; for example, 500 wraps at 482.
     */
    private Pair<JPanel, JLabel> createInstructionPanel(String labelContent, int width)
    {
        JPanel instructionPanel = PhaseSwingHelper.createPanel();
        ((FlowLayout)instructionPanel.getLayout()).setHgap(9);
        ((FlowLayout)instructionPanel.getLayout()).setVgap(9);

        JLabel instructionPanelLabel = PhaseSwingHelper.createMultiLineLabel(labelContent,
                instructionPanel, width - 18);
        instructionPanelLabel.setName("childGrid_InstructionLabel");

        instructionPanel.add(instructionPanelLabel, PhaseColumnLayout.Column.FIRST_COLUMN);
        instructionPanel.setName("childGrid_InstructionPanel");
        return new Pair<JPanel, JLabel>(instructionPanel, instructionPanelLabel);
    }

    /**
     * BorderLayout.CENTER lets the grid take all of the space in this panel.
     */
    private JPanel createEqChildPanel()
    {
        JPanel childEquipmentPanel = PhaseSwingHelper.createPanel();
        childEquipmentPanel.setLayout(new BorderLayout());

        childEquipmentPanel.add(createEqChildGrid(), BorderLayout.CENTER);
        childEquipmentPanel.setName("childGrid_GridPanel");
        return childEquipmentPanel;
    }

    /**
     * Columns are the introspected property names that survive InvisiblePropertyNamesFilter, in
     * introspection order. The field is assigned before startup, and after startup every column
     * index is marked multi-line: three columns give "0,1,2". This lets the line-break-separated
     * status text from getPropertyValuesString show in full.
     */
    private MESStandardGrid createEqChildGrid()
    {
        MESStandardGrid gridResult = null;

        String[] introspectedProperties = MESExtendedBeanIntrospectionSupport
                .initIntrospection(RtPhaseTableRowModelChildGrid0100.class,
                        new InvisiblePropertyNamesFilter(invisibleProperties))
                .getPropertyNames();

        List<String> initialColumnList = Arrays.asList(introspectedProperties);

        gridResult = PhaseSwingHelper.createFilledPhaseStandardGrid(phaseStatus,
                RtPhaseTableRowModelChildGrid0100.class,
                null,
                initialColumnList);
        equipmentChildGrid = gridResult;
        gridResult.startup();

        StringBuffer multiLineIndexes = new StringBuffer();
        for (int i = 0; i < initialColumnList.size(); i++)
        {
            if (multiLineIndexes.length() > 0)
            {
                multiLineIndexes.append(',');
            }
            multiLineIndexes.append(i);
        }
        gridResult.setMultiLineCells(multiLineIndexes.toString());
        return gridResult;
    }

    /**
     * A null parent gives the same empty-value label as the constructor. The previous rows are
     * replaced as a whole, not merged.
     */
    public void setGridAndHeaderData(List<RtPhaseTableRowModelChildGrid0100> equipmentChilds,
                    IMESS88Equipment parentEquipment)
    {
        String labelText = StringUtils.EMPTY;

        if (parentEquipment != null)
        {

            labelText = createChildrenOfParentLabelString(parentEquipment
                    .getIdentifier(), parentEquipment.getShortDescription());
        }
        else
        {
            labelText = createChildrenOfParentLabelString(StringUtils.EMPTY, StringUtils.EMPTY);
        }

        childrenOfParentInstructionLabel.setText(labelText);

        // set data
        equipmentChildGrid.setObjects(equipmentChilds);
        equipmentChildGrid.setAllRowObjectsDeSelected();
    }

    /**
     * Sets the header text verbatim, then replaces the rows and clears the selection like the
     * other overload.
     */
    public void setGridAndHeaderData(List<RtPhaseTableRowModelChildGrid0100> equipmentChilds,
                    String headerText)
    {
        childrenOfParentInstructionLabel.setText(headerText);

        // set data
        equipmentChildGrid.setObjects(equipmentChilds);
        equipmentChildGrid.setAllRowObjectsDeSelected();
    }

    /**
     * This filter is used to hide properties by name inside the introspection. It takes a list of
     * property names and all matching names will be hidden in the grid.
     */
    private static class InvisiblePropertyNamesFilter implements
                    AbstractMESBeanIntrospectionSupport.IPropertyFilter
    {
        /**
         * Null means every property is accepted.
         */
        private List<String> invisiblePropertyNames;

        public InvisiblePropertyNamesFilter(List<String> invisiblePropertyNames)
        {
            this.invisiblePropertyNames = invisiblePropertyNames;
        }

        /**
         * The id changes with the list contents: ["identifiedPropertyValues"] gives
         * "forInvisibleEqChildProperties_[identifiedPropertyValues]", and null gives the bare
         * prefix.
         */
        @Override
        public String getId()
        {
            String result = "forInvisibleEqChildProperties";
            if (invisiblePropertyNames != null)
            {
                result = result.concat("_").concat(invisiblePropertyNames.toString());
            }

            return result;
        }

        /**
         * Returns false as soon as a listed name equals the property name exactly, otherwise true.
         * A null or empty list accepts every property.
         */
        @Override
        public boolean accept(DataDictionaryElement propertyDescriptor)
        {
            boolean result = true;
            if (invisiblePropertyNames != null)
            {
                for (String invisiblePropName : invisiblePropertyNames)
                {
                    result = !invisiblePropName.equals(propertyDescriptor.getName());

                    if (result == false)
                    {
                        break;
                    }
                }
            }
            return result;
        }
    }
}
