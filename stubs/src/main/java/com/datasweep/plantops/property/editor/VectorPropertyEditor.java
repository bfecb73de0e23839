// Stand-in for com.datasweep.plantops.property.editor.VectorPropertyEditor (host platform client API, not served): plain, only the members the project calls.
package com.datasweep.plantops.property.editor;

public class VectorPropertyEditor extends EditorSupport {
}
