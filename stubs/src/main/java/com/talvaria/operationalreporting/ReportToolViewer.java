// Stand-in for com.talvaria.operationalreporting.ReportToolViewer (host platform client framework, not served): plain, only the members the project calls.
package com.talvaria.operationalreporting;

public class ReportToolViewer {
    public static void viewReport(com.datasweep.compatibility.manager.ServerImpl server, Object owner, net.sf.jasperreports.engine.JasperPrint jasperPrint) {
    }
}
