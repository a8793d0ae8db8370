/*
 * Wires up one topic page's requests. The constructor builds a data engine around the adapter and
 * a network loader around the ids, engine, page type and failure-view dispenser, then gives the
 * adapter the ids and that loader. Load calls go straight to the loader, and share getters read
 * from the engine.
 */
package com.mimevio.shop.reconstract.topic.manager;

import com.mimevio.shop.reconstract.topic.adapter.TopicCombineAdapter;
import com.mimevio.shop.widgets.load_view.manager.LoadViewDispenser;
import com.tortanix.framework.http.volley.YMTApiCallback;

/**
 * 专门为其他页面请求，封装的请求数据及数据分发的操作。保持请求独立性
 *
 */
public class TopicCombineController {

	private TopicCombineDataEngine dataEngine;//数据引擎
	private TopicCombineNetLoader netLoader;//网络数据加载器
	private String productId;
	private String topicId;
	
	/**
	 * 初始化控制器
	 * @param callback
	 * @param productId
	 * @param topicId
	 * @param pageType
	 * @param adapter
	 * @param netWorkFailsViewDispenser
	 */
	public TopicCombineController(YMTApiCallback callback, String productId, 
			String topicId, String pageType, TopicCombineAdapter adapter, LoadViewDispenser netWorkFailsViewDispenser) {
		super();
		this.productId = productId;
		this.topicId = topicId;
		// The engine is created first because the loader takes it as a constructor argument.
		dataEngine = new TopicCombineDataEngine(adapter);
		netLoader = new TopicCombineNetLoader(productId, topicId, dataEngine, pageType, netWorkFailsViewDispenser);
		netLoader.setLoadCallback(callback);
		// The adapter gets the same loader instance that this controller delegates to, along with
		// both ids.
		adapter.setRequestParams(productId, topicId, netLoader);
	}
	
	public void refreshAllData() {
		netLoader.refreshAllData();
	}
	
	public void loadDataInQueue() {
		netLoader.loadDataInQueue();
	}
	
	public String getShareContent(){
		// Each share getter returns an empty string when there is no engine.
		return dataEngine != null ? dataEngine.getShareContent() : "";
	}
	
	public String getSharePicUrl(){
		return dataEngine != null ? dataEngine.getSharePicUrl() : "";
	}
	
	public String getShareTitle(){
		return dataEngine != null ? dataEngine.getShareTitle() : "";
	}

}
