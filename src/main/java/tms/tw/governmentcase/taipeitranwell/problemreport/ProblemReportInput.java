/*
 * Edits one field of a problem report and hands the edited text back to the caller as the "value"
 * extra with RESULT_OK. The request code picks one of three modes: radio buttons built from the
 * passed option list, a stack of text fields, or a photo picker. In photo mode the picked image is
 * rotated to match its EXIF tag, halved if wide, and saved as a JPEG by a background task. The
 * path the caller passed in is kept apart from the current path, so temporary copies are deleted
 * when they are replaced, cancelled or discarded, but the caller's own file is not.
 */
package tms.tw.governmentcase.taipeitranwell.problemreport;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import androidx.annotation.Nullable;
import android.text.InputType;
import android.text.util.Linkify;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.TimePicker;
import android.widget.Toast;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import tms.tw.governmentcase.taipeitranwell.R;
import tms.tw.governmentcase.taipeitranwell.utils.NoFooterActivity;
import tms.tw.model.GetFilePath;
import tms.tw.model.Http;

/**
 * Expects extras "requestCode" (must be non-zero), "title", "value" (current field value) and
 * "typeList" (options or field hints).
 */
public class ProblemReportInput extends NoFooterActivity {

    private View mCancelImage;
    private ImageView mSelectImage;
    private View mDefaultImage;
    private RadioGroup mRadioGroup;
    /**
     * 1 = single choice, 2 = text fields, 3 = photo; set once in onCreate and read on submit.
     */
    private int mMode;
    /**
     * Path of the image currently shown; it differs from mImagePathPassedIn only while a new copy
     * made in this screen is on display.
     */
    private String mImagePath = "";
    /**
     * The caller's image path; setImage and the back arrow never delete this file, and submit
     * deletes it only when the result no longer points to it.
     */
    private String mImagePathPassedIn = "";
    private List<EditText> mInputList = new ArrayList<>();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getIntent().getExtras();
        int requestId = 0;
        String value = "";
        String[] typeList = {};
        if( bundle != null ) {
            requestId = bundle.getInt("requestCode", 0);
            value = bundle.getString("value", "");
            mTitle.setText(bundle.getString("title", ""));
            typeList = bundle.getStringArray("typeList");
            if( typeList == null ) typeList = new String[0];
        }

        if( requestId == 0 ) {
            Toast.makeText(getBaseContext(), "Invalid start of ProblemReportInput!", Toast.LENGTH_SHORT).show();
            finish();
        }

        mRightText.setVisibility(View.GONE);
        View content = View.inflate(this, R.layout.activity_problem_report_input, null);
        RelativeLayout layout = (RelativeLayout) findViewById(R.id.content_layout);
        layout.addView(content, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        mRadioGroup = (RadioGroup) content.findViewById(R.id.select_item_layout);
        ViewGroup myLayout = (ViewGroup) content.findViewById(R.id.list_layout);
        View imageLayout = content.findViewById(R.id.select_image_layout);
        mCancelImage = imageLayout.findViewById(R.id.cancel_image);
        mSelectImage = (ImageView) imageLayout.findViewById(R.id.select_image);
        mDefaultImage = imageLayout.findViewById(R.id.default_image);

        // Five density-independent pixels in raw pixels, e.g. density 2.0 gives 10 px of padding.
        int padding = (int) (5 * getResources().getDisplayMetrics().density);

        switch (requestId) {
            case R.id.p3_problem_category:
            case R.id.p5_send_location:
            case R.id.p2_suggest_item:
                mMode = 1;
                imageLayout.setVisibility(View.GONE);

                // Ids run 1..n in option order; getCheckedRadioButtonId returns -1 when nothing is
                // checked, which findViewById turns into null on submit.
                int id = 1;
                for( String s : typeList) {
                    RadioButton rb = new RadioButton(this);
                    rb.setText(s);
                    // Pre-checks the option whose text equals the current value, so reopening
                    // keeps the earlier choice.
                    if( value.equals(s) ) rb.setChecked(true);
                    rb.setId(id);
                    rb.setPadding(padding, padding, padding, padding);
                    mRadioGroup.addView(rb);
                    ++id;
                }
                break;

            case R.id.p4_problem_description:
            case R.id.p6_reply_email:
                mMode = 2;
                mRadioGroup.setVisibility(View.GONE);
                imageLayout.setVisibility(View.GONE);
                for(final String s : typeList) {
                    final EditText et = new EditText(this);
                    et.setHint(s);
                    et.setPadding(padding, padding, padding, padding);
                    // Fields whose hint contains "時間" can't be typed into; a click opens the
                    // date/time dialog instead, which fills in the text.
                    if( s.contains("時間") ) {
                        et.setText("請選擇時間");
                        et.setInputType(InputType.TYPE_NULL);
                        et.setCursorVisible(false);
                        et.setFocusable(false);
                        et.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                chooseTime(ProblemReportInput.this, et);
                            }
                        });
                    }
                    myLayout.addView(et);
                    // Kept in display order, so submit joins the fields in the same order they
                    // appear.
                    mInputList.add(et);
                }
                break;

            case R.id.p7_upload_photo:
                mMode = 3;
                mRadioGroup.setVisibility(View.GONE);
                // An empty value parses to an empty Uri, which setImage treats as "no image" and
                // shows the placeholder.
                mImagePathPassedIn = value;
                setImage(Uri.parse(value), false);
                break;

            default:
                Log.w("ProblemReportInput", "Unexpected requestId=" + requestId);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if( resultCode == RESULT_OK ) {
            String imagePath;
            // Without data an empty Uri is used; the result of GetFilePath.getPath is then passed
            // through unchanged.
            Uri uri = data != null ? data.getData() : Uri.parse("");
            String path = GetFilePath.getPath(this, uri);
            imagePath = Uri.parse(path).toString();
            // needSave true makes setImage write a processed copy instead of showing the picked
            // file directly.
            setImage(Uri.parse(imagePath), true);
        }
    }

    @Override
    protected boolean onClickBackArrow() {
        // Backing out discards a copy made here: setImage(null) deletes the current path when it
        // isn't the caller's, then shows the placeholder.
        if( !mImagePath.equals(mImagePathPassedIn) ) setImage(null, false);
        return super.onClickBackArrow();
    }

    public void problemInputOnClickView(View v) {
        switch (v.getId()) {
            case R.id.submitBtn:
                String value = "";
                switch (mMode) {
                    case 1:
                        RadioButton rb = (RadioButton) mRadioGroup.findViewById(mRadioGroup.getCheckedRadioButtonId());
                        value = rb != null ? rb.getText().toString() : "";
                        break;
                    case 2:
                        for(EditText et : mInputList) {
                            String tag = et.getHint().toString();
                            CharSequence editValue = et.getText();
                            // The hint text doubles as a label; Linkify.addLinks returns false
                            // when it finds no address, so an empty email field also stops the
                            // submit here.
                            boolean isMail = "電子信箱".equals(tag);
                            if (isMail && !Linkify.addLinks(et, Linkify.EMAIL_ADDRESSES)) {
                                Toast.makeText(this, getString(R.string.Send_message_mail_error), Toast.LENGTH_LONG).show();
                                return;
                            }
                            if( editValue.length() != 0 ) value += (isMail ? "" : tag + ":") + editValue + (isMail ? "" : "。");
                        }
                        break;
                    case 3:
                        // mImagePath keeps its old value after a cancel, so visibility of the
                        // image view decides whether there is a result.
                        value = mSelectImage.getVisibility() == View.VISIBLE ? mImagePath : "";
                        // The caller's file is deleted once the result points elsewhere; an empty
                        // path is harmless because a missing file counts as a successful delete.
                        if( !value.equals(mImagePathPassedIn) ) new DeleteImageTask().execute(mImagePathPassedIn);
                        break;
                }

                Intent result = new Intent();
                result.putExtra("value", value);
                setResult(RESULT_OK, result);
                finish();
                break;

            // Press to select image from gallery
            case R.id.select_image_layout:
                {
                    Intent intent = new Intent();
                    intent.setType("image/*");
                    // ACTION_OPEN_DOCUMENT on API 19 and above, ACTION_GET_CONTENT before that;
                    // request code 0 is ignored in onActivityResult, which only checks RESULT_OK.
                    String action = android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.KITKAT ? Intent.ACTION_OPEN_DOCUMENT : Intent.ACTION_GET_CONTENT;
                    intent.setAction(action);
                    startActivityForResult(intent, 0);
                }
                break;

            // Click to cancel the selected image.
            case R.id.cancel_image:
                setImage(null, false);
                break;

            default: break;
        }
    }

    /**
     * Deletes the previously shown copy first (unless it is the caller's file), then either shows
     * the new path, saves it in the background and shows it when done, or restores the placeholder
     * for a null or empty uri.
     */
    private void setImage(Uri uri, boolean needSave) {
        String path = uri != null ? uri.toString() : "";

        if( !mImagePath.equals(mImagePathPassedIn) ) {
            new DeleteImageTask().execute(mImagePath);
        }
        if(path != null && path.length() > 0) {
            if( needSave ) {
                new SaveImageTask().execute(path);
            }
            else {
                mImagePath = path;
                mSelectImage.setImageURI(Uri.parse(mImagePath));
                mSelectImage.setVisibility(View.VISIBLE);
                mCancelImage.setVisibility(View.VISIBLE);
                mDefaultImage.setVisibility(View.GONE);
            }
        }
        else {
            mSelectImage.setImageURI(null);
            mSelectImage.setVisibility(View.GONE);
            mCancelImage.setVisibility(View.GONE);
            mDefaultImage.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Runs off the UI thread, because decoding, rotating and writing a full photo is slow; the UI
     * is updated in onPostExecute.
     */
    private class SaveImageTask extends AsyncTask<String, Void, String> {

        @Override
        protected String doInBackground(String... strings) {
            String path = "";
            String originPath = strings[0];
            BitmapFactory.Options options = new BitmapFactory.Options();
            // Reads only the image size, without allocating pixels, to pick the sample size.
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(originPath, options);
            // A sample size of 2 halves both sides, e.g. a 4000 px wide photo is decoded at 2000
            // px; 1024 px or less keeps full size.
            Bitmap b = getCorrectOrientationBitmap(originPath, options.outWidth > 1024 ? 2 : 1);
            if (b != null) {
                // Names the file from the current time as year-month-day_hourminutesecond.jpg, so
                // two saves within the same second share a name.
                String fileName = String.format("%1$tY-%1$tm-%1$td_%1$tH%1$tM%1$tS.jpg", Calendar.getInstance());
                String savePath = Environment.getExternalStorageDirectory().getAbsolutePath() + "/TaipeiTranWell/pic/";
                path = Http.ImageSave(b, savePath, fileName);
                b.recycle();
            }
            // Stays empty when decoding failed, which onPostExecute reads as failure.
            return path;
        }

        @Override
        protected void onPostExecute(String s) {
            // On failure falls back to showing the caller's original image.
            if( s.isEmpty() ) {
                setImage(Uri.parse(mImagePathPassedIn), false);
                return;
            }
            mImagePath = s;
            mSelectImage.setImageURI(Uri.parse(mImagePath));
            mSelectImage.setVisibility(View.VISIBLE);
            mCancelImage.setVisibility(View.VISIBLE);
            mDefaultImage.setVisibility(View.GONE);
        }
    }

    /**
     * Static, so it holds no reference to the activity and can finish after it is gone.
     */
    public static class DeleteImageTask extends AsyncTask<String, Void, Boolean> {

        private String mPath;

        @Override
        protected Boolean doInBackground(String... strings) {
            mPath = strings[0];
            File f = new File(strings[0]);
            // A path that doesn't exist or isn't a regular file counts as success; only a failed
            // delete of an existing file returns false.
            return f.exists() && f.isFile() ? f.delete() : true;
        }

        @Override
        protected void onPostExecute(Boolean aBoolean) {
            // Failure is only logged; nothing is retried or shown to the user.
            if( !aBoolean ) Log.w("DeleteImageTask", "Delete file=" + mPath + " fail!");
        }
    }

    /**
     * Opens a dialog preset to now and writes the chosen date and time into et only when OK is
     * pressed.
     */
    private static void chooseTime(Context context, final TextView et) {
        View v = View.inflate(context, R.layout.date_time_picker, null);
        final DatePicker datePicker = (DatePicker)v.findViewById(R.id.datePicker);
        final TimePicker timePicker = (TimePicker)v.findViewById(R.id.timePicker);
        Calendar calendar = Calendar.getInstance();

        datePicker.init(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH), null);
        // Caps the date at now plus one second, so future days can't be picked; the time of day
        // isn't capped.
        datePicker.setMaxDate(System.currentTimeMillis() + 1000);
        timePicker.setIs24HourView(true);
        timePicker.setCurrentHour(calendar.get(Calendar.HOUR_OF_DAY));
        timePicker.setCurrentMinute(calendar.get(Calendar.MINUTE));

        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setView(v)
                .setTitle("請選擇時間")
                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // DatePicker months are 0-based, hence +1; fields aren't zero-padded, e.g.
                        // 9:05 on March 7 reads "...-3-7 9:5".
                        String time = datePicker.getYear() + "-" + (datePicker.getMonth() + 1) + "-" + datePicker.getDayOfMonth() + " " + timePicker.getCurrentHour() + ":" + timePicker.getCurrentMinute();
                        et.setText(time);
                    }
                }).show();
    }

    /**
     * Returns null on any failure (unreadable EXIF, undecodable file), and the caller then saves
     * nothing.
     */
    private static Bitmap getCorrectOrientationBitmap(String photoPath, int inSampleSize) {
        Bitmap bitmap = null;
        int orientation;

        try {
            ExifInterface exif = new ExifInterface(photoPath);
            orientation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION,
                    ExifInterface.ORIENTATION_NORMAL);

            int degrees = 0;
            // Only the three plain rotations are handled; any other orientation value, mirrored
            // ones included, leaves the bitmap unrotated.
            switch (orientation) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    degrees = 90;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    degrees = 180;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    degrees = 270;
                    break;
                default:
                    break;
            }

            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inSampleSize = inSampleSize;
            Bitmap orgBitmap = BitmapFactory.decodeFile(photoPath, options);
            if( degrees != 0 ) {
                Matrix matrix = new Matrix();
                matrix.preRotate(degrees);
                // Builds a rotated copy with filtering on; for 90 and 270 degrees width and height
                // swap, and the original is recycled to free its pixels at once.
                bitmap = Bitmap.createBitmap(orgBitmap, 0, 0, orgBitmap.getWidth(), orgBitmap.getHeight(), matrix, true);
                orgBitmap.recycle();
            } else {
                bitmap = orgBitmap;
            }
        }
        catch (Exception e) {
            Log.w("ProblemReport", "Failed to get Exif data", e);
        }
        return bitmap;
    }
}
