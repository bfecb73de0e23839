package com.talvaria.mes.clientfw.pmc.impl.view;

import com.datasweep.compatibility.ui.CComponent;
import com.datasweep.compatibility.ui.EmbeddedForm;
import com.datasweep.compatibility.ui.Form;
import com.talvaria.compatibility.ui.objectbinderenhanced.ObjectBinderEnhanced;
import com.talvaria.mes.clientfw.pmc.ifc.IClientController;
import com.talvaria.mes.clientfw.pmc.ifc.usecaseconfig.IDataNode;
import com.talvaria.mes.clientfw.pmc.ifc.usecaseconfig.UseCaseConfigUtils;
import com.talvaria.mes.clientfw.pmc.ifc.usecaseconfig.gen.View;
import com.talvaria.mes.clientfw.pmc.ifc.view.BasicView;
import com.talvaria.mes.clientfw.pmc.ifc.view.IValidationListener;
import com.talvaria.mes.clientfw.pmc.impl.GridRowSelectionListener;

import java.util.List;

/**
 * The Class EmbeddedFormView. This view is used to embed an existing form.
 *
 * If the bindGridRowsWithPropertyPane parameter of the configuration is true, a grid row selection listener is registered to all supported grids of the
 * form and its embedded forms.
 */
public class EmbeddedFormView extends BasicView {
	/**
	 * Form property keys. The static addGridListeners overloads read Config and Controller back
	 * from forms drawn here.
	 */
	public static final String CONFIG = "Config";
	public static final String MODEL = "Model";
	public static final String ACTIONS = "Actions";
	public static final String CONTROLLER = "Controller";

	@Override
	public void draw() {
		Form form = this.getForm();
		View viewConfig = this.getConfiguration();
		IClientController clientController = this.getClientController();
		IDataNode dataNode = this.getDataNode();

		// get the useObject parameter for the view configuration
		Object useObject = UseCaseConfigUtils.getPNutsParameter(viewConfig, "useObject", dataNode.getBeanData());

		// Config and Controller are stored on the form so that embedded forms can later fetch them
		// through addGridListeners(form, parentForm).
		form.setProperty(CONFIG, viewConfig);
		form.setProperty(MODEL, useObject);
		form.setProperty(ACTIONS, dataNode.getAvailableActions(viewConfig));
		form.setProperty(CONTROLLER, clientController);

		addGridListeners(form, viewConfig, clientController);

		this.associateWithValidationListener();
	}

	/**
	 * The parent form must already carry Config and Controller. Without Config, viewConfig is null
	 * and no listeners are bound.
	 */
	public static void addGridListeners(Form form, Form parentForm) {
		View viewConfig = (View) parentForm.getProperty(CONFIG);
		IClientController clientController = (IClientController) parentForm.getProperty(CONTROLLER);
		addGridListeners(form, viewConfig, clientController);
	}

	public static void addGridListeners(Form form) {
		View viewConfig = (View) form.getProperty(CONFIG);
		IClientController clientController = (IClientController) form.getProperty(CONTROLLER);
		addGridListeners(form, viewConfig, clientController);
	}

	private static void addGridListeners(final Form form, View viewConfig, IClientController clientController) {
		if (form == null) {
			return;
		}
		// 1) recursively handle the embedded forms
		List<CComponent> ccomponents = form.getAllControls();
		for (CComponent ccomponent : ccomponents) {
			if (ccomponent instanceof EmbeddedForm) {
				EmbeddedForm embeddedForm = (EmbeddedForm) ccomponent;
				addGridListeners(embeddedForm.getDsForm(), viewConfig, clientController);
			}
		}
		// 2) Add grid listeners
		// Check, if listeners were already added
		if (form.getProperty("GridListenersAlreadyAdded") != null) {
			return;
		}
		// mark the form as handled
		form.setProperty("GridListenersAlreadyAdded", Boolean.TRUE);

		// Check, if form should bind to Grid Listeners
		boolean bindGridRowsWithPropertyPane = false;
		// Only an EmbeddedFormView configuration carries the flag; for any other view type no
		// listeners are added.
		if (viewConfig instanceof com.talvaria.mes.clientfw.pmc.ifc.usecaseconfig.gen.EmbeddedFormView) {
			bindGridRowsWithPropertyPane = (((com.talvaria.mes.clientfw.pmc.ifc.usecaseconfig.gen.EmbeddedFormView) viewConfig).getBindGridRowsWithPropertyPane());
		}

		if (!bindGridRowsWithPropertyPane) {
			return;
		}

		for (CComponent ccomponent : ccomponents) {
			// Know if the component is processable
			if (GridRowSelectionListener.supportsCComponent(ccomponent)) {
				ccomponent.addCComponentEventListener(new GridRowSelectionListener(clientController));
			}
		}
	}

	public void associateWithValidationListener() {
		IClientController clientController = this.getClientController();
		IValidationListener validationListener = clientController.getValidationListener();

		if (validationListener != null) {
			// in the given edit form search the controls which associated
			// with the common binder:
			List<CComponent> ccomponents = this.getForm().getAllControls();
			for (CComponent ccomponent : ccomponents) {
				// Only ObjectBinderEnhanced controls are registered with the validation listener,
				// each tied to this view's data node.
				if (ccomponent instanceof ObjectBinderEnhanced) {
					validationListener.addBoundedControl(this.getDataNode(), ccomponent);
				}
			}
		}
	}

}
