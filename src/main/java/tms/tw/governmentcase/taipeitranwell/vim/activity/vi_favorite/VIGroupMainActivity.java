/*
 * Shows the user's favorite-bus groups in a vertical list and lets them create, rename and delete
 * groups through dialogs, writing each change to the Room database through the group and bus DAOs.
 * initSubOnCreate gets the DAOs and calls getData. getData reloads the joined group-and-bus rows
 * and either hands them to the existing adapter or builds the adapter on first use. Each row
 * reports a "modify" or "delete" tap back through onItemClick. Each successful change calls
 * getData and then initFocues, which moves accessibility focus back to the title one second later.
 */
package tms.tw.governmentcase.taipeitranwell.vim.activity.vi_favorite;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.accessibility.AccessibilityEvent;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import java.util.List;
import java.util.concurrent.TimeUnit;

import tms.tw.governmentcase.taipeitranwell.R;
import tms.tw.governmentcase.taipeitranwell.base.VIBaseActivity;
import tms.tw.governmentcase.taipeitranwell.room.AppDatabase;
import tms.tw.governmentcase.taipeitranwell.room.vi_table.JoinVIFavorite;
import tms.tw.governmentcase.taipeitranwell.room.vi_table.VIFavoriteBusDao;
import tms.tw.governmentcase.taipeitranwell.room.vi_table.VIFavoriteGroup;
import tms.tw.governmentcase.taipeitranwell.room.vi_table.VIFavoriteGroupDao;
import tms.tw.governmentcase.taipeitranwell.vim.activity.VIMainActivity;
import tms.tw.governmentcase.taipeitranwell.vim.activity.vi_favorite.adapter.VIGroupListAdapter;
import tms.tw.governmentcase.taipeitranwell.vim.util.custom_dialog.CustomDialogUtil;
import tms.tw.governmentcase.taipeitranwell.vim.util.custom_dialog.CustomEditDialog;

public class VIGroupMainActivity extends VIBaseActivity implements VIGroupListAdapter.OnItemClickListener{

    /**
     * Group DAO, used for the joined list query, name lookups, insert, update and delete; set in
     * initSubOnCreate before getData first runs.
     */
    private VIFavoriteGroupDao mVIFavoriteGroupDao;
    /**
     * Bus DAO, used only to delete the buses of a group being removed.
     */
    private VIFavoriteBusDao mVIFavoriteBusDao;

    private CustomEditDialog insertDialog, modifyDialog;

    /**
     * Latest result of selectAllByJoin; the adapter receives this same list reference.
     */
    private List<JoinVIFavorite> mJoinVIFavorite;

    @BindView(R.id.title)
    TextView title;


    @BindView(R.id.create_group)
    View createGroupBtn;


    /**
     * Created once and reused, so every delayed post in initFocues schedules the same Runnable
     * object.
     */
    private Runnable task;


    @BindView(R.id.recycler_view)
    RecyclerView recycler_view;

    private VIGroupListAdapter mVIGroupListAdapter;

    @Override
    public int setContentViewId() {
        return R.layout.activity_vi_group_main;
    }

    @Override
    public void initSubOnCreate() {
        mVIFavoriteGroupDao = AppDatabase.getInstance(this).VIFavoriteGroupDao();
        mVIFavoriteBusDao = AppDatabase.getInstance(this).VIFavoriteBusDao();

        // Must run after both DAOs are assigned, because getData queries the group DAO right away.
        getData();
    }

    /**
     * Runs the join query synchronously on the calling thread, then refreshes the list.
     */
    private void getData() {
        mJoinVIFavorite = mVIFavoriteGroupDao.selectAllByJoin();
        // On later calls only the data is swapped in. The first call also installs a vertical
        // layout manager and an adapter that reports row taps to this activity.
        if (mVIGroupListAdapter != null){
            mVIGroupListAdapter.setItems(mJoinVIFavorite);
        }else {
            LinearLayoutManager layoutManager = new LinearLayoutManager(this);
            layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
            recycler_view.setLayoutManager(layoutManager);
            mVIGroupListAdapter = new VIGroupListAdapter(this, mJoinVIFavorite, this);
            recycler_view.setAdapter(mVIGroupListAdapter);
        }
    }

    @Override
    protected void onPostResume() {
        super.onPostResume();
        // Runs on every return to the screen, including after dialogs and other activities, so
        // focus is restored each time.
        initFocues();
    }

    /**
     * Schedules an accessibility focus event on the title after a delay of
     * TimeUnit.SECONDS.toMillis(1) = 1000 ms. Earlier pending posts are not removed, so quick
     * repeated calls can each send an event.
     */
    private void initFocues() {
        if (task == null){
            // The null check covers the runnable firing after the title binding has been cleared.
            task = () -> { if (title != null) title.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_FOCUSED); };
        }
        title.postDelayed(task, TimeUnit.SECONDS.toMillis(1));
    }

    /**
     * The base class's speech and text-to-speech hooks are given empty bodies here, so voice input
     * has no effect on this screen.
     */
    @Override
     protected void onTTSReady() {
     }

     @Override
     protected void onSpeechRecognizerBtTxt(String txt) {
     }

     @Override
     protected void onSpeechToTxtResult(List<String> strList) {

     }

    @Override
    protected void onActivityResult(int requestCode, int resultCode,
                                    Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result, whatever the request or result code, restarts this activity with its own
        // intent and closes the current instance, so the list is rebuilt from the database.
        startActivity(getIntent());
        finish();
    }

    @OnClick(R.id.backBtn)
    public void backBtClick() {
        finish();
    }

    @OnClick(R.id.homeBtn)
    public void homeBtClick() {
        Intent service = new Intent(getApplicationContext(), VIMainActivity.class);
        // With CLEAR_TOP, an existing VIMainActivity in the task is brought forward and the
        // activities above it, this one included, are closed.
        service.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(service);
    }

    @Override
    public void onItemClick(int position, JoinVIFavorite item, String type) {
        String msg;
        if (type.equalsIgnoreCase("delete")){
            // The group named "預設群組" gets a different prompt, because only its buses are removed
            // and the group row itself stays.
            if (item.mVIFavoriteGroup.groupName.equalsIgnoreCase("預設群組")){
                msg = "是否刪除預設群組中的公車資訊？";
            }else {
                msg = "是否刪除 " + item.mVIFavoriteGroup.groupName + " 群組及公車資訊？";
            }

            // Type 1 is used here with an OnItemClickListener (button callbacks); the edit dialogs
            // below use type 2 with an OnEditDoneListener.
            CustomDialogUtil deleteDialog = new CustomDialogUtil(
                    1,
                    null,
                    msg,
                    "刪除",
                    "取消",
                    new CustomDialogUtil.OnItemClickListener() {
                        @Override
                        public void OnPositiveClick() {
                            // The "預設群組" group row is never deleted; only its buses are cleared
                            // below.
                            if (!item.mVIFavoriteGroup.groupName.equalsIgnoreCase("預設群組")){
                                mVIFavoriteGroupDao.deleteRecord(item.mVIFavoriteGroup);
                            }
                            // Bus deletion is skipped when the group has no buses, whether the
                            // list is null or empty.
                            if (item.mVIFavoriteBusArray != null && item.mVIFavoriteBusArray.size() != 0){
                                mVIFavoriteBusDao.deleteRecords(item.mVIFavoriteBusArray);
                            }
                            // Reload before restoring focus, so the removed row is already gone
                            // from the list when focus returns.
                            getData();

                            initFocues();
                        }

                        @Override
                        public void OnNegativeClick() {

                        }
                    });
            deleteDialog.show(getSupportFragmentManager(), "dialog");


        }else {
            // The rename dialog opens prefilled with the group's current name.
            CustomDialogUtil modifyDialog = new CustomDialogUtil(
                    2,
                    null,
                    item.mVIFavoriteGroup.groupName,
                    "確定",
                    "取消",
                    new CustomDialogUtil.OnEditDoneListener() {
                        @Override
                        public void OnEditDone(String editText) {
                            // Empty input is rejected with a toast and nothing is written.
                            if (TextUtils.isEmpty(editText)){
                                Toast.makeText(VIGroupMainActivity.this,
                                        "請輸入群組名稱",
                                        Toast.LENGTH_SHORT).show();
                                return;
                            }
                            // If a group with the entered name is found, a toast is shown and the
                            // rename is refused, so group names stay distinct.
                            if (mVIFavoriteGroupDao.selectByGroupName(editText) != null){
                                Toast.makeText(VIGroupMainActivity.this,
                                        editText+"已存在",
                                        Toast.LENGTH_SHORT).show();
                                return;
                            }
                            // temp is the same object held by the list item, so the name also
                            // changes in memory before updateData writes it.
                            VIFavoriteGroup temp = item.mVIFavoriteGroup;
                            temp.groupName = editText;
                            mVIFavoriteGroupDao.updateData(temp);
                            getData();
                            // The field is checked for null before closeDialog is called; the
                            // local dialog built above is a different variable.
                            if (VIGroupMainActivity.this.modifyDialog != null){
                                VIGroupMainActivity.this.modifyDialog.closeDialog();
                            }

                            initFocues();
                        }

                        @Override
                        public void OnNegativeClick() {

                        }

                        @Override
                        public void OnPositiveClick() {

                        }
                    });
            modifyDialog.show(getSupportFragmentManager(), "dialog");

        }
    }

    @OnClick(R.id.create_group)
    public void createGroupOnClick() {
        CustomDialogUtil hintDialog = new CustomDialogUtil(
                1,
                null,
                "新增完成！",
                null,
                "關閉",
                new CustomDialogUtil.OnItemClickListener() {
                    @Override
                    public void OnPositiveClick() {

                    }

                    @Override
                    public void OnNegativeClick() {
                        // Closing the confirmation dialog returns accessibility focus to the
                        // title.
                        initFocues();
                    }
                });
        CustomDialogUtil insertDialog = new CustomDialogUtil(
                2,
                null,
                "",
                "確定",
                "取消",
                new CustomDialogUtil.OnEditDoneListener() {
                    @Override
                    public void OnEditDone(String editText) {
                        // Blank names and names already in use are refused before any insert,
                        // using the same checks as the rename path.
                        if (TextUtils.isEmpty(editText)){
                            Toast.makeText(VIGroupMainActivity.this,
                                    "請輸入群組名稱",
                                    Toast.LENGTH_SHORT).show();
                            return;
                        }
                        if (mVIFavoriteGroupDao.selectByGroupName(editText) != null){
                            Toast.makeText(VIGroupMainActivity.this,
                                    editText+"已存在",
                                    Toast.LENGTH_SHORT).show();
                            return;
                        }
                        // The new group is created from its name alone; getData then shows it in
                        // the list.
                        mVIFavoriteGroupDao.insertRecord(new VIFavoriteGroup(editText));
                        getData();

                        hintDialog.show(getSupportFragmentManager(), "dialog");

                    }

                    @Override
                    public void OnNegativeClick() {

                    }

                    @Override
                    public void OnPositiveClick() {

                    }
                });
        insertDialog.show(getSupportFragmentManager(), "dialog");

    }
}
