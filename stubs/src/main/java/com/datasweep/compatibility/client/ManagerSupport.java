// Stand-in for com.datasweep.compatibility.client.ManagerSupport (host platform client API, not served): plain, only the members the project calls.
package com.datasweep.compatibility.client;

import com.datasweep.plantops.common.dataobjects.DKeyed;

public class ManagerSupport {

    public static void markUnchanged(Keyed keyed) {
    }

    public static String[] splitName(String name) {
        return name.contains("\t.") ? name.split("\t\\.") : new String[] { name, "1" };
    }

    public static String concatName(String name, String revision) {
        return name + "\t." + revision;
    }

    public Keyed getObject(long key) throws DatasweepException {
        return null;
    }

    public static DKeyed getData(Keyed keyed) {
        return (DKeyed) ClientUtility.getInnerData(keyed);
    }

    public static com.datasweep.plantops.common.dataobjects.DOrderStepOutput getData(OrderStepOutput orderStepOutput) {
        return (com.datasweep.plantops.common.dataobjects.DOrderStepOutput) ClientUtility.getInnerData(orderStepOutput);
    }

    public static com.datasweep.plantops.common.dataobjects.DFilter getData(Filter filter) {
        return new com.datasweep.plantops.common.dataobjects.DFilter();
    }

    public static void setData(Keyed keyed, DKeyed data) {
        ClientUtility.setInnerData(keyed, data);
    }

    public Keyed getObject(String name) throws DatasweepException {
        return null;
    }
    public <T extends Keyed> java.util.List<T> getObjects(Filter filter) throws DatasweepException {
        return new java.util.ArrayList<>();
    }
    public static void markUnchangedAndFireSaved(Keyed keyed) {
    }

    public static UDADefinition createUDADefinition(com.datasweep.plantops.common.dataobjects.DUDADefinition data, com.datasweep.compatibility.manager.ServerImpl serverImpl) {
        UDADefinition udaDefinition = new UDADefinition();
        setData(udaDefinition, data);
        return udaDefinition;
    }

    public static ATDefinition createATDefinition(com.datasweep.plantops.common.dataobjects.DATDefinition data, com.datasweep.compatibility.manager.ServerImpl serverImpl) {
        ATDefinition atDefinition = new ATDefinition();
        setData(atDefinition, data);
        return atDefinition;
    }
}
