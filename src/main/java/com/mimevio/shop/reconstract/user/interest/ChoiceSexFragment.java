/*
 * Offers two images for choosing a sex and reports the pick to an OnChoiceSexListener as 1 for the
 * man image or 2 for the woman image, leaving the next step to the listener. Each tap logs a click
 * event first, even when no listener is set. A scroll event is logged once, when the fragment is
 * created.
 */
package com.mimevio.shop.reconstract.user.interest;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.mimevio.shop.R;
import com.mimevio.shop.reconstract.base.BaseFragment;
import com.mimevio.shop.reconstract.live.views.SquareImageView;
import com.tortanix.framework.stat.EventLogger;

/**
 * 约定：
 * 1，fragment内部不做网络请求
 * 2，fragment只需要将用户的选择通过事件的形式，发送出来通知activity，即可
 */
public class ChoiceSexFragment extends BaseFragment{

    @BindView(R.id.img_man)
    SquareImageView imgMan;
    @BindView(R.id.img_woman)
    SquareImageView imgWoman;

    /**
     * Set by the hosting activity; while it is null, taps only log.
     */
    OnChoiceSexListener listener;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initPage("interest_collection", "interest_collection", false);
        recordPause();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_new_user_choice_sex_layout, container, false);
        // Binds imgMan and imgWoman, which bindClickListeners relies on when onViewCreated calls
        // it.
        ButterKnife.bind(this, view);
        return view;
    }

    private void recordPause() {
        // Uses the same page key as ChoiceInterestFragment, with 'gender' in place of 'interest'.
        EventLogger.logScroll("gender", null ,"interest_collection");
    }

    private void checkSessionTimeout() {
        EventLogger.logClick("gender", null ,"interest_collection");
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        bindClickListeners();
    }

    private void bindClickListeners() {
        imgMan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The fragment keeps no record of the choice, so every tap calls the listener
                // again.
                checkSessionTimeout();
                if (listener != null) {
                    listener.onchoice(1);
                }
            }
        });
        imgWoman.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                checkSessionTimeout();
                if (listener != null) {
                    listener.onchoice(2);
                }
            }
        });
    }

    public void setOnChoiceSexListener(OnChoiceSexListener listener) {
        this.listener = listener;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    public interface OnChoiceSexListener {
        /**
         * Receives 1 or 2 from this fragment.
         */
        void onchoice(int sex);
    }
}
