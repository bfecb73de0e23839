// Stand-in for com.datasweep.compatibility.client.ActivitySetTransition (host platform client API, not served): plain, only the members the project calls.
package com.datasweep.compatibility.client;

public class ActivitySetTransition extends Dependent implements ActivitySetElement {

    private String condition;
    private String guid;

    public ActivitySet getParent() {
        return (ActivitySet) super.getParent();
    }

    public String getCondition() {
        return condition;
    }

    public String getGuid() {
        return guid;
    }

    private java.awt.Point location;

    public String getTypeString() {
        return null;
    }

    public void setCondition(String condition) {
        this.condition = condition;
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
}
