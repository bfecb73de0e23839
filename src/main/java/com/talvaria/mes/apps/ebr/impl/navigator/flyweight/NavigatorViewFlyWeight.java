/*
 * Paints the phase navigator as a grid of rows, with visible completed phases first and active
 * phases after them, without holding a live component per cell. For each visible row it configures
 * one shared renderer per column and stamps it through a CellRendererPane. Row height and column x
 * positions are fixed in the constructor, and rowAtPoint/columnAtPoint invert that geometry for
 * the inner mouse adapter. The adapter tracks the hovered and pressed cell, repaints when they
 * change, and on a release over the pressed cell calls fireCComponentEvent, which sends a script
 * event to the hosting activity. Row models are cached in an LRU map; ancestorAdded starts an
 * animator over the active rows and ancestorRemoved stops it and clears the cache.
 */
package com.talvaria.mes.apps.ebr.impl.navigator.flyweight;

import com.datasweep.compatibility.ui.ScriptArgument;
import com.talvaria.mes.apps.ebr.impl.navigator.NavigatorViewActivity;
import com.talvaria.mes.apps.ebr.impl.navigator.flyweight.model.NavigatorFlyweightRendererModel;
import com.talvaria.mes.commons.base.ifc.utility.StyleSheetUtility;
import com.talvaria.mes.services.s88.ifc.execution.IMESRtPhase;

import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.swing.CellRendererPane;
import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.event.AncestorEvent;
import javax.swing.event.AncestorListener;

import org.apache.commons.collections.map.LRUMap;

public class NavigatorViewFlyWeight extends JPanel implements AncestorListener {

    private static final long serialVersionUID = 1L;

    private final NavigatorPhaseColumnPanelRenderer phaseColumnRenderer;
    private final NavigatorInfoColumnPanelRenderer infoColumnRenderer;
    private final NavigatorActionColumnPanelRenderer actionColumnRenderer;
    private final NavigatorCurrentColumnPanelRenderer currentPhaseColumnrenderer;
    /**
     * Renderers are painted through this pane rather than being added to the panel directly.
     */
    private final CellRendererPane crp = new CellRendererPane();
    /**
     * The row index is the position in this list: completed phases occupy
     * 0..completeRtPhasesCount-1 and active phases follow.
     */
    private final transient List<IMESRtPhase> rtPhases;
    private final int phaseColumnX;
    private final int infoColumnX;
    private final int actionColumn0X;
    private final int actionColumn1X;
    private final int actionColumn2X;
    private final int lastX;
    /**
     * This is the boundary between rows treated as completed and active when events are fired and
     * when validation is chosen during painting.
     */
    private final int completeRtPhasesCount;
    private int rowCount;

    /**
     * OFFSET_X is the left margin before the phase column. HGAP is the horizontal space between
     * neighbouring columns.
     */
    private static final int OFFSET_X = 25;
    private static final int HGAP = 20;

    static final int OFFSET_Y = 0;
    static final int VGAP = 15;

    /**
     * Action columns 2 to 4 map to action index 0 to 2 by subtracting ACTION_BUTTON_IDX0.
     */
    static final int PHASE_BUTTON_IDX = 0;
    static final int INFO_BUTTON_IDX = 1;
    static final int ACTION_BUTTON_IDX0 = 2;
    private static final int ACTION_BUTTON_IDX1 = 3;
    private static final int ACTION_BUTTON_IDX2 = 4;

    /**
     * A value of -1 means no cell is hovered or pressed.
     */
    private int hoveredRow = -1;
    private int hoveredColumn = -1;
    private int pressedRow = -1;
    private int pressedColumn = -1;

    private final transient NavigatorViewActivity navigatorViewActivity;

    private static final int MAX_LRU_SIZE = 1000;
    /**
     * The map is raw: keys are Integer row indexes and values are NavigatorFlyweightRendererModel
     * instances.
     */
    private final LRUMap modelCache;

    private transient DirtyRegionAnimator animator;

    public NavigatorViewFlyWeight(final NavigatorViewActivity hostingActivity, final List<IMESRtPhase> completedRtPhases,
            final List<IMESRtPhase> activeRtPhases) {
        setOpaque(true);
        this.navigatorViewActivity = hostingActivity;
        this.phaseColumnRenderer = NavigatorFlyWeightPanelFactory.createPhaseColumnPanelRenderer();
        this.currentPhaseColumnrenderer = NavigatorFlyWeightPanelFactory.createCurrentColumnPanelRenderer();
        this.infoColumnRenderer = NavigatorFlyWeightPanelFactory.createInfoColumnPanelRenderer();
        this.actionColumnRenderer = NavigatorFlyWeightPanelFactory.createActionColumnRenderer();
        List<IMESRtPhase> visibleCompletedRtPhases = getVisibleCompletedRtPhases(completedRtPhases);
        // The count is taken before the active phases are appended, so it holds only the completed
        // rows.
        this.completeRtPhasesCount = visibleCompletedRtPhases.size();
        // This appends into the list returned by getVisibleCompletedRtPhases, which is a fresh
        // ArrayList. The caller's lists are not modified.
        visibleCompletedRtPhases.addAll(activeRtPhases);
        this.rtPhases = Collections.unmodifiableList(visibleCompletedRtPhases);
        this.rowCount = rtPhases.size();
        // LRUMap requires a maximum size of at least 1
        this.modelCache = new LRUMap(Math.max(1, Math.min(MAX_LRU_SIZE, this.rowCount)));
        this.crp.validate();
        this.add(crp);

        this.phaseColumnX = OFFSET_X;
        // Each column starts at the previous start plus its width plus HGAP. With phase and info
        // width W and action width A, for example W=100 and A=40, the columns start at 25, 145,
        // 265, 325 and 385, and lastX is 425.
        this.infoColumnX = phaseColumnX + NavigatorActionColumnPanelRenderer.PREFERRED_BUTTON_SIZE.width + HGAP;
        this.actionColumn0X = infoColumnX + NavigatorActionColumnPanelRenderer.PREFERRED_BUTTON_SIZE.width + HGAP;
        this.actionColumn1X = actionColumn0X + NavigatorActionColumnPanelRenderer.PREFERRED_SIZE_ACTION_BUTTON.width + HGAP;
        this.actionColumn2X = actionColumn1X + NavigatorActionColumnPanelRenderer.PREFERRED_SIZE_ACTION_BUTTON.width + HGAP;
        this.lastX = actionColumn2X + NavigatorActionColumnPanelRenderer.PREFERRED_SIZE_ACTION_BUTTON.width;

        validate();
        StyleSheetUtility.style(this);

        // A single adapter receives both motion and button events, so hover and press state live
        // in the same object.
        final NavigatorViewMouseAdapter adapter = new NavigatorViewMouseAdapter();
        addMouseMotionListener(adapter);
        addMouseListener(adapter);
    }

    /**
     * On completed rows the phase and info columns each map to their own event. On active rows the
     * phase column maps to currentPhaseClicked() and clicks on the info column fire nothing. On
     * any row an action column fires only when the action renderer reports a button at that index;
     * for example, column 3 gives actionIndex 1.
     */
    void fireCComponentEvent(final int phaseIndex, final int columnIndex) {
        int actionIndex = -1;
        IMESRtPhase phase = rtPhases.get(phaseIndex);
        String eventType;
        if (phaseIndex < completeRtPhasesCount) {
            if (columnIndex == PHASE_BUTTON_IDX) {
                eventType = "phaseColumnClicked(historicalNavigatorPhase)";
            } else if (columnIndex == INFO_BUTTON_IDX) {
                eventType = "infoColumnClicked(historicalNavigatorPhase)";
            } else if (columnIndex >= ACTION_BUTTON_IDX0) {
                actionIndex = columnIndex - ACTION_BUTTON_IDX0;
                NavigatorFlyweightRendererModel rendererModel = getRendererModel(phaseIndex);
                if (actionColumnRenderer.hasActionButton(rendererModel, actionIndex)) {
                    eventType = "actionColumnClicked(historicalNavigatorPhase, actionIndex)";
                } else {
                    return;
                }
            } else {
                return;
            }
        } else {
            if (columnIndex == PHASE_BUTTON_IDX) {
                eventType = "currentPhaseClicked()";
            } else if (columnIndex >= ACTION_BUTTON_IDX0) {
                actionIndex = columnIndex - ACTION_BUTTON_IDX0;
                NavigatorFlyweightRendererModel rendererModel = getRendererModel(phaseIndex);
                if (actionColumnRenderer.hasActionButton(rendererModel, actionIndex)) {
                    eventType = "actionColumnClicked(historicalNavigatorPhase, actionIndex)";
                } else {
                    return;
                }
            } else {
                return;
            }
        }
        fireActivityEvaluateScript(eventType, phase, actionIndex);
    }

    private void fireActivityEvaluateScript(final String eventType, final IMESRtPhase rtPhase, final int actionIndex) {
        // The argument is named "historicalNavigatorPhase" for active phases as well. The
        // actionIndex argument is added only for action-column events.
        ScriptArgument argument = new ScriptArgument("historicalNavigatorPhase", rtPhase);
        ScriptArgument[] arguments;
        if (actionIndex >= 0) {
            arguments = new ScriptArgument[] { argument, new ScriptArgument("actionIndex", actionIndex) };
        } else {
            arguments = new ScriptArgument[] { argument };
        }
        this.navigatorViewActivity.fireActivityEvaluateScript(eventType, arguments);
    }

    /**
     * A point belongs to a row only if its offset in the row slot lies in (VGAP/2, H + VGAP/2],
     * where H is the button height and VGAP/2 is 7 by integer division. With H=40 the slot is 55:
     * y=60 is row 1 at offset 5, so it returns -1; y=100 is row 1 at offset 45, so it returns 1.
     * Rows at or beyond rowCount also give -1.
     */
    protected final int rowAtPoint(final Point point) {
        int y = point.y;
        if (y <= 0) {
            return -1;
        }
        y += OFFSET_Y;
        int row = y / (NavigatorActionColumnPanelRenderer.PREFERRED_BUTTON_SIZE.height + VGAP);
        int offsetInRow = y % (NavigatorActionColumnPanelRenderer.PREFERRED_BUTTON_SIZE.height + VGAP);
        // half of the gap above and below the button does not belong to the row
        if (row < rowCount && offsetInRow > VGAP / 2) {
            if (offsetInRow <= NavigatorActionColumnPanelRenderer.PREFERRED_BUTTON_SIZE.height + VGAP / 2) {
                return row;
            } else {
                return -1;
            }
        } else {
            return -1;
        }
    }

    /**
     * Bounds are inclusive on both edges. Points in the HGAP between columns give -1.
     */
    protected final int columnAtPoint(final Point point) {
        // Only x is tested here, so a hit on an action column does not mean a button exists there;
        // fireCComponentEvent checks that.
        int x = point.x;
        if (phaseColumnX <= x && x <= phaseColumnX + NavigatorActionColumnPanelRenderer.PREFERRED_BUTTON_SIZE.width) {
            return PHASE_BUTTON_IDX;
        } else if (infoColumnX <= x && x <= infoColumnX + NavigatorActionColumnPanelRenderer.PREFERRED_BUTTON_SIZE.width) {
            return INFO_BUTTON_IDX;
        } else if (actionColumn0X <= x && x <= actionColumn0X + NavigatorActionColumnPanelRenderer.PREFERRED_SIZE_ACTION_BUTTON.width) {
            return ACTION_BUTTON_IDX0;
        } else if (actionColumn1X <= x && x <= actionColumn1X + NavigatorActionColumnPanelRenderer.PREFERRED_SIZE_ACTION_BUTTON.width) {
            return ACTION_BUTTON_IDX1;
        } else if (actionColumn2X <= x && x <= actionColumn2X + NavigatorActionColumnPanelRenderer.PREFERRED_SIZE_ACTION_BUTTON.width) {
            return ACTION_BUTTON_IDX2;
        } else {
            return -1;
        }
    }

    /**
     * For the five valid indexes this returns the same start x that columnAtPoint tests; any other
     * index throws.
     */
    protected int getColumnX(int columnIndex) {
        switch (columnIndex) {
        case PHASE_BUTTON_IDX:
            return phaseColumnX;
        case INFO_BUTTON_IDX:
            return infoColumnX;
        case ACTION_BUTTON_IDX0:
            return actionColumn0X;
        case ACTION_BUTTON_IDX1:
            return actionColumn1X;
        case ACTION_BUTTON_IDX2:
            return actionColumn2X;
        default:
            throw new IllegalArgumentException("Unsupported columnIndex: " + columnIndex);
        }
    }

    private List<IMESRtPhase> getVisibleCompletedRtPhases(final List<IMESRtPhase> historicalPhases) {
        List<IMESRtPhase> list = new ArrayList<IMESRtPhase>(historicalPhases.size());

        for (IMESRtPhase phase : historicalPhases) {
            // A completed phase is kept only if its phase library is visible in the navigator and
            // it is not marked to be hidden after completion.
            boolean navigatorVisible = phase.getPhaseLib().getNavigatorVisible();
            boolean showAfterCompletion = !phase.getHideAfterCompletion();
            if (navigatorVisible && showAfterCompletion) {
                list.add(phase);
            }
        }
        return list;
    }

    @Override
    protected void paintComponent(final Graphics g) {
        // The superclass call fills the background first, which the opaque setting in the
        // constructor relies on.
        super.paintComponent(g);

        Rectangle clipBounds = g.getClipBounds();
        int rowHeight = NavigatorActionColumnPanelRenderer.PREFERRED_BUTTON_SIZE.height + VGAP;
        // The range includes one extra row on each side of the clip and is clamped to 0..rowCount.
        // With a row height of 55, clip y=120 and height 100, firstRow is 1 and lastRow is 5
        // (exclusive).
        int firstRow = Math.max(clipBounds.y / rowHeight - 1, 0);
        int lastRow = Math.min((clipBounds.y + clipBounds.height) / rowHeight + 1, rowCount);
        for (int rowIndex = firstRow; rowIndex < lastRow; rowIndex++) {
            NavigatorFlyweightRendererModel rendererModel = getRendererModel(rowIndex);
            int y = rowIndex * rowHeight + OFFSET_Y;
            int width = NavigatorActionColumnPanelRenderer.PREFERRED_BUTTON_SIZE.width;
            boolean isHoveredRow = rowIndex == hoveredRow;
            boolean isPressedRow = rowIndex == pressedRow;
            // This is passed as CellRendererPane's shouldValidate argument, so the renderer is
            // validated for the first painted row and for every active row.
            boolean isActive = (rowIndex == firstRow) || (rowIndex >= completeRtPhasesCount);

            // Columns outside the clip are skipped. The edge test is inclusive, so a column that
            // only touches the clip is still painted.
            if (intersect(phaseColumnX, width, clipBounds.x, clipBounds.width)) {
                JComponent phaseColumnRenderer = getPhaseColumnRenderer(rendererModel, isHoveredRow && (hoveredColumn == PHASE_BUTTON_IDX),
                        isPressedRow && (pressedColumn == PHASE_BUTTON_IDX));
                crp.paintComponent(g, phaseColumnRenderer, this, phaseColumnX, y, width, rowHeight, isActive);
            }

            if (intersect(infoColumnX, width, clipBounds.x, clipBounds.width)) {
                // For rows that are not completed this is null, and CellRendererPane then just
                // fills the cell with this panel's background.
                JComponent infoColumnRenderer = getInfoColumnRenderer(rendererModel, isHoveredRow && (hoveredColumn == INFO_BUTTON_IDX),
                        isPressedRow && (pressedColumn == INFO_BUTTON_IDX));
                crp.paintComponent(g, infoColumnRenderer, this, infoColumnX, y, width, rowHeight, isActive);
            }

            // Hover and press columns are shifted into action indexes, so the phase, info and none
            // columns become -2, -1 and -3. The renderer is configured before the clip test
            // because its preferred width is needed for that test. It paints all action buttons as
            // one component starting at actionColumn0X.
            JComponent actionColumnRenderer = getActionColumnRenderer(rendererModel, isHoveredRow, hoveredColumn - ACTION_BUTTON_IDX0, isPressedRow,
                    pressedColumn - ACTION_BUTTON_IDX0);
            int actionWidth = actionColumnRenderer.getPreferredSize().width;
            if (intersect(actionColumn0X, actionWidth, clipBounds.x, clipBounds.width)) {
                crp.paintComponent(g, actionColumnRenderer, this, actionColumn0X, y, actionWidth, rowHeight, true);
            }
        }
    }

    private boolean intersect(final int x0, final int w0, final int x1, final int w1) {
        // Touching edges count as overlap: a column from 25 to 125 intersects a clip that starts
        // at 125.
        return x0 + w0 >= x1 && x1 + w1 >= x0;
    }

    protected final NavigatorFlyweightRendererModel getRendererModel(final int rowIndex) {
        // The instanceof check also treats a cache miss, where get returns null, as a reason to
        // build a new model.
        Object cached = modelCache.get(Integer.valueOf(rowIndex));
        if (cached instanceof NavigatorFlyweightRendererModel) {
            return (NavigatorFlyweightRendererModel)cached;
        }
        NavigatorFlyweightRendererModel model = new NavigatorFlyweightRendererModel(rtPhases, rowIndex);
        modelCache.put(Integer.valueOf(rowIndex), model);
        return model;
    }

    private JComponent getPhaseColumnRenderer(final NavigatorFlyweightRendererModel rendererModel, final boolean isRolloverRow,
            final boolean isPressedRow) {
        // Completed rows use the historical phase renderer and the others use the current-phase
        // renderer.
        AbstractNavigatorPanelRenderer renderer = rendererModel.isCompleted() ? phaseColumnRenderer : currentPhaseColumnrenderer;
        if (renderer != null) {
            renderer.configureCellRenderer(rendererModel, isRolloverRow, isPressedRow);
        }
        return renderer;
    }

    private JComponent getInfoColumnRenderer(final NavigatorFlyweightRendererModel rendererModel, final boolean isRolloverRow,
            final boolean isPressedRow) {
        NavigatorInfoColumnPanelRenderer renderer = rendererModel.isCompleted() ? infoColumnRenderer : null;
        if (renderer != null) {
            renderer.configureCellRenderer(rendererModel, isRolloverRow, isPressedRow);
        }
        return renderer;
    }

    private JComponent getActionColumnRenderer(final NavigatorFlyweightRendererModel rendererModel, final boolean isRolloverRow,
            final int rollOverColumnIndex, final boolean isPressedRow, final int pressedColumnIndex) {
        actionColumnRenderer.configureCellRenderer(rendererModel, isRolloverRow, rollOverColumnIndex, isPressedRow, pressedColumnIndex);
        return actionColumnRenderer;
    }

    @Override
    public Dimension getPreferredSize() {
        // The height is the row count times the row height; for example, 10 rows with a row height
        // of 55 give 550.
        return new Dimension(lastX, rowCount * (NavigatorActionColumnPanelRenderer.PREFERRED_BUTTON_SIZE.height + VGAP) + OFFSET_Y);
    }

    protected final int getRowCount() {
        return rowCount;
    }

    @Override
    public void ancestorAdded(final AncestorEvent event) {
        // Any earlier animator is shut down first, so adding the panel again never leaves two
        // animators running.
        if (animator != null) {
            animator.shutdown();
            animator = null;
        }
        int remainingRows = rowCount - completeRtPhasesCount;
        // The animator is created only when there are active rows. Its area starts below the
        // completed rows at the phase column and spans the active rows.
        if (remainingRows > 0) {
            animator = new DirtyRegionAnimator(this, phaseColumnX, (NavigatorActionColumnPanelRenderer.PREFERRED_BUTTON_SIZE.height + VGAP)
                    * completeRtPhasesCount + OFFSET_Y, phaseColumnX + NavigatorActionColumnPanelRenderer.PREFERRED_BUTTON_SIZE.width,
                    (NavigatorActionColumnPanelRenderer.PREFERRED_BUTTON_SIZE.height + VGAP) * remainingRows);
            animator.startup();
        }
    }

    @Override
    public void ancestorRemoved(final AncestorEvent event) {
        if (animator != null) {
            animator.shutdown();
            animator = null;
        }
        // Clearing the cache makes the models be rebuilt from rtPhases the next time the panel is
        // painted.
        modelCache.clear();
    }

    @Override
    public void ancestorMoved(final AncestorEvent event) {
        // nothing to do..
    }

    private class NavigatorViewMouseAdapter extends MouseAdapter {

        @Override
        public void mouseMoved(final MouseEvent e) {
            Point point = e.getPoint();
            int previousRow = NavigatorViewFlyWeight.this.hoveredRow;
            NavigatorViewFlyWeight.this.hoveredRow = NavigatorViewFlyWeight.this.rowAtPoint(point);
            int previousColumn = NavigatorViewFlyWeight.this.hoveredColumn;
            NavigatorViewFlyWeight.this.hoveredColumn = NavigatorViewFlyWeight.this.columnAtPoint(point);
            // The panel repaints only when the hovered cell changes, so movement within one cell
            // causes no repaint.
            if (previousRow != NavigatorViewFlyWeight.this.hoveredRow || previousColumn != NavigatorViewFlyWeight.this.hoveredColumn) {
                NavigatorViewFlyWeight.this.repaint();
            }
        }

        @Override
        public void mouseExited(final MouseEvent e) {
            int previousRow = NavigatorViewFlyWeight.this.hoveredRow;
            int previousColumn = NavigatorViewFlyWeight.this.hoveredColumn;
            NavigatorViewFlyWeight.this.hoveredRow = -1;
            NavigatorViewFlyWeight.this.hoveredColumn = -1;
            if (previousRow != NavigatorViewFlyWeight.this.hoveredRow || previousColumn != NavigatorViewFlyWeight.this.hoveredColumn) {
                NavigatorViewFlyWeight.this.repaint();
            }
        }

        @Override
        public void mousePressed(final MouseEvent e) {
            Point point = e.getPoint();
            int previousRow = NavigatorViewFlyWeight.this.pressedRow;
            int previousColumn = NavigatorViewFlyWeight.this.pressedColumn;
            // A press in a gap is stored as -1, which later prevents an event on release.
            NavigatorViewFlyWeight.this.pressedRow = NavigatorViewFlyWeight.this.rowAtPoint(point);
            NavigatorViewFlyWeight.this.pressedColumn = NavigatorViewFlyWeight.this.columnAtPoint(point);
            if (previousRow != NavigatorViewFlyWeight.this.pressedRow || previousColumn != NavigatorViewFlyWeight.this.pressedColumn) {
                NavigatorViewFlyWeight.this.repaint();
            }
        }

        @Override
        public void mouseReleased(final MouseEvent e) {
            Point point = e.getPoint();
            int previousRow = NavigatorViewFlyWeight.this.pressedRow;
            int previousColumn = NavigatorViewFlyWeight.this.pressedColumn;
            NavigatorViewFlyWeight.this.pressedRow = -1;
            NavigatorViewFlyWeight.this.pressedColumn = -1;
            int rowAtPoint = NavigatorViewFlyWeight.this.rowAtPoint(point);
            int columnAtPoint = NavigatorViewFlyWeight.this.columnAtPoint(point);
            // An event fires only when the release lands on the same valid cell as the press. A
            // release anywhere else repaints to clear the pressed look.
            if (previousRow == rowAtPoint && previousColumn == columnAtPoint) {
                if (rowAtPoint >= 0 && columnAtPoint >= 0) {
                    NavigatorViewFlyWeight.this.fireCComponentEvent(rowAtPoint, columnAtPoint);
                }
            } else {
                NavigatorViewFlyWeight.this.repaint();
            }
        }
    }
}
