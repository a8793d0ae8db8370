/*
 * Dialog that lists a product's service entries. The caller passes a ServiceTypeEntity in a Bundle
 * under the key ServiceType, and onCreate reads it. onCreateView inflates and binds the list, then
 * onViewCreated attaches an adapter and fills it with one row per enabled service. The close icon
 * dismisses the dialog.
 */
package com.mimevio.shop.reconstract.live.views;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.mimevio.shop.R;
import com.mimevio.shop.reconstract.global.manager.GlobalConfigManager;
import com.mimevio.shop.reconstract.live.adapter.ProductServiceDescAdapter;
import com.mimevio.shop.reconstract.live.model.CouponLimitType;
import com.mimevio.shop.reconstract.live.model.ServiceDescModel;
import com.tortanix.framework.ui.deliverytype.DeliveryTypeEnum;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ServiceDescDialogFragment extends BaseDialogFragment {

    @BindView(R.id.lv_service_list)
    ListView serviceList_LV;

    private ProductServiceDescAdapter serviceAdapter;

    private ServiceTypeEntity serviceType;

    /**
     * The bundle must hold a ServiceTypeEntity under ServiceType, since buildServiceItems
     * dereferences it.
     */
    public static ServiceDescDialogFragment newInstance(Bundle bundle) {
        ServiceDescDialogFragment fragmenet = new ServiceDescDialogFragment();
        fragmenet.setArguments(bundle);
        return fragmenet;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        if (args != null) {
            // Stays null when no arguments were set.
            serviceType = (ServiceTypeEntity) args.getSerializable("ServiceType");
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View rootView = inflater.inflate(R.layout.fragment_layout_product_logistics, container);
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The adapter is attached before buildServiceItems so that setDescs reaches the list on
        // screen.
        serviceAdapter = new ProductServiceDescAdapter(getActivity());
        serviceList_LV.setAdapter(serviceAdapter);
        buildServiceItems(serviceType);
    }

    @OnClick(R.id.close_iv)
    public void closeFragment() {
        dismiss();
    }

    /**
     * Rows go in a fixed order: the promise row when GlobalConfigManager.isCompensationEnabled is
     * true, then delivery, refund, no-reason return and coupon limit. Each row is added only when
     * its field is set, so an entity of all zeros and false yields at most the first row.
     */
    private void buildServiceItems(ServiceTypeEntity typeEntity) {
        List<ServiceDescModel> descModels = new ArrayList<ServiceDescModel>();
        if (GlobalConfigManager.isCompensationEnabled()) {
            descModels.add(new ServiceDescModel(R.drawable.ic_prod_promise, "假一赔十", "100%海外正品，杜绝假货，让您无忧购物"));
        }
        if (typeEntity.deliveryType > 0) {
            // DeliveryTypeEnum.getByCode is called twice with the same code, once for the icon and
            // once for the text.
            descModels.add(new ServiceDescModel(DeliveryTypeEnum.getByCode(typeEntity.deliveryType).getIcon(), DeliveryTypeEnum.getByCode(typeEntity.deliveryType).getText(), ServiceDescriptions.getLogisticsDescription(typeEntity.deliveryType)));
        }
        if (typeEntity.refundType > 0) {
            // Any positive refundType maps to return policy description 1, and noReasonReturn maps
            // to description 2.
            descModels.add(new ServiceDescModel(R.drawable.ic_return_36_36, "售后无忧", ServiceDescriptions.getReturnPolicyDescription(1)));

        }
        if (typeEntity.noReasonReturn) {
            descModels.add(new ServiceDescModel(R.drawable.ic_seven_refund_36_36, "七天无理由退货", ServiceDescriptions.getReturnPolicyDescription(2)));
        }
        if (typeEntity.couponUseLimitType > 0) {
            CouponLimitType couponLimitType = CouponLimitType.getByCode(typeEntity.couponUseLimitType);
            descModels.add(new ServiceDescModel(couponLimitType.getIconId(), couponLimitType.getText(), couponLimitType.getMoreDesc()));
        }
        // Replaces the adapter's contents with the built list.
        serviceAdapter.setDescs(descModels);
    }

    /**
     * Serializable so it can travel in the fragment's argument Bundle.
     */
    public static class ServiceTypeEntity implements Serializable {
        public int deliveryType;
        public int refundType;
        public int couponUseLimitType;
        public boolean noReasonReturn;

        /**
         * Parameter order differs from field order: noReason comes third and couponLimitType comes
         * last.
         */
        public ServiceTypeEntity(int deliveryType, int refundType, boolean noReason, int couponLimitType) {
            this.deliveryType = deliveryType;
            this.refundType = refundType;
            this.couponUseLimitType = couponLimitType;
            this.noReasonReturn = noReason;
        }
    }
}
