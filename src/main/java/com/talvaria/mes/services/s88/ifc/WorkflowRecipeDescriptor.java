package com.talvaria.mes.services.s88.ifc;

import com.talvaria.mes.commons.base.ifc.utility.Pair;

/**
 * This class contains a pair of values. First of type <code>String</code> describing a workflow recipe and second of
 * type <code>String</code> describing the name of the processing in Workflow Cockpit.
 *
 */
public class WorkflowRecipeDescriptor extends Pair<String, String>
{
	/**
	 * Version of the class for serialization
	 */
	private static final long serialVersionUID = 1L;

	/**
	 * Creates a new <code>WorkflowRecipeDescriptor</code> instance.
	 *
	 * @param nameWorkflowRecipe the name of workflow recipe
	 * @param nameInCockpit the name of processing in cockpit
	 */
	public WorkflowRecipeDescriptor(final String nameWorkflowRecipe, final String nameInCockpit)
	{
		// Order matters: the first value of the pair is the recipe name and the second is the
		// cockpit processing name.
		super(nameWorkflowRecipe, nameInCockpit);
	}

	/**
	 * @return the NameWorkflowRecipe
	 */
	public String getNameWorkflowRecipe()
	{
		// Reads the first element of the pair.
		return getFirst();
	}

	/**
	 * @return the ProcessingName
	 */
	public String getProcessingName()
	{
		return this.getSecond();
	}
}
