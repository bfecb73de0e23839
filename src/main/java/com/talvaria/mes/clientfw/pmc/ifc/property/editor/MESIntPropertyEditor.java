/*
 * Integer editor built on the shared number-editor behaviour, with Integer as the value type and
 * an optional fixed length and column type.
 */
package com.talvaria.mes.clientfw.pmc.ifc.property.editor;

/**
 * Used to edit int (integer) objects.
 */
public class MESIntPropertyEditor extends MESAbstractNumberPropertyEditor
{
	public MESIntPropertyEditor() {
		super(Integer.class);
	}
	
	public MESIntPropertyEditor(int fixedLength, String oracleType) {
		super(Integer.class, fixedLength, oracleType);
	}
			
}
