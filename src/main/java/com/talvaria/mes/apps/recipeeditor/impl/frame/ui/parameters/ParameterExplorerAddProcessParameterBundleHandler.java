/*
 * Builds the popup menu that adds a process parameter bundle to the parameter table, then asks the
 * user for the bundle's group identifier. addParameter stores the table model and the editor
 * instance in fields. It then builds the menu from dynamic parameter classes fetched through
 * IS88LibraryService and shows it at the given position. Each menu item's listener reads those
 * same fields when clicked and runs a dialog loop that rejects braces and identifiers the recipe
 * element refuses. It then hands the class, the identifier and the selected parameter to
 * addProcessParameterBundle.
 */
package com.talvaria.mes.apps.recipeeditor.impl.frame.ui.parameters;

import com.datasweep.compatibility.client.DatasweepException;
import com.talvaria.mes.apps.recipeeditor.ifc.factory.SingletonProviderRecipeDesigner;
import com.talvaria.mes.apps.recipeeditor.ifc.frame.dialog.ISFCEditorDialogs;
import com.talvaria.mes.apps.recipeeditor.ifc.frame.dialog.SFCEditorMessages;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.IProcessParameter;
import com.talvaria.mes.apps.recipeeditor.impl.frame.model.parameters.ParameterTableModelBase;
import com.talvaria.mes.apps.recipeeditor.impl.frame.model.parameters.ProcessParameterTableModel;
import com.talvaria.mes.apps.recipeeditor.impl.frame.ui.RDEditorInstance;
import com.talvaria.mes.clientfw.commons.ifc.layout.ComponentOrientationAwarePopupMenu;
import com.talvaria.mes.commons.base.ifc.exceptions.MESRuntimeException;
import com.talvaria.mes.commons.base.ifc.services.ServiceFactory;
import com.talvaria.mes.commons.base.ifc.utility.StringUtilsEx;
import com.talvaria.mes.services.s88.ifc.IS88LibraryService;
import com.talvaria.mes.services.s88.ifc.library.IMESBuildingBlock2DynParCls;
import com.talvaria.mes.services.s88.ifc.library.IMESDynamicParameterConfigClass;
import com.talvaria.mes.services.s88.ifc.library.IMESPhaseLib;

import edu.umd.cs.findbugs.annotations.SuppressFBWarnings;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.List;

import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;

import org.apache.commons.lang3.StringUtils;

class ParameterExplorerAddProcessParameterBundleHandler
		implements IParameterExplorerAddParameterBundleHandler {

	private static final int MAX_LENGTH_PROCESS_PARAMETER_IDENTIFIER_IN_DB = 80;
	private static final int MAX_LENGTH_PROCESS_PARAMETER_BUNDLE_IDENTIFIER = 50;
	private static final String OPENING_BRACE = "{";
	private static final String CLOSING_BRACE = "}";

	/**
	 * Set by canAddParameter and by addParameter, and read by the menu item listeners when they
	 * fire, so a click uses whichever model was stored last.
	 */
	private ProcessParameterTableModel processParameterTableModel;
	/**
	 * Resolved from the popup parent in addParameter; the identifier dialogs and error messages
	 * use its frame as owner.
	 */
	private RDEditorInstance editorInstance;

	@Override
	@SuppressFBWarnings(value = "BC_UNCONFIRMED_CAST", justification = "we know the cast works")
	public boolean canAddParameter(ParameterTableModelBase<?> tableModel) {
		// This also replaces the shared model field, not just the value tested here. Adding is
		// possible when either ordinary or system parameters may be added, matching the two menu
		// sections built below.
		processParameterTableModel = (ProcessParameterTableModel) tableModel;
		return processParameterTableModel.canAddParameter()
				|| processParameterTableModel.canAddSystemParameter();
	}

	@Override
	@SuppressFBWarnings(value = "BC_UNCONFIRMED_CAST", justification = "we know the cast works")
	public void addParameter(ParameterTableModelBase<?> tableModel, int selectedRow,
			Component popupParent, int popupXPos, int popupYPos) {
		processParameterTableModel = (ProcessParameterTableModel) tableModel;
		editorInstance = RDEditorInstance.getRDEditorInstance(popupParent);
		// A negative row means nothing is selected; the resulting null parameter is passed through
		// to addProcessParameterBundle.
		IProcessParameter parameter = selectedRow < 0 ? null
				: processParameterTableModel.getParameter(selectedRow);
		createPopupMenuForDynamicProcessParameters(parameter != null ? parameter : null).show(
				popupParent, popupXPos, popupYPos);
	}

	private JPopupMenu createPopupMenuForDynamicProcessParameters(
			IProcessParameter selectedProcessParameter) {
		JPopupMenu menu = new ComponentOrientationAwarePopupMenu();
		menu.setName("PopupCreateDynamicProcessParameter");
		List list = null;
		// First section: the dynamic parameter classes assigned to the phase library entry, each
		// labelled with its identifier and parameter class name.
		if (processParameterTableModel.canAddParameter()) {
			list = getDynamicProcessParametersOfPhaseLib();
			for (IMESDynamicParameterConfigClass imesdpcc : (List<IMESDynamicParameterConfigClass>) list) {
				menu.add(createAddDynamicProcessParameterMenuItem(imesdpcc,
						SFCEditorMessages.getMessage("dynamicProcessParameterPopupMenuEntry_Msg",
								new Object[] {imesdpcc.getIdentifier(),
										imesdpcc.getParameterClass().getName()}),
						selectedProcessParameter));
			}
		}
		// Second section: system parameter classes. The separator appears only when the first
		// section produced entries.
		if (processParameterTableModel.canAddSystemParameter()) {
			if (list != null && !list.isEmpty()) {
				menu.addSeparator();
			}
			for (IMESDynamicParameterConfigClass imesdpcc : getDynamicParameterClassAssignments()) {
				String message;
				// Instruction link and instruction table definitions get fixed labels; any other
				// class is labelled like the phase library entries.
				if ("InstructionLinkDefinition".equals(imesdpcc.getIdentifier())) {
					message = SFCEditorMessages
							.getMessage("dynamicProcessParameterInstructionLinkDefinition_Msg");
				} else if ("InstructionTableDefinition".equals(imesdpcc.getIdentifier())) {
					message = SFCEditorMessages
							.getMessage("dynamicProcessParameterInstructionTable_Msg");
				} else {
					message = SFCEditorMessages.getMessage(
							"dynamicProcessParameterPopupMenuEntry_Msg",
							new Object[] {imesdpcc.getIdentifier(),
									imesdpcc.getParameterClass().getName()});
				}
				// Each system class is checked on its own, so classes the model refuses are left
				// out of the menu.
				if (processParameterTableModel
						.canAddSystemParameter(imesdpcc.getParameterClass())) {
					menu.add(createAddDynamicProcessParameterMenuItem(imesdpcc, message,
							selectedProcessParameter));
				}
			}
		}
		return menu;
	}

	private List<IMESBuildingBlock2DynParCls> getDynamicProcessParametersOfPhaseLib() {
		// Relies on the recipe element's assigned library entity being a phase library entry; the
		// cast fails otherwise.
		IMESPhaseLib assignedLibraryEntity = (IMESPhaseLib) processParameterTableModel
				.getRecipeElementForAddingParameters().getAssignedLibraryEntity();
		try {
			return getS88LibraryService()
					.getDynamicParameterClassAssignmentsOfPhaseLibEntry(assignedLibraryEntity);
		} catch (DatasweepException e) {
			// The checked exception becomes an unchecked MESRuntimeException whose message names
			// the phase building block.
			throw new MESRuntimeException("retrieving the dynamic parameter classes of phase BB <"
					+ assignedLibraryEntity.getName() + "> failed");
		}
	}

	private List<IMESDynamicParameterConfigClass> getDynamicParameterClassAssignments() {
		try {
			return getS88LibraryService().getDynamicSystemParameterClasses();
		} catch (DatasweepException e) {
			throw new MESRuntimeException("retrieving the system dynamic parameter classes failed");
		}
	}

	private static IS88LibraryService getS88LibraryService() {
		return ServiceFactory.getService(IS88LibraryService.class);
	}

	private JMenuItem createAddDynamicProcessParameterMenuItem(
			final IMESDynamicParameterConfigClass dynamicProcessParam, String menuItemText,
			final IProcessParameter selectedProcessParameter) {
		JMenuItem item = new JMenuItem(menuItemText);
		item.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
				// Classes whose origin is SYSTEM are validated against system parameters in the
				// dialog loop, all others against ordinary ones.
				String groupIdentifier = enterDynamicProcessParameterBundleGroupIdentifier(
						dynamicProcessParam.getIdentifier(),
						dynamicProcessParam.getOrigin()
								.equals(IMESDynamicParameterConfigClass.Origin.SYSTEM));
				// A null result means the dialog was cancelled, and an empty one is ignored too;
				// nothing is added in either case.
				if (StringUtilsEx.isEmpty(groupIdentifier)) {
					return;
				}

				processParameterTableModel.addProcessParameterBundle(dynamicProcessParam,
						groupIdentifier, selectedProcessParameter);
			}
		});
		return item;
	}

	/**
	 * Repeats the input dialog until the user cancels, which returns null, or enters an identifier
	 * without braces that the recipe element accepts. Each retry prefills the previous input; the
	 * first round starts empty.
	 */
	private String enterDynamicProcessParameterBundleGroupIdentifier(
			String dynamicProcessParamIdentifier, boolean isSystem) {
		String groupIdentifier = null;
		ISFCEditorDialogs dialogSupport = SingletonProviderRecipeDesigner.getDialogSupport();
		while (true) {
			String message;
			String shortDescription;
			if ("InstructionLinkDefinition".equals(dynamicProcessParamIdentifier)) {
				message = SFCEditorMessages
						.getMessage("dynamicProcessParameterInstructionLinkDefinition_Msg");
				shortDescription = SFCEditorMessages
						.getMessage("ProcessParameterInstructionLinkShortDescription_Label");
			} else if ("InstructionTableDefinition".equals(dynamicProcessParamIdentifier)) {
				message = SFCEditorMessages
						.getMessage("dynamicProcessParameterInstructionTable_Msg");
				shortDescription = SFCEditorMessages
						.getMessage("ProcessParameterInstructionTableShortDescription_Label");
			} else {
				message = dynamicProcessParamIdentifier;
				shortDescription = SFCEditorMessages
						.getMessage("ProcessParameterBundleShortDescription_Label");
			}
			String dialogTitle = SFCEditorMessages.getMessage(
					"EnterShortDescriptionOfProcessParameterBundle_Title", new Object[] {message});
			// On the first round groupIdentifier is still null and becomes an empty string here.
			String currentIdentifier = StringUtils.defaultString(groupIdentifier);
			// The last dialog argument is the smaller of 50 and the room left in 80 after the
			// message text. A 12-character message gives min(50, 68) = 50; a 40-character one
			// gives min(50, 40) = 40.
			int min = Math.min(MAX_LENGTH_PROCESS_PARAMETER_BUNDLE_IDENTIFIER,
					MAX_LENGTH_PROCESS_PARAMETER_IDENTIFIER_IN_DB - message.length());
			groupIdentifier = dialogSupport.stringDialogWithLocalizedMessages(
					editorInstance.getFrame(), dialogTitle, shortDescription, currentIdentifier,
					false, min);
			if (groupIdentifier == null) {
				return null;
			}
			// Braces are refused: the error dialog is shown and the loop asks again with the
			// rejected text prefilled.
			if (!checkForInvalidCharacters(groupIdentifier)) {
				String errorMessage = SFCEditorMessages.getMessage(
						"ProcessParameterBundleInvalidIdentifier_ErrorMessage",
						new Object[] {groupIdentifier});
				dialogSupport.informationDialogWithLocalizedMessage(editorInstance.getFrame(),
						errorMessage);
				continue;
			}
			// && binds tighter than ||, so the test reads (not system and ordinary add allowed) or
			// (system and system add allowed). An accepted identifier ends the loop, and a refused
			// non-empty one is reported as already existing. A refused empty identifier simply
			// reopens the dialog without a message.
			if (!isSystem && processParameterTableModel.getRecipeElementForAddingParameters()
					.canAddProcessParameter(groupIdentifier)
					|| isSystem && processParameterTableModel.getRecipeElementForAddingParameters()
							.canAddSystemProcessParameter(groupIdentifier)) {
				break;
			} else if (!StringUtilsEx.isEmpty(groupIdentifier)) {
				String errorMessage = SFCEditorMessages
						.getMessage("ProcessParameterBundleShortDescriptionAlreadyExistent_Msg");
				dialogSupport.informationDialogWithLocalizedMessage(editorInstance.getFrame(),
						errorMessage);
				continue;
			}
		}
		return groupIdentifier;
	}

	/**
	 * Returns true when the identifier is valid, meaning it contains neither "{" nor "}"; for
	 * example "Mix{1}" gives false.
	 */
	private boolean checkForInvalidCharacters(String groupIdentifier) {
		if (groupIdentifier.contains(OPENING_BRACE) || groupIdentifier.contains(CLOSING_BRACE)) {
			return false;
		} else {
			return true;
		}
	}

}
