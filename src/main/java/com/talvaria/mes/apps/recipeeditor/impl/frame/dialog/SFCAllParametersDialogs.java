package com.talvaria.mes.apps.recipeeditor.impl.frame.dialog;

import com.talvaria.mes.apps.recipeeditor.ifc.factory.SingletonProviderRecipeDesigner;
import com.talvaria.mes.apps.recipeeditor.ifc.frame.dialog.ISFCEditorDialogs;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.IParameter;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.IParameterChild;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.IRecipeElement;
import com.talvaria.mes.apps.recipeeditor.impl.frame.dialog.parameters.SFCParameterSplitPane;
import com.talvaria.mes.apps.recipeeditor.impl.frame.ui.RDEditorInstance;
import com.talvaria.mes.apps.recipeeditor.impl.frame.ui.SFCParameterExplorer;
import com.talvaria.mes.apps.recipeeditor.impl.frame.util.SFCEditorUtility;
import com.talvaria.mes.clientfw.grapheditor.ifc.model.sfc.ISFCStep;
import com.talvaria.mes.clientfw.grapheditor.ifc.view.sfc.ISFCGraph;
import com.talvaria.mes.commons.base.ifc.utility.CollectionUtility;
import com.talvaria.mes.services.s88.ifc.recipe.ParameterType;

import java.awt.BorderLayout;
import java.awt.event.WindowListener;
import java.util.Collection;

import javax.swing.JDialog;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.jgraph.JGraph;

/**
 * Static utility class to show SFC parameter dialogs.
 *
 */
public class SFCAllParametersDialogs {

	/** The logger. */
	private static final Log LOGGER = LogFactory.getLog(SFCAllParametersDialogs.class);

	/** Private constructor to prevent class instantiation. */
	private SFCAllParametersDialogs() {
	}

	/**
	 * Resolves the recipe element and the editor from the graph the step belongs to, then opens
	 * the table with nothing preselected.
	 */
	public static void showParameterTableDialog(final ISFCGraph jGraph, final ISFCStep sfcStep, final ParameterType parameterType) {
		JGraph sfcGraph = jGraph.toJGraph();
		IRecipeElement recipeElement = SFCEditorUtility.getRecipeElement(sfcGraph, sfcStep);
		RDEditorInstance editor = RDEditorInstance.getRDEditorInstance(sfcGraph);
		showParameterTableDialog(recipeElement, parameterType, editor);
	}

	@SuppressWarnings("javadoc")
	public static void showParameterTableDialog(final IRecipeElement recipeElement, ParameterType parameterType, RDEditorInstance editor) {
		showParameterTableDialog(recipeElement, parameterType, null /* parameterToSelect */, null, null, editor);
	}

	/**
	 * Gets the parameter type from the given parameters and call
	 * {@link #showParameterTableDialog(IRecipeElement, ParameterType, Collection, String, java.util.Collection, RDEditorInstance)}
	 * 
	 * @param recipeElement
	 *            Recipe element whose parameters should be displayed
	 * @param selectedParameters
	 *            Parameters which should be selected for editing in the dialog. The dialog does nothing if added or
	 *            removed.
	 * @param editor
	 *            S88 Recipe portion the parameter table belongs to.
	 */
	public static void showParameterTableDialog(final IRecipeElement recipeElement, final Collection<? extends IParameter> selectedParameters, RDEditorInstance editor) {
		// The type comes from the first selected parameter only, so the collection must not be
		// empty, and the other parameters are treated as having that same type.
		ParameterType type = CollectionUtility.getFirstElement(selectedParameters).getType();
		showParameterTableDialog(recipeElement, type, selectedParameters, null, null, editor);
	}

	/**
	 * Shows up the parameter table dialog with the parameters of the given recipe element and a {@link ParameterType}.
	 *
	 * @param recipeElement
	 *            Recipe element whose parameters should be displayed
	 * @param parameterType
	 *            Parameter type which content to list. Undefined type is not allowed.
	 * @param parametersToSelect
	 *            Parameters which should be selected for editing in the dialog. The dialog does nothing if added or
	 *            removed.
	 * @param parameterAttribute
	 *            Only parameters with this attribute is displayed if not <code>null</code>, otherwise no such
	 *            restriction.
	 * @param parameterChildrenToSelect
	 *            children of the parameters to be selected. This list is used only if a single parameter is selected
	 *            via parametersToSelect. In addition this list selects the corresponding parameters as well.
	 * @param editor
	 *            S88 Recipe portion the parameter table belongs to.
	 */
	public static void showParameterTableDialog(final IRecipeElement recipeElement, ParameterType parameterType,
			final Collection<? extends IParameter> parametersToSelect, final String parameterAttribute,
			final Collection<IParameterChild> parameterChildrenToSelect, final RDEditorInstance editor) {
		// Without a recipe element, or for a black box that has and can have no parameters of this
		// type, no dialog opens; the reason is only logged at info level.
		if (!canShowParametersForRecipeElement(recipeElement, parameterType)) {
			return;
		}

		ISFCEditorDialogs di = SingletonProviderRecipeDesigner.getDialogSupport();
		JDialog diag = di.createPerspectiveAwareModalDialog(editor.getFrame(), "ParameterTable_Title");
		SFCParameterSplitPane parameterPane = new SFCParameterSplitPane(editor, recipeElement);
		diag.getContentPane().add(parameterPane, BorderLayout.CENTER);
		// Selection is applied after the pane has been added. A listener returned for the
		// selection must be registered before showDialog, so that it gets the window events of
		// this dialog.
		final WindowListener windowListener = parameterPane.selectParameters(parameterType, parametersToSelect, parameterChildrenToSelect,
				parameterAttribute);
		if (windowListener != null) {
			diag.addWindowListener(windowListener);
		}
		// The dialog is created as modal, so this call returns only after it is closed, and the
		// pane is destroyed only after that.
		di.showDialog(diag, editor.getSettings(), "parametersTable"); //$NON-NLS-1$
		parameterPane.destruct();
	}

	/**
	 * Checks if parameter dialog can be used with the given {@link IRecipeElement} and {@link ParameterType}
	 *
	 *
	 * @param recipeElement
	 * @param parameterType
	 * @return flag indicating if parameter dialog can be used
	 */
	private static boolean canShowParametersForRecipeElement(IRecipeElement recipeElement, ParameterType parameterType) {
		if (recipeElement == null) {
			LOGGER.info("No recipe element assigned!"); //$NON-NLS-1$
			return false;
		}

		// Only black box elements are restricted. Such an element passes if it already has
		// parameters of the type or may have at least one (maximum count above 0). Other elements
		// always pass.
		if (recipeElement.isBlackBox()) {
			boolean hasParameters = recipeElement.getParameterCount(parameterType) > 0;
			boolean hasMaximumParameters = recipeElement.getParameterMaximumCount(parameterType) > 0;
			if (!hasParameters && !hasMaximumParameters) {
				LOGGER.info("Black box recipe element has no and cannot have parameters of desired type " + parameterType); //$NON-NLS-1$
				return false;
			}
		}
		return true;
	}

	/**
	 * This uses the same title key and settings key as the parameter table dialog, so both share
	 * their stored dialog settings.
	 */
	public static void showTransitionTableDialog(final ISFCGraph jGraph, final ISFCStep sfcStep) {
		JGraph sfcGraph = jGraph.toJGraph();
		IRecipeElement recipeElement = SFCEditorUtility.getRecipeElement(sfcGraph, sfcStep);
		if (recipeElement == null) {
			LOGGER.info("No recipe element assigned!"); //$NON-NLS-1$
			return;
		}

		RDEditorInstance rdEditorInstance = RDEditorInstance.getRDEditorInstance(sfcGraph);
		ISFCEditorDialogs di = SingletonProviderRecipeDesigner.getDialogSupport();
		JDialog diag = di.createPerspectiveAwareModalDialog(rdEditorInstance.getFrame(), "ParameterTable_Title");
		SFCParameterExplorer transitionPane = new SFCParameterExplorer(rdEditorInstance, recipeElement);
		// The transition type is selected before the pane is placed into the dialog.
		transitionPane.selectTransitionType();
		diag.getContentPane().add(transitionPane, BorderLayout.CENTER);
		di.showDialog(diag, rdEditorInstance.getSettings(), "parametersTable"); //$NON-NLS-1$
		transitionPane.destruct();
	}

}
