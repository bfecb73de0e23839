/*
 * Describes to Castor how a ParameterClassType object maps to an XML element that carries three
 * required attributes: two strings kept exactly as written and one long index. The constructor
 * builds one field descriptor for each attribute. Each descriptor gets a handler that reads and
 * writes the bean through its getters and setters, and a validator that demands exactly one
 * occurrence. Castor calls these handlers during marshalling, unmarshalling and validation. The
 * remaining getters report the Java class and the XML name, and return null for namespace,
 * identity and parent.
 */
package com.talvaria.mes.tools.phases.ifc.generated;

/**
 * Castor class descriptor for the ParameterClassType complex type and its three attributes. It has
 * no namespace, no identity field and no parent descriptor.
 */
public class ParameterClassTypeDescriptor extends org.exolab.castor.xml.util.XMLClassDescriptorImpl {
  private java.lang.String nsPrefix;

  private java.lang.String nsURI;

  private java.lang.String xmlName;

  private org.exolab.castor.xml.XMLFieldDescriptor identity;

  public ParameterClassTypeDescriptor() {
    super();
    xmlName = "ParameterClassType";
    // The three locals are reused for each attribute in turn, so each block must assign a new desc
    // before configuring it, or its settings would land on the previous attribute.
    java.lang.Class<?> javaClass = null;
    org.exolab.castor.xml.util.XMLFieldDescriptorImpl desc = null;
    org.exolab.castor.xml.FieldValidator fieldValidator = null;
    //-- initialize attribute descriptors
    javaClass = java.lang.String.class;
    // Written as java.lang.String because a bare String in this package names the generated String
    // class that PhaseDataType uses; "_name" is the Java field name and "name" is the XML
    // attribute.
    desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(
        javaClass,
        "_name",
        "name",
        org.exolab.castor.xml.NodeType.Attribute);
    // Immutable: the value is a finished String passed whole to setValue, which is why newInstance
    // returns null, as there is no child object to build and fill.
    desc.setImmutable(true);
    desc.setHandler(
        new org.exolab.castor.xml.XMLFieldHandler() {
          @Override
          public java.lang.Object getValue(java.lang.Object object) {
            return ((ParameterClassType) object).getName();
          }

          @Override
          public void setValue(java.lang.Object object, java.lang.Object value) throws IllegalStateException, IllegalArgumentException {
            // Any failure, such as a value that is not a String, becomes an IllegalStateException
            // that carries only the original's toString text, not the original exception as its
            // cause.
            try {
              ((ParameterClassType) object).setName((java.lang.String) value);
            } catch (Exception ex) {
              throw new IllegalStateException(ex.toString());
            }
          }

          @Override
          public java.lang.Object newInstance(java.lang.Object parent) {
            return null;
          }
        });
    // Together with minOccurs 1 below, this makes validation of an object whose name is null fail
    // with a ValidationException.
    desc.setRequired(true);
    addFieldDescriptor(desc);

    //-- validation code for: _name
    fieldValidator = new org.exolab.castor.xml.FieldValidator();
    fieldValidator.setMinOccurs(1);
    { //-- local scope
      org.exolab.castor.xml.validators.StringValidator typeValidator = new org.exolab.castor.xml.validators.StringValidator();
      // "preserve" keeps spaces, tabs and line breaks as given, so " A " and "A" stay distinct
      // values.
      typeValidator.setWhiteSpace("preserve");
      fieldValidator.setValidator(typeValidator);
    }
    desc.setValidator(fieldValidator);
    //-- initialize attribute descriptors
    javaClass = java.lang.String.class;
    // Same pattern as name, for the usageIdentifier attribute, including required, immutable and
    // whitespace preserving.
    desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(
        javaClass,
        "_usageIdentifier",
        "usageIdentifier",
        org.exolab.castor.xml.NodeType.Attribute);
    desc.setImmutable(true);
    desc.setHandler(
        new org.exolab.castor.xml.XMLFieldHandler() {
          @Override
          public java.lang.Object getValue(java.lang.Object object) {
            return ((ParameterClassType) object).getUsageIdentifier();
          }

          @Override
          public void setValue(java.lang.Object object, java.lang.Object value) throws IllegalStateException, IllegalArgumentException {
            try {
              ((ParameterClassType) object).setUsageIdentifier((java.lang.String) value);
            } catch (Exception ex) {
              throw new IllegalStateException(ex.toString());
            }
          }

          @Override
          public java.lang.Object newInstance(java.lang.Object parent) {
            return null;
          }
        });
    desc.setRequired(true);
    addFieldDescriptor(desc);

    //-- validation code for: _usageIdentifier
    fieldValidator = new org.exolab.castor.xml.FieldValidator();
    fieldValidator.setMinOccurs(1);
    { //-- local scope
      org.exolab.castor.xml.validators.StringValidator typeValidator = new org.exolab.castor.xml.validators.StringValidator();
      typeValidator.setWhiteSpace("preserve");
      fieldValidator.setValidator(typeValidator);
    }
    desc.setValidator(fieldValidator);
    //-- initialize attribute descriptors
    javaClass = java.lang.Long.TYPE;
    // Long.TYPE is the primitive long class, matching the bean's long getter and setter; through
    // the handler the value still travels boxed as java.lang.Long, and this field is not marked
    // immutable.
    desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(
        javaClass,
        "_sortIndex",
        "sortIndex",
        org.exolab.castor.xml.NodeType.Attribute);
    desc.setHandler(
        new org.exolab.castor.xml.XMLFieldHandler() {
          @Override
          public java.lang.Object getValue(java.lang.Object object) {
            ParameterClassType target = (ParameterClassType) object;
            // An unset index is reported as absent rather than as 0.
            if (!target.hasSortIndex()) {
              return null;
            }
            return java.lang.Long.valueOf(target.getSortIndex());
          }

          @Override
          public void setValue(java.lang.Object object, java.lang.Object value) throws IllegalStateException, IllegalArgumentException {
            try {
              ParameterClassType target = (ParameterClassType) object;
              // A null value clears the presence flag instead of storing 0.
              if (value == null) {
                target.deleteSortIndex();
                return;
              }
              // The cast expects Castor to have already converted the attribute text to a Long; a
              // value of any other type ends in the catch below.
              target.setSortIndex(((java.lang.Long) value).longValue());
            } catch (Exception ex) {
              throw new IllegalStateException(ex.toString());
            }
          }

          @Override
          public java.lang.Object newInstance(java.lang.Object parent) {
            return null;
          }
        });
    // Required with minOccurs 1, so an object whose index was never set, for which getValue
    // returns null, fails validation rather than being written as 0.
    desc.setRequired(true);
    addFieldDescriptor(desc);

    //-- validation code for: _sortIndex
    fieldValidator = new org.exolab.castor.xml.FieldValidator();
    fieldValidator.setMinOccurs(1);
    { //-- local scope
      // No bounds are set on the LongValidator, so every long value passes.
      org.exolab.castor.xml.validators.LongValidator typeValidator = new org.exolab.castor.xml.validators.LongValidator();
      fieldValidator.setValidator(typeValidator);
    }
    desc.setValidator(fieldValidator);
  }

  @Override
  public org.exolab.castor.mapping.AccessMode getAccessMode() {
    return null;
  }

  @Override
  public org.exolab.castor.mapping.ClassDescriptor getExtends() {
    return null;
  }

  @Override
  public org.exolab.castor.mapping.FieldDescriptor getIdentity() {
    return identity;
  }

  @Override
  public java.lang.Class<?> getJavaClass() {
    // Castor finds this descriptor for ParameterClassType by the class name with Descriptor
    // appended, so renaming either class breaks the pairing.
    return com.talvaria.mes.tools.phases.ifc.generated.ParameterClassType.class;
  }

  @Override
  public java.lang.String getNameSpacePrefix() {
    return nsPrefix;
  }

  @Override
  public java.lang.String getNameSpaceURI() {
    return nsURI;
  }

  @Override
  public org.exolab.castor.xml.TypeValidator getValidator() {
    // Returning the descriptor itself means that validating a ParameterClassType runs the field
    // validators registered in the constructor.
    return this;
  }

  @Override
  public java.lang.String getXMLName() {
    return xmlName;
  }
}
