/*
 * A callback through which an exception view has its confirm button configured for a named
 * property.
 */
package com.talvaria.mes.shared.product.wd;

import javax.swing.JButton;

public interface IExceptionViewDelegate0610
{
    void configureViewPropertyButton(final JButton button, final String propertyName);

}
