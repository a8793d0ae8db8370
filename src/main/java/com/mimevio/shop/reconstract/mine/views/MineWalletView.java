/*
 * A LinearLayout whose wallet icon toggles a popup showing the balance, gift amount and coupon
 * count from AccountController. Construction inflates the layout, binds the icon, builds the popup
 * along with its three TextViews, and then fills them through updateMoney. isPopOpen records
 * whether the next icon tap should show or dismiss the popup, and each dismissal path sets it back
 * to false. The popup's coupon and red-packet rows each log an event, open a web page and close
 * the popup.
 */
package com.mimevio.shop.reconstract.mine.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.mimevio.shop.R;
import com.mimevio.shop.reconstract.user.login.manager.AccountController;
import com.mimevio.shop.reconstract.web.manager.WebPageLoader;
import com.tortanix.framework.utils.DensityUtils;
import com.tortanix.framework.utils.UmentEventUtil;

/**
 * 描述：个人中心钱包View
 */
public class MineWalletView extends LinearLayout {
    //钱包
    @InjectView(R.id.iv_mine_wallet)    ImageView wallet_IV;

    /**
     * These three are assigned by initPopWindow from the popup layout, not by injection, and stay
     * null until it has run.
     */
    TextView walletMmoney_TV;
    TextView redPacket_TV;
    TextView couponCount_TV;

    private Context mContext;
    private PopupWindow wallet_PW;
    /**
     * Flipped by showWalletPopWindow, and cleared by the row clicks, the content touch listener
     * and the dismiss listener.
     */
    private boolean isPopOpen = false;
    private View walletPopWindowView;

    public MineWalletView(Context context) {
        super(context);
        initViews(context);
    }

    public MineWalletView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    public void initViews(Context context){
        mContext = context;
        View contentView = LayoutInflater.from(mContext).inflate(R.layout.layout_mine_wallet, null);
        ButterKnife.inject(this,contentView);
        LayoutParams lp = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        addView(contentView,lp);
        // This must come before updateMoney, which writes into the TextViews that initPopWindow
        // looks up.
        initPopWindow();
        updateMoney();
    }

    /**
     * 更新钱包金额信息
     */
    public void updateMoney(){
        // The balance and the gift amount are both shown with a ￥ prefix.
        walletMmoney_TV.setText("￥" + AccountController.getInstance().getBalance());
        redPacket_TV.setText("￥" + AccountController.getInstance().getAccount().getGiftAvailAmount());
        // A positive count gets the 张 unit, so 3 shows as "3张". Zero or a negative count shows a
        // bare "0".
        if(AccountController.getInstance().getAccount().getCouponsCount()>0){
            couponCount_TV.setText(AccountController.getInstance().getAccount().getCouponsCount()+"张");
        } else {
            couponCount_TV.setText("0");
        }
    }

    /**
     * 打开/关闭我的钱包popWindow
     */
    @OnClick(R.id.iv_mine_wallet)
    public void showWalletPopWindow(){
        UmentEventUtil.onEvent(getContext(),"b_btn_my_property_f_m_h_click");
        // The flag is flipped first and then decides the action. Because outside taps dismiss the
        // popup through the listener, the flag is false again by the next icon tap, which then
        // reopens it.
        isPopOpen = !isPopOpen;
        if(isPopOpen){
            // With RIGHT|TOP gravity, x is measured in from the window's right edge and y down
            // from its top. If the icon is 120 px wide and dip2px(14) gives 42, the popup sits 78
            // px from the right edge, level with the icon's top on screen.
            wallet_PW.showAtLocation(wallet_IV, Gravity.RIGHT|Gravity.TOP, wallet_IV.getWidth() - DensityUtils.dip2px(14), getPopwindowYPos());
        } else {
            wallet_PW.dismiss();
        }
    }

    /**
     * getLocationOnScreen fills {x, y} in screen coordinates; index 1 is the icon's top edge.
     */
    private int getPopwindowYPos(){
        int[] location = new int[2];
        wallet_IV.getLocationOnScreen(location);
        return location[1];
    }

    /**
     * 初始化钱包弹出框
     */
    public void initPopWindow(){
        walletPopWindowView = LayoutInflater.from(mContext).inflate(R.layout.pw_mine_wallet,null);
        walletMmoney_TV = (TextView) walletPopWindowView.findViewById(R.id.tv_pw_mine_wallet_money);
        redPacket_TV = (TextView) walletPopWindowView.findViewById(R.id.tv_pw_mine_wallet_redpacket);
        couponCount_TV = (TextView) walletPopWindowView.findViewById(R.id.tv_pw_mine_wallet_coupon);
        // The coupon row clears the flag before dismissing; the dismiss listener would clear it as
        // well.
        walletPopWindowView.findViewById(R.id.ll_pw_mine_wallet_coupon).setOnClickListener(
                new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        UmentEventUtil.onEvent(v.getContext(),"b_li_my_discount_f_m_h_click");
                        WebPageLoader.getInstance().openMyCoupon(mContext);
                        isPopOpen = false;
                        wallet_PW.dismiss();
                    }
                });
        walletPopWindowView.findViewById(R.id.ll_pw_mine_wallet_redpacket).setOnClickListener(
                new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        UmentEventUtil.onEvent(mContext,"b_li_redpacket_f_m_h_click");
                        WebPageLoader.getInstance().openRedWalletDetail(mContext);
                        isPopOpen = false;
                        wallet_PW.dismiss();
                    }
                });
        // The popup is sized to its content in both directions.
        wallet_PW = new PopupWindow(walletPopWindowView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        wallet_PW.setAnimationStyle(R.style.moreOperationDialogStyle);
        // With outside touches and focus enabled, the system can dismiss the popup without going
        // through these listeners. The dismiss listener clears isPopOpen in that case.
        wallet_PW.setOutsideTouchable(true);
        wallet_PW.setFocusable(true);
        wallet_PW.setOnDismissListener(
                new PopupWindow.OnDismissListener() {
                    @Override
                    public void onDismiss() {
                        isPopOpen = false;
                    }
                });
        // Touches that no clickable row consumes reach this listener and close the popup.
        // Returning false leaves the event unconsumed.
        wallet_PW.getContentView().setOnTouchListener(
                new OnTouchListener() {
                    @Override
                    public boolean onTouch(View v, MotionEvent event) {
                        wallet_PW.dismiss();
                        isPopOpen = false;
                        return false;
                    }
                });
    }
}
