package nl.raltavio.api.enums;

import nl.kingdev.cnr.NoObf;

/**
 * The data-files that {@link nl.raltavio.api.API#getFile(DataType)} and
 * {@link nl.raltavio.api.API#save(DataType)} give access to.
 */
@NoObf
public enum DataType {
    PLAYER,
    WERELD,
    REKENING,
    TELEPORTER,
    MESSAGE,
    BEREKEN,
    PVP,
    PROVIDER,
    STEDEN,
    TELEFOON,
    FITHEIDBOOST,
    KANDIDATEN
}
