/*
 * Drives a RecyclerView list of favourite groups, which may be Bike2FavoriteGroup,
 * BikeFavoriteGroup, FavoriteGroup or CctvFavoriteGroup items held as T, in one of two modes fixed
 * at construction. In edit mode, touching a row's handle asks mDragStartListener to start a drag.
 * SwipeAndDragHelper callbacks and the delete icon then change mData in place, so getCurrentList
 * returns the edited list. In selection mode, tapping a row stores its index in the shared
 * checkedPosition and rebinds every row; the checked row is highlighted and reported to mListener
 * while it binds. Group names equal to the Chinese text of four built-in categories are shown in
 * the language named by mLanguage.
 */
package tms.tw.governmentcase.taipeitranwell.activity.service.bus.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.draranix.widget.recyclerviewdraghelper.OnStartDragListener;

import java.util.List;
import java.util.Locale;

import tms.tw.governmentcase.taipeitranwell.R;
import tms.tw.governmentcase.taipeitranwell.room.bike_table.Bike2FavoriteGroup;
import tms.tw.governmentcase.taipeitranwell.room.bike_table.BikeFavoriteGroup;
import tms.tw.governmentcase.taipeitranwell.room.bus_table.FavoriteGroup;
import tms.tw.governmentcase.taipeitranwell.room.cctv_table.CctvFavoriteGroup;
import tms.tw.governmentcase.taipeitranwell.util.LanguageUtil;
import tms.tw.governmentcase.taipeitranwell.util.LogUtil;
import tms.tw.governmentcase.taipeitranwell.util.SwipeAndDragHelper;

public class FavoriteCategoryAdapter<T> extends RecyclerView.Adapter<FavoriteCategoryAdapter<T>.ViewHolder>
        implements SwipeAndDragHelper.ActionCompletionContract,
View.OnClickListener {
    /**
     * Kept by reference, not copied. Moves and deletions therefore change the caller's list, which
     * must support remove and add.
     */
    private List<T> mData;
    private Context mCtx;
    /**
     * Set to true after any move, swipe or delete; nothing in this class sets it back to false.
     */
    private boolean mEditFlag = false;
    private final OnStartDragListener mDragStartListener;
    private boolean mEditMode;
    private RecyclerViewClickListener mListener;
    /**
     * Expected to be EN, ZH, KO or JA. Any other non-null value is shown in English by
     * getLocalLanguage.
     */
    private String mLanguage;

    public interface RecyclerViewClickListener {
        void onViewClicked(int checkedPosition);
    }

    /**
     * Index of the selected row in selection mode, or -1 when nothing is selected. Every holder
     * shares this one value, so at most one row is drawn as checked.
     */
    private int checkedPosition = -1;

    public FavoriteCategoryAdapter(Context context, List<T> status, OnStartDragListener dragListener, RecyclerViewClickListener listener,
                                   boolean editMode, String lan){
        mData = status;
        mCtx = context;
        mDragStartListener = dragListener;
        mListener = listener;
        mEditMode = editMode;
        mLanguage = lan;
    }

    /**
     * Replaces the list and redraws all rows. checkedPosition is not reset, so the same index
     * stays selected in the new list and is reported to mListener again when that row binds.
     */
    public void updateDate(List<T> status){
        mData = status;
        notifyDataSetChanged();
    }

    @Override
    public FavoriteCategoryAdapter<T>.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.adapter_bus_favorite_category_item, viewGroup, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final FavoriteCategoryAdapter<T>.ViewHolder holder, int position) {
        // The delete icon is made visible first because holders are recycled. A holder last used
        // for the no-category row would otherwise keep its icon hidden.
        if (mEditMode) {
            holder.mDeleteView.setVisibility(View.VISIBLE);
            // The no-category group cannot be deleted. It is recognised when its name equals
            // either the English or the Chinese text of bus_no_category, and then its delete icon
            // is hidden.
            Resources englishResources = LanguageUtil.getLocalizedResources(mCtx,
                    new Locale("en"));
            String eng_noCategory = englishResources.getString(R.string.bus_no_category);
            Resources chinesResources = LanguageUtil.getLocalizedResources(mCtx,
                    new Locale("zh"));
            String ch_noCategory = chinesResources.getString(R.string.bus_no_category);
            if (mData.get(position) instanceof Bike2FavoriteGroup) {
                if (((Bike2FavoriteGroup)mData.get(position)).groupName.equals(eng_noCategory) ||
                        ((Bike2FavoriteGroup)mData.get(position)).groupName.equals(ch_noCategory)){
                    holder.mDeleteView.setVisibility(View.INVISIBLE);
                }
            } else if (mData.get(position) instanceof FavoriteGroup) {
                if (((FavoriteGroup)mData.get(position)).groupName.equals(eng_noCategory) ||
                        ((FavoriteGroup)mData.get(position)).groupName.equals(ch_noCategory)){
                    holder.mDeleteView.setVisibility(View.INVISIBLE);
                }
            } else if (mData.get(position) instanceof CctvFavoriteGroup) {
                if (((CctvFavoriteGroup)mData.get(position)).groupName.equals(eng_noCategory) ||
                        ((CctvFavoriteGroup)mData.get(position)).groupName.equals(ch_noCategory)){
                    holder.mDeleteView.setVisibility(View.INVISIBLE);
                }
            } else if (mData.get(position) instanceof BikeFavoriteGroup) {
                if (((BikeFavoriteGroup)mData.get(position)).groupName.equals(eng_noCategory) ||
                        ((BikeFavoriteGroup)mData.get(position)).groupName.equals(ch_noCategory)){
                    holder.mDeleteView.setVisibility(View.INVISIBLE);
                }
            }

        }
        holder.onBindView(mData.get(position));
        // A new listener is set on every bind. ACTION_DOWN on the handle starts the drag at once.
        // Returning false leaves the touch event unconsumed.
        holder.mSortHandleView.setOnTouchListener((v, event) -> {
            if (event.getAction() == MotionEvent.ACTION_DOWN){
                mDragStartListener.onStartDrag(holder);
            }
            return false;
        });

    }

    @Override
    public int getItemCount() {
        return mData == null ? 0 : mData.size();
    }

    @Override
    public void onViewMoved(int oldPosition, int newPosition) {
        T status = mData.remove(oldPosition);
        mData.add(newPosition, status);
        mEditFlag = true;
        notifyItemMoved(oldPosition, newPosition);
    }

    @Override
    public void onViewSwiped(int position) {
        mData.remove(position);
        notifyItemRemoved(position);
        mEditFlag = true;
    }

    @Override
    public void onClick(final View v) {
        ViewHolder viewHolder = (ViewHolder) v.getTag();
        mData.remove(viewHolder.getAdapterPosition());
        notifyItemRemoved(viewHolder.getAdapterPosition());
        mEditFlag = true;
    }

    /**
     * Returns the live list with all edits applied, not a copy.
     */
    public List<T> getCurrentList() { return mData; }

    /**
     * Declared as an inner class, not static, so each holder reads the adapter's mEditMode, mCtx,
     * mLanguage and checkedPosition directly.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.description)
        TextView mDisplayView;

        @BindView(R.id.sort_handle)
        ImageView mSortHandleView;

        @BindView(R.id.delete_icon)
        ImageView mDeleteView;

        @BindView(R.id.select_img)
        ImageView mGroupSelectView;

        ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // The mode is applied once, when the holder is created. In selection mode the delete
            // and drag controls are taken out of the layout. Only edit mode connects the delete
            // icon to the adapter's onClick.
            if (!mEditMode) {
                mDeleteView.setVisibility(View.GONE);
                mSortHandleView.setVisibility(View.GONE);
                mGroupSelectView.setVisibility(View.VISIBLE);
            } else {
                mDeleteView.setOnClickListener(FavoriteCategoryAdapter.this);
            }
        }

        /**
         * Each recognised code maps to a Locale of the same name. The default label falls through
         * to the EN case, so a code such as "FR" gives English. A null language throws
         * NullPointerException, because that is how a switch on a String handles null.
         */
        private Locale getLocalLanguage(String language) {
            switch (language) {
                default:
                case "EN":
                    return new Locale("EN");
                case "ZH":
                    return new Locale("ZH");
                case "KO":
                    return new Locale("KO");
                case "JA":
                    return new Locale("JA");
            }
        }

        /**
         * For each of the four group types, groupName is compared with the Chinese text of
         * no-category, on duty, off duty and holiday. On a match, the same string resource is
         * shown in the locale for mLanguage; for example, a name equal to the Chinese on-duty text
         * with mLanguage "JA" shows the Japanese on-duty string. Any other name is shown as it is
         * stored. An item of another type leaves the text as it was.
         */
        void onBindView(T status) {
            if (status instanceof Bike2FavoriteGroup) {
                Locale locale = getLocalLanguage(mLanguage);

                Resources chinesResources = LanguageUtil.getLocalizedResources(mCtx,
                        new Locale("zh"));
                String ch_noCategory = chinesResources.getString(R.string.bus_no_category);
                String ch_onduty = LanguageUtil.getLocalizedResources(mCtx,
                        new Locale("zh")).getString(R.string.bus_favorite_category_on_duty);
                String ch_offduty = LanguageUtil.getLocalizedResources(mCtx,
                        new Locale("zh")).getString(R.string.bus_favorite_category_off_duty);
                String ch_holiday = LanguageUtil.getLocalizedResources(mCtx,
                        new Locale("zh")).getString(R.string.bus_favorite_category_holiday);

                // display name
                Bike2FavoriteGroup display = (Bike2FavoriteGroup)status;
                if (display.groupName.equals(ch_noCategory)) {
                    Resources res = LanguageUtil.getLocalizedResources(mCtx,
                            locale);
                    mDisplayView.setText(res.getString(R.string.bus_no_category));
                } else if (display.groupName.equals(ch_onduty)) {
                    Resources res = LanguageUtil.getLocalizedResources(mCtx,
                            locale);
                    mDisplayView.setText(res.getString(R.string.bus_favorite_category_on_duty));
                } else if (display.groupName.equals(ch_offduty)) {
                    Resources res = LanguageUtil.getLocalizedResources(mCtx,
                            locale);
                    mDisplayView.setText(res.getString(R.string.bus_favorite_category_off_duty));
                } else if (display.groupName.equals(ch_holiday)) {
                    Resources res = LanguageUtil.getLocalizedResources(mCtx,
                            locale);
                    mDisplayView.setText(res.getString(R.string.bus_favorite_category_holiday));
                } else {
                    mDisplayView.setText(display.groupName);
                }
            } else if (status instanceof BikeFavoriteGroup) {
                Locale locale = getLocalLanguage(mLanguage);

                Resources chinesResources = LanguageUtil.getLocalizedResources(mCtx,
                        new Locale("zh"));
                String ch_noCategory = chinesResources.getString(R.string.bus_no_category);
                String ch_onduty = LanguageUtil.getLocalizedResources(mCtx,
                        new Locale("zh")).getString(R.string.bus_favorite_category_on_duty);
                String ch_offduty = LanguageUtil.getLocalizedResources(mCtx,
                        new Locale("zh")).getString(R.string.bus_favorite_category_off_duty);
                String ch_holiday = LanguageUtil.getLocalizedResources(mCtx,
                        new Locale("zh")).getString(R.string.bus_favorite_category_holiday);

                // display name
                BikeFavoriteGroup display = (BikeFavoriteGroup)status;
                if (display.groupName.equals(ch_noCategory)) {
                    Resources res = LanguageUtil.getLocalizedResources(mCtx,
                            locale);
                    mDisplayView.setText(res.getString(R.string.bus_no_category));
                } else if (display.groupName.equals(ch_onduty)) {
                    Resources res = LanguageUtil.getLocalizedResources(mCtx,
                            locale);
                    mDisplayView.setText(res.getString(R.string.bus_favorite_category_on_duty));
                } else if (display.groupName.equals(ch_offduty)) {
                    Resources res = LanguageUtil.getLocalizedResources(mCtx,
                            locale);
                    mDisplayView.setText(res.getString(R.string.bus_favorite_category_off_duty));
                } else if (display.groupName.equals(ch_holiday)) {
                    Resources res = LanguageUtil.getLocalizedResources(mCtx,
                            locale);
                    mDisplayView.setText(res.getString(R.string.bus_favorite_category_holiday));
                } else {
                    mDisplayView.setText(display.groupName);
                }
            } else if (status instanceof FavoriteGroup) {
                Locale locale = getLocalLanguage(mLanguage);

                Resources chinesResources = LanguageUtil.getLocalizedResources(mCtx,
                        new Locale("zh"));
                String ch_noCategory = chinesResources.getString(R.string.bus_no_category);
                String ch_onduty = LanguageUtil.getLocalizedResources(mCtx,
                        new Locale("zh")).getString(R.string.bus_favorite_category_on_duty);
                String ch_offduty = LanguageUtil.getLocalizedResources(mCtx,
                        new Locale("zh")).getString(R.string.bus_favorite_category_off_duty);
                String ch_holiday = LanguageUtil.getLocalizedResources(mCtx,
                        new Locale("zh")).getString(R.string.bus_favorite_category_holiday);

                // display name
                FavoriteGroup display = (FavoriteGroup)status;
                if (display.groupName.equals(ch_noCategory)) {
                    Resources res = LanguageUtil.getLocalizedResources(mCtx,
                            locale);
                    mDisplayView.setText(res.getString(R.string.bus_no_category));
                } else if (display.groupName.equals(ch_onduty)) {
                    Resources res = LanguageUtil.getLocalizedResources(mCtx,
                            locale);
                    mDisplayView.setText(res.getString(R.string.bus_favorite_category_on_duty));
                } else if (display.groupName.equals(ch_offduty)) {
                    Resources res = LanguageUtil.getLocalizedResources(mCtx,
                            locale);
                    mDisplayView.setText(res.getString(R.string.bus_favorite_category_off_duty));
                } else if (display.groupName.equals(ch_holiday)) {
                    Resources res = LanguageUtil.getLocalizedResources(mCtx,
                            locale);
                    mDisplayView.setText(res.getString(R.string.bus_favorite_category_holiday));
                } else {
                    mDisplayView.setText(display.groupName);
                }
            } else if (status instanceof CctvFavoriteGroup){
                Locale locale = getLocalLanguage(mLanguage);

                Resources chinesResources = LanguageUtil.getLocalizedResources(mCtx,
                        new Locale("zh"));
                String ch_noCategory = chinesResources.getString(R.string.bus_no_category);
                String ch_onduty = LanguageUtil.getLocalizedResources(mCtx,
                        new Locale("zh")).getString(R.string.bus_favorite_category_on_duty);
                String ch_offduty = LanguageUtil.getLocalizedResources(mCtx,
                        new Locale("zh")).getString(R.string.bus_favorite_category_off_duty);
                String ch_holiday = LanguageUtil.getLocalizedResources(mCtx,
                        new Locale("zh")).getString(R.string.bus_favorite_category_holiday);

                // display name
                CctvFavoriteGroup display = (CctvFavoriteGroup)status;
                if (display.groupName.equals(ch_noCategory)) {
                    Resources res = LanguageUtil.getLocalizedResources(mCtx,
                            locale);
                    mDisplayView.setText(res.getString(R.string.bus_no_category));
                } else if (display.groupName.equals(ch_onduty)) {
                    Resources res = LanguageUtil.getLocalizedResources(mCtx,
                            locale);
                    mDisplayView.setText(res.getString(R.string.bus_favorite_category_on_duty));
                } else if (display.groupName.equals(ch_offduty)) {
                    Resources res = LanguageUtil.getLocalizedResources(mCtx,
                            locale);
                    mDisplayView.setText(res.getString(R.string.bus_favorite_category_off_duty));
                } else if (display.groupName.equals(ch_holiday)) {
                    Resources res = LanguageUtil.getLocalizedResources(mCtx,
                            locale);
                    mDisplayView.setText(res.getString(R.string.bus_favorite_category_holiday));
                } else {
                    mDisplayView.setText(display.groupName);
                }
            }

            // With no selection, every row hides its check image. Once a row is selected, every
            // row is repainted: the selected one gets the purple colour and the image, and the
            // others go back to black with the image hidden.
            if (checkedPosition == -1) {
                mGroupSelectView.setVisibility(View.GONE);
            } else {
                if (checkedPosition == getAdapterPosition()){
                    mGroupSelectView.setVisibility(View.VISIBLE);
                    mDisplayView.setTextColor(mCtx.getResources().getColor(R.color.text_color_purple_2));
                    // The listener runs while the checked row binds, not only when it is tapped.
                    // It is therefore called again each time that row is rebound, for example
                    // after updateDate.
                    mListener.onViewClicked(checkedPosition);
                } else {
                    mDisplayView.setTextColor(mCtx.getResources().getColor(R.color.black));
                    mGroupSelectView.setVisibility(View.GONE);
                }
            }

            // Stores this holder on the delete icon so that the adapter's onClick can find which
            // row was tapped.
            mDeleteView.setTag(this);
        }

        @OnClick(R.id.item_layout)
        public void onItemClick(View view) {
            if (!mEditMode) {
                LogUtil.e("devtag", "onItemClick checkedPosition:"+checkedPosition+" p:"+getAdapterPosition());

                if (checkedPosition != getAdapterPosition()){
                    checkedPosition = getAdapterPosition();
                    notifyDataSetChanged();
                }

            }
        }
    }
}
