/*
 * Hosts the community tabs: a row of tab views plus one visible web-view child fragment at a time.
 * initViews builds the tab list from config, or uses three fixed tabs when config yields none, and
 * then selects the first. Selecting a tab notifies every tab view, and skip hides the current
 * child and shows or adds the one for that tag. A local logout broadcast, registered per view,
 * cancels diary tasks. If the attention tab is showing, it also moves to the seller tab and
 * removes the attention fragment.
 */
package com.mimevio.shop.reconstract.diary.ui.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.mimevio.shop.R;
import com.mimevio.shop.reconstract.BaseWebViewFragment;
import com.mimevio.shop.reconstract.base.BaseFragment;
import com.tortanix.framework.utils.LocalBroadcasts;
import com.mimevio.shop.reconstract.diary.manager.DiaryController;
import com.mimevio.shop.reconstract.diary.ui.activity.PublishDiaryActivity;
import com.mimevio.shop.reconstract.diary.view.DiaryTabView;
import com.mimevio.shop.reconstract.global.manager.ConfigController;
import com.mimevio.shop.reconstract.user.login.manager.AccountController;
import com.mimevio.shop.reconstract.widgets.actionbar_more.ActionBarMoreUtils;
import com.mimevio.shop.reconstract.widgets.actionbar_more.ActionBarMoreView;
import com.mimevio.shop.ui.msg.model.StaticConfigEntity;
import com.tortanix.framework.utils.UmentEventUtil;

import java.util.ArrayList;
import java.util.List;

public class CommunityFragment extends BaseFragment{
    @InjectView(R.id.ll_diary_tab)
    LinearLayout ll_diary_tab;
    @InjectView(R.id.tbmv_community_header_message)
    ActionBarMoreView msg_TBMV;

    /**
     * This is the visible child. skip replaces it, and loginOut checks whether it is the attention
     * fragment.
     */
    private BaseWebViewFragment currentFragment = null;
    public static final String TAB_COMMUNITY_SELLER="tab_community_seller";
    public static final String TAB_COMMUNITY_BUYER="tab_community_buyer";
    public static final String TAB_COMMUNITY_ATTENTION="tab_community_attention";
    private AccountController mAccountController;
    /**
     * Replaced as a whole in initViews and read by getFragmentByTag and setCurrentTabByTag, so a
     * rebuilt view gets fresh fragment objects.
     */
    private List<FragmentItem> fragments = new ArrayList<>();
    private BroadcastReceiver logoutReceiver;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mAccountController = AccountController.getInstance();
        createPage("shequ", "shequ", true);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View contentView = inflater.inflate(R.layout.fragment_community_layout, container, false);
        ButterKnife.inject(this, contentView);
        initViews();
        // Each view registers its own receiver and onDestroyView releases it, so a logout is
        // handled once, by the view that shows.
        LocalBroadcasts.registerActions(logoutReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                loginOut();
            }
        }, "ActionUser_Logout_Success");
        return contentView;
    }

    @Override
    public void onDestroyView() {
        LocalBroadcasts.unregister(logoutReceiver);
        super.onDestroyView();
    }

    private void skip(String tag){
        FragmentTransaction fragmentTransaction=getChildFragmentManager().beginTransaction();
        // On the first call nothing is shown yet, so there is nothing to hide.
        if(currentFragment!=null){
            fragmentTransaction.hide(currentFragment);
        }
        // A child already added under this tag is reused, so a tab picked again does not get a
        // second fragment.
        currentFragment = (BaseWebViewFragment) getChildFragmentManager().findFragmentByTag(tag);
        if(currentFragment==null){
            // Only newly added fragments get the page ids. An unknown tag yields a new
            // SellerFragment, which is added under that tag.
            currentFragment=  getFragmentByTag(tag);
            currentFragment.setPageViewId(page.getPageViewId());
            currentFragment.setRefPageViewId(page.getRefPageViewId());
            currentFragment.setRefPageType(page.getRefPageType());
            fragmentTransaction.add(R.id.content,currentFragment,tag);
        }
        fragmentTransaction.show(currentFragment);
        // Allowing state loss lets the switch commit even after the host has saved state, for
        // example from the logout broadcast. The change can then be missing after a restore.
        fragmentTransaction.commitAllowingStateLoss();
    }

    public void setCurrentTabByTag(String tag) {
        // Every tab view gets its own tag together with the selected one. With duplicate keys,
        // both views receive the same pair.
        for(FragmentItem item: fragments){
            item.tabView.onTabChange(item.tag, tag);
        }
        skip(tag);
    }

    /**
     * 退出登录时，若当前在关注页则切回买手页并移除关注页
     */
    private void loginOut() {
        // Any exception in this block is caught and ignored, so the receiver never throws.
        try {

            DiaryController.getInstance().cancelAllTasker();
            // Only the attention tab is changed; on any other tab, logout just cancels the tasks.
            if (currentFragment != null && currentFragment instanceof AttentionFragment) {
                //设置到买手页位置
                setCurrentTabByTag(TAB_COMMUNITY_SELLER);

                FragmentTransaction ft = getChildFragmentManager().beginTransaction();

                // Once the attention child is removed, the next time that tab is picked skip finds
                // no child and adds the list's fragment again.
                Fragment prev = getChildFragmentManager().findFragmentByTag(TAB_COMMUNITY_ATTENTION);

                ft.remove(prev);
                ft.commitAllowingStateLoss();
            }


        } catch (Exception e) {
        }
    }

    @OnClick(R.id.rl_community_write_note)
    public void writeNote() {
        // The click is logged before the login check, so it counts for both logged-in and
        // logged-out users.
        UmentEventUtil.onEvent(getActivity(), "b_btn_publish_f_s_q_click");
        Intent intent = new Intent();
        if (mAccountController.isLogin()) {
            intent.setClass(getActivity(), PublishDiaryActivity.class);
            startActivity(intent);
        } else {
            AccountController.getInstance().goLogin(getActivity(), false);
        }
    }

    public void initViews() {
        msg_TBMV.setActionItems(ActionBarMoreUtils.getCommunityList());

        // Only entries with a non-empty key become tabs. An unrecognized key still gets a
        // SellerFragment with its own URL.
        List<StaticConfigEntity.SocialTab> tabs = ConfigController.getConfigData().socialTab;
        List<FragmentItem> fragments_temp = new ArrayList<>();

        if(tabs!=null&&tabs.size()!=0){
            for(int i=0;i<tabs.size();i++){
                StaticConfigEntity.SocialTab tab = tabs.get(i);
                if(!TextUtils.isEmpty(tab.key)){
                    if(tab.key.equals(TAB_COMMUNITY_SELLER)){
                        // The third argument is 0 for config index 0 and 10 otherwise. Because it
                        // uses the config index, the first shown tab still gets 10 when entry 0
                        // has an empty key.
                        fragments_temp.add(new FragmentItem(tab.key,
                                new DiaryTabView(getActivity(),tab.title, i == 0 ? 0 : 10),
                                new SellerFragment(tab.url)));
                    }else if(tab.key.equals(TAB_COMMUNITY_BUYER)){
                        fragments_temp.add(new FragmentItem(tab.key,
                                new DiaryTabView(getActivity(),tab.title, i == 0 ? 0 : 10),
                                new BuyerFragment(tab.url)));
                    }else if(tab.key.equals(TAB_COMMUNITY_ATTENTION)){
                        fragments_temp.add(new FragmentItem(tab.key,
                                new DiaryTabView(getActivity(),tab.title, i == 0 ? 0 : 10),
                                new AttentionFragment(tab.url)));
                    }else{
                        fragments_temp.add(new FragmentItem(tab.key,
                                new DiaryTabView(getActivity(),tab.title, i == 0 ? 0 : 10),
                                new SellerFragment(tab.url)));
                    }
                }
            }
        }
        if(fragments_temp.isEmpty()){
            // Without usable config the three fixed tabs are used in order: seller, buyer, attention.
            fragments_temp.add(new FragmentItem(TAB_COMMUNITY_SELLER, new DiaryTabView(getActivity(), "买手"),
                    new SellerFragment()));
            fragments_temp.add(new FragmentItem(TAB_COMMUNITY_BUYER, new DiaryTabView(getActivity(), "买家"),
                    new BuyerFragment()));
            fragments_temp.add(new FragmentItem(TAB_COMMUNITY_ATTENTION, new DiaryTabView(getActivity(), "关注"),
                    new AttentionFragment()));
        }

        fragments = fragments_temp;
        // Old tab views are removed first, so a second call to initViews does not append a
        // duplicate row.
        ll_diary_tab.removeAllViews();
        for (final FragmentItem item : fragments) {
            // item is final, so each listener keeps its own tab's tag.
            item.tabView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    setCurrentTabByTag(item.tag);
                }
            });
            ll_diary_tab.addView(item.tabView);
        }
        // The first tab is shown on start. If config yields no tab with a key, the fixed tabs are
        // used, so the list is never empty.
        setCurrentTabByTag(fragments.get(0).tag);
    }

    /**
     * Returns the first item with a matching tag. A tag not in the list gets a new SellerFragment,
     * which is not stored in fragments.
     */
    private BaseWebViewFragment getFragmentByTag(String tag) {
        for (FragmentItem item: fragments) {
            if (item.tag.equals(tag)) {
                return item.fragment;
            }
        }

        return new SellerFragment();
    }

    /**
     * Ties a tag to its tab view and fragment. The same tag serves as the config key and as the
     * child fragment manager tag.
     */
    private static class FragmentItem {
        public String tag;
        public DiaryTabView tabView;
        public BaseWebViewFragment fragment;

        public FragmentItem(String tag, DiaryTabView tabView,  BaseWebViewFragment fragment) {
            this.tag = tag;
            this.tabView = tabView;
            this.fragment = fragment;
        }
    }
}
