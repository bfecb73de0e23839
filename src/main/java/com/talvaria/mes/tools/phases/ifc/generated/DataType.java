/*
 * Castor-bound subclass of PhaseDataType that adds no fields of its own. It redeclares the
 * validation, marshalling and unmarshalling methods against the DataType class, whose descriptor
 * binds it to the "DataType" element.
 */
package com.talvaria.mes.tools.phases.ifc.generated;

public class DataType extends com.talvaria.mes.tools.phases.ifc.generated.PhaseDataType implements java.io.Serializable {
  @Override
  public boolean isValid() {
    // Turns a ValidationException into false; any other exception still propagates.
    try {
      validate();
    } catch (org.exolab.castor.xml.ValidationException vex) {
      return false;
    }
    return true;
  }

  @Override
  public void marshal(java.io.Writer out) throws org.exolab.castor.xml.MarshalException, org.exolab.castor.xml.ValidationException {
    org.exolab.castor.xml.Marshaller.marshal(this, out);
  }

  @Override
  public void marshal(org.xml.sax.ContentHandler handler) throws java.io.IOException, org.exolab.castor.xml.MarshalException, org.exolab.castor.xml.ValidationException {
    org.exolab.castor.xml.Marshaller.marshal(this, handler);
  }

  /**
   * Static method, so the class named in the call decides which binding is used, not the runtime
   * type. The result must be cast from Object.
   */
  public static java.lang.Object unmarshal(java.io.Reader reader) throws org.exolab.castor.xml.MarshalException, org.exolab.castor.xml.ValidationException {
    return (com.talvaria.mes.tools.phases.ifc.generated.DataType) org.exolab.castor.xml.Unmarshaller.unmarshal(com.talvaria.mes.tools.phases.ifc.generated.DataType.class, reader);
  }

  @Override
  public void validate() throws org.exolab.castor.xml.ValidationException {
    org.exolab.castor.xml.Validator validator = new org.exolab.castor.xml.Validator();
    validator.validate(this);
  }
}
