// Stand-in for com.datasweep.core.xmlpersistence.XMLPersistence (host platform client API, not served): plain, only the members the project calls.
package com.datasweep.core.xmlpersistence;

import java.io.OutputStream;

import java.beans.XMLEncoder;

public class XMLPersistence {

    public static void writeObject(Object object, OutputStream out) {
        try (XMLEncoder encoder = new XMLEncoder(out)) {
            encoder.writeObject(object);
        }
    }
}
