/*
 * An abstract product row whose only wiring is a delete button. bindProduct stores the row's
 * position, and a click passes that stored position to onDeleteClick, or 0 if bindProduct has not
 * run yet.
 */
package com.mimevio.diary.longnotes.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.mimevio.shop.R;
import com.tortanix.framework.model.compat.OrderProduct;
import com.tortanix.framework.widget.YMTLinearLayout;

public abstract class LongNoteProductView extends YMTLinearLayout {

    @BindView(R.id.btn_long_note_list_delete)
    ImageView delete;

    private OrderProduct product;

    private int position;

    public LongNoteProductView(Context context) {
        super(context);
    }

    public LongNoteProductView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void initViews() {
        contentView = inflate(mContext, R.layout.long_note_product_view, this);
        ButterKnife.bind(this);

        delete.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                onDeleteClick(position);
            }
        });
    }

    /**
     * Must be called again whenever the row moves, or delete reports the old position.
     */
    public void bindProduct(int position, OrderProduct product) {
        this.position = position;
        this.product = product;
    }

    public abstract void onDeleteClick(int position);

}
