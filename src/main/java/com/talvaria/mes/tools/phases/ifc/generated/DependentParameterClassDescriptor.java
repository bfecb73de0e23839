/*
 * Castor descriptor for DependentParameterClass that takes every field mapping from
 * ParameterClassTypeDescriptor and changes only the element name to "DependentParameterClass".
 */
package com.talvaria.mes.tools.phases.ifc.generated;

public class DependentParameterClassDescriptor extends com.talvaria.mes.tools.phases.ifc.generated.ParameterClassTypeDescriptor {
  private java.lang.String nsPrefix;

  private java.lang.String nsURI;

  private java.lang.String xmlName;

  private org.exolab.castor.xml.XMLFieldDescriptor identity;

  public DependentParameterClassDescriptor() {
    super();
    // Registers a fresh ParameterClassTypeDescriptor as the base descriptor, which getExtends
    // returns through super.
    setExtendsWithoutFlatten(new com.talvaria.mes.tools.phases.ifc.generated.ParameterClassTypeDescriptor());
    xmlName = "DependentParameterClass";
  }

  @Override
  public org.exolab.castor.mapping.AccessMode getAccessMode() {
    return null;
  }

  @Override
  public org.exolab.castor.mapping.ClassDescriptor getExtends() {
    return super.getExtends();
  }

  @Override
  public org.exolab.castor.mapping.FieldDescriptor getIdentity() {
    // identity is never assigned here, so the parent descriptor's identity is always returned.
    return identity != null ? identity : super.getIdentity();
  }

  @Override
  public java.lang.Class<?> getJavaClass() {
    return com.talvaria.mes.tools.phases.ifc.generated.DependentParameterClass.class;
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
    // The descriptor validates DependentParameterClass instances itself.
    return this;
  }

  @Override
  public java.lang.String getXMLName() {
    return xmlName;
  }
}
