package com.talvaria.mes.clientfw.prc.ifc.xmlui.perspective;

import java.util.List;

import org.apache.commons.lang3.ArrayUtils;

/**
 * Holds one perspective's key, optional title, layout file name, frame and toolbar key lists, and
 * two layout snapshots. The lists are stored and returned as the same instances, while the byte
 * arrays are copied both ways.
 */
public class Perspective {

	/** im Client eindeutiger Schlüssel für die Perspektive - im Hauptfenster verwendeter Titel, wenn kein besonderer gesetzt wurde. */
	private String key = null;

	/** im Hauptfenster verwendeter Titel der Perspektive */
	private String title = null;

	/** Name der Datei, in der das Layout gespeichert ist */
	private String layoutFilename = null;

	/** im Client eindeutige Schlüssel für die verfügbaren Frames. */
	private List<String> availableFrameKeys = null;

	/** im Client eindeutige Schlüssel für die nicht verfügbaren Frames. */
	private List<String> unavailableFrameKeys = null;

	/** im Client eindeutige Schlüssel für die verfügbaren ToolBars. */
	private List<String> availableBarKeys = null;

	/** im Client eindeutige Schlüssel für die nicht verfügbaren ToolBars. */
	private List<String> unavailableBarKeys = null;

	/** initialisiert (true)? */
	private boolean initialized = false;

	/** zwischenzeitlicher Zustand der Perspektive */
	private byte[] cachedLayout = null;

	/** gespeichertes Ausgangslayout der Perspektive */
	private byte[] initialLayout = null;

	/**
	 * Constructor der {@link Perspective}.
	 * @param pKey Der mit dieser Perspektive verbundene Schlüssel
	 */
	public Perspective(String pKey) {
		this.key = pKey;
	}

	/**
	 * @return Der mit dieser Perspektive verbundene Schlüssel
	 */
	public String getKey() {
		return key;
	}

	/**
	 * Setzt den mit der Perspektive verbundenen Schlüssel
	 * @param key Der mit dieser Perspektive verbundene Schlüssel
	 */
	public void setKey(String key) {
		// A PerspectiveSet files a perspective under the key it had when added, so changing the
		// key afterwards leaves the map entry under the old key.
		this.key = key;
	}

	/**
	 * @return der Titel der Perspektive - Schlüssel, wenn nicht explizit gesetzt.
	 */
	public String getTitle() {
		// Only null falls back to the key. With key "Main" and no title this returns "Main", but
		// an empty title is returned as an empty string.
		return this.title == null ? this.key : this.title;
	}

	/**
	 * Setzt den Titel der Perspektive. </br>Ein leerer Titel ist möglich.
	 * @param title der Titel der Perspektive
	 */
	public void setTitle(String title) {
		this.title = title;
	}

	/**
	 * @return Name der Datei, in der das Layout der Perspektive persistiert wurde
	 */
	public String getLayoutFilename() {
		return layoutFilename;
	}

	/**
	 * Setzt den Namen der Datei, in der das Layout der Perspektive persistiert wird
	 * @param layoutFilename Name der Datei, in der das Layout der Perspektive persistiert werden wird
	 */
	public void setLayoutFilename(String layoutFilename) {
		this.layoutFilename = layoutFilename;
	}

	/**
	 * @return im Client eindeutige Schlüssel für die verfügbaren Frames.
	 */
	public List<String> getAvailableFrameKeys() {
		// This list is the caller's instance, not a copy, and stays null until set. Changes made
		// through it affect this perspective.
		return availableFrameKeys;
	}

	/**
	 * Setzt die im Client eindeutigen Schlüssel für die verfügbaren Frames.
	 * @param availableFrameKeys im Client eindeutige Schlüssel für die verfügbaren Frames.
	 */
	public void setAvailableFrameKeys(List<String> availableFrameKeys) {
		this.availableFrameKeys = availableFrameKeys;
	}

	/**
	 * @return im Client eindeutige Schlüssel für die nicht verfügbaren Frames.
	 */
	public List<String> getUnavailableFrameKeys() {
		return unavailableFrameKeys;
	}

	/**
	 * Setzt die im Client eindeutigen Schlüssel für die nicht verfügbaren Frames.
	 * @param unavailableFrameKeys Schlüssel für die nicht verfügbaren Frames.
	 */
	public void setUnavailableFrameKeys(List<String> unavailableFrameKeys) {
		this.unavailableFrameKeys = unavailableFrameKeys;
	}

	/**
	 * @return im Client eindeutige Schlüssel für die verfügbaren ToolBars
	 */
	public List<String> getAvailableBarKeys() {
		return availableBarKeys;
	}

	/**
	 * Setzt die im Client eindeutigen Schlüssel für die verfügbaren ToolBars
	 * @param availableBarKeys im Client eindeutige Schlüssel für die verfügbaren ToolBars
	 */
	public void setAvailableBarKeys(List<String> availableBarKeys) {
		this.availableBarKeys = availableBarKeys;
	}

	/**
	 * @return im Client eindeutige Schlüssel für die nicht verfügbaren ToolBars.
	 */
	public List<String> getUnavailableBarKeys() {
		return unavailableBarKeys;
	}

	/**
	 * Setzt die im Client eindeutigen Schlüssel für die nicht verfügbaren ToolBars.
	 * @param unavailableBarKeys Schlüssel für die nicht verfügbaren ToolBars.
	 */
	public void setUnavailableBarKeys(List<String> unavailableBarKeys) {
		this.unavailableBarKeys = unavailableBarKeys;
	}

	/**
	 * @return initialisiert (true)?
	 */
	public boolean isInitialized() {
		return this.initialized;
	}

	/**
	 * @param initialized setzt initialisiert (true)?
	 */
	public void setInitialized(boolean initialized) {
		this.initialized = initialized;
	}

	/**
	 * @return Kopie des zwischenzeitlichen Zustands der Perspektive
	 */
	public byte[] getCachedLayout() {
		// The clone keeps callers from changing the cached layout. A null layout comes back as
		// null.
		return ArrayUtils.clone(this.cachedLayout);
	}

	/**
	 * @param theCachedLayout zwischenzeitlicher Zustand der Perspektive; es wird eine Kopie gespeichert
	 */
	public void setCachedLayout(byte[] theCachedLayout) {
		// The copy stops later writes to the caller's array from altering the stored layout. A
		// null argument clears the layout.
		this.cachedLayout = ArrayUtils.clone(theCachedLayout);
	}

	/**
	 * @return Kopie des gespeicherten Ausgangszustands der Perspektive
	 */
	public byte[] getInitialLayout() {
		return ArrayUtils.clone(this.initialLayout);
	}

	/**
	 * @param theInitialLayout gespeicherter Ausgangszustand der Perspektive; es wird eine Kopie gespeichert
	 */
	public void setInitialLayout(byte[] theInitialLayout) {
		this.initialLayout = ArrayUtils.clone(theInitialLayout);
	}

	/* (Kein Javadoc)
	 * @see java.lang.Object#toString()
	 */
	@Override
	public String toString() {
		// The key may be null, so this can return null.
		return getKey();
	}

}
