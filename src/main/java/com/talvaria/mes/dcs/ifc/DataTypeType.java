/*
 * Binds a schema string type restricted to six names to XmlBeans: string, integer, decimal,
 * dateTime, boolean and duration. Each name is an Enum singleton paired with an int code from 1 to
 * 6, and the Table built inside Enum maps in both directions. forString and forInt look values up
 * in that table, and the STRING to DURATION constants are themselves fetched from it by name. The
 * int codes are repeated at interface level for switch statements, and the Factory creates or
 * parses instances against the static type handle. DCSServiceFactory.createDCSBatchParameter takes
 * one of these Enum values.
 */
package com.talvaria.mes.dcs.ifc;

import org.apache.xmlbeans.xml.stream.XMLInputStream;

public interface DataTypeType extends org.apache.xmlbeans.XmlString
{
    /**
     * Uses the same type-system name as DCSParameterType, so both types are resolved from one
     * compiled schema type system, each by its own handle.
     */
    public static final org.apache.xmlbeans.SchemaType type = (org.apache.xmlbeans.SchemaType)
            org.apache.xmlbeans.XmlBeans.typeSystemForClassLoader(
                    DataTypeType.class.getClassLoader(),
                    "schemaorg_apache_xmlbeans.system.sD9485FA5A6FA228F4A1BED319FAA13E1")
                    .resolveHandle("datatypetype2eebtype");
    
    /**
     * Gets the enumeration value
     */
    org.apache.xmlbeans.StringEnumAbstractBase enumValue();
    
    /**
     * Sets the enumeration value
     */
    void set(org.apache.xmlbeans.StringEnumAbstractBase enumValue);
    
    /**
     * Enumeration value class for com.talvaria.mes.dcs.ifc.DataTypeType.
     * These enum values can be used as follows:
     * <pre>
     * enum.toString(); // returns the string value of the enum
     * enum.intValue(); // returns an int value, useful for switches
     * // e.g., case Enum.INT_STRING
     * Enum.forString(s); // returns the enum value for a string
     * Enum.forInt(i); // returns the enum value for an int
     * </pre>
     * Enumeration objects are immutable singleton objects that
     * can be compared using == object equality. They have no
     * public constructor. See the constant definitions
     * below for the list of possible enum constants.
     */
    static final class Enum extends org.apache.xmlbeans.StringEnumAbstractBase
    {
        /**
         * Returns the enum constant with the specified string value,
         * or null if no such constant exists.
         */
        public static Enum forString( java.lang.String s )
            { return (Enum)table.forString( s ); }
        
        /**
         * Returns the enum constant with the specified int value,
         * or null if no such constant exists.
         */
        public static Enum forInt( int i )
            { return (Enum)table.forInt( i ); }
        
        /**
         * Private, so the six instances in the table are the only ones, and values can be compared
         * with ==.
         */
        private Enum( java.lang.String s, int i )
            { super( s, i ); }
        
        /**
         * These codes are package-private and run from 1 to 6 in the same order as the table
         * entries; the interface re-declares them further down as public constants.
         */
        static final int INT_STRING = 1;
        static final int INT_INTEGER = 2;
        static final int INT_DECIMAL = 3;
        static final int INT_DATE_TIME = 4;
        static final int INT_BOOLEAN = 5;        
        static final int INT_DURATION = 6;
        
        /**
         * Built when Enum is first initialized, before forString can be reached, so the interface
         * constants below always find their entries. Lookup is by exact text:
         * forString("dateTime") returns DATE_TIME with intValue() 4, while "datetime" finds no
         * entry.
         */
        public static final org.apache.xmlbeans.StringEnumAbstractBase.Table table
            = new org.apache.xmlbeans.StringEnumAbstractBase.Table
        (
            new Enum[]
            {
                new Enum( "string", INT_STRING ),
                new Enum( "integer", INT_INTEGER ),
                new Enum( "decimal", INT_DECIMAL ),
                new Enum( "dateTime", INT_DATE_TIME ),
                new Enum( "boolean", INT_BOOLEAN ),
                new Enum( "duration", INT_DURATION ),
            }
        );
        /**
         * A fixed serial version keeps serialized Enum values readable as long as this number is
         * unchanged.
         */
        private static final long serialVersionUID = 1L;
        /**
         * Deserialization would otherwise create a fresh Enum object. Swapping in the table entry
         * with the same int code keeps == comparisons working after a round trip.
         */
        private java.lang.Object readResolve() { return forInt( intValue() ); } 
    }

    /**
     * Enumeration value for com.talvaria.mes.dcs.ifc.DataTypeType.STRING.
     */
    static final Enum STRING = Enum.forString( "string" );
    
    /**
     * Enumeration value for com.talvaria.mes.dcs.ifc.DataTypeType.INTEGER.
     */
    static final Enum INTEGER = Enum.forString( "integer" );
    
    /**
     * Enumeration value for com.talvaria.mes.dcs.ifc.DataTypeType.DECIMAL.
     */
    static final Enum DECIMAL = Enum.forString( "decimal" );
    
    /**
     * Enumeration value for com.talvaria.mes.dcs.ifc.DataTypeType.DATE_TIME.
     */
    static final Enum DATE_TIME = Enum.forString( "dateTime" );
    
    /**
     * Enumeration value for com.talvaria.mes.dcs.ifc.DataTypeType.BOOLEAN.
     */
    static final Enum BOOLEAN = Enum.forString( "boolean" );

    /**
     * Enumeration value for com.talvaria.mes.dcs.ifc.DataTypeType.DURATION.
     */
    static final Enum DURATION = Enum.forString( "duration" );

    
    /**
     * Interface fields are implicitly public, so these make the package-private Enum codes usable
     * from other packages. For example, case DataTypeType.INT_BOOLEAN matches code 5 in a switch
     * on intValue().
     */
    static final int INT_STRING = Enum.INT_STRING;     
    static final int INT_INTEGER = Enum.INT_INTEGER;
    static final int INT_DECIMAL = Enum.INT_DECIMAL;
    static final int INT_DATE_TIME = Enum.INT_DATE_TIME; 
    static final int INT_BOOLEAN = Enum.INT_BOOLEAN;  
    static final int INT_DURATION = Enum.INT_DURATION; 
    
    /**
     * A factory class with static methods for creating instances
     * of this type.
     */
    
    static final class Factory
    {
        /**
         * Converts an arbitrary object into a value of this simple type through
         * SchemaType.newValue, then casts; which inputs are accepted is decided by the schema type
         * system, not by this method.
         */
        public static com.talvaria.mes.dcs.ifc.DataTypeType newValue( Object obj ) {
          return (com.talvaria.mes.dcs.ifc.DataTypeType) type.newValue( obj ); }
        
        /**
         * Creates an empty instance through the context type loader. Unlike newValue it carries no
         * value yet, so set must be called with one of the Enum constants before the instance
         * holds a name.
         */
        public static com.talvaria.mes.dcs.ifc.DataTypeType newInstance() {
          return (com.talvaria.mes.dcs.ifc.DataTypeType) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newInstance( com.talvaria.mes.dcs.ifc.DataTypeType.type, null );
          }

        /**
         * Same as newInstance, with XmlOptions forwarded to the loader; null options, as in the
         * overload above, means defaults.
         */
        public static com.talvaria.mes.dcs.ifc.DataTypeType newInstance( org.apache.xmlbeans.XmlOptions options ) {
          return (com.talvaria.mes.dcs.ifc.DataTypeType) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newInstance( com.talvaria.mes.dcs.ifc.DataTypeType.type, options );
          }

        /** @param xmlAsString the string value to parse */
        public static com.talvaria.mes.dcs.ifc.DataTypeType parse( java.lang.String xmlAsString ) throws org.apache.xmlbeans.XmlException {
          // Parses XML text and binds it to this type, with XmlException reporting input that
          // cannot be parsed. Each overload below repeats this with another source or with
          // options.
          return (com.talvaria.mes.dcs.ifc.DataTypeType) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( xmlAsString, com.talvaria.mes.dcs.ifc.DataTypeType.type, null );
          }

        public static com.talvaria.mes.dcs.ifc.DataTypeType parse( java.lang.String xmlAsString, org.apache.xmlbeans.XmlOptions options ) throws org.apache.xmlbeans.XmlException {
          return (com.talvaria.mes.dcs.ifc.DataTypeType) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( xmlAsString, com.talvaria.mes.dcs.ifc.DataTypeType.type, options );
          }

        /** @param file the file from which to load an xml document */
        public static com.talvaria.mes.dcs.ifc.DataTypeType parse( java.io.File file ) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          // File and URL sources add IOException for read failures on top of XmlException for
          // parse failures.
          return (com.talvaria.mes.dcs.ifc.DataTypeType) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( file, com.talvaria.mes.dcs.ifc.DataTypeType.type, null );
          }

        public static com.talvaria.mes.dcs.ifc.DataTypeType parse( java.io.File file, org.apache.xmlbeans.XmlOptions options ) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          return (com.talvaria.mes.dcs.ifc.DataTypeType) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( file, com.talvaria.mes.dcs.ifc.DataTypeType.type, options );
          }

        /** @param u the URL from which to load an xml document */
        public static com.talvaria.mes.dcs.ifc.DataTypeType parse( java.net.URL u ) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          // The URL is opened and read by the loader, so network or access errors arrive as
          // IOException.
          return (com.talvaria.mes.dcs.ifc.DataTypeType) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( u, com.talvaria.mes.dcs.ifc.DataTypeType.type, null );
          }

        public static com.talvaria.mes.dcs.ifc.DataTypeType parse( java.net.URL u, org.apache.xmlbeans.XmlOptions options ) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          return (com.talvaria.mes.dcs.ifc.DataTypeType) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( u, com.talvaria.mes.dcs.ifc.DataTypeType.type, options );
          }

        /** @param is the InputStream from which to load an xml document */
        public static com.talvaria.mes.dcs.ifc.DataTypeType parse( java.io.InputStream is ) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          // An InputStream supplies raw bytes, leaving character decoding to the XML parser.
          return (com.talvaria.mes.dcs.ifc.DataTypeType) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( is, com.talvaria.mes.dcs.ifc.DataTypeType.type, null );
          }

        public static com.talvaria.mes.dcs.ifc.DataTypeType parse( java.io.InputStream is, org.apache.xmlbeans.XmlOptions options ) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          return (com.talvaria.mes.dcs.ifc.DataTypeType) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( is, com.talvaria.mes.dcs.ifc.DataTypeType.type, options );
          }

        /** @param r the Reader from which to load an xml document */
        public static com.talvaria.mes.dcs.ifc.DataTypeType parse( java.io.Reader r ) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          // A Reader supplies already decoded characters, so an encoding named in the XML
          // declaration does not control decoding here.
          return (com.talvaria.mes.dcs.ifc.DataTypeType) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( r, com.talvaria.mes.dcs.ifc.DataTypeType.type, null );
          }

        public static com.talvaria.mes.dcs.ifc.DataTypeType parse( java.io.Reader r, org.apache.xmlbeans.XmlOptions options ) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          return (com.talvaria.mes.dcs.ifc.DataTypeType) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( r, com.talvaria.mes.dcs.ifc.DataTypeType.type, options );
          }

        public static com.talvaria.mes.dcs.ifc.DataTypeType parse( javax.xml.stream.XMLStreamReader sr ) throws org.apache.xmlbeans.XmlException {
          // StAX and DOM sources are already open or in memory, so these overloads declare only
          // XmlException.
          return (com.talvaria.mes.dcs.ifc.DataTypeType) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( sr, com.talvaria.mes.dcs.ifc.DataTypeType.type, null );
          }

        public static com.talvaria.mes.dcs.ifc.DataTypeType parse( javax.xml.stream.XMLStreamReader sr, org.apache.xmlbeans.XmlOptions options ) throws org.apache.xmlbeans.XmlException {
          return (com.talvaria.mes.dcs.ifc.DataTypeType) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( sr, com.talvaria.mes.dcs.ifc.DataTypeType.type, options );
          }

        /**
         * A DOM Node is read as it stands in the DOM tree.
         */
        public static com.talvaria.mes.dcs.ifc.DataTypeType parse( org.w3c.dom.Node node ) throws org.apache.xmlbeans.XmlException {
          return (com.talvaria.mes.dcs.ifc.DataTypeType) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( node, com.talvaria.mes.dcs.ifc.DataTypeType.type, null );
          }

        public static com.talvaria.mes.dcs.ifc.DataTypeType parse( org.w3c.dom.Node node, org.apache.xmlbeans.XmlOptions options ) throws org.apache.xmlbeans.XmlException {
          return (com.talvaria.mes.dcs.ifc.DataTypeType) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( node, com.talvaria.mes.dcs.ifc.DataTypeType.type, options );
          }

        /** @deprecated {@link XMLInputStream} */
        public static com.talvaria.mes.dcs.ifc.DataTypeType parse( org.apache.xmlbeans.xml.stream.XMLInputStream xis ) throws org.apache.xmlbeans.XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
          // Takes the XmlBeans XMLInputStream rather than the StAX reader accepted above, and can
          // also throw its XMLStreamException.
          return (com.talvaria.mes.dcs.ifc.DataTypeType) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( xis, com.talvaria.mes.dcs.ifc.DataTypeType.type, null );
          }

        /** @deprecated {@link XMLInputStream} */
        public static com.talvaria.mes.dcs.ifc.DataTypeType parse( org.apache.xmlbeans.xml.stream.XMLInputStream xis, org.apache.xmlbeans.XmlOptions options ) throws org.apache.xmlbeans.XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
          return (com.talvaria.mes.dcs.ifc.DataTypeType) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( xis, com.talvaria.mes.dcs.ifc.DataTypeType.type, options );
          }

        /** @deprecated {@link XMLInputStream} */
        public static org.apache.xmlbeans.xml.stream.XMLInputStream newValidatingXMLInputStream( org.apache.xmlbeans.xml.stream.XMLInputStream xis ) throws org.apache.xmlbeans.XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
          // Returns a wrapper that checks the stream's events against this type instead of
          // building an object.
          return org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newValidatingXMLInputStream( xis, com.talvaria.mes.dcs.ifc.DataTypeType.type, null );
          }

        /** @deprecated {@link XMLInputStream} */
        public static org.apache.xmlbeans.xml.stream.XMLInputStream newValidatingXMLInputStream( org.apache.xmlbeans.xml.stream.XMLInputStream xis, org.apache.xmlbeans.XmlOptions options ) throws org.apache.xmlbeans.XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
          // Same validating wrapper, with options forwarded to the type loader.
          return org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newValidatingXMLInputStream( xis, com.talvaria.mes.dcs.ifc.DataTypeType.type, options );
          }

        private Factory() { } // No instance of this class allowed
    }
}
