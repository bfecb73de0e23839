package com.talvaria.mes.dcs.ifc;

/**
 * XMLBeans simple type for the transaction action code.
 * Localname: {@link com.talvaria.mes.dcs.ifc.TransActionCodeEnumerationType TransActionCodeEnumerationType}
 * <br/><p>
 * A string restricted to the enumeration values "Accepted" and "Rejected".
 * </p>
 */
public interface TransActionCodeEnumerationType
	extends com.talvaria.mes.dcs.ifc.StringWithMaxLength
{
	/**
	 * Resolved once, when the interface is first initialized, from the type system found through
	 * this interface's class loader. Every Factory method below hands this type to the loader, and
	 * each cast there holds only while the handle resolves to this enumeration type.
	 */
	public static final org.apache.xmlbeans.SchemaType type =
		(org.apache.xmlbeans.SchemaType)
		org.apache.xmlbeans.XmlBeans.typeSystemForClassLoader(
			TransActionCodeEnumerationType.class.getClassLoader(),
			"schemaorg_apache_xmlbeans.system.sD9485FA5A6FA228F4A1BED319FAA13E1"
		).resolveHandle( "transactioncodeenumerationtype33e3type" );
	
	/**
	 * The "Accepted" action code.
	 */
	public final static Enum ACCEPTED = Enum.forString("Accepted");
	/**
	 * The "Rejected" action code.
	 */
	public final static Enum REJECTED = Enum.forString("Rejected");
	
	/**
	 * These ints must equal the ints given to the table entries in Enum and Enum's own INT_
	 * constants. Only then does a switch on enumValue().intValue() match ACCEPTED and REJECTED.
	 */
	public final static int INT_ACCEPTED = 1;
	public final static int INT_REJECTED = 2;
	
	/**
	 * Gets the current enumeration value.
	 */
	org.apache.xmlbeans.StringEnumAbstractBase enumValue();
	
	/**
	 * Sets the enumeration value.
	 */
	void set(org.apache.xmlbeans.StringEnumAbstractBase value);
	
	/**
	 * Enumeration value class for this type.
	 */
	public static final class Enum extends org.apache.xmlbeans.StringEnumAbstractBase
	{
		/**
		 * Copies of the outer INT_ constants. A value added to the table needs the same int in
		 * both places.
		 */
		static final int INT_ACCEPTED = 1;
		static final int INT_REJECTED = 2;
		
		/**
		 * Lookup is by exact, case-sensitive match on the enumeration text, so "accepted" does not
		 * resolve to ACCEPTED. A string outside the table finds no entry, and the table yields
		 * null, which this cast passes through.
		 */
		public static Enum forString(java.lang.String s)
		{
			return (Enum)table.forString(s);
		}
		
		/**
		 * Looks up by the int stored in the table: 1 gives "Accepted" and 2 gives "Rejected". Any
		 * other int, including 0, finds no entry.
		 */
		public static Enum forInt(int i)
		{
			return (Enum)table.forInt(i);
		}
		
		/**
		 * Private, so the two entries in the table are the only instances made here. Values from
		 * forString, forInt, ACCEPTED and REJECTED can therefore be compared with ==.
		 */
		private Enum(java.lang.String s, int i)
		{
			super(s, i);
		}
		
		/**
		 * Each entry pairs the schema text with its int. The ints must stay unique and equal to
		 * the INT_ constants, since forInt and readResolve resolve by them. Adding a schema value
		 * means a new entry here, matching INT_ constants in both places, and a new Enum field in
		 * the outer interface.
		 */
		public static final org.apache.xmlbeans.StringEnumAbstractBase.Table table =
			new org.apache.xmlbeans.StringEnumAbstractBase.Table(new Enum[]
			{
				new Enum("Accepted", 1),
				new Enum("Rejected", 2),
			});
		/**
		 * Held fixed so serialized values stay readable after this class is rebuilt. Changing it
		 * makes previously written streams fail to deserialize.
		 */
		private static final long serialVersionUID = 1L;
		
		// Keeps deserialized values identical to the shared table instances
		private java.lang.Object readResolve()
		{
			// Resolution goes by the int, not the text, so the int a value was written with must
			// keep naming the same text in the table.
			return forInt(intValue());
		}
		
	}			//===== Factory Class =====
	
	/**
	 * A static factory class used to create instances of
	 * {@link TransActionCodeEnumerationType}.
	 */
	public final static class Factory
	{
		
		/**
		 * Creates an instance of the specified type using the provided value.
		 */
		public static com.talvaria.mes.dcs.ifc.TransActionCodeEnumerationType newValue(java.lang.Object obj)
		{
			// Builds a value of this type from obj, for example newValue("Accepted"). The schema
			// type decides the returned class, so this cast depends on the handle resolved above.
			return (com.talvaria.mes.dcs.ifc.TransActionCodeEnumerationType)type.newValue(obj);
		}
		
		/**
		 * Creates a new empty document of the specified type.
		 */
		public static com.talvaria.mes.dcs.ifc.TransActionCodeEnumerationType newInstance()
		{
			// Null options means the loader's defaults apply.
			return (com.talvaria.mes.dcs.ifc.TransActionCodeEnumerationType)org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newInstance( type, null );
		}
		
		/**
		 * Creates a new empty document of the specified type.
		 * This method accepts an XmlOptions parameter for specifying
		 * additional options on the new instance.
		 */
		public static com.talvaria.mes.dcs.ifc.TransActionCodeEnumerationType newInstance(org.apache.xmlbeans.XmlOptions options)
		{
			return (com.talvaria.mes.dcs.ifc.TransActionCodeEnumerationType)org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newInstance(
				type, options
			);
		}
		
		/**
		 * Parses the specified string as an XML document and returns
		 * the resulting object.
		 * @param xmlAsString the string value to parse
		 * 
		 * @exception XmlException In case of XML parsing error.
		 * 
		 * @exception XmlException If parsed XML is not valid.
		 */
		public static com.talvaria.mes.dcs.ifc.TransActionCodeEnumerationType parse(java.lang.String xmlAsString) throws org.apache.xmlbeans.XmlException
		{
			// Each parse overload passes type so that the result binds to this interface, which
			// the cast relies on. The overloads without options pass null and take the loader's
			// defaults.
			return (com.talvaria.mes.dcs.ifc.TransActionCodeEnumerationType)org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse(
				xmlAsString, type, null
			);
		}
		
		/**
		 * Parses the specified string as an XML document and returns
		 * the resulting object.
		 * @param xmlAsString the string value to parse
		 * 
		 * @exception XmlException In case of XML parsing error.
		 * 
		 * @exception XmlException If parsed XML is not valid.
		 */
		public static com.talvaria.mes.dcs.ifc.TransActionCodeEnumerationType parse(java.lang.String xmlAsString, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException
		{
			// The caller's options reach the loader unchanged, so any load options set there apply
			// to this parse.
			return (com.talvaria.mes.dcs.ifc.TransActionCodeEnumerationType)org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse(
				xmlAsString, type, options
			);
		}
		
		/**
		 * Parses the specified file as an XML document and returns
		 * the resulting object.
		 * @param file the file to parse
		 * 
		 * @exception XmlException In case of XML parsing error.
		 * 
		 * @exception XmlException If parsed XML is not valid.
		 * 
		 * @exception IOException If IO error occurs.
		 */
		public static com.talvaria.mes.dcs.ifc.TransActionCodeEnumerationType parse(java.io.File file) throws org.apache.xmlbeans.XmlException, java.io.IOException
		{
			return (com.talvaria.mes.dcs.ifc.TransActionCodeEnumerationType)org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse(
				file, type, null
			);
		}
		
		/**
		 * Parses the specified file as an XML document and returns
		 * the resulting object.
		 * @param file the file to parse
		 * 
		 * @exception XmlException In case of XML parsing error.
		 * 
		 * @exception XmlException If parsed XML is not valid.
		 * 
		 * @exception IOException If IO error occurs.
		 */
		public static com.talvaria.mes.dcs.ifc.TransActionCodeEnumerationType parse(java.io.File file, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, java.io.IOException
		{
			return (com.talvaria.mes.dcs.ifc.TransActionCodeEnumerationType)org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse(
				file, type, options
			);
		}
		
		/**
		 * Parses the specified URL as an XML document and returns
		 * the resulting object.
		 * @param u the URL to parse
		 * 
		 * @exception XmlException In case of XML parsing error.
		 * 
		 * @exception XmlException If parsed XML is not valid.
		 * 
		 * @exception IOException If IO error occurs.
		 */
		public static com.talvaria.mes.dcs.ifc.TransActionCodeEnumerationType parse(java.net.URL u) throws org.apache.xmlbeans.XmlException, java.io.IOException
		{
			return (com.talvaria.mes.dcs.ifc.TransActionCodeEnumerationType)org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse(
				u, type, null
			);
		}
		
		/**
		 * Parses the specified URL as an XML document and returns
		 * the resulting object.
		 * @param u the URL to parse
		 * 
		 * @exception XmlException In case of XML parsing error.
		 * 
		 * @exception XmlException If parsed XML is not valid.
		 * 
		 * @exception IOException If IO error occurs.
		 */
		public static com.talvaria.mes.dcs.ifc.TransActionCodeEnumerationType parse(java.net.URL u, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, java.io.IOException
		{
			return (com.talvaria.mes.dcs.ifc.TransActionCodeEnumerationType)org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse(
				u, type, options
			);
		}
		
		/**
		 * Parses the specified InputStream as an XML document and returns
		 * the resulting object.
		 * @param is the InputStream to parse
		 * 
		 * @exception XmlException In case of XML parsing error.
		 * 
		 * @exception XmlException If parsed XML is not valid.
		 * 
		 * @exception IOException If IO error occurs.
		 */
		public static com.talvaria.mes.dcs.ifc.TransActionCodeEnumerationType parse(java.io.InputStream is) throws org.apache.xmlbeans.XmlException, java.io.IOException
		{
			return (com.talvaria.mes.dcs.ifc.TransActionCodeEnumerationType)org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse(
				is, type, null
			);
		}
		
		/**
		 * Parses the specified InputStream as an XML document and returns
		 * the resulting object.
		 * @param is the InputStream to parse
		 * 
		 * @exception XmlException In case of XML parsing error.
		 * 
		 * @exception XmlException If parsed XML is not valid.
		 * 
		 * @exception IOException If IO error occurs.
		 */
		public static com.talvaria.mes.dcs.ifc.TransActionCodeEnumerationType parse(java.io.InputStream is, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, java.io.IOException
		{
			return (com.talvaria.mes.dcs.ifc.TransActionCodeEnumerationType)org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse(
				is, type, options
			);
		}
		
		/**
		 * Parses the specified Reader as an XML document and returns
		 * the resulting object.
		 * @param r the Reader to parse
		 * 
		 * @exception XmlException In case of XML parsing error.
		 * 
		 * @exception XmlException If parsed XML is not valid.
		 * 
		 * @exception IOException If IO error occurs.
		 */
		public static com.talvaria.mes.dcs.ifc.TransActionCodeEnumerationType parse(java.io.Reader r) throws org.apache.xmlbeans.XmlException, java.io.IOException
		{
			return (com.talvaria.mes.dcs.ifc.TransActionCodeEnumerationType)org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse(
				r, type, null
			);
		}
		
		/**
		 * Parses the specified Reader as an XML document and returns
		 * the resulting object.
		 * @param r the Reader to parse
		 * 
		 * @exception XmlException In case of XML parsing error.
		 * 
		 * @exception XmlException If parsed XML is not valid.
		 * 
		 * @exception IOException If IO error occurs.
		 */
		public static com.talvaria.mes.dcs.ifc.TransActionCodeEnumerationType parse(java.io.Reader r, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, java.io.IOException
		{
			return (com.talvaria.mes.dcs.ifc.TransActionCodeEnumerationType)org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse(
				r, type, options
			);
		}
		
		/**
		 * Parses the specified XMLStreamReader as an XML document and returns
		 * the resulting object.
		 * @param sr the XMLStreamReader to parse
		 * 
		 * @exception XmlException If the XMLStreamReader is not complete or does not represent valid XML
		 * 
		 * @exception XmlException If the parsed XML is not valid
		 */
		public static com.talvaria.mes.dcs.ifc.TransActionCodeEnumerationType parse(javax.xml.stream.XMLStreamReader sr) throws org.apache.xmlbeans.XmlException
		{
			return (com.talvaria.mes.dcs.ifc.TransActionCodeEnumerationType)org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse(
				sr, type, null
			);
		}
		
		/**
		 * Parses the specified XMLStreamReader as an XML document and returns
		 * the resulting object.
		 * @param sr the XMLStreamReader to parse
		 * 
		 * @exception XmlException If the XMLStreamReader is not complete or does not represent valid XML
		 * 
		 * @exception XmlException If the parsed XML is not valid
		 */
		public static com.talvaria.mes.dcs.ifc.TransActionCodeEnumerationType parse(javax.xml.stream.XMLStreamReader sr, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException
		{
			return (com.talvaria.mes.dcs.ifc.TransActionCodeEnumerationType)org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse(
				sr, type, options
			);
		}
		
		/**
		 * Parses the specified Node as an XML document and returns
		 * the resulting object.
		 * @param node the Node to parse
		 * 
		 * @exception XmlException If the Node is not complete or does not represent valid XML
		 * 
		 * @exception XmlException If the parsed XML is not valid
		 */
		public static com.talvaria.mes.dcs.ifc.TransActionCodeEnumerationType parse(org.w3c.dom.Node node) throws org.apache.xmlbeans.XmlException
		{
			return (com.talvaria.mes.dcs.ifc.TransActionCodeEnumerationType)org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse(
				node, type, null
			);
		}
		
		/**
		 * Parses the specified Node as an XML document and returns
		 * the resulting object.
		 * @param node the Node to parse
		 * 
		 * @exception XmlException If the Node is not complete or does not represent valid XML
		 * 
		 * @exception XmlException If the parsed XML is not valid
		 */
		public static com.talvaria.mes.dcs.ifc.TransActionCodeEnumerationType parse(org.w3c.dom.Node node, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException
		{
			return (com.talvaria.mes.dcs.ifc.TransActionCodeEnumerationType)org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse(
				node, type, options
			);
		}
		
		/** @deprecated Uses the deprecated XMLInputStream API. */
		@Deprecated public static org.apache.xmlbeans.xml.stream.XMLInputStream newValidatingXMLInputStream(org.apache.xmlbeans.xml.stream.XMLInputStream xis) throws org.apache.xmlbeans.XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException
		{
			// Wraps xis in a stream that validates against this type as events are read, instead
			// of building an instance.
			return org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newValidatingXMLInputStream(xis, type, null);
		}
		
		/** @deprecated Uses the deprecated XMLInputStream API. */
		@Deprecated public static org.apache.xmlbeans.xml.stream.XMLInputStream newValidatingXMLInputStream(org.apache.xmlbeans.xml.stream.XMLInputStream xis, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException
		{
			// Same as the overload above, with the caller's options passed to the validating
			// stream.
			return org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newValidatingXMLInputStream(xis, type, options);
		}
		
		/** @deprecated Uses the deprecated XMLInputStream API. */
		@Deprecated public static com.talvaria.mes.dcs.ifc.TransActionCodeEnumerationType parse(org.apache.xmlbeans.xml.stream.XMLInputStream xis) throws org.apache.xmlbeans.XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException
		{
			// Kept only for the deprecated XMLInputStream API. The XMLStreamReader overloads give
			// the same binding to this type.
			return (com.talvaria.mes.dcs.ifc.TransActionCodeEnumerationType)org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse(
				xis, type, null
			);
		}
		
		/** @deprecated Uses the deprecated XMLInputStream API. */
		@Deprecated public static com.talvaria.mes.dcs.ifc.TransActionCodeEnumerationType parse(org.apache.xmlbeans.xml.stream.XMLInputStream xis, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException
		{
			return (com.talvaria.mes.dcs.ifc.TransActionCodeEnumerationType)org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse(
				xis, type, options
			);
		}
		
		/*
				 * No need to construct
				 */
		private Factory() { } 
	}
}
