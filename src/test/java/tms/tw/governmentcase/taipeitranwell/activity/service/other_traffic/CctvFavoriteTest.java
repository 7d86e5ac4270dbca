/*
 * Exercises CCTV favourites through the Room database, which each test empties first. The first
 * test saves a camera into a group created in a dialog, then opens the favourites fragment in a
 * new host. There it checks that the group and camera are listed and that tapping the camera
 * starts the player with its stream URL. The second test seeds two favourites, deletes one on the
 * edit screen and saves. It then checks the result page and that only the other favourite is left
 * in the table.
 */
package tms.tw.governmentcase.taipeitranwell.activity.service.other_traffic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.ExpandableListView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.List;

import tms.tw.governmentcase.taipeitranwell.R;
import tms.tw.governmentcase.taipeitranwell.activity.MainTestSupport;
import tms.tw.governmentcase.taipeitranwell.activity.service.other_traffic.activity.CCTVListActivity;
import tms.tw.governmentcase.taipeitranwell.activity.service.other_traffic.activity.CctvFavoriteCategoryActivity;
import tms.tw.governmentcase.taipeitranwell.activity.service.other_traffic.activity.CctvFavoriteEditActivity;
import tms.tw.governmentcase.taipeitranwell.activity.service.other_traffic.fragment.CctvFavoriteFragment;
import tms.tw.governmentcase.taipeitranwell.activity.service.other_traffic.vo.CCTV;
import tms.tw.governmentcase.taipeitranwell.room.AppDatabase;
import tms.tw.governmentcase.taipeitranwell.room.cctv_table.CctvFavorite;
import tms.tw.governmentcase.taipeitranwell.room.cctv_table.CctvFavoriteGroup;

/** CCTV favourites: a camera saved into a new group shows in My favourites and opens again; the edit screen. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "zh-rTW")
public class CctvFavoriteTest {

    /** The database outlives a test here, so each starts from empty tables. */
    @Before
    public void emptyTables() {
        MainTestSupport.signIn("cctv");
        // The same database instance serves every test, so its tables are cleared here.
        AppDatabase db = AppDatabase.getInstance(RuntimeEnvironment.getApplication());
        db.CctvFavoriteGroupDao().deleteAllRecords();
        db.CctvFavoriteDao().deleteAll();
    }

    @Test
    public void cameraSavedInANewGroupIsListedInMyFavourites() {
        CCTV cctv = new CCTV();
        cctv.setCctvId("C0003");
        cctv.setCctvName("忠孝東路-敦化南路口");
        cctv.setVideoStreamURL("https://cctv.example.invalid/C0003.m3u8");
        cctv.setVideoPreviewImgUrl("https://cctv.example.invalid/C0003.jpg");
        Intent i = new Intent().putExtra("cctv", cctv);
        CctvFavoriteCategoryActivity a = Robolectric.buildActivity(CctvFavoriteCategoryActivity.class, i).setup().get();

        // The add button opens a dialog whose view is the name field; the positive button creates
        // the group 上班.
        a.findViewById(R.id.add_btn).performClick();
        AlertDialog d = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        ((EditText) shadowOf(d).getView()).setText("上班");
        d.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Creating the group posts a list update, which must run before a group can be picked.
        shadowOf(Looper.getMainLooper()).idle();
        // Index 0 is the only group, the one just made.
        a.onViewClicked(0);
        // Saving finishes the screen, which is how the test knows the save path ran.
        a.findViewById(R.id.right_tv).performClick();
        assertTrue(a.isFinishing());

        // A fresh host reads the favourites back from the database, not from the screen that saved
        // them.
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new CctvFavoriteFragment()).commitNow();
        ExpandableListView list = host.findViewById(R.id.expand_favorite_list);
        assertEquals(1, list.getExpandableListAdapter().getGroupCount());
        assertEquals("C0003", ((CctvFavorite) list.getExpandableListAdapter().getChild(0, 0)).cctvId);

        // Flat position 0 is the group header and 1 its first child; a click there reaches the
        // camera only when the group is expanded.
        list.performItemClick(null, 1, 0);
        Intent open = MainTestSupport.nextStarted(host, CCTVListActivity.class);
        assertEquals("https://cctv.example.invalid/C0003.m3u8", open.getStringExtra("url"));
    }

    @Test
    public void editScreenSavesTheFavouritesLeftAfterADelete() {
        AppDatabase db = AppDatabase.getInstance(RuntimeEnvironment.getApplication());
        // insertRecord returns the new row's id as a long, which the favourites take as their
        // group key.
        int group = (int) db.CctvFavoriteGroupDao().insertRecord(new CctvFavoriteGroup("下班"));
        db.CctvFavoriteDao().insertRecord(new CctvFavorite("C0001", "市民大道-建國南路口", "u1", "i1", group));
        db.CctvFavoriteDao().insertRecord(new CctvFavorite("C0002", "市民大道-復興南路口", "u2", "i2", group));
        ActivityController<CctvFavoriteEditActivity> c = Robolectric.buildActivity(CctvFavoriteEditActivity.class,
                new Intent().putExtra("language", "ZH")).setup();
        RecyclerView rv = RoadInfoTest.laidOut(c.get().findViewById(R.id.recycler_view));
        // Three rows for one group of two favourites: the deleted row at index 1 turns out to be
        // C0001, since C0002 is what remains.
        assertEquals(3, rv.getChildCount());

        rv.getChildAt(1).findViewById(R.id.delete_btn).performClick();
        c.get().findViewById(R.id.right_tv).performClick();
        // The result names the CCTV page for whoever started the edit screen.
        assertEquals("PAGE_CCTV", shadowOf(c.get()).getResultIntent().getStringExtra("page"));
        // The table is read directly, so the delete must reach the database on save.
        List<CctvFavorite> left = db.CctvFavoriteDao().loadAllRecords();
        assertEquals(1, left.size());
        assertEquals("C0002", left.get(0).cctvId);
    }
}
