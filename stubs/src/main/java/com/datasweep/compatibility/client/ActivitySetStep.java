// Stand-in for com.datasweep.compatibility.client.ActivitySetStep (host platform client API, not served): plain, only the members the project calls.
package com.datasweep.compatibility.client;

public class ActivitySetStep extends Dependent implements ActivitySetElement {

    private com.talvaria.activity.Activity refActivity;
    private ActivitySet activitySet;
    private int type;
    private DsImage image;
    private String activityClassName;
    private final java.util.Map<String, Object> configurationItems = new java.util.HashMap<>();
    private final java.util.Map inputMapping = new java.util.HashMap();
    private final java.util.Map outputMapping = new java.util.HashMap();

    public ActivitySet getParent() {
        return (ActivitySet) super.getParent();
    }

    public com.talvaria.activity.Activity getRefActivity() {
        return refActivity;
    }

    public ActivitySet getActivitySet() {
        return activitySet;
    }

    public void setActivitySet(ActivitySet activitySet) {
        this.activitySet = activitySet;
    }

    public com.talvaria.activity.ItemDescriptor[] configurationDescriptors() {
        return new com.talvaria.activity.ItemDescriptor[0];
    }

    public int getType() {
        return type;
    }

    public DsImage getImage() {
        return image;
    }

    public String getActivityClassName() {
        return activityClassName;
    }

    public void setActivityClassName(String activityClassName) {
        this.activityClassName = activityClassName;
    }

    public Object getConfigurationItem(String name) {
        return configurationItems.get(name);
    }

    public void setConfigurationItem(String name, Object value) {
        configurationItems.put(name, value);
    }

    public java.util.Map getInputMapping() {
        return inputMapping;
    }

    public java.util.Map getOutputMapping() {
        return outputMapping;
    }

    private Object addOn;

    private java.awt.Point location;

    public String getTypeString() {
        return null;
    }

    public Object getAddOn() {
        return addOn;
    }

    public void setAddOn(Object addOn) {
        this.addOn = addOn;
    }

    public java.awt.Point getLocation() {
        return location;
    }

    public void setLocation(int x, int y) {
        this.location = new java.awt.Point(x, y);
    }

    public java.awt.Rectangle getBounds() {
        return location == null ? null : new java.awt.Rectangle(location);
    }

    public void setInputMapping(java.util.Map inputMapping) {
        this.inputMapping.clear();
        this.inputMapping.putAll(inputMapping);
    }

    public void setOutputMapping(java.util.Map outputMapping) {
        this.outputMapping.clear();
        this.outputMapping.putAll(outputMapping);
    }

    public void setInputMapping(com.talvaria.activity.ItemDescriptor item, ActivitySetVariable variable) {
        this.inputMapping.put(item, variable);
    }

    public void setOutputMapping(com.talvaria.activity.ItemDescriptor item, java.util.List<ActivitySetVariable> variables) {
        this.outputMapping.put(item, variables);
    }
}
