/*
 * Enumerates time units, with ordinals running from SECONDS up to DAYS.
 */
package nl.raltavio.api.enums;

import nl.kingdev.cnr.NoObf;

@NoObf
public enum TimeType {
    SECONDS,
    MINUTES,
    HOURS,
    DAYS
}
