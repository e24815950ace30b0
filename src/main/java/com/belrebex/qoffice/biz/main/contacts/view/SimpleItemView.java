/*
 * Compound list-row view: the constructor inflates a contact-item layout into this RelativeLayout
 * and binds its child views to fields, and the getters hand those children to callers, which fill
 * in title, icons, counts and status themselves. The view holds no row data of its own and sets no
 * content on its children.
 */
package com.belrebex.qoffice.biz.main.contacts.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.belrebex.base.R;
import com.belrebex.core.widget.fonticon.FontIcon;
import com.belrebex.core.widget.fonticon.FontIconWidget;

public class SimpleItemView extends RelativeLayout {
    private Context context;

    @BindView(com.belrebex.uban.R.id.org_icon)
    SimpleDraweeView orgIcon;
    @BindView(com.belrebex.uban.R.id.dept_icon)
    ImageView deptIcon;
    @BindView(com.belrebex.uban.R.id.icon_layout)
    RelativeLayout iconLayout;
    @BindView(com.belrebex.uban.R.id.size_tv)
    TextView sizeTv;
    @BindView(R.id.arrow)
    FontIcon arrow;
    @BindView(com.belrebex.uban.R.id.right_layout)
    LinearLayout rightLayout;
    @BindView(R.id.org_name_tv)
    TextView titleTv;
    @BindView(R.id.status_img)
    ImageView statusImg;
    @BindView(R.id.line)
    View line;
    @BindView(R.id.type_tv)
    TextView typeTv;
    @BindView(R.id.img_dept_default)
    FontIconWidget imgDeptDefault;
    @BindView(com.belrebex.uban.R.id.manager_btn)
    View managerBtn;

    private int layoutType = 1;

    public SimpleItemView(Context context) {
        this(context, null);
    }

    public SimpleItemView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Both shorter constructors end here, so inflation and binding happen once per instance
     * whichever constructor the layout inflater or calling code uses.
     */
    public SimpleItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        // Passing this as root attaches the inflated layout as children of this view, and the
        // returned view is that root, so binding searches this view's own subtree.
        View v = inflate(context, com.belrebex.uban.R.layout.item_simple_contact, this);
        // Binding must follow inflation, since each annotated field is looked up by id among the
        // inflated children; a missing id makes binding fail here rather than later.
        ButterKnife.bind(this, v);
    }

    /**
     * Getters return the bound children directly, so callers change the row's views in place
     * rather than through setters on this class.
     */
    public TextView getSizeTv() {
        return sizeTv;
    }

    public FontIcon getArrow() {
        return arrow;
    }

    public TextView getTitleTv() {
        return titleTv;
    }

    public View getLine() {
        return line;
    }

    public SimpleDraweeView getOrgIcon() {
        return orgIcon;
    }

    public FontIconWidget getImgDeptDefault() {
        return imgDeptDefault;
    }

    public ImageView getDeptIcon() {
        return deptIcon;
    }

    public ImageView getStatusImg() {
        return statusImg;
    }

    public View getManagerBtn() {
        return managerBtn;
    }

    public TextView getTypeTv() {
        return typeTv;
    }
}
