package com.talvaria.mes.clientfw.prc.ifc.xmlui.perspective;

import edu.umd.cs.findbugs.annotations.SuppressFBWarnings;

import java.util.TreeMap;

/**
 * A map from perspective key to perspective, sorted by key.
 */
@SuppressFBWarnings(value = "SE_BAD_FIELD", justification = "Check only makes sense for serialization packages")
public class PerspectiveSet extends TreeMap<String, Perspective> {
    private static final long serialVersionUID = 8283187503632418043L;

    /** Hauptperspektive */
    private Perspective mainPerspective = null;

    /**
     * Hinzufügen einer Perspektive
     *
     * @param p Perspektive
     */
    public void add(Perspective p) {
        // Perspectives with a null key are ignored without notice. An equal key replaces the
        // earlier entry.
        if (p != null && p.getKey() != null) {
            this.put(p.getKey(), p);
        }
    }

    /**
     * Hinzufügen einer Hauptperspektive
     *
     * @param p Perspektive
     */
    public void addMain(Perspective p) {
        if (p != null && p.getKey() != null) {
            this.put(p.getKey(), p);
            // A later call replaces the main perspective, but the previous one stays in the map.
            this.mainPerspective = p;
        }
    }

    /**
     * Abfragen, ob eine Perspektive die Hauptperspektive ist
     *
     * @param p zu prüfende Perspektive
     * @return true, wenn der Schlüssel dem der Hauptperspektive entspricht
     */
    public boolean isMain(Perspective p) {
        // The match is by key, not identity, so another instance with the same key also counts as
        // main.
        return this.mainPerspective != null && p != null && this.mainPerspective.getKey().equals(p.getKey());
    }

    /** @return Hauptperspektive */
    public Perspective getMainPerspective() {
        return this.mainPerspective;
    }

}
