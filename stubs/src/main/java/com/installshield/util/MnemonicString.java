package com.installshield.util;

/**
 * Stands in for the setup-wizard host's captions with mnemonics: "&" marks the next letter as the
 * mnemonic, and "&&" stands for "&" itself.
 */
public class MnemonicString {
    public static String stripMn(String s) {
        return s.replaceAll("&(.)", "$1");
    }
}
