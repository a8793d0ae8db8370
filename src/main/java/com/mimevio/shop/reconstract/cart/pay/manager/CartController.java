/*
 * Serves cart and checkout screens by passing order, coupon, ID-card, stock and payment requests
 * to the cart manager, and account requests to the mine manager, with results returned through
 * YMTApiCallback. Most methods hand the caller's callback straight to the manager. A few wrap it
 * to reshape the result on the way back. The stock-limit check turns the server's raw stock, limit
 * and bought counts into a ProductStockLimit holding a buyable count and a flag for the binding
 * constraint. The first-pay query is inverted into a never-paid flag.
 */
package com.mimevio.shop.reconstract.cart.pay.manager;

import com.mimevio.shop.reconstract.cart.pay.model.BuyParams;
import com.mimevio.shop.reconstract.cart.pay.model.ProductStockLimit;
import com.mimevio.shop.reconstract.cart.pay.model.ProductStockLimitDataResult;
import com.mimevio.shop.reconstract.cart.pay.model.ProductStockLimitItemData;
import com.mimevio.shop.reconstract.cart.pay.model.save_order.SaveOrderParams;
import com.mimevio.shop.reconstract.live.model.ProductDetailEntity;
import com.mimevio.shop.reconstract.mine.manager.MineManager;
import com.tortanix.framework.http.volley.YMTAPIStatus;
import com.tortanix.framework.http.volley.YMTApiCallback;

import java.util.HashMap;
import java.util.Map;

/**
 * 定单逻辑操作类
 */
public class CartController {

	MineManager mMineManager;
	CartManager mCartManager;

	/**
	 * Shared instance, created on the first getInstance call and reused after that.
	 */
	static CartController mCartController;

	/**
	 * 商品详情加购物车、立即购买使用时传过去的参数
	 */
	public ProductDetailEntity productDataItem;

	private CartController() {
		mMineManager = MineManager.getInstance();
		mCartManager = CartManager.getInstance();
	}

	/**
	 * Every caller gets the same object, so productDataItem set by one screen is seen by the next.
	 */
	public static CartController getInstance() {
		if (mCartController == null)
			mCartController = new CartController();
		return mCartController;
	}

	/**
	 * 获取下单信息
	 * 
	 * @param productId
	 * @param productCount
	 * @param callback
	 */
	public void getSaveOrderInfo(String productId, final int productCount,
			final YMTApiCallback callback) {

		// The wrapper only relays success and failure, so the caller receives the manager's result
		// object unchanged.
		mCartManager.getSaveOrderInfo(productId, productCount, new YMTApiCallback() {
			@Override
			public void onSuccess(Object object) {
				callback.onSuccess(object);
			}

			@Override
			public void onFailed(YMTAPIStatus status) {
				callback.onFailed(status);
			}

		});
	}

	/**
	 * 获取优惠券列表
	 * 
	 * @param choicedSKUId 数据选中的SKU列表列表
	 * @param discountType 商品类型
	 * @param callback
	 */
	public void getSaveOrderFavorables(String choicedSKUId, int choicedSKuCount,
			int discountType, final YMTApiCallback callback) {
		mCartManager.getSaveOrderFavorables(choicedSKUId, choicedSKuCount, discountType,
				new YMTApiCallback() {
					@Override
					public void onSuccess(Object object) {
						callback.onSuccess(object);
					}

					@Override
					public void onFailed(YMTAPIStatus status) {
						callback.onFailed(status);
					}

				});
	}

	/**
	 * 获取文件是否需要上传身份证号
	 * 
	 * @param addressId
	 * @param productId
	 * @param callback
	 */
	public void getIsNeedUploadIdCardNo(String addressId, String productId,
			YMTApiCallback callback) {
		// The caller's callback is passed on directly, so the caller gets the raw server response.
		mCartManager.getIsNeedUploadIdCardNo(addressId, productId, callback);
	}

	/**
	 * 判断商品是否能够购买
	 * 
	 * @param params
	 * @param callback
	 */
	public void toOldCheckCanBuyStockCount(BuyParams params, YMTApiCallback callback) {
		mCartManager.toOldCheckCanBuyStockCount(params, callback);
	}

	/**
	 * 判断商品是否能够购买
	 * 
	 * @param params
	 * @param callback
	 */
	public void toCheckCanBuyStockCount(BuyParams params, YMTApiCallback callback) {
		mCartManager.toCheckCanBuyStockCount(params, callback);
	}

	/**
	 * 请求账户信息
	 * 
	 * @param callback
	 */
	public void requestUserAccountInfo(YMTApiCallback callback) {
		Map<String, Object> params = new HashMap<String, Object>();
		// Account info comes from the mine manager, not the cart manager, using the caller's
		// callback.
		mMineManager.requestAccountInfo(callback);
	}

	public void toSaveOrder(final SaveOrderParams saveOrderParams, String idcardno,
			YMTApiCallback callBack) {
		mCartManager.toSaveOrder(saveOrderParams, idcardno, callBack);
	}

	public void toGetPayDepositResult(final String orderId, boolean useBalance,
			String payPwd, final int payType, YMTApiCallback callback) {
		mCartManager.toGetPayDepositResult(orderId, useBalance, payPwd, payType, callback);
	}

	public void toGetPayPayBalanceResult(final String orderId, double redMoney,
			double moneyOfAccount, String payPwd, final int payType, YMTApiCallback callback) {
		mCartManager.toGetPayPayBalanceResult(orderId, redMoney, moneyOfAccount, payPwd, payType,
				callback);
	}

	/**
	 * 校验优惠券是否合理
	 * 
	 * @param couponId
	 * @param productId
	 * @param productNum
	 * @param callback
	 */
	public void toCheckCouponCode(String couponId, String productId, int productNum, int productType,
			YMTApiCallback callback) {
		mCartManager.toCheckCouponCode(couponId, productId, productNum, productType, callback);
	}

	/**
	 * 校验商品是否限购
	 * 
	 * @param callback
	 */
	public void toCheckProductStockLimit(final int buyCount, String productId,
			final YMTApiCallback callback) {
		// Only the product ID goes to the server; buyCount is compared against the returned
		// numbers locally.
		mCartManager.toCheckProductStockLimit(productId, new YMTApiCallback() {

			@Override
			public void onSuccess(Object object) {
				super.onSuccess(object);
				// The result is read as a tuple: item 1 is stock, item 2 is the purchase limit,
				// item 3 is the count already bought.
				ProductStockLimitItemData listDataItem = ((ProductStockLimitDataResult) object).Result;
				ProductStockLimit productLimit = new ProductStockLimit();
				productLimit.stock = listDataItem.m_Item1;
				productLimit.limit = listDataItem.m_Item2;
				productLimit.alreadyBuyCount = listDataItem.m_Item3;
				// Zero stock is tested first, so a product that is sold out and also at its limit
				// is reported as a stock shortage.
				if (productLimit.stock == 0) {
					productLimit.isStockUnEnough = true;
					productLimit.canBuyCount = 0;
				} else if (productLimit.getMaxBuyLimitCount() == 0) {
					productLimit.islimitUnEnough = true;
					productLimit.canBuyCount = 0;
				} else {
					// The most that can be bought is the smaller of stock and the remaining limit.
					// For example, a limit count of 3, stock of 10 and a buyCount of 5 give min 3
					// and canBuyCount 3, and the limit flag is set. With a limit count of 5, stock
					// of 2 and a buyCount of 4, min is 2 and the stock flag is set instead.
					int min = Math.min(productLimit.getMaxBuyLimitCount(), productLimit.stock);
					if (buyCount > min) {
						productLimit.canBuyCount = min;
						// When the limit count equals stock, the else branch marks stock as the
						// constraint.
						if (productLimit.getMaxBuyLimitCount() < productLimit.stock)
							productLimit.islimitUnEnough = true;
						else
							productLimit.isStockUnEnough = true;
					} else {
						// The requested count fits, so it passes through with neither shortage
						// flag set.
						productLimit.canBuyCount = buyCount;
					}
				}
				// The caller gets the computed ProductStockLimit, not the server result.
				callback.onSuccess(productLimit);
			}

			@Override
			public void onFailed(YMTAPIStatus status) {
				super.onFailed(status);
				callback.onFailed(status);
			}

		});
	}

	/**
	 * 获取订单的付款状态信息
	 * 
	 * @param callback
	 */
	public void requestOrderPaymentInfo(String orderId, YMTApiCallback callback) {
		mCartManager.requestOrderPaymentInfo(orderId, callback);
	}

	/**
	 * 根据订单ID获取余额支付信息
	 * 
	 * @param orderId
	 * @param callback
	 */
	public void getBalanceInfoByOrderId(String orderId, YMTApiCallback callback) {
		mCartManager.getBalanceInfoByOrderId(orderId, callback);
	}

	/**
	 * 用户是否从未付款
	 * 
	 * @param callback
	 */
	public void getUserIsNeverPay(final YMTApiCallback callback) {
		mCartManager.getFirstPayInfo(new YMTApiCallback() {
			@Override
			public void onSuccess(Object object) {
				// A true server result means the user has paid before; the next line inverts it.
				boolean isUserPayed = Boolean
						.valueOf((Boolean) object == true ? true : false);
				boolean isNeverPay = !isUserPayed;
				// The caller receives a Boolean that is true when the user has never paid.
				callback.onSuccess(isNeverPay);
			}

			@Override
			public void onFailed(YMTAPIStatus status) {
				super.onFailed(status);
			}

		});
	}
}
