package com.talvaria.mes.clientfw.docking.ifc.expression.editor.codeeditor;

import com.jidesoft.editor.CodeEditor;
import com.jidesoft.editor.Span;
import com.jidesoft.marker.Marker;
import com.jidesoft.marker.MarkerEvent;
import com.jidesoft.marker.MarkerListener;
import com.jidesoft.marker.MarkerModel;
import com.talvaria.mes.commons.base.ifc.expression.ExpressionResources;

import java.awt.Cursor;
import java.awt.Graphics;
import java.awt.Rectangle;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

import javax.swing.Icon;
import javax.swing.ImageIcon;

/**
 * Displays error icons at the corresponding lines of the code in code editors.
 * 
 */
public class LanguageCodeEditorErrorIconMargin extends AbstractLineMarginEx implements MarkerListener {

    private static final long serialVersionUID = -7485195092057315608L;

    /**
     * Border width on right and left side of the line margin.
     */
    private static final int BORDER_WIDTH = 2;

    /**
     * Icon for an error.
     */
    public static final Icon ERROR_ICON = getRDScaledIcon("CheckMessageLevelError_Icon"); //$NON-NLS-1$

    /**
     * Icon for a warning.
     */
    public static final Icon WARNING_ICON = getRDScaledIcon("CheckMessageLevelWarning_Icon"); //$NON-NLS-1$

    /**
     * Icon for an info message.
     */
    public static final Icon INFO_ICON = getRDScaledIcon("CheckMessageLevelInfo_Icon"); //$NON-NLS-1$

    /**
     * @param imageNameSuffix the unique suffix for the image name
     * @return the icon scaled according to the RD's screen resolution
     * @see ExpressionResources#getRDScaledIcon(String, int)
     */
    private static ImageIcon getRDScaledIcon(final String imageNameSuffix) {
        // All three icons use this same size; the margin width and the centring in paintLineMargin
        // use only ERROR_ICON's size and rely on this.
        final int ICON_SIZE = 12; // [Pixels]
        return ExpressionResources.getRDScaledIcon(imageNameSuffix, ICON_SIZE);
    }

    /**
     * Marker model.
     */
    private final transient MarkerModel markerModel;

    /**
     * Creates a {@link LanguageCodeEditorErrorIconMargin} instance for the given <tt>codeEditor</tt>
     * .
     * 
     * @param codeEditor code editor.
     */
    public LanguageCodeEditorErrorIconMargin(final CodeEditor codeEditor) {
        super(codeEditor);
        markerModel = codeEditor.getMarkerModel();
        // Registering on the editor's marker model makes the margin repaint and refresh its cursor
        // whenever markers are added, cleared or changed.
        markerModel.addMarkerListener(this);
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.jidesoft.editor.margin.AbstractLineMarginEx#getPreferredWidth()
     */
    @Override
    public int getPreferredWidth() {
        // preferred width is 4 pixels more than the icon's width (BORDER_WIDTH on each side)
        return ERROR_ICON.getIconWidth() + 2 * BORDER_WIDTH;
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.jidesoft.editor.margin.AbstractLineMarginEx#paintLineMargin(java.awt.Graphics,
     * java.awt.Rectangle, int)
     */
    @Override
    public void paintLineMargin(final Graphics g, final Rectangle rect, final int viewLine) {
        // Holds only markers that start on this view line, so a marker spanning several lines gets
        // a single icon, on its first line.
        final List<Marker> linemarker = getMarkers(viewLine);

        if (linemarker.isEmpty()) {
            return;
        }

        // determine most severe marker type to be displayed
        final int markerType = getMostSevereMarkerType(linemarker);

        // Type 0 draws the error icon, types 1 and 2 the warning icon, and any other type the info
        // icon.
        final Icon iconToDraw = getMarkerIcon(markerType);

        // determine position of the icon in pixels so that it is centered
        final int x = rect.x + (rect.width - ERROR_ICON.getIconWidth()) / 2;
        final int y = rect.y + (rect.height - ERROR_ICON.getIconHeight()) / 2;

        /*
         * draw icon centered in margin
         */
        iconToDraw.paintIcon(this, g, x, y);
    }

    /**
     * Returns the type of the most servere marker in given list of markers. An arbitrary integer is
     * returned if there are no markers in given list.
     * 
     * @param markers list of markers
     * @return marker type of most severe marker in list or an arbitrary integer if list is empty
     */
    private int getMostSevereMarkerType(final List<Marker> markers) {

        /*
         * determine most severe marker type to be displayed
         */
        int oldType = Integer.MAX_VALUE;
        // Lower type values are more severe. An empty list returns Integer.MAX_VALUE, but
        // paintLineMargin never passes an empty list.
        for (final Marker marker : markers) {

            if (marker.getType() < oldType) {
                oldType = marker.getType();

                // if most severe type (0) -> stop search
                if (oldType == 0) {
                    // 0 is treated as the most severe type, so later markers cannot change the
                    // result.
                    break;
                }
            }
        }

        return oldType;
    }

    /**
     * Returns the icon for the given marker type.
     * 
     * @param markerType type of marker
     * @return corresponding icon
     */
    private Icon getMarkerIcon(final int markerType) {

        /*
         * determine icon to be displayed, based on most severe marker in list (lower type values are
         * more severe)
         */
        Icon returnIcon;
        // Integer.MAX_VALUE and any unlisted type fall through to the info icon.
        switch (markerType) {
            case 0:
                returnIcon = ERROR_ICON;
                break;
            case 1:
            case 2:
                returnIcon = WARNING_ICON;
                break;

            case 3:
            default:
                returnIcon = INFO_ICON;
                break;
        }
        return returnIcon;
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.jidesoft.editor.margin.AbstractLineMarginEx#getToolTipText(int)
     */
    @Override
    public String getToolTipText(final int viewLine) {
        // Returning null means no tool tip is shown for lines without markers.
        final List<Marker> linemarker = getMarkers(viewLine);

        if (linemarker.isEmpty()) {
            return null;
        }

        // concatenate tool tips of markers with line breaks
        final StringBuilder returnStr = new StringBuilder();
        returnStr.append("<html>"); //$NON-NLS-1$
        boolean isFirst = true;
        // Markers are joined into one HTML tool tip, one per line. Each marker's own html tags are
        // removed, but only in all-lowercase or all-uppercase form.
        for (final Marker marker : linemarker) {
            if (!isFirst) {
                // add line break
                returnStr.append("<br>"); //$NON-NLS-1$
            } else {
                // update flag to subsequent markers
                isFirst = false;
            }

            // append markers tool tip without its own HTML tags, if tool tip uses HTML markup language
            returnStr
                .append(marker.getToolTipText().replaceAll("<html>", "") //$NON-NLS-1$//$NON-NLS-2$
                    .replaceAll("<html>".toUpperCase(Locale.US), "") //$NON-NLS-1$//$NON-NLS-2$
                    .replaceAll("</html>", "") //$NON-NLS-1$//$NON-NLS-2$
                    .replaceAll("</html>".toUpperCase(Locale.US), "")); //$NON-NLS-1$//$NON-NLS-2$
        }

        // close explicit HTML tag
        returnStr.append("</html>"); //$NON-NLS-1$
        return returnStr.toString();
    }

    /**
     * Returns the list of markers that point to the given line <tt>line</tt>.
     * 
     * @param viewLine view line
     * @return list of markers pointing to the given line <tt>line</tt>.
     */
    private List<Marker> getMarkers(final int viewLine) {

        // determine span of given line
        final Span lineSpan = viewLineToSpan(viewLine);

        // get list of all markers contained in line
        List<Marker> linemarker = markerModel.getMarkersAt(lineSpan.getStartOffset(), lineSpan.getEndOffset());

        // filter list for markers pointing only to given line and not to predecessor
        final List<Marker> tmp = new ArrayList<Marker>();
        for (final Marker marker : linemarker) {
            // getMarkersAt also returns markers that began on an earlier line and overlap this
            // one. Comparing the start line drops them here.
            final int viewLineOfOffset = offsetToViewLine(marker.getStartOffset());
            if (viewLineOfOffset == viewLine) {
                tmp.add(marker);
            }
        }

        // Do not modify original list -> create unmodifiable list
        linemarker = Collections.unmodifiableList(tmp);
        return linemarker;
    }

    /**
     * Returns whether there are markers pointing to the given line.
     * 
     * @param viewLine view line
     * @return <code>true</code> if at least one marker points to the line in view
     */
    private boolean hasMarker(final int viewLine) {
        return !(getMarkers(viewLine).isEmpty());
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.jidesoft.marker.MarkerListener#markerChanged(com.jidesoft.marker.MarkerEvent)
     */
    @Override
    public void markerChanged(final MarkerEvent event) {
        // Events fired while the model is adjusting, such as during the inspector's batch rebuild,
        // are ignored. This avoids a relayout for every single marker.
        if (!event.isAdjusting()) {
            revalidate();
            repaint();
        }
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.jidesoft.editor.margin.AbstractLineMarginEx#mouseMoved(java.awt.event.MouseEvent)
     */
    @Override
    public void mouseMoved(final MouseEvent e) {
        super.mouseMoved(e);
        // A hand cursor is shown over lines that have markers and therefore a tool tip.
        final int viewLine = getCodeEditor().yToLine(e.getY());
        Cursor newCursor;
        if (hasMarker(viewLine)) {
            newCursor = Cursor.getPredefinedCursor(Cursor.HAND_CURSOR);
        } else {
            newCursor = Cursor.getDefaultCursor();
        }
        setCursor(newCursor);
    }
}
