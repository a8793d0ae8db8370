/*
 * Loads a promotion's product id list, then hands those ids out in batches of at most 20 to fetch
 * guess-you-like product data. loadPromotionProducts fills pendingProdIds and must succeed before
 * paging gives anything. Each successful loadGuessList removes its batch, so the next call gets
 * the following ids. Once no ids remain, the callback receives an empty CartGuessData.
 */
package com.mimevio.shop.reconstract.live.manager;

import com.mimevio.shop.reconstract.cart.channel.model.CartGuessData;
import com.mimevio.shop.reconstract.live.model.PromotionEntity;
import com.tortanix.framework.http.callback.BaseCallback;
import com.tortanix.framework.http.callback.HttpError;
import com.tortanix.framework.http.callback.LegacyCallback;
import com.tortanix.framework.utils.ListUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 活动专区商品的猜您喜欢
 */
public class PromotionProductManager {

	ProductApiManager repository = ProductApiManager.getInstance();
	/**
	 * 每次最多20个
	 */
	int BATCH_SIZE = 20;

	/**
	 * 待猜您喜欢分页的商品ID
	 */
	List<String> pendingProdIds = new ArrayList<>();

	public void loadPromotionProducts(String promotionId, String purchaseMode, final BaseCallback callback) {
		//step1 调用接口获取商品id
		repository.getPromotionInfo(promotionId, purchaseMode, new LegacyCallback() {
			@Override
			public void onSuccess(Object data) {
				PromotionEntity promotionEntity = (PromotionEntity) data;
				assert promotionEntity != null;
				if (ListUtils.isNotEmpty(promotionEntity.prodIds)) {
					// Pending ids are replaced only by a non-empty list, so an empty or null
					// response keeps the ids already pending.
					pendingProdIds = promotionEntity.prodIds;
				}
				callback.onSuccess(data);
			}

			@Override
			public void onFailed(HttpError error) {
				callback.onFailed(error);
			}
		});
	}

	/**
	 * 下拉加载更多数据源
	 */
	public void loadGuessList(final LegacyCallback callback) {
		//从store取商品ID, 分页
		final List<String> prodIdList = takeNextBatch();
		if (prodIdList.size() == 0) {
			callback.onSuccess(new CartGuessData());
		} else {
			//api-> 商品详情
			repository.getCartGuessProducts(prodIdList, new LegacyCallback() {
				@Override
				public void onSuccess(Object data) {
					// Ids are removed only after success, so after a failure the next call
					// requests the same batch again.
					pendingProdIds.removeAll(prodIdList);
					callback.onSuccess(data);
				}

				@Override
				public void onFailed(HttpError error) {
					callback.onFailed(error);
				}
			});
		}
	}

	private List<String> takeNextBatch() {
		List<String> batch = new ArrayList<>();
		// With 45 pending ids, successive successful calls take 20, 20 and then 5. Copying the
		// subList into a new list keeps the batch usable after removeAll changes pendingProdIds.
		int size = pendingProdIds.size() >= BATCH_SIZE ? BATCH_SIZE : pendingProdIds.size();
		batch.addAll(pendingProdIds.subList(0, size));
		return batch;
	}
}
