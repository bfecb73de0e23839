package com.talvaria.mes.clientfw.docking.ifc.expression.editor.intellihints;

/**
 * Describes a context object for providing IntelliHints for a specific text context.
 * 
 */
public interface IIntelliHintsContext {

	/**
	 * Returns the context as string.
	 * 
	 * @return the context as string.
	 */
	public String getPlainString();

	/**
	 * @return whether the context is empty.
	 */
	public boolean isEmpty();

	/**
	 * Returns whether the context is simple (i.e. does not contain any sub-expression markers like brackets).
	 * 
	 * @return whether the context is simple.
	 */
	public boolean isSimple();
	
	/**
	 * Returns the text being replaced with the <em>insert text</em> of the accepted IntelliHint. It is in most cases equal to {@link #getPlainString()}.
	 * 
	 * @return the text being replaced with the IntelliHint's <em>insert text</em>.
	 */
	public String getPositioningTextToReplace();

	/**
	 * Returns the text before the IntelliHints context.
	 * 
	 * @return the text before the IntelliHints context.
	 */
	public String getTextBeforeContext();
}
