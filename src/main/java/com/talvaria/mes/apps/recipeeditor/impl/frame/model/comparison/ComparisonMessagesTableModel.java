/*
 * Presents the messages of a comparison core model as table rows through the bean-list adaptor,
 * with ComparisonMessage as the bean class handed to it. Column 0 holds an icon. configureTable
 * pins that column's width, and getEditorContextAt gives it the top-aligned icon renderer context.
 * Every other column falls back to the adaptor.
 */
package com.talvaria.mes.apps.recipeeditor.impl.frame.model.comparison;

import com.jidesoft.grid.EditorContext;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.comparison.messages.IComparisonMessage;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.comparison.messages.IComparisonMessagesCoreModel;
import com.talvaria.mes.apps.recipeeditor.impl.frame.model.messages.BeanListModelToTableModelAdaptor;
import com.talvaria.mes.apps.recipeeditor.impl.frame.model.messages.IMessagesTableModel;
import com.talvaria.mes.apps.recipeeditor.impl.frame.model.messages.TopAligmentIconTableCellRenderer;
import com.talvaria.mes.apps.recipeeditor.impl.hierarchy.comparison.messages.ComparisonMessage;

import javax.swing.table.TableColumnModel;

public class ComparisonMessagesTableModel extends BeanListModelToTableModelAdaptor<IComparisonMessage>
	implements IMessagesTableModel<IComparisonMessage> {

	private static final long serialVersionUID = 1L;
	
	/**
	 * Column index shared by configureTable and getEditorContextAt, so moving the icon column
	 * means changing only this value.
	 */
	private static final int ICON_INDEX = 0;
	
	public ComparisonMessagesTableModel(final IComparisonMessagesCoreModel comparisonCoreModel) {
		super(comparisonCoreModel, ComparisonMessage.class);
	}
	
	@Override
	public void configureTable(TableColumnModel cm) {
		// first column always fixed
		cm.getColumn(ICON_INDEX).setPreferredWidth(24);
        // Setting preferred, max and min to the same 24 keeps the icon column from being resized
        // by the user or by table layout.
        cm.getColumn(ICON_INDEX).setMaxWidth(24);
    	cm.getColumn(ICON_INDEX).setMinWidth(24);
    	
	}
	
	@Override
	public IComparisonMessage getMessage(final int rowIndex) {
		return this.getRowObjectAt(rowIndex);
	}
	
    @Override
    public EditorContext getEditorContextAt(int row, int column) {
        switch(column) {
            case ICON_INDEX:
                return TopAligmentIconTableCellRenderer.CONTEXT;
        }
        // Every column other than the icon column keeps the adaptor's own editor context.
        return super.getEditorContextAt(row, column);
    }
	
	

}
