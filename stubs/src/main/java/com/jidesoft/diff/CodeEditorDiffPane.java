// Stand-in for com.jidesoft.diff.CodeEditorDiffPane (commercial UI library, not in jide-oss): a JPanel showing the two texts side by side in code editors, without computing differences; only the members the project calls.
package com.jidesoft.diff;

import com.jidesoft.editor.CodeEditor;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.GridLayout;

import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;

public class CodeEditorDiffPane extends JPanel {
	private static final long serialVersionUID = 1L;

	protected CodeEditor _fromEditor;
	protected CodeEditor _toEditor;
	protected Color _insertedColor;
	protected Color _changedColor;
	protected Color _deletedColor;

	private String fromTitle;
	private String toTitle;
	private String fromText;
	private String toText;
	private boolean readOnly;
	private boolean ignoreWhitespaces;
	private boolean highlightExactChange;
	private boolean initialized;

	public CodeEditorDiffPane() {
		super(new BorderLayout());
	}

	public void setFromTitle(String fromTitle) {
		this.fromTitle = fromTitle;
	}

	public void setToTitle(String toTitle) {
		this.toTitle = toTitle;
	}

	public void setFromText(String fromText) {
		this.fromText = fromText;
		initialize();
	}

	public void setToText(String toText) {
		this.toText = toText;
		initialize();
	}

	public void setReadOnly(boolean readOnly) {
		this.readOnly = readOnly;
		if (_fromEditor != null) {
			_fromEditor.setEditable(!readOnly);
			_toEditor.setEditable(!readOnly);
		}
	}

	public void setIgnoreWhitespaces(boolean ignoreWhitespaces) {
		this.ignoreWhitespaces = ignoreWhitespaces;
	}

	public void setHighlightExactChange(boolean highlightExactChange) {
		this.highlightExactChange = highlightExactChange;
	}

	public Color getInsertedColor() {
		return _insertedColor;
	}

	public void setInsertedColor(Color insertedColor) {
		_insertedColor = insertedColor;
	}

	public Color getChangedColor() {
		return _changedColor;
	}

	public void setChangedColor(Color changedColor) {
		_changedColor = changedColor;
	}

	public Color getDeletedColor() {
		return _deletedColor;
	}

	public void setDeletedColor(Color deletedColor) {
		_deletedColor = deletedColor;
	}

	public void diff() {
	}

	public void setMessage(String message) {
	}

	protected String getResourceString(String key) {
		// Returns the key itself, so callers get the key rather than the localized text that the
		// real pane looks up.
		return key;
	}

	protected void customizeEditor(CodeEditor editor, int index) {
	}

	protected void customizeToolBar(JComponent toolBar) {
	}

	protected void createActions() {
	}

	protected void updateActions(int index) {
	}

	protected JComponent createLegendBar() {
		return new JPanel();
	}

	/** @return a panel with the editor of the given index first and its title second */
	public JComponent createPane(Object item, int index) {
		CodeEditor editor = index == 0 ? _fromEditor : _toEditor;
		JPanel pane = new JPanel(new BorderLayout());
		pane.add(editor, BorderLayout.CENTER);
		pane.add(new JLabel((String) item), BorderLayout.BEFORE_FIRST_LINE);
		return pane;
	}

	private void setTexts() {
		_fromEditor.setText(fromText != null ? fromText : "");
		_toEditor.setText(toText != null ? toText : "");
	}

	private void initialize() {
		if (initialized) {
			setTexts();
			return;
		}
		initialized = true;
		_fromEditor = new CodeEditor();
		_toEditor = new CodeEditor();
		customizeEditor(_fromEditor, 0);
		customizeEditor(_toEditor, 1);
		setTexts();
		createActions();
		JPanel panes = new JPanel(new GridLayout(1, 2));
		panes.add(createPane(fromTitle, 0));
		panes.add(createPane(toTitle, 1));
		add(panes, BorderLayout.CENTER);
		add(createLegendBar(), BorderLayout.AFTER_LAST_LINE);
	}
}
