/*
 * Enumerates twelve data-kind constants; the whole enum is marked deprecated.
 */
package wouter.is.cool;

import nl.kingdev.cnr.NoObf;

@Deprecated
@NoObf
public enum DataType {
    MAIN,
    STORAGE,
    AUTO_CREATE,
    CONFIG,
    PLUGIN,
    GENERAL,
    EXTRA,
    SECONDARY,
    MIGRATOR,
    DATA,
    PLAYER_STRIKES,
    DATA_FILE
}
