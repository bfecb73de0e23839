package com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.persistence;

/**
 * A generic (marker) interface for having a description of findings or situations within the recipe
 * structure which are not blocking or severe enough but they should be remembered and communicated later on.
 * This interface should describe what was found and not supposed to deliver results with regards to displaying
 * facilities. Later on the user interface facility should now how to present the finding to the user. Therefore
 * this interface has no further methods other than {@link #toString()}.
 *
 */
public interface IRecipeStructureFinding
{
	/**
	 * Return a human readable description of the finding.
	 *
	 * @return finding description which is human readable and understandable.
	 */
	@Override
	public abstract String toString();
}
