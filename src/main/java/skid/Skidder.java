/*
 * Declares one abstract method, YouLikeToSkid, that takes nothing and returns nothing.
 */
package skid;

public interface Skidder
{
    void YouLikeToSkid();
}
