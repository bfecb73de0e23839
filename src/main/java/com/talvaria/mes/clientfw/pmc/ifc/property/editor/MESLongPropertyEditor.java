/*
 * Long editor built on the shared number-editor behaviour, with Long as the value type and an
 * optional fixed length and column type.
 */
package com.talvaria.mes.clientfw.pmc.ifc.property.editor;

/**
 * Used to edit long objects.
 */
public class MESLongPropertyEditor extends MESAbstractNumberPropertyEditor
{
	public MESLongPropertyEditor() {
		super(Long.class);
	}
	
	public MESLongPropertyEditor(int fixedLength, String oracleType) {
		super(Long.class, fixedLength, oracleType);
	}
	
		
}
