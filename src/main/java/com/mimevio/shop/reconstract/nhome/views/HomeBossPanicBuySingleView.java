/*
 * An abstract card for one flash-sale item, with a picture and a countdown line. bindData loads
 * the picture and turns the item's endtime into a Date. An Observable then drives update, which
 * compares that Date with server time. While time remains, update writes the remaining time. Once
 * time runs out, it writes the end text and calls the subclass's onTimeOver. Every update after
 * expiry repeats that call, as long as data stays set.
 */
package com.mimevio.shop.reconstract.nhome.views;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.mimevio.shop.R;
import com.mimevio.shop.reconstract.nhome.model.HomeBossPanicBuyDataItem;
import com.tortanix.framework.utils.ImageLoadUtils;
import com.tortanix.framework.utils.TimeUtils;
import com.tortanix.framework.widget.YMTRelativeLayout;

import java.util.Date;
import java.util.Observable;
import java.util.Observer;

/**
 * 限时抢购单个item
 */
public abstract class HomeBossPanicBuySingleView extends YMTRelativeLayout implements Observer {

    /**
     * Stays null until bindData, and update does nothing while it is null.
     */
    private HomeBossPanicBuyDataItem.HomeBossPanicBuyEntity data;
    /**
     * The parsed end time of the bound item; a null here also makes update a no-op.
     */
    private Date currentTimeDate;
    private DisplayImageOptions defaultOptions;

    @BindView(R.id.iv_home_boss_panic_single_pic)
    ImageView bgPic;
    @BindView(R.id.tv_home_boss_panic_single_countdown)
    TextView countDownText;

    public HomeBossPanicBuySingleView(Context context) {
        super(context);
    }

    public HomeBossPanicBuySingleView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void initViews() {
        contentView = inflate(mContext, R.layout.home_boss_panic_single_view, this);
        ButterKnife.bind(this);
        // Shows a placeholder for an empty URI, a separate image on failure and plain white while
        // loading. It caches in memory and on disk, and RGB_565 uses 2 bytes per pixel instead of
        // 4.
        defaultOptions = new DisplayImageOptions.Builder()
                .showImageForEmptyUri(R.drawable.img_default_holder)
                .showImageOnFail(R.drawable.icon_default_panic_buy_pic)
                .showImageOnLoading(new ColorDrawable(Color.WHITE))
                .cacheInMemory(true)
                .bitmapConfig(Bitmap.Config.RGB_565)
                .cacheOnDisk(true).build();
    }

    public void bindData(HomeBossPanicBuyDataItem.HomeBossPanicBuyEntity data){
        // data must be non-null, since its fields are read directly.
        ImageLoadUtils.displayImageWithOptions(data.pic, bgPic, defaultOptions);
        this.data = data;
        // The numeric endtime is converted to a string before parsing; if parsing yields null, the
        // countdown never updates.
        currentTimeDate = TimeUtils.parseToDate(""+data.endtime);
    }

    public abstract void onTimeOver(HomeBossPanicBuyDataItem.HomeBossPanicBuyEntity data);

    @Override
    public void update(Observable arg0, Object arg1) {
        if(data != null && currentTimeDate != null){
            // Example: an end time of 10:00:00 and a server time of 09:59:30 give 30000 ms, which
            // is shown after "仅剩 ".
            long time = currentTimeDate.getTime() - TimeUtils.getServerTimeMillis();
            // Exactly zero remaining time counts as ended.
            if(time > 0) {
                countDownText.setText("仅剩 " + TimeUtils.formatMillis(time, true));
            }else{
                countDownText.setText("抢购已结束!");
                onTimeOver(data);

            }
        }
    }
}
