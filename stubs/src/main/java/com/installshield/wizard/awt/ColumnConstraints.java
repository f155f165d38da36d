package com.installshield.wizard.awt;

/**
 * Stands in for the setup-wizard host's column constraints: where a component stands across the
 * column (1 left, 2 centre, 3 right) and how it fills it (1 not, 2 across, 3 down, 4 both).
 */
public class ColumnConstraints {
    final int align;
    final int fill;

    public ColumnConstraints(int align, int fill) {
        this.align = align;
        this.fill = fill;
    }

    public static ColumnConstraints createHorizontalFill() {
        return new ColumnConstraints(1, 2);
    }

    public static ColumnConstraints createRightAlign() {
        return new ColumnConstraints(3, 1);
    }
}
