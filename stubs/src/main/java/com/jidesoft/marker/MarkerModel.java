// Stand-in for com.jidesoft.marker.MarkerModel (commercial UI library, not in jide-oss): plain holder of markers, only the members the project calls.
package com.jidesoft.marker;

import java.util.ArrayList;
import java.util.List;

public class MarkerModel {
	private final List<Marker> markers = new ArrayList<Marker>();
	private final List<MarkerListener> listeners = new ArrayList<MarkerListener>();
	private boolean adjusting;

	public void addMarkerListener(MarkerListener listener) {
		listeners.add(listener);
	}

	public void removeMarkerListener(MarkerListener listener) {
		listeners.remove(listener);
	}

	public void addMarker(int startOffset, int endOffset, int type, String toolTipText) {
		markers.add(createMarker(startOffset, endOffset, type, toolTipText));
		fireMarkerChanged();
	}

	protected Marker createMarker(int startOffset, int endOffset, int type, String toolTipText) {
		return new Marker(startOffset, endOffset, type, toolTipText);
	}

	public void clearMarkers() {
		markers.clear();
		fireMarkerChanged();
	}

	public List<Marker> getMarkersAt(int startOffset, int endOffset) {
		List<Marker> result = new ArrayList<Marker>();
		for (Marker marker : markers) {
			if (marker.getStartOffset() <= endOffset && marker.getEndOffset() >= startOffset) {
				result.add(marker);
			}
		}
		return result;
	}

	public boolean isAdjusting() {
		return adjusting;
	}

	public void setAdjusting(boolean adjusting) {
		this.adjusting = adjusting;
		fireMarkerChanged();
	}

	private void fireMarkerChanged() {
		MarkerEvent event = new MarkerEvent(this, adjusting);
		for (MarkerListener listener : new ArrayList<MarkerListener>(listeners)) {
			listener.markerChanged(event);
		}
	}

	public List<Marker> getMarkers() {
		return new ArrayList<Marker>(markers);
	}
}
