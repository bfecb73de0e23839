/*
 * Editor find and find-again actions that share one static search pattern across every instance
 * and editor. Find clears the pattern so doFindAgain prompts for a new expression, while
 * find-again reuses the stored pattern and prompts only when none is stored yet. AllActions builds
 * one action of each name for an editor, and its update disables both.
 */
package com.talvaria.mes.apps.masterdata.impl.frame.action;

import com.talvaria.mes.apps.masterdata.impl.frame.editor.MDTEditorInstance;
import com.talvaria.mes.clientfw.docking.ifc.IMESDockableContainer;
import com.talvaria.mes.clientfw.docking.ifc.action.MESEditorActionBundleAdapter;

import java.awt.event.ActionEvent;
import java.util.regex.Pattern;
import java.util.regex.PatternSyntaxException;

import javax.swing.JFrame;

import org.apache.commons.lang3.StringUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class MDTEditorEditAction extends MDTAbstractEditorAction {

	private static final long serialVersionUID = 1L;

	// masterdata editor logger instance
	private static final Log LOGGER = LogFactory.getLog(MDTEditorEditAction.class);

	// last entered regular expression (only one (not persistent))
	private static Pattern lastSearchPattern = null;
	/**
	 * Raw user input, kept beside the compiled pattern for the log message; it is stored before
	 * compiling, so it holds the latest input even when compiling fails.
	 */
	private static String lastSearchString = null;

	public static final String NAME_FIND = "find";
	public static final String NAME_FINDAGAIN = "findAgain";

	public MDTEditorEditAction(final String name, final MDTEditorInstance theEditor) {
		super(name, theEditor);
	}

	public void actionPerformed(final ActionEvent e) {
		// Clearing the shared pattern first forces the prompt in doFindAgain, so find always asks
		// for a new expression.
		if (getName().equals(NAME_FIND)) {
			setLastSearchPattern(null);
			doFindAgain();
		} else if (getName().equals(NAME_FINDAGAIN)) {
			doFindAgain();
		}
	}

	public void doFindAgain() {
		JFrame frame = getEditor().getFrame();
		// Input is read only while no pattern is stored; an empty or null input leaves it null and
		// the method ends without further dialogs.
		if (lastSearchPattern == null) {
			String input = getDialogs().stringDialog(frame, "EnterSearchPattern_Title", "EnterSearchPattern_Label", "");
			if (!StringUtils.isEmpty(input)) {
				try {
					setLastSearchString(input);
					// A PatternSyntaxException leaves lastSearchPattern null, so the next
					// find-again prompts again.
					setLastSearchPattern(input);
				} catch (PatternSyntaxException pse) {
					getDialogs().errorDialogWithLocalizedMessage(frame, pse.getLocalizedMessage());
				}
			}
		}
		if (lastSearchPattern != null) {
			// TODO search here
			MDTEditorEditAction.LOGGER.warn("Search not yet implmented! (" + lastSearchString + ")");
			getDialogs().informationDialogWithLocalizedMessage(frame, "Not yet implemented");
		}
	}

	private static void setLastSearchPattern(final String exp) {
		if (exp != null) {
			// The input is used as a regular expression, not literal text, and is wrapped to match
			// anywhere: input abc compiles to .*abc.*.
			MDTEditorEditAction.lastSearchPattern = Pattern.compile(".*" + exp + ".*");
		} else {
			MDTEditorEditAction.lastSearchPattern = null;
		}
	}

	private static void setLastSearchString(final String exp) {
		MDTEditorEditAction.lastSearchString = exp;
	}

	public static class AllActions extends MESEditorActionBundleAdapter {

		private final MDTEditorEditAction actionFind;
		private final MDTEditorEditAction actionFindAgain;

		public AllActions(final MDTEditorInstance editor) {
			actionFind = new MDTEditorEditAction(NAME_FIND, editor);
			actionFindAgain = new MDTEditorEditAction(NAME_FINDAGAIN, editor);
		}

		@Override
		public MDTEditorEditAction[] getActions() {
			return new MDTEditorEditAction[] { actionFind, actionFindAgain };
		}

		@Override
		public void init(final IMESDockableContainer dockableContainer) {
			// nothing to be done
		}

		@Override
		public void update() {
			// Both actions are set disabled on every update, whatever the editor state.
			final boolean enabled = false;
			actionFind.setEnabled(enabled);
			actionFindAgain.setEnabled(enabled);
		}

	}

}
