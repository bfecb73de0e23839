/*
 * Parses XML strings or files into namespace-aware DOM trees, adds an enveloped XML digital
 * signature made with a newly generated RSA key pair, and writes the result to a file or a byte
 * array. The public key travels inside the signature's KeyInfo, so verification needs no key from
 * outside. Every parse and every serialization uses the same fixed encoding, so output from sign
 * or createSignedXMLBytes can be read back by checkSignature or checkSignatureXMLBytes.
 * Verification takes the first Signature element, unmarshals it and validates it with the key
 * returned by KeyValueKeySelector. It returns false for signatures that cannot be read or do not
 * match, and throws XMLSignatureNotExist when the document has no signature. No state is shared
 * between calls; the class holds only constants.
 */
package com.talvaria.mes.services.batchrecord.ifc;

import com.talvaria.mes.commons.base.ifc.exceptions.MESRuntimeException;
import com.talvaria.mes.commons.base.ifc.xml.XmlValidationHelper;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.security.GeneralSecurityException;
import java.security.Key;
import java.security.KeyException;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.PublicKey;
import java.util.Collections;
import java.util.List;

import javax.xml.crypto.AlgorithmMethod;
import javax.xml.crypto.KeySelector;
import javax.xml.crypto.KeySelectorException;
import javax.xml.crypto.KeySelectorResult;
import javax.xml.crypto.MarshalException;
import javax.xml.crypto.XMLCryptoContext;
import javax.xml.crypto.XMLStructure;
import javax.xml.crypto.dsig.CanonicalizationMethod;
import javax.xml.crypto.dsig.DigestMethod;
import javax.xml.crypto.dsig.Reference;
import javax.xml.crypto.dsig.SignatureMethod;
import javax.xml.crypto.dsig.SignedInfo;
import javax.xml.crypto.dsig.Transform;
import javax.xml.crypto.dsig.XMLSignature;
import javax.xml.crypto.dsig.XMLSignatureException;
import javax.xml.crypto.dsig.XMLSignatureFactory;
import javax.xml.crypto.dsig.dom.DOMSignContext;
import javax.xml.crypto.dsig.dom.DOMValidateContext;
import javax.xml.crypto.dsig.keyinfo.KeyInfo;
import javax.xml.crypto.dsig.keyinfo.KeyInfoFactory;
import javax.xml.crypto.dsig.keyinfo.KeyValue;
import javax.xml.crypto.dsig.spec.C14NMethodParameterSpec;
import javax.xml.crypto.dsig.spec.TransformParameterSpec;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;
import javax.xml.transform.OutputKeys;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerConfigurationException;
import javax.xml.transform.TransformerException;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.TransformerFactoryConfigurationError;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.w3c.dom.Document;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;

/**
 * Helper methods that deal with XML signature e.g. for BatchML -- <i>not related</i> to the pharma signature.
 * The keys for signing are generated while signing and are not validated.
 * <p>
 * The XML encoding here is always UTF-16.
 */
public class XMLSignatureHelper {

    /**
     * RSA modulus length in bits for the key pair made on every signing call, so each signature
     * carries its own newly generated public key.
     */
    private static final int KEY_SIZE = 512;

    /**
     * Used for every String-to-bytes conversion, every parse and every serialization here. Signing
     * and checking must agree on it, because the checking methods set this encoding on the parser
     * instead of relying on the document's own declaration.
     */
    private static final String XML_ENCODING_FOR_BML_SIGNATURE = "UTF-16";

    /**
     * Parse the given XML, sign it, and write it to the output file
     * 
     * @param inputFile the XML content
     * @param outputFile
     */
    public static void sign(String inputFile, String outputFile) throws SAXException, ParserConfigurationException, GeneralSecurityException,
            MarshalException, XMLSignatureException, TransformerException, IOException {
        // read input and sign
        Document signedDocument = createSignedDocument(inputFile, XML_ENCODING_FOR_BML_SIGNATURE);

        // write to file
        createOutputFile(outputFile, signedDocument, XML_ENCODING_FOR_BML_SIGNATURE);
    }

    /**
     * Parse the given XML, sign it, and return the serialized bytes
     * 
     * @param xml
     */
    public static byte[] createSignedXMLBytes(String xml) throws SAXException, ParserConfigurationException, GeneralSecurityException,
            MarshalException, XMLSignatureException, TransformerException, IOException {

        // read input and sign
        Document signedDocument = createSignedDocument(xml, XML_ENCODING_FOR_BML_SIGNATURE);

        // write to output stream
        ByteArrayOutputStream baos = createOutputStream(signedDocument, XML_ENCODING_FOR_BML_SIGNATURE);

        // createOutputStream has already closed the stream, but ByteArrayOutputStream.close has no
        // effect, so toByteArray still returns the whole serialized document.
        return baos.toByteArray();
    }

    /**
     * Parse the given XML and return the serialized bytes without signing it
     * 
     * @param xml
     */
    public static byte[] createXMLBytesWithoutSignature(String xml) throws SAXException, ParserConfigurationException, TransformerException,
            IOException {
        // read input
        Document doc = createDocumentWithoutSignature(xml, XML_ENCODING_FOR_BML_SIGNATURE);

        // write to output stream
        ByteArrayOutputStream baos = createOutputStream(doc, XML_ENCODING_FOR_BML_SIGNATURE);
        // Uses the same parse, encoding and transformer settings as createSignedXMLBytes, just
        // without the signing step.
        return baos.toByteArray();
    }

    /**
     * Parse the given XML, create signature DOM for it, and sign it.
     * 
     * @param inputFile the XML content
     * @return The signed DOM
     * @throws IOException
     * @throws TransformerException
     * @throws SAXException
     * @throws ParserConfigurationException
     * @throws XMLSignatureException
     * @throws MarshalException
     * @throws GeneralSecurityException
     */
    private static Document createSignedDocument(String inputFile, String xmlEncoding) throws SAXException, ParserConfigurationException,
            GeneralSecurityException, MarshalException, XMLSignatureException, TransformerException, IOException {

        //
        // first: parse the input
        //
        Document doc = createDocumentWithoutSignature(inputFile, xmlEncoding);

        //
        // then sign
        //
        // create signature context and assign necessary parameters
        XMLSignatureFactory sigFactory = XMLSignatureFactory.getInstance();

        // Create a Reference to the enveloped document (in this case,
        // you are signing the whole document, so a URI of "" signifies
        // that, and also specify the SHA1 digest algorithm and
        // the ENVELOPED Transform).
        Transform transform = sigFactory.newTransform(Transform.ENVELOPED, (TransformParameterSpec) null);

        // ENVELOPED leaves the Signature element out of the digested content. It is needed because
        // the signature is inserted into the very document it covers; without it the digest would
        // include the Signature element itself and could not be reproduced at validation.
        List<Transform> transformList = Collections.singletonList(transform);
        // The two trailing nulls leave the Reference without a Type and without an Id.
        Reference ref = sigFactory.newReference("", sigFactory.newDigestMethod(DigestMethod.SHA1, null), transformList, null, null);

        // Create the SignedInfo
        SignedInfo sigInfo = sigFactory.newSignedInfo(
                sigFactory.newCanonicalizationMethod(CanonicalizationMethod.INCLUSIVE_WITH_COMMENTS, (C14NMethodParameterSpec) null),
                sigFactory.newSignatureMethod(SignatureMethod.RSA_SHA1, null), Collections.singletonList(ref));

        // Generate a temp RSA key pair
        KeyPairGenerator keyPairGen = KeyPairGenerator.getInstance("RSA");
        // The generator is set up on every call, so key material never outlives this method; the
        // private key is used only by the DOMSignContext below.
        keyPairGen.initialize(KEY_SIZE);
        KeyPair keyPair = keyPairGen.generateKeyPair();

        // Create a KeyValue containing the RSA PublicKey that was generated
        KeyInfoFactory keyFactory = sigFactory.getKeyInfoFactory();
        // Only the public half goes into KeyInfo. KeyValueKeySelector reads it back from there
        // during validation, and it accepts this key because the key algorithm is RSA and the
        // signature method is RSA_SHA1.
        KeyValue keyValue = keyFactory.newKeyValue(keyPair.getPublic());

        // Create a KeyInfo and add the KeyValue to it
        KeyInfo keyInfo = keyFactory.newKeyInfo(Collections.singletonList(keyValue));

        // The XMLSignature is created from the SignedInfo and the KeyInfo
        // that contains the public key to validate the signature.
        // The DOMSignContext holds the private key and the element
        // into which the signature is inserted.
        DOMSignContext dsc = new DOMSignContext(keyPair.getPrivate(), doc.getDocumentElement());

        // Marshal, generate (and sign) the enveloped signature.
        sigFactory.newXMLSignature(sigInfo, keyInfo).sign(dsc);

        // The DOMSignContext parent is the root element, so the Signature is appended as the
        // root's last child. The returned DOM is the parsed tree itself, changed in place.
        return doc;
    }

    /**
     * Parse the given XML into a DOM without signing it.
     * 
     * @param xmlDocument the XML content
     * @param xmlEncoding the encoding used to convert the XML into bytes and to parse them
     * @return The parsed DOM
     * @throws IOException
     * @throws SAXException
     * @throws ParserConfigurationException
     */
    private static Document createDocumentWithoutSignature(String xmlDocument, String xmlEncoding) throws SAXException,
            ParserConfigurationException, IOException {
        DocumentBuilderFactory dbf = XmlValidationHelper.createDocumentBuilderFactory();
        // Namespace awareness is required, because checkSignature finds the Signature element by
        // its namespace and the XML signature API works on namespace-qualified nodes.
        dbf.setNamespaceAware(true);

        // convert the string into bytes of the given encoding, so that the parser reads them with the same encoding
        byte[] bytes = xmlDocument.getBytes(xmlEncoding);

        // A null xmlDocument throws NullPointerException in getBytes before any parsing. An
        // unknown encoding name throws UnsupportedEncodingException, which callers see as an
        // IOException.
        InputSource inputSource = new InputSource(new ByteArrayInputStream(bytes));
        // Naming the encoding on the InputSource makes the parser decode the bytes just produced
        // with the same charset instead of detecting it from the content.
        inputSource.setEncoding(xmlEncoding);

        // A new DocumentBuilder is made for each call; nothing parsed is cached or shared between
        // calls.
        return dbf.newDocumentBuilder().parse(inputSource);
    }

    /**
     * Creates and saves the given signed document to the output file
     * 
     * @param filename
     * @param doc
     * @throws IOException
     * @throws TransformerException
     */
    private static void createOutputFile(String filename, Document doc, String xmlEncoding) throws TransformerException, IOException {
        // The transformer is built before the file is opened, so a configuration error never
        // creates or truncates the output file.
        Transformer transformer = createTransformer(xmlEncoding);

        // Opening truncates or creates the file, and try-with-resources closes it even when
        // transform throws, which can leave a partly written file.
        try (FileOutputStream fileOutputStream = new FileOutputStream(filename); ) {
            // write the content into xml file
            DOMSource source = new DOMSource(doc);
            StreamResult result = new StreamResult(fileOutputStream);
            transformer.transform(source, result);
        }
    }

    /**
     * Serializes into an in-memory buffer that starts at 1024 bytes and grows as needed. The
     * caller reads it with toByteArray after the try block has closed it.
     */
    private static ByteArrayOutputStream createOutputStream(Document doc, String xmlEncoding) throws TransformerException, IOException {

        Transformer transformer = createTransformer(xmlEncoding);

        try (ByteArrayOutputStream outputStream = new ByteArrayOutputStream(1024); ) {
            // write the content into xml file
            DOMSource source = new DOMSource(doc);
            StreamResult result = new StreamResult(outputStream);
            transformer.transform(source, result);
            //implicit close() will be called
            return outputStream;
        }
    }

    /**
     * @param xmlEncoding
     * @return a new transformer.
     * @throws TransformerFactoryConfigurationError
     * @throws TransformerConfigurationException
     */
    private static Transformer createTransformer(String xmlEncoding) throws TransformerFactoryConfigurationError, TransformerConfigurationException {
        // A transformer made without a stylesheet is an identity transform that copies the DOM to
        // the result, including an XML declaration. The ENCODING property sets both the encoding
        // named in that declaration and the bytes that are written.
        TransformerFactory transformerFactory = TransformerFactory.newInstance();
        Transformer transformer = transformerFactory.newTransformer();
        transformer.setOutputProperty(OutputKeys.ENCODING, xmlEncoding);

        return transformer;
    }

    /**
     * Open the given XML input file and check its signature
     * 
     * @param inputFile
     * @return true if the signature is valid
     * @throws IOException
     * @throws SAXException
     * @throws ParserConfigurationException
     */
    public static boolean checkSignature(String inputFile) throws SAXException, IOException, ParserConfigurationException {
        // first: read from input file
        DocumentBuilderFactory dbf = XmlValidationHelper.createDocumentBuilderFactory();
        // Same parser setup as createDocumentWithoutSignature, but it reads the file's bytes
        // directly, so the file must be in the encoding that sign writes.
        dbf.setNamespaceAware(true);

        //expanded documents are always UTF-16
        try (FileInputStream fileInputStream = new FileInputStream(inputFile); ) {
            
            InputSource inputSource = new InputSource(fileInputStream);
            inputSource.setEncoding(XML_ENCODING_FOR_BML_SIGNATURE);
            Document document = dbf.newDocumentBuilder().parse(inputSource);

            // The call returns from inside the try, so the file stays open only while it is parsed
            // and validated. It is closed whether the result is true or false or
            // XMLSignatureNotExist is thrown.
            return checkSignature(document);
        }
    }

    /**
     * Read XML from the given stream and check its signature
     * 
     * @param inStream
     * @return true if the signature is valid
     * @throws IOException
     * @throws SAXException
     * @throws ParserConfigurationException
     */
    public static boolean checkSignatureXMLBytes(ByteArrayInputStream inStream) throws SAXException, IOException, ParserConfigurationException {
        // first: read from input stream
        DocumentBuilderFactory dbf = XmlValidationHelper.createDocumentBuilderFactory();
        dbf.setNamespaceAware(true);

        //expanded documents are always UTF-16
        try {
            InputSource inputSource = new InputSource(inStream);
            inputSource.setEncoding(XML_ENCODING_FOR_BML_SIGNATURE);
            Document document = dbf.newDocumentBuilder().parse(inputSource);

            return checkSignature(document);
        }
        finally {
            // The method takes ownership of the caller's stream and closes it in every case,
            // including parse failures.
            inStream.close();
        }
    }

    /**
     * Checks the signature of the given document
     * 
     * @param doc
     * @return true if the signature is valid, false if it is invalid or cannot be read
     */
    private static boolean checkSignature(Document doc) {
        // Find Signature element
        NodeList nl = doc.getElementsByTagNameNS(XMLSignature.XMLNS, "Signature");
        // A missing signature raises an exception rather than returning false, so callers can tell
        // an unsigned document from one whose signature fails. Only the first Signature element in
        // document order is passed on and validated.
        if (nl.getLength() == 0) {
            throw new XMLSignatureNotExist("Cannot find Signature element");
        }

        return checkSignatureWith(doc, nl);
    }

    /**
     * The key comes from the signature's own KeyInfo through KeyValueKeySelector. A true result
     * means the document still matches the signature made with that embedded key.
     */
    private static boolean checkSignatureWith(Document doc, NodeList nl) {

        // Create a DOM XMLSignatureFactory that will be used to
        // unmarshal the document containing the XMLSignature
        XMLSignatureFactory fac = XMLSignatureFactory.getInstance();

        // Create a DOMValidateContext and specify a KeyValue KeySelector and
        // document context
        DOMValidateContext valContext = new DOMValidateContext(new KeyValueKeySelector(), nl.item(0));

        // unmarshal the XMLSignature
        XMLSignature signature;
        try {
            // Unmarshalling reads SignedInfo, KeyInfo and SignatureValue from the DOM. validate
            // then checks SignatureValue with the selected key and recomputes every Reference
            // digest, and it returns true only if all of these checks pass.
            signature = fac.unmarshalXMLSignature(valContext);
            // Validate the XMLSignature (generated above)
            boolean coreValidity = signature.validate(valContext);
            return coreValidity;
        }
        catch (MarshalException | XMLSignatureException e) {
            // a signature that cannot be read or validated counts as invalid
            return false;
        }
    }

    /**
     * KeySelector which retrieves the public key out of the KeyValue element and returns it. NOTE: If the key algorithm doesn't match signature
     * algorithm, then the public key will be ignored. We don't deal with shared secrets.
     */
    private static class KeyValueKeySelector extends KeySelector {

        /**
         * Called by the validation API with the signature's KeyInfo. It walks the content in order
         * and returns the first KeyValue whose public key algorithm fits the signature method,
         * skipping other KeyInfo types and KeyValues that do not fit.
         */
        @Override
        public KeySelectorResult select(KeyInfo keyInfo, Purpose purpose, AlgorithmMethod method, XMLCryptoContext xmlContext)
                throws KeySelectorException {
            if (keyInfo == null) {
                throw new KeySelectorException("Null KeyInfo object!");
            }
            // Assumes method is a SignatureMethod, which holds when a signature is being verified;
            // any other AlgorithmMethod would cause a ClassCastException here.
            SignatureMethod signatureMethod = (SignatureMethod) method;
            List<?> list = keyInfo.getContent();

            for (int i = 0; i < list.size(); i++) {
                XMLStructure xmlStructure = (XMLStructure) list.get(i);
                if (xmlStructure instanceof KeyValue) {
                    //final necessary, because later accessed from anonymous class
                    final PublicKey pk;
                    try {
                        pk = ((KeyValue) xmlStructure).getPublicKey();
                    }
                    catch (KeyException ke) {
                        // A KeyValue whose key cannot be decoded ends the search at once instead
                        // of trying the entries after it.
                        throw new KeySelectorException(ke);
                    }

                    // make sure algorithm is compatible with method
                    if (algEquals(signatureMethod.getAlgorithm(), pk.getAlgorithm())) {
                        // pk must be final to be captured by this anonymous class; the result only
                        // hands that key back.
                        return new KeySelectorResult() {
                            @Override
                            public Key getKey() {
                                return pk;
                            }
                        };
                    }
                }
            }
            // Reached when KeyInfo has no KeyValue, or none with a fitting algorithm, including
            // when the content list is empty.
            throw new KeySelectorException("No KeyValue element  found!");
        }

        /**
         * Only two pairs match, compared case-insensitively: key algorithm DSA with the DSA_SHA1
         * URI, or RSA with the RSA_SHA1 URI. For example, an RSA key with SignatureMethod.RSA_SHA1
         * gives true, while an RSA key with any other signature URI, or a DSA key with the
         * RSA_SHA1 URI, gives false.
         */
        static boolean algEquals(String algURI, String algName) {
            if ((algName.equalsIgnoreCase("DSA") && algURI.equalsIgnoreCase(SignatureMethod.DSA_SHA1))
                    || (algName.equalsIgnoreCase("RSA") && algURI.equalsIgnoreCase(SignatureMethod.RSA_SHA1))) {
                return true;
            }
            else {
                return false;
            }
        }
    }

    /**
     * Error if XML doesn't contain signature
     */
    public static class XMLSignatureNotExist extends MESRuntimeException {

        private static final long serialVersionUID = 1L;

        /**
         * @param string the error message
         */
        public XMLSignatureNotExist(String string) {
            super(string);
        }

    }
}
