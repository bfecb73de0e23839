/*
 * Turns an XML string into an object of the given class, validated against a named XSD from the
 * class path. getDesc resolves the XSD to a temporary file URL, prepends the UTF-8 XML declaration
 * when it is absent, encodes the text as UTF-8 and reads it through an XmlManager subclass that
 * enables schema validation. Every failure surfaces as MESRuntimeException.
 */
package com.talvaria.mes.tools.phases.impl.shared;

import com.talvaria.mes.commons.base.ifc.exceptions.MESRuntimeException;
import com.talvaria.mes.commons.base.ifc.persistence.XmlManager;
import com.talvaria.mes.commons.base.ifc.utility.MesXMLConstants;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.net.URL;

import org.exolab.castor.mapping.MappingException;
import org.exolab.castor.xml.MarshalException;
import org.exolab.castor.xml.ValidationException;

public class CastorXMLHelper {


    public static <T> T getDesc(Class<T> clazz, String descString,String xsdFileName)
    {
        URL url;
        try
        {
            // A runtime failure while locating the XSD is rewrapped with the file name.
            url = XmlManager.createTempXsdFile(xsdFileName);
        }
        catch (RuntimeException e)
        {
            throw new MESRuntimeException("Could not find file " + xsdFileName + " in class path", e);
        }
        
        if (url == null)
        	throw new MESRuntimeException("Could not convert file: '"+xsdFileName+"' to URL.");

        // add the xml declaration if it is missing
        StringBuilder sb = new StringBuilder(descString);
        // Only this exact declaration text counts as present anywhere in the string; otherwise the
        // declaration is prepended.
        if(sb.indexOf("<?xml version=\"1.0\" encoding=\"UTF-8\"?>") < 0)
        	sb.insert(0, "<?xml version=\"1.0\" encoding=\"UTF-8\"?>");
        
        byte[] bufferOut = MesXMLConstants.toUTF8Bytes(sb.toString());
        ByteArrayInputStream is = new ByteArrayInputStream(bufferOut);

        MyXmlManager myXmlManager = new MyXmlManager();

        // The file path of the temporary XSD is what readObject receives for validation.
        String path = url.getPath();

        try
        {
            return (T)myXmlManager.readObject(clazz, is, path, null, false);
        }
        catch (MarshalException | ValidationException e)
        {
            throw new MESRuntimeException("Reading / validating " + path + " failed", e);
        }
        catch (IOException | MappingException ex)
        {
            throw new MESRuntimeException("Reading / mapping " + path + " failed", ex);
        }
    }

    /**
     * Overrides the schema-validation hook so that reads through getDesc set the schema validation
     * values shown below.
     */
    private static class MyXmlManager extends XmlManager
    {
        @Override
        protected void enableSchemaValidation()
        {
            setSchemaValidationValues(new String[]{"true",""});
        }
    }
}
