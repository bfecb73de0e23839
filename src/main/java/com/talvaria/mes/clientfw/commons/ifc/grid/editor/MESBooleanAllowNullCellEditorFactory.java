/*
 * Registers a combo editor only for Boolean, offering unset, true and false. Any other type is
 * rejected on registration.
 */
package com.talvaria.mes.clientfw.commons.ifc.grid.editor;

public class MESBooleanAllowNullCellEditorFactory extends DefaultMESCellEditorFactory
{

	public MESBooleanAllowNullCellEditorFactory()
	{
		super(MESBooleanAllowNullCellEditor.class, Boolean.class);
	}

	static public class MESBooleanAllowNullCellEditor extends MESListComboBoxCellEditor
	{
		private static final long serialVersionUID = 1L;
        
		public MESBooleanAllowNullCellEditor()
		{
			super(BOOLEAN_VALUES_ARRAY, Boolean.class);
		}
	}
    
	/**
	 * The array order sets the list order, with the null entry first.
	 */
	private static final Boolean[] BOOLEAN_VALUES_ARRAY = new Boolean[] {null, Boolean.TRUE, Boolean.FALSE};
}
