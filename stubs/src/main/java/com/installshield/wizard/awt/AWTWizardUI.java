package com.installshield.wizard.awt;

import com.installshield.wizard.Wizard;

import java.awt.BorderLayout;
import java.awt.Button;
import java.awt.Component;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.Panel;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

/**
 * Stands in for the setup-wizard host's AWT user interface: a window with the current panel and
 * Back, Next and Cancel buttons. It is its own navigation controller.
 */
public class AWTWizardUI extends Frame {
    private final Panel panel = new Panel(new BorderLayout());
    private final Button next = new Button("Next >");

    public AWTWizardUI(Wizard wizard) {
        super("Setup");
        Button back = new Button("< Back");
        Button cancel = new Button("Cancel");
        back.addActionListener(e -> wizard.back());
        next.addActionListener(e -> wizard.next());
        cancel.addActionListener(e -> wizard.cancel());
        addWindowListener(new WindowAdapter() {
            public void windowClosing(WindowEvent e) {
                wizard.cancel();
            }
        });
        Panel buttons = new Panel(new FlowLayout(FlowLayout.RIGHT));
        buttons.add(back);
        buttons.add(next);
        buttons.add(cancel);
        add(panel, BorderLayout.CENTER);
        add(buttons, BorderLayout.SOUTH);
        setSize(560, 420);
    }

    public Frame getFrame() {
        return this;
    }

    public AWTWizardUI getNavigationController() {
        return this;
    }

    /** The Next button. */
    public Button next() {
        return next;
    }

    /** Shows c as the current panel. */
    public void setPanel(Component c) {
        panel.removeAll();
        panel.add(c, BorderLayout.CENTER);
        validate();
        repaint();
    }
}
