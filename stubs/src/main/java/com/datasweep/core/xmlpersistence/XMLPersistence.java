// Stand-in for com.datasweep.core.xmlpersistence.XMLPersistence (host platform client API, not served): only the members the project calls; writes a data object for real in the form DSXAssembler reads back (root element named by its class, marshalled by Castor).
package com.datasweep.core.xmlpersistence;

import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.nio.charset.StandardCharsets;

import org.exolab.castor.xml.Marshaller;

public class XMLPersistence {

    public static void writeObject(Object object, OutputStream out) throws Exception {
        OutputStreamWriter writer = new OutputStreamWriter(out, StandardCharsets.UTF_8);
        Marshaller marshaller = new Marshaller(writer);
        marshaller.setEncoding("UTF-8");
        marshaller.setRootElement(object.getClass().getSimpleName());
        marshaller.marshal(object);
        writer.flush();
    }
}
