/*
 * Describes to the Castor XML framework how a VerificationSchemeType object maps to a
 * verificationSchemeType element, so that Castor can marshal and unmarshal it. The constructor
 * builds one field descriptor per child element, in the order the elements must appear. Each
 * descriptor gets an anonymous XMLFieldHandler, which reads and writes the object through its
 * getters and setters, and a FieldValidator, which sets how often the element may occur. The
 * overridden methods report the described class and the descriptor's own validator role. The
 * namespace, identity and access mode settings all stay null.
 */
package com.talvaria.mes.services.s88equipment.ifc.tagverification.generated;

import com.talvaria.mes.services.s88equipment.ifc.tagverification.generated.types.ConstraintTypeType;
import com.talvaria.mes.services.s88equipment.ifc.tagverification.generated.types.VerificationSchemeTypeType;

/**
 * Class VerificationSchemeTypeDescriptor.
 */
public class VerificationSchemeTypeDescriptor extends org.exolab.castor.xml.util.XMLClassDescriptorImpl {

    // --------------------------/
    // - Class/Member Variables -/
    // --------------------------/

    /**
     * Field nsPrefix.
     */
    private java.lang.String nsPrefix;

    /**
     * Field nsURI.
     */
    private java.lang.String nsURI;

    /**
     * Field xmlName.
     */
    private java.lang.String xmlName;

    /**
     * Field identity.
     */
    private org.exolab.castor.xml.XMLFieldDescriptor identity;

    // ----------------/
    // - Constructors -/
    // ----------------/
    /**
     * Constructor VerificationSchemeTypeDescriptor.
     */
    public VerificationSchemeTypeDescriptor() {
        super();
        // This is the element name that getXMLName hands to Castor for VerificationSchemeType.
        xmlName = "verificationSchemeType";

        // set compositor type
        setCompositorAsSequence();
        // desc, handler and fieldValidator are reused for every field, and each block reassigns
        // them. A field's setValidator call must therefore run before the next desc assignment, or
        // the validator lands on the wrong field. Because the compositor is a sequence, the order
        // of the addFieldDescriptor calls below is the element order expected in the XML.
        org.exolab.castor.xml.util.XMLFieldDescriptorImpl desc = null;
        org.exolab.castor.xml.XMLFieldHandler handler = null;
        org.exolab.castor.xml.FieldValidator fieldValidator = null;

        // -- _verificationID
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(
                java.lang.String.class, "_verificationID",
                "verificationID", org.exolab.castor.xml.NodeType.Element);
        // Flags the value as immutable, so Castor sets it whole through setValue instead of
        // changing it in place.
        desc.setImmutable(true);
        handler = new org.exolab.castor.xml.XMLFieldHandler() {
            @Override
            public java.lang.Object getValue(final java.lang.Object object) throws IllegalStateException {
                // This cast sits outside any try block, so an object of another class fails here
                // with a plain ClassCastException. In setValue, by contrast, the same failure is
                // rewrapped.
                final VerificationSchemeType target = (VerificationSchemeType) object;
                return target.getVerificationID();
            }

            @Override
            public void setValue(final java.lang.Object object, final java.lang.Object value)
                    throws IllegalStateException, IllegalArgumentException {
                try {
                    final VerificationSchemeType target = (VerificationSchemeType) object;
                    target.setVerificationID((java.lang.String) value);
                } catch (final Exception ex) {
                    // Any failure, such as a value that is not a String, is rethrown as
                    // IllegalStateException. The new exception carries only the text of
                    // ex.toString(), without the original attached as its cause.
                    throw new IllegalStateException(ex.toString());
                }
            }

            @Override
            public java.lang.Object newInstance(final java.lang.Object parent) {
                // Returning null means the handler supplies no new value object of its own.
                return null;
            }
        };
        desc.setHandler(handler);
        // setRequired(true) together with setMinOccurs(1) below makes verificationID mandatory, so
        // a verificationSchemeType element without it fails validation.
        desc.setRequired(true);
        addFieldDescriptor(desc);

        // -- validation code for: _verificationID
        fieldValidator = new org.exolab.castor.xml.FieldValidator();
        fieldValidator.setMinOccurs(1);
        { // -- local scope
            final org.exolab.castor.xml.validators.StringValidator typeValidator = new org.exolab.castor.xml.validators.StringValidator();
            // Preserve is the XML Schema whitespace rule that keeps text exactly as read,
            // including tabs, line breaks and runs of spaces. An ID written as A, two spaces, 1
            // therefore keeps both spaces.
            typeValidator.setWhiteSpace("preserve");
            fieldValidator.setValidator(typeValidator);
        }
        // The validator is attached after addFieldDescriptor. This still takes effect because desc
        // is the same object that was just registered.
        desc.setValidator(fieldValidator);

        // -- _verificationType
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(
                VerificationSchemeTypeType.class, "_verificationType",
                "verificationType", org.exolab.castor.xml.NodeType.Element);
        desc.setImmutable(true);
        // This handler deals only in VerificationSchemeTypeType constants. It is not set on desc
        // directly; it is wrapped by the enumeration handler below, which converts the element
        // text first.
        handler = new org.exolab.castor.xml.XMLFieldHandler() {
            @Override
            public java.lang.Object getValue(final java.lang.Object object) throws IllegalStateException {
                final VerificationSchemeType target = (VerificationSchemeType) object;
                return target.getVerificationType();
            }

            @Override
            public void setValue(final java.lang.Object object, final java.lang.Object value)
                    throws IllegalStateException, IllegalArgumentException {
                try {
                    final VerificationSchemeType target = (VerificationSchemeType) object;
                    target.setVerificationType((VerificationSchemeTypeType) value);
                } catch (final Exception ex) {
                    throw new IllegalStateException(ex.toString());
                }
            }

            @Override
            public java.lang.Object newInstance(final java.lang.Object parent) {
                return null;
            }
        };
        // The enumeration handler turns the element text into the matching constant by valueOf.
        desc.setHandler(new org.exolab.castor.xml.handlers.EnumFieldHandler(VerificationSchemeTypeType.class, handler));
        desc.setRequired(true);
        addFieldDescriptor(desc);

        // -- validation code for: _verificationType
        fieldValidator = new org.exolab.castor.xml.FieldValidator();
        // Only occurrence is checked here: no StringValidator is attached to this enumeration
        // field, unlike the String fields.
        fieldValidator.setMinOccurs(1);
        desc.setValidator(fieldValidator);

        // -- _comparisonType
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(
                ConstraintTypeType.class, "_comparisonType",
                "comparisonType", org.exolab.castor.xml.NodeType.Element);
        // comparisonType follows the verificationType pattern with ConstraintTypeType: the value
        // is immutable, the plain handler is wrapped by an enumeration handler, and the element is
        // required with a minimum of one.
        desc.setImmutable(true);
        handler = new org.exolab.castor.xml.XMLFieldHandler() {
            @Override
            public java.lang.Object getValue(final java.lang.Object object) throws IllegalStateException {
                final VerificationSchemeType target = (VerificationSchemeType) object;
                return target.getComparisonType();
            }

            @Override
            public void setValue(final java.lang.Object object, final java.lang.Object value)
                    throws IllegalStateException, IllegalArgumentException {
                try {
                    final VerificationSchemeType target = (VerificationSchemeType) object;
                    target.setComparisonType((ConstraintTypeType) value);
                } catch (final Exception ex) {
                    throw new IllegalStateException(ex.toString());
                }
            }

            @Override
            public java.lang.Object newInstance(final java.lang.Object parent) {
                return null;
            }
        };
        // The enumeration handler turns the element text into the matching constant by valueOf.
        desc.setHandler(new org.exolab.castor.xml.handlers.EnumFieldHandler(ConstraintTypeType.class, handler));
        desc.setRequired(true);
        addFieldDescriptor(desc);

        // -- validation code for: _comparisonType
        fieldValidator = new org.exolab.castor.xml.FieldValidator();
        fieldValidator.setMinOccurs(1);
        desc.setValidator(fieldValidator);

        // -- _comparisonValueList
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(
                java.lang.String.class, "_comparisonValueList",
                "comparisonValue", org.exolab.castor.xml.NodeType.Element);
        // Unlike the single-valued fields, this descriptor is not marked immutable and is made
        // multivalued below, so Castor passes each comparisonValue element through setValue
        // separately.
        handler = new org.exolab.castor.xml.XMLFieldHandler() {
            @Override
            public java.lang.Object getValue(final java.lang.Object object) throws IllegalStateException {
                final VerificationSchemeType target = (VerificationSchemeType) object;
                return target.getComparisonValue();
            }

            @Override
            public void setValue(final java.lang.Object object, final java.lang.Object value)
                    throws IllegalStateException, IllegalArgumentException {
                try {
                    final VerificationSchemeType target = (VerificationSchemeType) object;
                    // Appends, so each comparisonValue element adds one entry in document order.
                    target.addComparisonValue((java.lang.String) value);
                } catch (final Exception ex) {
                    throw new IllegalStateException(ex.toString());
                }
            }

            @Override
            public void resetValue(final java.lang.Object object) throws IllegalStateException, IllegalArgumentException {
                try {
                    final VerificationSchemeType target = (VerificationSchemeType) object;
                    target.clearComparisonValue();
                } catch (final Exception ex) {
                    throw new IllegalStateException(ex.toString());
                }
            }

            @Override
            public java.lang.Object newInstance(final java.lang.Object parent) {
                return null;
            }
        };
        desc.setHandler(handler);
        // Multivalued lets the element repeat. For three comparisonValue elements a, b and c,
        // setValue runs three times and the list ends as a, b, c.
        desc.setMultivalued(true);
        addFieldDescriptor(desc);

        // -- validation code for: _comparisonValueList
        fieldValidator = new org.exolab.castor.xml.FieldValidator();
        // A minimum of 0 makes comparisonValue optional, and no maximum is set on this validator.
        fieldValidator.setMinOccurs(0);
        { // -- local scope
            final org.exolab.castor.xml.validators.StringValidator typeValidator = new org.exolab.castor.xml.validators.StringValidator();
            typeValidator.setWhiteSpace("preserve");
            fieldValidator.setValidator(typeValidator);
        }
        desc.setValidator(fieldValidator);

        // -- _tagPathPattern
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(
                java.lang.String.class, "_tagPathPattern",
                "tagPathPattern", org.exolab.castor.xml.NodeType.Element);
        desc.setImmutable(true);
        handler = new org.exolab.castor.xml.XMLFieldHandler() {
            @Override
            public java.lang.Object getValue(final java.lang.Object object) throws IllegalStateException {
                final VerificationSchemeType target = (VerificationSchemeType) object;
                return target.getTagPathPattern();
            }

            @Override
            public void setValue(final java.lang.Object object, final java.lang.Object value)
                    throws IllegalStateException, IllegalArgumentException {
                try {
                    final VerificationSchemeType target = (VerificationSchemeType) object;
                    target.setTagPathPattern((java.lang.String) value);
                } catch (final Exception ex) {
                    throw new IllegalStateException(ex.toString());
                }
            }

            @Override
            public java.lang.Object newInstance(final java.lang.Object parent) {
                return null;
            }
        };
        desc.setHandler(handler);
        // tagPathPattern is not marked required and its validator sets no minimum, so the element
        // may be left out. The same holds for replacePattern, messagePack and messageID below.
        addFieldDescriptor(desc);

        // -- validation code for: _tagPathPattern
        fieldValidator = new org.exolab.castor.xml.FieldValidator();
        { // -- local scope
            final org.exolab.castor.xml.validators.StringValidator typeValidator = new org.exolab.castor.xml.validators.StringValidator();
            typeValidator.setWhiteSpace("preserve");
            fieldValidator.setValidator(typeValidator);
        }
        desc.setValidator(fieldValidator);

        // -- _replacePattern
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(
                java.lang.String.class, "_replacePattern",
                "replacePattern", org.exolab.castor.xml.NodeType.Element);
        // replacePattern repeats the optional String pattern of tagPathPattern: immutable, direct
        // handler, whitespace preserved.
        desc.setImmutable(true);
        handler = new org.exolab.castor.xml.XMLFieldHandler() {
            @Override
            public java.lang.Object getValue(final java.lang.Object object) throws IllegalStateException {
                final VerificationSchemeType target = (VerificationSchemeType) object;
                return target.getReplacePattern();
            }

            @Override
            public void setValue(final java.lang.Object object, final java.lang.Object value)
                    throws IllegalStateException, IllegalArgumentException {
                try {
                    final VerificationSchemeType target = (VerificationSchemeType) object;
                    target.setReplacePattern((java.lang.String) value);
                } catch (final Exception ex) {
                    throw new IllegalStateException(ex.toString());
                }
            }

            @Override
            public java.lang.Object newInstance(final java.lang.Object parent) {
                return null;
            }
        };
        desc.setHandler(handler);
        addFieldDescriptor(desc);

        // -- validation code for: _replacePattern
        fieldValidator = new org.exolab.castor.xml.FieldValidator();
        { // -- local scope
            final org.exolab.castor.xml.validators.StringValidator typeValidator = new org.exolab.castor.xml.validators.StringValidator();
            typeValidator.setWhiteSpace("preserve");
            fieldValidator.setValidator(typeValidator);
        }
        desc.setValidator(fieldValidator);

        // -- _messagePack
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(
                java.lang.String.class, "_messagePack",
                "messagePack", org.exolab.castor.xml.NodeType.Element);
        desc.setImmutable(true);
        handler = new org.exolab.castor.xml.XMLFieldHandler() {
            @Override
            public java.lang.Object getValue(final java.lang.Object object) throws IllegalStateException {
                final VerificationSchemeType target = (VerificationSchemeType) object;
                return target.getMessagePack();
            }

            @Override
            public void setValue(final java.lang.Object object, final java.lang.Object value)
                    throws IllegalStateException, IllegalArgumentException {
                try {
                    final VerificationSchemeType target = (VerificationSchemeType) object;
                    target.setMessagePack((java.lang.String) value);
                } catch (final Exception ex) {
                    throw new IllegalStateException(ex.toString());
                }
            }

            @Override
            public java.lang.Object newInstance(final java.lang.Object parent) {
                return null;
            }
        };
        desc.setHandler(handler);
        addFieldDescriptor(desc);

        // -- validation code for: _messagePack
        fieldValidator = new org.exolab.castor.xml.FieldValidator();
        { // -- local scope
            final org.exolab.castor.xml.validators.StringValidator typeValidator = new org.exolab.castor.xml.validators.StringValidator();
            typeValidator.setWhiteSpace("preserve");
            fieldValidator.setValidator(typeValidator);
        }
        desc.setValidator(fieldValidator);

        // -- _messageID
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(
                java.lang.String.class, "_messageID",
                "messageID", org.exolab.castor.xml.NodeType.Element);
        desc.setImmutable(true);
        handler = new org.exolab.castor.xml.XMLFieldHandler() {
            @Override
            public java.lang.Object getValue(final java.lang.Object object) throws IllegalStateException {
                final VerificationSchemeType target = (VerificationSchemeType) object;
                return target.getMessageID();
            }

            @Override
            public void setValue(final java.lang.Object object, final java.lang.Object value)
                    throws IllegalStateException, IllegalArgumentException {
                try {
                    final VerificationSchemeType target = (VerificationSchemeType) object;
                    target.setMessageID((java.lang.String) value);
                } catch (final Exception ex) {
                    throw new IllegalStateException(ex.toString());
                }
            }

            @Override
            public java.lang.Object newInstance(final java.lang.Object parent) {
                return null;
            }
        };
        desc.setHandler(handler);
        addFieldDescriptor(desc);

        // -- validation code for: _messageID
        fieldValidator = new org.exolab.castor.xml.FieldValidator();
        { // -- local scope
            final org.exolab.castor.xml.validators.StringValidator typeValidator = new org.exolab.castor.xml.validators.StringValidator();
            typeValidator.setWhiteSpace("preserve");
            fieldValidator.setValidator(typeValidator);
        }
        // The messageID block is registered last, so messageID is the final child element in the
        // sequence.
        desc.setValidator(fieldValidator);
    }

    // -----------/
    // - Methods -/
    // -----------/

    /**
     * Method getAccessMode.
     * 
     * @return the access mode specified for this class.
     */
    @Override
    public org.exolab.castor.mapping.AccessMode getAccessMode() {
        // No access mode is specified for VerificationSchemeType.
        return null;
    }

    /**
     * Method getExtends.
     * 
     * @return the extended XMLClassDescriptor
     */
    @Override
    public org.exolab.castor.mapping.ClassDescriptor getExtends() {
        // Defers to XMLClassDescriptorImpl; the constructor never sets a parent descriptor.
        return super.getExtends();
    }

    /**
     * Method getIdentity.
     * 
     * @return the identity XMLFieldDescriptor or null if this class
     *         does not have an identity.
     */
    @Override
    public org.exolab.castor.mapping.FieldDescriptor getIdentity() {
        // identity is private and never assigned in this class, so this always returns null and
        // VerificationSchemeType declares no identity field to Castor.
        return identity;
    }

    /**
     * Method getJavaClass.
     * 
     * @return the Java Class represented by this descriptor.
     */
    @Override
    public java.lang.Class getJavaClass() {
        // The handlers cast their target to this same class, so the class named here and those
        // casts must stay in step.
        return VerificationSchemeType.class;
    }

    /**
     * Method getNameSpacePrefix.
     * 
     * @return the namespace prefix to use when marshaling as XML.
     */
    @Override
    public java.lang.String getNameSpacePrefix() {
        // nsPrefix is never assigned, so this returns null and the descriptor names no namespace
        // prefix.
        return nsPrefix;
    }

    /**
     * Method getNameSpaceURI.
     * 
     * @return the namespace URI used when marshaling and
     *         unmarshaling as XML.
     */
    @Override
    public java.lang.String getNameSpaceURI() {
        // Like nsPrefix, nsURI is never assigned, so the descriptor names no namespace URI for
        // either direction.
        return nsURI;
    }

    /**
     * Method getValidator.
     * 
     * @return a specific validator for the class described by this
     *         ClassDescriptor.
     */
    @Override
    public org.exolab.castor.xml.TypeValidator getValidator() {
        // The descriptor serves as its own TypeValidator, together with the per-field validators
        // set up in the constructor.
        return this;
    }

    /**
     * Method getXMLName.
     * 
     * @return the XML Name for the Class being described.
     */
    @Override
    public java.lang.String getXMLName() {
        // Returns the name set in the constructor, verificationSchemeType.
        return xmlName;
    }

}
