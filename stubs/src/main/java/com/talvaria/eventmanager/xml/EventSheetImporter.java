// Stand-in for com.talvaria.eventmanager.xml.EventSheetImporter (host platform client framework, not served): plain, only the members the project calls.
package com.talvaria.eventmanager.xml;

import org.exolab.castor.mapping.Mapping;

public class EventSheetImporter {

    public Mapping getMapping(Object source) {
        return new Mapping();
    }
}
