// Stand-in for com.datasweep.compatibility.client.Carrier (host platform client API, not served): plain, only the members the project calls.
package com.datasweep.compatibility.client;

public class Carrier extends Categorical {

    public String getLocation() {
        return null;
    }

    public Response xref() {
        Response response = new Response();
        response.setResult(new XRefResults());
        return response;
    }
    private String comment;

    private boolean typeBin;

    public String getComment() {
        return comment;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public boolean isTypeBin() {
        return typeBin;
    }

    public void setTypeBin() {
        this.typeBin = true;
    }

    public Response changeLocation(Location location) {
        return new Response();
    }

    public java.util.Vector<Sublot> getContainedSublots() {
        return new java.util.Vector<>();
    }

    public Response addSublots(Sublot[] sublots) {
        return new Response();
    }

    public Response removeSublots(Sublot[] sublots) {
        return new Response();
    }

    public Response removeSublot(Sublot sublot) {
        return new Response();
    }
}
