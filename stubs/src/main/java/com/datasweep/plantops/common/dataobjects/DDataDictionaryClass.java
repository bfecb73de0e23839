// Stand-in for com.datasweep.plantops.common.dataobjects.DDataDictionaryClass (host platform client API, not served): plain, only the members the project calls.
package com.datasweep.plantops.common.dataobjects;

public class DDataDictionaryClass extends DKeyed {
    private DDataDictionaryElement[] dataDictionaryElements;

    public DDataDictionaryElement[] getDataDictionaryElements() {
        return dataDictionaryElements;
    }

    public void setDataDictionaryElements(DDataDictionaryElement[] dataDictionaryElements) {
        this.dataDictionaryElements = dataDictionaryElements;
    }
}
