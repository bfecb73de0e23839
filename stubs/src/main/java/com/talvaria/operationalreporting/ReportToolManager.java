// Stand-in for com.talvaria.operationalreporting.ReportToolManager (host platform client framework, not served): plain, only the members the project calls.
package com.talvaria.operationalreporting;

import java.util.HashMap;

public class ReportToolManager {

    private IReprintRenderer reprintRenderer;

    public IReprintRenderer getReprintRenderer() {
        return reprintRenderer;
    }

    public void setReprintRenderer(IReprintRenderer reprintRenderer) {
        this.reprintRenderer = reprintRenderer;
    }

    public void generateReprint(ReportInfo reportInfo, HashMap<String, Object> parameters) {
    }
}
