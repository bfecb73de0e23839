package com.talvaria.mes.clientfw.grapheditor.impl.factory;

import com.talvaria.mes.clientfw.grapheditor.ifc.factory.IMemoryReleaser;
import com.talvaria.mes.clientfw.grapheditor.impl.modelview.ICellViewRendererEx;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Used for releasing memory of all renderers that called {@link registerCellRendererToRelease} before.
 */
public class MemoryReleaser implements IMemoryReleaser {

    /**
     * Static and shared by all instances. Entries are never removed, and a renderer registered
     * twice is released twice.
     */
    private final static List<ICellViewRendererEx> CELL_VIEW_RENDERERS_TO_RELEASE = new CopyOnWriteArrayList<ICellViewRendererEx>();

    public void releaseMemory() {
        // Iterates over a snapshot, so renderers registered meanwhile do not disturb the loop.
        for (ICellViewRendererEx cellViewRendererEx : CELL_VIEW_RENDERERS_TO_RELEASE) {
            cellViewRendererEx.releaseRendererComponent();
        }

    }

    /**
     * Registers cell view renderer for later memory release. Operation is done with {@link releaseRendererComponent}
     */
    public static void registerCellRendererToRelease(ICellViewRendererEx cellViewRendererEx) {
        CELL_VIEW_RENDERERS_TO_RELEASE.add(cellViewRendererEx);
    }
}
