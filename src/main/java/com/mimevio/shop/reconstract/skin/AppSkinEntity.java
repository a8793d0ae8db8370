/*
 * Describes a whole app skin as one object with a field per themed area. Each field is a nested
 * AbstractSkin subclass carrying picture references or colour strings for that area. Every
 * subclass returns its own tag constant from getSkinTag, which AbstractSkin.equals compares, so a
 * skin item can be matched against another item or against its tag string. getAllSkins gathers the
 * twelve items into one list for code that handles all of them together.
 */
package com.mimevio.shop.reconstract.skin;

import android.support.annotation.NonNull;

import com.mimevio.shop.reconstract.settings.model.BottomTabDataItem;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * <pre>
 *    desc   : 整套皮肤属性数据
 * </pre>
 */
@SuppressWarnings("unused")
public class AppSkinEntity implements Serializable {

    /**
     * Tag values returned by the nested skin classes; each constant is returned by exactly one
     * class.
     */
    public static final String NAVIGATION_BAR_SKIN_TAG = "navigation_bar_skin_tag";

    public static final String HOME_TAB_TAG = "home_tab_tag";

    public static final String PANIC_BUY_TAG = "panic_buy_tag";

    public static final String MORE_BTN_TAG = "more_btn_tag";

    public static final String BARGAIN_TAG = "bargain_tag";

    public static final String BUY_LIST_HEAD_TAG = "buy_list_head_tag";

    public static final String JOIN_FUN_HEAD_TAG = "join_fun_head_tag";

    public static final String NOTE_HEAD_TAG = "note_head_tag";

    public static final String GUESS_LIKE_HEAD_TAG = "guess_like_head_tag";

    public static final String OVERSEA_HEAD_TAG = "oversea_head_tag";

    public static final String BOTTOM_TAB_ICON_TAG = "bottom_tab_icon_tag";

    public static final String HEADER_REFRESH_TAG = "header_refresh_tag";


    /**
     * None of these fields is checked for null in this class; getAllSkins adds them as they are.
     */
    public NavigationBarSkin navigationBar;

    public HomeTabSkin homeTab;

    public PanicBuySkin panicBuy;

    public MoreBtnSkin moreBtn;

    public HomeBargainSkin bargain;

    public HomeBuyListSkin buyList;

    public JoinFunSkin joinFun;

    public NoteHeadSkin note;

    public GuessLikeHead guessLike;

    public OverseaHeadSkin oversea;

    public BottomTabSkin bottomTab;

    public HeaderRefreshSkin headerRefresh;

    /**
     * 获取所有的换肤项
     *
     * @return 换肤项集合
     */
    public List<AbstractSkin> getAllSkins() {
        // Always returns twelve entries in this fixed order, with null for any area left unset, so
        // callers must check each entry before calling on it.
        List<AbstractSkin> skins = new ArrayList<>();
        skins.add(navigationBar);
        skins.add(homeTab);
        skins.add(panicBuy);
        skins.add(moreBtn);
        skins.add(bargain);
        skins.add(buyList);
        skins.add(joinFun);
        skins.add(note);
        skins.add(guessLike);
        skins.add(oversea);
        skins.add(bottomTab);
        skins.add(headerRefresh);
        return skins;
    }

    /**
     * 导航条
     */
    public static class NavigationBarSkin extends AbstractSkin {

        /**
         * Colour and picture values are kept as plain strings; nothing in this class parses or
         * validates them.
         */
        public String backPic;

        public String searchBackColor;

        public String shoppingcartBackColor;

        public String searchFontColor;

        public String shoppingcartFontColor;

        public String searchIcon;

        public String shoppingcartIcon;

        public String moreIcon;

        /**
         * Tag标识。
         */
        @NonNull
        protected String getSkinTag() {
            return NAVIGATION_BAR_SKIN_TAG;
        }
    }

    /**
     * 首页tab
     */
    public static class HomeTabSkin extends AbstractSkin {

        public String fontColor;

        public String selectedFontColor;

        public String backPic;

        /**
         * Tag标识。
         */
        @NonNull
        protected String getSkinTag() {
            return HOME_TAB_TAG;
        }
    }

    /**
     * 疯狂抢购头部
     */
    public static class PanicBuySkin extends AbstractSkin {

        public String backPicV2;

        /**
         * Tag标识。
         */
        @NonNull
        protected String getSkinTag() {
            return PANIC_BUY_TAG;
        }
    }

    /**
     * 查看更多按钮
     */
    public static class MoreBtnSkin extends AbstractSkin {

        public String btnPic;

        public String backPic;

        /**
         * Tag标识。
         */
        @NonNull
        protected String getSkinTag() {
            return MORE_BTN_TAG;
        }
    }

    /**
     * 抽奖头部
     */
    public static class HomeBargainSkin extends AbstractSkin {

        public String headBackPicV2;

        public String headFontColor;

        /**
         * Tag标识。
         */
        @NonNull
        protected String getSkinTag() {
            return BARGAIN_TAG;
        }
    }

    /**
     * 买家秀头部
     */
    public static class HomeBuyListSkin extends AbstractSkin {

        public String headBackPicV2;

        public String headFontColor;

        /**
         * Tag标识。
         */
        @NonNull
        protected String getSkinTag() {
            return BUY_LIST_HEAD_TAG;
        }
    }

    /**
     * 一元购头部
     */
    public static class JoinFunSkin extends AbstractSkin {

        public String headBackPicV2;

        /**
         * Tag标识。
         */
        @NonNull
        protected String getSkinTag() {
            return JOIN_FUN_HEAD_TAG;
        }
    }

    /**
     * 淘网头部
     */
    public static class NoteHeadSkin extends AbstractSkin {

        public String headBackPicV2;

        public String headFontColor;

        /**
         * Tag标识。
         */
        @NonNull
        protected String getSkinTag() {
            return NOTE_HEAD_TAG;
        }
    }

    /**
     * 猜你喜欢头部
     */
    public static class GuessLikeHead extends AbstractSkin {

        public String headBackPicV2;

        /**
         * Tag标识。
         */
        @NonNull
        protected String getSkinTag() {
            return GUESS_LIKE_HEAD_TAG;
        }
    }

    /**
     * 洋货头部
     */
    public static class OverseaHeadSkin extends AbstractSkin {

        public String headBackPicV2;

        /**
         * Tag标识。
         */
        @NonNull
        protected String getSkinTag() {
            return OVERSEA_HEAD_TAG;
        }
    }

    /**
     * 底部tab
     */
    public static class BottomTabSkin extends AbstractSkin {

        public String bottomTabBackPic;

        public List<BottomTabDataItem> bottomTabIcon;

        /**
         * Tag标识。
         */
        @NonNull
        protected String getSkinTag() {
            return BOTTOM_TAB_ICON_TAG;
        }
    }

    /**
     * 下拉刷新
     */
    public static class HeaderRefreshSkin extends AbstractSkin {

        public List<String> pics;

        public int interval = 150;

        /**
         * Maps each entry of pics through SkinManager.getSkinFilePath in order into a new list,
         * returning an empty list when pics is null; pics itself is not modified.
         */
        public List<String> getGeneralPics() {
            List<String> list = new ArrayList<>();
            if (pics != null) {
                for (int i = 0; i < pics.size(); i++) {
                    list.add(SkinManager.getSkinFilePath(pics.get(i)));
                }
            }
            return list;
        }

        /**
         * Tag标识。
         */
        @NonNull
        protected String getSkinTag() {
            return HEADER_REFRESH_TAG;
        }
    }
}
