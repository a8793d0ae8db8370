/*
 * Shows the buyer's delivery addresses passed in by the caller and lets the user pick, add, delete
 * or mark one as default. A leftward horizontal swipe on a row reveals that row's option menu,
 * which holds the set-default and delete actions. Those actions go to the server through the cache
 * manager, and the list is only changed in onCacheSuccess. New addresses come back from
 * AddAddressActivity through onActivityResult. Every exit path goes through the overridden finish,
 * which always returns the whole list plus the index of the chosen address.
 */
package com.mimevio.shop.ui.activity.buyer;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.momock.app.App;
import com.momock.data.Settings;
import com.momock.holder.ViewHolder;
import com.momock.inject.ViewInjector;
import com.mimevio.shop.R;
import com.mimevio.shop.api.ApiRequest;
import com.mimevio.shop.api.ApiResponse;
import com.mimevio.shop.cache.RequestInfo;
import com.mimevio.shop.cache.exception.CacheException;
import com.mimevio.shop.models.Address;
import com.mimevio.shop.ui.activity.BaseActivity;
import com.mimevio.shop.ui.adapter.BaseAdapter;
import com.mimevio.shop.util.ActivityHelper;
import com.mimevio.shop.util.GlobalUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.inject.Inject;
import javax.inject.InjectView;

/**
 * 用户收货地址页面（买手）
 * 
 */
public class AddressActivity extends BaseActivity {
    /**
     * Extra holding the address list; it is read here on start and written back in finish.
     */
    public static final String EXTRAS_ADDRESSES = "extras://addresses";
    /**
     * Result extra holding the list index of the chosen address; it is added only when an address
     * was chosen or one is marked default.
     */
    public static final String EXTRAS_ADDRESS_INDEX = "extras://address_index";

    @InjectView(R.id.lvAddresses)
    ListView lvAddresses;

    @Inject
    Settings settings;

    BaseAdapter<Address> mAdapter;
    List<Address> allAddresses;
    /**
     * Set only by a row click; if it is still null when finish runs, the first default address is
     * used instead.
     */
    private Address choosenAddress = null;
    /**
     * Address of the most recent deleteAddress call, removed from the list once the delete
     * succeeds.
     */
    Address mCurrentAddress;
    private static final int REQUEST_ID_DELETE_PRODUCT = 2;
    private static final int REQUEST_ID_SET_DEFAULT = 3;
    /**
     * Used as the startActivityForResult request code for AddAddressActivity and checked again in
     * onActivityResult, not as a cache-manager id.
     */
    private static final int REQUEST_ID_ADD_PRODUCT = 255;

    GestureDetector gestureDetector;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_address);
        App.get().inject(this);
        ViewInjector.injectView(this);
        getIntentData();
        setupViews();
        setAddressListView();
        onCreateSlideGuide();
        // The detector reports a swipe only when the horizontal step is larger than the vertical
        // one and exceeds 20 pixels, with the finger moving left.
        gestureDetector = new GestureDetector(this, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX,
                    float distanceY) {
                // Example: distanceX 25, distanceY 3, e1.getX() 300, e2.getX() 250 returns true;
                // the same motion to the right has e1.getX() below e2.getX() and returns false.
                if (distanceX > distanceY// 增加条件，distanceX > distanceY，以此判定其为左右滑动
                        && distanceX > 20 && e1 != null && e2 != null && e1.getX() > e2.getX()) {
                    return true;
                } else {
                    return false;
                }
            }
        });
    }

    private void onCreateSlideGuide() {
        final View rlSlideGuide = ViewHolder.get(this, R.id.rlSlideGuide).getView();
        // Persisted flag, so the guide overlay appears until the user taps it once and never again
        // after that.
        boolean slideGuideShowed = settings.getBooleanProperty("ADDRESS_SLIDE_GUIDE_SHOWED", false);
        if (!slideGuideShowed) {
            rlSlideGuide.setVisibility(View.VISIBLE);
            rlSlideGuide.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    rlSlideGuide.setVisibility(View.GONE);
                    settings.setProperty("ADDRESS_SLIDE_GUIDE_SHOWED", Boolean.valueOf(true));
                }
            });
        }
    }

    public void getIntentData() {
        // Assumes the starting intent carries extras; the list itself may be absent and is
        // replaced with an empty list in setAddressListView.
        allAddresses = (ArrayList<Address>) getIntent().getExtras()
                .getSerializable(EXTRAS_ADDRESSES);
    }

    private void setAddressListView() {
        if (allAddresses == null)
            allAddresses = new ArrayList<Address>();
        mAdapter = new AddressListAdapter(this, allAddresses);
        lvAddresses.setAdapter(mAdapter);
    }

    @Override
    protected void setupViews() {
        super.setupViews();
        getActivityHelper().setTitleBarTitle(getString(R.string.receive_address));
        getActivityHelper().setTitleBarBackButton();
        getActivityHelper().setTitleBarRightButton2("新建", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActivityHelper.startActivityForResult(AddressActivity.this, AddAddressActivity.class,
                        REQUEST_ID_ADD_PRODUCT);
            }
        });
    }

    @Override
    public void onCacheSuccess(int requestId, RequestInfo requestInfo, Object object) {
        this.cancelProgressDialog();
        switch (requestId) {
            case REQUEST_ID_DELETE_PRODUCT:
                if (ApiResponse.isResponseCorrect((String) object)) {
                    // Removes the address by equals from the list the adapter shares, then redraws.
                    allAddresses.remove(mCurrentAddress);
                    mAdapter.notifyDataSetChanged();
                } else {
                    GlobalUtil.shortToast(this, "删除失败");
                }
                break;
            case REQUEST_ID_SET_DEFAULT:
                if (ApiResponse.isResponseCorrect((String) object)) {
                    // The address travels inside the request, so the handler knows which address
                    // to mark without relying on activity state; it is the same object held in the
                    // list.
                    Address tempAddress = (Address) requestInfo.mObject;
                    // All defaults and open menus are cleared first, so exactly one address ends
                    // up as default.
                    for (int i = 0; i < allAddresses.size(); i++) {
                        allAddresses.get(i).setDefault(false);
                        allAddresses.get(i).setOptionMenuShowed(false);
                    }
                    tempAddress.setDefault(true);
                    mAdapter.notifyDataSetChanged();
                } else {
                    GlobalUtil.shortToast(this, "设置失败");
                }
                break;
            default:
                super.onCacheSuccess(requestId, requestInfo, object);
                break;
        }
    }

    @Override
    public void onCacheFailed(int requestId, RequestInfo requestInfo, CacheException cacheException) {
        this.cancelProgressDialog();
        super.onCacheFailed(requestId, requestInfo, cacheException);
    }

    public void deleteAddress(Address address) {
        mCurrentAddress = address;
        this.setProgressDialogMessage("提交中，请稍后...");
        this.showProgressDialog();
        RequestInfo mRequestInfo = ApiRequest.deleteUserAddress(address.getAddressId());
        this.getCacheManager().register(REQUEST_ID_DELETE_PRODUCT, mRequestInfo, this);

    }

    public void setDefault(Address address) {
        this.setProgressDialogMessage("提交中，请稍后...");
        this.showProgressDialog();
        RequestInfo mRequestInfo = ApiRequest.setDefaultAddress(address.getAddressId());
        mRequestInfo.mObject = address;// 存address实体
        this.getCacheManager().register(REQUEST_ID_SET_DEFAULT, mRequestInfo, this);

    }

    public BaseAdapter<Address> getAdapter() {
        return mAdapter;
    }

    private class AddressListAdapter extends BaseAdapter<Address> {
        public AddressListAdapter(Context context, List<Address> items) {
            super(context, items);
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            // Final so the listeners created below act on the address this view was bound to.
            final Address item = (Address) this.getItem(position);
            ViewHoder mViewHoder;
            // Recycled rows reuse the holder stored in the view tag instead of looking the views
            // up again.
            if (convertView == null) {
                convertView = ViewHolder.create(this.getContext(), R.layout.item_list_address)
                        .getView();

                mViewHoder = new ViewHoder(convertView);
                convertView.setTag(mViewHoder);
            } else {
                mViewHoder = (ViewHoder) convertView.getTag();
            }
            if (item.isDefault()) {
                mViewHoder.mIsDefaultAddrTextView.setVisibility(View.VISIBLE);
            } else {
                mViewHoder.mIsDefaultAddrTextView.setVisibility(View.GONE);
            }
            if (item.isOptionMenuShowed()) {
                mViewHoder.mChangeAddressTextView.setVisibility(View.VISIBLE);
            } else {
                mViewHoder.mChangeAddressTextView.setVisibility(View.GONE);
            }

            // Listeners are reassigned on every bind because a recycled view may have belonged to
            // a different address.
            convertView.setOnTouchListener(new View.OnTouchListener() {
                @SuppressLint("ClickableViewAccessibility")
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    // When the detector reports a swipe, every other row's menu is closed and this
                    // row's is opened; returning true consumes the touch so it does not also count
                    // as a click.
                    boolean gesture = gestureDetector.onTouchEvent(event);
                    if (gesture) {
                        for (int i = 0; i < allAddresses.size(); i++) {
                            allAddresses.get(i).setOptionMenuShowed(false);
                        }

                        item.setOptionMenuShowed(true);
                        mAdapter.notifyDataSetChanged();
                    }
                    return gesture;
                }
            });

            convertView.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // Selecting a row closes the screen at once, and finish reports that row's
                    // index.
                    choosenAddress = allAddresses.get(position);
                    finish();
                }
            });
            mViewHoder.mSetDefaultTextView.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    setDefault(item);

                }
            });
            mViewHoder.mDeleteTextView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    deleteAddress(item);

                }
            });

            mViewHoder.mUserNameTextView.setText(item.getAddresser());
            mViewHoder.mUserAddressTextView.setText(item.getArea() + item.getDetailAddress());
            mViewHoder.mUserPhoneNoTextView.setText(item.getPhone());
            return convertView;
        }

        private class ViewHoder {
            private TextView mUserAddressTextView;
            private View mChangeAddressTextView;
            private TextView mUserNameTextView;
            private TextView mUserPhoneNoTextView;
            private TextView mIsDefaultAddrTextView;
            private TextView mSetDefaultTextView;
            private TextView mDeleteTextView;

            public ViewHoder(View view) {
                mUserAddressTextView = (TextView) view.findViewById(R.id.user_address_textview);
                mChangeAddressTextView = view.findViewById(R.id.layout_change_address);
                mUserNameTextView = (TextView) view.findViewById(R.id.user_name_textview);
                mUserPhoneNoTextView = (TextView) view.findViewById(R.id.user_phoneNo_textview);
                mIsDefaultAddrTextView = (TextView) view.findViewById(R.id.is_default_textview);
                mSetDefaultTextView = (TextView) view
                        .findViewById(R.id.change_textview_set_default);
                mDeleteTextView = (TextView) view.findViewById(R.id.change_textview_delete);
            }

        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only a successful return from AddAddressActivity adds an item; a cancel or any other
        // request code is ignored.
        if (requestCode == REQUEST_ID_ADD_PRODUCT && resultCode == RESULT_OK) {
            Address addAddress = (Address) data
                    .getSerializableExtra(AddAddressActivity.RESULT_ADDRESS_ADDED);
            allAddresses.add(addAddress);
            mAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void finish() {
        // Without an explicit choice, the first address marked default becomes the result; if none
        // is default, no index is sent.
        if (choosenAddress == null) {
            Iterator<Address> iterator = allAddresses.iterator();
            while (iterator.hasNext()) {
                Address addressItem = iterator.next();
                if (addressItem.isDefault()) {
                    choosenAddress = addressItem;
                    break;
                }
            }
        }

        Intent data = new Intent();
        // The list is always returned, so additions and deletions made here reach the caller even
        // when nothing was chosen.
        data.putExtra(EXTRAS_ADDRESSES, (Serializable) allAddresses);
        if (choosenAddress != null)
            data.putExtra(EXTRAS_ADDRESS_INDEX, allAddresses.indexOf(choosenAddress));
        setResult(RESULT_OK, data);
        super.finish();
    }
}
