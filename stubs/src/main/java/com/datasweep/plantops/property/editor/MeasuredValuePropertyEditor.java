// Stand-in for com.datasweep.plantops.property.editor.MeasuredValuePropertyEditor (host platform client API, not served): plain, only the members the project calls.
package com.datasweep.plantops.property.editor;

public class MeasuredValuePropertyEditor extends java.beans.PropertyEditorSupport {
}
