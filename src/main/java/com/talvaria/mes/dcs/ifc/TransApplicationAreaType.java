package com.talvaria.mes.dcs.ifc;

/**
 * XMLBeans complex type for the application area of a transaction message.
 * Localname: {@link com.talvaria.mes.dcs.ifc.TransApplicationAreaType TransApplicationAreaType}
 * <br/><p>
 * Holds the logical sender and receiver of the message.
 * </p>
 */
public interface TransApplicationAreaType
	extends org.apache.xmlbeans.XmlObject
{
	/**
	 * Resolved from the same type system resource as TransActionCodeEnumerationType and
	 * TransResponseCriteriaType, through this interface's class loader. If the handle named a
	 * different type, every Factory cast below would fail with ClassCastException.
	 */
	public static final org.apache.xmlbeans.SchemaType type =
		(org.apache.xmlbeans.SchemaType)
		org.apache.xmlbeans.XmlBeans.typeSystemForClassLoader(
			TransApplicationAreaType.class.getClassLoader(),
			"schemaorg_apache_xmlbeans.system.sD9485FA5A6FA228F4A1BED319FAA13E1"
		).resolveHandle( "transapplicationareatype189ctype" );
	
	/**
	 * 
	 * <p>
	 * Logical identification of the entity that construct the
	 * communicated message.
	 * </p>
	 * @return the value of the <em>Sender</em> element
	 */
	java.lang.String getSender();
	
	/**
	 * Gets (as xml) the "Sender" element
	 * @see #getSender
	 * @return the (escaped) value of the <em>Sender</em> element
	 */
	com.talvaria.mes.dcs.ifc.LogicalIDType xgetSender();
	
	/**
	 * Tests for nil "Sender" element.
	 * @see #getSender
	 * @return <b>true</b> if the <em>Sender</em> element is not fixed and is nil 
	 */
	boolean isNilSender();
	
	/**
	 * Sets the "Sender" element
	 * @see #getSender
	 * @param sender the value of the <em>Sender</em> element
	 */
	void setSender(java.lang.String sender);
	
	/**
	 * Sets (as xml) the "Sender" element
	 * @see #getSender
	 * @param sender the (escaped) value of the <em>Sender</em> element
	 */
	void xsetSender(com.talvaria.mes.dcs.ifc.LogicalIDType sender);
	
	/**
	 * Nils the "Sender" element.
	 * @see #getSender
	 */
	void setNilSender();
	
	/**
	 * 
	 * <p>
	 * Logical identification of the receiver of the
	 * message.
	 * </p>
	 * @return the value of the <em>Receiver</em> element
	 */
	java.lang.String getReceiver();
	
	/**
	 * Gets (as xml) the "Receiver" element
	 * @see #getReceiver
	 * @return the (escaped) value of the <em>Receiver</em> element
	 */
	com.talvaria.mes.dcs.ifc.LogicalIDType xgetReceiver();
	
	/**
	 * Tests for nil "Receiver" element.
	 * @see #getReceiver
	 * @return <b>true</b> if the <em>Receiver</em> element is not fixed and is nil 
	 */
	boolean isNilReceiver();
	
	/**
	 * Sets the "Receiver" element
	 * @see #getReceiver
	 * @param receiver the value of the <em>Receiver</em> element
	 */
	void setReceiver(java.lang.String receiver);
	
	/**
	 * Sets (as xml) the "Receiver" element
	 * @see #getReceiver
	 * @param receiver the (escaped) value of the <em>Receiver</em> element
	 */
	void xsetReceiver(com.talvaria.mes.dcs.ifc.LogicalIDType receiver);
	
	/**
	 * Nils the "Receiver" element.
	 * @see #getReceiver
	 */
	void setNilReceiver();
	
	/**
	 * A factory class with static methods for creating instances
	 * of this type.
	 */
	
	public static final class Factory
	{
		/**
		 * Creates an instance with neither Sender nor Receiver set. Null options means the
		 * loader's defaults apply.
		 */
		public static com.talvaria.mes.dcs.ifc.TransApplicationAreaType newInstance()
		{
			return (com.talvaria.mes.dcs.ifc.TransApplicationAreaType)org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newInstance( type, null );
		}
		
		
		/**
		 * The caller's options are passed through unchanged. The result type is the same as for
		 * the form without options.
		 */
		public static com.talvaria.mes.dcs.ifc.TransApplicationAreaType newInstance(org.apache.xmlbeans.XmlOptions options)
		{
			return (com.talvaria.mes.dcs.ifc.TransApplicationAreaType)org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newInstance(
				type, options
			);
		}
		
		/** @param xmlAsString the string value to parse */
		
		public static com.talvaria.mes.dcs.ifc.TransApplicationAreaType parse(java.lang.String xmlAsString) throws org.apache.xmlbeans.XmlException
		{
			// Binding the parse to type makes the loader return this interface, which the cast
			// depends on. All overloads without options pass null and use the loader's defaults.
			return (com.talvaria.mes.dcs.ifc.TransApplicationAreaType)org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse(
				xmlAsString, type, null
			);
		}
		
		/** @param xmlAsString the string value to parse */
		
		public static com.talvaria.mes.dcs.ifc.TransApplicationAreaType parse(java.lang.String xmlAsString, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException
		{
			// The caller's options reach the loader as given, so load options set there apply to
			// this parse.
			return (com.talvaria.mes.dcs.ifc.TransApplicationAreaType)org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse(
				xmlAsString, type, options
			);
		}
		
		/** @param file the file from which to load an xml document */
		
		public static com.talvaria.mes.dcs.ifc.TransApplicationAreaType parse(java.io.File file) throws org.apache.xmlbeans.XmlException, java.io.IOException
		{
			// The loader reads the file itself. Read failures surface as IOException, and XML
			// errors surface as XmlException.
			return (com.talvaria.mes.dcs.ifc.TransApplicationAreaType)org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse(
				file, type, null
			);
		}
		
		/** @param file the file from which to load an xml document */
		
		public static com.talvaria.mes.dcs.ifc.TransApplicationAreaType parse(java.io.File file, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, java.io.IOException
		{
			return (com.talvaria.mes.dcs.ifc.TransApplicationAreaType)org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse(
				file, type, options
			);
		}
		
		/**
		 * @param u the url from which to load an xml document
		 * @throws org.apache.xmlbeans.XmlException XML error
		 * @throws java.io.IOException can't read from URL
		 */
		
		public static com.talvaria.mes.dcs.ifc.TransApplicationAreaType parse(java.net.URL u) throws org.apache.xmlbeans.XmlException, java.io.IOException
		{
			// The loader opens and reads the URL. Read failures surface as IOException, as with
			// the file overloads.
			return (com.talvaria.mes.dcs.ifc.TransApplicationAreaType)org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse(
				u, type, null
			);
		}
		
		/**
		 * @param u the url from which to load an xml document
		 * @throws org.apache.xmlbeans.XmlException XML error
		 * @throws java.io.IOException can't read from URL
		 */
		
		public static com.talvaria.mes.dcs.ifc.TransApplicationAreaType parse(java.net.URL u, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, java.io.IOException
		{
			return (com.talvaria.mes.dcs.ifc.TransApplicationAreaType)org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse(
				u, type, options
			);
		}
		
		/**
		 * @param is the inputstream from which to load an xml document
		 * @throws org.apache.xmlbeans.XmlException XML error
		 * @throws java.io.IOException can't read from InputStream
		 */
		
		public static com.talvaria.mes.dcs.ifc.TransApplicationAreaType parse(java.io.InputStream is) throws org.apache.xmlbeans.XmlException, java.io.IOException
		{
			// The loader reads the caller's stream. Read failures surface as IOException.
			return (com.talvaria.mes.dcs.ifc.TransApplicationAreaType)org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse(
				is, type, null
			);
		}
		
		/**
		 * @param is the inputstream from which to load an xml document
		 * @throws org.apache.xmlbeans.XmlException XML error
		 * @throws java.io.IOException can't read from InputStream
		 */
		
		public static com.talvaria.mes.dcs.ifc.TransApplicationAreaType parse(java.io.InputStream is, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, java.io.IOException
		{
			return (com.talvaria.mes.dcs.ifc.TransApplicationAreaType)org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse(
				is, type, options
			);
		}
		
		/**
		 * @param r the reader from which to load an xml document
		 * @throws org.apache.xmlbeans.XmlException XML error
		 * @throws java.io.IOException can't read from Reader
		 */
		
		public static com.talvaria.mes.dcs.ifc.TransApplicationAreaType parse(java.io.Reader r) throws org.apache.xmlbeans.XmlException, java.io.IOException
		{
			return (com.talvaria.mes.dcs.ifc.TransApplicationAreaType)org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse(
				r, type, null
			);
		}
		
		/**
		 * @param r the reader from which to load an xml document
		 * @throws org.apache.xmlbeans.XmlException XML error
		 * @throws java.io.IOException can't read from Reader
		 */
		
		public static com.talvaria.mes.dcs.ifc.TransApplicationAreaType parse(java.io.Reader r, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, java.io.IOException
		{
			return (com.talvaria.mes.dcs.ifc.TransApplicationAreaType)org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse(
				r, type, options
			);
		}
		
		/**
		 * @param sr the XMLStreamReader from which to load an xml document
		 * @throws org.apache.xmlbeans.XmlException XML error
		 */
		
		public static com.talvaria.mes.dcs.ifc.TransApplicationAreaType parse(javax.xml.stream.XMLStreamReader sr) throws org.apache.xmlbeans.XmlException
		{
			// The reader's events are bound to this type in the same way as the text overloads.
			// Only XmlException is declared here.
			return (com.talvaria.mes.dcs.ifc.TransApplicationAreaType)org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse(
				sr, type, null
			);
		}
		
		/**
		 * @param sr the XMLStreamReader from which to load an xml document
		 * @throws org.apache.xmlbeans.XmlException XML error
		 */
		
		public static com.talvaria.mes.dcs.ifc.TransApplicationAreaType parse(javax.xml.stream.XMLStreamReader sr, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException
		{
			return (com.talvaria.mes.dcs.ifc.TransApplicationAreaType)org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse(
				sr, type, options
			);
		}
		
		/**
		 * @param node the DOM tree from which to load an xml document
		 * @throws org.apache.xmlbeans.XmlException XML error
		 */
		
		public static com.talvaria.mes.dcs.ifc.TransApplicationAreaType parse(org.w3c.dom.Node node) throws org.apache.xmlbeans.XmlException
		{
			// The DOM node is bound to this type without reading any external source, so no
			// IOException is declared.
			return (com.talvaria.mes.dcs.ifc.TransApplicationAreaType)org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse(
				node, type, null
			);
		}
		
		/**
		 * @param node the DOM tree from which to load an xml document
		 * @throws org.apache.xmlbeans.XmlException XML error
		 */
		
		public static com.talvaria.mes.dcs.ifc.TransApplicationAreaType parse(org.w3c.dom.Node node, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException
		{
			return (com.talvaria.mes.dcs.ifc.TransApplicationAreaType)org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse(
				node, type, options
			);
		}
		
		/**
		 * @exception org.apache.xmlbeans.XmlException the input document does not have a schema which is compatible with this binding and therefore unable to be converted to this binding type
		 */
		
		@Deprecated public static com.talvaria.mes.dcs.ifc.TransApplicationAreaType parse(org.apache.xmlbeans.xml.stream.XMLInputStream xis) throws org.apache.xmlbeans.XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException
		{
			// Kept only for the deprecated XMLInputStream API. The XMLStreamReader overloads give
			// the same binding to this type.
			return (com.talvaria.mes.dcs.ifc.TransApplicationAreaType)org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse(
				xis, type, null
			);
		}
		
		/**
		 * @exception org.apache.xmlbeans.XmlException the input document does not have a schema which is compatible with this binding and therefore unable to be converted to this binding type
		 */
		
		@Deprecated public static com.talvaria.mes.dcs.ifc.TransApplicationAreaType parse(org.apache.xmlbeans.xml.stream.XMLInputStream xis, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException
		{
			return (com.talvaria.mes.dcs.ifc.TransApplicationAreaType)org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse(
				xis, type, options
			);
		}
		
		/**
		 * Wraps xis in a stream that validates against this type as events are read, instead of
		 * building an instance.
		 */
		@Deprecated public static org.apache.xmlbeans.xml.stream.XMLInputStream newValidatingXMLInputStream(org.apache.xmlbeans.xml.stream.XMLInputStream xis) throws org.apache.xmlbeans.XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException
		{
			return org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newValidatingXMLInputStream( xis, type, null );
		}
		
		/**
		 * Same as the overload above, with the caller's options passed to the validating stream.
		 */
		@Deprecated public static org.apache.xmlbeans.xml.stream.XMLInputStream newValidatingXMLInputStream(org.apache.xmlbeans.xml.stream.XMLInputStream xis, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException
		{
			return org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newValidatingXMLInputStream( xis, type, options );
		}
		
		private Factory() { } // No instance
		
	}
}
