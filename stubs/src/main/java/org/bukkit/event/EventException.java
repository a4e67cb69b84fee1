// Stand-in for org.bukkit.event.EventException (Bukkit API): a listener threw while handling an event.
package org.bukkit.event;

public class EventException extends Exception {
    public EventException(Throwable cause) {
        super(cause);
    }
}
