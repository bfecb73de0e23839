package com.talvaria.mes.apps.recipeeditor.impl.bulkchange.ui;

import java.awt.AlphaComposite;
import java.awt.Composite;
import java.awt.Graphics;
import java.awt.Graphics2D;

/**
 * In some case, there exists no Building Block (old or new or both) need to be displayed. That case can be handled by
 * displaying an empty Building Block symbol. So, this class represents a real empty Building Block symbol.
 */
class EmptyBuildingBlockElementComponent extends AbstractBuildingBlockElementComponent {

    private static final long serialVersionUID = 1L;
    /**
     * Children are painted at 35% opacity, so the empty symbol looks faded.
     */
    private static final float OPACITY = 0.35f;

    private static final Composite ALPHA_COMPOSITE = AlphaComposite.getInstance(
            AlphaComposite.SRC_OVER, OPACITY);

    /**
     * No hint text.
     */
    EmptyBuildingBlockElementComponent(final String baseName) {
        this(null, baseName);
    }

    EmptyBuildingBlockElementComponent(final String hint, final String baseName) {
        super(baseName);
        this.setHintText(hint);
        createUI();
    }

    // Uses semi-transparent alpha composite
    @Override
    public void paintChildren(Graphics g) {
        Graphics2D g2d = (Graphics2D) g;

        // The composite is restored in finally, so the caller's Graphics is not left translucent
        // even if a child throws.
        Composite backupComposite = g2d.getComposite();
        g2d.setComposite(ALPHA_COMPOSITE);
        try {
            super.paintChildren(g);
        } finally {
            g2d.setComposite(backupComposite);
        }
    }
}
