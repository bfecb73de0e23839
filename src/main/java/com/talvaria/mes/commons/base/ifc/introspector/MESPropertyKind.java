/*
 * Enumerates three property kinds as plain constants with no fields.
 */
package com.talvaria.mes.commons.base.ifc.introspector;

public enum MESPropertyKind {
  OWN_PROPERTY, INNER_PROPERTY, AT_PROPERTY
}
