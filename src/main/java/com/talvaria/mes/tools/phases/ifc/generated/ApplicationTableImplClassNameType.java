/*
 * Empty serializable class that declares no fields, constructors or methods.
 */
package com.talvaria.mes.tools.phases.ifc.generated;

public class ApplicationTableImplClassNameType implements java.io.Serializable {
}
