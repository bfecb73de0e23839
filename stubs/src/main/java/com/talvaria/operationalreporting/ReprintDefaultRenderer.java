// Stand-in for com.talvaria.operationalreporting.ReprintDefaultRenderer (host platform client framework, not served): plain, only the members the project calls.
package com.talvaria.operationalreporting;

public class ReprintDefaultRenderer implements IReprintRenderer {
    public ReprintDefaultRenderer(com.datasweep.compatibility.manager.ServerImpl server) {
    }
    public void render(net.sf.jasperreports.engine.JasperPrint jasperPrint, net.sf.jasperreports.engine.JRPrintPage page) {
    }

    protected java.util.HashMap<String, Object> parameterMap;

    public java.util.HashMap<String, Object> getParameters() {
        return parameterMap;
    }

    public boolean isStyleBold() {
        return false;
    }

    public boolean isStyleItalic() {
        return false;
    }

    public java.awt.Color getForeGroundColor() {
        return null;
    }

    public java.awt.Color getBackGroundColor() {
        return null;
    }

    public int getReprintBandWidth() {
        return 0;
    }
}
