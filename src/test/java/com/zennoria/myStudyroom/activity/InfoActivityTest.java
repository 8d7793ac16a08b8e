/*
 * Drives the profile screen and the screens it opens under Robolectric, against the stub server
 * shared by the whole run, and checks both what the screens show and what the server then holds.
 * setUp makes a fresh user with an unused phone and saves a login for it, so every test starts
 * signed in with default values. Screens are built through start(), which records each controller
 * so tearDown can wind it down. Network replies arrive off the main thread, so every check that
 * depends on one goes through waitFor, which keeps running the main looper until the condition
 * holds or ten seconds pass.
 */
package com.zennoria.myStudyroom.activity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.zennoria.myStudyroom.R;
import com.zennoria.myStudyroom.bean.LoginBean;
import com.zennoria.myStudyroom.pictureselector.PictureBean;
import com.zennoria.myStudyroom.pictureselector.PictureSelectActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.net.URL;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.BooleanSupplier;

import javax.imageio.IIOImage;
import javax.imageio.ImageIO;
import javax.imageio.ImageWriteParam;
import javax.imageio.ImageWriter;
import javax.imageio.stream.ImageOutputStream;

import app.dialog.AddressPickerDialog;
import app.dialog.GiftSuccessDialog;
import app.dialog.SexSelectView;
import app.live.SessionManager;
import app.net.retrofit.NetManager;
import butterknife.internal.DebouncingOnClickListener;
import picture.SelectPhotoDialog;
import stubserver.StubServer;
import stubserver.User;

/**
 * Completing / editing my profile and picking a photo, run against the replacement server:
 * the signed-in user edits each row of InfoActivity and the server keeps what myInfo returns.
 */
@RunWith(RobolectricTestRunner.class)
public class InfoActivityTest {
    /**
     * Static, so numbers keep rising across all tests of the run; because the server is shared,
     * the loop in setUp still skips any phone that already has a user.
     */
    private static final AtomicInteger NEXT_PHONE = new AtomicInteger();

    private StubServer server;
    private String phone;
    private User user;
    private final List<ActivityController<? extends Activity>> opened = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        // One server instance for all tests, so users made by earlier tests stay in its state.
        server = StubServer.shared();
        NetManager.instance = null;
        // ButterKnife turns clicks back on by a main-looper message, which a previous test may not have run
        Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
        enabled.setAccessible(true);
        // The field is static, hence the null target; without this, clicks in this test could be
        // dropped by the listener.
        enabled.setBoolean(null, true);
        String token;
        // The server answers requests on its own threads, so the phone check, user creation and
        // token issue run under its state lock as one step.
        synchronized (server.state()) {
            do {
                // Four-digit, zero-padded suffix: a counter of 7 gives "13700070007"; the loop
                // moves on while that phone already has a user.
                phone = String.format("1370007%04d", NEXT_PHONE.incrementAndGet());
            } while (server.state().user(phone) != null);
            user = server.state().createUser(phone);
            token = server.state().issueToken(user);
        }
        // Fills the fields a login reply would, so the app's calls carry the issued token and the
        // user's stId.
        LoginBean bean = new LoginBean();
        bean.token = token;
        bean.stId = user.stId;
        bean.phone = phone;
        bean.whiteList = user.whiteList;
        SessionManager.saveLogin(RuntimeEnvironment.getApplication(), bean, phone);
    }

    @After
    public void tearDown() {
        for (ActivityController<? extends Activity> c : opened) {
            // Each screen was set up to resumed, so it is taken back through pause and stop before
            // destroy.
            c.pause().stop().destroy();
        }
    }

    /**
     * The row starts NickActivity with the current name, saving closes it, and both the open
     * screen and a newly opened one show the new name, the second one read back from myInfo.
     */
    @Test
    public void newNicknameIsShownInInfoAndReturnedByMyInfo() throws Exception {
        InfoActivity info = openInfo();
        assertEquals("用户" + phone, info.tvNickValue.getText().toString());

        info.rlNick.performClick();
        NickActivity nick = start(NickActivity.class, shadowOf(info).getNextStartedActivity());
        assertEquals("用户" + phone, nick.etNick.getText().toString());
        nick.etNick.setText("晨读小王");
        nick.btnSave.performClick();
        // Saving is asynchronous, so the test waits for the screen to close before checking either
        // InfoActivity.
        waitFor(nick::isFinishing);

        assertEquals("晨读小王", info.tvNickValue.getText().toString());
        assertEquals("晨读小王", openInfo().tvNickValue.getText().toString());
    }

    @Test
    public void blankNicknameIsRefusedWithTheMessage() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), NickActivity.class).putExtra("nick", "用户" + phone);
        NickActivity nick = start(NickActivity.class, intent);
        nick.etNick.setText("");
        // An empty field keeps save disabled; blanks alone enable it, and the click then only gets
        // the toast: the screen stays open and the server's nickname is unchanged.
        assertFalse(nick.btnSave.isEnabled());

        nick.etNick.setText("   ");
        nick.btnSave.performClick();
        waitFor(() -> "昵称不能为空".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(nick.isFinishing());
        // Read under the state lock because server threads write to the same User object.
        synchronized (server.state()) {
            assertEquals("用户" + phone, user.nickname);
        }
    }

    /**
     * Each row saves through a dialog or sub-screen and shows the result; reopening the screen at
     * the end reads every value back from the server.
     */
    @Test
    public void cityStageSexAndTargetAreSavedAndShown() throws Exception {
        InfoActivity info = openInfo();
        // the profile promotion runs: unfilled rows show their reward
        assertEquals(View.VISIBLE, info.layout04.getVisibility());

        info.rlAddress.performClick();
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof AddressPickerDialog);
        AddressPickerDialog cities = (AddressPickerDialog) ShadowDialog.getLatestDialog();
        // true matches each row's province name, false the row's own name; the first tap picks the
        // province and the second picks the city from the list then shown.
        clickRow(cities.addressList, indexOf(cities.addressAdapter.getData(), "河北省", true));
        clickRow(cities.addressList, indexOf(cities.addressAdapter.getData(), "保定市", false));
        waitFor(() -> "河北省-保定市".equals(info.tvAddressValue.getText().toString()));
        // Filling the city hides its reward row.
        assertEquals(View.GONE, info.layout04.getVisibility());

        info.rlSex.performClick();
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof SexSelectView);
        SexSelectView sexes = (SexSelectView) ShadowDialog.getLatestDialog();
        clickRow(sexes.itemList, 0);
        waitFor(() -> "女".equals(info.tvNickSex.getText().toString()));

        info.rlStage.performClick();
        Intent stageIntent = shadowOf(info).getNextStartedActivity();
        assertEquals(1, stageIntent.getIntExtra("intent_type", 0));
        RecordActivity stages = start(RecordActivity.class, stageIntent);
        waitFor(() -> !stages.stages.isEmpty());
        clickRow(stages.recyclerView, 2);
        stages.btnSave.performClick();
        waitFor(stages::isFinishing);
        assertEquals("高中", info.tvStageValue.getText().toString());
        // like the city and sex before it, the first study stage earns the profile reward
        assertEquals("已获赠5牛盾", ShadowToast.getTextOfLatestToast());
        synchronized (server.state()) {
            // Three rewards of 5 each, for city, sex and stage, give 15; the delta absorbs
            // floating-point error.
            assertEquals(15, user.taskbalance, 0.001);
        }

        idle();
        info.findViewById(R.id.rl_study_target).performClick();
        StudyTargetActivity target = start(StudyTargetActivity.class, shadowOf(info).getNextStartedActivity());
        target.etStudyTarget.setText("考上理想的大学");
        target.etStudyTimeTable.setText("每天六点到八点");
        target.toolbarRight.performClick();
        // The target has no label to check, so the test waits on infoBean, which holds it once the
        // server has answered.
        waitFor(() -> "考上理想的大学".equals(info.infoBean.getStudytarget()));

        InfoActivity again = openInfo();
        assertEquals("河北省-保定市", again.tvAddressValue.getText().toString());
        assertEquals("高中", again.tvStageValue.getText().toString());
        assertEquals("女", again.tvNickSex.getText().toString());
        assertEquals("考上理想的大学", again.infoBean.getStudytarget());
        assertEquals("每天六点到八点", again.infoBean.getStudytimesurface());
        assertEquals(View.GONE, again.layout06.getVisibility());
    }

    /**
     * NATIVE graphics so the app's bitmap decoding and JPEG compression really run. The photo row
     * starts PictureSelectActivity for a result, its sheet's album button asks for ACTION_PICK,
     * the test answers with its own file, the picker then asks for a 200 x 200 crop and the test
     * writes that output itself; the picker's result goes back to InfoActivity, which compresses
     * and uploads it.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void galleryPictureIsCroppedCompressedAndUploadedAsAvatar() throws Exception {
        File picture = noiseJpeg(new File(RuntimeEnvironment.getApplication().getCacheDir(), "gallery.jpg"), 800);
        InfoActivity info = openInfo();

        info.rlPhoto.performClick();
        Intent selectIntent = shadowOf(info).getNextStartedActivityForResult().intent;
        PictureSelectActivity select = start(PictureSelectActivity.class, selectIntent);
        SelectPhotoDialog sheet = (SelectPhotoDialog) ShadowDialog.getLatestDialog();
        sheet.albumButton.performClick();

        // the gallery answers with the test's picture; the picker asks the crop screen for 200 x 200
        Intent pick = shadowOf(select).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        shadowOf(select).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        Intent crop = shadowOf(select).getNextStartedActivityForResult().intent;
        assertEquals(200, crop.getIntExtra("outputX", 0));
        Uri out = crop.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // The test writes the crop result itself: a 200 x 200 noise JPEG at the path the picker
        // asked for.
        File cropped = noiseJpeg(new File(out.getPath()), 200);
        // Over 30000 bytes so the upload goes through compression;
        // pictureUnder30kBIsUploadedAsItIs covers the other side of the line.
        assertTrue("crop output must be over the 30 kB compression threshold", cropped.length() >= 30000);
        shadowOf(select).receiveResult(crop, Activity.RESULT_OK, null);
        assertTrue(select.isFinishing());

        // Hands InfoActivity the picker's own result code and data, as the framework would when
        // the picker finishes.
        shadowOf(info).receiveResult(selectIntent, shadowOf(select).getResultCode(), shadowOf(select).getResultIntent());
        waitFor(() -> info.infoBean.getHeadurl() != null && !info.infoBean.getHeadurl().isEmpty());

        String url = info.infoBean.getHeadurl();
        synchronized (server.state()) {
            assertEquals(user.headurl, url);
        }
        assertTrue(url.startsWith(server.getBaseUrl() + "files/"));
        assertEquals(View.GONE, info.layout01.getVisibility());
        byte[] uploaded;
        try (InputStream in = new URL(url).openStream()) {
            uploaded = in.readAllBytes();
        }
        // FF D8 is the JPEG start-of-image marker, so the upload is still a JPEG.
        assertEquals(0xff, uploaded[0] & 0xff);
        assertEquals(0xd8, uploaded[1] & 0xff);
        // Smaller than the crop output, so the bytes were recompressed before upload.
        assertTrue("the upload is the compressed picture", uploaded.length < cropped.length());
    }

    /**
     * 60 x 60 noise stays under 30000 bytes; handing it straight to onPictureSelected skips the
     * picker, and the downloaded avatar must equal the file byte for byte.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void pictureUnder30kBIsUploadedAsItIs() throws Exception {
        File small = noiseJpeg(new File(RuntimeEnvironment.getApplication().getCacheDir(), "small.jpg"), 60);
        assertTrue(small.length() < 30000);
        InfoActivity info = openInfo();
        PictureBean picked = new PictureBean();
        picked.setPath(small.getAbsolutePath());
        info.onPictureSelected(picked);
        waitFor(() -> info.infoBean.getHeadurl() != null && !info.infoBean.getHeadurl().isEmpty());

        try (InputStream in = new URL(info.infoBean.getHeadurl()).openStream()) {
            assertArrayEquals(java.nio.file.Files.readAllBytes(small.toPath()), in.readAllBytes());
        }
    }

    /**
     * The first skip shows the new-user gift, credits 10 to the balance and, after confirm, starts
     * MainActivity with main_intent_type 1; a second screen closed with back shows no further
     * dialog, so the latest dialog is still the first gift.
     */
    @Test
    public void skipGivesTheNewUserGiftOnceThenGoesToMain() throws Exception {
        InfoActivity info = openInfo();
        assertEquals(View.VISIBLE, info.toolbarRight.getVisibility());

        info.toolbarRight.performClick();
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof GiftSuccessDialog && ShadowDialog.getLatestDialog().isShowing());
        GiftSuccessDialog gift = (GiftSuccessDialog) ShadowDialog.getLatestDialog();
        assertEquals("系统赠送的10牛盾已到账，\n可免费体验10分钟直播", gift.messageText.getText().toString());
        gift.confirmButton.performClick();
        Intent main = shadowOf(info).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        assertEquals(1, main.getIntExtra("main_intent_type", 0));
        assertTrue(info.isFinishing());
        synchronized (server.state()) {
            assertEquals(10.0, user.taskbalance, 0.001);
        }

        // the gift is given once: the next skip just closes the screen
        InfoActivity second = openInfo();
        second.onBackPressed();
        waitFor(second::isFinishing);
        assertSame(gift, ShadowDialog.getLatestDialog());
    }

    // ---- steps ----

    /** InfoActivity opened without extras (after the invite code), once myInfo has answered. */
    private InfoActivity openInfo() throws InterruptedException {
        // null makes start() build the activity without an intent; infoBean is set once myInfo has
        // answered.
        InfoActivity info = start(InfoActivity.class, null);
        waitFor(() -> info.infoBean != null);
        return info;
    }

    private <A extends Activity> A start(Class<A> type, Intent intent) {
        // Idles first so work left by the previous screen runs before this one is created.
        idle();
        ActivityController<A> c = intent == null ? Robolectric.buildActivity(type) : Robolectric.buildActivity(type, intent);
        // Recorded before setup, so tearDown also reaches a screen whose setup threw.
        opened.add(c);
        c.setup();
        // Idles again so work the new screen posted during setup has run before it is returned.
        idle();
        return c.get();
    }

    /** Scrolls the row into view, lets the list lay out and taps it. */
    private static void clickRow(RecyclerView list, int position) {
        list.scrollToPosition(position);
        // The list places its rows only when the looper runs; without this idle
        // findViewHolderForAdapterPosition can return null for the scrolled-to row.
        idle();
        RecyclerView.ViewHolder row = list.findViewHolderForAdapterPosition(position);
        assertNotNull("row " + position + " not laid out", row);
        row.itemView.performClick();
        idle();
    }

    private static int indexOf(List<com.zennoria.myStudyroom.bean.AddressBean> rows, String name, boolean province) {
        for (int i = 0; i < rows.size(); i++) {
            // Province rows are matched on getParentname, others on getName; the first match wins
            // and a missing name fails the test.
            if (name.equals(province ? rows.get(i).getParentname() : rows.get(i).getName())) {
                return i;
            }
        }
        throw new AssertionError(name + " not listed");
    }

    /** A best-quality JPEG of random pixels (hard to compress), side x side. */
    private static File noiseJpeg(File file, int side) throws Exception {
        BufferedImage image = new BufferedImage(side, side, BufferedImage.TYPE_INT_RGB);
        // Seeded with side, so a given size always gives the same pixels.
        Random random = new Random(side);
        for (int y = 0; y < side; y++) {
            for (int x = 0; x < side; x++) {
                // nextInt(0xffffff) draws from 0 to 0xfffffe; random colors leave JPEG little to
                // compress.
                image.setRGB(x, y, random.nextInt(0xffffff));
            }
        }
        // Creates the directory when missing, since the crop output path may point into one not
        // yet made.
        file.getParentFile().mkdirs();
        ImageWriter writer = ImageIO.getImageWritersByFormatName("jpg").next();
        ImageWriteParam param = writer.getDefaultWriteParam();
        param.setCompressionMode(ImageWriteParam.MODE_EXPLICIT);
        // Quality 1 gives the largest file, which the 200 x 200 picture needs to pass the
        // 30000-byte check.
        param.setCompressionQuality(1f);
        try (ImageOutputStream out = ImageIO.createImageOutputStream(file)) {
            writer.setOutput(out);
            writer.write(null, new IIOImage(image, null, null), param);
        }
        writer.dispose();
        return file;
    }

    private static void idle() {
        // Advances the main looper's clock by 50 ms, running every message due within it, delayed
        // ones included.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
    }

    /** Runs the main looper until the condition holds (bounded); replies arrive on OkHttp's threads. */
    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // Ten seconds of wall-clock time, since replies come from real threads outside the looper.
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("condition not reached in time");
            }
            // Sleeps so replies on other threads can arrive, then idles so their main-thread
            // callbacks run before the next check.
            Thread.sleep(20);
            idle();
        }
    }
}
