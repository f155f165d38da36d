package com.installshield.wizard.awt;

import java.awt.Insets;
import java.awt.Panel;

/**
 * Stands in for the setup-wizard host's panel with settable insets.
 */
public class InsetsPanel extends Panel {
    private Insets insets = new Insets(0, 0, 0, 0);

    public void setInsets(Insets insets) {
        this.insets = insets;
    }

    public Insets getInsets() {
        return insets;
    }
}
