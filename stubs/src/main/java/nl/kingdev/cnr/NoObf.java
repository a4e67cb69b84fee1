/*
 * Stand-in for the obfuscator's marker annotation: it marks what the obfuscator leaves alone and has no members.
 */
package nl.kingdev.cnr;

public @interface NoObf {
}
