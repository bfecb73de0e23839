// Stand-in for com.datasweep.compatibility.ui.ComboBox (host platform client API, not served): plain, only the members the project calls.
package com.datasweep.compatibility.ui;

public class ComboBox extends CControl {
}
