package com.installshield.wizard.awt;

import java.awt.Component;

import javax.swing.Box;

/**
 * Stands in for the setup-wizard host's spacers: an empty component of a given height.
 */
public class Spacing {
    public static Component createVerticalSpacing(int height) {
        return Box.createVerticalStrut(height);
    }
}
