// Stand-in for com.talvaria.activity.Activity (host platform client framework, not served): plain, only the members the project calls.
package com.talvaria.activity;

public class Activity {
    protected com.datasweep.compatibility.pnuts.Environment environment;

    private com.talvaria.activityset.ActivityContainer parent;
    private int state;

    public com.talvaria.activityset.ActivityContainer getParent() {
        return parent;
    }
    public void setParent(com.talvaria.activityset.ActivityContainer parent) {
        this.parent = parent;
    }
    public int getState() {
        return state;
    }
    public void cleanup() {
    }
    public com.datasweep.compatibility.client.ActivitySetStep getActivitySetStep() {
        return getParentRuntimeStep() != null ? getParentRuntimeStep().getActivitySetStep() : null;
    }
    public com.datasweep.compatibility.client.RuntimeActivitySetStep getParentRuntimeStep() {
        return null;
    }
    protected final java.util.Map<String, Object> configurationItems = new java.util.HashMap<>();
    private final java.util.Map<String, Object> inputItems = new java.util.HashMap<>();
    public String getActivityDescription() {
        return null;
    }
    public String getBaseName() {
        return null;
    }
    public com.datasweep.compatibility.client.Response activityExecute() {
        return new com.datasweep.compatibility.client.Response();
    }
    public void startup() {
    }
    public void shutdown() {
    }
    public ItemDescriptor[] configurationDescriptors() {
        return new ItemDescriptor[0];
    }
    protected void configurationItemSet(String configurationItemName, Object configurationItemValue) {
    }
    protected void configurationLoaded() {
    }
    public String[] getActivityEvents() {
        return new String[0];
    }
    public ItemDescriptor[] inputDescriptors() {
        return new ItemDescriptor[0];
    }
    protected void inputItemSet(String inputItemName, Object inputItemValue) {
    }
    public ItemDescriptor[] outputDescriptors() {
        return new ItemDescriptor[0];
    }
    public Object getConfigurationItem(String name) {
        return configurationItems.get(name);
    }
    public Object getInputItem(String name) {
        return inputItems.get(name);
    }
    public void setConfigurationItem(String name, Object value) {
        configurationItems.put(name, value);
        configurationItemSet(name, value);
    }
    public void setInputItem(String name, Object value) {
        inputItems.put(name, value);
        inputItemSet(name, value);
    }
    private final java.util.Map<String, Object> outputItems = new java.util.HashMap<>();
    protected void setOutputItem(String name, Object value) {
        outputItems.put(name, value);
    }
    public Object getOutputItem(String name) {
        return outputItems.get(name);
    }
    protected com.datasweep.compatibility.pnuts.Functions getFunctions() {
        return null;
    }

    public void fireActivityEvaluateScript(String name, com.datasweep.compatibility.ui.ScriptArgument[] arguments) {
    }
}
