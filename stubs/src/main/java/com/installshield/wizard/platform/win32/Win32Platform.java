package com.installshield.wizard.platform.win32;

/**
 * Stands in for the setup-wizard host's platform check: the target is Windows when os.name starts
 * with "window", in any case, as the beans' own checks read it.
 */
public class Win32Platform {
    public static boolean targetIsWindowsMachine() {
        return "window".regionMatches(true, 0, System.getProperty("os.name"), 0, 6);
    }
}
