// Stand-in for the app's backend (replacement server, see StubServer): the free self-study rooms.
package stubserver;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Kept in {@link State#freeRooms}; TimerEndpoints reads and changes it under the state's lock.
 * Five groups, one per kind of learner (typecodes as FreeFragment knows them: zxxs, sbz, zyzy, dxs, zh),
 * each with {@link #ROOMS_PER_GROUP} rooms of {@link #SEATS_PER_ROOM} seats. A seat is free or held by one
 * user, who is studying or resting on it.
 */
public final class FreeRooms {
    public static final int ROOMS_PER_GROUP = 2;
    public static final int SEATS_PER_ROOM = 12;

    /** Seat states (FreeSeatBean.state): FreeSeatAdapter shows "resting" for 2. */
    public static final int FREE = 0;
    public static final int STUDYING = 1;
    public static final int RESTING = 2;

    public static final class Group {
        public final String id, typecode, typename;
        public final List<Room> rooms = new ArrayList<>();

        Group(String id, String typecode, String typename) {
            this.id = id;
            this.typecode = typecode;
            this.typename = typename;
        }
    }

    public static final class Room {
        public final String id, roomcode, roomname;
        public final Group group;
        public final List<Seat> seats = new ArrayList<>();

        Room(String id, String roomcode, String roomname, Group group) {
            this.id = id;
            this.roomcode = roomcode;
            this.roomname = roomname;
            this.group = group;
        }

        public int occupied() {
            int n = 0;
            for (Seat seat : seats) {
                if (seat.phone != null) {
                    n++;
                }
            }
            return n;
        }

        public int resting() {
            int n = 0;
            for (Seat seat : seats) {
                if (seat.phone != null && seat.state == RESTING) {
                    n++;
                }
            }
            return n;
        }
    }

    public static final class Seat {
        public final String id, seatcode, seatname;
        public final Room room;
        /** The holder's phone; null = free. */
        public String phone;
        public int state = FREE;
        /** The holder's stay (StudyRecord id) and plan. */
        public String taskId;
        public String content;
        /** Epoch seconds the holder took the seat (shown as the time studied so far). */
        public long since;
        /** Epoch ms of the holder's last call about this seat. */
        public long lastSeen;

        Seat(String id, String seatcode, String seatname, Room room) {
            this.id = id;
            this.seatcode = seatcode;
            this.seatname = seatname;
            this.room = room;
        }

        public void take(String phone, String taskId, String content, long now) {
            this.phone = phone;
            this.taskId = taskId;
            this.content = content;
            this.state = STUDYING;
            this.since = now / 1000;
            this.lastSeen = now;
        }

        public void free() {
            phone = null;
            taskId = null;
            content = null;
            state = FREE;
            since = 0;
            lastSeen = 0;
        }
    }

    /** Next number for the ids of study sessions and timings (StudyRecord). */
    public long nextId = 1;
    public final Map<String, Group> groups = new LinkedHashMap<>();
    public final Map<String, Room> rooms = new LinkedHashMap<>();
    public final Map<String, Seat> seats = new LinkedHashMap<>();

    public FreeRooms() {
        String[][] kinds = {
                {"zxxs", "中小学生", "A"}, {"sbz", "上班族", "B"}, {"zyzy", "自由职业", "C"},
                {"dxs", "大学生", "D"}, {"zh", "综合", "E"}};
        for (int g = 0; g < kinds.length; g++) {
            Group group = new Group(String.valueOf(g + 1), kinds[g][0], kinds[g][1]);
            groups.put(group.id, group);
            for (int r = 1; r <= ROOMS_PER_GROUP; r++) {
                String code = String.format("%s%02d", kinds[g][2], r);
                Room room = new Room(String.valueOf((g + 1) * 100 + r), code, code, group);
                group.rooms.add(room);
                rooms.put(room.id, room);
                for (int n = 1; n <= SEATS_PER_ROOM; n++) {
                    Seat seat = new Seat(room.id + String.format("%02d", n), String.format("%02d", n), n + "号座", room);
                    room.seats.add(seat);
                    seats.put(seat.id, seat);
                }
            }
        }
    }

    public Group group(String id) {
        return id == null ? null : groups.get(id);
    }

    public Room room(String id) {
        return id == null ? null : rooms.get(id);
    }

    public Seat seat(String id) {
        return id == null ? null : seats.get(id);
    }

    /** The seat this user holds, or null. */
    public Seat seatOf(String phone) {
        for (Seat seat : seats.values()) {
            if (phone.equals(seat.phone)) {
                return seat;
            }
        }
        return null;
    }
}
