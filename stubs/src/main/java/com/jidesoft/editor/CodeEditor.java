// Stand-in for com.jidesoft.editor.CodeEditor (commercial UI library, not in jide-oss): a JPanel holding its text in a plain document, only the members the project calls.
package com.jidesoft.editor;

import com.jidesoft.editor.caret.CaretModel;
import com.jidesoft.editor.caret.CaretPosition;
import com.jidesoft.editor.folding.FoldingModel;
import com.jidesoft.editor.margin.LineNumberMargin;
import com.jidesoft.editor.margin.MarginArea;
import com.jidesoft.editor.tokenmarker.TokenMarker;
import com.jidesoft.marker.MarkerArea;
import com.jidesoft.marker.MarkerModel;

import java.awt.BorderLayout;
import java.awt.Color;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JPanel;
import javax.swing.event.DocumentEvent;
import javax.swing.text.BadLocationException;
import javax.swing.text.Element;
import javax.swing.text.PlainDocument;

public class CodeEditor extends JPanel {
	private static final long serialVersionUID = 1L;

	protected DefaultSettings _localSettings = new DefaultSettings();

	private final PlainDocument document = new PlainDocument();
	private final CaretModel caretModel = new CaretModel();
	private final FoldingModel foldingModel = new FoldingModel();
	private MarkerModel markerModel = new MarkerModel();
	private final MarkerArea markerArea = new MarkerArea();
	private final MarginArea marginArea = new MarginArea();
	private final LineNumberMargin lineNumberMargin = new LineNumberMargin(this);
	private final List<CodeInspector> codeInspectors = new ArrayList<CodeInspector>();
	private final CodeEditorPainter painter;
	private TokenMarker tokenMarker;
	private boolean editable = true;
	private boolean overwriteEnabled;
	private int caretPosition;
	private int selectionStart;
	private int selectionEnd;
	private boolean caretBlinks = true;
	private boolean caretVisible = true;
	private boolean lineHighlight;
	private int lineBreakStyle;
	private int horizontalScrollBarPolicy;
	private int verticalScrollBarPolicy;
	private boolean lineNumberVisible;
	private boolean replaceTabWithSpace;
	private boolean showToolTipOverMarkedText;
	private boolean paintInvalid;
	private boolean bracketHighlightVisible;
	private boolean autoInspecting;

	public CodeEditor() {
		super(new BorderLayout());
		painter = createCodeEditorPainter(this);
		add(marginArea, BorderLayout.LINE_START);
		add(painter, BorderLayout.CENTER);
	}

	protected CodeEditorPainter createCodeEditorPainter(CodeEditor editor) {
		return new CodeEditorPainter(editor);
	}

	public SyntaxStyleSchema getStyles() {
		return _localSettings.getStyles();
	}

	public CodeEditorPainter getPainter() {
		return painter;
	}

	/**
	 * Never invoked in this stub, which adds no listener to the document; JIDE calls it on every
	 * document change.
	 */
	protected void documentChanged(DocumentEvent changeEvent) {
	}

	public PlainDocument getDocument() {
		return document;
	}

	public String getText() {
		return getText(0, document.getLength());
	}

	public String getRawText() {
		return getText();
	}

	public String getText(int offset, int length) {
		try {
			return document.getText(offset, length);
		} catch (BadLocationException e) {
			return null;
		}
	}

	public void setText(String text) {
		try {
			document.replace(0, document.getLength(), text, null);
		} catch (BadLocationException e) {
			// not reached: the whole text is replaced
		}
		caretPosition = 0;
		selectionStart = 0;
		selectionEnd = 0;
	}

	public void insertChar(String text) {
		try {
			document.replace(selectionStart, selectionEnd - selectionStart, text, null);
		} catch (BadLocationException e) {
			return;
		}
		caretPosition = selectionStart + text.length();
		selectionStart = caretPosition;
		selectionEnd = caretPosition;
	}

	public void select(int start, int end) {
		selectionStart = Math.min(start, end);
		selectionEnd = Math.max(start, end);
		caretPosition = end;
	}

	public int getSelectionStart() {
		return selectionStart;
	}

	public int getSelectionEnd() {
		return selectionEnd;
	}

	public int getSelectionStart(int line) {
		return Math.max(selectionStart, getLineStartOffset(line));
	}

	public int getSelectionEnd(int line) {
		return Math.min(selectionEnd, getLineEndOffset(line));
	}

	public int getCaretPosition() {
		return caretPosition;
	}

	public void setCaretPosition(int caretPosition) {
		this.caretPosition = caretPosition;
		selectionStart = caretPosition;
		selectionEnd = caretPosition;
	}

	public CaretModel getCaretModel() {
		return caretModel;
	}

	public boolean isEditable() {
		return editable;
	}

	public void setEditable(boolean editable) {
		boolean oldValue = this.editable;
		this.editable = editable;
		firePropertyChange("editable", oldValue, editable);
	}

	public boolean isOverwriteEnabled() {
		return overwriteEnabled;
	}

	public int getLineCount() {
		return document.getDefaultRootElement().getElementCount();
	}

	public int getLineNumber(int offset) {
		return document.getDefaultRootElement().getElementIndex(offset);
	}

	private Element getLine(int line) {
		Element root = document.getDefaultRootElement();
		return line >= 0 && line < root.getElementCount() ? root.getElement(line) : null;
	}

	public int getLineStartOffset(int line) {
		Element element = getLine(line);
		return element == null ? -1 : element.getStartOffset();
	}

	public int getLineStartOffsetNoSpace(int line) {
		int offset = getLineStartOffset(line);
		String text = getLineText(line);
		if (offset < 0 || text == null) {
			return offset;
		}
		int i = 0;
		while (i < text.length() && Character.isWhitespace(text.charAt(i))) {
			i++;
		}
		return offset + i;
	}

	public int getLineEndOffset(int line) {
		Element element = getLine(line);
		return element == null ? -1 : element.getEndOffset() - 1;
	}

	public int getLineLength(int line) {
		Element element = getLine(line);
		return element == null ? 0 : element.getEndOffset() - element.getStartOffset() - 1;
	}

	public String getLineText(int line) {
		Element element = getLine(line);
		return element == null ? null : getText(element.getStartOffset(), element.getEndOffset() - element.getStartOffset() - 1);
	}

	/**
	 * Equals the model line count here; JIDE counts only the lines left visible after folding.
	 */
	public int getVisualLineCount() {
		return getLineCount();
	}

	/**
	 * Identity here because folding is never applied; in JIDE a folded region makes view and model
	 * line numbers differ.
	 */
	public int viewToModelLine(int viewLine) {
		return viewLine;
	}

	public CaretPosition viewToModelPosition(CaretPosition viewPosition) {
		return new CaretPosition(viewPosition.line, viewPosition.column);
	}

	public CaretPosition offsetToViewPosition(int offset) {
		int line = getLineNumber(offset);
		return new CaretPosition(line, offset - getLineStartOffset(line));
	}

	public int modelPositionToOffset(CaretPosition position) {
		int start = getLineStartOffset(position.line);
		return start < 0 ? -1 : Math.min(start + position.column, getLineEndOffset(position.line));
	}

	/**
	 * yToLine, xyToOffset and _offsetToX always give 0 here instead of mapping pixel coordinates
	 * to lines and offsets as JIDE does.
	 */
	public int yToLine(int y) {
		return 0;
	}

	public int xyToOffset(int x, int y) {
		return 0;
	}

	public int _offsetToX(int line, int offset) {
		return 0;
	}

	public void gotoLine(int line) {
		int offset = getLineStartOffset(line);
		if (offset >= 0) {
			setCaretPosition(offset);
		}
	}

	/**
	 * Always -1 here, so no matching bracket is ever reported, unlike JIDE.
	 */
	public int getBracketPosition() {
		return -1;
	}

	public Color getBracketHighlightColor() {
		return getForeground();
	}

	/**
	 * Always null here instead of localized text for the key.
	 */
	public String getResourceString(String key) {
		return null;
	}

	public FoldingModel getFoldingModel() {
		return foldingModel;
	}

	public MarkerModel getMarkerModel() {
		return markerModel;
	}

	public void setMarkerModel(MarkerModel markerModel) {
		this.markerModel = markerModel;
	}

	public MarkerArea getMarkerArea() {
		return markerArea;
	}

	public MarginArea getMarginArea() {
		return marginArea;
	}

	public LineNumberMargin getLineNumberMargin() {
		return lineNumberMargin;
	}

	/**
	 * Inspectors are only collected here; setAutoInspecting stores its flag but nothing runs them,
	 * unlike JIDE's inspection of the text.
	 */
	public void addCodeInspector(CodeInspector inspector) {
		codeInspectors.add(inspector);
	}

	public void removeCodeInspector(CodeInspector inspector) {
		codeInspectors.remove(inspector);
	}

	public CodeInspector[] getCodeInspectors() {
		return codeInspectors.toArray(new CodeInspector[0]);
	}

	public void setAutoInspecting(boolean autoInspecting) {
		this.autoInspecting = autoInspecting;
	}

	public void setTokenMarker(TokenMarker tokenMarker) {
		this.tokenMarker = tokenMarker;
	}

	public void setCaretBlinks(boolean caretBlinks) {
		this.caretBlinks = caretBlinks;
	}

	public void setCaretVisible(boolean caretVisible) {
		this.caretVisible = caretVisible;
	}

	public void setLineHighlight(boolean lineHighlight) {
		this.lineHighlight = lineHighlight;
	}

	public void setLineBreakStyle(int lineBreakStyle) {
		this.lineBreakStyle = lineBreakStyle;
	}

	public void setHorizontalScrollBarPolicy(int horizontalScrollBarPolicy) {
		this.horizontalScrollBarPolicy = horizontalScrollBarPolicy;
	}

	public void setVerticalScrollBarPolicy(int verticalScrollBarPolicy) {
		this.verticalScrollBarPolicy = verticalScrollBarPolicy;
	}

	public void setLineNumberVisible(boolean lineNumberVisible) {
		this.lineNumberVisible = lineNumberVisible;
	}

	public void setReplaceTabWithSpace(boolean replaceTabWithSpace) {
		this.replaceTabWithSpace = replaceTabWithSpace;
	}

	public void setShowToolTipOverMarkedText(boolean showToolTipOverMarkedText) {
		this.showToolTipOverMarkedText = showToolTipOverMarkedText;
	}

	public void removeAllColumnGuides() {
	}

	public void setPaintInvalid(boolean paintInvalid) {
		this.paintInvalid = paintInvalid;
	}

	public void setBracketHighlightVisible(boolean bracketHighlightVisible) {
		this.bracketHighlightVisible = bracketHighlightVisible;
	}
}
