/*
 * Castor class descriptor that binds ApplicationTable to the XML element "ApplicationTable". It
 * maps the three string fields to the attributes "name", "interfaceClassName" and "implClassName",
 * each through a handler that calls the bean's getter or setter. Each attribute is required and
 * gets a string validator with a length limit and a character pattern. Castor applies these rules
 * whenever ApplicationTable.validate runs.
 */
package com.talvaria.mes.tools.phases.ifc.generated;

public class ApplicationTableDescriptor extends org.exolab.castor.xml.util.XMLClassDescriptorImpl {
  /**
   * Never assigned, so the prefix and the namespace URI are both null and the element is bound
   * without a namespace.
   */
  private java.lang.String nsPrefix;

  private java.lang.String nsURI;

  private java.lang.String xmlName;

  /**
   * Never assigned, so getIdentity returns null and the element has no identity field.
   */
  private org.exolab.castor.xml.XMLFieldDescriptor identity;

  public ApplicationTableDescriptor() {
    super();
    xmlName = "ApplicationTable";
    java.lang.Class<?> javaClass = null;
    java.lang.Class<?> targetClass = null;
    java.lang.Class<?> sourceClass = null;
    java.lang.Class<?> instanceClass = null;
    org.exolab.castor.xml.util.XMLFieldDescriptorImpl desc = null;
    org.exolab.castor.xml.FieldValidator fieldValidator = null;
    //-- initialize attribute descriptors
    javaClass = java.lang.String.class;
    // The second argument is the Java field name and the third is the XML attribute name.
    desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(
        javaClass,
        "_name",
        "name",
        org.exolab.castor.xml.NodeType.Attribute);
    desc.setImmutable(true);
    desc.setHandler(
        new org.exolab.castor.xml.XMLFieldHandler() {
          @Override
          public java.lang.Object getValue(java.lang.Object object) {
            return ((ApplicationTable) object).getName();
          }

          @Override
          public void setValue(java.lang.Object object, java.lang.Object value) throws IllegalStateException, IllegalArgumentException {
            try {
              ((ApplicationTable) object).setName((java.lang.String) value);
            } catch (Exception ex) {
              throw new IllegalStateException(ex.toString());
            }
          }

          @Override
          public java.lang.Object newInstance(java.lang.Object parent) {
            // Returns null, so the handler supplies no new object for this string-valued field.
            return null;
          }
        });
    desc.setRequired(true);
    addFieldDescriptor(desc);

    //-- validation code for: _name
    fieldValidator = new org.exolab.castor.xml.FieldValidator();
    // Together with setRequired, minOccurs 1 makes a missing name attribute fail validation.
    fieldValidator.setMinOccurs(1);
    { //-- local scope
      org.exolab.castor.xml.validators.StringValidator typeValidator = new org.exolab.castor.xml.validators.StringValidator();
      typeValidator.setMaxLength(64);
      // With the XML Schema "replace" rule, each tab, CR or LF becomes a space before the pattern
      // is checked, and a space then fails the pattern.
      typeValidator.setWhiteSpace("replace");
      // Allows only letters, digits and underscore. For example, "line_1" passes, "line-1" fails
      // on the hyphen, and a 65-character value fails on length.
      typeValidator.addPattern("[a-zA-Z0-9_]{0,64}");
      fieldValidator.setValidator(typeValidator);
    }
    desc.setValidator(fieldValidator);
    //-- initialize attribute descriptors
    javaClass = java.lang.String.class;
    desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(
        javaClass,
        "_interfaceClassName",
        "interfaceClassName",
        org.exolab.castor.xml.NodeType.Attribute);
    desc.setImmutable(true);
    desc.setHandler(
        new org.exolab.castor.xml.XMLFieldHandler() {
          @Override
          public java.lang.Object getValue(java.lang.Object object) {
            return ((ApplicationTable) object).getInterfaceClassName();
          }

          @Override
          public void setValue(java.lang.Object object, java.lang.Object value) throws IllegalStateException, IllegalArgumentException {
            try {
              ((ApplicationTable) object).setInterfaceClassName((java.lang.String) value);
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

    //-- validation code for: _interfaceClassName
    fieldValidator = new org.exolab.castor.xml.FieldValidator();
    fieldValidator.setMinOccurs(1);
    { //-- local scope
      org.exolab.castor.xml.validators.StringValidator typeValidator = new org.exolab.castor.xml.validators.StringValidator();
      typeValidator.setMaxLength(256);
      typeValidator.setWhiteSpace("replace");
      // Same rule as for the name, plus dots, up to 256 characters. For example, "a.b.MyImpl"
      // passes, while "Outer$Inner" fails because '$' is not in the class.
      typeValidator.addPattern("[a-zA-Z0-9_\\.]{0,256}");
      fieldValidator.setValidator(typeValidator);
    }
    desc.setValidator(fieldValidator);
    //-- initialize attribute descriptors
    javaClass = java.lang.String.class;
    desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(
        javaClass,
        "_implClassName",
        "implClassName",
        org.exolab.castor.xml.NodeType.Attribute);
    desc.setImmutable(true);
    desc.setHandler(
        new org.exolab.castor.xml.XMLFieldHandler() {
          @Override
          public java.lang.Object getValue(java.lang.Object object) {
            return ((ApplicationTable) object).getImplClassName();
          }

          @Override
          public void setValue(java.lang.Object object, java.lang.Object value) throws IllegalStateException, IllegalArgumentException {
            try {
              ((ApplicationTable) object).setImplClassName((java.lang.String) value);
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

    //-- validation code for: _implClassName
    fieldValidator = new org.exolab.castor.xml.FieldValidator();
    fieldValidator.setMinOccurs(1);
    { //-- local scope
      org.exolab.castor.xml.validators.StringValidator typeValidator = new org.exolab.castor.xml.validators.StringValidator();
      typeValidator.setMaxLength(256);
      typeValidator.setWhiteSpace("replace");
      // Uses the same limits and pattern as interfaceClassName.
      typeValidator.addPattern("[a-zA-Z0-9_\\.]{0,256}");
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
    // No base descriptor, unlike DataTypeDescriptor, which registers one.
    return null;
  }

  @Override
  public org.exolab.castor.mapping.FieldDescriptor getIdentity() {
    return identity;
  }

  @Override
  public java.lang.Class<?> getJavaClass() {
    return com.talvaria.mes.tools.phases.ifc.generated.ApplicationTable.class;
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
    // The descriptor acts as its own type validator, checking instances through the field
    // validators added in the constructor.
    return this;
  }

  @Override
  public java.lang.String getXMLName() {
    return xmlName;
  }
}
