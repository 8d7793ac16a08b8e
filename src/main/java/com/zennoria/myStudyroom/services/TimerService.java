/*
 * Runs the study-room timers as a foreground service: study, rest, rest-overtime and a separate
 * stop countdown, each driven by a one-second message that reschedules itself on one Handler. Each
 * tick updates a counter field and posts an IntPair on the default EventBus whose first value is
 * the message code, so subscribers tell the timers apart by that code. A start command reads the
 * durations, begins studying and starts a three-minute update pulse, and a bind returns a
 * TimerBinder whose PlayerControl methods forward to the timer operations here. The flags
 * studying, sleeping, outTiming and suspended record which phase is active. Finished round lengths
 * go to the shared SeatConfig lists, and dialogs raised at the limits feed the user's choice back
 * into these methods.
 */
package com.zennoria.myStudyroom.services;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Binder;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.zennoria.myStudyroom.R;
import com.zennoria.myStudyroom.activity.MainActivity;
import com.zennoria.myStudyroom.application.MyApplication;

import app.live.SeatConfig;
import app.dialog.CancelListener;
import app.dialog.ConfirmListener;
import app.dialog.RingtoneDialog;
import app.dialog.ResultListener;
import app.dialog.SuspendDialog;
import app.dialog.TimeUpDialog;
import app.model.IntPair;
import app.model.IntPairAlt;
import app.model2.PlayerControl;
import app.util.ActivityStack;
import app.util.LogUtils2;
import app.util.ToastUtil;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class TimerService extends Service {

    public static final int STUDY_LIMIT_SECONDS = 3 * 60;

    /**
     * Period of every timer message; each tick counts as one second, so every total below is in
     * seconds.
     */
    public static final int TICK_INTERVAL_MS = 1000;

    /**
     * Handler message codes, also used as the first value of posted IntPair events; the handler
     * only handles 1, 2, 3, 4 and 10, while 5 to 9 and 11 only appear as event codes.
     */
    public static final int WHAT_STUDY_TICK = 1;
    public static final int WHAT_STOP_TICK = 2;
    /**
     * Count at which the stop and overtime timers open the warning dialog: 120 ticks.
     */
    public static final int OVERTIME_WARNING_SECONDS = 2 * 60;
    /**
     * Count at which the stop and overtime timers end and post their final event: 180 ticks, 60
     * after the warning.
     */
    public static final int SLEEP_LIMIT_SECONDS = 3 * 60;
    public static final int WHAT_SLEEP_TICK = 3;
    public static final int WHAT_OUT_TIME_TICK = 4;
    public static final int WHAT_SAVE_TICK_5 = 5;
    public static final int WHAT_TICK_6 = 6;
    public static final int WHAT_TICK_7 = 7;
    public static final int WHAT_TICK_8 = 8;
    public static final int WHAT_TICK_9 = 9;
    public static final int WHAT_UPDATE_DATA = 10;
    /**
     * 3 * 60 * 1000 = 180000 ms between WHAT_UPDATE_DATA events.
     */
    public static final long SAVE_INTERVAL_MS = 3 * 60 * 1000L;//每3分钟通知一次数据更新
    public static final int WHAT_TICK_11 = 11;

    public static final String CHANNEL_ID = "zx_001";//渠道ID

    public static int START_TYPE_STUDY = 1;//开始学习
    public static int START_TYPE_SLEEP = 2;//暂停->休息
    public static int START_TYPE_STOP = 3;//停止
    public static int START_TYPE_OUT = 4;//超时预警
    /**
     * onBind only loads durations and starts studying when this is START_TYPE_STUDY or
     * START_TYPE_SLEEP.
     */
    public int startType;//1:开始学习2：暂停->休息
    /**
     * Set only in onBind from the from_type extra, default 0; when equal to FROM_TYPE_MAIN, study
     * ticks report the round count alone, resuming skips saving the rest round, and the overtime
     * dialog's confirm posts an event instead of restarting study.
     */
    public int fromType;

    /**
     * Seconds in the current study round; saveStudyRound moves it into
     * SeatConfig.studyRoundSeconds and zeroes it.
     */
    public int studyTimeTotal = 0;
    /**
     * Seconds of the stop countdown; only stopStopTimer zeroes it.
     */
    public int stopTimeTotal = 0;
    public int sleepTimeTotal = 0;
    /**
     * Seconds of overtime after rest ended; zeroed only in resetTimers.
     */
    public int outTimeTotal = 0;
    public boolean studying;
    public boolean sleeping;
    /**
     * Set by the time-up dialog, either through confirm or through immediate rest; toggleStudy
     * tests it before any other state.
     */
    public boolean suspended = false;
    public boolean outTiming;
    /**
     * The study tick compares the round count to this with equality.
     */
    public int settingStudyTime = 0;
    public int settingSleepTime = 0;
    /**
     * Sum of all saved study rounds. Example: saved rounds 600 and 900 plus 30 seconds in the
     * current round make a non-main tick report 1530.
     */
    public int studyTimeSum = 0;
    /**
     * Remaining pause allowance passed to SuspendDialog; at 0 toggleStudy refuses to pause, and
     * the dialog's result replaces it.
     */
    public int suspendStartTimer = 0;
    public final int MAX_SUSPEND_LIMIT = 2 * 60;
    /**
     * Holds the latest overtime dialog so that the 180th tick can dismiss it.
     */
    public RingtoneDialog overtimeDialog;
    public SuspendDialog suspendDialog;
    private boolean isFromMainType() {
        return fromType == FROM_TYPE_MAIN;
    }

    public static int FROM_TYPE_MAIN = 1;
    /**
     * One shared instance reposted on every tick; its first value is overwritten with the code of
     * each handled message, so its contents only hold until the next message.
     */
    public IntPair tickEvent = new IntPair();//进行计时
    /**
     * Carries the final count when the stop or overtime timer reaches 180.
     */
    public IntPairAlt suspendEvent = new IntPairAlt();

    /**
     * Cleared by saveStudyRound and onStartCommand, and exposed through isPaused.
     */
    public boolean recording = false;

    //学习页通过TimerBinder操控本服务的方法
    public class TimerBinder extends Binder implements PlayerControl {
        @Override
        public void setEnabled(boolean sleepTimerEnabled) {
            startSleepTimer(sleepTimerEnabled);//设置--休息
        }

        @Override
        public int getDuration() {
            return settingStudyTime;//学习时长
        }

        @Override
        public int getPosition() {
            return settingSleepTime;//休息时长
        }

        @Override
        public int getBufferPercent() {
            return outTimeTotal;//超时计时的时长
        }

        @Override
        public boolean isBuffering() {
            return sleeping;
        }

        @Override
        public boolean isReady() {
            return suspended;
        }

        @Override
        public boolean isPlaying() {
            return outTiming;
        }

        @Override
        public void prepare() {
            // Records the current rest round in SeatConfig and zeroes the rest count.
            saveSleepRound();
        }

        @Override
        public int getState() {
            return sleepTimeTotal;
        }

        @Override
        public int getIndex() {
            // Seconds in the current study round, not a list index.
            return studyTimeTotal;
        }


        @Override
        public boolean isPaused() {
            return recording;
        }

        @Override
        public void show() {
            // Clears saved rounds and all timers.
            resetTimers();
        }

        @Override
        public void hide() {
            // Does nothing if study is already running.
            startStudy();
        }

        @Override
        public boolean isLooping() {
            return isFromMainType();
        }

        @Override
        public void pause() {
            // Cancels the stop countdown and zeroes its count.
            stopStopTimer();
        }

        @Override
        public void resume() {
            startStopTimer();
        }

        @Override
        public void seekToStart() {
            // Closes the study round and recomputes studyTimeSum.
            saveStudyRound();
        }

        @Override
        public void release() {
            toggleStudy();
        }

        @Override
        public void stop() {
            // Halts study ticks but keeps studyTimeTotal, so a later startStudy continues the same
            // round.
            pauseStudy();
        }

        @Override
        public int getVolume() {
            return studyTimeSum;
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        LogUtils2.log("TimerService onCreate");
        // Android 8.0 and later need a channel before startForeground; it is created at minimum
        // importance with no sound and no vibration, and the notification shown under id 1 is
        // empty.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // 获取通知管理器
            NotificationManager notificationManager = (NotificationManager) MyApplication.getContext().getSystemService(Context.NOTIFICATION_SERVICE);
            // 创建通知渠道（仅适用于 Android 8.0 及以上版本）
            NotificationChannel channel = new NotificationChannel(CHANNEL_ID, "恒等式自习室", NotificationManager.IMPORTANCE_MIN);
            channel.setVibrationPattern(new long[]{0});
            channel.setSound(null, null);
            notificationManager.createNotificationChannel(channel);
            // 创建通知
            Notification notification = new Notification.Builder(getApplicationContext(), CHANNEL_ID).build();
            // 启动服务
            startForeground(1, notification);
        }else{
            // Older versions get a full notification with a title, icons and a tap target opening
            // MainActivity, shown under id 110.
            int notificationBuilder = 110;
            Notification.Builder builder = new Notification.Builder(this.getApplicationContext());
            Intent nfIntent = new Intent(this, MainActivity.class);

            builder.setContentIntent(PendingIntent.getActivity(this, 0, nfIntent, 0)) // 设置PendingIntent
                    .setLargeIcon(BitmapFactory.decodeResource(this.getResources(), R.mipmap.icon_study)) // 设置下拉列表中的图标(大图标)
                    .setContentTitle("恒等式自习室") // 设置下拉列表里的标题
                    .setSmallIcon(R.mipmap.icon_study) // 设置状态栏内的小图标
                    .setContentText("计时学")// 设置上下文内容
                    .setVibrate(new long[]{0})
                    .setVibrate(null)
                    .setSound(null)
                    .setLights(0, 0, 0)
                    .setDefaults(8)
                    .setWhen(System.currentTimeMillis()); // 设置该通知发生的时间

            Notification notification = builder.build(); // 获取构建好的Notification
            startForeground(notificationBuilder, notification);
        }
    }

    @Override
    public void onDestroy() {
        // Pending timer messages are removed first so that no tick runs against a destroyed
        // service; stopForeground(true) also removes the notification.
        stopAllMessages();//关闭所有计时器
        stopForeground(true);
        super.onDestroy();
        LogUtils2.log("TimerService onDestroy");
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        LogUtils2.log("TimerService onBind");
        // Extras are reread on every bind, defaulting to a study start and a non-main origin.
        this.startType = intent.getIntExtra("startType", 1);
        this.fromType = intent.getIntExtra("from_type", 0);
        // For the main screen the stored durations stay as they are and no timer starts; for other
        // origins a study or rest start type loads the durations and starts studying.
        if(this.fromType != FROM_TYPE_MAIN){//如果是主界面的  不要处理参数
            if (this.startType == START_TYPE_STUDY || this.startType == START_TYPE_SLEEP) {
                this.settingStudyTime = intent.getIntExtra("settingStudyTimeInt", 0);//用来判断学习时长
                this.settingSleepTime = intent.getIntExtra("settingSleepTimeInt", 0); //用来判断休息时长
                this.suspendStartTimer = intent.getIntExtra("suspendStartTimer", 0); // 暂停时长
                startStudy();
            }
        }
        LogUtils2.log(String.format("TimerService settingStudyTimeInt==%s,settingSleepTimeInt==%s,suspendStartTimer==%s", settingStudyTime, settingSleepTime, suspendStartTimer));
        return new TimerBinder();
    }

    /**
     * 清空记录并重置所有计时
     */
    private void resetTimers() {
        // Empties both shared round lists, so the next studyTimeSum is computed from new rounds
        // only.
        SeatConfig.studyRoundSeconds.clear();SeatConfig.restRoundSeconds.clear();;
        stopAllMessages();
        sleepTimeTotal = 0;
        outTimeTotal = 0;
        studyTimeTotal = 0;//被清空
        studyTimeSum = 0;//被清空
    }

    /**
     * 关闭所有计时器
     */
    private void stopAllMessages() {
        // Removes the pending messages of all five handled codes, including the update pulse.
        studying = false;
        suspended = false;
        handler.removeMessages(WHAT_STUDY_TICK);
        handler.removeMessages(WHAT_STOP_TICK);
        handler.removeMessages(WHAT_SLEEP_TICK);
        handler.removeMessages(WHAT_OUT_TIME_TICK);
        handler.removeMessages(WHAT_UPDATE_DATA);
    }

    /**
     * 学习一轮结束，记录本轮学习时长并累计总时长
     */
    private void saveStudyRound() {
        SeatConfig.studyRoundSeconds.add(studyTimeTotal);
        studyTimeTotal = 0;//被清空
        // Recomputed from the whole list rather than added to; with rounds 1500 and 1200 saved it
        // becomes 2700.
        studyTimeSum = Integer.valueOf(sumList(SeatConfig.studyRoundSeconds));
        recording = false;
    }

    //学习时长到了之后弹框
    private void showSuspendDialog(){
        // Cancel starts rest at once with suspended set, and confirm only marks the service
        // suspended.
        TimeUpDialog timeUpDialog = new TimeUpDialog(ActivityStack.getTopMainActivity());
        timeUpDialog.setCancelListener(new CancelListener() {
            @Override
            public void onCancel() {
                TimerService.this.startSleepTimer(true);
            }
        });

        timeUpDialog.setConfirmListener(new ConfirmListener() {
            @Override
            public void onConfirm() {
                TimerService.this.onSuspended();
            }
        });
        timeUpDialog.show();
    }

    private void onSuspended(){
        // Only sets the flag and posts code 7; no timer is started or cancelled until toggleStudy
        // sees the flag.
        suspended = true;
        // A local IntPair, distinct from the suspendEvent field.
        IntPair suspendEvent = new IntPair();
        suspendEvent.setFirst(WHAT_TICK_7);
        EventBus.getDefault().post(suspendEvent);
    }

    /**
     * 休息一轮结束，记录本轮休息时长
     */
    public void saveSleepRound() {
        // Appends the rest seconds to SeatConfig.restRoundSeconds and zeroes the count for the
        // next rest.
        SeatConfig.restRoundSeconds.add(sleepTimeTotal);
        sleepTimeTotal = 0;
    }

    public void startStopTimer() {
        // Starts the stop tick chain without touching stopTimeTotal; stopStopTimer is what zeroes
        // the count and removes pending ticks.
        this.handler.sendEmptyMessageDelayed(WHAT_STOP_TICK, TICK_INTERVAL_MS);
    }

    public void startOutTimer(){
        // Ends study and rest ticking, posts code 6 carrying the 180-second limit, then starts the
        // overtime tick.
        this.studying = false;
        this.handler.removeMessages(WHAT_STUDY_TICK);
        this.sleeping = false;
        this.handler.removeMessages(WHAT_SLEEP_TICK);
        IntPair event = new IntPair();
        event.setFirst(WHAT_TICK_6);
        event.setSecond(SLEEP_LIMIT_SECONDS);
        EventBus.getDefault().post(event);
        this.outTiming = true;
        this.handler.sendEmptyMessageDelayed(WHAT_OUT_TIME_TICK, TICK_INTERVAL_MS);
    }

    //开始学习
    public void startStudy() {
        // Without this guard, a second call while studying would queue a second tick chain and
        // count two seconds per second.
        if (this.studying) {
            return;
        }
        this.studying = true;
        this.sleeping = false;
        // Rest and overtime ticks are dropped without saving a rest round.
        this.handler.removeMessages(WHAT_SLEEP_TICK);
        this.outTiming = false;
        this.handler.removeMessages(WHAT_OUT_TIME_TICK);
        IntPair studyEvent = new IntPair();
        studyEvent.setFirst(WHAT_TICK_8);
        // Code 8 is posted before the first study tick, which follows one second later.
        EventBus.getDefault().post(studyEvent);
        this.handler.sendMessageDelayed(Message.obtain(handler, WHAT_STUDY_TICK), TICK_INTERVAL_MS);
    }

    /**
     * 停止计时清零并取消
     */
    public void stopStopTimer() {
        this.stopTimeTotal = 0;
        this.handler.removeMessages(WHAT_STOP_TICK);
    }

    /**
     * 暂停学习计时
     */
    public void pauseStudy() {
        // The round count is kept, so resuming continues it.
        this.studying = false;
        this.handler.removeMessages(WHAT_STUDY_TICK);
    }

    /**
     * 开始休息计时，休息时长到了之后进入超时计时--》startOutTimer
     */
    public void startSleepTimer(boolean isImmediatelyRest) {
        // The study count is kept and not saved; the round is closed only through saveStudyRound.
        this.studying = false;
        this.handler.removeMessages(WHAT_STUDY_TICK);
        IntPair event = new IntPair();
        event.setFirst(WHAT_SAVE_TICK_5);
        EventBus.getDefault().post(event);
        this.sleeping = true;
        this.handler.sendEmptyMessageDelayed(WHAT_SLEEP_TICK, TICK_INTERVAL_MS);
        // With true, toggleStudy later saves the rest round before studying again; with false it
        // ends the rest without saving it.
        this.suspended = isImmediatelyRest;
    }

    //显示超时页
    public void showOvertimeDialog(String type){
        // Type "0" is rest overtime and any other value is stop overtime; each call replaces the
        // held dialog.
        if(TextUtils.equals(type, "0")){//休息超时
            overtimeDialog = new RingtoneDialog(ActivityStack.getTopMainActivity(), "休息已超时！\n1分钟后将自动退出自习室！");
        }else{//停止超时
            overtimeDialog = new RingtoneDialog(ActivityStack.getTopMainActivity(), "走神了！\n1分钟后将自动退出，不计时！");
        }
        overtimeDialog.setConfirmListener(new ConfirmListener() {
            @Override
            public void onConfirm() {
                // Confirm posts code 11 for the main screen and restarts study otherwise.
                if(TimerService.this.isFromMainType()){
                    IntPair event = new IntPair();
                    event.setFirst(WHAT_TICK_11);
                    EventBus.getDefault().post(event);//是从主页过来的
                }else{
                    TimerService.this.startStudy();
                }
            }
        });
        overtimeDialog.show();
    }

    /**
     * The no-argument constructor binds to the looper of the constructing thread, which is the
     * main thread for a Service, so tick code can show dialogs directly.
     */
    public Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Overwritten for every message, including stop ticks, which post suspendEvent
            // instead.
            tickEvent.setFirst(msg.what);
            switch (msg.what) {
                case WHAT_STUDY_TICK:
                    if (studying) {
                        studyTimeTotal++;
                        LogUtils2.log("TimerService handleMessage --> studyTimeTotal==" + studyTimeTotal);
                        if(isFromMainType()) {
                            tickEvent.setSecond(studyTimeTotal);//计时塞值
                        }else{
                            tickEvent.setSecond(studyTimeSum+studyTimeTotal);//计时塞值
                        }
                        EventBus.getDefault().post(TimerService.this.tickEvent);
                        handler.sendMessageDelayed(Message.obtain(handler, WHAT_STUDY_TICK), TICK_INTERVAL_MS);
                    }

                    // With a target of 1500, the time-up dialog opens on the 1500th tick while the
                    // study tick keeps rescheduling itself.
                    if (studyTimeTotal == settingStudyTime) {
                        showSuspendDialog();
                    }
                    break;
                case WHAT_STOP_TICK:
                    suspendEvent.setFirst(msg.what);
                    stopTimeTotal++;
                    LogUtils2.log("TimerService handleMessage --> stopTimeTotal==" + stopTimeTotal);
                    // Stop countdown: the warning opens at 120 and ticking continues, then at 180
                    // the dialog is dismissed and the chain ends.
                    if (stopTimeTotal == OVERTIME_WARNING_SECONDS) {

                        showOvertimeDialog("1");

                        handler.sendMessageDelayed(Message.obtain(handler, WHAT_STOP_TICK), TICK_INTERVAL_MS);
                    } else if (stopTimeTotal == SLEEP_LIMIT_SECONDS) {//1分钟时间

                        if(overtimeDialog != null){//用来关闭弹出框
                            overtimeDialog.dismiss();
                        }

                        // Ends the chain and posts suspendEvent with code 2 and count 180.
                        handler.removeMessages(WHAT_STOP_TICK);
                        suspendEvent.setSecond(stopTimeTotal);
                        EventBus.getDefault().post(suspendEvent);
                    } else {
                        handler.sendMessageDelayed(Message.obtain(handler, WHAT_STOP_TICK), TICK_INTERVAL_MS);
                    }
                    break;
                case WHAT_SLEEP_TICK:
                    LogUtils2.log("TimerService handleMessage --> sleepTimeTotal==" + sleepTimeTotal);
                    // If sleeping was cleared, the message is dropped and the chain ends.
                    if (sleeping) {
                        sleepTimeTotal++;
                        tickEvent.setSecond(sleepTimeTotal);
                        EventBus.getDefault().post(TimerService.this.tickEvent);
                        // With settingSleepTime 300, the 300th tick hands over to the overtime
                        // timer.
                        if (sleepTimeTotal == settingSleepTime) {
                            handler.removeMessages(WHAT_SLEEP_TICK);
                            startOutTimer();
                        } else {
                            handler.sendEmptyMessageDelayed(WHAT_SLEEP_TICK, TICK_INTERVAL_MS);
                        }
                    } else {
                        handler.removeMessages(WHAT_SLEEP_TICK);
                    }
                    break;
                case WHAT_OUT_TIME_TICK:
                    suspendEvent.setFirst(msg.what);
                    LogUtils2.log("TimerService handleMessage --> outTimeTotal==" + outTimeTotal);
                    // Same 120 warning and 180 end as the stop countdown, posting code 4 with
                    // count 180 at the end.
                    if (outTiming) {
                        outTimeTotal++;
                        tickEvent.setSecond(outTimeTotal);
                        EventBus.getDefault().post(TimerService.this.tickEvent);
                        if (outTimeTotal == OVERTIME_WARNING_SECONDS) {//弹框通知
                            showOvertimeDialog("0");
                            handler.sendEmptyMessageDelayed(WHAT_OUT_TIME_TICK, TICK_INTERVAL_MS);
                        } else if (outTimeTotal == SLEEP_LIMIT_SECONDS) {//1分钟时间
                            if(overtimeDialog != null){//用来关闭弹出框
                                overtimeDialog.dismiss();
                            }
                            handler.removeMessages(WHAT_OUT_TIME_TICK);
                            suspendEvent.setSecond(outTimeTotal);
                            EventBus.getDefault().post(suspendEvent);
                        } else {
                            handler.sendEmptyMessageDelayed(WHAT_OUT_TIME_TICK, TICK_INTERVAL_MS);
                        }

                    } else {
                        handler.removeMessages(WHAT_OUT_TIME_TICK);
                    }
                    break;
                case WHAT_UPDATE_DATA:
                    LogUtils2.log("TimerService handleMessage --> TICK_WHAT_UPDATE_DATA_10");
                    // A new IntPair with code 10 every three minutes, whichever timer is running;
                    // only stopAllMessages ends this chain.
                    IntPair recordEvent = new IntPair();
                    recordEvent.setFirst(msg.what);
                    EventBus.getDefault().post(recordEvent);
                    handler.sendEmptyMessageDelayed(WHAT_UPDATE_DATA, SAVE_INTERVAL_MS);
                    break;

            }
        }
    };

    /**
     * 开启服务，开始学习
     */
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        LogUtils2.log("TimerService onStartCommand");
        // super.onStartCommand returns START_STICKY, so the system may restart the service with a
        // null intent; the previous settings are then kept.
        if ((intent != null)) {
            this.startType = intent.getIntExtra("startType", 1);
            this.settingStudyTime = intent.getIntExtra("settingStudyTimeInt", 0);//学习时长
            this.settingSleepTime = intent.getIntExtra("settingSleepTimeInt", 0);//休息时长
            this.suspendStartTimer = intent.getIntExtra("suspendStartTimer", 0);//暂停可用时长
        }
        startStudy();
        recording = false;
        // Removing before sending keeps one update chain across repeated start commands.
        handler.removeMessages(WHAT_UPDATE_DATA);
        handler.sendEmptyMessageDelayed(WHAT_UPDATE_DATA, SAVE_INTERVAL_MS);//数据更新的handler<-10>
        LogUtils2.log(String.format("TimerService settingStudyTimeInt==%s,settingSleepTimeInt==%s,suspendStartTimer==%s", settingStudyTime, settingSleepTime, suspendStartTimer));
        return super.onStartCommand(intent, flags, startId);
    }

    /**
     * An empty list gives 0; a null element throws NullPointerException when unboxed.
     */
    public static int sumList(List<Integer> list) {
        int sum = 0;
        for (Integer st : list) {
            sum += st;
        }
        return sum;
    }

    /**
     * Resumes study from suspension or from rest or overtime; otherwise it pauses study and opens
     * the suspend dialog.
     */
    public void toggleStudy() {
        if(suspended){
            suspended = false;
            if(!isFromMainType()){
                saveSleepRound();
            }
            startStudy();
        }else if(outTiming || sleeping){//休息中或超时中 直接恢复学习
            outTiming = false;
            handler.removeMessages(WHAT_OUT_TIME_TICK);
            sleeping = false;
            handler.removeMessages(WHAT_SLEEP_TICK);
            startStudy();
        } else{
            // With no pause allowance left, only a toast is shown and study keeps running.
            if(suspendStartTimer == 0){
                ToastUtil.showCenterMessage(this, "可用暂停时长已用完");
            }else {
                // Reposts the shared tickEvent with code 9; its second value still holds the last
                // tick count.
                tickEvent.setFirst(WHAT_TICK_9);
                EventBus.getDefault().post(TimerService.this.tickEvent);
                pauseStudy();
                // settingSleepTime is passed as the dialog's remaining time.
                showSuspendTimeDialog(settingSleepTime);
            }
        }
    }

    public void showSuspendTimeDialog(int leftTime){
        suspendDialog = new SuspendDialog(ActivityStack.getTopSubActivity(), suspendStartTimer, leftTime);
        suspendDialog.setListener(new ResultListener<Integer>() {
            @Override
            public void onResult(Integer result) {
                // The dialog reports the unused allowance, which becomes the limit for the next
                // pause.
                suspendStartTimer = result;//剩余暂停可用时长
                startStudy();//再次学习
            }
        });
        suspendDialog.startCountdown();
        suspendDialog.show();
    }
}
