package com.talvaria.mes.apps.recipeeditor.impl.frame.model.messages;

import com.jidesoft.grid.IconCellRenderer;
import com.talvaria.mes.clientfw.commons.ifc.grid.MESCellRendererManager;
import com.talvaria.mes.clientfw.commons.ifc.grid.editor.MESEditorContext;

import javax.swing.ImageIcon;
import javax.swing.SwingConstants;

/**
 * This class represents a cell renderer which is capable of rendering
 * {@link ImageIcon} objects always in the upper part of it's cell.
 */
public class TopAligmentIconTableCellRenderer extends IconCellRenderer {

	private static final long serialVersionUID = 2789977449506782969L;
	
	/**
     * The editor context that is used by this cell renderer.
     */
    public static final MESEditorContext CONTEXT = new MESEditorContext("TopAlignIcon");
    
    static {
    	// Runs when the class is first loaded, for example when CONTEXT is first referenced.
    	// Defaults are initialized before this renderer is added for ImageIcon cells that use
    	// CONTEXT.
    	MESCellRendererManager.initDefaultRenderer();
    	MESCellRendererManager.registerRenderer(ImageIcon.class,
    			new TopAligmentIconTableCellRenderer(), CONTEXT);
    }

	/**
	 * Constructor
	 */
	public TopAligmentIconTableCellRenderer() {
		super();
		// Keeps the icon at the top when the row is taller than the icon, for example next to
		// multi-line text.
		setVerticalAlignment(SwingConstants.TOP);
	}

}
