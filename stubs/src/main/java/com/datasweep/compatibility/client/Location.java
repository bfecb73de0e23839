// Stand-in for com.datasweep.compatibility.client.Location (host platform client API, not served): plain, only the members the project calls.
package com.datasweep.compatibility.client;

public class Location extends Categorical {

    public Location getParentLocation() {
        return null;
    }

    public Response xref() {
        Response response = new Response();
        response.setResult(new XRefResults());
        return response;
    }

    public java.util.Vector<Location> getLocations() {
        return new java.util.Vector<>();
    }
    public java.util.Vector<Location> getLocations(boolean refresh) {
        return new java.util.Vector<>();
    }

    public java.util.Vector<Carrier> getCarriers(boolean refresh) {
        return new java.util.Vector<>();
    }

    public void addLocation(Location location) {
    }

    public void removeLocation(Location location) {
    }
}
