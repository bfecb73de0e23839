/*
 * Holds fixed pixel sizes for a 1024 x 768 window and fills EmbeddedForm containers either from a
 * Form object or from a layout name. Either way, an exception is reported to IExceptionHandler and
 * returned as a Response carrying one error. Success returns an empty Response, optionally after
 * making the inner form stretch with its container.
 */
package com.talvaria.mes.clientfw.pec.ifc.helper;

import com.datasweep.compatibility.client.Response;
import com.datasweep.compatibility.manager.ServerImpl;
import com.datasweep.compatibility.ui.EmbeddedForm;
import com.datasweep.compatibility.ui.Form;
import com.talvaria.mes.clientfw.commons.ifc.helper.MesTabulationSequence;
import com.talvaria.mes.commons.base.ifc.IExceptionHandler;
import com.talvaria.mes.commons.base.ifc.services.ServiceFactory;

import java.awt.BorderLayout;

import javax.swing.JPanel;

public final class LayoutUtility {

    //0,0 OK, offset: 4, 30
    public static final int PEC_WINDOW_WIDTH  = 1024;
    public static final int PEC_WINDOW_HEIGHT = 768;
    public static final int WINDOW_INSETS_TOP = 30;
    public static final int WINDOW_INSETS_LEFT_RIGHT_BOTTOM = 4;
    /**
     * Client width is 1024 - 2 * 4 = 1016.
     */
    public static final int PEC_WINDOW_CLIENTAREA_WIDTH  = PEC_WINDOW_WIDTH - (2 * WINDOW_INSETS_LEFT_RIGHT_BOTTOM); 
    /**
     * Client height is 768 - 30 - 4 = 734.
     */
    public static final int PEC_WINDOW_CLIENTAREA_HEIGHT = PEC_WINDOW_HEIGHT - WINDOW_INSETS_TOP - WINDOW_INSETS_LEFT_RIGHT_BOTTOM;
    public static final int PEC_WINDOW_CLIENTAREA_INSETS_LEFT = 8;
    public static final int PEC_WINDOW_CLIENTAREA_INSETS_RIGHT = 8;
    private static final int JFRAME_WINDOW_DIFF = 4;
    /**
     * Total frame width is 1024 + 2 * 4 = 1032.
     */
    public static final int PEC_TOTAL_JFRAME_WIDTH  = PEC_WINDOW_WIDTH + (2 * JFRAME_WINDOW_DIFF); 
    
    private LayoutUtility() {
        // utility class
    }
    
    public static Response initEmbeddedForm(EmbeddedForm embeddedForm, final Form form, boolean resizeable) {
        try {
            embeddedForm.setDsForm(form);
            // Tab order is set only when the form is embedded.
            if (form.isEmbedded()) {
                MesTabulationSequence.setFormTabOrder(form);
            }
        } catch (Exception e) {
            IExceptionHandler handler = ServiceFactory.getService(IExceptionHandler.class);
            handler.handleUnexpectedProblem(e);
            Response response = new Response();
            
            // resolve server
            ServerImpl server = null;
            // The error's server comes from the top-level parent form and stays null when there is
            // no parent.
            Form topForm = embeddedForm.getTopParent();
            if (topForm != null) {
                server = topForm.getServer();
            }
            response.addError(new com.datasweep.compatibility.client.Error(e, server));
            return response;
        }
        
        // Resizing happens only after success, since the error path returns first.
        if (resizeable) {
            makeEmbeddedFormResizeable(embeddedForm);
        }
        
        return new Response();
    }
    
    public static Response initEmbeddedForm(EmbeddedForm embeddedForm, String layoutName, boolean resizeable) {
        try {
            // Loads the form by layout name instead of taking a Form object; unlike the other
            // overload, it sets no tab order.
            embeddedForm.setDsForm(layoutName);
        } catch (Exception e) {
            IExceptionHandler handler = ServiceFactory.getService(IExceptionHandler.class);
            handler.handleUnexpectedProblem(e);
            Response response = new Response();
            
            // resolve server
            ServerImpl server = null;
            Form topForm = embeddedForm.getTopParent();
            if (topForm != null) {
                server = topForm.getServer();
            }
            response.addError(new com.datasweep.compatibility.client.Error(e, server));
            return response;
        }
        
        if (resizeable) {
            makeEmbeddedFormResizeable(embeddedForm);
        }
        
        return new Response();
    }

    private static void makeEmbeddedFormResizeable(EmbeddedForm embeddedForm) {
        JPanel nativeComponent = (JPanel)embeddedForm.getNativeComponent();
        // Clears the panel and switches it to BorderLayout so the form added at CENTER fills the
        // panel as it resizes.
        nativeComponent.removeAll();
        nativeComponent.setLayout(new BorderLayout());
        
        // the embedded form may have no form set
        if (embeddedForm.getDsForm() == null) return;
        nativeComponent.add((JPanel)embeddedForm.getDsForm().getNativeComponent(), BorderLayout.CENTER);
    }
    
}
