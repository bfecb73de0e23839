package com.talvaria.mes.clientfw.docking.ifc.ui;

import java.awt.Toolkit;
import java.awt.datatransfer.Clipboard;
import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.StringSelection;
import java.awt.datatransfer.Transferable;

import javax.swing.text.JTextComponent;

import org.apache.commons.lang3.StringUtils;

/**
 * This class provides methods to manipulate information on the system clipboard.
 */
public final class ClipBoardUtility {

    /**
     * Default constructor
     */
    private ClipBoardUtility() {
        // not implemented
    }

    /**
     * Returns the system clipboard.
     *
     * @return The system clipboard.
     */
    public static Clipboard getClipboard() {
        // Throws HeadlessException when no display is available.
        return Toolkit.getDefaultToolkit().getSystemClipboard();
    }

    /**
     * Copies the given {@link String} into the clipboard.
     *
     * @param text The text to copy.
     */
    public static void putTextIntoClipBoard(String text) {
        StringSelection stringSelection = new StringSelection(text);
        // A null owner means no notice when another application later replaces the contents.
        getClipboard().setContents(stringSelection, null);
    }

    /**
     * Checks whether the system clipboard supports the string data flavor.
     *
     * @return <code>true</code> if the data flavor is supported, <code>false</code> otherwise.
     */
    public static boolean isTextSupported() {
        // Clipboard ignores the requestor argument, so null is passed.
        Transferable contents = getClipboard().getContents(null);
        // an empty clipboard has no contents
        return contents != null && contents.isDataFlavorSupported(DataFlavor.stringFlavor);
    }

    /**
     * Copies the selected text into the system clipboard. If no text is selected, the whole text is taken instead.
     *
     * @param textComponent The Swing text component.
     */
    public static void copySelectedTextToClipboard(final JTextComponent textComponent) {
        // If nothing is selected, select the whole text
        boolean selectedAll = StringUtils.isEmpty(textComponent.getSelectedText());
        if (selectedAll) {
            textComponent.selectAll();
        }
        // If there's something selected, put it in the clipboard
        textComponent.copy();
        // Reset the selection, if selected all
        if (selectedAll) {
            // The caret ends at the start of the text, not where it was before the call.
            textComponent.select(0, 0); // remove the selection
        }
    }
}
