package com.talvaria.mes.phase.product.createworkflow;

import com.talvaria.mes.commons.shared.phase.mvc.AbstractPhaseActionView0200;

/**
 * Action view for the create workflow phase.
 */
public class CreateWorkflowPhaseActionView0100 extends AbstractPhaseActionView0200<CreateWorkflowModel0100> {

	private static final long serialVersionUID = 1L;

	/**
	 * Creates a new CreateWorkflowPhaseActionView0100.
	 * 
	 * @param theModel
	 *            the model.
	 */
	public CreateWorkflowPhaseActionView0100(CreateWorkflowModel0100 theModel) {
		// Adds nothing to the base action view. It only binds that view to
		// CreateWorkflowModel0100.
		super(theModel);
	}
}
