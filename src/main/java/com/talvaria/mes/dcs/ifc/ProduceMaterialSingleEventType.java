/*
 * Models a produced-material event as an XML object backed by Apache XmlBeans: a timestamp, a
 * quantity value, and sublot and person identifiers, each read and written through get/set
 * accessors on one underlying XML store. The static type field binds the interface to its compiled
 * schema type. The nested Factory is where instances come from: every creation and parse method
 * hands that same type to the current thread's context type loader. Children of complex type are
 * added in place with addNew methods, while the identifiers take plain strings or schema-typed
 * objects.
 */
package com.talvaria.mes.dcs.ifc;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.Reader;
import java.net.URL;

import javax.xml.stream.XMLStreamReader;

import org.apache.xmlbeans.SchemaType;
import org.apache.xmlbeans.XmlBeans;
import org.apache.xmlbeans.XmlException;
import org.apache.xmlbeans.XmlObject;
import org.apache.xmlbeans.XmlOptions;
import org.apache.xmlbeans.xml.stream.XMLInputStream;
import org.apache.xmlbeans.xml.stream.XMLStreamException;
import org.w3c.dom.Node;

public interface ProduceMaterialSingleEventType extends XmlObject {
	/**
	 * Resolved once, when the interface is first initialised, through this interface's own class
	 * loader; every Factory method below passes this handle on, so they all depend on this lookup
	 * succeeding.
	 */
	SchemaType type = (SchemaType) XmlBeans.typeSystemForClassLoader(
			ProduceMaterialSingleEventType.class.getClassLoader(),
			"schemaorg_apache_xmlbeans.system.sD9485FA5A6FA228F4A1BED319FAA13E1")
			.resolveHandle("producematerialsingleeventtypeec32type");

	/**
	 * Returns null when the element is absent, so callers that cannot be sure it was set should
	 * check isSetTimeStamp first.
	 */
	DateTimeType getTimeStamp();

	boolean isSetTimeStamp();

	void setTimeStamp(DateTimeType timeStamp);

	/**
	 * Creates an empty DateTimeType child inside this object and returns it so it can be filled in
	 * place, instead of building one separately and passing it to setTimeStamp.
	 */
	DateTimeType addNewTimeStamp();

	/**
	 * After this call isSetTimeStamp returns false and getTimeStamp returns null.
	 */
	void unsetTimeStamp();

	/**
	 * Unlike the other three children, Value has no isSet or unset accessor here, so it cannot be
	 * tested for or removed through this interface; on a fresh instance it still reads as null
	 * until setValue or addNewValue is called.
	 */
	QuantityValueType getValue();

	void setValue(QuantityValueType value);

	QuantityValueType addNewValue();

	String getSublotID();

	/**
	 * Returns the same content as getSublotID, but as a schema-typed NormalizedStringWithMaxLength
	 * object rather than a String.
	 */
	NormalizedStringWithMaxLength xgetSublotID();

	boolean isSetSublotID();

	/**
	 * Takes a plain String, so this declaration does not check it against the
	 * NormalizedStringWithMaxLength type; call validate() on the object to find out whether the
	 * content fits.
	 */
	void setSublotID(String sublotID);

	void xsetSublotID(NormalizedStringWithMaxLength sublotID);

	void unsetSublotID();

	/**
	 * PersonID follows the same optional pattern as SublotID: null when absent, isSet and unset to
	 * test and remove it.
	 */
	String getPersonID();

	NormalizedStringWithMaxLength xgetPersonID();

	boolean isSetPersonID();

	void setPersonID(String personID);

	void xsetPersonID(NormalizedStringWithMaxLength personID);

	void unsetPersonID();

	/**
	 * Static holder whose methods all resolve types through XmlBeans.getContextTypeLoader(), which
	 * works from the current thread's context class loader.
	 */
	public static final class Factory {
		public static ProduceMaterialSingleEventType newInstance() {
			// The new instance has no children, so each getter returns null until its element is
			// set or added.
			return (ProduceMaterialSingleEventType) XmlBeans.getContextTypeLoader()
					.newInstance(com.talvaria.mes.dcs.ifc.ProduceMaterialSingleEventType.type, (XmlOptions) null);
		}

		public static ProduceMaterialSingleEventType newInstance(XmlOptions options) {
			return (ProduceMaterialSingleEventType) XmlBeans.getContextTypeLoader()
					.newInstance(com.talvaria.mes.dcs.ifc.ProduceMaterialSingleEventType.type, options);
		}

		/**
		 * Each single-argument overload passes null options and behaves like its two-argument form
		 * called with null; XML that cannot be parsed as this type raises XmlException.
		 */
		public static ProduceMaterialSingleEventType parse(String xmlAsString) throws XmlException {
			return (ProduceMaterialSingleEventType) XmlBeans.getContextTypeLoader().parse(xmlAsString,
					com.talvaria.mes.dcs.ifc.ProduceMaterialSingleEventType.type, (XmlOptions) null);
		}

		public static ProduceMaterialSingleEventType parse(String xmlAsString, XmlOptions options)
				throws XmlException {
			return (ProduceMaterialSingleEventType) XmlBeans.getContextTypeLoader().parse(xmlAsString,
					com.talvaria.mes.dcs.ifc.ProduceMaterialSingleEventType.type, options);
		}

		/**
		 * File, URL, InputStream and Reader sources are read here, so these overloads can also
		 * throw IOException.
		 */
		public static ProduceMaterialSingleEventType parse(File file) throws XmlException, IOException {
			return (ProduceMaterialSingleEventType) XmlBeans.getContextTypeLoader().parse(file,
					com.talvaria.mes.dcs.ifc.ProduceMaterialSingleEventType.type, (XmlOptions) null);
		}

		public static ProduceMaterialSingleEventType parse(File file, XmlOptions options) throws XmlException, IOException {
			return (ProduceMaterialSingleEventType) XmlBeans.getContextTypeLoader().parse(file,
					com.talvaria.mes.dcs.ifc.ProduceMaterialSingleEventType.type, options);
		}

		public static ProduceMaterialSingleEventType parse(URL u) throws XmlException, IOException {
			return (ProduceMaterialSingleEventType) XmlBeans.getContextTypeLoader().parse(u,
					com.talvaria.mes.dcs.ifc.ProduceMaterialSingleEventType.type, (XmlOptions) null);
		}

		public static ProduceMaterialSingleEventType parse(URL u, XmlOptions options) throws XmlException, IOException {
			return (ProduceMaterialSingleEventType) XmlBeans.getContextTypeLoader().parse(u,
					com.talvaria.mes.dcs.ifc.ProduceMaterialSingleEventType.type, options);
		}

		public static ProduceMaterialSingleEventType parse(InputStream is) throws XmlException, IOException {
			return (ProduceMaterialSingleEventType) XmlBeans.getContextTypeLoader().parse(is,
					com.talvaria.mes.dcs.ifc.ProduceMaterialSingleEventType.type, (XmlOptions) null);
		}

		public static ProduceMaterialSingleEventType parse(InputStream is, XmlOptions options) throws XmlException, IOException {
			return (ProduceMaterialSingleEventType) XmlBeans.getContextTypeLoader().parse(is,
					com.talvaria.mes.dcs.ifc.ProduceMaterialSingleEventType.type, options);
		}

		public static ProduceMaterialSingleEventType parse(Reader r) throws XmlException, IOException {
			return (ProduceMaterialSingleEventType) XmlBeans.getContextTypeLoader().parse(r,
					com.talvaria.mes.dcs.ifc.ProduceMaterialSingleEventType.type, (XmlOptions) null);
		}

		public static ProduceMaterialSingleEventType parse(Reader r, XmlOptions options) throws XmlException,
				IOException {
			return (ProduceMaterialSingleEventType) XmlBeans.getContextTypeLoader().parse(r,
					com.talvaria.mes.dcs.ifc.ProduceMaterialSingleEventType.type, options);
		}

		/**
		 * XMLStreamReader and DOM Node inputs are already open or in memory, which is why these
		 * overloads declare only XmlException.
		 */
		public static ProduceMaterialSingleEventType parse(XMLStreamReader sr) throws XmlException {
			return (ProduceMaterialSingleEventType) XmlBeans.getContextTypeLoader().parse(sr,
					com.talvaria.mes.dcs.ifc.ProduceMaterialSingleEventType.type, (XmlOptions) null);
		}

		public static ProduceMaterialSingleEventType parse(XMLStreamReader sr, XmlOptions options) throws XmlException {
			return (ProduceMaterialSingleEventType) XmlBeans.getContextTypeLoader().parse(sr,
					com.talvaria.mes.dcs.ifc.ProduceMaterialSingleEventType.type, options);
		}

		public static ProduceMaterialSingleEventType parse(Node node) throws XmlException {
			return (ProduceMaterialSingleEventType) XmlBeans.getContextTypeLoader().parse(node,
					com.talvaria.mes.dcs.ifc.ProduceMaterialSingleEventType.type, (XmlOptions) null);
		}

		public static ProduceMaterialSingleEventType parse(Node node, XmlOptions options) throws XmlException {
			return (ProduceMaterialSingleEventType) XmlBeans.getContextTypeLoader().parse(node,
					com.talvaria.mes.dcs.ifc.ProduceMaterialSingleEventType.type, options);
		}

		/** @deprecated */
		public static ProduceMaterialSingleEventType parse(XMLInputStream xis) throws XmlException, XMLStreamException {
			// Marked deprecated; the XMLStreamReader overloads take the same path through the type
			// loader.
			return (ProduceMaterialSingleEventType) XmlBeans.getContextTypeLoader().parse(xis,
					com.talvaria.mes.dcs.ifc.ProduceMaterialSingleEventType.type, (XmlOptions) null);
		}

		/** @deprecated */
		public static ProduceMaterialSingleEventType parse(XMLInputStream xis, XmlOptions options)
				throws XmlException, XMLStreamException {
			return (ProduceMaterialSingleEventType) XmlBeans.getContextTypeLoader().parse(xis,
					com.talvaria.mes.dcs.ifc.ProduceMaterialSingleEventType.type, options);
		}

		/** @deprecated */
		public static XMLInputStream newValidatingXMLInputStream(XMLInputStream xis) throws XmlException,
				XMLStreamException {
			// Returns a wrapped event stream that is checked against this type as it is read,
			// rather than a parsed object.
			return XmlBeans.getContextTypeLoader().newValidatingXMLInputStream(xis,
					com.talvaria.mes.dcs.ifc.ProduceMaterialSingleEventType.type, (XmlOptions) null);
		}

		/** @deprecated */
		public static XMLInputStream newValidatingXMLInputStream(XMLInputStream xis, XmlOptions options)
				throws XmlException, XMLStreamException {
			return XmlBeans.getContextTypeLoader().newValidatingXMLInputStream(xis,
					com.talvaria.mes.dcs.ifc.ProduceMaterialSingleEventType.type, options);
		}

		/**
		 * The private constructor keeps Factory a pure static holder.
		 */
		private Factory() {
		}
	}
}
