/*
 * Keeps garment and shoe specification catalogs, and the specifications of the product being
 * posted or edited. Default catalogs come from server JSON in setDefaultSpecif. User-added values
 * are saved in two Settings stores as '#'-joined strings, and each store's change handler reloads
 * its cached list. The cached list's handler then rebuilds a merged list of defaults, custom
 * values and a trailing "自定义" marker. Rebuilding reads the default lists, so setDefaultSpecif must
 * have filled them before any rebuild. The product side parses catalog items into an ordered
 * key-to-values map, sorts values by catalog position, and maps key/value text back to a catalog
 * id.
 */
package com.mimevio.shop.services;

import android.content.Context;

import com.momock.data.DataChangedEventArgs;
import com.momock.data.DataList;
import com.momock.data.DataListView;
import com.momock.data.DataNodeView;
import com.momock.data.IDataList;
import com.momock.data.IDataMutableList;
import com.momock.data.IDataNode;
import com.momock.data.IDataView;
import com.momock.data.Settings;
import com.momock.event.IEventHandler;
import com.momock.util.DataHelper;
import com.mimevio.shop.models.Conclusion;
import com.mimevio.shop.models.SpecifsGather;
import com.mimevio.shop.util.JsonUtil;
import com.mimevio.shop.util.SpecifHelper;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Pattern;

public class SpecifService implements ISpecifService {

	/* 我们app中自定义的规格名称 */
	private final String SPECIFICATION_TYPE = "SPECIFICATION_TYPE";
	
	/**
	 * Inside each store the SPECIFICATION_TYPE key holds the '#'-joined gather keys, and every
	 * gather key holds its own '#'-joined values, e.g. SPECIFICATION_TYPE = "Size#Color" and Size
	 * = "XL#XXL".
	 */
	private final String GARMENT_DATABASE_NAME = "garment_specif";
	private final String SHOES_DATABASE_NAME = "shoes_specif";
	
	/**
	 * Persistent stores that addGarmentSpecif, addShoesSpecif and the del methods write to; their
	 * change handlers reload the cached lists below.
	 */
	Settings customizedGarmentSettings;
	Settings customizedShoesSettings;
	
	/**
	 * In-memory mirror of the matching Settings store; only the onInit methods refill it, and each
	 * refill triggers a merged-list rebuild.
	 */
	DataList<SpecifsGather> customizedGarmentSpecifs; //用户自定义的服装规格
	DataList<SpecifsGather> customizedShoesSpecifs; //用户自定义的鞋子规格
	
	/**
	 * Null until setDefaultSpecif meets the matching category; each later call replaces the list
	 * instance and attaches a new handler.
	 */
	IDataList<SpecifsGather> defGarmentSpecifs; //默认的衣服规格
	IDataList<SpecifsGather> defShoesSpecifs; //默认的鞋子规格

	/**
	 * Created once and only cleared and refilled afterwards, so a list returned by
	 * getGarmentSpecifs or getShoesSpecifs keeps showing current contents.
	 */
	DataList<SpecifsGather> allGarmentSpecifs; //全部服装规格
	DataList<SpecifsGather> allShoesSpecifs; //全部鞋子规格
	
	/**
	 * LinkedHashMap keeps keys in the order they were first parsed; sorting replaces each value
	 * list with a sorted one.
	 */
	Map<String,List<String>> currSpecificsOfProductMap = new LinkedHashMap<String, List<String>>(); //临时帖子的规格,用list保存规格值,有序
	
	/**
	 * Raw items kept so getSpecificIdByKeyValue can map a key/value string back to its catalog id.
	 */
	List<ISpecifService.SpecificItemOfProduct> currSpecificsOfProduct = null; //准备发帖或编辑贴的规格
	
	/**
	 * Text before '@' in the first item that has a catalog; it picks which merged list is used to
	 * order values.
	 */
	String currSpecificTypeOfProduct; //当前规格的种类
	
	/**
	 * Custom values are loaded before any handler is attached, so this first load does not set off
	 * a merged-list rebuild while the default lists are still null.
	 */
	public SpecifService(Context context) {
		customizedGarmentSettings = new Settings(context, GARMENT_DATABASE_NAME);
		customizedShoesSettings = new Settings(context, SHOES_DATABASE_NAME);
		
		customizedGarmentSpecifs = new DataList<SpecifsGather>();
		customizedShoesSpecifs = new DataList<SpecifsGather>();
		allGarmentSpecifs = new DataList<SpecifsGather>();
		allShoesSpecifs = new DataList<SpecifsGather>();
		
		//将数据库中存的自定规格填入到cache中
		onInitCustomizedGarmentSpecifs();
		onInitCustomizedShoesSpecifs();
		
		// Chain of updates: a Settings change reloads the cached custom list, and that list's own
		// handler, registered below, rebuilds the merged list.
		customizedGarmentSettings.addDataChangedHandler(new IEventHandler<DataChangedEventArgs>() {
			@Override
			public void process(Object sender, DataChangedEventArgs args) {
				onInitCustomizedGarmentSpecifs();
			}
		});
		
		customizedShoesSettings.addDataChangedHandler(new IEventHandler<DataChangedEventArgs>() {
			@Override
			public void process(Object sender, DataChangedEventArgs args) {
				onInitCustomizedShoesSpecifs();
			}
		});
		
		customizedGarmentSpecifs.addDataChangedHandler(new IEventHandler<DataChangedEventArgs>() {
			@Override
			public void process(Object sender, DataChangedEventArgs args) {
				onRefreshAllGarmentSpecifs();
			}
		});
		customizedShoesSpecifs.addDataChangedHandler(new IEventHandler<DataChangedEventArgs>() {
			@Override
			public void process(Object sender, DataChangedEventArgs args) {
				onRefreshAllShoesSpecif();
			}
		});
		
	}
	
	/**
	 * When SPECIFICATION_TYPE is absent, nothing is reloaded and the cached list keeps its
	 * previous contents.
	 */
	private void onInitCustomizedGarmentSpecifs(){
		String specifTypes = customizedGarmentSettings.getStringProperty(SPECIFICATION_TYPE, null); //得到规格的种类
		
		//如果已存在规格
		if (specifTypes != null) {
			
			// The clear and all the adds sit in one batch, so the list's listeners can see a
			// single change rather than one per item.
			customizedGarmentSpecifs.beginBatchChange(); //批量改变
			customizedGarmentSpecifs.removeAllItems(); //因为有可能改变或删除了某些规格,先清空原来的,重新载入
			String[] types = specifTypes.split("#"); //分离出来所有规格类
			for (String typename : types) {
				SpecifsGather gather = new SpecifsGather();
				gather.setGatherKey(typename); //设置种类
				// A gather key that has no value key of its own still becomes a gather, just with
				// no values set.
				String specifsEntityNames = customizedGarmentSettings.getStringProperty(typename, null);
				if (specifsEntityNames != null){
					String[] entityNames = specifsEntityNames.split("#");
					DataList<String> entitys = new DataList<String>();
					for (String entityName : entityNames) {
						entitys.addItem(entityName);
					}
					gather.setGatherValues(entitys); //设置所有规格值
				}
				customizedGarmentSpecifs.addItem(gather);
			}
			
			customizedGarmentSpecifs.endBatchChange(); //结束批量改变
			
		}		
	
	}
	
	/**
	 * Same reload as the garment version, reading from the shoes store into the shoes cache.
	 */
	private void onInitCustomizedShoesSpecifs(){
		String specifTypes = customizedShoesSettings.getStringProperty(SPECIFICATION_TYPE, null); //得到规格的种类
		
		//如果已存在规格
		if (specifTypes != null) {
			
			customizedShoesSpecifs.beginBatchChange(); //批量改变
			customizedShoesSpecifs.removeAllItems(); //因为有可能改变或删除了某些规格,先清空原来的,重新载入
			String[] types = specifTypes.split("#"); //分离出来所有规格类
			for (String typename : types) {
				SpecifsGather gather = new SpecifsGather();
				gather.setGatherKey(typename); //设置种类
				String specifsEntityNames = customizedShoesSettings.getStringProperty(typename, null);
				if (specifsEntityNames != null){
					String[] entityNames = specifsEntityNames.split("#");
					DataList<String> entitys = new DataList<String>();
					for (String entityName : entityNames) {
						entitys.addItem(entityName);
					}
					gather.setGatherValues(entitys); //设置所有规格值
				}
				customizedShoesSpecifs.addItem(gather);
			}
			customizedShoesSpecifs.endBatchChange(); //结束批量改变
		}		
	}
	
	@Override
	public void setDefaultSpecif(String specifs) {
		// Blank input returns early and leaves any previous defaults in place.
		if (specifs == null || specifs.trim().length() == 0) //防止出错
			return;
		
		String compatibleSpecifString = SpecifHelper.getCompatibleSpecifKey(specifs);
		IDataNode dataNode = DataHelper.parseJson(compatibleSpecifString);
		if (dataNode != null) {
			// Expected shape: a CategoryCatalogs array whose items carry a CategoryName and a
			// Catalogs array.
			IDataNode specifGathers = (IDataNode) dataNode.getProperty("CategoryCatalogs");
			if (specifGathers != null) {			
				for (int i = 0; i < specifGathers.getItemCount(); i++) {
					IDataNode gather = (IDataNode) specifGathers.getItem(i);
					String gatherName = (String) gather.getProperty("CategoryName");
					// Only the garment and shoes category names are read; any other category is
					// skipped. A match replaces the default list, listens to it, and rebuilds the
					// merged list at once.
					if (gatherName.equals("服装")) {
						defGarmentSpecifs = DataHelper.getBeanList(new DataNodeView(gather, "Catalogs/*").getData(), SpecifsGather.class);
						defGarmentSpecifs.addDataChangedHandler(new IEventHandler<DataChangedEventArgs>() {
							
							@Override
							public void process(Object sender, DataChangedEventArgs args) {
								onRefreshAllGarmentSpecifs();
							}
						});
						onRefreshAllGarmentSpecifs();
					} else if (gatherName.equals("鞋子")){
						defShoesSpecifs = DataHelper.getBeanList(new DataNodeView(gather, "Catalogs/*").getData(), SpecifsGather.class);
						defShoesSpecifs.addDataChangedHandler(new IEventHandler<DataChangedEventArgs>() {
							
							@Override
							public void process(Object sender, DataChangedEventArgs args) {
								onRefreshAllShoesSpecif();
							}
						});
						onRefreshAllShoesSpecif();
					}
						
				}
			}			
		}

	}
	
	/**
	 * 刷新衣服规格总表
	 */
	private void onRefreshAllGarmentSpecifs(){
		// Rebuild in three passes: copy the defaults into new gathers with new value lists, append
		// the marker to each, then insert custom values before the marker. For example, default
		// Size [S, M] and custom Size [XXL] give [S, M, XXL, 自定义]. New value lists mean the later
		// inserts never change the default lists.
		allGarmentSpecifs.beginBatchChange();
		allGarmentSpecifs.removeAllItems();
		for (int x = 0; x < defGarmentSpecifs.getItemCount(); x++) {
			SpecifsGather gather = new SpecifsGather();
			SpecifsGather oriGather = defGarmentSpecifs.getItem(x);
			gather.setGatherKey(oriGather.getGatherKey());
			DataList<String> entitys = new DataList<String>();
			for (int i = 0; i < oriGather.getGatherValues().getItemCount(); i++) {
				entitys.addItem(oriGather.getGatherValues().getItem(i));
			}
			gather.setGatherValues(entitys);
			allGarmentSpecifs.addItem(gather);
		}
		
		// The marker goes on every gather before merging, which lets the insert at count-1 below
		// keep it last.
		for (int k = 0; k < allGarmentSpecifs.getItemCount(); k++) {
			allGarmentSpecifs.getItem(k).getGatherValues().addItem("自定义");
		}
		
		// Gather keys are matched with case-sensitive equals, and a custom gather whose key is not
		// among the defaults never reaches the merged list.
		for (int y = 0; y < customizedGarmentSpecifs.getItemCount(); y++) {
			SpecifsGather customizedGather = customizedGarmentSpecifs.getItem(y);
			for (int z = 0; z < allGarmentSpecifs.getItemCount(); z++) {
				SpecifsGather allGather = allGarmentSpecifs.getItem(z);
				if (customizedGather.getGatherKey().equals(allGather.getGatherKey())) {
					IDataMutableList<String> entityOfAll = allGather.getGatherValues();
					IDataMutableList<String> entityOfCustomized = customizedGather.getGatherValues();
					if (entityOfAll != null && entityOfCustomized != null) {
						entityOfAll.beginBatchChange();
						for (int k = 0; k < entityOfCustomized.getItemCount(); k++) {
							// Inserting at count-1 each time keeps custom values in their stored
							// order, all ahead of the marker.
							entityOfAll.insertItem(entityOfAll.getItemCount() - 1, entityOfCustomized.getItem(k));
						}
						entityOfAll.endBatchChange();
					}
				}
			}
		}
		allGarmentSpecifs.endBatchChange();
	}
	
	
	/**
	 * Same three-pass rebuild as the garment version, using the shoe default and custom lists.
	 */
	private void onRefreshAllShoesSpecif(){
		allShoesSpecifs.beginBatchChange();
		allShoesSpecifs.removeAllItems();
		for (int x = 0; x < defShoesSpecifs.getItemCount(); x++) {
			SpecifsGather gather = new SpecifsGather();
			SpecifsGather oriGather = defShoesSpecifs.getItem(x);
			gather.setGatherKey(oriGather.getGatherKey());
			DataList<String> entitys = new DataList<String>();
			for (int i = 0; i < oriGather.getGatherValues().getItemCount(); i++) {
				entitys.addItem(oriGather.getGatherValues().getItem(i));
			}
			gather.setGatherValues(entitys);
			allShoesSpecifs.addItem(gather);
		}
		
		for (int k = 0; k < allShoesSpecifs.getItemCount(); k++) {
			allShoesSpecifs.getItem(k).getGatherValues().addItem("自定义");
		}
		
		
		for (int y = 0; y < customizedShoesSpecifs.getItemCount(); y++) {
			SpecifsGather customizedGather = customizedShoesSpecifs.getItem(y);
			for (int z = 0; z < allShoesSpecifs.getItemCount(); z++) {
				SpecifsGather allGather = allShoesSpecifs.getItem(z);
				if (customizedGather.getGatherKey().equals(allGather.getGatherKey())) {
					IDataMutableList<String> entityOfAll = allGather.getGatherValues();
					IDataMutableList<String> entityOfCustomized = customizedGather.getGatherValues();
					if (entityOfAll != null && entityOfCustomized != null) {
						entityOfAll.beginBatchChange();
						for (int i = 0; i < entityOfCustomized.getItemCount(); i++) {
							entityOfAll.insertItem(entityOfAll.getItemCount() - 1, entityOfCustomized.getItem(i));
						}
						entityOfAll.endBatchChange();
					}
				}
			}
		}
		allShoesSpecifs.endBatchChange();
	}

	@Override
	public void addGarmentSpecif(String gatherKey, String valueEntity) {
		if (gatherKey == null || valueEntity == null)
			return;
		// The gather-key update and the value update are grouped in one batch on the store, so its
		// change handler can reload the cache once for the pair.
		customizedGarmentSettings.beginBatchChange();
		
		String gatherNames = customizedGarmentSettings.getStringProperty(SPECIFICATION_TYPE, null); //得到规格的种类
		//如果还不存在任何规格
		if (gatherNames == null) {
			customizedGarmentSettings.setProperty(SPECIFICATION_TYPE, gatherKey); //：没有的话直接添加
		} else {
			// A gather key is appended only if no exact match exists, e.g. "Size" plus new key
			// "Color" is saved as "Size#Color".
			String[] types = gatherNames.split("#"); //分离出来所有规格种类
			boolean found = false;
			for (String type : types) {
				if (type.equals(gatherKey)) {
					found = true;
				}
			}
			if (found == false) {
				customizedGarmentSettings.setProperty(SPECIFICATION_TYPE, gatherNames + "#" + gatherKey); //先得到规格的种类，再拼接进去
			}
		}
		

		// Values are appended with no duplicate check, so adding "XL" twice stores "XL#XL".
		String oriEntitys = customizedGarmentSettings.getStringProperty(gatherKey, null);
		customizedGarmentSettings.setProperty(gatherKey, oriEntitys != null ? (oriEntitys +  "#" + valueEntity) : valueEntity);

		customizedGarmentSettings.endBatchChange();
	}

	@Override
	public void addShoesSpecif(String gatherName, String entityName) {
		if (gatherName == null || entityName == null)
			return;
		customizedShoesSettings.beginBatchChange();
		
		String gatherNames = customizedShoesSettings.getStringProperty(SPECIFICATION_TYPE, null); //得到规格的种类
		//如果还不存在任何规格
		if (gatherNames == null) {
			customizedShoesSettings.setProperty(SPECIFICATION_TYPE, gatherName); //：没有的话直接添加
		} else {
			String[] types = gatherNames.split("#"); //分离出来所有规格种类
			boolean found = false;
			for (String type : types) {
				if (type.equals(gatherName)) {
					found = true;
				}
			}
			if (found == false) {
				customizedShoesSettings.setProperty(SPECIFICATION_TYPE, gatherNames + "#" + gatherName); //先得到规格的种类，再拼接进去
			}
		}
		

		String oriEntitys = customizedShoesSettings.getStringProperty(gatherName, null);
		customizedShoesSettings.setProperty(gatherName, oriEntitys != null ? (oriEntitys +  "#" + entityName) : entityName);

		customizedShoesSettings.endBatchChange();
	}

	@Override
	public void delGarmentSpecif(String gatherName, String entityName) {
		String entitys = customizedGarmentSettings.getStringProperty(gatherName, null);
		if (entitys != null) {
			// Pattern.quote makes the value match literally. The first match and any '#' just
			// before it are removed, then leading '#' are stripped. Example: removing "M" from
			// "S#M#L" gives "S#L", and removing "S" gives "#M#L", then "M#L".
			String entitysModified = entitys.replaceFirst("(^|#)" + Pattern.quote(entityName) + "(?=#|$)", "").replaceFirst("^#*", "");
			// An emptied value list is saved as null, while the gather key stays listed under
			// SPECIFICATION_TYPE.
			if (entitysModified.length() == 0) 
				customizedGarmentSettings.setProperty(gatherName, null);
			else
				customizedGarmentSettings.setProperty(gatherName, entitysModified);
		}
	}

	@Override
	public void delShoesSpecif(String gatherName, String entityName) {
		String entitys = customizedShoesSettings.getStringProperty(gatherName, null);
		if (entitys != null) {
			// Same removal as delGarmentSpecif, applied to the shoes store.
			String entitysModified = entitys.replaceFirst("(^|#)" + Pattern.quote(entityName) + "(?=#|$)", "").replaceFirst("^#*", "");
			if (entitysModified.length() == 0) 
				customizedShoesSettings.setProperty(gatherName, null);
			else
				customizedShoesSettings.setProperty(gatherName, entitysModified);
		}
	}

	@Override
	public IDataList<SpecifsGather> getGarmentSpecifs() {
		// Returns the live merged list, not a copy.
		return allGarmentSpecifs;
	}

	@Override
	public IDataList<SpecifsGather> getShoesSpecifs() {
		return allShoesSpecifs;
	}

	/**
	 * Only the defaults are searched, so a value present only as a custom value gives false. Both
	 * sides go through getRealSpecifName and are compared ignoring case, as is the gather key.
	 */
	@Override
	public boolean isGarmentDefSpecif(String gatherName, String name) {
		
		for (int i = 0; i < defGarmentSpecifs.getItemCount(); i++) {
			if (gatherName.equalsIgnoreCase(defGarmentSpecifs.getItem(i).getGatherKey())) {
				IDataList<String> specifValues = defGarmentSpecifs.getItem(i).getGatherValues();
				for (int j = 0; j < specifValues.getItemCount(); j++) {
					String value = SpecifHelper.getRealSpecifName(specifValues.getItem(j));
					String realname = SpecifHelper.getRealSpecifName(name);
					if (realname.equalsIgnoreCase(value))
						return true;
				}
			}
			

		}
		
		return false;
	}
	
	@Override
	public boolean isShoesDefSpecif(String gatherName, String name) {
		// Same lookup as isGarmentDefSpecif, run over the shoe defaults.
		for (int i = 0; i < defShoesSpecifs.getItemCount(); i++) {
			if (gatherName.equalsIgnoreCase(defShoesSpecifs.getItem(i).getGatherKey())) {
				IDataList<String> specifValues = defShoesSpecifs.getItem(i).getGatherValues();
				for (int j = 0; j < specifValues.getItemCount(); j++) {
					String value = SpecifHelper.getRealSpecifName(specifValues.getItem(j));
					String realname = SpecifHelper.getRealSpecifName(name);
					if (realname.equalsIgnoreCase(value))
						return true;
				}
			}
		}
		
		return false;
	}
	
	@Override
	public boolean isGarmentSpecif(String specifGatherKey, String name) {
        // The merged list is searched, so custom values and the marker also count as matches.
        for (int i = 0; i < allGarmentSpecifs.getItemCount(); i++) {
            if (specifGatherKey.equalsIgnoreCase(allGarmentSpecifs.getItem(i).getGatherKey()))
            {
            	IDataList<String> specifValues = allGarmentSpecifs.getItem(i).getGatherValues();
        		for (int j = 0; j < specifValues.getItemCount(); j++) {
        			String value = SpecifHelper.getRealSpecifName(specifValues.getItem(j));
        			String realname = SpecifHelper.getRealSpecifName(name);
					if (realname.equalsIgnoreCase(value))
						return true;
				}
            }
        }
        return false;
	}
	
	@Override
	public boolean isShoesSpecif(String specifGatherKey, String name) {
        // Same lookup as isGarmentSpecif, run over the merged shoe list.
        for (int i = 0; i < allShoesSpecifs.getItemCount(); i++) {
            if (specifGatherKey.equalsIgnoreCase(allShoesSpecifs.getItem(i).getGatherKey()))
            {
            	IDataList<String> specifValues = allShoesSpecifs.getItem(i).getGatherValues();
        		for (int j = 0; j < specifValues.getItemCount(); j++) {
        			String value = SpecifHelper.getRealSpecifName(specifValues.getItem(j));
        			String realname = SpecifHelper.getRealSpecifName(name);
					if (realname.equalsIgnoreCase(value))
						return true;
				}
            }
        }
        return false;
	}

	
    private void sortSpecificsOfProductMap() {

		// key is final so the comparator can read it. Replacing the value of an existing key does
		// not restructure an insertion-ordered LinkedHashMap, so this loop over keySet can safely
		// call put.
		for (final String key : currSpecificsOfProductMap.keySet()) {
			DataList<String> values = new DataList<String>(currSpecificsOfProductMap.get(key));
			DataListView<String> realValues = new DataListView<String>(values, null, new IDataView.IOrder<String>() {
				// 按规格值在总表中的位置比较，不在总表中的值排在后面
				private int sortBySrcIndex(String lhs, String rhs, IDataList<SpecifsGather> allSrc) {
					IDataMutableList<String> originValues = null;			
					
					// The gather is found by a case-insensitive key match. If no gather matches,
					// every pair compares equal.
					for (int j = 0; j < allSrc.getItemCount(); j++) {
						if (key.equalsIgnoreCase(allSrc.getItem(j).getGatherKey())) {
							originValues = allSrc.getItem(j).getGatherValues();
							break;
						}
					}
					
					int i = 0;
					if (originValues != null) {
						int lhsIndex = -1;
						int rhsIndex = -1;
						// Catalog values go through getRealSpecifName before the case-insensitive
						// comparison; the last matching index wins.
						for (int k = 0; k < originValues.getItemCount(); k++) {
							if (SpecifHelper.getRealSpecifName(originValues.getItem(k)).equalsIgnoreCase(lhs))
								lhsIndex = k;
							if (SpecifHelper.getRealSpecifName(originValues.getItem(k)).equalsIgnoreCase(rhs))
								rhsIndex = k;
						}
						
						// Example: catalog Size [S, M, L, 自定义] with product values [L, S] gives
						// indices 2 and 0, so compare(L, S) = 2 and S sorts first.
						if (lhsIndex == -1 && rhsIndex != -1)
							i = 1;
						else if (lhsIndex != -1 && rhsIndex == -1)
							i = -1;
						else
							i = lhsIndex - rhsIndex;
					}
					return i;
				}
				
				@Override
				public int compare(String lhs, String rhs) {
					int i = 0;
					// "服装" and "衣服" use the merged garment list and "鞋子" uses the shoes list; for
					// any other category every pair compares equal.
					if (currSpecificTypeOfProduct.equalsIgnoreCase("服装") || currSpecificTypeOfProduct.equalsIgnoreCase("衣服")) {
						i = sortBySrcIndex(lhs, rhs, getGarmentSpecifs());
					} else if (currSpecificTypeOfProduct.equalsIgnoreCase("鞋子")) {
						i = sortBySrcIndex(lhs, rhs, getShoesSpecifs());
					}
					
					return i;
				}
			});
			// The view's sorted data is read back as a DataList, and its base list becomes the map
			// value for this key.
			List<String> sorted = ((DataList<String>) realValues.getData()).getBaseList();
			currSpecificsOfProductMap.put(key, sorted);
		}
	}
	
	
    /* 输入List<SpecificItemOfProduct>列表的规格表示,解析出来并输出Map */
	@Override
	public void parseSpecificsOfProductToMap(List<ISpecifService.SpecificItemOfProduct> specificsOfProduct) {
		
		// Clears earlier product state; the type is set again only when a catalog-bearing item
		// shows up, so a non-empty map always comes with a type.
		currSpecificsOfProductMap.clear();
		currSpecificTypeOfProduct = null;
		currSpecificsOfProduct = specificsOfProduct;
		for (ISpecifService.SpecificItemOfProduct specificItem: specificsOfProduct) { 
			String catalogValue = specificItem.getCatalog();
			// Items with a null catalog, or the literal text "null" in any case, add nothing.
			if (catalogValue != null && !catalogValue.equalsIgnoreCase("null")) {
				
				if (currSpecificTypeOfProduct == null) {
					// Only the first catalog-bearing item sets the type, taken from the text
					// before the first '@'.
					currSpecificTypeOfProduct = catalogValue.substring(0, catalogValue.indexOf("@")); //取得当前帖子规格的种类，如 服装，鞋子，项链。。。
				}
				
				// The helper output is split on ',' and then ':'. For example, pairs
				// Size:M,Color:Red give Size→[M] and Color→[Red]. Entries without ':' are skipped,
				// and anything after a second ':' is ignored.
				String[] catalogValueArray = SpecifHelper.getSpecifKeyValueIgnoreType(catalogValue).split(",");
				for (int j = 0; j < catalogValueArray.length; j++) {
					String[] entityKeyValue = catalogValueArray[j].split(":"); //取得名和值
					if (entityKeyValue.length >= 2) {
						if (currSpecificsOfProductMap.get(entityKeyValue[0]) == null) {
							currSpecificsOfProductMap.put(entityKeyValue[0], new ArrayList<String>()); //取得尺码：大，中，小。。
						}
						
						List<String> values = currSpecificsOfProductMap.get(entityKeyValue[0]);
						// A repeated value for the same key is kept once, in first-seen order
						// until the sort.
						if (!values.contains(entityKeyValue[1])) {
							values.add(entityKeyValue[1]);
						}
					}
				}
			}
		}
		
		sortSpecificsOfProductMap(); //进行排序
		
	}
	
	
    /* 输入Json从句的规格表示,解析出来并输出Map */
	@Override
	public void parseSpecificsOfProductToMap(String json) {
		
		currSpecificsOfProduct = null;
		// The items are read from the "Catalogs" array in the Conclusion's content and then parsed
		// exactly like the list overload.
		Conclusion conclusion = JsonUtil.fromJson(json, Conclusion.class);
		currSpecificsOfProduct = JsonUtil.fromJsonToList(conclusion.getContent().getAsJsonObject().get("Catalogs").getAsJsonArray(), ISpecifService.SpecificItemOfProduct.class);
		
		parseSpecificsOfProductToMap(currSpecificsOfProduct);
		
	}
	
	@Override
	public Map<String,List<String>> getSpecificsOfProductMap() {
		return currSpecificsOfProductMap;
	}

	@Override
	public DataList<String> getSpecificsOfProductKeys() {
		// Keys come back in first-parsed order, copied into a new list.
		List<String> keyset = new ArrayList<String>(currSpecificsOfProductMap.keySet());
		return new DataList<String>(keyset);
	}

	@Override
	public DataList<String> getSpecificsOfProductValues(String key) {
		return new DataList<String>(currSpecificsOfProductMap.get(key));
	}

	@Override
	public String getSpecificIdByKeyValue(String specifKeyValue) {
		
		// With no product parsed yet there is nothing to look up.
		if (currSpecificsOfProduct == null)
			return null;
		
		// && binds tighter than ||, so the first item's id is returned when the map is empty with
		// exactly one item, or when the requested text has length zero.
		if (currSpecificsOfProductMap.isEmpty() && currSpecificsOfProduct.size() == 1 || specifKeyValue.length() == 0)
			return currSpecificsOfProduct.get(0).getCatalogId();

		String specifId = null;
		
		for (ISpecifService.SpecificItemOfProduct item : currSpecificsOfProduct) {
			// The text must equal the helper's output for an item's catalog exactly, pair order
			// included; with no match the result is null.
			if (SpecifHelper.getSpecifKeyValueIgnoreType(item.getCatalog()).equals(specifKeyValue)) {
				specifId = item.getCatalogId();
				break;
			}
		}
		
		return specifId;
	}

	@Override
	public Class<?>[] getDependencyServices() {
		return null;
	}

	@Override
	public void start() {
		
	}

	@Override
	public void stop() {
		
	}

	@Override
	public boolean canStop() {
		return true;
	}

}
