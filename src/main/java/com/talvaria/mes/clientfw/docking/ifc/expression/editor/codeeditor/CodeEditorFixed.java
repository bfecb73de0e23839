/*
 * Code editor whose painter merges two tooltip sources into one HTML tooltip and draws the
 * matching-bracket highlight as an outlined box. createCodeEditorPainter installs the nested
 * painter under a fixed component name. The painter reads the editor's bracket position, highlight
 * colour and its own font metrics each time it paints.
 */
package com.talvaria.mes.clientfw.docking.ifc.expression.editor.codeeditor;

import com.jidesoft.editor.CodeEditor;
import com.jidesoft.editor.CodeEditorPainter;

import java.awt.Graphics;
import java.awt.event.MouseEvent;

import org.apache.commons.lang3.StringUtils;

public class CodeEditorFixed extends SingleThreadedCodeEditor {

	private static final long serialVersionUID = 928744289739997997L;

	@Override
	protected CodeEditorPainter createCodeEditorPainter(CodeEditor editor) {
		CodeEditorPainterFixed painter = new CodeEditorPainterFixed(editor);
		painter.setName("CodeEditor$CodeArea");
		return painter;
	}

	private static class CodeEditorPainterFixed extends CodeEditorPainter {

		private static final long serialVersionUID = -5934744837068500701L;

		private static final boolean OPAQUE_BRACKET_HIGHLIGHTING_MODE = true;

		public CodeEditorPainterFixed(CodeEditor editor) {
			super(editor);
		}

		@Override
		public String getToolTipText(MouseEvent event) {
			// first take tooltip determined by super class
			String tip = super.getToolTipText(event);

			// appended by additional tooltip from the editor
			String tip2 = _editor.getToolTipText(event);
			// When the editor offers no tip, the painter's own tip is returned unchanged, which
			// may itself be null.
			if (tip2 == null || StringUtils.isEmpty(tip2)) {
				return tip; // nothing more to report
			}

			// The painter's tip has its html tags removed, in lower or upper case only, so that it
			// can sit inside one new HTML document, followed by a rule and the editor's tip; for
			// example "<html>a</html>" and "b" give "<html>a<HR>b</html>".
			StringBuilder sbTip = new StringBuilder();
			sbTip.append("<html>");
			if (tip != null) {
				sbTip.append(tip.replaceAll("<html>", "").replaceAll("<HTML>", "").replaceAll("</html>", "").replaceAll("</HTML>", "")); // add formatted
																																			// plain text
																																			// version
				sbTip.append("<HR>");
			}
			sbTip.append(tip2);
			sbTip.append("</html>");
			tip = sbTip.toString();

			return tip;
		}

		/**
		 * Paints the matching bracket highlight.
		 * 
		 * @param g Graphics
		 * @param line Line index
		 * @param y Y coordinate of the line
		 */
		@Override
		protected void paintBracketHighlight(final Graphics g, final int line, int y) {
			int bracketPosition = this._editor.getBracketPosition();
			// -1 means there is no matching bracket, so nothing is drawn.
			if (bracketPosition == -1) {
				return;
			}

			// y is moved down by the font's leading plus its maximum descent before the box is
			// drawn.
			y += this._fm.getLeading() + this._fm.getMaxDescent();

			int x = this._editor._offsetToX(line, bracketPosition);

			g.setColor(this._editor.getBracketHighlightColor());
			// The box is one '(' wide for every bracket character and one line height minus one
			// pixel tall.
			g.drawRect(x, y, this._fm.charWidth('('), this._fm.getHeight() - 1);
		}

	}

}
