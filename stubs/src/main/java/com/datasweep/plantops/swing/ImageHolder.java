// Stand-in for com.datasweep.plantops.swing.ImageHolder (host platform client API, not served): plain, only the members the project calls.
package com.datasweep.plantops.swing;

public class ImageHolder {

    private String description;
    private javax.swing.ImageIcon imageIcon;

    public String getDescription() {
        return description;
    }

    public javax.swing.ImageIcon getImageIcon() {
        return imageIcon;
    }
}
