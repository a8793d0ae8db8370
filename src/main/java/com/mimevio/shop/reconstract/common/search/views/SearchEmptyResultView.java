/*
 * Empty-result placeholder for search: it inflates an image and a text view, then picks an
 * illustration and a message from an integer viewType. The type can be given at construction or
 * changed later through setViewType, and both paths redraw at once through updateEmptyContent.
 */
package com.mimevio.shop.reconstract.common.search.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.mimevio.shop.R;
import com.tortanix.framework.widget.YMTLinearLayout;

/**
 * 
 * 搜索结果空白页
 *
 */
public class SearchEmptyResultView extends YMTLinearLayout {

    @BindView(R.id.iv_search_result_empty)
    ImageView image_IV;
    @BindView(R.id.tv_search_result_empty)
    TextView textView_TV;
    // 空白页展示的类型
    private int viewType;

    /**
     * updateEmptyContent dereferences image_IV and textView_TV, so they must already be bound by
     * the time super(context) returns.
     */
    public SearchEmptyResultView(Context context, int viewType) {
        super(context);
        this.viewType = viewType;
        updateEmptyContent();
    }

    /**
     * 设置空白页需要展示的类型
     * 
     * @param viewType 空白页展示的类型
     */
    public void setViewType(int viewType) {
        this.viewType = viewType;
        updateEmptyContent();
    }

    /**
     * viewType keeps its default of 0 here and nothing is redrawn. If updateEmptyContent is later
     * called, 0 falls into the default branch and shows the product message.
     */
    public SearchEmptyResultView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Inflation and binding happen together. The views are null until this has run.
     */
    @Override
    protected void initViews() {
        contentView = inflate(mContext, R.layout.layout_no_search_result, this);
        ButterKnife.bind(this);
    }

    /**
     * 刷新空白页内容
     */
    public void updateEmptyContent() {
        // Any value other than 2, 3 or 4 falls to the product branch. For example, viewType 7
        // shows the product image and text.
        switch (viewType) {
        // Types 2 and 3 share the note content.
        case 2:
        case 3:
            image_IV.setImageDrawable(getResources().getDrawable(R.drawable.ic_search_note_no_result_200x200));
            textView_TV.setText("哈尼，没有找到相关笔记 \n 您可以换个关键词试试");
            break;
        case 4:
            image_IV.setImageDrawable(getResources().getDrawable(R.drawable.ic_search_seller_no_result_200x200));
            textView_TV.setText("哈尼，没有找到相关买手 \n 您可以换个关键词试试");
            break;
        case 1:
        default:
            image_IV.setImageDrawable(getResources().getDrawable(R.drawable.ic_search_product_no_result_200x200));
            textView_TV.setText("哈尼，没有找到相关商品 \n 您可以换个关键词试试");
        }
    }
}
