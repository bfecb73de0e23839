// Stand-in for com.datasweep.compatibility.property.editor.MessageIdHolderPropertyEditor (host platform client API, not served): plain, only the members the project calls.
package com.datasweep.compatibility.property.editor;

public class MessageIdHolderPropertyEditor extends java.beans.PropertyEditorSupport {
}
