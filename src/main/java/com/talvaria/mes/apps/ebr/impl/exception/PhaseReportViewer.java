/*
 * JasperReports viewer for a phase report, built with the current locale and the shared viewer
 * resource bundle, with its status panel and toolbar hidden. Pages are shown in a
 * PhaseReportViewerPanel, and fitWidth zooms through the viewer controller.
 */
package com.talvaria.mes.apps.ebr.impl.exception;

import com.talvaria.mes.apps.commons.ifc.activities.JRViewerActivity;
import com.talvaria.mes.commons.base.ifc.i18n.I18nMessageUtility;
import com.talvaria.mes.commons.base.ifc.utility.ReflectionUtility;

import net.sf.jasperreports.engine.JasperPrint;
import net.sf.jasperreports.swing.JRViewer;
import net.sf.jasperreports.swing.JRViewerController;
import net.sf.jasperreports.swing.JRViewerPanel;

class PhaseReportViewer extends JRViewer {

    private static final long serialVersionUID = 1L;

    private JRViewerPanel viewerPanel;


    PhaseReportViewer(JasperPrint jrPrint) {
        super(jrPrint, I18nMessageUtility.getCurrentLocale(), JRViewerActivity.getViewerResourceBundle());

        // hide status panel and toolbar
        pnlStatus.setVisible(false);
        tlbToolBar.setVisible(false);
    }

    /**
     * Create the panel showing the report.
     */
    protected JRViewerPanel createViewerPanel() {
        // Kept in a field so getViewerPanel can hand out the custom panel.
        viewerPanel = new PhaseReportViewerPanel(viewerContext);
        return viewerPanel;
    }

    JRViewerPanel getViewerPanel() {
        return viewerPanel;
    }

    void fitWidth() {
        // The controller is read by reflection from the toolbar's viewerContext field; the toolbar
        // is hidden but still holds it.
        JRViewerController jrViewerController = (JRViewerController)ReflectionUtility.getFieldValue(tlbToolBar, "viewerContext");
        jrViewerController.fitWidth();
    }
}
