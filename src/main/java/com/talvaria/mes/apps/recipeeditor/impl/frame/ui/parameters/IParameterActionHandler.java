/*
 * Declares no members; an empty interface type that classes can implement.
 */
package com.talvaria.mes.apps.recipeeditor.impl.frame.ui.parameters;

public interface IParameterActionHandler {

}
