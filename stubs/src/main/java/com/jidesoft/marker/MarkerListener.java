// Stand-in for com.jidesoft.marker.MarkerListener (commercial UI library, not in jide-oss): plain, only the members the project calls.
package com.jidesoft.marker;

import java.util.EventListener;

public interface MarkerListener extends EventListener {
	void markerChanged(MarkerEvent event);
}
