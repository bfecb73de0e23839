package com.talvaria.mes.clientfw.pmc.ifc.usecaseconfig.gen;

import org.exolab.castor.xml.XMLFieldDescriptor;

/**
 * Class StatusBarViewDescriptor.
 */
@SuppressWarnings("all")
public class StatusBarViewDescriptor extends ViewDescriptor {

	// --------------------------------/
	// - Member Variables ------------/
	// --------------------------------/

	/**
	 * Field nsPrefix.
	 */
	private String nsPrefix;

	/**
	 * Field nsURI.
	 */
	private String nsURI;

	/**
	 * Field xmlName.
	 */
	private String xmlName;

	/**
	 * Field identity.
	 */
	private XMLFieldDescriptor identity;

	// ----------------/
	// - Constructors -/
	// ----------------/

	public StatusBarViewDescriptor() {
		super();
		// Registers ViewDescriptor as the parent without flattening, so inherited fields are
		// resolved through the parent descriptor and not copied into this one.
		setExtendsWithoutFlatten(new ViewDescriptor());
		// Element name matched on unmarshal and written on marshal; it must stay equal to the
		// schema's element name.
		xmlName = "StatusBarView";

	} // -----------------------/
	// - Methods -/
	// -----------------------/

	/**
	 * Method getAccessMode.
	 * 
	 * @return the access mode specified for this class.
	 */
	public org.exolab.castor.mapping.AccessMode getAccessMode() {
		return null;
	}

	/**
	 * Method getExtends.
	 * 
	 * @return the extends of this class.
	 */
	public org.exolab.castor.mapping.ClassDescriptor getExtends() {
		return super.getExtends();
	}

	/**
	 * Method getIdentity.
	 * 
	 * @return the identity field, null if this class has no identity.
	 */
	public org.exolab.castor.mapping.FieldDescriptor getIdentity() {
		// identity is never assigned in this class, so this always falls back to the parent
		// descriptor's identity.
		return identity == null ? super.getIdentity() : identity;
	}

	/**
	 * Method getJavaClass.
	 * 
	 * @return the Java class represented by this descriptor.
	 */
	public java.lang.Class getJavaClass() {
		return com.talvaria.mes.clientfw.pmc.ifc.usecaseconfig.gen.StatusBarView.class;
	}

	/**
	 * Method getNameSpacePrefix.
	 * 
	 * @return the namespace prefix to use when marshaling as XML.
	 */
	public java.lang.String getNameSpacePrefix() {
		// nsPrefix is never assigned here, so this returns null and no prefix is written.
		return nsPrefix;
	}

	/**
	 * Method getNameSpaceURI.
	 * 
	 * @return the namespace URI used when marshaling and unmarshaling as XML.
	 */
	public java.lang.String getNameSpaceURI() {
		// nsURI is never assigned here, so this returns null.
		return nsURI;
	}

	/**
	 * Method getValidator.
	 * 
	 * @return a specific validator for the class described by this
	 *         ClassDescriptor.
	 */
	public org.exolab.castor.xml.TypeValidator getValidator() {
		// The descriptor serves as its own type validator.
		return this;
	}

	/**
	 * Method getXMLName.
	 * 
	 * @return the XML Name for the Class being described.
	 */
	public java.lang.String getXMLName() {
		return xmlName;
	}

}
