/*
 * Marker annotation with no members; without @Retention it keeps the default class-file retention.
 */
package skid;

public @interface WhyDoYouSkid
{
}
