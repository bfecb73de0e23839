// Stand-in for com.datasweep.compatibility.dsx.DSXUtilities (host platform client API, not served): only the members the project calls; reads a .dsx file for real, as the project's DSXAssembler writes it (a zip whose entry holds <DSExport>, read back with Castor).
package com.datasweep.compatibility.dsx;

import java.io.File;
import java.util.zip.ZipFile;

import org.exolab.castor.xml.Unmarshaller;
import org.xml.sax.InputSource;

public class DSXUtilities {

    public static DSExport readObjectsFromFile(File file) throws Exception {
        try (ZipFile zip = new ZipFile(file)) {
            Unmarshaller unmarshaller = new Unmarshaller(DSExport.class);
            // the stand-in data objects hold only the members the project calls
            unmarshaller.setIgnoreExtraElements(true);
            return (DSExport) unmarshaller.unmarshal(new InputSource(zip.getInputStream(zip.entries().nextElement())));
        }
    }
}
