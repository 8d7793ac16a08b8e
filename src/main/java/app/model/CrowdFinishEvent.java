package app.model;

/**
 * Posted on EventBus to close a room screen: type 1 when the user accepts an invitation to
 * another room, 2 when going on mic ends; index is the position of the message that caused it.
 */
public class CrowdFinishEvent {
    public int type;
    public int index;

    public CrowdFinishEvent(int type, int index) {
        this.type = type;
        this.index = index;
    }

    public int getType() {
        return type;
    }
}
