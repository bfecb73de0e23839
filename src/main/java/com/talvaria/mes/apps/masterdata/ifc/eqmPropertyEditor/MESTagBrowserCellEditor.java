/*
 * Provides a table cell editor that shows a tag path field with a browse button for equipment
 * properties. A static factory is registered for Object values under a "TagBrowser" editor
 * context. Callers build that context with getMESTagBrowserCellEditorContext, which wraps the
 * property, current tag path and data type as the context's user object. When editing starts, the
 * editor hands that wrapper to its one control, and the edited value is read back as the control's
 * text.
 */
package com.talvaria.mes.apps.masterdata.ifc.eqmPropertyEditor;

import com.jidesoft.grid.ContextSensitiveCellEditor;
import com.talvaria.mes.clientfw.commons.ifc.grid.editor.DefaultMESCellEditorFactory;
import com.talvaria.mes.clientfw.commons.ifc.grid.editor.MESEditorContext;
import com.talvaria.mes.services.s88equipment.ifc.IEquipmentPropertyCommons;
import com.talvaria.mes.services.s88equipment.ifc.IMESEquipmentProperty;

import java.awt.Component;

import javax.swing.JTable;

public class MESTagBrowserCellEditor extends ContextSensitiveCellEditor {
		
    private static final MESTagBrowserCellEditorFactory FACTORY = new MESTagBrowserCellEditorFactory();
    private static final MESEditorContext CONTEXT = new MESEditorContext("TagBrowser");

    static {
        // Static initializers run in textual order, so FACTORY and CONTEXT already exist when this
        // registration runs once at class load.
        FACTORY.registerFor(Object.class, CONTEXT);
    }
    
	/**
	 * One control per editor instance, reused for every cell this editor opens.
	 */
	private MESTagBrowserControl browserControl = new MESTagBrowserControl();
	
    public static class MESTagBrowserCellEditorFactory extends DefaultMESCellEditorFactory {

		public MESTagBrowserCellEditorFactory() {
            super(MESTagBrowserCellEditor.class, new Class[]{Object.class});
        }
    }
    
    public static class MESTagBrowserCellEditorContext extends MESEditorContext {

        private static final long serialVersionUID = 1L;

        public MESTagBrowserCellEditorContext(Object context) {
            // Takes the name from the shared CONTEXT so the factory registered for "TagBrowser"
            // matches; the wrapper travels as the user object.
            super(CONTEXT.getName());
            this.setUserObject(context);
        }
    }

	private static final long serialVersionUID = 1L;
	
	@Override
	public Component getTableCellEditorComponent(JTable table, Object value, boolean isSelected,
			int row, int column) {
		// The cast requires the context's user object to be a TagBrowserEditorContextWrapper as
		// built below; the shown path comes from that wrapper, not from the value argument.
		browserControl.setValue((TagBrowserEditorContextWrapper) this.getEditorContext().getUserObject());
		return browserControl;
	}

	@Override
	public Object getCellEditorValue() {
		return browserControl.getValue();
	}
	
	public static MESEditorContext getMESTagBrowserCellEditorContext(IEquipmentPropertyCommons eqmProperty, String currentTagPath, Long dataType)
	{
		// Yields null for a null property or any property that is not an IMESEquipmentProperty.
		if (eqmProperty != null && eqmProperty instanceof IMESEquipmentProperty)
		{
			return new MESTagBrowserCellEditorContext(new TagBrowserEditorContextWrapper(
					(IMESEquipmentProperty) eqmProperty, currentTagPath, dataType));
		}
		else
		{
			return null;
		}
	}
	
    /**
     * Carries property, tag path and data type from the context into
     * MESTagBrowserControl.setValue; it has no setters.
     */
    public static class TagBrowserEditorContextWrapper {
    	private IMESEquipmentProperty eqmProperty;
    	private String tagPath;
    	private Long tagDataType;

		public TagBrowserEditorContextWrapper(IMESEquipmentProperty equipmentProperty, String currentTagPath, Long dataType)
    	{
    		this.eqmProperty = equipmentProperty;
    		this.tagPath = currentTagPath;
    		this.tagDataType = dataType;
    	}

		public IMESEquipmentProperty getEqmProperty() {
			return eqmProperty;
		}
		
		public String getTagPath() {
			return tagPath;
		}
		
		public Long getDataType() {
			return tagDataType;
		}
    	
    }
    

}
