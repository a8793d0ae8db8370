/*
 * Shows a single match entry made of a label and an icon. After initViews binds the text, image
 * and container views, showMatch picks a label format and drawable by MatchType and fills them in.
 * whole_RL is public so callers can act on the whole row.
 */
package com.mimevio.shop.reconstract.common.search.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.mimevio.shop.R;
import com.tortanix.framework.widget.YMTLinearLayout;

/**
 * 输入状态下，在搜索历史、搜索联想界面最上部插入的匹配结果项
 */

public class SearchMatchDefineView extends YMTLinearLayout {


    @BindView(R.id.tv_search_match_words_note_item_name)
    TextView name_TV;
    @BindView(R.id.iv_search_match_words_note_item)
    ImageView pic_IV;
    @BindView(R.id.rl_search_match_words_item_content)
    public RelativeLayout whole_RL;

    public SearchMatchDefineView(Context context) {
        super(context);
    }

    public SearchMatchDefineView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }


    @Override
    protected void initViews() {
        contentView = inflate(mContext, R.layout.layout_search_match_note_item, this);
        ButterKnife.bind(this);
    }


    public enum MatchType {
        Note,
        Seller,
        Product
    }

    public void showMatch(MatchType type ,String key) {

        // A null type makes the switch throw NullPointerException; each of the three enum values
        // sets both fmt and picRes, so these empty defaults never reach the views.
        String fmt = "";
        int picRes = 0 ;
        switch (type) {
            case Note:
                fmt = "%s 笔记";
                picRes = R.drawable.ic_search_relational_note_red;
                break ;
            case Seller:
                fmt = "%s 买手";
                picRes = R.drawable.ic_search_relational_seller_red;
                break;
            case Product:
                fmt = "%s 商品" ;
                picRes = R.drawable.ic_search_relational_product_red ;
                break;
        }

        // The key replaces %s, so key "lipstick" with Product gives "lipstick 商品".
        name_TV.setText(String.format(fmt,key));
        pic_IV.setImageDrawable(getResources().getDrawable(picRes));

    }

}
