// Stand-in for the app's backend (replacement server, see StubServer): one study session of a user.
package stubserver;

import java.time.LocalDate;
import java.util.List;

/**
 * One timed study session, kept in {@link User#studyRecords} (oldest first): a solo timer
 * (rest/timeClock/startTiming ... timingOut) or a stay on a free-room seat (rest/gratisStudygroup/choiceSeat
 * ... timingOut). The times are the totals the app reports (seconds); a session counts on the day it began.
 * TimerEndpoints writes them; the learning-data, archive and subsidy endpoints can read them
 * ({@link #studySecondsOn}).
 */
public final class StudyRecord {
    /** A solo timer (TimerFragment). */
    public static final String SOLO = "solo";
    /** A seat in a free self-study room (FreeRoomActivity). */
    public static final String FREE_ROOM = "free";

    /** timestudyId of a solo timer; taskId of a free-room stay. */
    public final String id;
    public final String kind;
    /** The day the session began. */
    public final LocalDate day;
    /** Epoch ms when it began. */
    public final long startedAt;
    /** The timing the app reports on: the id itself for a solo timer, the latest round for a free-room stay. */
    public String timestudyId;
    /** The study plan (studycontent). */
    public String content;
    /** Study and rest seconds so far: the largest totals the app has reported. */
    public long studySeconds;
    public long restSeconds;
    /** Rest periods ended (onTimeEndRest). */
    public int restsEnded;
    /** Epoch ms when it ended; 0 while it runs. */
    public long endedAt;
    /** How it ended (outification): "01" left by the user, "02" time up, "03" overtime, "04" heartbeat. */
    public String outification;
    /** Free room only: where the seat is. */
    public String studygroupId;
    public String roomId;
    public String seatId;

    public StudyRecord(String id, String kind, LocalDate day, long startedAt, String content) {
        this.id = id;
        this.kind = kind;
        this.day = day;
        this.startedAt = startedAt;
        this.content = content;
        this.timestudyId = id;
    }

    public boolean running() {
        return endedAt == 0;
    }

    /** Study seconds of this user's sessions that began on this day. */
    public static long studySecondsOn(User u, LocalDate day) {
        long sum = 0;
        for (StudyRecord r : u.studyRecords) {
            if (r.day.equals(day)) {
                sum += r.studySeconds;
            }
        }
        return sum;
    }

    /** The running session of this kind, or null. */
    public static StudyRecord running(User u, String kind) {
        List<StudyRecord> list = u.studyRecords;
        for (int i = list.size() - 1; i >= 0; i--) {
            StudyRecord r = list.get(i);
            if (r.kind.equals(kind) && r.running()) {
                return r;
            }
        }
        return null;
    }

    /** The session with this id or current timestudyId, or null. */
    public static StudyRecord find(User u, String id) {
        for (StudyRecord r : u.studyRecords) {
            if (r.id.equals(id) || r.timestudyId.equals(id)) {
                return r;
            }
        }
        return null;
    }
}
