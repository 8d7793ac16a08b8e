package com.zennoria.myStudyroom.fragment;

import static com.zennoria.myStudyroom.TimerTestSupport.show;
import static com.zennoria.myStudyroom.TimerTestSupport.signIn;
import static com.zennoria.myStudyroom.TimerTestSupport.startServer;
import static com.zennoria.myStudyroom.TimerTestSupport.endTest;
import static com.zennoria.myStudyroom.TimerTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import com.zennoria.myStudyroom.R;
import com.zennoria.myStudyroom.TimerTestSupport;
import com.zennoria.myStudyroom.activity.LoginActivity;
import com.zennoria.myStudyroom.activity.TemerVerticalActivity;
import com.zennoria.myStudyroom.services.TimerService;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.SubscriberExceptionEvent;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

import app.dialog.SelfStudySettingDialog;
import app.dialog.TimeUpDialog;
import app.live.SessionManager;
import app.model2.PlayerControl;
import app.util.TimeUtils;
import stubserver.StubServer;
import stubserver.StudyRecord;
import stubserver.User;

@RunWith(RobolectricTestRunner.class)
public class TimerFragmentTest {

    private StubServer server;
    /** The timer screen: it binds the timer service and subscribes to EventBus, so it is destroyed after the test. */
    private ActivityController<TemerVerticalActivity> controller;
    /** What a screen's EventBus subscriber threw: EventBus catches it, logs it and posts it as an event. */
    private Throwable subscriberError;

    @Before
    public void setUp() throws Exception {
        server = startServer();
        EventBus.getDefault().register(this);
    }

    @After
    public void tearDown() {
        EventBus.getDefault().unregister(this);
        if (controller != null) {
            controller.destroy();
        }
        endTest();
    }

    @Subscribe
    public void onSubscriberException(SubscriberExceptionEvent event) {
        subscriberError = event.throwable;
    }

    private static String getString(int res) {
        return RuntimeEnvironment.getApplication().getString(res);
    }

    private static void advance(Duration time) {
        shadowOf(Looper.getMainLooper()).idleFor(time);
    }

    /**
     * A 25-minute study set in TimerFragment starts TemerVerticalActivity, TimerService's
     * ticks move the shown time as the clock advances, the time-up alarm offers a rest, and
     * leaving records the study and rest time on the server.
     */
    @Test
    public void twentyFiveMinuteStudyIsTimedAndRecorded() throws Exception {
        User u = signIn(server, "13600000001");
        TimerFragment fragment = new TimerFragment();
        TimerTestSupport.Host host = show(fragment);

        fragment.tvStartTimer.performClick();
        SelfStudySettingDialog settings = fragment.timerSettingDialog;
        ((EditText) settings.findViewById(R.id.et_learning_plan)).setText("背单词");
        settings.findViewById(R.id.tv_timer_submit).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_tip_submit).performClick();

        waitFor(() -> shadowOf(host).peekNextStartedActivity() != null);
        Intent next = shadowOf(host).getNextStartedActivity();
        assertEquals(TemerVerticalActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(25 * 60, next.getIntExtra("settingStudyTimeInt", 0));
        StudyRecord record;
        synchronized (server.state()) {
            record = StudyRecord.find(u, next.getStringExtra("timestudyId"));
        }
        assertNotNull(record);
        assertEquals("背单词", record.content);

        controller = Robolectric.buildActivity(TemerVerticalActivity.class, next).setup();
        TemerVerticalActivity timer = controller.get();
        assertEquals("背单词", timer.tvCreatePlan.getText().toString());
        // Robolectric draws a frame (15 ms) before each tick runs, so the ticks lag the clock a little
        advance(Duration.ofMinutes(10));
        int studied = timer.timerBinder.getIndex();
        assertTrue(studied > 590 && studied <= 600);
        assertEquals(TimeUtils.formatHms(studied), timer.tvTimer.getText().toString());

        // the alarm comes when the 25 minutes are full
        advance(Duration.ofMinutes(14));
        while (!(ShadowDialog.getLatestDialog() instanceof TimeUpDialog) && timer.timerBinder.getIndex() < 1500) {
            advance(Duration.ofSeconds(1));
        }
        assertTrue(ShadowDialog.getLatestDialog() instanceof TimeUpDialog);
        assertEquals("00:25:00", timer.tvTimer.getText().toString());
        ShadowDialog.getLatestDialog().findViewById(R.id.bt_cancle).performClick();
        advance(Duration.ofMinutes(2));
        assertEquals(getString(R.string.str_sleep_timer), timer.tvTimerText.getText().toString());
        assertEquals("00:25:00", timer.tvFocusLearning.getText().toString());
        int rested = timer.timerBinder.getState();
        assertEquals(TimeUtils.formatHms(rested), timer.tvTimer.getText().toString());

        timer.tvStartSignOut.performClick();
        timer.presenter.confirmDialog.findViewById(R.id.bt_cancle).performClick();
        waitFor(timer::isFinishing);
        synchronized (server.state()) {
            assertFalse(record.running());
            assertEquals(25 * 60, record.studySeconds);
            // the rest tick may run once more while the exit dialog is handled
            assertTrue(record.restSeconds == rested || record.restSeconds == rested + 1);
            assertEquals(25 * 60, StudyRecord.studySecondsOn(u, record.day));
        }

        // the rest runs out before the finished screen is destroyed: the service's overtime event still reaches it
        advance(Duration.ofMinutes(4));
        assertNull(subscriberError);
        assertEquals("设定休息时间已到！超时3分钟，将自动退出！", timer.tv_timer_tip.getText().toString());
    }

    /** Leaving the study screen (its onStop resumes the binder) starts the stop count: its first second comes a second later. */
    @Test
    public void stopCountStartsOneSecondAfterLeaving() {
        Intent study = new Intent(RuntimeEnvironment.getApplication(), TimerService.class)
                .putExtra("startType", TimerService.START_TYPE_STUDY)
                .putExtra("settingStudyTimeInt", 25 * 60)
                .putExtra("settingSleepTimeInt", 5 * 60);
        ServiceController<TimerService> service = Robolectric.buildService(TimerService.class, study).create();
        PlayerControl binder = (PlayerControl) service.get().onBind(study);
        advance(Duration.ofMinutes(1));

        binder.resume();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, service.get().stopTimeTotal);
        advance(Duration.ofSeconds(1));
        assertEquals(1, service.get().stopTimeTotal);
        service.destroy();
    }

    /** Starting without a session goes to the login screen instead of the settings sheet. */
    @Test
    public void startWithoutLoginOpensLogin() {
        SessionManager.clearSession();
        TimerFragment fragment = new TimerFragment();
        TimerTestSupport.Host host = show(fragment);

        fragment.tvStartTimer.performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(LoginActivity.class.getName(), shadowOf(host).getNextStartedActivity().getComponent().getClassName());
        assertEquals(null, fragment.timerSettingDialog);
    }
}
