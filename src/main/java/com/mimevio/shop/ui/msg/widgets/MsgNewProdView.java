/*
 * Shows a message row with a seller card and three product images. inflateContent adds the layout
 * to the row's content area and binds a ViewHolder to it. setData writes the date from the entity
 * and fills the inherited title and the holder's avatar, name, country flag, three images and a
 * count label. The holder is created at most once and reused by every later setData call.
 */
package com.mimevio.shop.ui.msg.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.mimevio.shop.R;
import com.mimevio.shop.reconstract.base.bussiness.views.AvatarMedalView;
import com.mimevio.shop.reconstract.base.bussiness.views.GlobalCountryFlagView;
import com.mimevio.shop.reconstract.base.bussiness.views.GlobalSellerLevelView;
import com.mimevio.shop.reconstract.live.views.SquareImageView;
import com.mimevio.shop.ui.msg.model.MsgNoticeEntity;
import com.tortanix.framework.utils.ImageLoadUtils;

/**
 * 
 * @类描述：买手上新
 *
 */
public class MsgNewProdView extends MsgBaseView {

    /**
     * This is the result of inflate with a non-null root, which is the passed layout itself rather
     * than the inflated child. The holder searches for its views from there.
     */
    private View    rootView;
    /**
     * Bound lazily by bindViewHolder and kept as the same instance for the life of this view.
     */
    ViewHolder      viewHolder = null;


    public MsgNewProdView(Context context, AttributeSet attrs) {

        super(context, attrs);
    }


    public MsgNewProdView(Context context, AttributeSet attrs, int defStyle) {

        super(context, attrs, defStyle);
    }


    @Override
    public void inflateContent(LinearLayout layout) {
        rootView = LayoutInflater.from(getContext()).inflate(
                R.layout.layout_msg_seller_new_prod, layout);
        bindViewHolder(rootView);

    }


    void bindViewHolder(View rootView) {

        // The null check makes repeated calls idempotent, so both inflateContent and setData can
        // call this without binding twice.
        if (viewHolder == null) {
            viewHolder = new ViewHolder(rootView);
        }

    }


    @Override
    public void setData(MsgNoticeEntity entity) {

        // Makes sure the holder exists before the lines below dereference it, in case setData runs
        // before it was bound.
        bindViewHolder(rootView);
        if (entity != null) {
            // A null entity leaves the date as it was. Everything below is written either way.
            tvDate.setText(entity.getDate());
        }

        // The remaining content is fixed sample data
        tvTitle.setText("续30年送你不同国家海外好礼！只要晒照就有机会赢！还有《鬼怪》同款项链、海外浪漫双人游等多重好礼，尽在示例商城情人节活动！");
        viewHolder.sellerAvatar.setAvatarAndMedal(
                "http://pic.shop.example/G02/M01/9C/2E/CgvUBFgzhPeAWTPiAABQpxpWAxw853_1_1_s.jpg",
                1);
        viewHolder.sellerName.setText("示例买手店");
        viewHolder.sellerCountry.setCountryInfo("新西兰",
                "http://img.shop.example/app/flag/circle/NewZealand.png");
        ImageLoadUtils.displayOriginalSize(
                "http://pic.shop.example/G02/shangou/M07/07/D5/CgvUA1hD9M-ASNmJAAJd6NliUe8754_320_427_n_w_lb.jpg",
                viewHolder.ivLeft);
        ImageLoadUtils.displayOriginalSize(
                "http://pic.shop.example/G02/shangou/M0B/E9/00/CgvUBVid5yKAElo6AAS992D6ijw813_107_80_n_w_lb.jpg",
                viewHolder.ivMiddle);
        ImageLoadUtils.displayOriginalSize(
                "http://pic.shop.example/G02/shangou/M0A/E3/85/CgvUA1hqs_2AUvjUAAJN0okk-Ew413_800_1067_n_w_lb.jpg",
                viewHolder.ivRight);
        // This is a literal label. It does not depend on how many of the images above actually
        // load.
        viewHolder.tvSum.setText("+15");
    }

    /**
     * The fields are package-private because the binding class in the same package assigns them
     * directly.
     */
    static class ViewHolder {
        @BindView(R.id.seller_avatar)
        AvatarMedalView          sellerAvatar;
        @BindView(R.id.seller_name)
        TextView                 sellerName;
        @BindView(R.id.seller_level)
        GlobalSellerLevelView    sellerLevel;
        @BindView(R.id.seller_country)
        GlobalCountryFlagView    sellerCountry;
        @BindView(R.id.rl_seller_info)
        RelativeLayout           rlSellerInfo;
        @BindView(R.id.iv_left)
        SquareImageView          ivLeft;
        @BindView(R.id.iv_middle)
        SquareImageView          ivMiddle;
        @BindView(R.id.iv_right)
        SquareImageView          ivRight;
        @BindView(R.id.tv_sum)
        TextView                 tvSum;
        @BindView(R.id.frame_right)
        FrameLayout              frameRight;


        /**
         * Binding happens in the constructor, so a successfully built holder always has its fields
         * set.
         */
        ViewHolder(View rootView) {
            ButterKnife.bind(this, rootView);
        }
    }
}
