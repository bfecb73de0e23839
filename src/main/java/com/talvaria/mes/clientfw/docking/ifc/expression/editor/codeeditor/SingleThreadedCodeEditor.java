package com.talvaria.mes.clientfw.docking.ifc.expression.editor.codeeditor;

import com.jidesoft.editor.CodeEditor;
import com.jidesoft.editor.CodeInspector;
import com.jidesoft.marker.MarkerArea;
import com.jidesoft.marker.MarkerModel;

import javax.swing.SwingUtilities;
import javax.swing.event.DocumentEvent;

/**
 * Replacement for {@link CodeEditor} that performs code inspection always in the Event dispatching thread.
 */
public class SingleThreadedCodeEditor extends CodeEditor {

    private static final long serialVersionUID = 8030106663904025207L;

    /**
     * invokeLater queues the work even when called on the event dispatching thread, so inspection
     * runs after the current event finishes. Each call queues its own run, and the event argument
     * is not used.
     */
    public void inspectCode(DocumentEvent e) {
        /*
         * Inspection is always done on the event dispatching thread.
         * Parameter just contains the event starting the inspection
         */

        SwingUtilities.invokeLater(new Runnable() {
            @Override
            public void run() {
                doInspectCode();
            }
        }); // run always on edt
    }

    private void doInspectCode() {
        MarkerModel markerModel = getMarkerModel();

        MarkerArea markerArea = getMarkerArea();

        // The marker area may be absent, so every use of it is null-checked.
        if (markerArea != null) {
            markerArea.setInspecting(true);
        }

        try {
            CodeInspector[] inspectors = getCodeInspectors();

            for (CodeInspector inspector : inspectors) {
                inspector.inspect(this, null, markerModel);
            }

        } finally {

            if (markerArea != null) {
                markerArea.requireMinimumMode(0);
                markerArea.setInspecting(false);
            }
        }
    }
}
