package com.talvaria.mes.clientfw.commons.ifc.grid.renderer;

import com.jidesoft.grid.ContextSensitiveCellRenderer;
import com.talvaria.mes.clientfw.commons.ifc.grid.MESCellRendererManager;
import com.talvaria.mes.clientfw.commons.ifc.grid.editor.MESEditorContext;
import com.talvaria.mes.commons.base.ifc.converter.PSConverterContext;

import javax.swing.SwingConstants;

public class RightAlignedContextSensitiveCellRenderer extends ContextSensitiveCellRenderer {

    private static final long serialVersionUID = 1L;
    
    /**
     * One shared instance backs both register methods, so every registered type uses the same
     * renderer object.
     */
    private static final RightAlignedContextSensitiveCellRenderer INSTANCE = new RightAlignedContextSensitiveCellRenderer();

    public RightAlignedContextSensitiveCellRenderer() {
        super();
        // Every constructor calls init, so the alignment is right whichever type or context is
        // given.
        init();
    }

    public RightAlignedContextSensitiveCellRenderer(Class<?> customType) {
        super(customType);
        init();
    }

    public RightAlignedContextSensitiveCellRenderer(PSConverterContext context) {
        super(context);
        init();
    }

    public RightAlignedContextSensitiveCellRenderer(Class<?> customType, PSConverterContext context) {
        super(customType, context);
        init();
    }
    
    private void init() {
        setHorizontalAlignment(SwingConstants.RIGHT);
    }
    
    /**
     * Registers an instance of this renderer class for the given value class.
     * 
     * @param valueType 
     *          the value class 
     */
    public static void register(Class<?> valueType) {
        MESCellRendererManager.registerRenderer(valueType, INSTANCE);
    }

    /**
     * Registers an instance of this renderer class for the given value class if the editor context
     * matches the given one.
     * 
     * @param valueType 
     *          the value class 
     * @param editorContext 
     *          the editor context, on which this renderer shall be used
     */
    public static void register(Class<?> valueType, MESEditorContext editorContext) {
        // Used only for cells of valueType whose editor context matches the given one.
        MESCellRendererManager.registerRenderer(valueType, INSTANCE, editorContext);
    }

}
