package com.talvaria.mes.apps.recipeeditor.impl.frame.model.messages;

import com.talvaria.mes.clientfw.commons.ifc.grid.MESCellRendererManager;
import com.talvaria.mes.clientfw.commons.ifc.grid.editor.MESEditorContext;

import javax.swing.SwingConstants;
import javax.swing.table.DefaultTableCellRenderer;

/**
 * This class represents a cell renderer which is capable of rendering
 * values always in the upper part of it's cell.
 */
public class TopAligmentTableCellRenderer extends DefaultTableCellRenderer {

	private static final long serialVersionUID = -6196406639557878331L;
	
    /**
     * The editor context that is used by this cell renderer.
     */
    public static final MESEditorContext CONTEXT = new MESEditorContext("TopAlign");
    
    static {
    	// Runs when the class is first loaded, for example when CONTEXT is first referenced.
    	// Defaults are initialized before this renderer is added for any value whose cell uses
    	// CONTEXT.
    	MESCellRendererManager.initDefaultRenderer();
    	MESCellRendererManager.registerRenderer(Object.class,
    			new TopAligmentTableCellRenderer(), CONTEXT);
    }

	/**
	 * Constructor
	 */
	public TopAligmentTableCellRenderer() {
		super();
		// Keeps the value at the top when the row is taller than one line of text.
		setVerticalAlignment(SwingConstants.TOP);
	}

}
