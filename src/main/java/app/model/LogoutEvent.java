package app.model;

/**
 * Posted on EventBus when the user is logged out (by choice or because the login expired).
 */
public class LogoutEvent {
}
