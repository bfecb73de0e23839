/*
 * Base for button-like decorators: a 31 by 19 component with centered black text whose font size
 * switches between 16 and 13 points with text length, and whose texts are looked up through
 * SFCEditorMessages.
 */
package com.talvaria.mes.apps.recipeeditor.impl.view.decorator;

import com.talvaria.mes.apps.recipeeditor.ifc.frame.dialog.SFCEditorMessages;

import java.awt.Color;
import java.awt.Dimension;

import javax.swing.SwingConstants;

public abstract class AbstractButtonDecoratorRenderer extends AbstractRecipeElementDecoratorRenderer {

    private static final long serialVersionUID = 2583645584570500384L;
    public static final float FONT_SIZE = 16f;
    public static final float FONT_SIZE_SMALL = 13f;
    /**
     * Texts of at most 3 characters keep the big font: "12" gets 16 points, "1234" gets 13.
     */
    private static final int MAX_TEXT_LENGTH_BIGFONT = 3;
    
    protected static final int BUTTON_WIDTH = 31;
    protected static final int BUTTON_HEIGHT = 19;
    protected static final String DECORATOR_COUNT_NOTINITIALIZED_MSGID = "Decorator_EmptyCount";
    protected static final Color DEFAULT_TEXT_COLOR = Color.BLACK;
    protected static final Color WARNING_TEXT_COLOR = Color.RED;
    protected static final String COUNT_NOTINITIALIZED_TEXT =
            SFCEditorMessages.getMessage(DECORATOR_COUNT_NOTINITIALIZED_MSGID);

    /**
     * The message key is built by concatenation; for example, id "X" looks up
     * "BuildingBlockDecoratorX_ToolTip".
     */
    protected static String getToolTipTextForButtonId(String buttonId) {
        return SFCEditorMessages.getMessage("BuildingBlockDecorator" + buttonId + "_ToolTip");
    }

    public AbstractButtonDecoratorRenderer(String text) {
        super(text);
        setSize(new Dimension(BUTTON_WIDTH, BUTTON_HEIGHT));
        setFont(getFont().deriveFont(FONT_SIZE));
        setForeground(DEFAULT_TEXT_COLOR);
        setHorizontalAlignment(SwingConstants.CENTER);
    }    
    
    @Override
    public void setText(String text) {
        // With no font set, only the text is stored and the size is left as it is.
        if (getFont() != null) {
            // The text must not be null here, because length() is called on it.
            if (text.length() <= MAX_TEXT_LENGTH_BIGFONT) {
                setFont(getFont().deriveFont(FONT_SIZE));
            } else {
                setFont(getFont().deriveFont(FONT_SIZE_SMALL));
            }
        }

        super.setText(text);
    }    
    
}
