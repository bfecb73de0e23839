// Stand-in for com.datasweep.compatibility.client.DataDictionaryClass (host platform client API, not served): plain, only the members the project calls.
package com.datasweep.compatibility.client;

import java.util.List;
import java.util.ArrayList;

public class DataDictionaryClass extends Categorical {

    public static Class findClassId(String className) throws ClassNotFoundException {
        return Class.forName(className);
    }

    /**
     * Always returns null in this stub; unlike findClassId, which asks Class.forName, it resolves
     * no class.
     */
    public static Class getClassId(String className) {
        return null;
    }

    /**
     * Ignores the server and filter and always returns an empty list; the platform queries the
     * server for the matching classes.
     */
    public static List<DataDictionaryClass> getFilteredDataDictionaryClasses(Server server, DataDictionaryFilter filter) throws DatasweepException {
        return new ArrayList<>();
    }
    private DsMessages messagePack;
    private final java.util.Vector dataDictionaryElements = new java.util.Vector();
    public DsMessages getMessagePack() {
        return messagePack;
    }
    public void setMessagePack(DsMessages messagePack) {
        this.messagePack = messagePack;
    }
    public java.util.Vector getDataDictionaryElements() {
        return dataDictionaryElements;
    }
    public DataDictionaryElement getDataDictionaryElement(String name) {
        for (Object element : dataDictionaryElements) {
            if (name.equals(((DataDictionaryElement) element).getName())) {
                return (DataDictionaryElement) element;
            }
        }
        return null;
    }

    public static String getCompleteClassName(Class<?> beanClass) {
        return beanClass.getName();
    }

    public boolean isCheckedOut() {
        return false;
    }

    public String getBeanName() {
        return null;
    }

    public String getUniqueName() {
        return null;
    }

    public static String getShortClassName(Class<?> clazz) {
        return clazz == null ? null : clazz.getName().substring(clazz.getName().lastIndexOf('.') + 1);
    }

    public User getCheckedOutBy() {
        return null;
    }

    /**
     * Check-out, check-in and undo have empty bodies, so isCheckedOut stays false and
     * getCheckedOutBy stays null; on the platform these calls change the class's check-out state
     * on the server.
     */
    public void checkOut(boolean keepCheckedOut) throws DatasweepException {
    }

    public void checkIn(boolean keepCheckedOut) throws DatasweepException {
    }

    public void undoCheckOut() throws DatasweepException {
    }

    public void removeDataDictionaryElement(DataDictionaryElement element) {
        dataDictionaryElements.remove(element);
    }
}
