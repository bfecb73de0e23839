/*
 * Serializable bean holding an application table's name, interface class name and implementation
 * class name. Castor maps it to and from XML through marshal and unmarshal, and validate checks it
 * against the constraints in ApplicationTableDescriptor.
 */
package com.talvaria.mes.tools.phases.ifc.generated;

public class ApplicationTable implements java.io.Serializable {
  private java.lang.String _name;

  private java.lang.String _interfaceClassName;

  private java.lang.String _implClassName;

  public java.lang.String getImplClassName() {
    return this._implClassName;
  }

  public java.lang.String getInterfaceClassName() {
    return this._interfaceClassName;
  }

  public java.lang.String getName() {
    return this._name;
  }

  /**
   * Reports a ValidationException as false instead of throwing it; other exceptions still
   * propagate.
   */
  public boolean isValid() {
    try {
      validate();
    } catch (org.exolab.castor.xml.ValidationException vex) {
      return false;
    }
    return true;
  }

  public void marshal(java.io.Writer out) throws org.exolab.castor.xml.MarshalException, org.exolab.castor.xml.ValidationException {
    org.exolab.castor.xml.Marshaller.marshal(this, out);
  }

  public void marshal(org.xml.sax.ContentHandler handler) throws java.io.IOException, org.exolab.castor.xml.MarshalException, org.exolab.castor.xml.ValidationException {
    org.exolab.castor.xml.Marshaller.marshal(this, handler);
  }

  public void setImplClassName(java.lang.String implClassName) {
    this._implClassName = implClassName;
  }

  public void setInterfaceClassName(java.lang.String interfaceClassName) {
    this._interfaceClassName = interfaceClassName;
  }

  public void setName(java.lang.String name) {
    this._name = name;
  }

  /**
   * Declared to return Object, so callers must cast. The cast inside fails at once if Castor
   * yields another type.
   */
  public static java.lang.Object unmarshal(java.io.Reader reader) throws org.exolab.castor.xml.MarshalException, org.exolab.castor.xml.ValidationException {
    return (com.talvaria.mes.tools.phases.ifc.generated.ApplicationTable) org.exolab.castor.xml.Unmarshaller.unmarshal(com.talvaria.mes.tools.phases.ifc.generated.ApplicationTable.class, reader);
  }

  /**
   * A fresh Castor Validator is built per call. A null attribute fails here because the descriptor
   * marks every attribute as required.
   */
  public void validate() throws org.exolab.castor.xml.ValidationException {
    org.exolab.castor.xml.Validator validator = new org.exolab.castor.xml.Validator();
    validator.validate(this);
  }
}
