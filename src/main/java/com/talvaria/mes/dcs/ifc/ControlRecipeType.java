package com.talvaria.mes.dcs.ifc;

import org.apache.xmlbeans.SchemaType;
import org.apache.xmlbeans.XmlBeans;
import org.apache.xmlbeans.XmlException;
import org.apache.xmlbeans.XmlOptions;
import org.apache.xmlbeans.xml.stream.XMLInputStream;

/**
 * An XML ControlRecipeType.
 *
 * This is a complex type.
 */
public interface ControlRecipeType extends org.apache.xmlbeans.XmlObject
{
	/**
	 * Resolved once, on first use of the interface, through its own class loader.
	 * EquipmentRequirements and Parameters resolve their handles from the same type system name,
	 * so all three must come from one schema type system.
	 */
	SchemaType type = (SchemaType) XmlBeans.typeSystemForClassLoader(com.talvaria.mes.dcs.ifc.ControlRecipeType.class.getClassLoader(), "schemaorg_apache_xmlbeans.system.sD9485FA5A6FA228F4A1BED319FAA13E1").resolveHandle("controlrecipetype77c0type");

	/**
	 * A factory class with static methods for creating instances of this type.
	 */
	public static final class Factory
	{
		/**
		 * Returns an empty recipe. Parameters and EquipmentRequirements have no isSet or unset
		 * accessors, unlike optional members such as TimeStamp in ConsumeMaterialSingleEventType.
		 * Add them with addNewParameters and addNewEquipmentRequirements before serializing or
		 * validating.
		 */
		public static com.talvaria.mes.dcs.ifc.ControlRecipeType newInstance() {
			return (com.talvaria.mes.dcs.ifc.ControlRecipeType) XmlBeans.getContextTypeLoader().newInstance( com.talvaria.mes.dcs.ifc.ControlRecipeType.type, null ); 
		}

		/**
		 * The caller's options are passed through, while the overloads without options pass null
		 * for the loader defaults.
		 */
		public static com.talvaria.mes.dcs.ifc.ControlRecipeType newInstance(XmlOptions options) {
			return (com.talvaria.mes.dcs.ifc.ControlRecipeType) XmlBeans.getContextTypeLoader().newInstance( com.talvaria.mes.dcs.ifc.ControlRecipeType.type, options ); 
		}

		/** @param xmlAsString the string value to parse */
		public static com.talvaria.mes.dcs.ifc.ControlRecipeType parse(java.lang.String xmlAsString) throws XmlException {
			// Parses the content as this type without enforcing the schema rules, so call
			// validate() on the result when they must hold.
			return (com.talvaria.mes.dcs.ifc.ControlRecipeType) XmlBeans.getContextTypeLoader().parse( xmlAsString, com.talvaria.mes.dcs.ifc.ControlRecipeType.type, null ); 
		}

		public static com.talvaria.mes.dcs.ifc.ControlRecipeType parse(java.lang.String xmlAsString, XmlOptions options) throws XmlException {
			return (com.talvaria.mes.dcs.ifc.ControlRecipeType) XmlBeans.getContextTypeLoader().parse( xmlAsString, com.talvaria.mes.dcs.ifc.ControlRecipeType.type, options ); 
		}

		/** @param file the file from which to load an xml document */
		public static com.talvaria.mes.dcs.ifc.ControlRecipeType parse(java.io.File file) throws XmlException, java.io.IOException {
			// Reads the whole file. Malformed content raises XmlException, and failure to access
			// the file raises IOException.
			return (com.talvaria.mes.dcs.ifc.ControlRecipeType) XmlBeans.getContextTypeLoader().parse( file, com.talvaria.mes.dcs.ifc.ControlRecipeType.type, null ); 
		}

		public static com.talvaria.mes.dcs.ifc.ControlRecipeType parse(java.io.File file, XmlOptions options) throws XmlException, java.io.IOException {
			return (com.talvaria.mes.dcs.ifc.ControlRecipeType) XmlBeans.getContextTypeLoader().parse( file, com.talvaria.mes.dcs.ifc.ControlRecipeType.type, options ); 
		}

		public static com.talvaria.mes.dcs.ifc.ControlRecipeType parse(java.net.URL u) throws XmlException, java.io.IOException {
			// The loader fetches the content behind the URL, and failure to reach it raises
			// IOException.
			return (com.talvaria.mes.dcs.ifc.ControlRecipeType) XmlBeans.getContextTypeLoader().parse( u, com.talvaria.mes.dcs.ifc.ControlRecipeType.type, null ); 
		}

		public static com.talvaria.mes.dcs.ifc.ControlRecipeType parse(java.net.URL u, XmlOptions options) throws XmlException, java.io.IOException {
			return (com.talvaria.mes.dcs.ifc.ControlRecipeType) XmlBeans.getContextTypeLoader().parse( u, com.talvaria.mes.dcs.ifc.ControlRecipeType.type, options ); 
		}

		public static com.talvaria.mes.dcs.ifc.ControlRecipeType parse(java.io.InputStream is) throws XmlException, java.io.IOException {
			// The stream carries raw bytes, so the parser takes the encoding from the XML
			// declaration.
			return (com.talvaria.mes.dcs.ifc.ControlRecipeType) XmlBeans.getContextTypeLoader().parse( is, com.talvaria.mes.dcs.ifc.ControlRecipeType.type, null ); 
		}

		public static com.talvaria.mes.dcs.ifc.ControlRecipeType parse(java.io.InputStream is, XmlOptions options) throws XmlException, java.io.IOException {
			return (com.talvaria.mes.dcs.ifc.ControlRecipeType) XmlBeans.getContextTypeLoader().parse( is, com.talvaria.mes.dcs.ifc.ControlRecipeType.type, options ); 
		}

		public static com.talvaria.mes.dcs.ifc.ControlRecipeType parse(java.io.Reader r) throws XmlException, java.io.IOException {
			// The characters are already decoded, so an encoding named in the XML declaration does
			// not change how they are read.
			return (com.talvaria.mes.dcs.ifc.ControlRecipeType) XmlBeans.getContextTypeLoader().parse( r, com.talvaria.mes.dcs.ifc.ControlRecipeType.type, null ); 
		}

		public static com.talvaria.mes.dcs.ifc.ControlRecipeType parse(java.io.Reader r, XmlOptions options) throws XmlException, java.io.IOException {
			return (com.talvaria.mes.dcs.ifc.ControlRecipeType) XmlBeans.getContextTypeLoader().parse( r, com.talvaria.mes.dcs.ifc.ControlRecipeType.type, options ); 
		}

		public static com.talvaria.mes.dcs.ifc.ControlRecipeType parse(javax.xml.stream.XMLStreamReader sr) throws XmlException {
			return (com.talvaria.mes.dcs.ifc.ControlRecipeType) XmlBeans.getContextTypeLoader().parse( sr, com.talvaria.mes.dcs.ifc.ControlRecipeType.type, null ); 
		}

		public static com.talvaria.mes.dcs.ifc.ControlRecipeType parse(javax.xml.stream.XMLStreamReader sr, XmlOptions options) throws XmlException {
			return (com.talvaria.mes.dcs.ifc.ControlRecipeType) XmlBeans.getContextTypeLoader().parse( sr, com.talvaria.mes.dcs.ifc.ControlRecipeType.type, options ); 
		}

		public static com.talvaria.mes.dcs.ifc.ControlRecipeType parse(org.w3c.dom.Node node) throws XmlException {
			return (com.talvaria.mes.dcs.ifc.ControlRecipeType) XmlBeans.getContextTypeLoader().parse( node, com.talvaria.mes.dcs.ifc.ControlRecipeType.type, null ); 
		}

		public static com.talvaria.mes.dcs.ifc.ControlRecipeType parse(org.w3c.dom.Node node, XmlOptions options) throws XmlException {
			return (com.talvaria.mes.dcs.ifc.ControlRecipeType) XmlBeans.getContextTypeLoader().parse( node, com.talvaria.mes.dcs.ifc.ControlRecipeType.type, options ); 
		}

		/** @deprecated {@link XMLInputStream} */
		@Deprecated
		public static com.talvaria.mes.dcs.ifc.ControlRecipeType parse(org.apache.xmlbeans.xml.stream.XMLInputStream xis) throws XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
			// Only for callers still holding the older XMLInputStream API. The XMLStreamReader
			// overloads read the same content.
			return (com.talvaria.mes.dcs.ifc.ControlRecipeType) XmlBeans.getContextTypeLoader().parse( xis, com.talvaria.mes.dcs.ifc.ControlRecipeType.type, null ); 
		}

		/** @deprecated {@link XMLInputStream} */
		@Deprecated
		public static com.talvaria.mes.dcs.ifc.ControlRecipeType parse(org.apache.xmlbeans.xml.stream.XMLInputStream xis, XmlOptions options) throws XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
			return (com.talvaria.mes.dcs.ifc.ControlRecipeType) XmlBeans.getContextTypeLoader().parse( xis, com.talvaria.mes.dcs.ifc.ControlRecipeType.type, options ); 
		}

		/** @deprecated {@link XMLInputStream} */
		@Deprecated
		public static org.apache.xmlbeans.xml.stream.XMLInputStream newValidatingXMLInputStream(org.apache.xmlbeans.xml.stream.XMLInputStream xis) throws XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
			// Wraps the stream so events are checked against this type as they are read, without
			// building an object.
			return XmlBeans.getContextTypeLoader().newValidatingXMLInputStream( xis, com.talvaria.mes.dcs.ifc.ControlRecipeType.type, null ); 
		}

		/** @deprecated {@link XMLInputStream} */
		@Deprecated
		public static org.apache.xmlbeans.xml.stream.XMLInputStream newValidatingXMLInputStream(org.apache.xmlbeans.xml.stream.XMLInputStream xis, XmlOptions options) throws XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
			return XmlBeans.getContextTypeLoader().newValidatingXMLInputStream( xis, com.talvaria.mes.dcs.ifc.ControlRecipeType.type, options ); 
		}

		private Factory()	{ } // No instance of this class allowed
	}

	/**
	 * Gets the "Parameters" element
	 */
	com.talvaria.mes.dcs.ifc.ControlRecipeType.Parameters getParameters();

	/**
	 * Sets the "Parameters" element
	 */
	void setParameters(com.talvaria.mes.dcs.ifc.ControlRecipeType.Parameters parameters);

	/**
	 * Appends and returns a new empty "Parameters" element
	 */
	com.talvaria.mes.dcs.ifc.ControlRecipeType.Parameters addNewParameters();

	/**
	 * Gets the "EquipmentRequirements" element
	 */
	com.talvaria.mes.dcs.ifc.ControlRecipeType.EquipmentRequirements getEquipmentRequirements();

	/**
	 * Sets the "EquipmentRequirements" element
	 */
	void setEquipmentRequirements(com.talvaria.mes.dcs.ifc.ControlRecipeType.EquipmentRequirements equipmentRequirements);

	/**
	 * Appends and returns a new empty "EquipmentRequirements" element
	 */
	com.talvaria.mes.dcs.ifc.ControlRecipeType.EquipmentRequirements addNewEquipmentRequirements();

	/**
	 * An XML EquipmentRequirements.
	 *
	 * This is an element--a wrapper for a list of elements of global type
	 * {@link com.talvaria.mes.dcs.ifc.BatchEquipmentRequirementType}.
	 */
	public interface EquipmentRequirements extends org.apache.xmlbeans.XmlObject
	{
		/**
		 * This handle names the local element type of the EquipmentRequirements wrapper inside
		 * ControlRecipeType rather than a global type, so it resolves only within this type
		 * system.
		 */
		SchemaType type = (SchemaType) XmlBeans.typeSystemForClassLoader(com.talvaria.mes.dcs.ifc.ControlRecipeType.EquipmentRequirements.class.getClassLoader(), "schemaorg_apache_xmlbeans.system.sD9485FA5A6FA228F4A1BED319FAA13E1").resolveHandle("equipmentrequirements694aelemtype");

		/**
		 * A factory class with static methods for creating instances of this type.
		 */
		public static final class Factory
		{
			/**
			 * This Factory has no parse methods. A wrapper is either created empty here or reached
			 * through getEquipmentRequirements or addNewEquipmentRequirements on a recipe. It is
			 * then filled through the EquipmentRequirement accessors, whose positions count from
			 * 0.
			 */
			public static com.talvaria.mes.dcs.ifc.ControlRecipeType.EquipmentRequirements newInstance() {
				return (com.talvaria.mes.dcs.ifc.ControlRecipeType.EquipmentRequirements) XmlBeans.getContextTypeLoader().newInstance( com.talvaria.mes.dcs.ifc.ControlRecipeType.EquipmentRequirements.type, null ); 
			}

			public static com.talvaria.mes.dcs.ifc.ControlRecipeType.EquipmentRequirements newInstance(XmlOptions options) {
				return (com.talvaria.mes.dcs.ifc.ControlRecipeType.EquipmentRequirements) XmlBeans.getContextTypeLoader().newInstance( com.talvaria.mes.dcs.ifc.ControlRecipeType.EquipmentRequirements.type, options ); 
			}

			private Factory()	{ } // No instance of this class allowed
		}

		/**
		 * Gets array of all "EquipmentRequirement" elements
		 */
		@Deprecated
		com.talvaria.mes.dcs.ifc.BatchEquipmentRequirementType[] getEquipmentRequirementArray();

		/**
		 * Gets ith "EquipmentRequirement" element
		 */
		com.talvaria.mes.dcs.ifc.BatchEquipmentRequirementType getEquipmentRequirementArray(int i);

		/**
		 * List accessor to all "EquipmentRequirement" elements
		 */
		java.util.List<BatchEquipmentRequirementType> getEquipmentRequirementList();

		/**
		 * Returns number of "EquipmentRequirement" element
		 */
		int sizeOfEquipmentRequirementArray();

		/**
		 * Sets array of all "EquipmentRequirement" element
		 */
		void setEquipmentRequirementArray(com.talvaria.mes.dcs.ifc.BatchEquipmentRequirementType[] equipmentRequirementArray);

		/**
		 * Sets ith "EquipmentRequirement" element
		 */
		void setEquipmentRequirementArray(int i, com.talvaria.mes.dcs.ifc.BatchEquipmentRequirementType equipmentRequirement);

		/**
		 * Inserts and returns a new empty value (as xml) as the ith "EquipmentRequirement" element
		 */
		com.talvaria.mes.dcs.ifc.BatchEquipmentRequirementType insertNewEquipmentRequirement(int i);

		/**
		 * Appends and returns a new empty value (as xml) as the last "EquipmentRequirement" element
		 */
		com.talvaria.mes.dcs.ifc.BatchEquipmentRequirementType addNewEquipmentRequirement();

		/**
		 * Removes the ith "EquipmentRequirement" element
		 */
		void removeEquipmentRequirement(int i);
	}

	/**
	 * An XML Parameters.
	 *
	 * This is an element--a wrapper for a list of elements of global type
	 * {@link com.talvaria.mes.dcs.ifc.ParameterType}.
	 */
	public interface Parameters extends org.apache.xmlbeans.XmlObject
	{
		/**
		 * Uses the same type system as the outer type. The handle names the local element type of
		 * the Parameters wrapper.
		 */
		SchemaType type = (SchemaType) XmlBeans.typeSystemForClassLoader(com.talvaria.mes.dcs.ifc.ControlRecipeType.Parameters.class.getClassLoader(), "schemaorg_apache_xmlbeans.system.sD9485FA5A6FA228F4A1BED319FAA13E1").resolveHandle("parameters1666elemtype");

		/**
		 * A factory class with static methods for creating instances of this type.
		 */
		public static final class Factory
		{
			/**
			 * As with EquipmentRequirements, only empty wrappers are created here. Parameter
			 * entries are added with addNewParameter or insertNewParameter, and positions count
			 * from 0.
			 */
			public static com.talvaria.mes.dcs.ifc.ControlRecipeType.Parameters newInstance() {
				return (com.talvaria.mes.dcs.ifc.ControlRecipeType.Parameters) XmlBeans.getContextTypeLoader().newInstance( com.talvaria.mes.dcs.ifc.ControlRecipeType.Parameters.type, null ); 
			}

			public static com.talvaria.mes.dcs.ifc.ControlRecipeType.Parameters newInstance(XmlOptions options) {
				return (com.talvaria.mes.dcs.ifc.ControlRecipeType.Parameters) XmlBeans.getContextTypeLoader().newInstance( com.talvaria.mes.dcs.ifc.ControlRecipeType.Parameters.type, options ); 
			}

			private Factory()	{ } // No instance of this class allowed
		}

		/**
		 * Gets array of all "Parameter" elements
		 */
		@Deprecated
		com.talvaria.mes.dcs.ifc.ParameterType[] getParameterArray();

		/**
		 * Gets ith "Parameter" element
		 */
		com.talvaria.mes.dcs.ifc.ParameterType getParameterArray(int i);

		/**
		 * List accessor to all "Parameter" elements
		 */
		java.util.List<ParameterType> getParameterList();

		/**
		 * Returns number of "Parameter" element
		 */
		int sizeOfParameterArray();

		/**
		 * Sets array of all "Parameter" element
		 */
		void setParameterArray(com.talvaria.mes.dcs.ifc.ParameterType[] parameterArray);

		/**
		 * Sets ith "Parameter" element
		 */
		void setParameterArray(int i, com.talvaria.mes.dcs.ifc.ParameterType parameter);

		/**
		 * Inserts and returns a new empty value (as xml) as the ith "Parameter" element
		 */
		com.talvaria.mes.dcs.ifc.ParameterType insertNewParameter(int i);

		/**
		 * Appends and returns a new empty value (as xml) as the last "Parameter" element
		 */
		com.talvaria.mes.dcs.ifc.ParameterType addNewParameter();

		/**
		 * Removes the ith "Parameter" element
		 */
		void removeParameter(int i);
	}
}
