package com.talvaria.mes.commons.base.ifc.persistence;

import com.talvaria.mes.commons.base.ifc.exceptions.MESRuntimeException;
import com.talvaria.mes.commons.base.ifc.utility.MesXMLConstants;
import com.talvaria.mes.commons.base.ifc.utility.StringConstants;
import com.talvaria.mes.commons.base.ifc.utility.file.MESTemporaryFileUtils;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.net.URL;
import java.util.Properties;
import java.util.Set;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.exolab.castor.mapping.Mapping;
import org.exolab.castor.mapping.MappingException;
import org.exolab.castor.xml.IDResolver;
import org.exolab.castor.xml.MarshalException;
import org.exolab.castor.xml.Marshaller;
import org.exolab.castor.xml.Unmarshaller;
import org.exolab.castor.xml.ValidationException;
import org.xml.sax.InputSource;

/**
 *
 * This class handles reading and writing objects in xml-format.
 *
 */
public class XmlManager {

    private static final Log LOGGER = LogFactory.getLog(XmlManager.class);

    /**
     * Charset encoding for xml stream
     */
    public static final String ENCODING = "UTF-8";

    /**
     * Property for indentation.
     */
    private static final String INDENTATION = "org.exolab.castor.indent";

    /**
     * Property to control schema validation support.
     */
    private static final String PARSER_NAMESPACES = "org.exolab.castor.parser.namespaces";

    /**
     * Property to control schema validation features.
     */
    private static final String SAX_FEATURES = "org.exolab.castor.sax.features";

    /**
     * Castor properties shared by all marshalers and unmarshalers of this class (castor 1.4 has no
     * global LocalConfiguration); applied to each marshaler and unmarshaler when it is created.
     */
    private static final Properties CASTOR_PROPERTIES = new Properties();

    /**
     * Mapping used for marshaling and unmarshaling, null if none is loaded.
     */
    private static Mapping mapping = null;

    /*
     * line separator
     */
    public static final String EOL = StringConstants.LINE_BREAK;

    /**
     * Constructor.
     */
    public XmlManager()
    {
        // use no mapping here
        this(null);
    }

    /**
     * Passing null behaves like the no-argument constructor: the shared static mapping is left
     * exactly as it was.
     */
    public XmlManager(URL mappingUrl)
    {
        // mapping url loading
        loadMapping(mappingUrl);
    }

    /**
     * Load mapping url
     */
    protected static void loadMapping(URL mappingUrl)
    {
        try
        {
            // The mapping is static, so loading it here replaces the mapping for every XmlManager
            // instance. A null URL leaves whatever mapping an earlier instance loaded in place; it
            // does not clear it.
            if (mappingUrl != null)
            {
                // The new Mapping is assigned before it is loaded. A load failure then resets it
                // to null in the catch blocks, so a half-loaded mapping is never kept, and any
                // previously loaded mapping is discarded as well.
                mapping = new Mapping();
                mapping.loadMapping(mappingUrl);
            }
        }
        catch (IOException ioExc)
        {
            XmlManager.LOGGER.error("Reading mapping file "+mappingUrl+" failed!", ioExc);
            mapping = null;
        } catch (MappingException mappingExc)
        {
            XmlManager.LOGGER.error("Loading mapping file "+mappingUrl+" failed!", mappingExc);
            mapping = null;
        }
    }

    /**
     * Sets the value of the given key in the Castor properties; removes the key if the value is null.
     */
    private void setPropertValue(String key, String newValue)
    {
        // These are the class's shared Castor properties, not per-instance settings, so
        // every change here is seen by all marshalers and unmarshalers until it is reset.
        // Removing the key instead of storing null lets a caller restore a property that was
        // originally unset, by passing back the null it read earlier.
        if (null == newValue)
        {
            CASTOR_PROPERTIES.remove(key);
        } else
        {
            CASTOR_PROPERTIES.setProperty(key, newValue);
        }
    }

    /**
     * Enables identation support for xml marshaling.
     *
     * @return the old value of the ident property.
     */
    private String enableIdent()
    {
        // The previous value, possibly null, is returned so that resetIdent can put the shared
        // property back exactly as it was.
        String oldValue = CASTOR_PROPERTIES.getProperty(INDENTATION);
        setPropertValue(INDENTATION, "true");
        return oldValue;
    }

    /**
     * Resets indentation support for xml marshaling.
     *
     * @param oldValue
     *            the old value of the ident property, or null if it was not set.
     */
    private void resetIdent(String oldValue)
    {
        setPropertValue(INDENTATION, oldValue);
    }

    /**
     * Sets the parser properties to control schema validation on switched on.
     *
     * @param valuesToSet
     *            Array of 2 values, to set the the following properties.
     *            {org.exolab.castor.parser.namespaces,
     *            org.exolab.castor.sax.features}
     */
    protected void setSchemaValidationValues(String[] valuesToSet)
    {
        // valuesToSet must hold at least two entries: index 0 is the namespaces flag and index 1
        // is the comma-separated SAX feature list.
        setPropertValue(PARSER_NAMESPACES, valuesToSet[0]);
        setPropertValue(SAX_FEATURES, valuesToSet[1]);
    }

    /**
     * Gets the parser properties which are responsible for controlling the
     * schema validation.
     *
     * @return String array of size two, which contains the values of the
     *         following properties. {org.exolab.castor.parser.namespaces,
     *         org.exolab.castor.sax.features}
     */
    protected String[] getSchemaValidationValues()
    {
        // Null entries in the returned array mean the property was unset; passing the array back
        // to setSchemaValidationValues removes those keys again.
        String[] oldValues = new String[2];
        oldValues[0] = CASTOR_PROPERTIES.getProperty(PARSER_NAMESPACES);
        oldValues[1] = CASTOR_PROPERTIES.getProperty(SAX_FEATURES);
        return oldValues;
    }

    /**
     * Sets the parser properties to control schema validation on switched on.
     *
     */
    protected void enableSchemaValidation()
    {
        // Validation needs both parts: the namespaces flag switched on, and the SAX features for
        // validation, schema validation and full schema checking.
        String[] newValues = new String[] { "true",
            "http://xml.org/sax/features/validation,"
                    + "http://apache.org/xml/features/validation/schema,"
                    + "http://apache.org/xml/features/validation/schema-full-checking" };
        setSchemaValidationValues(newValues);
    }

    /**
     * Switches off the schema validation support. It will be switched off for
     * marshaling and unmarshaling. Setting the xml-property parser namespaces
     * on false does the trick.
     */
    protected void disableSchemaValidation()
    {
        String[] newValues = new String[] { "false", "" };
        setSchemaValidationValues(newValues);
    }

    /**
     * Only writes given object obj to given output stream out. Ident behaviour
     * doesn't need to be set. The xsd filename is set as schema location if
     * given.
     *
     * @param obj
     *            The object to write
     * @param out
     *            The output stream to write to
     * @throws IOException
     *             If writing objekt to out fails.
     * @throws MarshalException
     *             if an unexpected property or element is encountered.
     * @throws ValidationException
     *             if the object being marshaled inLS valid.
     * @throws MappingException
     *             if object to be marshaled is a class not mapped.
     *
     */
    private void marshalObject(final Object obj, final OutputStream out, final String xsdFileName, final boolean doDebug)
            throws IOException, MarshalException, ValidationException,
            MappingException
    {
        // The same ENCODING is given to the writer and to the Marshaller, so the encoding declared
        // in the XML matches the bytes actually written.
        OutputStreamWriter writer = new OutputStreamWriter(out, ENCODING);
        Marshaller marshal = new Marshaller(writer);
        CASTOR_PROPERTIES.forEach((key, value) -> marshal.setProperty((String) key, (String) value));
        if (mapping != null)
        {
            marshal.setMapping(mapping);
        }
        if (doDebug)
        {
            marshal.setProperty("org.exolab.castor.debug", "true");
        }
        marshal.setEncoding(ENCODING);
        // When no xsd name is given, no schema location is written, so the output carries no
        // schema reference.
        if (null != xsdFileName) // only set schema if xsd file name present
        {
            marshal.setNoNamespaceSchemaLocation(xsdFileName);
        }
        marshal.marshal(obj);
    }

    /**
     * Only reads the given object obj from given input stream in. Does not any
     * further schema validation checking, etc..
     *
     * @param type
     *            the Classtype of the object to be unmarshaled.
     * @param in
     *            The input stream to read from
     * @param unresolvedRefs
     *            set ot null, if the dereferencing of (IDREF) should turn out.
     *            In case of using deferred resolving, the ids, have to be added
     *            into the given map, in order to resolve them aferwards.
     * @return type The object from Type type from unmarshaling stream in.
     * @throws MarshalException
     *             if an unexpected property or element is encountered.
     * @throws ValidationException
     *             if the object being marshaled inLS valid.
     * @throws MappingException
     *             if object to be marshaled is a class not mapped.
     *
     */
    private Object unmarshalObject(final Class type, final InputStream in,
            Set<String> unresolvedRefs, final boolean doDebug) throws MarshalException, ValidationException,
            MappingException
    {
        Object obj = null;
        Unmarshaller unmars = new Unmarshaller(type);
        CASTOR_PROPERTIES.forEach((key, value) -> unmars.setProperty((String) key, (String) value));
        if (mapping != null)
        {
            unmars.setMapping(mapping);
        }
        if (doDebug)
        {
            unmars.setDebug(true);
        }
        // Castor object validation is always on, whether or not schema validation is enabled for
        // this call.
        unmars.setValidation(true);
        // set idresolver if unresolvedRefs is filled
        if (unresolvedRefs != null)
        {
            // With a resolver installed, IDREFs are not dereferenced. Each one is recorded in
            // unresolvedRefs and the referencing field is left null, so the caller must resolve
            // them later.
            unmars.setIDResolver(new XmlIDResolverImpl(unresolvedRefs));
        }
        InputSource inSrc = new InputSource(in);
        inSrc.setEncoding(ENCODING);
        obj = unmars.unmarshal(inSrc);

        return obj;
    }

    /**
     * Writes the given object to given output stream out. First the identation
     * property must be set to the given value doIndent (<code>true</code> that
     * xml is well formated) then doIndent (<code>false</code> that the
     * identation behaviour must be reseted to its old value).
     *
     * The xsdFileName can either be given absolute path or reference to file in
     * classpath (as an URL). The validation of the writing of the object
     * against the schema can be activated/deactivated with doDebug.Notice: in
     * let the function run faster, set doDebug=false for productive usage.
     *
     * @param obj
     *            The object to write
     * @param out
     *            The output stream to write to
     * @param xsdFileName
     *            the name of the xsd-file of the object in out's xml- or just
     *            null for no schema validating
     * @param doIndent
     *            set true to write xml with identation
     * @param doDebug
     *            set true to debug-writing object
     * @throws IOException
     *             If writing objekt to out fails.
     * @throws MarshalException
     *             if an unexpected property or element is encountered.
     * @throws ValidationException
     *             if the object being marshaled inLS valid.
     * @throws MappingException
     *             if object to be marshaled is a class not mapped.
     *
     */
    public synchronized void writeObject(final Object obj, final OutputStream out, final String xsdFileName,
            final boolean doIndent, final boolean doDebug) throws IOException,
            MarshalException, ValidationException, MappingException
    {
        // Indentation is a shared Castor property, so it is switched on only for the duration of
        // this call. The finally block restores it even when marshaling throws.
        synchronized (CASTOR_PROPERTIES)
        {
            String oldValue = null;
            if (doIndent)
            { // enable identation if necessary
                oldValue = enableIdent();
            }
            try
            {
                marshalObject(obj, out, xsdFileName, doDebug);
            }
            finally
            {
                if (doIndent)
                { // reset identation
                    resetIdent(oldValue);
                }
            }
        }
    }

    /**
     * Only writes given object obj to given output stream out. by using indent
     * and without schema validation.
     *
     * @param obj
     *            The object to write
     * @param out
     *            The output stream to write to
     * @throws IOException
     *             if writing objekt or inCls to out fails.
     * @throws MarshalException
     *             if an unexpected property or element is encountered.
     * @throws ValidationException
     *             if the object being marshaled inLS valid.
     * @throws MappingException
     *             if object to be marshaled is a class not mapped.
     *
     */
    public void writeObject(final Object obj, final OutputStream out) throws MarshalException,
            ValidationException, IOException, MappingException
    {
        // Defaults used here: indentation on, no schema location, no debug output. This overload
        // is not synchronized itself; it takes the lock through the method it calls.
        writeObject(obj, out, null, true, false);
    }

    /**
     * Reads the given object of type type from given input stream in. The
     * xsdFileName can either be given absolute path or reference to file in
     * classpath (as an URL). The validation of the reading of the object
     * against the schema can be activated/deactivated with doDebug.Notice: in
     * let the function run aster, set doDebug=false for productive usage.
     *
     * @param type
     *            the type of the object to read.
     * @param in
     *            The input stream to read from
     * @param xsdFileName
     *            the name of the xsd-file of the object in out's xml- or just
     *            null for no schema validating
     * @param unresolvedRefs
     *            reference to a Set, where all unresolved references will be
     *            stored in case of resolving is done in a later step. Set it to
     *            <code>null</code> for dereferencing immediately.
     * @param doDebug
     *            set true to debug-writing object
     * @return read and created object of type <code>type</code>
     * @throws IOException
     *             If writing objekt to out fails.
     * @throws MarshalException
     *             if an unexpected property or element is encountered.
     * @throws ValidationException
     *             if the object being marshaled is not valid.
     * @throws MappingException
     *             if object to be marshaled is a class not mapped.
     *
     */
    public synchronized Object readObject(final Class type, final InputStream in, final String xsdFileName,
            Set<String> unresolvedRefs, final boolean doDebug)
            throws IOException, MarshalException, ValidationException,
            MappingException
    {
        Object obj = null;

        synchronized (CASTOR_PROPERTIES)
        {
            // The first pass does no schema validation and is the only pass that uses unresolvedRefs.
            obj = unmarshalObject(type, in, unresolvedRefs, doDebug);
            // only validate if xsdFileName is present
            if (xsdFileName != null)
            {
                // write object to out stream and after to avoid reading errors
                // otherways
                ByteArrayOutputStream bOut = new ByteArrayOutputStream();
                // To check the result against the xsd, the object is written back to XML with the
                // schema location set and then read a second time. The object from this second read
                // replaces the first-pass object as the return value.
                writeObject(obj, bOut, xsdFileName, true, doDebug);
                // The current validation settings are captured before they are changed, so the finally
                // block can restore them even when validation fails.
                String[] oldValues = getSchemaValidationValues();
                try
                {
                    enableSchemaValidation();
                    // The buffered XML is decoded and re-encoded as UTF-8 so that its bytes match the
                    // ENCODING set on the InputSource in unmarshalObject.
                    byte[] outBytes = MesXMLConstants
                            .toUTF8Bytes(bOut.toString(ENCODING));
                    // now unmarshal again against xsd definition to get sure, it is
                    // valid
                    obj = unmarshalObject(type, new ByteArrayInputStream(outBytes),
                            null, doDebug);
                }
                finally
                {
                    setSchemaValidationValues(oldValues);
                }
            }
        }
        return obj;
    }

    /**
     * Reads the given object of type inType from given input stream in. The
     * xsdFileName can either be given absolute path or reference to file in
     * classpath (as an URL).
     *
     * Do not use the returned object for storing again because the references
     * within the resulting object will not be dereferenced and therefore may
     * lead to unlimited recursion.
     *
     * Notice: in let the function run faster, set doDebug=false for productive
     * usage.
     *
     * @param type
     *            the type of the object to read.
     * @param in
     *            The input stream to read from
     * @param xsdFileName
     *            the name of the xsd-file of the object in out's xml- or just
     *            null for no schema validating
     * @param unresolvedRefs -
     *            reference to a Set, where all unresolved references will be
     *            stored in case of resolving is done in a later step. Set it to
     *            <code>null</code> for dereferencing immediately.
     * @return read and created object of type <code>type</code>
     * @throws IOException
     *             If writing objekt to out fails.
     * @throws MarshalException
     *             if an unexpected property or element is encountered.
     * @throws ValidationException
     *             if the object being marshaled inLS valid.
     * @throws MappingException
     *             if object to be marshaled is a class not mapped.
     *
     */
    public Object readObject(final Class type, final InputStream in, final String xsdFileName,
            Set<String> unresolvedRefs)
            throws IOException, MarshalException, ValidationException,
            MappingException
    {
        // Same as the five-argument overload with debug output switched off.
        return readObject(type, in, xsdFileName, unresolvedRefs, false);
    }

    /**
     * Reads the given object of type inType from given input stream in. The
     * xsdFileName can either be given absolute path or reference to file in
     * classpath (as an URL).
     *
     * Notice: in let the function run faster, set doDebug=false for productive
     * usage.
     *
     * @param type
     *            the type of the object to read.
     * @param in
     *            The input stream to read from
     * @param xsdFileName
     *            the name of the xsd-file of the object in out's xml- or just
     *            null for no schema validating
     * @return read and created object of type <code>type</code>
     * @throws IOException
     *             If writing objekt to out fails.
     * @throws MarshalException
     *             if an unexpected property or element is encountered.
     * @throws ValidationException
     *             if the object being marshaled inLS valid.
     * @throws MappingException
     *             if object to be marshaled is a class not mapped.
     *
     */
    public Object readObject(final Class type, final InputStream in, final String xsdFileName) throws IOException,
            MarshalException, ValidationException, MappingException
    {
        // IDREFs are dereferenced immediately here, because no set for unresolved references is
        // passed.
        return readObject(type, in, xsdFileName, null, false);
    }

    /**
     * Reads object of type type from given string xmlString, validated against
     * the given schema if present.
     *
     * @param xmlString
     *            the string, from which the object is to be read
     * @param type
     *            the type of the object to read.
     * @param xsdFileName
     *            the name of the xsd-file used for read the object. or just
     *            null for no schema validating
     * @return read and created object of type <code>type</code>
     * @throws IOException
     *             if writing objekt or type or xmlString to out fails.
     * @throws MarshalException
     *             if an unexpected property or element is encountered.
     * @throws ValidationException
     *             if the object being marshaled inLS valid.
     * @throws MappingException
     *             if object to be marshaled is a class not mapped.
     *
     */
    public Object readString(String xmlString, final Class type,
            final String xsdFileName) throws MarshalException,
            ValidationException, IOException, MappingException
    {
        // The string is encoded as UTF-8 so that it matches the encoding the reader assumes.
        byte[] bString = MesXMLConstants.toUTF8Bytes(xmlString);
        return readObject(type, new ByteArrayInputStream(bString), xsdFileName);
    }

    /**
     * Writes the given object as xml to the given output stream.
     *
     * @param obj
     *            the object to store
     * @param out
     *            the output stream to write the xml to
     * @throws MESRuntimeException
     *             If writing objekt to out fails.
     *
     */
    public void putObject(Object obj, OutputStream out)
    {
        // Each checked exception is logged together with its cause. Only the localized message is
        // carried into MESRuntimeException, so the full stack trace is available only in the log.
        try
        {
            writeObject(obj, out);
        } catch (MarshalException e)
        {
            LOGGER.error("Writing object to XML failed", e);
            throw new MESRuntimeException(e.getLocalizedMessage());
        } catch (ValidationException e)
        {
            LOGGER.error("Writing object to XML failed", e);
            throw new MESRuntimeException(e.getLocalizedMessage());
        } catch (IOException e)
        {
            LOGGER.error("Writing object to XML failed", e);
            throw new MESRuntimeException(e.getLocalizedMessage());
        } catch (MappingException e)
        {
            LOGGER.error("Writing object to XML failed", e);
            throw new MESRuntimeException(e.getLocalizedMessage());
        }
    }

    /**
     * Gets the object of type type from the given input stream.
     *
     * @param type
     *            the type of the object
     * @param in
     *            the input stream to read object from
     * @param xsdFileName
     *            the name of the xsd-file or null for no schema validating
     * @return deserialized object of type type
     * @throws MESRuntimeException
     *             If reading object from in-param <i>in</i> fails.
     *
     */
    public Object getObject(final Class type, final InputStream in, final String xsdFileName)
    {
        Object obj = null;
        // Failures are logged with their cause and rethrown as MESRuntimeException carrying only
        // the localized message.
        try
        {
            obj = readObject(type, in, xsdFileName);
        } catch (MarshalException e)
        {
            LOGGER.error("Reading object from XML failed", e);
            throw new MESRuntimeException(e.getLocalizedMessage());
        } catch (ValidationException e)
        {
            LOGGER.error("Reading object from XML failed", e);
            throw new MESRuntimeException(e.getLocalizedMessage());
        } catch (IOException e)
        {
            LOGGER.error("Reading object from XML failed", e);
            throw new MESRuntimeException(e.getLocalizedMessage());
        } catch (MappingException e)
        {
            LOGGER.error("Reading object from XML failed", e);
            throw new MESRuntimeException(e.getLocalizedMessage());
        }
        return obj;
    }

    /**
     * Returns given object as xml-formated string.
     *
     * @param obj
     *            given object
     * @return xml representation of object
     * @throws MarshalException
     *             if an unexpected property or element is encountered.
     * @throws ValidationException
     *             if the object being marshaled inLS valid.
     * @throws MappingException
     *             if object to be marshaled is a class not mapped.
     * @throws IOException
     *             If writing objekt to out fails.
     *
     */
    public String convertObjectToXml(final Object obj) throws MarshalException,
            ValidationException, IOException, MappingException
    {
        ByteArrayOutputStream bString = new ByteArrayOutputStream();
        // The XML is written with indentation and without a schema location, then decoded with the
        // same UTF-8 encoding it was written in.
        writeObject(obj, bString);
        return bString.toString(ENCODING);
    }

    /**
     * Finds resource from classloader
     */
    private static InputStream findResource(String resourceName)
    {
        // The resource name is resolved through this class's class loader.
        final ClassLoader classLoader = XmlManager.class.getClassLoader();
        final InputStream is = classLoader.getResourceAsStream(resourceName);
        if (null != is)
        {
            return is;
        }

        XmlManager.LOGGER.error("Could not find resource: '" + resourceName +"'." );
        // Callers receive null when the resource does not exist.
        return null;
    }

    /**
     * Reads ascii input from given input stream.
     *
     * @param is
     * @return the read content
     */
    private static String readInputStream(InputStream is)
    {
        StringBuilder buffer = null;
        try(
            BufferedReader br
                = new BufferedReader(new InputStreamReader(is, ENCODING));
        ) {
            buffer = new StringBuilder();
            String s = null;
            // readLine strips line terminators, and each line gets EOL appended. As a result, CRLF
            // input becomes EOL, and the result always ends with EOL even when the input did not.
            // An empty stream gives an empty string.
            while ( (s = br.readLine()) != null)
            {
                buffer.append( s );
                buffer.append( EOL );
            }
        }
        catch (IOException e)
        {
            LOGGER.error("Could not read contents from stream: " + is, e);
            // A read error is logged, and null is returned instead of partial content.
            return null;
        }
        return buffer.toString();
    }

    /**
     * Read an ascii file and returns it as a String
     *
     * @param file
     *            file to use
     * @return the file content
     *
     * @throws IOException if reading from or creating a streams related to XML source failed
     */
    public static String readAsciiFile(File file) throws IOException
    {
        // The stream is closed here. Decoding uses UTF-8 despite the method name.
        try(
            FileInputStream fis = new FileInputStream(file);
        )
        {
            return readInputStream(fis);
        }
    }

    /**
     * Read an ascii file relative to my classpath and returns it as a String
     *
     * @param fileName a relative fileName
     * @return the file content
     * @throws IOException if creating stream related to XML source failed
     *
     */
    public static String readAsciiFile(String fileName) throws IOException
    {
        // The name is looked up on the class path, not on the file system.
        try(
            InputStream is = findResource(fileName);
        )
        {
            return readInputStream(is);
        }
    }

    /**
     * Writes ascii file.
     * @param file target file
     * @param content content
     *
     */
    public static void writeAsciiFile( File file, String content )
    {
        try
        {
            writeFile(file, content);
        } catch (IOException e)
        {
            // Write errors are only logged and not rethrown, so callers receive no signal of a
            // failed write.
            LOGGER.error("Could not write contents to file: " + file, e);
        }
    }

    private static void writeFile( File file, String content ) throws IOException
    {
        // The writer, the stream writer and the file stream are closed in reverse order when the
        // block ends.
        try(
            FileOutputStream fos = new FileOutputStream(file);
            OutputStreamWriter osw = new OutputStreamWriter(fos, ENCODING);
            Writer writer = new BufferedWriter(osw);
        )
        {
            writer.write(content);
            writer.flush();
        }
    }

    private static File getTempDir()
    {
        String tempDirName = MESTemporaryFileUtils.TEMP_DIR_PATH;
        File tempDir = new File(tempDirName);
        // A path that exists but is not a directory is treated the same as a missing one.
        if (tempDir.exists() && tempDir.isDirectory())
        {
            return tempDir;
        }
        else
        {
            String message = "Temporary directory not found : "+tempDirName;
            LOGGER.error(message);
        }
        // else there is no temp directory: return null here
        return null;
    }

    /**
     * Creates a real temporary file representation for an xsd 
     * located in jar file
     */

    public static URL createTempXsdFile(String xsdFileName)
    {
        try
        {
            String xsdContent = readAsciiFile(xsdFileName);
            // The xsd name serves both as the class path resource name and as the relative file
            // name under the temp directory. If getTempDir returned null, the File constructor
            // resolves the name on its own, relative to the current working directory.
            File tempXsdFile = new File(getTempDir(), xsdFileName);
            // Unlike writeAsciiFile, a write error reaches the catch below.
            writeFile(tempXsdFile, xsdContent);
            return tempXsdFile.toURI().toURL();
        }
        catch (IOException e)
        {
            // Callers receive null if the resource could not be read or the file not written.
            LOGGER.error("Could not convert file: '" + xsdFileName + "' to URL.", e);
            return null;
        }
    }

    /**
    * Class XmlIDResolverImpl implements interface IDResolver only for no
    * resolving of ids, but storing them into the given set unresolvedRefs.
    *
    */
    static class XmlIDResolverImpl implements IDResolver
    {
        private Set<String> unresolvedReferences = null;

        XmlIDResolverImpl(Set<String> unresolvedRefs)
        {
            // The caller's set is stored by reference and filled during unmarshaling, so the
            // caller reads the recorded IDREFs from its own set afterwards.
            this.unresolvedReferences = unresolvedRefs;
        }

        public Object resolve(String idref) {
            // add ref into set and return null(no resolving is done, unmarshling
            // leads to null eleement reference)
            unresolvedReferences.add(idref);
            // Returning null leaves the referencing field unset. Because the storage is a Set, an
            // IDREF that occurs more than once is recorded only once.
            return null;
        }
    }
}
