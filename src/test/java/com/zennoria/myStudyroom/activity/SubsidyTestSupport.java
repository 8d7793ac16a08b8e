package com.zennoria.myStudyroom.activity;

import java.time.LocalDate;
import java.time.ZoneId;
import java.util.UUID;

import stubserver.StubServer;
import stubserver.StudyRecord;
import stubserver.User;

/** Steps the subsidy, ranking, learning-data and archive tests share (server, sign-in, waiting: AccountTestSupport). */
final class SubsidyTestSupport {

    private SubsidyTestSupport() {
    }

    /**
     * A finished study session of the user, as the timer records it (TimerEndpoints: a StudyRecord with the
     * totals the app reported, added to the user's study time): begun at 9:00 on the day.
     */
    static StudyRecord studied(StubServer server, User u, String kind, LocalDate day, long studyMinutes,
                               long restMinutes, String outification, String plan) {
        long start = day.atTime(9, 0).atZone(ZoneId.systemDefault()).toInstant().toEpochMilli();
        StudyRecord r = new StudyRecord("TEST-" + UUID.randomUUID(), kind, day, start, plan);
        r.studySeconds = studyMinutes * 60;
        r.restSeconds = restMinutes * 60;
        r.endedAt = start + (r.studySeconds + r.restSeconds) * 1000;
        r.outification = outification;
        synchronized (server.state()) {
            u.studyRecords.add(r);
            u.studySeconds += r.studySeconds;
        }
        return r;
    }
}
