// Stand-in for com.jidesoft.editor.marker.DefaultMarkerModel (commercial UI library, not in jide-oss): plain, only the members the project calls.
package com.jidesoft.editor.marker;

public class DefaultMarkerModel extends com.jidesoft.marker.MarkerModel {
}
