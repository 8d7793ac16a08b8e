package zzprofile;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;

import com.zennoria.myStudyroom.R;
import com.zennoria.myStudyroom.fragment.StudyTargetFragment;
import com.zennoria.myStudyroom.pictureselector.PictureSelectActivity;
import com.zennoria.myStudyroom.view.picselecter.imageloader.PicSelectActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;

import app.picker.model.ImageDirectory;
import app.picker.ui.DirectoryPicker;
import picture.SelectPhotoDialog;

@RunWith(RobolectricTestRunner.class)
public class ScratchProfileTest {
    @Test
    public void picSelectStartsAndReturns() {
        Intent i = new Intent(RuntimeEnvironment.getApplication(), PicSelectActivity.class).putExtra("number", 3);
        PicSelectActivity a = Robolectric.buildActivity(PicSelectActivity.class, i).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("完成(0/3)", a.done.getText().toString());
        ImageDirectory d = new ImageDirectory();
        d.setPath(RuntimeEnvironment.getApplication().getCacheDir().getAbsolutePath());
        d.setImageCount(0);
        a.directories.add(d);
        a.showDirectory(d);
        a.chooseDir.performClick();
        a.done.performClick();
        assertTrue(a.isFinishing());
        assertEquals(new ArrayList<String>(), shadowOf(a).getResultIntent().getStringArrayListExtra("pathlist"));
    }

    @Test
    public void pictureSelectCancel() {
        PictureSelectActivity a = Robolectric.buildActivity(PictureSelectActivity.class).setup().get();
        SelectPhotoDialog d = (SelectPhotoDialog) ShadowDialog.getLatestDialog();
        d.cameraButton.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(shadowOf(a).getLastRequestedPermission());
        a.onRequestPermissionsResult(PictureSelectActivity.REQUEST_CAMERA_PERMISSION, new String[]{"android.permission.CAMERA"}, new int[]{-1});
        assertTrue(a.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(a).getResultCode());
    }
}
