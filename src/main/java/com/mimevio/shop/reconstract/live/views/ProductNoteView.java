/*
 * Shows a product's buyer-show block: a total-count header from the inflated layout with a
 * horizontal list added below it in code. initViews builds the list once, and bindNoteData creates
 * the adapter on first use and feeds it the count, ids and notes. onInterceptTouchEvent measures
 * each move step and, for mostly horizontal steps, stops the ancestor three levels above the list
 * from intercepting, so those swipes reach the list.
 */
package com.mimevio.shop.reconstract.live.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.mimevio.shop.R;
import com.mimevio.shop.reconstract.live.adapter.ProductInnerNotesAdapter;
import com.mimevio.shop.reconstract.live.model.ProductDetailEntity;
import com.mimevio.shop.reconstract.nhome.views.YMTLinearLayout;
import com.tortanix.framework.utils.DensityUtils;

import it.sephiroth.android.library.widget.HListView;

/**
 * 买家秀
 */
public class ProductNoteView extends YMTLinearLayout {

    /**
     * The total fills %s; for example, a total of 12 gives "TA的买家秀 12 条".
     */
    public static String NoteTotalFormat = "TA的买家秀 %s 条";

    @InjectView(R.id.tv_product_detail_note_total)
    TextView noteTotal_TV;

    /**
     * Created in initViews rather than injected, because it is not part of the inflated layout.
     */
    private HListView products_HLV;

    private ProductInnerNotesAdapter mAdapter;

    public ProductNoteView(Context context) {
        super(context);
    }

    public ProductNoteView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void initViews() {
        setOrientation(VERTICAL);
        setBackgroundColor(getResources().getColor(R.color.color_c12));
        contentView = inflate(mContext, R.layout.layout_product_note, this);
        ButterKnife.inject(this);

        products_HLV = new HListView(mContext);
        products_HLV.setOverscrollHeader(null);
        products_HLV.setDividerWidth(DensityUtils.dip2px(10));

        // The list is as tall as a quarter of the screen width; for example, a 1080-pixel-wide
        // screen gives a 270-pixel-tall list.
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, DensityUtils.getScreenWidth(mContext) / 4);
        lp.leftMargin = (int) DensityUtils.dip2px(10);
        lp.rightMargin = (int) DensityUtils.dip2px(10);
        lp.bottomMargin = (int) DensityUtils.dip2px(20);

        // Added after the inflated content, so with vertical orientation it sits below the total
        // header.
        addView(products_HLV, lp);

        requestLayout();
    }

    /**
     * The adapter is created on the first call and reused afterwards. Each call resets the
     * selection to the first item before new data arrives.
     */
    public void bindNoteData(ProductDetailEntity.NotesInProduct notesData, String sellerId) {
        if (mAdapter == null) {
            mAdapter = new ProductInnerNotesAdapter(mContext);
            products_HLV.setAdapter(mAdapter);
        }

        noteTotal_TV.setText(String.format(NoteTotalFormat, notesData.total));
        products_HLV.setSelection(0);
        mAdapter.setProductId(notesData.productId, sellerId, notesData.total);
        mAdapter.setProductNotes(notesData.list);
    }

    /**
     * Last touch position. It is updated on every move, so each delta measures one step rather
     * than the distance from the down event.
     */
    float startX, startY;

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        boolean result = false;
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                startX = ev.getX();
                startY = ev.getY();
                result = super.onInterceptTouchEvent(ev);
                break;
            case MotionEvent.ACTION_MOVE:
                float moveX = ev.getX() - startX;
                float moveY = ev.getY() - startY;
                startX = ev.getX();
                startY = ev.getY();
                // If both deltas are 0, 0/0 is NaN. The comparison is false, and the horizontal
                // branch runs.
                float ternget = Math.abs(moveX) / Math.abs(moveY);
                // tan(π/3) is about 1.732, so steps within 60° of vertical get the default
                // handling. For example, dx 5 and dy 5 gives 1, which takes the default path,
                // while dx 10 and dy 4 gives 2.5, which takes the horizontal branch.
                if (ternget < Math.tan(Math.PI / 3)) {
                    result = super.onInterceptTouchEvent(ev);
                } else {
                    // mostly horizontal: keep the ancestors from taking the gesture away from the list
                    try {
                        if (products_HLV != null) {
                            // Walks up three parents from the list. A missing ancestor throws a
                            // NullPointerException, which the catch below absorbs.
                            products_HLV.getParent().getParent().getParent().requestDisallowInterceptTouchEvent(true);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // Returns without intercepting, so the move event goes on to the list.
                    return false;
                }
                break;
            default:
                result = super.onInterceptTouchEvent(ev);
                break;
        }
        return result;
    }
}
