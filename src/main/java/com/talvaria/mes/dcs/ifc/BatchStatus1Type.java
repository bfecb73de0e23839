/*
 * Maps the BatchStatus1Type schema type, a StringWithMaxLength limited here to four named values,
 * to a Java interface. Each value is a singleton Enum object paired with an int code, so callers
 * can compare values with == or switch on the code. Enum.table is the single source of these
 * string–code pairs. The interface constants QUARANTINED through OTHER are looked up from it by
 * string, and the INT_ constants copy its codes. enumValue and set read and write an instance's
 * value as one of these objects. Factory creates and parses instances through the shared type
 * field and the thread's context type loader, as in the sibling types.
 */
package com.talvaria.mes.dcs.ifc;

/**
 * Indicates the status of the batch.
 */
public interface BatchStatus1Type extends com.talvaria.mes.dcs.ifc.StringWithMaxLength
{
    /**
     * Resolved once from the type system shared with the sibling types in this package. Every
     * Factory method below is keyed on this field.
     */
    public static final org.apache.xmlbeans.SchemaType type = (org.apache.xmlbeans.SchemaType)
        org.apache.xmlbeans.XmlBeans.typeSystemForClassLoader(BatchStatus1Type.class.getClassLoader(), "schemaorg_apache_xmlbeans.system.sD9485FA5A6FA228F4A1BED319FAA13E1").resolveHandle("batchstatus1typeb94ctype");
    
    /**
     * Returns the held value as one of the shared enum objects. It can be compared with == against
     * QUARANTINED and the others, or switched on through intValue().
     */
    org.apache.xmlbeans.StringEnumAbstractBase enumValue();
    /**
     * Stores the value given as an enum object. Passing one of this interface's constants
     * guarantees the string matches the table's spelling exactly.
     */
    void set(org.apache.xmlbeans.StringEnumAbstractBase e);
    
    /**
     * Each constant comes from a lookup in Enum.table, so it is the same object as the matching
     * table entry. forString returns null for unknown text, so a misspelled string here would
     * leave the constant null.
     */
    static final Enum QUARANTINED = Enum.forString("Quarantined");
    static final Enum BLOCKED = Enum.forString("Blocked");
    static final Enum RELEASED = Enum.forString("Released");
    static final Enum OTHER = Enum.forString("Other");
    
    /**
     * These copy compile-time int constants, so they are constant expressions themselves and can
     * serve as case labels in a switch over enumValue().intValue().
     */
    static final int INT_QUARANTINED = Enum.INT_QUARANTINED;
    static final int INT_BLOCKED = Enum.INT_BLOCKED;
    static final int INT_RELEASED = Enum.INT_RELEASED;
    static final int INT_OTHER = Enum.INT_OTHER;
    
    /**
     * Enumeration value class for com.talvaria.mes.dcs.ifc.BatchStatus1Type.
     * These enum values can be used as follows:
     * <pre>
     * enum.toString(); // returns the string value of the enum
     * enum.intValue(); // returns an int value, useful for switches
     * // e.g., case Enum.INT_QUARANTINED
     * Enum.forString(s); // returns the enum value for a string
     * Enum.forInt(i); // returns the enum value for an int
     * </pre>
     * Enumeration objects are immutable singleton objects that
     * can be compared using == object equality. They have no
     * public constructor. See the constant definitions
     * within this class for all the valid values.
     */
    static final class Enum extends org.apache.xmlbeans.StringEnumAbstractBase
    {
        /**
         * Returns the enum value for a string, or null if none.
         */
        public static Enum forString(java.lang.String s)
            { return (Enum)table.forString(s); }
        /**
         * Returns the enum value corresponding to an int, or null if none.
         */
        public static Enum forInt(int i)
            { return (Enum)table.forInt(i); }
        
        /**
         * Private, so the four objects built in table are the only instances created in this code.
         * Deserialized copies are mapped back to them by readResolve.
         */
        private Enum(java.lang.String s, int i)
            { super(s, i); }
        
        /**
         * Codes start at 1 and run without gaps. forInt(3) returns RELEASED, while forInt(0) or
         * forInt(5) finds no entry and returns null. Adding a value requires a new distinct code
         * here, an entry in table, and matching constants in the interface.
         */
        static final int INT_QUARANTINED = 1;
        static final int INT_BLOCKED = 2;
        static final int INT_RELEASED = 3;
        static final int INT_OTHER = 4;
        
        /**
         * Supplies the string and int lookups behind forString and forInt, and matching on the
         * string is exact. The interface constants call forString, which initializes Enum and
         * therefore builds this table before any lookup runs.
         */
        public static final org.apache.xmlbeans.StringEnumAbstractBase.Table table =
            new org.apache.xmlbeans.StringEnumAbstractBase.Table
        (
            new Enum[]
            {
                new Enum("Quarantined", INT_QUARANTINED),
                new Enum("Blocked", INT_BLOCKED),
                new Enum("Released", INT_RELEASED),
                new Enum("Other", INT_OTHER),
            }
        );
        /**
         * Declared explicitly so the serialized form of Enum does not depend on a version number
         * computed from the class's structure.
         */
        private static final long serialVersionUID = 1L;
        /**
         * After deserialization, the freshly read object is replaced by the canonical instance
         * with the same int code. This keeps == comparisons against QUARANTINED and the others
         * valid.
         */
        private java.lang.Object readResolve() { return forInt(intValue()); } 
    }
    
    /**
     * A factory class with static methods for creating instances
     * of this type.
     */
    
    public static final class Factory
    {
        /**
         * Converts a Java object into this restricted string type by calling the SchemaType
         * directly, without the context type loader. A String such as "Blocked" is the expected
         * argument.
         */
        public static com.talvaria.mes.dcs.ifc.BatchStatus1Type newValue(java.lang.Object obj) {
          return (com.talvaria.mes.dcs.ifc.BatchStatus1Type) type.newValue( obj ); }
        
        /**
         * Creates an instance with default options and no status set yet. Use set or the inherited
         * setters to give it one.
         */
        public static com.talvaria.mes.dcs.ifc.BatchStatus1Type newInstance() {
          return (com.talvaria.mes.dcs.ifc.BatchStatus1Type) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newInstance( type, null );
        }
        
        /**
         * Forwards caller-supplied XmlOptions. Passing null here behaves exactly like the
         * no-argument form.
         */
        public static com.talvaria.mes.dcs.ifc.BatchStatus1Type newInstance(org.apache.xmlbeans.XmlOptions options) {
          return (com.talvaria.mes.dcs.ifc.BatchStatus1Type) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newInstance( type, options );
        }
        
        /** @param xmlAsString the string value to parse */
        public static com.talvaria.mes.dcs.ifc.BatchStatus1Type parse(java.lang.String xmlAsString) throws org.apache.xmlbeans.XmlException {
          // Parses XML text held in the string, raising XmlException when the text is not
          // well-formed.
          return (com.talvaria.mes.dcs.ifc.BatchStatus1Type) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( xmlAsString, type, null );
        }
        
        public static com.talvaria.mes.dcs.ifc.BatchStatus1Type parse(java.lang.String xmlAsString, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException {
          // String form with caller-supplied options.
          return (com.talvaria.mes.dcs.ifc.BatchStatus1Type) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( xmlAsString, type, options );
        }
        
        /** @param file the file from which to load an xml document */
        public static com.talvaria.mes.dcs.ifc.BatchStatus1Type parse(java.io.File file) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          // Read failures surface as IOException and unparsable content as XmlException.
          return (com.talvaria.mes.dcs.ifc.BatchStatus1Type) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( file, type, null );
        }
        
        public static com.talvaria.mes.dcs.ifc.BatchStatus1Type parse(java.io.File file, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          // File form with caller-supplied options.
          return (com.talvaria.mes.dcs.ifc.BatchStatus1Type) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( file, type, options );
        }
        
        public static com.talvaria.mes.dcs.ifc.BatchStatus1Type parse(java.net.URL u) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          // Retrieval through the URL can fail with IOException before the content is ever
          // examined as XML.
          return (com.talvaria.mes.dcs.ifc.BatchStatus1Type) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( u, type, null );
        }
        
        public static com.talvaria.mes.dcs.ifc.BatchStatus1Type parse(java.net.URL u, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          // URL form with caller-supplied options.
          return (com.talvaria.mes.dcs.ifc.BatchStatus1Type) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( u, type, options );
        }
        
        public static com.talvaria.mes.dcs.ifc.BatchStatus1Type parse(java.io.InputStream is) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          // Parses raw bytes, leaving character decoding to the parser.
          return (com.talvaria.mes.dcs.ifc.BatchStatus1Type) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( is, type, null );
        }
        
        public static com.talvaria.mes.dcs.ifc.BatchStatus1Type parse(java.io.InputStream is, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          // Byte-stream form with caller-supplied options.
          return (com.talvaria.mes.dcs.ifc.BatchStatus1Type) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( is, type, options );
        }
        
        public static com.talvaria.mes.dcs.ifc.BatchStatus1Type parse(java.io.Reader r) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          // Parses characters the Reader has already decoded.
          return (com.talvaria.mes.dcs.ifc.BatchStatus1Type) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( r, type, null );
        }
        
        public static com.talvaria.mes.dcs.ifc.BatchStatus1Type parse(java.io.Reader r, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          // Reader form with caller-supplied options.
          return (com.talvaria.mes.dcs.ifc.BatchStatus1Type) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( r, type, options );
        }
        
        public static com.talvaria.mes.dcs.ifc.BatchStatus1Type parse(javax.xml.stream.XMLStreamReader sr) throws org.apache.xmlbeans.XmlException {
          // Reads from a caller-supplied StAX reader and declares only XmlException.
          return (com.talvaria.mes.dcs.ifc.BatchStatus1Type) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( sr, type, null );
        }
        
        public static com.talvaria.mes.dcs.ifc.BatchStatus1Type parse(javax.xml.stream.XMLStreamReader sr, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException {
          // StAX form with caller-supplied options.
          return (com.talvaria.mes.dcs.ifc.BatchStatus1Type) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( sr, type, options );
        }
        
        public static com.talvaria.mes.dcs.ifc.BatchStatus1Type parse(org.w3c.dom.Node node) throws org.apache.xmlbeans.XmlException {
          // Builds the instance from an in-memory DOM node without any I/O.
          return (com.talvaria.mes.dcs.ifc.BatchStatus1Type) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( node, type, null );
        }
        
        public static com.talvaria.mes.dcs.ifc.BatchStatus1Type parse(org.w3c.dom.Node node, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException {
          // DOM form with caller-supplied options.
          return (com.talvaria.mes.dcs.ifc.BatchStatus1Type) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( node, type, options );
        }
        
        /** @deprecated {@link org.apache.xmlbeans.xml.stream.XMLInputStream} */
        @Deprecated
        public static com.talvaria.mes.dcs.ifc.BatchStatus1Type parse(org.apache.xmlbeans.xml.stream.XMLInputStream xis) throws org.apache.xmlbeans.XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
          // Deprecated input type that can also throw the stream's own XMLStreamException.
          return (com.talvaria.mes.dcs.ifc.BatchStatus1Type) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( xis, type, null );
        }
        
        /** @deprecated {@link org.apache.xmlbeans.xml.stream.XMLInputStream} */
        @Deprecated
        public static com.talvaria.mes.dcs.ifc.BatchStatus1Type parse(org.apache.xmlbeans.xml.stream.XMLInputStream xis, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
          // Deprecated-stream form with caller-supplied options.
          return (com.talvaria.mes.dcs.ifc.BatchStatus1Type) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( xis, type, options );
        }
        
        /** @deprecated {@link org.apache.xmlbeans.xml.stream.XMLInputStream} */
        @Deprecated
        public static org.apache.xmlbeans.xml.stream.XMLInputStream newValidatingXMLInputStream(org.apache.xmlbeans.xml.stream.XMLInputStream xis) throws org.apache.xmlbeans.XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
          // Returns a wrapper that checks events read through it against BatchStatus1Type, rather
          // than a parsed instance.
          return org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newValidatingXMLInputStream( xis, type, null );
        }
        
        /** @deprecated {@link org.apache.xmlbeans.xml.stream.XMLInputStream} */
        @Deprecated
        public static org.apache.xmlbeans.xml.stream.XMLInputStream newValidatingXMLInputStream(org.apache.xmlbeans.xml.stream.XMLInputStream xis, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
          // Validating-stream form with caller-supplied options.
          return org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newValidatingXMLInputStream( xis, type, options );
        }
        
        /**
         * Because Factory is also final, it can be neither instantiated nor subclassed and serves
         * only as a holder for static methods.
         */
        private Factory() { } // No instance of this class allowed
    }
}
