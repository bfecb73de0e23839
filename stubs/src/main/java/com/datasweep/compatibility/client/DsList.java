// Stand-in for com.datasweep.compatibility.client.DsList (host platform client API, not served): plain, only the members the project calls.
package com.datasweep.compatibility.client;

public class DsList extends Categorical {

    private short listType;

    public void setListType(short listType) {
        this.listType = listType;
    }
    private final java.util.Vector items = new java.util.Vector();
    public java.util.Vector getItems() {
        return items;
    }
    public void addItems(java.util.List items) {
        this.items.addAll(items);
    }

    private short type;

    private short objectType;

    private boolean allowDuplicates;

    public short getListType() {
        return listType;
    }

    public short getType() {
        return type;
    }

    public short getObjectType() {
        return objectType;
    }

    public boolean isAllowDuplicates() {
        return allowDuplicates;
    }

    public void checkOut(boolean force) {
    }

    public void checkIn(boolean keepCheckedOut) {
    }

    public Response xref() {
        Response response = new Response();
        response.setResult(new XRefResults());
        return response;
    }

    public java.util.Vector getValues() {
        return new java.util.Vector();
    }
}
