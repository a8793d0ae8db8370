/*
 * Row view holding two guess cards. initViews inflates the layout into this view and then binds
 * both card fields.
 */
package com.mimevio.shop.reconstract.nhome.views;

import android.content.Context;
import android.util.AttributeSet;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.mimevio.shop.R;
import com.tortanix.framework.widget.YMTLinearLayout;

public class HomeListGuessView extends YMTLinearLayout {

    @BindView(R.id.home_list_guess_left)
    HomeGuessSingleView leftGuess;
    @BindView(R.id.home_list_guess_right)
    HomeGuessSingleView rightGuess;

    public HomeListGuessView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void initViews() {
        contentView = inflate(mContext, R.layout.home_list_guess_view, this);
        // Binding must come after inflate, because the cards are looked up among this view's
        // children and only exist once the layout is attached.
        ButterKnife.bind(this);

    }
}
