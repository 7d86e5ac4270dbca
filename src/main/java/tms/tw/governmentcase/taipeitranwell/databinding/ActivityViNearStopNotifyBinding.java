/*
 * Binds the views of layout activity_vi_near_stop_notify to typed final fields, so callers reach
 * them without findViewById. Either inflate method builds the view tree from that layout and hands
 * its root to bind. bind looks up all eleven child views by ID in a fixed order and passes them,
 * with the root, to the private constructor. If any lookup returns null, bind throws instead of
 * returning, so every field of a returned object holds a view. The root must be a
 * ConstraintLayout, since bind casts it to one.
 */
package tms.tw.governmentcase.taipeitranwell.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import tms.tw.governmentcase.taipeitranwell.R;
import tms.tw.governmentcase.taipeitranwell.util.CustomTextView;

public final class ActivityViNearStopNotifyBinding implements ViewBinding {
    /**
     * Root of the inflated layout; kept private and exposed only through getRoot, which the
     * ViewBinding interface requires.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView back;

    @NonNull
    public final LinearLayout backBtn;

    @NonNull
    public final CustomTextView des;

    @NonNull
    public final ImageView home;

    @NonNull
    public final LinearLayout homeBtn;

    @NonNull
    public final RecyclerView notifyRecycler;

    /**
     * Bound from R.id.search_input_text, and searchKbLayout from R.id.search_kb_layout; the other
     * fields have exactly the same name as their ID.
     */
    @NonNull
    public final EditText searchInputText;

    @NonNull
    public final ImageView searchKbImg;

    @NonNull
    public final ConstraintLayout searchKbLayout;

    @NonNull
    public final CustomTextView title;

    @NonNull
    public final ConstraintLayout titleLayout;

    /**
     * Private, so an instance only comes from bind, which has already checked every argument for
     * null.
     */
    private ActivityViNearStopNotifyBinding(@NonNull ConstraintLayout rootView,
            @NonNull ImageView back, @NonNull LinearLayout backBtn, @NonNull CustomTextView des,
            @NonNull ImageView home, @NonNull LinearLayout homeBtn,
            @NonNull RecyclerView notifyRecycler, @NonNull EditText searchInputText,
            @NonNull ImageView searchKbImg, @NonNull ConstraintLayout searchKbLayout,
            @NonNull CustomTextView title, @NonNull ConstraintLayout titleLayout) {
        this.rootView = rootView;
        this.back = back;
        this.backBtn = backBtn;
        this.des = des;
        this.home = home;
        this.homeBtn = homeBtn;
        this.notifyRecycler = notifyRecycler;
        this.searchInputText = searchInputText;
        this.searchKbImg = searchKbImg;
        this.searchKbLayout = searchKbLayout;
        this.title = title;
        this.titleLayout = titleLayout;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityViNearStopNotifyBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityViNearStopNotifyBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passes false so the inflater only uses parent to build layout params, then adds the root
        // itself when asked; either way the same inflated root goes to bind.
        View root = inflater.inflate(R.layout.activity_vi_near_stop_notify, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityViNearStopNotifyBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        int id;
        // Each lookup stores its ID in id before searching, so when a view is missing and the
        // break leaves this block, id still names that view. Example: if back and backBtn are
        // found but R.id.des is not, the break at des leaves id equal to R.id.des, and the code
        // after the block reports it.
        missingId: {
            id = R.id.back;
            ImageView back = ViewBindings.findChildViewById(rootView, id);
            if (back == null) {
                break missingId;
            }

            id = R.id.backBtn;
            LinearLayout backBtn = ViewBindings.findChildViewById(rootView, id);
            if (backBtn == null) {
                break missingId;
            }

            id = R.id.des;
            CustomTextView des = ViewBindings.findChildViewById(rootView, id);
            if (des == null) {
                break missingId;
            }

            id = R.id.home;
            ImageView home = ViewBindings.findChildViewById(rootView, id);
            if (home == null) {
                break missingId;
            }

            id = R.id.homeBtn;
            LinearLayout homeBtn = ViewBindings.findChildViewById(rootView, id);
            if (homeBtn == null) {
                break missingId;
            }

            id = R.id.notifyRecycler;
            RecyclerView notifyRecycler = ViewBindings.findChildViewById(rootView, id);
            if (notifyRecycler == null) {
                break missingId;
            }

            id = R.id.search_input_text;
            EditText searchInputText = ViewBindings.findChildViewById(rootView, id);
            if (searchInputText == null) {
                break missingId;
            }

            id = R.id.searchKbImg;
            ImageView searchKbImg = ViewBindings.findChildViewById(rootView, id);
            if (searchKbImg == null) {
                break missingId;
            }

            id = R.id.search_kb_layout;
            ConstraintLayout searchKbLayout = ViewBindings.findChildViewById(rootView, id);
            if (searchKbLayout == null) {
                break missingId;
            }

            id = R.id.title;
            CustomTextView title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }

            id = R.id.titleLayout;
            ConstraintLayout titleLayout = ViewBindings.findChildViewById(rootView, id);
            if (titleLayout == null) {
                break missingId;
            }

            // Reached only when all eleven lookups succeed; the cast throws ClassCastException if
            // the root is not a ConstraintLayout.
            return new ActivityViNearStopNotifyBinding((ConstraintLayout) rootView, back, backBtn,
                    des, home, homeBtn, notifyRecycler, searchInputText, searchKbImg,
                    searchKbLayout, title, titleLayout);
        }
        // getResourceName turns the numeric ID into a readable name of the form package:id/entry,
        // so the message names the missing view; throwing here means bind never returns a partly
        // filled object.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
