package com.installshield.wizardx.ui;

import com.installshield.wizard.service.file.FileService;

import java.awt.BorderLayout;
import java.awt.Button;
import java.awt.Dialog;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.Image;
import java.awt.Label;
import java.awt.List;
import java.awt.Panel;
import java.awt.TextField;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;

/**
 * Stands in for the setup-wizard host's folder browser: a modal dialog that lists the folders in
 * the current one, moves into the one picked (double-click or Enter), and gives the current folder
 * on OK, or null on Cancel.
 */
public class DirectoryBrowser extends Dialog {
    private final DirTextDisplay path = new DirTextDisplay();
    private final IconListBox11 folders = new IconListBox11();
    private int selectionType;
    private String dirName;

    /** fileService is the host's; this stand-in reads folders through java.io. */
    public DirectoryBrowser(Frame owner, String title, Image icon, FileService fileService, String folderCaption) {
        super(owner, title, true);
        if (icon != null) {
            setIconImage(icon);
        }
        Panel top = new Panel(new BorderLayout());
        top.add(new Label(folderCaption), BorderLayout.WEST);
        top.add(path, BorderLayout.CENTER);
        Button ok = new Button("OK");
        Button cancel = new Button("Cancel");
        ok.addActionListener(e -> {
            dirName = path.getText();
            dispose();
        });
        cancel.addActionListener(e -> dispose());
        addWindowListener(new WindowAdapter() {
            public void windowClosing(WindowEvent e) {
                dispose();
            }
        });
        Panel buttons = new Panel(new FlowLayout(FlowLayout.RIGHT));
        buttons.add(ok);
        buttons.add(cancel);
        add(top, BorderLayout.NORTH);
        add(folders, BorderLayout.CENTER);
        add(buttons, BorderLayout.SOUTH);
        setSize(400, 320);
    }

    /** 1 lists folders only; any other type lists files too. */
    public void setSelectionType(int selectionType) {
        this.selectionType = selectionType;
    }

    public void setInitialDirectory(String dir) {
        path.display(new File(dir));
    }

    /** Shows the dialog and returns when it is closed. */
    public void run() {
        setLocationRelativeTo(getOwner());
        setVisible(true);
    }

    public String dirName() {
        return dirName;
    }

    /** An entry of the list: a file and the name it is listed under. */
    public static class IconBase11 {
        final File file;
        final String label;

        IconBase11(File file, String label) {
            this.file = file;
            this.label = label;
        }
    }

    /** The list of entries in the current folder; picking one moves into it. */
    public class IconListBox11 extends List {
        private IconBase11[] entries = new IconBase11[0];

        IconListBox11() {
            addActionListener(e -> path.display(entries[getSelectedIndex()].file));
        }

        void setEntries(IconBase11[] entries) {
            this.entries = entries;
            removeAll();
            for (IconBase11 entry : entries) {
                add(entry.label);
            }
        }
    }

    /** The field with the current folder; Enter moves to the folder typed. */
    public class DirTextDisplay extends TextField {
        DirTextDisplay() {
            addActionListener(e -> display(new File(getText())));
        }

        void display(File dir) {
            setText(dir.getAbsolutePath());
            folders.setEntries(new FileStructure(dir).entries());
        }
    }

    /** A folder's entries: its parent as "..", then what it holds, in name order. */
    public class FileStructure {
        private final File dir;

        FileStructure(File dir) {
            this.dir = dir.getAbsoluteFile();
        }

        IconBase11[] entries() {
            java.util.List<IconBase11> entries = new ArrayList<>();
            if (dir.getParentFile() != null) {
                entries.add(new IconBase11(dir.getParentFile(), ".."));
            }
            File[] files = dir.listFiles();
            files = (files == null) ? new File[0] : files;
            Arrays.sort(files, new Comparator());
            for (File f : files) {
                if (f.isDirectory() || selectionType != 1) {
                    entries.add(new IconBase11(f, f.getName()));
                }
            }
            return entries.toArray(new IconBase11[0]);
        }
    }

    /** Orders files by name, with no case. */
    public static class Comparator implements java.util.Comparator<File> {
        public int compare(File a, File b) {
            return a.getName().compareToIgnoreCase(b.getName());
        }
    }
}
