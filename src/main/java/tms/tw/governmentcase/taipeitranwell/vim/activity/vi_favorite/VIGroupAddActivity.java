/*
 * Adds the buses from a route-planning result to a favorite group stored in Room. initSubOnCreate
 * turns the JSON "dataList" extra into candidate VIFavoriteBus rows. It then opens the group and
 * bus DAOs and lists every group joined with its buses. The user can create a new group through a
 * text dialog, which refreshes the same list. Tapping a group runs validation on the candidate
 * list and inserts the rows that are not already present. A dialog then offers the way back to the
 * home screen.
 */
package tms.tw.governmentcase.taipeitranwell.vim.activity.vi_favorite;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.accessibility.AccessibilityEvent;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.TimeUnit;

import tms.tw.governmentcase.taipeitranwell.R;
import tms.tw.governmentcase.taipeitranwell.base.VIBaseActivity;
import tms.tw.governmentcase.taipeitranwell.room.AppDatabase;
import tms.tw.governmentcase.taipeitranwell.room.vi_table.JoinVIFavorite;
import tms.tw.governmentcase.taipeitranwell.room.vi_table.VIFavoriteBus;
import tms.tw.governmentcase.taipeitranwell.room.vi_table.VIFavoriteBusDao;
import tms.tw.governmentcase.taipeitranwell.room.vi_table.VIFavoriteGroup;
import tms.tw.governmentcase.taipeitranwell.room.vi_table.VIFavoriteGroupDao;
import tms.tw.governmentcase.taipeitranwell.vim.activity.VIMainActivity;
import tms.tw.governmentcase.taipeitranwell.vim.activity.vi_favorite.adapter.VIGroupListAddAdapter;
import tms.tw.governmentcase.taipeitranwell.vim.activity.vi_route_planning.domain.VIRPRsObject;
import tms.tw.governmentcase.taipeitranwell.vim.util.custom_dialog.CustomDialogUtil;

public class VIGroupAddActivity extends VIBaseActivity implements VIGroupListAddAdapter.OnItemClickListener{

    // toolbar
    @BindView(R.id.title) TextView title;

    /**
     * Created on the first getData() call; later calls only swap its items, so the RecyclerView
     * setup happens once.
     */
    private VIGroupListAddAdapter mVIGroupListAddAdapter;
    private List<JoinVIFavorite> mJoinVIFavorite;
    /**
     * Built once from the intent and reused on every group tap; onItemClick writes a group id into
     * these same objects before inserting them.
     */
    private List<VIFavoriteBus> mVIFavoriteBus;
    private VIFavoriteGroupDao mVIFavoriteGroupDao;
    private VIFavoriteBusDao mVIFavoriteBusDao;

    // RecyclerView
    @BindView(R.id.recycler_view) RecyclerView recycler_view;

    @Override
    public void initSubOnCreate() {
        Bundle bundle = getIntent().getExtras();
        // Expects the "dataList" extra to hold a JSON array of VIRPRsObject; each element becomes
        // one bus row with 0 as its first constructor argument, and the group id is assigned later
        // on insert.
        List<VIRPRsObject> dataList  =new Gson().fromJson(bundle.getString("dataList"),new TypeToken<List<VIRPRsObject>>(){}.getType());
        mVIFavoriteBus = new ArrayList<>();
        for(VIRPRsObject rPRsObject:dataList) {
            VIFavoriteBus vIFavoriteBus = new VIFavoriteBus( 0,rPRsObject.getStartStopName(),rPRsObject.getStartStopId(), rPRsObject.getEndStopName(),rPRsObject.getEndStopId(),rPRsObject.getRouteId(),rPRsObject.getRouteName());
            mVIFavoriteBus.add(vIFavoriteBus);
        }
        mVIFavoriteGroupDao = AppDatabase.getInstance(this).VIFavoriteGroupDao();
        mVIFavoriteBusDao = AppDatabase.getInstance(this).VIFavoriteBusDao();
        getData();
    }

    /**
     * Reloads all groups with their buses. The first call attaches a vertical layout manager, a
     * divider and the adapter. Later calls, such as the one after a group is created, only pass
     * the new list to the adapter, so dividers are not stacked.
     */
    private void getData() {
        mJoinVIFavorite = mVIFavoriteGroupDao.selectAllByJoin();
        if(mVIGroupListAddAdapter!=null){
            mVIGroupListAddAdapter.setItems(mJoinVIFavorite);
        }else {
            LinearLayoutManager mLayoutManager = new LinearLayoutManager(this);
            mLayoutManager.setOrientation(RecyclerView.VERTICAL);
            recycler_view.setLayoutManager(mLayoutManager);
            DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(recycler_view.getContext(),
                    mLayoutManager.getOrientation());
            recycler_view.addItemDecoration(dividerItemDecoration);
            mVIGroupListAddAdapter = new VIGroupListAddAdapter(mJoinVIFavorite, this);
            recycler_view.setAdapter(mVIGroupListAddAdapter);
        }
    }

    @Override
    public int setContentViewId() {
        return R.layout.activity_vi_group_add;
    }

    @Override
    protected void onTTSReady() {

    }

    /**
     * Waits one second and then sends a focus event from the title, so an accessibility service
     * announces the screen title after the activity resumes.
     */
    @Override
    protected void onPostResume() {
        super.onPostResume();
            // 設定工作項目（讓標題取得無障礙焦點）
            Runnable command = () -> {
                // The null check runs when the delayed task fires, after the bindings may already
                // have been cleared.
                if (title != null) title.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_FOCUSED);
            };
            // 設定工作什麼時候執行
            title.postDelayed(command, TimeUnit.SECONDS.toMillis(1));

    }

    /**
     * Ignores the request and result codes: any returning result restarts this screen with its
     * original intent and closes the current one, which rebuilds the candidate list and the group
     * list.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        startActivity(getIntent());
        finish();
    }

    @Override
    protected void onSpeechRecognizerBtTxt(String itemValue) {

    }

    @Override
    protected void onSpeechToTxtResult(List<String> itemValue) {

    }

    @OnClick(R.id.backBtn)
    public void backBtClick() {
        finish();
    }

    /**
     * CLEAR_TOP brings an existing VIMainActivity forward and removes the activities stacked above
     * it, instead of pushing a second copy.
     */
    @OnClick(R.id.homeBtn)
    public void homeBtClick() {
        Intent intent = new Intent(getApplicationContext(), VIMainActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
    }

    /**
     * Dialog mode 2 collects a group name. An empty name or a name that selectByGroupName already
     * finds only shows a toast. Otherwise the name is inserted and the list is reloaded.
     */
    @OnClick(R.id.create_group)
    public void createGroupOnClick() {
        CustomDialogUtil customDialogUtil = new CustomDialogUtil(2, null, "", "確定", "取消", new CustomDialogUtil.OnEditDoneListener() {
            @Override
            public void OnEditDone(String editText) {
                if(TextUtils.isEmpty(editText)){
                    Toast.makeText(VIGroupAddActivity.this, "請輸入群組名稱", Toast.LENGTH_SHORT).show();
                }else {
                    if(mVIFavoriteGroupDao.selectByGroupName(editText)!=null){
                        Toast.makeText(VIGroupAddActivity.this, editText+"已存在", Toast.LENGTH_SHORT).show();
                    }else {
                        mVIFavoriteGroupDao.insertRecord(new VIFavoriteGroup(editText));
                        getData();
                    }
                }
            }
            @Override
            public void OnPositiveClick() {

            }
            @Override
            public void OnNegativeClick() {

            }
        });
        customDialogUtil.show(getSupportFragmentManager(), "dialog");
    }

    /**
     * Checks the candidates against the tapped group in stages. The group named "預設群組" skips the
     * boarding-stop check and the route checks and goes straight to insertion.
     */
    @Override
    public void onItemClick(int position, JoinVIFavorite joinVIFavorite) {
        List<VIFavoriteBus> item = joinVIFavorite.mVIFavoriteBusArray;
        // Compares only the first stored bus with the first candidate. The start stop names must
        // match, ignoring case, unless the group is empty or is "預設群組".
        if(item!=null&&item.size()!=0&&!item.get(0).startStopName.equalsIgnoreCase(mVIFavoriteBus.get(0).startStopName)&&!"預設群組".equals(joinVIFavorite.mVIFavoriteGroup.groupName)){
            showError("上車車站不同，無法新增至該群組！");
            return;
        }
        // Buckets buses by routeId, and within a route by the key routeId_startStopId_endStopId.
        // For example, route R from stop A to stop B gives the key "R_A_B".
        if(!"預設群組".equals(joinVIFavorite.mVIFavoriteGroup.groupName)){
            HashMap<String,HashMap<String,VIFavoriteBus>> allData= new HashMap<>();
            List<VIFavoriteBus> groupItem = joinVIFavorite.mVIFavoriteBusArray;
            // Existing group members go in first. A repeated key among them simply overwrites the
            // earlier entry and raises no error.
            for(int i=0;i<groupItem.size();i++){
                VIFavoriteBus item2 = groupItem.get(i);
                HashMap<String,VIFavoriteBus> group = allData.get(item2.routeId);
                if(group==null){
                    group = new HashMap<>();
                    group.put(item2.routeId+"_"+item2.startStopId+"_"+item2.endStopId,item2);
                    allData.put(item2.routeId,group);
                }else {
                    if(group.get(item2.routeId+"_"+item2.startStopId+"_"+item2.endStopId)!=null){
                    }
                    group.put(item2.routeId+"_"+item2.startStopId+"_"+item2.endStopId,item2);
                    allData.put(item2.routeId,group);
                }
            }
            // A candidate whose key is already in its route bucket aborts the whole tap before
            // anything is written.
            for(int i=0;i<mVIFavoriteBus.size();i++){
                VIFavoriteBus item2 = mVIFavoriteBus.get(i);
                HashMap<String,VIFavoriteBus> group = allData.get(item2.routeId);
                if(group==null){
                    group = new HashMap<>();
                    group.put(item2.routeId+"_"+item2.startStopId+"_"+item2.endStopId,item2);
                    allData.put(item2.routeId,group);
                }else {
                    if(group.get(item2.routeId+"_"+item2.startStopId+"_"+item2.endStopId)!=null){
                        showError("已存在相同路線資訊！");
                        return;
                    }
                    group.put(item2.routeId+"_"+item2.startStopId+"_"+item2.endStopId,item2);
                    allData.put(item2.routeId,group);
                }
            }
            // Rejects the tap if any route would hold more than two start/end pairs. For example,
            // a group holding R A→B plus candidates R A→C and R A→D gives a bucket of size 3 and
            // is refused; adding only R A→C gives size 2 and passes.
            for (String key : allData.keySet()){ //遍历map中的键
                HashMap<String, VIFavoriteBus> value = allData.get(key);
                if(value.size()>2){
                    showError("無法新增大於兩筆相同路線且下車位置不同資訊！");
                    return;
                }
            }
        }
        // Inserts only the candidates that selectByCondition does not find in this group with the
        // same stops and route. This is the only duplicate guard for "預設群組", which bypasses the
        // checks above.
        for (VIFavoriteBus groupBus:mVIFavoriteBus){
            if(mVIFavoriteBusDao.selectByCondition(joinVIFavorite.mVIFavoriteGroup._id,groupBus.startStopId,groupBus.endStopId,groupBus.routeId)==null){
                groupBus.groupId = joinVIFavorite.mVIFavoriteGroup._id;
                mVIFavoriteBusDao.insertRecord(groupBus);
            }
        }
        // Dialog mode 1 shows the completion message. Only its negative button, labelled to return
        // home, does anything, and it calls homeBtClick.
        CustomDialogUtil customDialogUtil = new CustomDialogUtil(1, null, "新增完成！", null,"回首頁", new CustomDialogUtil.OnItemClickListener() {
            @Override
            public void OnPositiveClick() {
            }
            @Override
            public void OnNegativeClick() {
                homeBtClick();
            }
        });
        customDialogUtil.show(getSupportFragmentManager(), "dialog");
    }

}
