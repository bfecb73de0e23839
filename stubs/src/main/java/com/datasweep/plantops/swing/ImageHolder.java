// Stand-in for com.datasweep.plantops.swing.ImageHolder (host platform client API, not served): plain, only the members the project calls.
package com.datasweep.plantops.swing;

public class ImageHolder {
}
