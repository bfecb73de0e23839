// Stand-in for com.talvaria.operationalreporting.ReportDataSet (host platform client framework, not served): plain, only the members the project calls.
package com.talvaria.operationalreporting;

public class ReportDataSet {

    private final java.util.Map<String, Object> globalVariables = new java.util.LinkedHashMap<>();

    public void setGlobalVariable(String name, Object value) {
        globalVariables.put(name, value);
    }

    public String[] getGlobalVariableNames() {
        return globalVariables.keySet().toArray(new String[0]);
    }

    private final java.util.List<Object[]> rows = new java.util.ArrayList<>();

    public Object[] createRow() {
        return new Object[0];
    }

    public void appendRow(Object[] row) {
        rows.add(row);
    }
}
