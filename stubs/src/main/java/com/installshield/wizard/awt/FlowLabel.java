package com.installshield.wizard.awt;

import java.awt.GridLayout;
import java.awt.Label;
import java.awt.Panel;

/**
 * Stands in for the setup-wizard host's text label: it shows its text, flowed into lines of at most
 * 72 characters, broken at spaces.
 */
public class FlowLabel extends Panel {
    private String text;

    public FlowLabel() {
        this("");
    }

    public FlowLabel(String text) {
        super(new GridLayout(0, 1));
        setText(text);
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
        removeAll();
        for (String line : text.replaceAll("(.{1,72})( +|$)", "$1\n").split("\n")) {
            add(new Label(line));
        }
        validate();
    }
}
