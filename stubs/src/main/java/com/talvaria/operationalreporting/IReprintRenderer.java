// Stand-in for com.talvaria.operationalreporting.IReprintRenderer (host platform client framework, not served): plain, only the members the project calls.
package com.talvaria.operationalreporting;

public interface IReprintRenderer {
    void render(net.sf.jasperreports.engine.JasperPrint jasperPrint, net.sf.jasperreports.engine.JRPrintPage page);

    java.util.HashMap<String, Object> getParameters();
}
