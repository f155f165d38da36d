package com.installshield.wizard.awt;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.LayoutManager2;
import java.util.HashMap;
import java.util.Map;

/**
 * Stands in for the setup-wizard host's column layout: it lays the components out top to bottom,
 * gap pixels apart, each at its preferred height, placed across as its ColumnConstraints say
 * (left and unfilled when it has none). Components that fill down share the height left over.
 */
public class ColumnLayout implements LayoutManager2 {
    private static final ColumnConstraints NONE = new ColumnConstraints(1, 1);
    private final int gap;
    private final Map<Component, ColumnConstraints> constraints = new HashMap<>();

    public ColumnLayout() {
        this(0);
    }

    public ColumnLayout(int gap) {
        this.gap = gap;
    }

    public void addLayoutComponent(Component comp, Object c) {
        if (c instanceof ColumnConstraints) {
            constraints.put(comp, (ColumnConstraints) c);
        }
    }

    public void addLayoutComponent(String name, Component comp) {
    }

    public void removeLayoutComponent(Component comp) {
        constraints.remove(comp);
    }

    private static boolean fillsDown(ColumnConstraints c) {
        return c.fill >= 3;
    }

    public Dimension preferredLayoutSize(Container parent) {
        Insets in = parent.getInsets();
        Dimension size = new Dimension(0, 0);
        for (Component c : parent.getComponents()) {
            Dimension d = c.getPreferredSize();
            size.width = Math.max(size.width, d.width);
            size.height += Math.max(d.height, 0) + gap;
        }
        return new Dimension(size.width + in.left + in.right, size.height + in.top + in.bottom);
    }

    public Dimension minimumLayoutSize(Container parent) {
        return preferredLayoutSize(parent);
    }

    public Dimension maximumLayoutSize(Container parent) {
        return new Dimension(Integer.MAX_VALUE, Integer.MAX_VALUE);
    }

    public void layoutContainer(Container parent) {
        Insets in = parent.getInsets();
        int width = parent.getWidth() - in.left - in.right;
        int fillers = 0;
        for (Component c : parent.getComponents()) {
            fillers += fillsDown(constraints.getOrDefault(c, NONE)) ? 1 : 0;
        }
        int spare = Math.max(parent.getHeight() - preferredLayoutSize(parent).height, 0);
        int y = in.top;
        for (Component c : parent.getComponents()) {
            ColumnConstraints k = constraints.getOrDefault(c, NONE);
            Dimension d = c.getPreferredSize();
            int w = (k.fill == 2 || k.fill == 4) ? width : Math.min(d.width, width);
            int h = Math.max(d.height, 0) + (fillsDown(k) ? spare / fillers : 0);
            int x = in.left + (k.align == 3 ? width - w : k.align == 2 ? (width - w) / 2 : 0);
            c.setBounds(x, y, w, h);
            y += h + gap;
        }
    }

    public float getLayoutAlignmentX(Container target) {
        return 0;
    }

    public float getLayoutAlignmentY(Container target) {
        return 0;
    }

    public void invalidateLayout(Container target) {
    }
}
