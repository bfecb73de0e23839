/*
 * Gives typed access to the ControlRecipe content of a ShowDCSBatchValues reply, a sequence of
 * RecipeElement entries of type BatchValueType, and its Factory creates or parses such content.
 * Entries are appended with addNewRecipeElement, placed at a position with insertNewRecipeElement,
 * replaced with the indexed or whole-array setter and dropped with removeRecipeElement. Indices
 * run from 0 to sizeOfRecipeElementArray minus one. For example, after three addNewRecipeElement
 * calls the size is 3, and removeRecipeElement(0) leaves the former entries 1 and 2 at positions 0
 * and 1. Every Factory method hands the static type, the source and any options to the context
 * type loader and casts the result.
 */
package com.talvaria.mes.dcs.ifc;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.Reader;
import java.net.URL;
import java.util.List;

import javax.xml.stream.XMLStreamReader;

import org.apache.xmlbeans.SchemaType;
import org.apache.xmlbeans.XmlBeans;
import org.apache.xmlbeans.XmlException;
import org.apache.xmlbeans.XmlObject;
import org.apache.xmlbeans.XmlOptions;
import org.apache.xmlbeans.xml.stream.XMLInputStream;
import org.apache.xmlbeans.xml.stream.XMLStreamException;
import org.w3c.dom.Node;

/**
 * The ControlRecipe of a ShowDCSBatchValues reply: a repeated RecipeElement, each one batch value.
 * The List, the array and the indexed methods all view one ordered sequence.
 */
public interface ShowDCSBatchValuesControlRecipeType extends XmlObject {
    /**
     * Resolved once, when the interface is first initialised, through this interface's own class
     * loader, from the same type system as the other types in this package.
     */
    SchemaType type = (SchemaType)
            XmlBeans.typeSystemForClassLoader(ShowDCSBatchValuesControlRecipeType.class.getClassLoader(),
                    "schemaorg_apache_xmlbeans.system.sD9485FA5A6FA228F4A1BED319FAA13E1").resolveHandle("showdcsbatchvaluescontrolrecipetypea41btype");

    /**
     * Gets a List of all "RecipeElement" elements
     */
    List<BatchValueType> getRecipeElementList();

    /**
     * Gets array of all "RecipeElement" elements
     * @deprecated
     */
    @Deprecated
    BatchValueType[] getRecipeElementArray();

    /**
     * Gets ith "RecipeElement" element
     */
    BatchValueType getRecipeElementArray(int i);

    /**
     * Returns number of "RecipeElement" element
     */
    int sizeOfRecipeElementArray();

    /**
     * Sets array of all "RecipeElement" element
     */
    void setRecipeElementArray(BatchValueType[] recipeElementArray);

    /**
     * Sets ith "RecipeElement" element
     */
    void setRecipeElementArray(int i, BatchValueType recipeElement);

    /**
     * Inserts and returns a new empty value (as xml) as the ith "RecipeElement" element
     */
    BatchValueType insertNewRecipeElement(int i);

    /**
     * Appends and returns a new empty value (as xml) as the last "RecipeElement" element
     */
    BatchValueType addNewRecipeElement();

    /**
     * Removes the ith "RecipeElement" element
     */
    void removeRecipeElement(int i);

    /**
     * A factory class with static methods for creating instances
     * of this type.
     */
    final class Factory {
        /**
         * Holds only static methods, so it is never instantiated.
         */
        private Factory() {
        } // No instance of this class allowed


        /**
         * Starts with no RecipeElement entries, so sizeOfRecipeElementArray returns 0 until the
         * first addNewRecipeElement or insertNewRecipeElement.
         */
        public static ShowDCSBatchValuesControlRecipeType newInstance() {
            // The loader is taken from the current thread's context class loader, while type came
            // from this interface's class loader. The cast throws ClassCastException if the
            // created object does not implement this interface.
            return (ShowDCSBatchValuesControlRecipeType) XmlBeans.getContextTypeLoader().newInstance(type, null);
        }


        /**
         * Options are passed straight through, and null matches the no-argument overload.
         */
        public static ShowDCSBatchValuesControlRecipeType newInstance(XmlOptions options) {
            return (ShowDCSBatchValuesControlRecipeType) XmlBeans.getContextTypeLoader().newInstance(type, options);
        }

        /**
         * @param xmlAsString the string value to parse
         */
        public static ShowDCSBatchValuesControlRecipeType parse(String xmlAsString) throws XmlException {
            // Parses the whole string with type as the expected schema type, and each
            // RecipeElement found becomes one entry in document order; malformed XML raises
            // XmlException.
            return (ShowDCSBatchValuesControlRecipeType) XmlBeans.getContextTypeLoader().parse(xmlAsString, type, null);
        }


        /**
         * Options apply to this parse only and are forwarded unchanged.
         */
        public static ShowDCSBatchValuesControlRecipeType parse(String xmlAsString, XmlOptions options) throws XmlException {
            return (ShowDCSBatchValuesControlRecipeType) XmlBeans.getContextTypeLoader().parse(xmlAsString, type, options);
        }

        /**
         * @param file the file from which to load an xml document
         */
        public static ShowDCSBatchValuesControlRecipeType parse(File file) throws XmlException, IOException {
            // A file that cannot be read ends in IOException, and content that does not parse ends
            // in XmlException.
            return (ShowDCSBatchValuesControlRecipeType) XmlBeans.getContextTypeLoader().parse(file, type, null);
        }


        /**
         * File overload with the options applied to this parse only.
         */
        public static ShowDCSBatchValuesControlRecipeType parse(File file, XmlOptions options) throws XmlException, IOException {
            return (ShowDCSBatchValuesControlRecipeType) XmlBeans.getContextTypeLoader().parse(file, type, options);
        }

        /**
         * @param u the URL from which to load an xml document
         */
        public static ShowDCSBatchValuesControlRecipeType parse(URL u) throws XmlException, IOException {
            // Reads the URL's content during the call, so fetch failures appear as IOException.
            return (ShowDCSBatchValuesControlRecipeType) XmlBeans.getContextTypeLoader().parse(u, type, null);
        }


        public static ShowDCSBatchValuesControlRecipeType parse(URL u, XmlOptions options) throws XmlException, IOException {
            return (ShowDCSBatchValuesControlRecipeType) XmlBeans.getContextTypeLoader().parse(u, type, options);
        }

        /**
         * @param inputStream the InputStream from which to load an xml document
         */
        public static ShowDCSBatchValuesControlRecipeType parse(InputStream inputStream)
                throws XmlException,
                IOException {
            // Byte input lets the XML parser pick the encoding from the document's declaration.
            return (ShowDCSBatchValuesControlRecipeType)
                    XmlBeans.getContextTypeLoader().parse(inputStream, type, null);
        }


        public static ShowDCSBatchValuesControlRecipeType parse(InputStream inputStream, XmlOptions options)
                throws XmlException,
                IOException {
            // Byte-stream overload with the caller's options forwarded to the loader.
            return (ShowDCSBatchValuesControlRecipeType)
                    XmlBeans.getContextTypeLoader().parse(inputStream, type, options);
        }

        /**
         * @param reader the Reader from which to load an xml document
         */
        public static ShowDCSBatchValuesControlRecipeType parse(Reader reader) throws XmlException, IOException {
            // Character input is already decoded by the Reader, so the Reader's encoding, not the
            // XML declaration, governs the text.
            return (ShowDCSBatchValuesControlRecipeType)
                    XmlBeans.getContextTypeLoader().parse(reader, type, null);
        }


        public static ShowDCSBatchValuesControlRecipeType parse(Reader reader, XmlOptions options)
                throws XmlException,
                IOException {
            return (ShowDCSBatchValuesControlRecipeType)
                    XmlBeans.getContextTypeLoader().parse(reader, type, options);
        }

        /**
         * @param xmlStreamReader the XMLStreamReader to be used as source
         */
        public static ShowDCSBatchValuesControlRecipeType parse(XMLStreamReader xmlStreamReader) throws XmlException {
            // Takes the content from StAX events rather than text.
            return (ShowDCSBatchValuesControlRecipeType)
                    XmlBeans.getContextTypeLoader().parse(xmlStreamReader, type, null);
        }


        public static ShowDCSBatchValuesControlRecipeType parse(XMLStreamReader xmlStreamReader, XmlOptions options)
                throws XmlException {
            // StAX overload with the options forwarded unchanged.
            return (ShowDCSBatchValuesControlRecipeType)
                    XmlBeans.getContextTypeLoader().parse(xmlStreamReader, type, options);
        }

        /**
         * @param node the Node to be used as source
         */
        public static ShowDCSBatchValuesControlRecipeType parse(Node node) throws XmlException {
            // Uses a DOM node as the source, supplying the XML as a tree.
            return (ShowDCSBatchValuesControlRecipeType)
                    XmlBeans.getContextTypeLoader().parse(node, type, null);
        }


        public static ShowDCSBatchValuesControlRecipeType parse(Node node, XmlOptions options) throws XmlException {
            // DOM overload with the options forwarded to the loader.
            return (ShowDCSBatchValuesControlRecipeType)
                    XmlBeans.getContextTypeLoader().parse(node, type, options);
        }

        /**
         * @deprecated {@link XMLInputStream} is deprecated in XMLBeans
         */
        @Deprecated
        public static ShowDCSBatchValuesControlRecipeType parse(XMLInputStream xmlInputStream) throws XmlException, XMLStreamException {
            // Deprecated XMLInputStream overload routed to the same loader parse call.
            return (ShowDCSBatchValuesControlRecipeType)
                    XmlBeans.getContextTypeLoader().parse(xmlInputStream, type, null);
        }

        /**
         * @deprecated {@link XMLInputStream} is deprecated in XMLBeans
         */
        @Deprecated
        public static ShowDCSBatchValuesControlRecipeType parse(XMLInputStream xmlInputStream, XmlOptions options)
                throws XmlException,
                XMLStreamException {
            return (ShowDCSBatchValuesControlRecipeType)
                    XmlBeans.getContextTypeLoader().parse(xmlInputStream, type, options);
        }

        /**
         * @deprecated {@link XMLInputStream} is deprecated in XMLBeans
         */
        @Deprecated
        public static XMLInputStream newValidatingXMLInputStream(XMLInputStream xmlInputStream) throws XmlException, XMLStreamException {
            // Returns a stream whose events are validated against type as they are read, instead
            // of a parsed object holding the entries.
            return XmlBeans.getContextTypeLoader().newValidatingXMLInputStream(xmlInputStream, type, null);
        }

        /**
         * @deprecated {@link XMLInputStream} is deprecated in XMLBeans
         */
        @Deprecated
        public static XMLInputStream newValidatingXMLInputStream(XMLInputStream xmlInputStream, XmlOptions options)
                throws XmlException,
                XMLStreamException {
            // Same as above, with the options forwarded to the loader.
            return XmlBeans.getContextTypeLoader().newValidatingXMLInputStream(xmlInputStream, type, options);
        }
    }
}
