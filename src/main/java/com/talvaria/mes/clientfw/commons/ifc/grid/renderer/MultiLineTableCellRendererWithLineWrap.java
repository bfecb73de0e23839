/*
 * Provides one line-wrapping styled cell renderer, created and registered for Object values under
 * a dedicated MES editor context during class initialization. Callers get the renderer from
 * getTableCellRenderer, or the context from getTableCellRendererContext to mark cells that should
 * use it.
 */
package com.talvaria.mes.clientfw.commons.ifc.grid.renderer;

import com.jidesoft.grid.StyledTableCellRenderer;
import com.talvaria.mes.clientfw.commons.ifc.grid.MESCellRendererManager;
import com.talvaria.mes.clientfw.commons.ifc.grid.editor.MESEditorContext;

import javax.swing.table.TableCellRenderer;

/**
 * {@link TableCellRenderer} that is configured line wrap to &quot;true&quot; in order to support
 * multiple line text rendering in table cells.
 *
 */
public class MultiLineTableCellRendererWithLineWrap extends StyledTableCellRenderer {

    /**
     *  Serial version UID.
     */
    private static final long serialVersionUID = 1L;

    private static final MESEditorContext LINE_WRAP_TABLE_CELL_RENDERER_CONTEXT = new MESEditorContext("LineWrapStyledTableCell");

    /**
     * This field is declared after the context field, so the context is already non-null when it
     * is passed to the factory during static initialization.
     */
    private static final TableCellRenderer SINGLETON = createAndRegisterLineWrappingStyledTableCellRenderer(LINE_WRAP_TABLE_CELL_RENDERER_CONTEXT);

    public static MESEditorContext getTableCellRendererContext() {
        // Registration has already happened during class initialization, which precedes any call
        // of this method; this call only returns the singleton and its result is discarded.
        getTableCellRenderer();
        return LINE_WRAP_TABLE_CELL_RENDERER_CONTEXT;
    }

    public static TableCellRenderer getTableCellRenderer() {
        return SINGLETON;
    }

    private static StyledTableCellRenderer createAndRegisterLineWrappingStyledTableCellRenderer(MESEditorContext editorContext) {
        
        final StyledTableCellRenderer styledTableCellRenderer = new MultiLineTableCellRendererWithLineWrap();    
        // Registered for Object.class so that any cell whose editor context equals this context
        // can be rendered with line wrap, whatever its value type.
        MESCellRendererManager.registerRenderer(Object.class, styledTableCellRenderer, editorContext);
        
        return styledTableCellRenderer;
    }

    /**
     * Protected rather than private, so subclasses can be created, but those instances are not
     * registered by this class.
     */
    protected MultiLineTableCellRendererWithLineWrap() {

        super();
        setName("MultiLineTableCellRendererWithLineWrap");
        setLineWrap(true);
    }

}
