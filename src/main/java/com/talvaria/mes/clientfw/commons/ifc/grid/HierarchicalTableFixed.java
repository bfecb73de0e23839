/*
 * Subclasses JIDE's HierarchicalTable so that both constructors replace the default layout with
 * HierarchicalTableLayoutFixed once the superclass is built. It also routes the text-component
 * lookup for cell editors through a focus-handling helper shared with SortableTableFixed.
 */
package com.talvaria.mes.clientfw.commons.ifc.grid;

import com.jidesoft.grid.HierarchicalTable;

import java.awt.Component;

import javax.swing.table.TableModel;
import javax.swing.text.JTextComponent;

public class HierarchicalTableFixed extends HierarchicalTable {

    private static final long serialVersionUID = 1L;

    /**
     * Constructor.
     */
    public HierarchicalTableFixed() {
        super();
        // Runs after super(...) so this layout replaces any layout the superclass constructor
        // installed.
        initLayout();
    }

    /**
     * Constructor.
     * 
     * @param model The TableModel to use.
     */
    public HierarchicalTableFixed(TableModel model) {
        super(model);
        initLayout();
    }

    @Override
    public JTextComponent getTextComponentForEditorComponent(Component editorComp) {
        JTextComponent txtComp = super.getTextComponentForEditorComponent(editorComp);
        // Hands the superclass result to the shared helper together with the editor, which decides
        // the text component returned.
        return SortableTableFixed.focusHandlingWorkAroundForGetTextComponentForEditorComponent(editorComp, txtComp);
    }

    /**
     * Initializes a custom layout with size fixes.
     */
    private void initLayout() {
        setLayout(new HierarchicalTableLayoutFixed());
    }

    @Override
    protected boolean isBatchProcessing() {
        return super.isBatchProcessing();
    }

    @Override
    protected void setBatchProcessing(boolean batchProcessing) {
        super.setBatchProcessing(batchProcessing);
    }
}
