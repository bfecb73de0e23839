/*
 * Defines an XML string type whose value is limited to six named data kinds, each tied to a fixed
 * string and a fixed int code. The nested Enum holds one object per kind in a shared table that
 * maps both strings and ints to it. The interface constants are looked up from that table. Factory
 * creates or parses instances through the context type loader, always passing the schema type
 * resolved on DataType. Reading any of the constants first initialises Enum, so its table exists
 * before forString runs.
 */
package com.talvaria.mes.commons.base.query;

/**
 * Extends XmlString, so the value can also be read and set as plain text through the inherited
 * string accessors, alongside the enum view below.
 */
public interface DataType extends org.apache.xmlbeans.XmlString
{
    /**
     * Resolved once, when DataType is first initialised, from the type system named here as seen
     * by DataType's own class loader. Every factory method below passes this type. If that type
     * system or the "datatypee3ebtype" handle cannot be found on that loader, initialisation fails
     * and so does any use of DataType.
     */
    public static final org.apache.xmlbeans.SchemaType type = (org.apache.xmlbeans.SchemaType)
        org.apache.xmlbeans.XmlBeans.typeSystemForClassLoader(DataType.class.getClassLoader(), "schemaorg_apache_xmlbeans.system.sA49308950B8C0A135AD14509B6977F83").resolveHandle("datatypee3ebtype");
    
    /**
     * Returns the base enum type, so a caller that needs the DataType.Enum constants or an
     * Enum.INT_ switch must cast the result.
     */
    org.apache.xmlbeans.StringEnumAbstractBase enumValue();
    /**
     * Takes the base enum type; passing a constant such as DECIMAL sets the element's text to
     * "Decimal".
     */
    void set(org.apache.xmlbeans.StringEnumAbstractBase e);
    
    /**
     * Each constant is found in Enum.table by its exact string, so it is the same object that
     * forString and forInt return and can be compared with ==. For example, forString("DateTime")
     * == DATE_TIME is true. If a string here did not match a table entry exactly, the constant
     * would be null.
     */
    static final Enum STRING = Enum.forString("String");
    static final Enum LONG = Enum.forString("Long");
    static final Enum FLOAT = Enum.forString("Float");
    static final Enum DECIMAL = Enum.forString("Decimal");
    static final Enum DATE_TIME = Enum.forString("DateTime");
    static final Enum DURATION = Enum.forString("Duration");
    
    /**
     * Re-exports the int codes so switch statements can use DataType.INT_ names. These must stay
     * equal to the codes given to the table entries; for example, INT_DURATION is 6 and forInt(6)
     * returns DURATION.
     */
    static final int INT_STRING = Enum.INT_STRING;
    static final int INT_LONG = Enum.INT_LONG;
    static final int INT_FLOAT = Enum.INT_FLOAT;
    static final int INT_DECIMAL = Enum.INT_DECIMAL;
    static final int INT_DATE_TIME = Enum.INT_DATE_TIME;
    static final int INT_DURATION = Enum.INT_DURATION;
    
    /**
     * Enumeration value class for DataType.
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
     * public constructor. See the constants defined within this
     * class for all the valid values.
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
         * A private constructor means only the six objects built in the table ever exist, which is
         * what makes == comparison between values reliable.
         */
        private Enum(java.lang.String s, int i)
            { super(s, i); }
        
        /**
         * Codes run from 1 to 6 without gaps, starting at 1 rather than 0. Adding a kind means
         * giving it a new code, a table entry and matching constants on DataType.
         */
        static final int INT_STRING = 1;
        static final int INT_LONG = 2;
        static final int INT_FLOAT = 3;
        static final int INT_DECIMAL = 4;
        static final int INT_DATE_TIME = 5;
        static final int INT_DURATION = 6;
        
        /**
         * Built while Enum is initialised, before forString or forInt can run. It holds the only
         * Enum objects, and both lookups go through it; the string and int of each entry must
         * agree with the constants above.
         */
        public static final org.apache.xmlbeans.StringEnumAbstractBase.Table table =
            new org.apache.xmlbeans.StringEnumAbstractBase.Table
        (
            new Enum[]
            {
                new Enum("String", INT_STRING),
                new Enum("Long", INT_LONG),
                new Enum("Float", INT_FLOAT),
                new Enum("Decimal", INT_DECIMAL),
                new Enum("DateTime", INT_DATE_TIME),
                new Enum("Duration", INT_DURATION),
            }
        );
        /**
         * A fixed serialVersionUID keeps serialised Enum values readable as long as the class
         * shape stays compatible.
         */
        private static final long serialVersionUID = 1L;
        /**
         * Deserialisation would otherwise create a second object for an existing value. Looking
         * the value up again through forInt(intValue()) returns the table's object, so ==
         * comparisons still hold after a serialised round trip.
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
         * Turns a Java object, such as the String "Float", into a DataType through the schema type
         * itself rather than through the context type loader that the other methods use.
         */
        public static com.talvaria.mes.commons.base.query.DataType newValue(java.lang.Object obj) {
          return (com.talvaria.mes.commons.base.query.DataType) type.newValue( obj ); }
        
        /**
         * Creates an empty value through the current thread's context type loader; a null options
         * argument means the loader's defaults apply.
         */
        public static com.talvaria.mes.commons.base.query.DataType newInstance() {
          return (com.talvaria.mes.commons.base.query.DataType) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newInstance( type, null ); }
        
        public static com.talvaria.mes.commons.base.query.DataType newInstance(org.apache.xmlbeans.XmlOptions options) {
          return (com.talvaria.mes.commons.base.query.DataType) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newInstance( type, options ); }
        
        /**
         * Every parse overload passes its source and this type to the context type loader and
         * casts the result to DataType. Parse failures surface as XmlException.
         */
        public static com.talvaria.mes.commons.base.query.DataType parse(java.lang.String xmlAsString) throws org.apache.xmlbeans.XmlException {
          return (com.talvaria.mes.commons.base.query.DataType) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( xmlAsString, type, null ); }
            
        public static com.talvaria.mes.commons.base.query.DataType parse(java.lang.String xmlAsString, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException {
          return (com.talvaria.mes.commons.base.query.DataType) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( xmlAsString, type, options ); }
          
        /**
         * The File, URL, InputStream and Reader overloads also declare IOException for failures
         * while reading the source.
         */
        public static com.talvaria.mes.commons.base.query.DataType parse(java.io.File file) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          return (com.talvaria.mes.commons.base.query.DataType) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( file, type, null ); }
        
        public static com.talvaria.mes.commons.base.query.DataType parse(java.io.File file, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          return (com.talvaria.mes.commons.base.query.DataType) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( file, type, options ); }
        
        public static com.talvaria.mes.commons.base.query.DataType parse(java.net.URL u) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          return (com.talvaria.mes.commons.base.query.DataType) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( u, type, null ); }
        
        public static com.talvaria.mes.commons.base.query.DataType parse(java.net.URL u, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          return (com.talvaria.mes.commons.base.query.DataType) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( u, type, options ); }
        
        public static com.talvaria.mes.commons.base.query.DataType parse(java.io.InputStream is) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          return (com.talvaria.mes.commons.base.query.DataType) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( is, type, null ); }
        
        public static com.talvaria.mes.commons.base.query.DataType parse(java.io.InputStream is, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          return (com.talvaria.mes.commons.base.query.DataType) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( is, type, options ); }
        
        public static com.talvaria.mes.commons.base.query.DataType parse(java.io.Reader r) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          return (com.talvaria.mes.commons.base.query.DataType) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( r, type, null ); }
        
        public static com.talvaria.mes.commons.base.query.DataType parse(java.io.Reader r, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          return (com.talvaria.mes.commons.base.query.DataType) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( r, type, options ); }
        
        public static com.talvaria.mes.commons.base.query.DataType parse(javax.xml.stream.XMLStreamReader sr) throws org.apache.xmlbeans.XmlException {
          return (com.talvaria.mes.commons.base.query.DataType) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( sr, type, null ); }
        
        public static com.talvaria.mes.commons.base.query.DataType parse(javax.xml.stream.XMLStreamReader sr, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException {
          return (com.talvaria.mes.commons.base.query.DataType) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( sr, type, options ); }
        
        public static com.talvaria.mes.commons.base.query.DataType parse(org.w3c.dom.Node node) throws org.apache.xmlbeans.XmlException {
          return (com.talvaria.mes.commons.base.query.DataType) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( node, type, null ); }
        
        public static com.talvaria.mes.commons.base.query.DataType parse(org.w3c.dom.Node node, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException {
          return (com.talvaria.mes.commons.base.query.DataType) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( node, type, options ); }
        
        /**
         * These overloads read from the XMLInputStream API that XmlBeans itself provides, so they
         * may also throw its XMLStreamException.
         */
        public static com.talvaria.mes.commons.base.query.DataType parse(org.apache.xmlbeans.xml.stream.XMLInputStream xis) throws org.apache.xmlbeans.XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
          return (com.talvaria.mes.commons.base.query.DataType) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( xis, type, null ); }
        
        public static com.talvaria.mes.commons.base.query.DataType parse(org.apache.xmlbeans.xml.stream.XMLInputStream xis, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
          return (com.talvaria.mes.commons.base.query.DataType) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( xis, type, options ); }
        
        /**
         * Does not build a DataType; it wraps the given stream so that its events are checked
         * against this type as they are read.
         */
        public static org.apache.xmlbeans.xml.stream.XMLInputStream newValidatingXMLInputStream(org.apache.xmlbeans.xml.stream.XMLInputStream xis) throws org.apache.xmlbeans.XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
          return org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newValidatingXMLInputStream( xis, type, null ); }
        
        /**
         * Same as the overload above, with options passed to the loader instead of null.
         */
        public static org.apache.xmlbeans.xml.stream.XMLInputStream newValidatingXMLInputStream(org.apache.xmlbeans.xml.stream.XMLInputStream xis, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
          return org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newValidatingXMLInputStream( xis, type, options ); }
        
        private Factory() { } // No instance of this class allowed
    }
}
