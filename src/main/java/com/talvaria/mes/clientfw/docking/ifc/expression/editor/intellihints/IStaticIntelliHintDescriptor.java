package com.talvaria.mes.clientfw.docking.ifc.expression.editor.intellihints;

/**
 * Interface marking an IntelliHint as static - i.e. an Intellihint whose contents does not depend on the context.
 * <p>
 * Static IntelliHint's don't have to implement the complete IntelliHint logic, but just provide the matching logic for the specific context.
 * 
 */
public interface IStaticIntelliHintDescriptor extends IIntelliHintDescriptor {

	/**
	 * Returns whether this IntelliHint matches the context for the current text component state.
	 * 
	 * @param context the context object to check for matching.
	 * @param caseSensitive whether the context should be checked in a case sensitive matter.
	 * @return Returns <code>true</code> if this IntelliHint matches the context for the current text component state or <code>false</code> else.
	 */
	public boolean matches(IIntelliHintsContext context, boolean caseSensitive);

}
