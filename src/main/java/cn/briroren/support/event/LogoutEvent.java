/*
 * Has no fields; the event's type alone tells receivers what happened.
 */
package cn.briroren.support.event;

public class LogoutEvent {
}
