/*
 * Binds a string-based schema type to a Java interface whose enumeration has four values,
 * ProcessInput, ProcessOutput, TransferInput and TransferOutput, each with a fixed int code from 1
 * to 4. The nested Enum class holds one instance per value in a lookup table. The interface
 * constants expose those instances and their codes, and the Factory creates or parses values
 * against the SchemaType held in the type field. Code can read a value with enumValue and switch
 * on its intValue against the INT_ constants, or compare instances directly, since each value
 * keeps a single instance.
 */
package com.talvaria.mes.dcs.ifc;

import java.io.File;
import java.io.IOException;

import org.apache.xmlbeans.SchemaType;
import org.apache.xmlbeans.StringEnumAbstractBase;
import org.apache.xmlbeans.XmlBeans;
import org.apache.xmlbeans.XmlException;
import org.apache.xmlbeans.XmlOptions;
import org.apache.xmlbeans.xml.stream.XMLInputStream;
import org.apache.xmlbeans.xml.stream.XMLStreamException;

/**
 * XmlBeans enumeration type for the kind of a material parameter.
 */
public interface MaterialParameterTypeType extends StringWithMaxLength {
    /**
     * Resolved once during interface initialization and shared by every Factory method, so all of
     * them work against the same SchemaType object.
     */
    SchemaType type = (SchemaType)
            XmlBeans.typeSystemForClassLoader(MaterialParameterTypeType.class.getClassLoader(),
            "schemaorg_apache_xmlbeans.system.sD9485FA5A6FA228F4A1BED319FAA13E1")
            .resolveHandle("materialparametertypetypefb11type");
    /**
     * Calling Enum.forString here makes the nested Enum class initialize and build its table
     * first, so these constants are the very instances held in that table; the strings must match
     * the table entries exactly.
     */
    Enum PROCESS_INPUT = Enum.forString("ProcessInput");
    Enum PROCESS_OUTPUT = Enum.forString("ProcessOutput");
    Enum TRANSFER_INPUT = Enum.forString("TransferInput");
    Enum TRANSFER_OUTPUT = Enum.forString("TransferOutput");
    /**
     * These copy compile-time constants from Enum, so they are inlined and can serve as switch
     * case labels.
     */
    int INT_PROCESS_INPUT = Enum.INT_PROCESS_INPUT;
    int INT_PROCESS_OUTPUT = Enum.INT_PROCESS_OUTPUT;
    int INT_TRANSFER_INPUT = Enum.INT_TRANSFER_INPUT;
    int INT_TRANSFER_OUTPUT = Enum.INT_TRANSFER_OUTPUT;

    /**
     * Gets the enum value
     */
    StringEnumAbstractBase enumValue();

    /**
     * Sets the enum value
     */
    void set(StringEnumAbstractBase e);

    /**
     * Enumeration of the allowed values of this type.
     */
    final class Enum extends StringEnumAbstractBase {
        /**
         * Codes run from 1 in the same order as the strings. Changing one changes which instance
         * forInt returns for that code, and readResolve relies on forInt.
         */
        static final int INT_PROCESS_INPUT = 1;
        static final int INT_PROCESS_OUTPUT = 2;
        static final int INT_TRANSFER_INPUT = 3;
        static final int INT_TRANSFER_OUTPUT = 4;
        /**
         * Indexes the four instances both by string and by int code, and is built during Enum's
         * static initialization, before any forString or forInt call can return.
         */
        public static final StringEnumAbstractBase.Table table = new StringEnumAbstractBase.Table(new Enum[]{
                new Enum("ProcessInput", INT_PROCESS_INPUT),
                new Enum("ProcessOutput", INT_PROCESS_OUTPUT),
                new Enum("TransferInput", INT_TRANSFER_INPUT),
                new Enum("TransferOutput", INT_TRANSFER_OUTPUT),
        });
        private static final long serialVersionUID = 1L;

        /**
         * Private, so the four table entries are the only instances the code can create.
         */
        private Enum(java.lang.String s, int i) {
            super(s, i);
        }

        /**
         * For example, forString("TransferInput") returns the instance whose intValue is 3, the
         * same object as TRANSFER_INPUT. A string not in the table yields null rather than an
         * exception, so callers must check the result.
         */
        public static Enum forString(String s) {
            return (Enum) table.forString(s);
        }

        /**
         * Looks up by code, not by array position: forInt(2) returns the PROCESS_OUTPUT instance.
         */
        public static Enum forInt(int i) {
            return (Enum) table.forInt(i);
        }

        /**
         * Deserialization would otherwise create a fresh Enum object. Returning the table's
         * instance for the same code keeps one object per value, so a comparison such as value ==
         * PROCESS_INPUT still holds after a serialize and deserialize round trip.
         */
        private Object readResolve() {
            return forInt(intValue());
        }
    }

    /**
     * A factory class with static methods for creating instances
     * of this type.
     */

    final class Factory {
        /**
         * Converts a plain Java value into an instance of this type through the SchemaType itself
         * rather than the context type loader; the cast throws ClassCastException if the result is
         * not of this interface.
         */
        public static MaterialParameterTypeType newValue(Object obj) {
            return (MaterialParameterTypeType)
                    type.newValue(obj);
        }

        /**
         * Creates an empty instance through the context type loader, which resolves types with the
         * current thread's context class loader.
         */
        public static MaterialParameterTypeType newInstance() {
            return (MaterialParameterTypeType)
                    XmlBeans.getContextTypeLoader().newInstance(type, null);
        }

        public static MaterialParameterTypeType newInstance(XmlOptions options) {
            return (MaterialParameterTypeType)
                    XmlBeans.getContextTypeLoader().newInstance(type, options);
        }

        /**
         * @param xmlAsString the string value to parse
         */
        public static MaterialParameterTypeType parse(java.lang.String xmlAsString) throws XmlException {
            // Parses the text as XML against this type; malformed input raises XmlException.
            return (MaterialParameterTypeType)
                    XmlBeans.getContextTypeLoader().parse(xmlAsString, type, null);
        }

        public static MaterialParameterTypeType parse(java.lang.String xmlAsString, XmlOptions options) throws XmlException {
            return (MaterialParameterTypeType)
                    XmlBeans.getContextTypeLoader().parse(xmlAsString, type, options);
        }

        /**
         * @param file the file from which to load an xml document
         */
        public static MaterialParameterTypeType parse(File file) throws XmlException, IOException {
            // Reads and parses the whole file; read failures raise IOException, kept apart from
            // XML errors.
            return (MaterialParameterTypeType)
                    XmlBeans.getContextTypeLoader().parse(file, type, null);
        }

        public static MaterialParameterTypeType parse(File file, XmlOptions options) throws XmlException, IOException {
            return (MaterialParameterTypeType)
                    XmlBeans.getContextTypeLoader().parse(file, type, options);
        }

        public static MaterialParameterTypeType parse(java.net.URL u) throws XmlException, IOException {
            return (MaterialParameterTypeType)
                    XmlBeans.getContextTypeLoader().parse(u, type, null);
        }

        public static MaterialParameterTypeType parse(java.net.URL u, XmlOptions options) throws XmlException, IOException {
            return (MaterialParameterTypeType)
                    XmlBeans.getContextTypeLoader().parse(u, type, options);
        }

        /**
         * Parses from a byte stream, so the character encoding comes from the XML itself, unlike
         * the Reader form.
         */
        public static MaterialParameterTypeType parse(java.io.InputStream is) throws XmlException, IOException {
            return (MaterialParameterTypeType)
                    XmlBeans.getContextTypeLoader().parse(is, type, null);
        }

        public static MaterialParameterTypeType parse(java.io.InputStream is, XmlOptions options) throws XmlException, IOException {
            return (MaterialParameterTypeType)
                    XmlBeans.getContextTypeLoader().parse(is, type, options);
        }

        public static MaterialParameterTypeType parse(java.io.Reader r) throws XmlException, IOException {
            return (MaterialParameterTypeType)
                    XmlBeans.getContextTypeLoader().parse(r, type, null);
        }

        public static MaterialParameterTypeType parse(java.io.Reader r, XmlOptions options) throws XmlException, IOException {
            return (MaterialParameterTypeType)
                    XmlBeans.getContextTypeLoader().parse(r, type, options);
        }

        /**
         * Parses from a StAX reader at the caller's position; only XmlException is declared
         * because the reader does its own I/O.
         */
        public static MaterialParameterTypeType parse(javax.xml.stream.XMLStreamReader sr) throws XmlException {
            return (MaterialParameterTypeType)
                    XmlBeans.getContextTypeLoader().parse(sr, type, null);
        }

        public static MaterialParameterTypeType parse(javax.xml.stream.XMLStreamReader sr, XmlOptions options) throws XmlException {
            return (MaterialParameterTypeType)
                    XmlBeans.getContextTypeLoader().parse(sr, type, options);
        }

        /**
         * Builds an instance from an existing DOM node instead of from text.
         */
        public static MaterialParameterTypeType parse(org.w3c.dom.Node node) throws XmlException {
            return (MaterialParameterTypeType)
                    XmlBeans.getContextTypeLoader().parse(node, type, null);
        }

        public static MaterialParameterTypeType parse(org.w3c.dom.Node node, XmlOptions options) throws XmlException {
            return (MaterialParameterTypeType)
                    XmlBeans.getContextTypeLoader().parse(node, type, options);
        }

        /**
         * @deprecated {@link XMLInputStream} is deprecated
         */
        @Deprecated
        public static MaterialParameterTypeType parse(XMLInputStream xis) throws XmlException, XMLStreamException {
            // Same parse as the other overloads, but over the legacy XmlBeans stream type.
            return (MaterialParameterTypeType)
                    XmlBeans.getContextTypeLoader().parse(xis, type, null);
        }

        /**
         * @deprecated {@link XMLInputStream} is deprecated
         */
        @Deprecated
        public static MaterialParameterTypeType parse(XMLInputStream xis, XmlOptions options) throws XmlException, XMLStreamException {
            return (MaterialParameterTypeType)
                    XmlBeans.getContextTypeLoader().parse(xis, type, options);
        }

        /**
         * @deprecated {@link XMLInputStream} is deprecated
         */
        @Deprecated
        public static XMLInputStream newValidatingXMLInputStream(XMLInputStream xis) throws XmlException, XMLStreamException {
            // Returns a stream that checks events against this type as they pass through, rather
            // than a parsed object.
            return XmlBeans.getContextTypeLoader().newValidatingXMLInputStream(xis, type, null);
        }

        /**
         * @deprecated {@link XMLInputStream} is deprecated
         */
        @Deprecated
        public static XMLInputStream newValidatingXMLInputStream(XMLInputStream xis, XmlOptions options) throws XmlException, XMLStreamException {
            return XmlBeans.getContextTypeLoader().newValidatingXMLInputStream(xis, type, options);
        }

        /**
         * Nested in an interface, Factory is implicitly public and static, so callers reach it as
         * MaterialParameterTypeType.Factory.
         */
        private Factory() {
        } // No instance of this class allowed
    }

}
