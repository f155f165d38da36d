package com.installshield.beans.editors;

import java.beans.PropertyEditorSupport;

/**
 * Stands in for the setup-wizard host's editor of a property that takes one of a list of values,
 * which the bean infos give as "enumerationValues".
 */
public class EnumerationPropertyEditor extends PropertyEditorSupport {
}
