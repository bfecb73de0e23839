// Stand-in for com.talvaria.operationalreporting.JasperReportViewerPanel (host platform client framework, not served): plain, only the members the project calls.
package com.talvaria.operationalreporting;

public class JasperReportViewerPanel extends javax.swing.JPanel {
    public JasperReportViewerPanel(net.sf.jasperreports.engine.JasperPrint jasperPrint) throws net.sf.jasperreports.engine.JRException {
    }
}
