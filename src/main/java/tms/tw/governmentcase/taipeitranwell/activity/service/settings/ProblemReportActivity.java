/*
 * Collects a problem report (system info, a chosen report item and option, an optional location,
 * an email, free text and an optional image) and posts it to the report API. On creation the title
 * bar and rows are set up and the item list is requested; the reply is parsed into ProblemOption
 * objects, sorted by their sort value and flattened into the item names the first spinner shows.
 * Choosing an item loads that entry's options for the second spinner. A picked image is scaled
 * down, previewed and kept as a Base64 PNG in ImgString. sendReport needs both an item and an
 * option, plus a current location when location sending is on, and closes the screen when the
 * reply status is "true".
 */
package tms.tw.governmentcase.taipeitranwell.activity.service.settings;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.location.Location;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Base64;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;
import com.draranix.base.base.BaseGetLocationActivity;
import com.draranix.base.base.BaseWarnActivity;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.OutputStream;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import tms.tw.governmentcase.taipeitranwell.R;
import tms.tw.governmentcase.taipeitranwell.activity.service.bus.FakeData.BusFakeData;
import tms.tw.governmentcase.taipeitranwell.activity.service.settings.vo.ProblemOption;
import tms.tw.governmentcase.taipeitranwell.api.ApiList;
import tms.tw.governmentcase.taipeitranwell.api.ApiRequest;
import tms.tw.governmentcase.taipeitranwell.util.LogUtil;
import tms.tw.governmentcase.taipeitranwell.util.custom_spinner.SpinnerFragment;

public class ProblemReportActivity extends BaseGetLocationActivity {

    @BindView(R.id.problem_report_title)
    View mProblemReportTitle;
    @BindView(R.id.system_info)
    View mSystemInfo;
    @BindView(R.id.suggestion)
    View mSuggestion;
    @BindView(R.id.suggestion_category)
    View mSuggestionCategory;
    @BindView(R.id.report_with_location)
    View mLocation;
    /**
     * Value text views of the item, option and location rows, looked up in doOnCreate; the spinner
     * listeners write the chosen labels into them.
     */
    private TextView mSuggestionTv;
    private TextView mSuggestionCatTv;
    private TextView mSendLocationTv;

    private String mModelName;
    private String versionRelease;

    @BindView(R.id.email_content)
    EditText mEmail;
    @BindView(R.id.problem_content)
    EditText mProblemContent;

    @BindView(R.id.drop_upload_img)
    ImageView mDropUploadImageVw;

    /**
     * Item names in the same order as the sorted mProblemOption, so one spinner position indexes
     * both lists alike.
     */
    private List<String> mSuggestionItem = new ArrayList<>();
    /**
     * Options of the currently chosen item; it stays empty until an item is picked, so the option
     * row shows a toast instead of a spinner.
     */
    private List<String> mSuggestionCat = new ArrayList<>();
    /**
     * Parsed server list; null until getProblemList gets a reply or loads debug data.
     */
    private List<ProblemOption> mProblemOption;

    private SpinnerFragment mSuggestionSpinner;
    private SpinnerFragment mProblemCategorySpinner;
    private SpinnerFragment mSendLocationSpinner;

    @BindView(R.id.upload_img)
    ImageView mUploadImg;

    /**
     * Labels for the location spinner; the index picked decides isSendLocation.
     */
    private final String[] sendLocation = new String[]{"是" , "否"};

    /**
     * Base64 PNG of the attached image, set by bitMapToString and emptied by OnDropImg; it is sent
     * as the photo field, so an empty string means no photo.
     */
    private String ImgString = "";
    /**
     * Starts false, which matches the "no" label that doOnCreate puts in the location row.
     */
    private boolean isSendLocation;

    /**
     * Both stay null until picked, and sendReport refuses to send while either is null.
     */
    private String mReportItem;
    private String mReportOption;
    private String mAppVersion;

    /**
     * Opens the gallery picker with request code 2, which onActivityResult routes to
     * processSelectPic.
     */
    @OnClick(R.id.upload_img)
    void OnUploadImgClick() {
        Intent photoPickerIntent = new Intent(
                Intent.ACTION_PICK,
                android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        startActivityForResult(photoPickerIntent, 2);
    }

    @OnClick(R.id.right_tv)
    void OnSendProblem() {
        sendReport();
    }

    @OnClick(R.id.left_tv)
    void OnBackClick() {
        finish();
    }

    /**
     * Removes the attachment: clears the preview, hides this drop button and empties ImgString so
     * no photo is sent.
     */
    @OnClick(R.id.drop_upload_img)
    void OnDropImg() {
        mUploadImg.setImageResource(0);
        mDropUploadImageVw.setVisibility(View.GONE);
        ImgString = "";
    }

    SpinnerFragment.OnSpinnerItemClickListener mSuggestionItemListener = new SpinnerFragment.OnSpinnerItemClickListener() {
        @Override
        public void onSpinnerItemClick(int position, String name) {
            // Another item has other options, so the option picked for the previous one is cleared.
            if (!mSuggestionItem.get(position).equals(mReportItem)) {
                mReportOption = null;
                mSuggestionCatTv.setText(getString(R.string.problem_choose_category));
                mSuggestionCatTv.setTextColor(getResources().getColor(R.color.date_color));
            }
            mReportItem = mSuggestionItem.get(position);
            mSuggestionTv.setText(mReportItem);
            mSuggestionTv.setTextColor(getResources().getColor(R.color.text_color_purple_2));
            // The same position is valid here because classifyData built mSuggestionItem from
            // mProblemOption in the same order.
            mSuggestionCat = mProblemOption.get(position).getOptions();
        }
    };

    SpinnerFragment.OnSpinnerItemClickListener mProblemCategoryListener = new SpinnerFragment.OnSpinnerItemClickListener() {
        @Override
        public void onSpinnerItemClick(int position, String name) {
            // position indexes mSuggestionCat, the list this spinner was built from in
            // OnSuggestionCategoryClick.
            mReportOption = mSuggestionCat.get(position);
            mSuggestionCatTv.setText(mReportOption);
            mSuggestionCatTv.setTextColor(getResources().getColor(R.color.text_color_purple_2));
        }
    };

    SpinnerFragment.OnSpinnerItemClickListener mSendLocationListener = new SpinnerFragment.OnSpinnerItemClickListener() {
        @Override
        public void onSpinnerItemClick(int position, String name) {
            // position 0 is "yes", position 1 is "no"
            isSendLocation = position == 0 ? true : false;
            mSendLocationTv.setText(sendLocation[position]);
            mSendLocationTv.setTextColor(getResources().getColor(R.color.text_color_purple_2));
        }
    };

    /**
     * A fresh spinner is built from the current item list on each click; while that list is still
     * empty (not loaded yet, or the load failed) a toast is shown instead.
     */
    @OnClick(R.id.suggestion)
    void OnSuggestionClick(){
        try{
            if(mSuggestionItem != null && mSuggestionItem.size() > 0){
                mSuggestionSpinner = new SpinnerFragment(mSuggestionItem, mSuggestionItemListener);
                try{
                    mSuggestionSpinner.show(getFragmentManager(), "dialog");
                }
                catch(Exception e){
                    e.printStackTrace();
                }
            }else{
                Toast.makeText(this , "建議事項列表取得失敗" , Toast.LENGTH_LONG).show();
            }
        }catch(Exception e){
            LogUtil.e("acme" , "取得建議列表錯誤");
        }
    }

    /**
     * Works the same way for the options, whose list stays empty until an item is chosen, so the
     * user is told to pick an item first.
     */
    @OnClick(R.id.suggestion_category)
    void OnSuggestionCategoryClick(){
        try{
            if(mSuggestionCat != null && mSuggestionCat.size() > 0){
                mProblemCategorySpinner = new SpinnerFragment(mSuggestionCat, mProblemCategoryListener);
                try{
                    mProblemCategorySpinner.show(getFragmentManager(), "dialog");
                }
                catch(Exception e){
                    e.printStackTrace();
                }
            }else{
                Toast.makeText(this , "請先選擇建議事項" , Toast.LENGTH_LONG).show();
            }
        }catch(Exception e){
            LogUtil.e("acme" , "建議事項分類點擊錯誤");
        }
    }

    /**
     * Reuses the spinner created once in doOnCreate, since its two labels never change.
     */
    @OnClick(R.id.report_with_location)
    void OnSendLocationClick(){
        try{
            mSendLocationSpinner.show(getFragmentManager(), "dialog");
        }catch(Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Only RESULT_OK results are handled. Code 2 shows the drop button and then decodes the
     * gallery image; code 1 reads a captured photo file from storage.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {

            if (requestCode == 1) {
                processTakePicResult();
            } else if (requestCode == 2) {
                mDropUploadImageVw.setVisibility(View.VISIBLE);
                processSelectPic(data);
            }
        }
    }

    /**
     * Supplies no state handler to the base activity.
     */
    @Override
    protected BaseWarnActivity.StateHandler getStateHandler() {
        return null;
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_problem_report;
    }

    /**
     * Sets up the title bar with cancel and send actions, fills the system row with the Android
     * release and gives each row its starting label. It ends by starting the item list request.
     */
    @Override
    public void doOnCreate() {
        mProblemReportTitle.findViewById(R.id.title_left_img).setVisibility(View.GONE);
        ((TextView) mProblemReportTitle.findViewById(R.id.title_view)).setText(getString(R.string.setting_msg_problem_report));
        ((TextView) mProblemReportTitle.findViewById(R.id.title_view)).setTextColor(getResources().getColor(R.color.black));
        mProblemReportTitle.findViewById(R.id.right_tv).setVisibility(View.VISIBLE);
        ((TextView) mProblemReportTitle.findViewById(R.id.right_tv)).setText(getString(R.string.problem_send));
        ((TextView) mProblemReportTitle.findViewById(R.id.right_tv)).setTextColor(getResources().getColor(R.color.text_color_purple_2));
        mProblemReportTitle.findViewById(R.id.left_tv).setVisibility(View.VISIBLE);
        ((TextView) mProblemReportTitle.findViewById(R.id.left_tv)).setTextColor(getResources().getColor(R.color.text_color_purple_2));
        ((TextView) mProblemReportTitle.findViewById(R.id.left_tv)).setText(getString(R.string.problem_cancel));

        ((TextView) mSystemInfo.findViewById(R.id.matter)).setText(getString(R.string.setting_other_system));
        mSystemInfo.findViewById(R.id.matter_content).setVisibility(View.VISIBLE);
        // Kept in fields because sendReport sends them again as os_version and device.
        versionRelease = Build.VERSION.RELEASE;
        mModelName = Build.MODEL;

        ((TextView) mSystemInfo.findViewById(R.id.matter_content)).setText(" Android " + versionRelease);
        ((TextView) mSystemInfo.findViewById(R.id.matter_content)).setTextColor(getResources().getColor(R.color.text_color_purple_2));

        ((TextView) mSuggestion.findViewById(R.id.matter)).setText(getString(R.string.problem_suggest));
        mSuggestionTv = mSuggestion.findViewById(R.id.matter_content);
        mSuggestionTv.setText(getString(R.string.problem_choose_suggest));

        ((TextView) mSuggestionCategory.findViewById(R.id.matter)).setText(getString(R.string.problem_category));
        mSuggestionCatTv = mSuggestionCategory.findViewById(R.id.matter_content);
        mSuggestionCatTv.setText(getString(R.string.problem_choose_category));

        mSendLocationTv = mLocation.findViewById(R.id.matter_content);
        ((TextView) mLocation.findViewById(R.id.matter)).setText(getString(R.string.problem_send_my_location));
        mSendLocationTv.setText(getString(R.string.problem_no));
        mSendLocationSpinner = new SpinnerFragment(Arrays.asList(sendLocation), mSendLocationListener);
        // The request is asynchronous, so the item spinner has nothing to show until the callback
        // fills mSuggestionItem.
        getProblemList();
    }

    @Override
    public void onResume() {
        super.onResume();
        FirebaseAnalytics mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);
        mFirebaseAnalytics.setCurrentScreen(this, getString(R.string.menu_settings), null);
    }

    private void getProblemList() {
        // No parameters; the list is fetched with a plain GET.
        HashMap<String, String> data = null;
        ApiRequest.connectionApi(this, ApiList.GET_PROBLEM_REPORT_ITEM_LIST, data, new ApiRequest.Callback() {
            @Override
            public void onRequestResult(int status, String requestResult) {
                try {
                    Log.d("ProblemReport", "requestResult = " + requestResult);
                    JsonParser parser = new JsonParser();
                    // The reply must be a JSON array. Anything else throws, lands in the catch and
                    // shows an error toast, and the item list stays empty.
                    JsonArray jsonArray = parser.parse(requestResult).getAsJsonArray();
                    Gson gson = new Gson();
                    mProblemOption = gson.fromJson(jsonArray, new TypeToken<List<ProblemOption>>() {}.getType());
                    classifyData();
                } catch (Exception e) {
                    Toast.makeText(ProblemReportActivity.this, "問題列表取得錯誤" , Toast.LENGTH_LONG).show();
                    Log.e("ProblemReport", "問題列表取得錯誤" , e);
                }
            }

            @Override
            public void onConnectionError(int status, String requestResult) {
                Log.d("ProblemReport", "error status = " + status);
                Log.d("ProblemReport", "error requestResult = " + requestResult);
                // With the debug flag on, a failed request is answered with the built-in fake
                // list, parsed the same way; otherwise the lists stay empty.
                if(BusFakeData.isDebugData){
                    String FakeProblemList = BusFakeData.FakeProblemList;
                    JsonParser parser = new JsonParser();
                    JsonArray jsonArray = parser.parse(FakeProblemList).getAsJsonArray();
                    Gson gson = new Gson();
                    mProblemOption = gson.fromJson(jsonArray, new TypeToken<List<ProblemOption>>() {}.getType());
                    classifyData();
                }
            }
        },
                ApiRequest.HttpConnectType.HTTP_GET, null);

    }

    /**
     * Rebuilds mSuggestionItem only after sorting, so its indices line up with mProblemOption. A
     * null or empty response leaves the previous names untouched.
     */
    private void classifyData(){
        if(mProblemOption != null && mProblemOption.size() > 0){
            if(mSuggestionItem != null && mSuggestionItem.size() > 0) {
                mSuggestionItem.clear();
            }
            sortData();
            for(int i = 0 ; i < mProblemOption.size() ; i++){
                mSuggestionItem.add(mProblemOption.get(i).getItem());
            }
        }
    }

    // Orders options by their sort value by moving each larger one past its right neighbour
    private void sortData(){

        // The sort values are compared as integers, so "10" comes after "9". Example with values
        // 3,1,2: the first pass swaps 3 and 1, giving 1,3,2, then swaps 3 and 2, giving 1,2,3.
        // Running size passes is enough for any order. Equal values are never swapped, so they
        // keep the server order.
        int size = mProblemOption.size();
        for(int i = 0 ; i < size ; i++){
            for(int j = 0 ; j < size - 1 ; j++){
                if(Integer.valueOf(mProblemOption.get(j).getSort()).intValue() > Integer.valueOf(mProblemOption.get(j + 1).getSort()).intValue()){
                    ProblemOption temp = mProblemOption.get(j);
                    // Removing the element and inserting it at j+1 swaps the pair without changing
                    // the list size.
                    mProblemOption.remove(j);
                    mProblemOption.add(j + 1, temp);
                }
            }
        }
    }

    /**
     * Scales so the longer side equals maxSize and keeps the aspect ratio. For 1600x1200 with
     * maxSize 400, the ratio is 1.333, so the result is 400x300. Square and portrait images take
     * the else branch: 1200x1600 becomes 300x400. Images smaller than maxSize are enlarged the
     * same way.
     */
    private static Bitmap getResizedBitmap(Bitmap image, int maxSize) {
        int width = image.getWidth();
        int height = image.getHeight();

        float bitmapRatio = (float) width / (float) height;
        if (bitmapRatio > 1) {
            width = maxSize;
            height = (int) (width / bitmapRatio);
        } else {
            height = maxSize;
            width = (int) (height * bitmapRatio);
        }
        return Bitmap.createScaledBitmap(image, width, height, true);
    }

    /**
     * PNG is lossless, so Android ignores the quality argument here. The result is also stored in
     * ImgString, which is the value sendReport actually reads; callers ignore the return.
     */
    private String bitMapToString(Bitmap userImage) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        userImage.compress(Bitmap.CompressFormat.PNG, 60, baos);
        byte[] b = baos.toByteArray();
        ImgString = Base64.encodeToString(b, Base64.DEFAULT);
        return ImgString;
    }

    private void sendReport() {
        String problemContentText = mProblemContent.getText().toString();
        String mailText = mEmail.getText().toString();
        // The item and option are checked before the location, so a missing choice is reported
        // first.
        if(mReportItem == null || mReportOption == null){
            Toast.makeText(this , "錯誤:資料不齊全", Toast.LENGTH_LONG).show();
            return;
        }
        // Location comes from the base class and is only needed when isSendLocation is set.
        Location location = getCurLocation();

        if(isSendLocation && location == null){
            Toast.makeText(this , "錯誤:無法取得使用者位置", Toast.LENGTH_LONG).show();
            return;
        }
        // Refreshes mAppVersion right before it is put into the payload.
        getAppVersionName();
        HashMap<String, Object> data = new HashMap<>();
        data.put("os", "android");
        // Wraps the release in parentheses, e.g. release "13" gives " ( Android 13 )".
        data.put("os_version", " ( Android " + versionRelease + " )");
        data.put("device", mModelName);
        data.put("app_version", mAppVersion);
        data.put("report_item", mReportItem);
        data.put("report_option", mReportOption);
        data.put("question", mProblemContent.getText().toString());
        // Sends empty strings when location sending is off. location is only dereferenced when
        // isSendLocation is true, and that case already returned above if location was null.
        data.put("lat", isSendLocation ? Double.toString(location.getLatitude()) : "");
        data.put("lng", isSendLocation ? Double.toString(location.getLongitude()) : "");
        data.put("mail", mEmail.getText().toString());
        data.put("photo", ImgString);
        // Posted as JSON. In the reply, the status field is compared as the string "true"; success
        // closes the screen, while failure is only logged and the form stays open.
        ApiRequest.connectionApiForJson(this, ApiList.REPORT_PROBLEM, data, new ApiRequest.Callback() {
            @Override
            public void onRequestResult(int status, String requestResult) {
                try {
                    Log.d("ProblemReport", "requestResult = " + requestResult);
                    JsonParser parser = new JsonParser();
                    JsonObject jsonArray = parser.parse(requestResult).getAsJsonObject();
                    if (jsonArray.get("status").getAsString().equals("true")) {
                        finish();
                    } else {
                        Log.e("ProblemReport", "回報問題失敗: ");
                    }

                } catch (Exception e) {
                    Log.e("ProblemReport", "回報任務失敗: " + e.toString());
                }
            }

            @Override
            public void onConnectionError(int status, String requestResult) {
                Log.d("ProblemReport", "error status = " + status);
                Log.d("ProblemReport", "error requestResult = " + requestResult);

                // With the debug flag on, a connection error is answered with a fake response, and
                // a success or failure toast is shown the same way.
                if(BusFakeData.isDebugData) {
                    String response = BusFakeData.FakeProblemReportResponse;

                    JsonParser parser = new JsonParser();
                    JsonObject jsonArray = parser.parse(response).getAsJsonObject();
                    if (jsonArray.get("status").getAsString().equals("true")) {
                        Toast.makeText(ProblemReportActivity.this, "回報問題成功", Toast.LENGTH_LONG).show();
                        finish();
                    } else {
                        Toast.makeText(ProblemReportActivity.this, "回報問題失敗", Toast.LENGTH_LONG).show();
                    }
                    LogUtil.e("robin", "jsonArray:" + jsonArray.get("status"));
                    LogUtil.e("robin", "jsonArray:" + jsonArray.get("errorMsg"));
                }
            }
        }, null);

    }

    /**
     * mAppVersion is reset to an empty string first, so a failed lookup sends an empty app_version
     * rather than an earlier value.
     */
    private void getAppVersionName() {
        PackageManager manager = this.getPackageManager();
        mAppVersion = "";
        try {
            PackageInfo info = manager.getPackageInfo(this.getPackageName(), 0);
            mAppVersion = info.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
    }

    /**
     * Finds temp.jpg in the external storage root, then decodes it, scales it to at most 400 px,
     * previews it and encodes it. It then deletes the temp file and writes a JPEG copy at quality
     * 85 under Phoenix/default. The loop stops after the first match.
     */
    private void processTakePicResult() {
        File myDir = new File(Environment.getExternalStorageDirectory().toString());
        File[] files = myDir.listFiles();
        File f;
        for (File file : files)
            if (file.getName().equals("temp.jpg")) {
                f = file;
                try {
                    BitmapFactory.Options bmpOpts = new BitmapFactory.Options();
                    Bitmap bitmap = BitmapFactory.decodeFile(f.getAbsolutePath(), bmpOpts);
                    bitmap = getResizedBitmap(bitmap, 400);
                    mUploadImg.setImageBitmap(bitmap);
                    bitMapToString(bitmap);
                    String mFullPathFolderName = Environment.getExternalStorageDirectory() + File.separator + "Phoenix" + File.separator + "default";

                    // The bitmap is already decoded in memory, so the preview and ImgString stay
                    // valid after the file is removed.
                    f.delete();

                    OutputStream outFile = null;
                    // The file name is the current time in milliseconds, so each capture gets its
                    // own file.
                    File file_1 = new File(mFullPathFolderName, String.valueOf(System.currentTimeMillis()) + ".jpg");
                    try {
                        outFile = Files.newOutputStream(file_1.toPath());
                        bitmap.compress(Bitmap.CompressFormat.JPEG, 85, outFile);
                    } catch (Exception e) {
                        e.printStackTrace();
                    } finally {
                        if (outFile != null) {
                            outFile.flush();
                            outFile.close();
                        }
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            }
    }

    /**
     * Resolves the picked URI to a file path through the MediaStore DATA column, decodes that
     * file, scales it to at most 700 px on the longer side, then previews and encodes it. Any
     * failure is only logged, and the drop button shown earlier stays visible.
     */
    private void processSelectPic(Intent data){
        try{

            Uri selectedImage = data.getData();
            String[] filePath = {MediaStore.Images.Media.DATA};
            Cursor c = getContentResolver().query(selectedImage,filePath, null, null, null);
            c.moveToFirst();
            int columnIndex = c.getColumnIndex(filePath[0]);
            String picturePath = c.getString(columnIndex);
            LogUtil.e("robin" , "picturePath :" + picturePath);
            c.close();

            Bitmap thumbnail = getResizedBitmap(BitmapFactory.decodeFile(picturePath), 700);
            mUploadImg.setImageBitmap(thumbnail);
            bitMapToString(thumbnail);
        }catch(Exception e){
            LogUtil.e("acme" , "processSelectPic Error :" + e.toString());
        }
    }
}
