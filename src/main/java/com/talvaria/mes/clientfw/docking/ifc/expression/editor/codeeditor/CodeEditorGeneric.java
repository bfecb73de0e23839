/*
 * Code editor that keeps folding spans in step with the text through a pluggable calculator,
 * switches caret and current-line highlight with the editable flag, keeps ESCAPE away from the
 * editor's input handling when read-only, and offers a go-to-line popup. Setting a calculator and
 * each document change schedule a calculator run on the Swing event queue; setting null schedules
 * removal of all folding spans instead. The scheduled task reads the calculator again when it
 * runs, so one removed in the meantime is not called.
 */
package com.talvaria.mes.clientfw.docking.ifc.expression.editor.codeeditor;

import com.jidesoft.alert.InputPopup;
import com.jidesoft.editor.action.InputHandler;
import com.jidesoft.editor.folding.FoldingModel;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;
import java.text.MessageFormat;

import javax.swing.AbstractAction;
import javax.swing.JTextField;
import javax.swing.KeyStroke;
import javax.swing.SwingUtilities;
import javax.swing.event.DocumentEvent;

import org.apache.commons.lang3.StringUtils;

public class CodeEditorGeneric extends CodeEditorFixed {

	private static final long serialVersionUID = -3435654807200019944L;

	/**
	 * Null means no folding is calculated; otherwise it is run after every document change this
	 * editor receives.
	 */
	private ICodeFoldingCalculator codeFoldingCalculator;

	public ICodeFoldingCalculator getCodeFoldingCalculator() {
		return codeFoldingCalculator;
	}

	public void setCodeFoldingCalculator(ICodeFoldingCalculator aCodeFoldingCalculator) {
		this.codeFoldingCalculator = aCodeFoldingCalculator;

		// reprocess for folding updates
		if (this.codeFoldingCalculator != null) {
			// A null event is passed, as the calculator interface allows, because no single edit
			// caused this run.
			runCodeFoldingCalculator(null);
		} else {
			clearFoldingSpans();
		}

	}

	@Override
	protected void documentChanged(DocumentEvent changeEvent) {
		super.documentChanged(changeEvent);

		// Each change schedules its own run, so several quick edits queue several calculator runs.
		runCodeFoldingCalculator(changeEvent);
	}

	private void runCodeFoldingCalculator(final DocumentEvent aChangeEvent) {
		if (getCodeFoldingCalculator() == null) {
			return; // no calculator configured
		}

		// The run is deferred with invokeLater, so it happens on the event dispatch thread after
		// the current document notification has finished.
		SwingUtilities.invokeLater(new Runnable() {

			@Override
			public void run() {
				// The calculator is read again here rather than captured, so one replaced or
				// cleared before this runs is skipped; a newly set one gets its own run.
				final ICodeFoldingCalculator calculator = getCodeFoldingCalculator();
				if (calculator != null) {
					calculator.updateFoldingSpans(CodeEditorGeneric.this, aChangeEvent, getFoldingModel());
				}
			}

		});
	}

	private void clearFoldingSpans() {
		SwingUtilities.invokeLater(new Runnable() {

			@Override
			public void run() {
				final FoldingModel foldingModel = getFoldingModel();
				// The adjusting flag brackets the removal and is reset in finally even if removal
				// throws.
				foldingModel.setAdjusting(true);
				try {
					foldingModel.removeAllFoldingSpans();
				} finally {
					foldingModel.setAdjusting(false);
				}
			}

		});
	}

	/**
	 * @see javax.swing.JComponent#firePropertyChange(java.lang.String, boolean, boolean)
	 */
	@Override
	public void firePropertyChange(String propertyName, boolean oldValue, boolean newValue) {
		super.firePropertyChange(propertyName, oldValue, newValue);

		// Every boolean property change passes through here; only "editable" is acted on, and only
		// after super has notified listeners.
		if (propertyName.equals("editable")) {
			observeEditablePropertyChanged(newValue);
		}
	}

	/**
	 * Observe editable property has changed (observer method).
	 * 
	 * @param newValue
	 */
	protected void observeEditablePropertyChanged(boolean newValue) {
		// A read-only editor therefore has no caret, no blinking and no current-line highlight;
		// making it editable again restores all three.
		setCaretBlinks(newValue);
		setCaretVisible(newValue);
		setLineHighlight(newValue);
	}

	/**
	 * @see java.awt.Component#processKeyEvent(java.awt.event.KeyEvent)
	 */
	@Override
	public void processKeyEvent(KeyEvent evt) {
		// in a read-only editor, ESCAPE is processed without the editor's own input handling
		if (evt.getKeyCode() == KeyEvent.VK_ESCAPE && evt.getModifiers() == 0) {// set inputhandler to DummyInputHandler
			// to disable ESCAPE behavior
			if (!isEditable()) {
				// The real handler is swapped for one that ignores all keys and finds no action,
				// so the event still goes through normal component processing but the editor's
				// ESCAPE action never runs; finally restores the real handler even if processing
				// throws.
				InputHandler inputHandler = this._localSettings.getInputHandler();
				try {
					this._localSettings.setInputHandler(new DummyInputHandler());
					super.processKeyEvent(evt);
				} finally {
					// restore real input handler
					this._localSettings.setInputHandler(inputHandler);
				}
				// Returning here keeps the event from being processed a second time below.
				return;
			}
		}

		super.processKeyEvent(evt);
	}

	/**
	 * Prompts for a line number in a popup centered over the editor and moves to that line.
	 */
	public void promptGotoLine() {
		// The message shows the range 1 to the line count, and the default is the caret's model
		// line plus one, since lines are entered counting from 1 while the editor counts from 0.
		String message = MessageFormat.format(this.getResourceString("CodeEditor.gotoLine"), Integer.valueOf(1), Integer.valueOf(getLineCount()));
		int line = getCaretModel().getModelPosition().line + 1;

		final InputPopup popup = new InputPopup(message, "", line);
		popup.setOwner(this);
		popup.removeExcludedComponent(this);

		Point pt;
		try {
			// getLocationOnScreen throws when the editor is not showing; the fallback then uses
			// the location relative to the parent.
			pt = this.getLocationOnScreen();
		} catch (Exception e) {
			pt = this.getLocation();
		}

		Dimension dim = popup.getPreferredSize();

		// Centres the popup: an editor at x 100 and 400 wide with a 200 wide popup gives x = 100 +
		// (400 - 200) / 2 = 200.
		pt.x = pt.x + (this.getWidth() - dim.width) / 2;

		pt.y = pt.y + (this.getHeight() - dim.height) / 2;

		popup.getTextField().addActionListener(new AbstractAction() {

			private static final long serialVersionUID = 7299209753351159934L;

			public void actionPerformed(ActionEvent e) {
				// Blank input closes the popup without moving; a number n goes to editor line n -
				// 1; any other text keeps the popup open and shows the invalid-input message in
				// red.
				String result = StringUtils.trimToNull(((JTextField) e.getSource()).getText());
				if (result != null) {
					try {
						int lineNumber = Integer.parseInt(result);
						gotoLine(lineNumber - 1);
						popup.hidePopup();
					} catch (NumberFormatException e1) {
						popup.getHelpLabel().setForeground(Color.RED);
						popup.getHelpLabel().setText(getResourceString("CodeEditor.gotoLine.invalid"));
						popup.packPopup();
					}
				} else {
					popup.hidePopup();
				}
			}
		});
		popup.setTimeout(0);
		popup.showPopup(pt.x, pt.y, this);
	}

	/**
	 * Input handler that ignores every key event and resolves no key stroke to an action; used
	 * only while a read-only editor processes ESCAPE.
	 */
	private static class DummyInputHandler extends InputHandler {
		/**
		 * @see com.jidesoft.editor.action.InputHandler#keyPressed(java.awt.event.KeyEvent)
		 */
		@Override
		public void keyPressed(KeyEvent evt) {
			// do nothing
		}

		/**
		 * @see com.jidesoft.editor.action.InputHandler#keyTyped(java.awt.event.KeyEvent)
		 */
		@Override
		public void keyTyped(KeyEvent evt) {
			// do nothing
		}

		/**
		 * @see com.jidesoft.editor.action.InputHandler#keyReleased(java.awt.event.KeyEvent)
		 */
		@Override
		public void keyReleased(KeyEvent e) {
			// do nothing
		}

		/**
		 * @see com.jidesoft.editor.action.InputHandler#findAction(javax.swing.KeyStroke)
		 */
		@Override
		public Object findAction(KeyStroke keyStroke) {
			// do nothing
			return null;
		}

	}

}
