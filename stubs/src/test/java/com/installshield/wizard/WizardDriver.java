package com.installshield.wizard;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dialog;
import java.awt.EventQueue;
import java.awt.Window;
import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.io.StringReader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Properties;
import java.util.function.Consumer;

import javax.swing.JOptionPane;

/**
 * Drives the stand-in host from the tests of both parts: starts a wizard from the text of a wizard
 * file and the lines of a machine file, as the launcher does, and reads its window and dialogs.
 */
public class WizardDriver {
    public static Wizard wizard;
    /** The message of the last dialog answered, when a JOptionPane showed it. */
    public static String shownMessage;

    public interface Step {
        void run() throws Exception;
    }

    /**
     * Cancels the wizard before, then builds and starts one; returns what it printed up to its
     * first panel, or its finish.
     */
    public static String start(String wizardFile, String... machine) throws Exception {
        if (wizard != null) {
            wizard.cancel();
        }
        Properties file = new Properties();
        file.load(new StringReader(wizardFile));
        return printed(() -> {
            wizard = new Wizard(file, Arrays.asList(machine));
            EventQueue.invokeAndWait(wizard::start);
        });
    }

    /** Presses Next, on the event thread as the button does; returns what was printed. */
    public static String next() throws Exception {
        return printed(() -> EventQueue.invokeAndWait(wizard::next));
    }

    static String printed(Step step) throws Exception {
        PrintStream out = System.out;
        ByteArrayOutputStream b = new ByteArrayOutputStream();
        System.setOut(new PrintStream(b, true));
        try {
            step.run();
        } finally {
            System.setOut(out);
        }
        return b.toString();
    }

    /** The components of type t in c, the wizard's window when c is null. */
    public static <T> List<T> find(Container c, Class<T> t) {
        List<T> found = new ArrayList<>();
        for (Component child : (c == null ? wizard.getUI() : c).getComponents()) {
            if (t.isInstance(child)) {
                found.add(t.cast(child));
            }
            if (child instanceof Container) {
                found.addAll(find((Container) child, t));
            }
        }
        return found;
    }

    /**
     * Runs step, which opens a modal dialog; another thread hands the dialog to answer, then closes
     * it. Returns the dialog, or null when none opened.
     */
    public static Dialog answer(Step step, Consumer<Dialog> answer) throws Exception {
        Dialog[] shown = new Dialog[1];
        Thread t = new Thread(() -> {
            for (int i = 0; i < 100 && shown[0] == null; i++) {
                for (Window w : Window.getWindows()) {
                    if (w instanceof Dialog && w.isShowing()) {
                        shown[0] = (Dialog) w;
                    }
                }
                try {
                    Thread.sleep(100);
                } catch (InterruptedException e) {
                    return;
                }
            }
            if (shown[0] != null) {
                List<JOptionPane> panes = find(shown[0], JOptionPane.class);
                shownMessage = panes.isEmpty() ? null : String.valueOf(panes.get(0).getMessage());
                answer.accept(shown[0]);
                shown[0].dispose();
            }
        });
        t.start();
        step.run();
        t.join();
        return shown[0];
    }
}
