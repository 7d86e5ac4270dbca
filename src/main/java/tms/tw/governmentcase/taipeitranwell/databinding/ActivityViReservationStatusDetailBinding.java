/*
 * Binds the views of layout activity_vi_reservation_status_detail to typed final fields. Both
 * inflate methods create the tree from that layout and pass its root to bind. bind finds
 * twenty-two child views by ID in a fixed order, then builds the instance through the private
 * constructor. If any lookup returns null, bind throws a NullPointerException naming that ID
 * instead of returning, so each field of a returned object holds a view. The root must be a
 * ConstraintLayout, since bind casts it to one.
 */
package tms.tw.governmentcase.taipeitranwell.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import tms.tw.governmentcase.taipeitranwell.R;
import tms.tw.governmentcase.taipeitranwell.util.CustomTextView;

public final class ActivityViReservationStatusDetailBinding implements ViewBinding {
    /**
     * Root of the inflated layout, exposed through getRoot as the ViewBinding interface requires.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView back;

    @NonNull
    public final LinearLayout backBtn;

    @NonNull
    public final LinearLayout bottomLayout;

    /**
     * Bound from R.id.bt_01, while bt01Content and bt01Img come from R.id.bt01Content and
     * R.id.bt01Img. The IDs mix snake case and camel case, but the field names are all camel case,
     * so check the ID in bind before renaming anything in the layout.
     */
    @NonNull
    public final ConstraintLayout bt01;

    @NonNull
    public final TextView bt01Content;

    @NonNull
    public final ImageView bt01Img;

    @NonNull
    public final ConstraintLayout bt02;

    @NonNull
    public final TextView bt02Content;

    @NonNull
    public final ImageView bt02Img;

    @NonNull
    public final CustomTextView busDir;

    @NonNull
    public final ConstraintLayout contentData;

    @NonNull
    public final ImageView home;

    @NonNull
    public final LinearLayout homeBtn;

    /**
     * Bound from R.id.layout_02; busDir, contentData, toStation, txt01, txtBusName and txtMin
     * likewise come from the snake-case IDs bus_dir, content_data, to_station, txt_01,
     * txt_bus_name and txt_min.
     */
    @NonNull
    public final ConstraintLayout layout02;

    /**
     * Typed as a plain TextView, unlike the CustomTextView title in the other bindings here, so a
     * view with R.id.title in this layout only needs to be a TextView.
     */
    @NonNull
    public final TextView title;

    @NonNull
    public final ConstraintLayout titleLayout;

    @NonNull
    public final CustomTextView toStation;

    @NonNull
    public final TextView txt01;

    @NonNull
    public final CustomTextView txtBusName;

    @NonNull
    public final CustomTextView txtMin;

    /**
     * Typed as plain View, as is view2, so any kind of view carrying R.id.view1 satisfies the
     * lookup, and only View methods are available without a cast.
     */
    @NonNull
    public final View view1;

    @NonNull
    public final View view2;

    /**
     * Private, so an instance exists only after bind has found every one of the twenty-two views.
     */
    private ActivityViReservationStatusDetailBinding(@NonNull ConstraintLayout rootView,
            @NonNull ImageView back, @NonNull LinearLayout backBtn,
            @NonNull LinearLayout bottomLayout, @NonNull ConstraintLayout bt01,
            @NonNull TextView bt01Content, @NonNull ImageView bt01Img,
            @NonNull ConstraintLayout bt02, @NonNull TextView bt02Content,
            @NonNull ImageView bt02Img, @NonNull CustomTextView busDir,
            @NonNull ConstraintLayout contentData, @NonNull ImageView home,
            @NonNull LinearLayout homeBtn, @NonNull ConstraintLayout layout02, @NonNull TextView title,
            @NonNull ConstraintLayout titleLayout, @NonNull CustomTextView toStation,
            @NonNull TextView txt01, @NonNull CustomTextView txtBusName,
            @NonNull CustomTextView txtMin, @NonNull View view1, @NonNull View view2) {
        this.rootView = rootView;
        this.back = back;
        this.backBtn = backBtn;
        this.bottomLayout = bottomLayout;
        this.bt01 = bt01;
        this.bt01Content = bt01Content;
        this.bt01Img = bt01Img;
        this.bt02 = bt02;
        this.bt02Content = bt02Content;
        this.bt02Img = bt02Img;
        this.busDir = busDir;
        this.contentData = contentData;
        this.home = home;
        this.homeBtn = homeBtn;
        this.layout02 = layout02;
        this.title = title;
        this.titleLayout = titleLayout;
        this.toStation = toStation;
        this.txt01 = txt01;
        this.txtBusName = txtBusName;
        this.txtMin = txtMin;
        this.view1 = view1;
        this.view2 = view2;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityViReservationStatusDetailBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityViReservationStatusDetailBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false, so inflate returns the new root itself rather than parent; parent
        // only supplies layout params, and addView attaches the root when asked.
        View root = inflater.inflate(R.layout.activity_vi_reservation_status_detail, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityViReservationStatusDetailBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        int id;
        // Every lookup writes its ID into id before searching, so a break leaves id pointing at
        // the first missing view. For example, if bt_01, bt01Content and bt01Img are all present
        // but R.id.bt_02 is absent, the seventh lookup breaks with id equal to R.id.bt_02, and
        // none of the later fifteen views are searched for.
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

            id = R.id.bottomLayout;
            LinearLayout bottomLayout = ViewBindings.findChildViewById(rootView, id);
            if (bottomLayout == null) {
                break missingId;
            }

            id = R.id.bt_01;
            ConstraintLayout bt01 = ViewBindings.findChildViewById(rootView, id);
            if (bt01 == null) {
                break missingId;
            }

            // Each lookup assigns into a typed local variable, so a view with this ID that is not
            // a TextView makes the assignment throw ClassCastException rather than break out to
            // the missing-view message.
            id = R.id.bt01Content;
            TextView bt01Content = ViewBindings.findChildViewById(rootView, id);
            if (bt01Content == null) {
                break missingId;
            }

            id = R.id.bt01Img;
            ImageView bt01Img = ViewBindings.findChildViewById(rootView, id);
            if (bt01Img == null) {
                break missingId;
            }

            id = R.id.bt_02;
            ConstraintLayout bt02 = ViewBindings.findChildViewById(rootView, id);
            if (bt02 == null) {
                break missingId;
            }

            id = R.id.bt02Content;
            TextView bt02Content = ViewBindings.findChildViewById(rootView, id);
            if (bt02Content == null) {
                break missingId;
            }

            id = R.id.bt02Img;
            ImageView bt02Img = ViewBindings.findChildViewById(rootView, id);
            if (bt02Img == null) {
                break missingId;
            }

            id = R.id.bus_dir;
            CustomTextView busDir = ViewBindings.findChildViewById(rootView, id);
            if (busDir == null) {
                break missingId;
            }

            id = R.id.content_data;
            ConstraintLayout contentData = ViewBindings.findChildViewById(rootView, id);
            if (contentData == null) {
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

            id = R.id.layout_02;
            ConstraintLayout layout02 = ViewBindings.findChildViewById(rootView, id);
            if (layout02 == null) {
                break missingId;
            }

            id = R.id.title;
            TextView title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }

            id = R.id.titleLayout;
            ConstraintLayout titleLayout = ViewBindings.findChildViewById(rootView, id);
            if (titleLayout == null) {
                break missingId;
            }

            id = R.id.to_station;
            CustomTextView toStation = ViewBindings.findChildViewById(rootView, id);
            if (toStation == null) {
                break missingId;
            }

            id = R.id.txt_01;
            TextView txt01 = ViewBindings.findChildViewById(rootView, id);
            if (txt01 == null) {
                break missingId;
            }

            id = R.id.txt_bus_name;
            CustomTextView txtBusName = ViewBindings.findChildViewById(rootView, id);
            if (txtBusName == null) {
                break missingId;
            }

            id = R.id.txt_min;
            CustomTextView txtMin = ViewBindings.findChildViewById(rootView, id);
            if (txtMin == null) {
                break missingId;
            }

            // The last two lookups accept any View subclass, so they can only fail when the ID is
            // absent from the tree below the root.
            id = R.id.view1;
            View view1 = ViewBindings.findChildViewById(rootView, id);
            if (view1 == null) {
                break missingId;
            }

            id = R.id.view2;
            View view2 = ViewBindings.findChildViewById(rootView, id);
            if (view2 == null) {
                break missingId;
            }

            // Reached only when no lookup broke out; the cast throws ClassCastException if the
            // root view is not a ConstraintLayout.
            return new ActivityViReservationStatusDetailBinding((ConstraintLayout) rootView, back,
                    backBtn, bottomLayout, bt01, bt01Content, bt01Img, bt02, bt02Content, bt02Img,
                    busDir, contentData, home, homeBtn, layout02, title, titleLayout, toStation,
                    txt01, txtBusName, txtMin, view1, view2);
        }
        // getResourceName turns the numeric ID into a name such as package:id/bt_02 for the
        // message; throwing here guarantees that no binding with a null field is returned.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
