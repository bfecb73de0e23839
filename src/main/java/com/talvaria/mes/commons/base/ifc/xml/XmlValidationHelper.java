package com.talvaria.mes.commons.base.ifc.xml;

import com.datasweep.compatibility.client.Response;
import com.talvaria.mes.commons.base.ifc.exceptions.MESException;
import com.talvaria.mes.commons.base.ifc.exceptions.MESRuntimeException;
import com.talvaria.mes.commons.base.ifc.services.MESResponse;
import com.talvaria.mes.commons.base.ifc.utility.StringConstants;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import javax.xml.XMLConstants;
import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamSource;
import javax.xml.validation.Schema;
import javax.xml.validation.SchemaFactory;
import javax.xml.validation.Validator;

import org.apache.commons.lang3.StringUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.apache.xmlbeans.XmlError;
import org.apache.xmlbeans.XmlObject;
import org.apache.xmlbeans.XmlOptions;
import org.apache.xmlbeans.XmlValidationError;
import org.w3c.dom.Document;
import org.xml.sax.SAXException;
import org.xml.sax.SAXParseException;

/**
 * Helper class to validate XML documents.
 */
public class XmlValidationHelper {

    /**
     * Auxiliary class to carry over XML validation result, that is, whether the validation was
     *  successful along with the list of errors.
     */
    public static class XmlValidationResult {
        private final boolean isValid;
        private final List<XmlError> errorList;

        /**
         * Constructs a new XML validation result.
         * @param valid Whether the validation was successful.
         * @param errors The list of errors
         */
        public XmlValidationResult(final boolean valid, final List<XmlError> errors) {
            this.isValid = valid;
            // The list is stored by reference, not copied, so getErrorList returns this same list
            // and changes to it are visible to every holder.
            this.errorList = errors;
        }

        /**
         * @return Whether the document was validated successfully. If false, 
         * check the error list to see what errors were encountered.
         */
        public boolean isValid() {
            return isValid;
        }

        /**
         * @return Returns the list of the validation errors, if any. 
         * This list could be empty if no errors were encountered.
         */
        public List<XmlError> getErrorList() {
            return errorList;
        }
    }

    /**
     * Default logger of this class, used when no logger is passed.
     */
    private static final Log LOGGER = LogFactory.getLog(XmlValidationHelper.class);

    /**
     * Feature URIs recognised by the Apache Xerces parser and by SAX parsers in general.
     */
    private static final String DISALLOW_DOCTYPE_DECLARATION = 
            "http://apache.org/xml/features/disallow-doctype-decl";
    private static final String LOAD_EXTERNAL_DTD_DECLARATION =
            "http://apache.org/xml/features/nonvalidating/load-external-dtd";
    /**
     * Setting this to false keeps external general entities from being resolved.
     */
    private static final String EXCLUDE_GENERAL_ENTITIES_DECLARATION =
            "http://xml.org/sax/features/external-general-entities";
    /**
     * Setting this to false keeps external parameter entities from being resolved.
     */
    private static final String EXCLUDE_PARAMETER_ENTITIES_DECLARATION =
            "http://xml.org/sax/features/external-parameter-entities";

    /**
     * Private constructor to avoid instance creation of the helper class.
     */
    private XmlValidationHelper() {
    }

    /**
     * Validate the passed XML document and logs the validation errors, if any, 
     * at {@link Log#warn(Object)}. No conditions are placed over the content of the validated
     * document. 
     * @see #validateXmlDocument(XmlObject, XmlOptions, Log, String)
     * @param xmlDocument The document to validate.
     * @return Returns the result of the validation
     */
    public static XmlValidationResult validateXmlDocument(final XmlObject xmlDocument, 
            final Log logger, final String documentIdentifier) {
        // A fresh XmlOptions is used so the error listener set later never touches options owned
        // by the caller.
        return validateXmlDocument(xmlDocument, new XmlOptions(), logger, documentIdentifier);
    }

    /**
     * Validate the passed XML document and logs the validation errors, if any, at
     * {@link Log#warn(Object)}. No conditions are placed over the content of the validated
     * document.
     * @see #validateXmlDocument(XmlObject, XmlOptions, Log, String, List)
     * @param xmlDocument The document to validate.
     */
    public static XmlValidationResult validateXmlDocument(final XmlObject xmlDocument, 
            final XmlOptions xmlValidationOptions, final Log logger, 
            final String documentIdentifier) {
        // A null error list means the errors are returned only in the result.
        return validateXmlDocument(xmlDocument, xmlValidationOptions, logger, documentIdentifier, 
                null);
    }

    /**
     * Validate the passed XML document and logs the validation errors, if any, at
     * {@link Log#warn(Object)}. No conditions are placed over the content of the validated
     * document. If a non-null {@code inErrorList} is passed as parameter, the validation errors,
     * if any, are added to this list.
     * @param xmlDocument The document to validate.
     * @param xmlValidationOptions The validation options.
     * @param logger The logger. In contrast to the general recommendation, the class
     *                of this logger parameter is not determined by the class of this
     *                helper class, but can be specified by the calling class to simplify
     *                the instance to use for logging these validation errors.
     * @param documentIdentifier The document-specific identifier (e.g. the file
     *                name) that is added to the logging message for better distinction.
     * @param inErrorList The list of encountered errors.
     * @return Returns the result of the validation, i.e. whether this <code>xmlDocument</code>
     *         is a valid XML document for its schema type, along with the list of errors.
     */
    public static XmlValidationResult validateXmlDocument(final XmlObject xmlDocument, 
            final XmlOptions xmlValidationOptions, final Log logger, final String documentIdentifier,
            final List<XmlError> inErrorList) {
        // initialize the XML validation options with an error listener
        final List<XmlError> errorList = new ArrayList<XmlError>();
        // This replaces any error listener already set on the caller's options object, so the
        // options are changed as a side effect and should not be shared by concurrent validations.
        xmlValidationOptions.setErrorListener(errorList);

        // Now validate the XML document using the validation options
        final boolean isValid = xmlDocument.validate(xmlValidationOptions);
        // The result shares errorList with the caller's inErrorList copy below; the errors are
        // added there, but the list itself is not.
        final XmlValidationResult result = new XmlValidationResult(isValid, errorList);
        // These consistency checks only log on this class's logger and never change the returned
        // result.
        if ((isValid) && (!errorList.isEmpty())) {
            LOGGER.error("Document " + xmlDocument + " reported to be valid but contains errors!");
        }
        if ((!isValid) && (errorList.isEmpty())) {
            LOGGER.error("Document " + xmlDocument + " reported to be invalid but contains no errors!");
        }
        // Errors are logged only for an invalid document and only when the caller's logger has
        // warn enabled; a null logger suppresses all logging here.
        if ((logger != null) && (logger.isWarnEnabled()) && (!isValid)) {
            logErrors(logger, documentIdentifier, errorList);
            if (logger.isDebugEnabled()) {
                // This dumps the whole document, so it is gated by debug level as well as by warn.
                logger.debug("XML document with errors:" + StringConstants.LINE_BREAK
                        + xmlDocument.xmlText(xmlValidationOptions));
            }
        }

        // Add the error from the local list to the passed error list, if provided
        if (inErrorList != null) {
            // Errors are appended to, never replacing, whatever the caller's list already holds;
            // repeated calls accumulate.
            if (!errorList.isEmpty()) {
                inErrorList.addAll(errorList);
            }
        }

        return result;
    }

    /**
     * A helper method to filter out all non-{@link XmlValidationError} instances of the passed list.
     * This process is needed as XmlBeans add various types of {@link XmlError} instances
     * to the given error listener while validating a document or instance.
     * @param errorList A list of XmlErrors to convert to a list of XmlValidationErrors
     * @return Returns a filtered and narrowed-typed list
     */
    public static List<XmlValidationError> toValidationErrors(final List<XmlError> errorList) {
        final List<XmlValidationError> errors = new ArrayList<XmlValidationError>();
        // A null errorList throws NullPointerException here, unlike logErrors, which accepts null.
        for (XmlError xmlError : errorList) {
            if (xmlError instanceof XmlValidationError) {
                errors.add((XmlValidationError) xmlError);
            } else {
                // Non-validation errors are logged at error level on this class's logger and left
                // out of the returned list, which may therefore be empty.
                LOGGER.error(formatError(xmlError, "Skipping non-validation error!"));
            }
        }
        return errors;
    }

    /**
     * Logs the given validation errors, if any, at {@link Log#warn(Object)}.
     * In contrast to the general recommendation, the class
     * of this  logger parameter is not determined by the class of this helper class, but can be
     * specified by the calling class to simplify the instance to use for logging these validation
     * errors.
     * @see #logErrors(Log, String, Collection, boolean)
     */
    public static void logErrors(final Log logger, final String documentIdentifier, 
            final Collection<XmlError> errorList) {
        // Delegates with inference off, so everything is logged at warn.
        logErrors(logger, documentIdentifier, errorList, false);
    }

    /**
     * Logs the given validation errors, if any, at {@link Log#warn(Object)} unless
     * <code>inferLogLevelFromError</code> is true: in that case the log level
     * is inferred from the reported error severity.
     * In contrast to the general      recommendation, the class
     * of this logger parameter is not determined by        the class of this helper class, but can be
     * specified by the calling class to simplify        the instance to use for logging these
     * validation errors.
     * @param logger                 The logger. In contrast to the general
     *                recommendation, the class
     *                of this logger parameter is not determined by
     *                the class of this helper class, but can be
     *                specified by the calling class to simplify
     *                the instance to use for logging these validation
     *                errors.
     * @param documentIdentifier       The document-specific identifier (e.g. the file        name)
     *                that is added to the logging message for        better distinction.
     * @param errorList           The list        of encountered errors.
     * @param inferLogLevelFromError Whether the log level should be inferred from the
     *                reported error; if false, {@link Log#warn(Object)}
     *                will be used instead.
     */
    public static void logErrors(final Log logger, final String documentIdentifier, 
            final Collection<XmlError> errorList, final boolean inferLogLevelFromError) {
        // A null list is ignored silently, and an empty one logs nothing.
        if (errorList == null) {
            return;
        }
        for (final XmlError xmlError : errorList) {
            // A null logger is passed on; logError falls back to this class's logger.
            logError(logger, documentIdentifier, xmlError, inferLogLevelFromError);
        }
    }

    /**
     * Simplifies the logging of the given validation error at {@link Log#warn(Object)}.
     * In contrast to the general recommendation, the class
     * of this logger parameter is not determined by the class of this  helper class, but can be
     * specified by the calling class to simplify the instance to use for logging these validation
     * errors.
     * @see #logError(Log, String, XmlError, boolean)
     */
    public static void logError(final Log logger, 
            final String documentIdentifier, final XmlError error) {
        // Delegates with inference off, so the error is logged at warn.
        logError(logger, documentIdentifier, error, false);
    }

    /**
     * Simplifies the logging of the given validation error depending on whether
     * <code>inferLogLevelFromError</code> is true for
     * the levels defined by the error severity or {@link Log#warn(Object)}.
     * In contrast to the general
     * recommendation, the class
     * of this logger parameter is not determined by
     * the class of this helper class, but can be specified by the calling class to simplify the
     * instance to use for    logging these validation errors.
     * @param logger The logger. If null, the logger of this helper class is used.
     * @param documentIdentifier The document-specific identifier (e.g. the file        name)
     *                that is added to the logging message for        better distinction.
     * @param error The error of the validation that should be logged.
     * @param  inferLogLevelFromError If set to true, the validation error is logged
     *                with the log level corresponding to the error severity
     *                (error, warn, info, or debug). Otherwise, 
     *                the default, independent from the error level is taken,
     *                that is, a warning ("warn").
     */
    public static void logError(final Log logger, final String documentIdentifier, 
            final XmlError error, final boolean inferLogLevelFromError) {
        // A null logger falls back to the class logger, so callers may omit one.
        Log log = logger;
        if (log == null) {
            log = LOGGER;
        }
        // retrieve the message to log
        final String msg = (StringUtils.isEmpty(documentIdentifier))
                ? formatError(error, "XML validation error:")
                : formatError(error, documentIdentifier + " validation error:");
        
        // log the formatted error msg - based on the error severity level
        // if indicated
        if (inferLogLevelFromError) {
            // Severities other than error, warning and info, including unknown values, are logged
            // at debug.
            switch (error.getSeverity()) {
                case XmlError.SEVERITY_ERROR:
                    log.error(msg);
                    break;
                case XmlError.SEVERITY_WARNING:
                    log.warn(msg);
                    break;
                case XmlError.SEVERITY_INFO:
                    log.info(msg);
                    break;
                default:
                    log.debug(msg);
                    break;
            }
        } else {
            // Without inference, every severity is logged at warn, even info-level messages.
            log.warn(msg);
        }
    }

    /**
     * Returns a default representation of the given error, including the position.
     * @param xmlError The instance to format
     * @return The string representation of the given error
     */
    public static String formatError(final XmlError xmlError) {
        // Without a prefix the text begins directly with the position.
        return formatError(xmlError, null);
    }

    /**
     * Returns a default representation of the given error, including the prefix <code>prefix</code>
     * at the beginning of the building string, if any is given, and the position.
     * @param xmlError The XML error whose message should be formatted.
     * @param prefix Optional prefix text to prepend before representing the XML error.
     * @return The string representation of the given error
     */
    public static String formatError(final XmlError xmlError, final String prefix) {
        final StringBuilder builder = new StringBuilder();
        // A null or empty prefix adds no line at all, so the output then starts with "Pos".
        if (!StringUtils.isEmpty(prefix)) {
            builder.append(prefix)
                   .append(StringConstants.LINE_BREAK);
        }
        builder.append("Pos (").append(xmlError.getLine())
               .append(", ").append(xmlError.getColumn())
               .append(", ").append(xmlError.getOffset())
               .append("), '").append(xmlError.getCursorLocation() == null ? "" : xmlError.getCursorLocation().xmlText())
               .append("':").append(StringConstants.LINE_BREAK)
               .append(xmlError.getMessage());
        return builder.toString();
    }

    /**
     * This method validates a given XML file against a given XSD file.
     * @param xmlFilePath Full path to a XML file expected to be valid against the schema in 
     *            {@code xsdFilePath}. It cannot be empty and must exist within the file system.
     * @param xsdFilePath Full path to the XSD file that validates {@code xmlFilePath}. It cannot be
     *            empty and must exist within the file system.
     * @return A response containing the encountered exception and its cause, if any, or an
     *         empty response.
     */
    public static Response validateXmlFilePNuts(final String xmlFilePath, 
            final String xsdFilePath) {

        // The result is an empty Response when validation passes, or an MESResponse holding the
        // exception and its cause when it fails.
        try {
            // Only MES exceptions are turned into a response; createSchema's MESRuntimeException
            // is included, but any other unchecked exception still propagates to the caller.
            validateXmlFile(xmlFilePath, xsdFilePath);

        // Just catch relevant exceptions and build a proper response.
        } catch (MESException | MESRuntimeException ex) {

            // The response is built from the exception itself; its cause is added separately
            // below.
            final MESResponse response = new MESResponse(ex);

            // Add the cause of the exception as well, if any
            final Throwable cause = ex.getCause();
            if (cause != null) { 
                response.addError(cause);
            }
            return response;
        }

        // Return an empty response.
        return new Response(); 
    }

    /**
     * This method validates a given XML file against a given XSD file. It throws an exception
     * if a file does not exist, cannot be parsed or the XML is not valid.
     * @param xmlFilePath Full path to a XML file expected to be valid against the schema in 
     *            {@code xsdFilePath}. It cannot be empty and must exist within the file system.
     * @param xsdFilePath Full path to the XSD file that validates {@code xmlFilePath}. It cannot be
     *            empty and must exist within the file system.
     * @throws MESException if a file does not exist or the validation fails
     */
    public static void validateXmlFile(final String xmlFilePath, final String xsdFilePath)
    throws MESException{

        final File xmlFile = new File(xmlFilePath);
        // exists() is also true for a directory; such a path passes here and then fails in parsing
        // with an IOException.
        if (!xmlFile.exists()) {
            throw new MESException(String.format(
                    "Invalid XML file path ('%s').", xmlFilePath));
        }

        final File xsdFile = new File(xsdFilePath);
        if (!xsdFile.exists()) {
            throw new MESException(String.format(
                    "Invalid XSD file path ('%s').", xsdFilePath));
        }

        // Both paths are checked before any parsing, so a missing XSD is reported even when the
        // XML file exists.
        validateXmlFile(xmlFile, xsdFile);
    }
    
    /**
     * This method validates a given XML file against a given XSD file.
     * @param xmlFile The XML file
     * @param xsdFile The XSD file
     * @throws MESException if the XML file cannot be parsed or is not valid
     */
    private static void validateXmlFile(final File xmlFile, final File xsdFile)
    throws MESException {

        // Creates an instance of a DOM source from a parsed (raw) XML file
        final DOMSource xmlFileDomSource = parseXMLFile(xmlFile);

        // Create a schema instance from a XSD file using XMLSchema.  
        final Schema xsdSchema = createSchema(xsdFile);

        // The guard avoids resolving absolute paths and formatting the message when debug is off.
        if (LOGGER.isDebugEnabled()) {
            final String xmlFilePath = xmlFile.getAbsolutePath();
            final String xsdFilePath = xsdFile.getAbsolutePath();
            LOGGER.debug(String.format("Validating XML file '%s' against XSD file '%s'.", 
                    xmlFilePath, xsdFilePath));
        }

        // Validate a parsed XML file against a given XSD file 
        validateXMLSource(xsdSchema, xmlFileDomSource);
    }

    /**
     * Parses the XML file passed as parameter
     * @param xmlFile The XML file to parse.
     * @return DOM source of the parsed XML file.
     * @throws MESException if the file cannot be read or parsed
     */
    private static DOMSource parseXMLFile(final File xmlFile) throws MESException {

        // A new builder is created for each file because DocumentBuilder instances are not
        // thread-safe.
        final DocumentBuilder documentBuilder = createDocumentBuilder();
        final Document xmlDocument;
        try {
            xmlDocument = documentBuilder.parse(xmlFile);
        } catch (IOException ioEx) {
            // Parse failures are wrapped with only the file name; the full path is not included.
            throw new MESException("IO exception when reading file: " + xmlFile.getName(), ioEx);
        } catch (SAXException saxEx) {
            throw new MESException("SAX exception when parsing file: " + xmlFile.getName(), saxEx);
        }

        return new DOMSource(xmlDocument);
        
    }

    /**
     * Constructs a document builder instance by means of the
     * {@link DocumentBuilderFactory#newDocumentBuilder()} with namespace support aware.
     * @return The document builder instance
     */
    private static DocumentBuilder createDocumentBuilder() {

        final DocumentBuilderFactory factory = createDocumentBuilderFactory();
        // Schema validation of a DOMSource needs a namespace-aware DOM; without it, elements carry
        // no namespace and will not match a target-namespaced XSD.
        factory.setNamespaceAware(true);
        try {
           return factory.newDocumentBuilder();
        } catch (ParserConfigurationException pcEx) {
            final String msg = "Unexpected error: parser with specified options can't be built.";
            // Thrown unchecked because the factory settings are fixed here and failure is not
            // expected at runtime.
            throw new MESRuntimeException(msg, pcEx);
        }
    }

    /**
     * Constructs a document builder factory instance by means of the
     * {@link DocumentBuilderFactory#newInstance()} factory method. In contrast to the general
     * factory method, the factory instance returned by this method disallows doctype
     * declarations and the loading of external DTDs and entities to prevent XXE attacks.
     * @return Returns a document builder factory instance with secure XML processing settings
     */
    public static DocumentBuilderFactory createDocumentBuilderFactory() {
        // The feature names are parser-specific; an implementation that does not recognise one
        // throws ParserConfigurationException, which surfaces as an unchecked MESRuntimeException.
        final DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
        try {
            // With this feature on, any document containing a DOCTYPE fails to parse with a
            // SAXException, which parseXMLFile reports as a MESException.
            factory.setFeature(DISALLOW_DOCTYPE_DECLARATION, true);
            factory.setFeature(LOAD_EXTERNAL_DTD_DECLARATION, false);
            factory.setFeature(EXCLUDE_GENERAL_ENTITIES_DECLARATION, false);
            factory.setFeature(EXCLUDE_PARAMETER_ENTITIES_DECLARATION, false);
        } catch (ParserConfigurationException pcEx) {
            throw new MESRuntimeException("Unexpected error when setting XML feature for "
                    + "document builder factory", pcEx);
        }
        return factory;
    }

    /**
     * Creates a schema instance from a XSD file using XMLSchema.
     * @param xsdFile The file that contains the XML schema instance.
     * @return Returns the Schema instance.
     */
    private static Schema createSchema(final File xsdFile) {

        // create a new schema factory based on the XML Schema implementation
        final SchemaFactory schemaFactory = SchemaFactory.newInstance(XMLConstants.W3C_XML_SCHEMA_NS_URI);

        // set the desired XSD from which to build the Schema instance
        final StreamSource streamSource = new StreamSource(xsdFile);

        // now obtain the Schema instance
        try {
            return schemaFactory.newSchema(streamSource);
        } catch (SAXException saxEx) {
            final String msg = "Unexpected error when creating schema from XSD file.";
            throw new MESRuntimeException(msg);
        }
    }

    /**
     * Validates the passed DOM source instance of a parsed XML document against the
     * passed schema instance. 
     * @param schema The schema against which the XML source is validated.
     * @param xmlFileDomSource The DOM source of the XML document to validate.
     * @throws MESException if the XML document is not valid or cannot be validated
     */
    private static void validateXMLSource(final Schema schema, final DOMSource xmlFileDomSource) 
    throws MESException {

        // A new Validator is created for each call because Validator is not thread-safe, whereas a
        // Schema may be shared.
        final Validator validator = schema.newValidator();
        try {
            // SAXParseException extends SAXException, so its catch must stay before the general
            // SAXException one or the position details below are never reached.
            validator.validate(xmlFileDomSource);
            LOGGER.info("XML file valiation successful");
        } catch (SAXParseException spEx) {

            // Reformat the SAX exception to return its information at a more general exception
            final String msg = "** Parser error! **" + StringConstants.LINE_BREAK
                    + "  URI: " + spEx.getSystemId() + StringConstants.LINE_BREAK
                    + "  Line: " + spEx.getLineNumber() + StringConstants.LINE_BREAK
                    + "  Message: " + spEx.getMessage();
            // The line number and system id of the failing node are copied into the message text
            // rather than kept as a cause.
            throw new MESException(msg);

        } catch (IOException ioEx) {
            throw new MESException("IO exception when validating DOM source.", ioEx);
        } catch (SAXException saxEx) {
            throw new MESException("SAX exception when validating DOM source.", saxEx);
        }
    }
}
