package com.mimevio.shop.ui.activity.buyer;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import com.momock.app.App;
import com.momock.binder.IContainerBinder;
import com.momock.binder.ItemBinder;
import com.momock.binder.ViewBinder;
import com.momock.binder.container.ListViewBinder;
import com.momock.event.EventArgs;
import com.momock.event.IEventHandler;
import com.momock.event.ItemEventArgs;
import com.momock.holder.DialogHolder;
import com.momock.holder.TextHolder;
import com.momock.holder.ViewHolder;
import com.momock.message.IMessageHandler;
import com.momock.message.Message;
import com.momock.service.IMessageService;
import com.momock.util.Logger;
import com.mimevio.shop.R;
import com.mimevio.shop.models.MyCoupon;
import com.mimevio.shop.services.IDataService;
import com.mimevio.shop.ui.activity.BaseActivity;

import javax.inject.Inject;

/***
 * 可使用优惠券列表界面
 * 
 * 结果通过{@link Intent} 传递
 *
 */
public class CouponActivity extends BaseActivity {

	/***
	 * 可使用的优惠券
	 */
	public static final String EXTRA_COUPON="coupon";
	
	/***
	 * 卖家Id
	 */
	public static final String EXTRA_SELLER_ID="extras://seller_id";
	/***
	 * 商品价格
	 */
	public static final String EXTRA_PRODUCT_PRICE="extras://product_price";
	/***
	 * 购买数目
	 */
	public static final String EXTRA_PRODUCT_AMOUNT="extras://product_amount";
	/***
	 * 商品Id
	 */
	public static final String EXTRA_PRODUCT_ID="extras://product_id";
	
	/***
	 * 优惠券号
	 */
	public static final String EXTRA_COUPON_CODE="coupon_code";
	/***
	 * 优惠券主题
	 */
	public static final String EXTRA_COUPON_SUBJECT="coupon_subject";
	
	@Inject
	IMessageService messageService;
	@Inject IDataService dataService;
	ListView lvCoupons;
	TextView tvCouponEmptyTip;
	View vLoading;
	
	ListViewBinder lvCouponsBinder;
	
	/**
	 * These are read from the intent in onCreate() with -1 meaning missing, and are passed
	 * unchanged to every loadMyCoupons call, retries included.
	 */
	int sellerId;
	int price;
	int buyCount;
	String productId;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_coupon);
		// Injection must come before onCreate() uses messageService and dataService.
		App.get().inject(this);
		// onCreate() registers the message handler before onAttach() starts the load, so the
		// handler is in place when the request is made.
		onCreate();
		onAttach();
	}

	private void onCreate(){
		sellerId=getIntent().getIntExtra(EXTRA_SELLER_ID, -1);
		price=getIntent().getIntExtra(EXTRA_PRODUCT_PRICE, -1);
		buyCount=getIntent().getIntExtra(EXTRA_PRODUCT_AMOUNT, -1);
		productId=getIntent().getStringExtra(EXTRA_PRODUCT_ID);
		
		// Only the three int extras are checked; productId may be null.
		Logger.check(sellerId!=-1&&price!=-1&&buyCount!=-1,"sellerId == -1 || price == -1 || buyCount == -1");
		
		// Each item's three text views are bound to the CouponValue, ExpiredTime and CouponCode
		// properties, and the setter below overrides the date and id views.
		ItemBinder itemBinder=new ItemBinder(R.layout.item_my_coupon, new int[]{
				R.id.tvCouponSubject,R.id.tvCouponDate,R.id.tvCouponId}, new String[]{"CouponValue","ExpiredTime","CouponCode"});
		itemBinder.addSetter(new ViewBinder.Setter() {
			
			@Override
			public boolean onSet(View view, String valueName, Object bindingObj, String path,
					Object propertyValue, View container, IContainerBinder containerBinder) {
				// Returns false for any other view, such as the subject, so this setter does not
				// set it.
				if(view.getId()==R.id.tvCouponDate){
					TextView v=(TextView)view;
					MyCoupon c=(MyCoupon)bindingObj;
					// The date is read from the bound MyCoupon itself rather than from
					// propertyValue.
					v.setText("有效期至"+c.getExpiredTime());
				}else if(view.getId()==R.id.tvCouponId){
					TextView v=(TextView)view;
					String couponId=(String)propertyValue;
					v.setText("编号  "+couponId);
				}else{
					return false;
				}
				return true;
			}
		});
		lvCouponsBinder=new ListViewBinder(itemBinder);
		lvCouponsBinder.getItemClickedEvent().addEventHandler(new IEventHandler<ItemEventArgs>() {

			@Override
			public void process(Object sender, ItemEventArgs e) {
				// The whole MyCoupon goes into the result as a Serializable, so the caller reads
				// it back under EXTRA_COUPON.
				MyCoupon cp=(MyCoupon)e.getItem();
				Intent intent=new Intent();
				Bundle bundle=new Bundle();
				bundle.putSerializable(EXTRA_COUPON, cp);
				intent.putExtras(bundle);
				setResult(RESULT_OK, intent);
				finish();
			}
		});
		
		// Handlers left on this message by an earlier instance are cleared first, so one load
		// result does not reach several handlers.
		messageService.removeAllHandlers("msg://get_my_coupons");
		messageService.addHandler("msg://get_my_coupons", new IMessageHandler(){
			
			public void process(Object sender, Message msg){
				// Non-null data is an error message, and an empty one is replaced by the general
				// error text.
				if(msg.getData()!=null){
					String utm=(String)msg.getData();
					if(utm.length()<=0){
						utm=TextHolder.get(R.string.general_error_tip).getText();
					}
					DialogHolder.create(null, TextHolder.get(utm), 
							TextHolder.get(R.string.alert_dialog_cancel), null, 
							TextHolder.get(R.string.alert_dialog_retry), new IEventHandler<EventArgs>() {
						
						@Override
						public void process(Object sender, EventArgs e) {
							// Retry repeats the same request with the extras read in onCreate().
							dataService.loadMyCoupons(sellerId,price,buyCount,productId);
						}
					}).show(CouponActivity.this);
				}else{
					// On success the list comes from the data service, not from the message.
					if(dataService.getMyCoupons().getItemCount()>0){
						lvCoupons.setVisibility(View.VISIBLE);
						vLoading.setVisibility(View.GONE);
						lvCouponsBinder.bind(lvCoupons, dataService.getMyCoupons());
					}else{
						lvCoupons.setVisibility(View.GONE);
						vLoading.setVisibility(View.GONE);
						tvCouponEmptyTip.setVisibility(View.VISIBLE);
					}
				}
			}
		});
	}
	
	private void onAttach(){
		ImageButton btnBack = (ImageButton) ViewHolder.get(this,
				R.id.titlebar_back_button).getView();
		btnBack.setVisibility(View.VISIBLE);
		btnBack.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				setResult(RESULT_CANCELED);
				finish();
			}
		});
		
		((TextView)ViewHolder.get(this, R.id.titlebar_title_text).getView()).setText(R.string.title_my_coupon);
		
		// These lookups must happen before the load below, because the message handler uses all
		// three views.
		lvCoupons=(ListView)ViewHolder.get(this,R.id.lvCoupons).getView();
		tvCouponEmptyTip=(TextView)ViewHolder.get(this,R.id.tvCouponEmptyTip).getView();
		vLoading=(View)ViewHolder.get(this,R.id.fullscreen_loading_root).getView();
		lvCoupons.setVisibility(View.GONE);
		vLoading.setVisibility(View.VISIBLE);
		dataService.loadMyCoupons(sellerId,price,buyCount,productId);
	}

	@Override
	protected void onDestroy() {
		// Unregisters so that a later coupon load does not call back into this finished activity.
		messageService.removeAllHandlers("msg://get_my_coupons");
		super.onDestroy();
	}
}
