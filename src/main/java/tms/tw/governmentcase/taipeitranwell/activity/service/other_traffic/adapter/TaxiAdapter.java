/*
 * Shows a list of taxi services in a RecyclerView. Each row displays the service's name, a badge
 * icon chosen from two flags, a phone button, an app button and zero to two grade icons.
 * onCreateViewHolder inflates a row, and its ViewHolder binds the views by id. onBindViewHolder
 * sets text, images and visibility from the Taxi at that position. Phone and app taps are handled
 * in the ViewHolder, which reads the same mData through getAdapterPosition to dial, show a dialog,
 * launch the installed app or open its Play Store page.
 */
package tms.tw.governmentcase.taipeitranwell.activity.service.other_traffic.adapter;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import java.util.List;

import tms.tw.governmentcase.taipeitranwell.R;
import tms.tw.governmentcase.taipeitranwell.activity.service.other_traffic.vo.Taxi;
import tms.tw.governmentcase.taipeitranwell.util.AppUtils;

public class TaxiAdapter extends RecyclerView.Adapter<TaxiAdapter.ViewHolder> {
    /**
     * This is the same list object that was passed to the constructor; setData clears and refills
     * it in place, so the caller's list changes too.
     */
    private List<Taxi> mData;
    private Context mCtx;

    public TaxiAdapter(Context mCtx, List<Taxi> mData) {
        this.mData = mData;
        this.mCtx = mCtx;
    }

    /**
     * Copies the elements of taxis into mData and redraws every row; later changes to the taxis
     * list itself are not seen until setData is called again.
     */
    public void setData(List<Taxi> taxis) {
        this.mData.clear();
        this.mData.addAll(taxis);
        this.notifyDataSetChanged();
    }

    @NonNull
    @Override
    public TaxiAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_page_taxi_taipei_item, parent, false);
        ViewHolder mViewHolder = new ViewHolder(view);
        return mViewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull TaxiAdapter.ViewHolder vh, int position) {
        vh.onBindView(mData.get(position).getTaxiName());
        // The badge is chosen by checking the flags in this order: love and drinking both true
        // gives love_drink_taxi, only love gives love_taxi, only drinking gives drink_taxi, and
        // neither gives normal_taxi. The combined case is tested first because otherwise it would
        // fall into the love-only branch.
        if(mData.get(position).isTaxiLove() && mData.get(position).isDrinkingDriving()){
            vh.mTaxiIcon.setImageResource(R.drawable.love_drink_taxi);
        }else if(mData.get(position).isTaxiLove()){
            vh.mTaxiIcon.setImageResource(R.drawable.love_taxi);
        }else if(mData.get(position).isDrinkingDriving()){
            vh.mTaxiIcon.setImageResource(R.drawable.drink_taxi);
        }else{
            vh.mTaxiIcon.setImageResource(R.drawable.normal_taxi);
        }
        // The phone button is removed from the layout (GONE) when the number is empty or equals
        // the localized not-provided text, and shown for any other value.
        if(mData.get(position).getTaxiTel().isEmpty() ||
                mData.get(position).getTaxiTel().equals(mCtx.getString(R.string.taxi_not_provide))){
            vh.mTaxiPhone.setVisibility(View.GONE);
        }else{
            vh.mTaxiPhone.setVisibility(View.VISIBLE);
        }
        // INVISIBLE rather than GONE keeps the app button's space reserved in the row even when no
        // package name exists.
        if(mData.get(position).getAndroidPackageName().isEmpty()){
            vh.mTaxiApp.setVisibility(View.INVISIBLE);
        }else{
            vh.mTaxiApp.setVisibility(View.VISIBLE);
        }

        // Grade maps to the grade icons: 1 shows only the first, 2 shows both, and any other value
        // hides both. If reading the grade throws, both are hidden as well.
        try {
            if (mData.get(position).getGrade() == 1) {
                vh.taxi_icon_01.setVisibility(View.VISIBLE);
                vh.taxi_icon_02.setVisibility(View.INVISIBLE);
            } else if (mData.get(position).getGrade() == 2) {
                vh.taxi_icon_01.setVisibility(View.VISIBLE);
                vh.taxi_icon_02.setVisibility(View.VISIBLE);
            } else {
                vh.taxi_icon_01.setVisibility(View.INVISIBLE);
                vh.taxi_icon_02.setVisibility(View.INVISIBLE);
            }
        } catch (Exception e) {
            vh.taxi_icon_01.setVisibility(View.INVISIBLE);
            vh.taxi_icon_02.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows.
        return mData == null ? 0 : mData.size();
    }


    /**
     * Shows a dialog with a single button that only dismisses it.
     */
    public void AddAlertDialog(String Title, String Message, String Positive) {
        new AlertDialog.Builder(mCtx)
                .setTitle(Title)
                .setMessage(Message)
                .setPositiveButton(Positive, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                    }
                })
                .show();
    }

    @Override
    public int getItemViewType(int position) {
        return position;
    }


    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.txtView)
        TextView mTextView;
        @BindView(R.id.taxi_phone)
        ImageView mTaxiPhone;
        @BindView(R.id.taxi_icon)
        ImageView mTaxiIcon;
        @BindView(R.id.taxi_have_app)
        ImageView mTaxiApp;
        @BindView(R.id.taxi_icon_01)
        ImageView taxi_icon_01;
        @BindView(R.id.taxi_icon_02)
        ImageView taxi_icon_02;

        private ViewHolder(View v) {
            super(v);
            ButterKnife.bind(this, v);
        }

        private void onBindView(String d) {
            mTextView.setText(d);
        }

        @OnClick(R.id.station_layout)
        public void onStaticItemClick(View view) {
            int position = getAdapterPosition();
        }

        /**
         * When the package is installed, this launches its launch intent; otherwise it opens the
         * Play Store details page for that package id. An empty package name does nothing,
         * matching the invisible button set during binding.
         */
        @OnClick(R.id.taxi_have_app)
        public void OnAppLinkClick(View view) {
            int position = getAdapterPosition();
            String PackageName = mData.get(position).getAndroidPackageName();
            if (TextUtils.isEmpty(PackageName)) {
                return;
            }
            if(AppUtils.isAppInstalled(mCtx, PackageName)){
                Intent Taxi_Intent = mCtx.getPackageManager().getLaunchIntentForPackage(PackageName);
                mCtx.startActivity(Taxi_Intent);
            }else{
                // Not installed: open the app's Play Store page
                Intent intent = new Intent(Intent.ACTION_VIEW,
                        Uri.parse("https://play.google.com/store/apps/details?id=" + PackageName));
                mCtx.startActivity(intent);
            }
        }

        /**
         * An empty number does nothing, and the not-provided text shows an explanatory dialog. Any
         * other value opens the dialer prefilled through a tel: URI with ACTION_DIAL, which shows
         * the number instead of placing the call.
         */
        @OnClick(R.id.taxi_phone)
        public void OnPhoneClick(View view) {
            int position = getAdapterPosition();
            String phoneNumber = mData.get(position).getTaxiTel();
            if (TextUtils.isEmpty(phoneNumber)) {
                return;
            }
            if (phoneNumber.equals(mCtx.getString(R.string.taxi_not_provide))) {
                AddAlertDialog(mCtx.getString(R.string.prompt_message),
                        mCtx.getString(R.string.taxi_phone_no_data),
                        mCtx.getString(R.string.prompt_message_ok));
            } else {
                Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phoneNumber));
                mCtx.startActivity(intent);
            }
        }
    }
}
