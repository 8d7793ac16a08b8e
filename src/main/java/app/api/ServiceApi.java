/*
 * Wraps the free study-room flow. It lists free groups and a group's detail, takes a random or
 * chosen seat, fetches the learning plan and classmate details, sends heartbeats, ends rest,
 * changes seat state and makes the two timing-out calls. Each method enqueues one service call,
 * and the tags run 1 through 11 with each used once. The LEVEL_ strings are public static but not
 * final, so any code can reassign them.
 */
package app.api;

import app.base.DataLoader;
import app.net.retrofit.NetManager;
import app.net.retrofit.callback.ResponseCallback;

public class ServiceApi extends DataLoader {
    public static String LEVEL_04="04";
    public static String LEVEL_03="03";
    public static String LEVEL_02="02";
    public static String LEVEL_01="01";


    public void getFreeStudyGroupList(ResponseCallback callback) {
        NetManager.getInstance().enqueue(load().getFreeStudyGroupList(), callback, 1);
    }
    public void randomEntryFreeSeat(String studyGroupId, String roomId, ResponseCallback callback) {
        // Unlike chooseSeat, only the group and room are sent, with no seatId, taskId or phone.
        NetManager.getInstance().enqueue(load().randomEntryFreeSeat(studyGroupId, roomId), callback, 3);
    }

    public void gratisTimingOut(String phone, String taskId, String timeStudyId, String studyTime, String xiuxiTime, String outification, ResponseCallback callback) {
        // gratisTimingOut and heartbeat take the same six values in the same order and differ only
        // in service call and tag, 6 versus 8.
        NetManager.getInstance().enqueue(load().gratisTimingOut(phone,taskId,timeStudyId,studyTime,xiuxiTime,outification),callback,6);
    }

    public void getFreeGroupDetail(String studyGroupId, ResponseCallback callback) {
        NetManager.getInstance().enqueue(load().getFreeGroupDetail(studyGroupId), callback, 2);
    }

    public void getLearningPlan(String phone, ResponseCallback callback) {
        NetManager.getInstance().enqueue(load().getLearningPlan(phone), callback, 4);
    }

    public void endFreeRestOnTime(String phone, ResponseCallback callback) {
        NetManager.getInstance().enqueue(load().endFreeRestOnTime(phone), callback, 10);
    }

    public void chooseSeat(String taskId, String studyGroupId, String roomId, String seatId, String phone, String studyContent, ResponseCallback callback) {
        // All six values are strings, passed in the service call's order: taskId, group, room,
        // seat, then phone and studyContent.
        NetManager.getInstance().enqueue(load().chooseSeat(taskId,studyGroupId,roomId,seatId,phone,studyContent), callback, 5);
    }

    public void heartbeat(String phone, String taskId, String timeStudyId, String studyTime, String xiuxiTime,String outification, ResponseCallback callback) {
        NetManager.getInstance().enqueue(load().heartbeat(phone,taskId,timeStudyId,studyTime,xiuxiTime,outification), callback, 8);
    }

    public void getClassmateDetails(String phone, String bckPhone, String roomId, ResponseCallback callback) {
        NetManager.getInstance().enqueue(load().getClassmateDetails(phone,bckPhone,roomId), callback, 7);
    }

    public void oneTimingOut(String phone, String timeStudyId, String studyTime, String xiuxiTime, String outification, ResponseCallback callback) {
        // Sends the same values as gratisTimingOut minus taskId, to a different service call under
        // tag 9.
        NetManager.getInstance().enqueue(load().oneTimingOut(phone,timeStudyId,studyTime,xiuxiTime,outification), callback, 9);
    }

    public void changeSeatState(String phone, String seatId, ResponseCallback callback) {
        NetManager.getInstance().enqueue(load().changeSeatState(phone,seatId), callback, 11);
    }
}
