package app.live;

import com.zennoria.myStudyroom.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 免费自习室的共用状态和主题：本次计时的学习、休息时长段，推送通知的计数，以及按自习室类型
 * （SessionManager.userType：zxxs 中小学生、sbz 上班族、zyzy 自由职业、dxs 大学生、zh 综合）取的颜色、图标和名称
 */
public class SeatConfig {

    /** 已完成的学习时长段（TimerService 累加） */
    public static List<Integer> studyRoundSeconds = new ArrayList<>();
    /** 已完成的休息时长段 */
    public static List<Integer> restRoundSeconds = new ArrayList<>();
    /** 推送通知的计数（角标、通知请求码） */
    public static int notificationCount;

    /** 当前自习室类型的主题色（color 资源） */
    public static int getSeatColor() {
        String type = SessionManager.userType == null ? "" : SessionManager.userType;
        switch (type) {
            case "sbz":
                return R.color.color_free3_sbz;
            case "zyzy":
                return R.color.color_free3_zy;
            case "dxs":
                return R.color.color_free3_dx;
            case "zh":
                return R.color.color_free3_zh;
            default:
                return R.color.color_free3_zxx;
        }
    }

    /** 当前自习室类型的座位图标（drawable 资源） */
    public static int getSeatIcon() {
        String type = SessionManager.userType == null ? "" : SessionManager.userType;
        switch (type) {
            case "sbz":
                return R.drawable.icon_free_room_btn_sb;
            case "zyzy":
                return R.drawable.icon_free_room_btn_zy;
            case "dxs":
                return R.drawable.icon_free_room_btn_dx;
            case "zh":
                return R.drawable.icon_free_room_btn_zh;
            default:
                return R.drawable.icon_free_room_btn;
        }
    }

    /** 自习室类型代码对应的名称；未知的代码为空串 */
    public static String getTypeName(String typecode) {
        if (typecode == null) {
            return "";
        }
        switch (typecode) {
            case "zxxs":
                return "中小学生";
            case "sbz":
                return "上班族";
            case "zyzy":
                return "自由职业";
            case "dxs":
                return "大学生";
            case "zh":
                return "综合";
            default:
                return "";
        }
    }
}
