// Stand-in for com.jidesoft.editor.margin.DefaultCodeFoldingPainter (commercial UI library, not in jide-oss): plain, only the members the project calls.
package com.jidesoft.editor.margin;

public class DefaultCodeFoldingPainter {
}
