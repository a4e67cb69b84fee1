/*
 * Enumerates two version constants, MT2_0 and MT3_0, in declaration order.
 */
package nl.raltavio.api.enums;

import nl.kingdev.cnr.NoObf;

@NoObf
public enum MinetopiaVersion {
    MT2_0,
    MT3_0
}
