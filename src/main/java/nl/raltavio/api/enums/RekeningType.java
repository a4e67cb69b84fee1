/*
 * Enumerates five account kinds, with BEDRIJFENOVERHEID as a constant separate from BEDRIJF and
 * OVERHEID.
 */
package nl.raltavio.api.enums;

import nl.kingdev.cnr.NoObf;

@NoObf
public enum RekeningType {
    PRIVE,
    SPAAR,
    BEDRIJF,
    OVERHEID,
    BEDRIJFENOVERHEID
}
