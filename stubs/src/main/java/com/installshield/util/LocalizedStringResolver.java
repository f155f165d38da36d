package com.installshield.util;

import java.util.ResourceBundle;

/**
 * Stands in for the setup-wizard host's string lookup: the string under key in the named bundle.
 */
public class LocalizedStringResolver {
    public static String resolve(String bundle, String key) {
        return ResourceBundle.getBundle(bundle).getString(key);
    }
}
